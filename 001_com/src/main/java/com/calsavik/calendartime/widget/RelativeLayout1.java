/*
 * A RelativeLayout with no added behaviour: every constructor and addViewInLayout pass straight to
 * the superclass.
 */
package com.calsavik.calendartime.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class RelativeLayout1 extends RelativeLayout {
    public RelativeLayout1(Context context) {
        super(context);
    }

    public RelativeLayout1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RelativeLayout1(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Declaring this override public widens ViewGroup's protected method, so outside code can add
     * a child without the layout request that addView makes.
     */
    @Override
    public boolean addViewInLayout(View child, int index, ViewGroup.LayoutParams params) {
        return super.addViewInLayout(child, index, params);
    }
}
