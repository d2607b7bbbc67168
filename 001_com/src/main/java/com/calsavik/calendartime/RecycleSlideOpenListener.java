/*
 * Slide-open callback whose onSlideOpen does nothing, so opening a row's menu triggers no extra
 * work.
 */
package com.calsavik.calendartime;

import com.calsavik.calendartime.widget.SlidingItemMenuLayout;

public final class RecycleSlideOpenListener extends SlidingItemMenuLayout.SlideOpenListener {

    /** @noinspection EmptyMethod*/
    @Override
    public void onSlideOpen() {
    }
}
