/*
 * Shows a bottom dialog for buying the sticker icon set in config. It displays the set's localized
 * name and a price prefixed with a currency sign, and it lets the user pick Alipay or WeChat Pay.
 * aliPaySelected is the only state shared between the two pay-row handlers and the buy button.
 * Buying passes that flag to the sticker manager's buyStick. The dialog stays open until the
 * manager's Callback.onComplete dismisses it. Text links lead to the privacy page through the
 * router, or to a region-dependent support screen.
 */
package com.calsavik.calendartime.ui.mine

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.app.modelintegral.data.HTTP_CONSTANTS
import com.calsavik.calendartime.Callback
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.Internationalization
import com.calsavik.calendartime.R
import com.calsavik.calendartime.Region
import com.calsavik.calendartime.Router
import com.calsavik.calendartime.StickerConfig
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.databinding.DialogStickerIconBuyBinding
import com.calsavik.calendartime.setClickCallback
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.ui.base.InternationalApp
import com.calsavik.calendartime.utils.ActivityStateUtil
import com.calsavik.calendartime.webview.CommonWebFragment
import com.calsavik.calendartime.widget.material.CommonDialog
import java.util.LinkedHashMap

internal class BottomStickerIconBuyDialog(
    val activity: FragmentActivity,
    val config: StickerConfig
) : CommonDialog(activity) {

    /**
     * true means Alipay and false means WeChat Pay. It starts true to agree with the Alipay tick
     * drawn in onCreate, and it is read only when buy is tapped.
     */
    var aliPaySelected = true

    //打开会员协议
    private fun showVipAgreement(){
        if (!ActivityStateUtil.isActivityAlive(activity)) {
            return
        }
        val params = LinkedHashMap<String, String>()
        params[CommonWebFragment.KEY_URL] = HTTP_CONSTANTS.INSTANCE.getVipAgreement()
        Router.parse("zjzy://ui/common_web")?.mergeAndDispatch(activity, params)
    }



    /**
     * With a transparent window background only the layout's own background shows. Full width,
     * wrapped height and bottom gravity make the dialog sit against the bottom edge.
     */
    private fun setWindowAttr() {
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)//设置窗口宽度为充满全屏
        window?.setGravity(Gravity.BOTTOM)//设置窗口显示位置
    }

    /**
     * Swaps the tick image and its tint for a single selector. Callers keep the two options
     * exclusive by calling it once for each option.
     */
    fun setSelIv(selIv: ImageView, isSel: Boolean, context: Context) {
        if (isSel) {
            selIv.setImageResource(R.mipmap.todo_icon_todo_sele)
            selIv.setColorFilter(ColorUtils.getColor(context, R.color.a1_theme_main))
        } else {
            selIv.setImageResource(R.mipmap.todo_icon_todo_nor)
            selIv.setColorFilter(ColorUtils.getColor(context, R.color.e5))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DialogStickerIconBuyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setWindowAttr()
        val app = ZjzyApplication.app
        val su = app.getStickIconManager()
        // The safe calls skip wiring if the layout has no view with that id.
        findViewById<ImageView>(R.id.iv_close)?.apply {
            setClickCallback {
                dismiss()
            }
        }
        findViewById<TextView>(R.id.pricyRule)?.apply {
            this.text = "《" + app.getString(R.string.text_privicy_protocol) + "》"
            setClickCallback {
                // Dispatch needs the activity, so the tap does nothing once the activity is no
                // longer alive.
                if (!ActivityStateUtil.isActivityAlive(activity)) {
                    return@setClickCallback
                }
                val params = LinkedHashMap<String, String>()
                params[CommonWebFragment.KEY_URL] = HTTP_CONSTANTS.INSTANCE.getPrivacyUrl()
                Router.parse("zjzy://ui/common_web")?.mergeAndDispatch(activity, params)
            }
        }

        findViewById<TextView>(R.id.vipService)?.apply {
            setClickCallback {
                // Outside the CN region, feedback goes through the InternationalApp hook. Inside
                // it, ContactUsFragment opens in a ContainerActivity.
                if (Internationalization.getRegion() != Region.CN) {
                    Internationalization.get<InternationalApp>().openFeedback(activity)
                } else {
                    ContainerActivity.start(activity, ContactUsFragment::class.java, null)
                }

            }
        }
        binding.titleText.text = su.getLocalizedName(config)

        // For a price of 6 the text is "¥ 6". The spans cover only index 0, the currency sign,
        // which becomes 14dp (the dip flag is true) and bold, while the digits keep the TextView's
        // style.
        val ss = SpannableStringBuilder("¥ ${config.price}")
        ss.setSpan(AbsoluteSizeSpan(14, true), 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        ss.setSpan(StyleSpan(Typeface.BOLD), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        binding.priceText.text = ss

        // Only the Alipay tick is drawn at start. The WeChat tick keeps its layout image until a
        // pay row is tapped.
        setSelIv(binding.alipaySelector, true, context)
        // Each handler updates both rows' selected state, both ticks and the flag together, so the
        // screen and aliPaySelected stay in agreement.
        binding.aliPayLayout.setClickCallback {
            binding.aliPayLayout.isSelected = true
            binding.wxPayLayout.isSelected = false
            setSelIv(binding.alipaySelector, true, context)
            setSelIv(binding.wxSelector, false, context)
            aliPaySelected = true
        }
        binding.wxPayLayout.setClickCallback {
            binding.aliPayLayout.isSelected = false
            binding.wxPayLayout.isSelected = true
            setSelIv(binding.alipaySelector, false, context)
            setSelIv(binding.wxSelector, true, context)
            aliPaySelected = false
        }
        binding.buyText.setClickCallback {
            // The flag is read at tap time, so the last pay row chosen decides the payment method.
            app.getStickIconManager().buyStick(config, aliPaySelected, activity, object:Callback{

                override fun onComplete() {
                    dismiss()
                }
            })

        }

    }


}
