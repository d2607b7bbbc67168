/*
 * A DialogFragment base that notifies one optional listener when it is destroyed, before the
 * superclass's onDestroy runs.
 */
package com.calsavik.calendartime.ui.mine

import androidx.fragment.app.DialogFragment

open class BaseVipFragment : DialogFragment() {
        interface DestroyListener {
            fun onDestroy()
        }
        private var listener: DestroyListener? = null
        /**
         * Replaces any earlier listener; null removes it.
         */
        fun setDestroyListener(cbk: DestroyListener?) {
            listener = cbk
        }
        override fun onDestroy() {
            if (listener != null) {
                listener!!.onDestroy()
            }
            super.onDestroy()
        }
}
