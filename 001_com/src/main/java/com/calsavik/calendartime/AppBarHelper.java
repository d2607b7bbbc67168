/*
 * Forwards app bar scroll state to a callback: attach disables nested scrolling on the scroll
 * host's state, then listens on each direct AppBarLayout child of a coordinator layout.
 */
package com.calsavik.calendartime;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class AppBarHelper {

    /**
     * Views that are not a CoordinatorLayout are ignored, and any throwable raised here is caught
     * and dropped.
     */
    public static void attach(View view, final ScrollHost scrollHost, final OffsetCallback callback) {
        try {
            if (view instanceof CoordinatorLayout) {
                scrollHost.getState().setNestedScrollEnabled(false);
                addOffsetListeners((ViewGroup) view, callback);
            }
        } catch (Throwable th) {

        }
    }

    public static void addOffsetListeners(ViewGroup group, final OffsetCallback callback) {
        // Only direct children are checked. With a total scroll range of 200, offset -200 gives
        // 200 + -200 = 0, so collapsed is true.
        for (int i = group.getChildCount() - 1; i >= 0; i--) {
            View childAt = group.getChildAt(i);
            if (childAt instanceof AppBarLayout) {
                ((AppBarLayout) childAt).addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                    @Override
                    public void onOffsetChanged(AppBarLayout seekBar, int progress) {
                        // reports whether the bar is fully expanded and whether it is fully collapsed
                        callback.onOffsetState(progress >= 0,
                                seekBar.getTotalScrollRange() + progress <= 0);
                    }
                });
            }
        }
    }
}
