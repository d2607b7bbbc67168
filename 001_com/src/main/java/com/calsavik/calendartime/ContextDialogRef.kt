package com.calsavik.calendartime

import android.app.Dialog
import android.content.Context
import java.lang.ref.WeakReference

/**
 * A dialog waiting in DialogQueueManager's queue, with the page context it belongs to. Both are
 * held weakly so a queued dialog keeps neither alive; an entry whose page or dialog is gone is
 * dropped when its turn comes.
 */
class ContextDialogRef(
    val contextRef: WeakReference<Context?>,
    val dialogRef: WeakReference<Dialog?>
)
