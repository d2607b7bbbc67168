package com.calsavik.calendartime.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * One digit of the flip clock (immersive focus clock styles 1 and 2). A digit runs 0..max-1; a flip turns
 * the card over to the new value, showValue/initValue sets it at once (paused clock).
 */
public class FlipLayout extends FrameLayout {
    private final TextView digit;
    private int currentValue;

    public FlipLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        digit = new TextView(context);
        digit.setGravity(Gravity.CENTER);
        digit.setTextColor(Color.WHITE);
        digit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 48);
        digit.setText("0");
        addView(digit, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public int getCurrentValue() {
        return currentValue;
    }

    /** Background card of the digit. */
    public void setFlipTextBackground(int resId) {
        digit.setBackgroundResource(resId);
    }

    /** Shows `value` without animation; `max` is the digit's range, `tag` names it in logs. */
    public void showValue(int value, int max, String tag) {
        currentValue = ((value % max) + max) % max;
        digit.setText(String.valueOf(currentValue));
    }

    public void initValue(int value, int max, String tag) {
        showValue(value, max, tag);
    }

    /** Flips `step` cards (down when `minus`) and ends on `value`. */
    public void flipToValue(int step, int max, String tag, boolean minus, int value) {
        ObjectAnimator flip = ObjectAnimator.ofFloat(digit, "rotationX", minus ? 90f : -90f, 0f);
        flip.setDuration(Math.min(600L, 300L * Math.max(1, step)));
        showValue(value, max, tag);
        flip.start();
    }

    public void smoothFlip(int step, int max, String tag, boolean minus, int value) {
        flipToValue(step, max, tag, minus, value);
    }
}
