package com.calsavik.calendartime

import android.app.Dialog
import android.content.Context
import com.calsavik.calendartime.utils.ActivityStateUtil
import java.lang.ref.WeakReference

/** A dialog to show over the screen of [context]; both held weakly. */
class ContextDialogPair(val context: WeakReference<Context?>, val dialog: WeakReference<Dialog?>)

/** Shows the dialogs posted from background results, while their screen is still there. */
object DialogEventBus {
    @JvmStatic
    fun post(pair: ContextDialogPair) {
        ThreadUtils.runOnUiThread {
            val dialog = pair.dialog.get() ?: return@runOnUiThread
            if (ActivityStateUtil.isContextAlive(pair.context.get()) && !dialog.isShowing) dialog.show()
        }
    }
}
