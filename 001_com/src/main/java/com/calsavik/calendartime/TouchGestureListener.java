/*
 * Declares callbacks for the stages of a touch gesture, each given the MotionEvent that triggered
 * it. Move, fling and scroll add float measurements, and the drag start and end callbacks also
 * carry a TargetShareDialog.
 */
package com.calsavik.calendartime;

import android.view.MotionEvent;

import com.calsavik.calendartime.ui.target.TargetShareDialog;

public interface TouchGestureListener {
    void onDown(MotionEvent e);

    void onUp(MotionEvent e);

    void onMove(MotionEvent e, float scaleX, float scaleY);

    void onFling(MotionEvent e, float velocityX, float velocityY);

    void onScroll(MotionEvent e, MotionEvent e2, float distanceX, float distanceY);

    void onLongPress(MotionEvent e);

    void onDragStart(MotionEvent e, TargetShareDialog share);

    void onDragEnd(MotionEvent e, TargetShareDialog share);
}
