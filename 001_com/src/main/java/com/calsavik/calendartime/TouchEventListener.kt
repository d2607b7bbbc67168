package com.calsavik.calendartime

import android.view.MotionEvent

/** Lets a page see the home's touch events first; a non-null answer is the activity's answer. */
interface TouchEventListener {
    fun onTouchEvent(event: MotionEvent?): Boolean?
    fun dispatchTouchEvent(event: MotionEvent?): Boolean?
}
