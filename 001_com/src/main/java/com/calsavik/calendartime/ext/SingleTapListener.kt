/*
 * Turns a recognized single tap into an item click: the GestureDetector owned by
 * TapItemTouchListener calls onSingleTapUp, which finds the tapped child and passes its adapter
 * position and view holder to that listener's callback.
 */
package com.calsavik.calendartime.ext

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SingleTapListener(
    private val recyclerView: RecyclerView,
    private val tapItemTouchListener: TapItemTouchListener
) : GestureDetector.SimpleOnGestureListener() {
    override fun onSingleTapUp(e: MotionEvent): Boolean {
        //当识别到这个点击事件的时候，找到被点击的view
        val view: View? = recyclerView.findChildViewUnder(e.x, e.y)
        // A tap on empty space finds no child, so no click is reported.
        view?.let {
            //找到这个itemView在RecyclerView中的位置
            val itemPosition = recyclerView.getChildAdapterPosition(view)
            //通知点击回调
            tapItemTouchListener.itemClickListener?.onItemClick(itemPosition, recyclerView.getChildViewHolder(view))
        }
        return super.onSingleTapUp(e)
    }
}
