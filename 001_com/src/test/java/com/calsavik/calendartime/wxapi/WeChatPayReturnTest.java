/*
 * Starts a WeChat payment through PayManager, then replays WeChat's reply for a cancelled payment
 * into WXPayEntryActivity, and checks the purchase callback, the entry page and VIP status.
 * PayManager.pay runs first so its callback is in place when the reply page is created. The test
 * reads only the last result the callback recorded.
 */
package com.calsavik.calendartime.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.calsavik.calendartime.PayManager;
import com.calsavik.calendartime.VipProxy;
import com.calsavik.calendartime.pay.bean.PayData;
import com.calsavik.calendartime.pay.bean.WxPay;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** WeChat hands a cancelled payment back to WXPayEntryActivity; the pending purchase hears it as unpaid and the page closes. */
@RunWith(RobolectricTestRunner.class)
public class WeChatPayReturnTest {

    @Test
    public void cancelledWeChatPaymentStaysUnpaid() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> results = new ArrayList<>();
        // Each callback call is recorded as "way:ok:msg", so one string comparison checks all
        // three values.
        PayManager.pay(host, new PayData("vip", "", new WxPay("wxapp", "p1", "prepay1", "n", "1", "s")), false,
                (way, ok, msg) -> results.add(way + ":" + ok + ":" + msg));

        PayResp resp = new PayResp();
        // -2 is the errCode the WeChat SDK uses for a payment the user cancelled
        // (BaseResp.ErrCode.ERR_USER_CANCEL).
        resp.errCode = -2;
        Bundle b = new Bundle();
        // toBundle writes the response fields as extras, the way WeChat's reply intent carries
        // them.
        resp.toBundle(b);
        String content = "weixin://sendresp";
        // The checksum is computed from the same content, SDK version and package put in the
        // extras, so all of them must change together.
        Intent back = new Intent(host, WXPayEntryActivity.class).putExtras(b)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content).putExtra("_mmessage_sdkVersion", 0x28000000)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, 0x28000000, "com.tencent.mm"))
                .putExtra("_wxapi_command_type", 5);
        // setup() runs onCreate through onResume, so the page has handled the reply intent before
        // the assertions run.
        WXPayEntryActivity page = Robolectric.buildActivity(WXPayEntryActivity.class, back).setup().get();

        assertEquals("wx:false:支付取消", results.get(results.size() - 1));
        assertTrue(page.isFinishing());
        // A cancelled payment must not leave the user with membership.
        assertFalse(VipProxy.isMember());
    }
}
