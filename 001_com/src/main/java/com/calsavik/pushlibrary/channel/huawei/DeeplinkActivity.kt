/*
 * Takes a push payload from the launching intent's "extra" string and hands it to the dispatcher
 * of one registered push channel in ScheduleStyleState.styleMap. Channels are tried in a fixed
 * order: HW, OPPO, VIVO, MI, then ALI as the fallback. The activity finishes right after
 * dispatching and shows nothing. dispatchPushInfo sits in the companion object, so any caller with
 * a Context can route a payload the same way.
 */
package com.calsavik.pushlibrary.channel.huawei

import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.calsavik.calendartime.AliImpl
import com.calsavik.calendartime.PushManager
import com.calsavik.calendartime.HuaweiImpl
import com.calsavik.calendartime.MiImpl
import com.calsavik.calendartime.OppoImpl
import com.calsavik.calendartime.ScheduleStyleState
import com.calsavik.calendartime.VivoImpl
import java.net.URLDecoder

class DeeplinkActivity: FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the intent or its extra is missing, nothing is dispatched, but the activity still
        // finishes below.
        intent?.getStringExtra("extra")?.let {
            dispatchPushInfo(it, this)
        }

        finish()
    }

    companion object {
        fun dispatchPushInfo(extra:String, context: Context) {
            Log.d("PushService", "dealPushInfo: $extra")
            // The branch is chosen with containsKey. If the key maps to a value of the wrong type,
            // the safe cast yields null and the payload is dropped rather than tried on a later
            // channel. If several channels are registered, only the first one in this order
            // receives the payload.
            if (ScheduleStyleState.styleMap.containsKey(PushManager.PushType.HW)) {
                val implement = ScheduleStyleState.styleMap[PushManager.PushType.HW] as? HuaweiImpl
                implement?.dispatcher?.dispatch(context,extra)
            } else if (ScheduleStyleState.styleMap.containsKey(PushManager.PushType.OPPO)) {
                val implement = ScheduleStyleState.styleMap[PushManager.PushType.OPPO]
                // OPPO, VIVO and ALI payloads are URL-decoded as UTF-8 before dispatch (one that
                // doesn't decode goes as it came), while HW and MI are passed through unchanged.
                val decoded = try { URLDecoder.decode(extra,"utf-8") } catch (e: IllegalArgumentException) { extra }
                (implement as? OppoImpl)?.dispatcher?.dispatch(context,decoded)
            } else if (ScheduleStyleState.styleMap.containsKey(PushManager.PushType.VIVO)) {
                val implement = ScheduleStyleState.styleMap[PushManager.PushType.VIVO]
                // For example, "a%2Bb" decodes to "a+b", while a bare "+" decodes to a space.
                // Malformed input such as "%zz" throws and is passed on raw.
                val decoded = try { URLDecoder.decode(extra,"utf-8") } catch (e: IllegalArgumentException) { extra }
                (implement as? VivoImpl)?.dispatcher?.dispatch(context,decoded)
            } else if (ScheduleStyleState.styleMap.containsKey(PushManager.PushType.MI)) {
                val implement = ScheduleStyleState.styleMap[PushManager.PushType.MI]
                (implement as? MiImpl)?.dispatcher?.dispatch(context,extra)
            } else {
                // ALI is reached whenever none of the keys above is present. If ALI is absent too,
                // implement is null, and the payload is only logged.
                val implement = ScheduleStyleState.styleMap[PushManager.PushType.ALI]
                val decoded = try { URLDecoder.decode(extra,"utf-8") } catch (e: IllegalArgumentException) { extra }
                val aliImpl = implement as? AliImpl
                Log.d("PushService", "aliImpl: ${aliImpl?.dispatcher}")
                (implement as? AliImpl)?.dispatcher?.dispatch(context,decoded)
            }
        }
    }

}
