/*
 * Draws a wheel of adapter items around a centre line and turns it by touch. A single float, pos,
 * holds the unwrapped item position at the centre. Drags change pos directly, while a fling or a
 * release passes it to scrollTo, whose animator eases it onto a whole item and then calls the
 * listener. onDraw paints the rows around pos, with the centre row in the centre paint and the
 * others faded by distance. getCurrentItem wraps or clamps the rounded pos into the adapter's
 * range. Setting an item cancels any running animation first, so an earlier scroll cannot
 * overwrite the new selection.
 */
package com.calsavik.calendartime.widget.timepicker.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.calsavik.calendartime.WheelAdapter;

/**
 * Scroll wheel of the app's pickers: the adapter's items in a vertical list, the one on the centre line is
 * selected; drag or fling to turn it, it settles on an item and tells the listener.
 */
public class WheelView extends View {
    /**
     * How drawDivider marks the centre slot: two full-width lines, two lines three text sizes
     * wide, a circle, a rounded rectangle, or nothing.
     */
    public enum DividerType { FILL, WRAP, CIRCLE, NONE, RECT }

    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    private WheelAdapter adapter;
    private OnItemSelectedListener listener;
    private final Paint outPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private DividerType dividerType = DividerType.FILL;
    private float lineSpacingMultiplier = 1.6f;
    private boolean cyclic = true;
    /**
     * Row count that onMeasure asks height for; onDraw works out its row count from the real
     * height instead.
     */
    private final int itemsVisible = 7;
    private int gravity = Gravity.CENTER;
    private int leftOffSet, rightOffSet;
    /**
     * Item index last set by setCurrentItem; getTotalScrollY measures from it.
     */
    private int initPosition;
    /**
     * Fractional item index at the centre line. In cyclic mode it can fall below 0 or run past the
     * count, and normalize maps it back: with 12 items, pos -1 selects item 11.
     */
    private float pos;
    private float lastY;
    /**
     * Set by the fling callback so that the ACTION_UP in the same gesture does not start a second
     * settle animation on top of the fling's.
     */
    private boolean flung;
    private ValueAnimator animator;
    private final GestureDetector gestureDetector;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextSize(18f);
        outPaint.setColor(0xFFA8A8A8);
        centerPaint.setColor(0xFF2A2A2A);
        dividerPaint.setColor(0xFFD5D5D5);
        dividerPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                flung = true;
                // Velocity is in pixels per second, and a quarter of it, measured in item heights,
                // is the extra distance. With velocityY -2000 and an item height of 50, pos moves
                // forward by 10 items, so upward swipes go to higher indexes.
                scrollTo(Math.round(pos - velocityY * 0.25f / getItemHeight()));
                return true;
            }
        });
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        // Each new adapter starts at item 0, and any running scroll is cancelled.
        setCurrentItem(0);
        requestLayout();
    }

    /** Redraws the wheel, keeping the selection inside the adapter's items. */
    public void refresh() {
        if (adapter != null && adapter.getItemsCount() > 0 && !cyclic) {
            // In non-cyclic mode pos is rounded and clamped onto an existing item, e.g. pos 14.3
            // with 12 items becomes 11. Cyclic positions are left as they are because normalize
            // wraps them when read.
            pos = Math.max(0, Math.min(Math.round(pos), adapter.getItemsCount() - 1));
        }
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setCurrentItem(int currentItem) {
        if (animator != null) animator.cancel();
        initPosition = currentItem;
        pos = currentItem;
        invalidate();
    }

    /** Selects an hour of day (0-23): its index in a 24-hour list, or its 1-12 item in a 12-item list. */
    public void setCurrentItemByHour(int hour) {
        // In a 12-item list, hour 0 gives (0+11)%12 = 11, the twelfth item, and hour 13 gives 0,
        // the first item.
        setCurrentItem(adapter != null && adapter.getItemsCount() == 12 ? (hour + 11) % 12 : hour);
    }

    public int getCurrentItem() {
        // Rounds pos to the nearest item, then wraps it (cyclic) or clamps it; with no items this
        // returns 0.
        return normalize(Math.round(pos));
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public boolean isCyclic() {
        return cyclic;
    }

    public float getLineSpacingMultiplier() {
        return lineSpacingMultiplier;
    }

    public int getDividerColor() {
        return dividerPaint.getColor();
    }

    public int getGravity() {
        return gravity;
    }

    public int getLeftOffSet() {
        return leftOffSet;
    }

    public int getRightOffSet() {
        return rightOffSet;
    }

    public void setLineSpacingMultiplier(float lineSpacingMultiplier) {
        // A zero multiplier is ignored because it would make every item height 0; the relayout
        // still runs.
        if (lineSpacingMultiplier != 0f) this.lineSpacingMultiplier = lineSpacingMultiplier;
        requestLayout();
    }

    public void setDividerColor(int dividerColor) {
        dividerPaint.setColor(dividerColor);
        invalidate();
    }

    public void setDividerType(DividerType dividerType) {
        this.dividerType = dividerType;
        invalidate();
    }

    public DividerType getDividerType() {
        return dividerType;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
        invalidate();
    }

    /** Text size in sp. */
    public void setTextSize(float size) {
        // Converts sp to pixels with scaledDensity. Both paints get the same size, so centre and
        // outer rows share one height.
        float px = size * getResources().getDisplayMetrics().scaledDensity;
        outPaint.setTextSize(px);
        centerPaint.setTextSize(px);
        requestLayout();
    }

    public void setTextColorCenter(int color) {
        centerPaint.setColor(color);
        invalidate();
    }

    public void setTextColorOut(int color) {
        outPaint.setColor(color);
        invalidate();
    }

    public void setLeftOffSet(int leftOffSet) {
        this.leftOffSet = leftOffSet;
        invalidate();
    }

    public void setRightOffSet(int rightOffSet) {
        this.rightOffSet = rightOffSet;
        invalidate();
    }

    /** Distance scrolled since the current item was last set, in pixels. */
    public float getTotalScrollY() {
        // E.g. item 3 set, pos now 5.5, item height 40: (5.5-3)*40 = 100 pixels.
        return (pos - initPosition) * getItemHeight();
    }

    public float getItemHeight() {
        Paint.FontMetrics fm = centerPaint.getFontMetrics();
        // Font height times spacing: ascent -20 and descent 5 with the default 1.6 give 25*1.6 =
        // 40.
        return (fm.descent - fm.ascent) * lineSpacingMultiplier;
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private int normalize(int index) {
        int n = count();
        if (n == 0) return 0;
        // Cyclic: index -1 with n 12 gives ((-1%12)+12)%12 = 11. Non-cyclic: the same index clamps
        // to 0.
        return cyclic ? ((index % n) + n) % n : Math.max(0, Math.min(n - 1, index));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height for itemsVisible rows plus padding; resolveSize lets an exact or at-most height
        // spec override it.
        int h = (int) (getItemHeight() * itemsVisible) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = getItemHeight();
        float centerY = getHeight() / 2f;
        drawDivider(canvas, centerY, itemHeight);
        int n = count();
        if (n == 0) return;
        Paint.FontMetrics fm = centerPaint.getFontMetrics();
        // Offset from a row's centre y to the text baseline, so the text sits vertically centred
        // in its row.
        float baseline = -(fm.ascent + fm.descent) / 2f;
        // Half the rows that fit, plus one. Height 280 and item height 40 give 280/40/2+1 = 4, and
        // the loop runs from first-4 to first+5 so partly visible rows at both edges are drawn.
        int half = getHeight() / (int) Math.max(1, itemHeight) / 2 + 1;
        int first = (int) Math.floor(pos);
        for (int i = first - half; i <= first + half + 1; i++) {
            // Non-cyclic wheels leave blank rows beyond either end instead of wrapping.
            if (!cyclic && (i < 0 || i >= n)) continue;
            Object item = adapter.getItem(normalize(i));
            String text = item == null ? "" : String.valueOf(item);
            // d is the row's distance from the centre in items; a row within half an item of it
            // uses the centre paint.
            float d = i - pos;
            Paint paint = Math.abs(d) < 0.5f ? centerPaint : outPaint;
            float textWidth = paint.measureText(text);
            float x;
            int g = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
            if (g == Gravity.LEFT || g == Gravity.START) x = getPaddingLeft();
            else if (g == Gravity.RIGHT || g == Gravity.END) x = getWidth() - getPaddingRight() - textWidth;
            else x = (getWidth() - textWidth) / 2f;
            x += leftOffSet + rightOffSet;
            int alpha = paint.getAlpha();
            // Opacity falls linearly with distance down to a floor of 20%. With half 4 and d 2,
            // the factor is 1-2/5 = 0.6.
            paint.setAlpha((int) (alpha * Math.max(0.2f, 1f - Math.abs(d) / (half + 1))));
            canvas.drawText(text, x, centerY + d * itemHeight + baseline, paint);
            // Restores the alpha because both paints are shared by every row and frame.
            paint.setAlpha(alpha);
        }
    }

    private void drawDivider(Canvas canvas, float centerY, float itemHeight) {
        float top = centerY - itemHeight / 2f, bottom = centerY + itemHeight / 2f;
        switch (dividerType) {
            case FILL:
                canvas.drawLine(0, top, getWidth(), top, dividerPaint);
                canvas.drawLine(0, bottom, getWidth(), bottom, dividerPaint);
                break;
            case WRAP:
                float w = centerPaint.getTextSize() * 3;
                canvas.drawLine((getWidth() - w) / 2f, top, (getWidth() + w) / 2f, top, dividerPaint);
                canvas.drawLine((getWidth() - w) / 2f, bottom, (getWidth() + w) / 2f, bottom, dividerPaint);
                break;
            case CIRCLE:
                // Stroke only for the circle, then back to fill, since RECT fills its rounded
                // rectangle with the same paint.
                dividerPaint.setStyle(Paint.Style.STROKE);
                canvas.drawCircle(getWidth() / 2f, centerY, itemHeight / 2f, dividerPaint);
                dividerPaint.setStyle(Paint.Style.FILL);
                break;
            case RECT:
                float r = itemHeight / 4f;
                canvas.drawRoundRect(new RectF(0, top, getWidth(), bottom), r, r, dividerPaint);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without items, touches get the default handling and the wheel does not turn.
        if (count() == 0) return super.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            flung = false;
            if (animator != null) animator.cancel();
            lastY = event.getY();
            // Keeps a scrolling parent from taking over the vertical drag.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // The detector is given every event, ACTION_DOWN included, which it needs to recognise a
        // fling at ACTION_UP.
        gestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float itemHeight = getItemHeight();
                // Finger movement in item heights: moving up 80 pixels with item height 40 adds 2
                // to pos.
                pos += (lastY - event.getY()) / itemHeight;
                // Non-cyclic drags may overshoot either end by at most half an item; scrollTo
                // clamps the final target.
                if (!cyclic) pos = Math.max(-0.5f, Math.min(count() - 0.5f, pos));
                lastY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A release without a fling snaps to the nearest item.
                if (!flung) scrollTo(Math.round(pos));
                break;
            default:
                break;
        }
        return true;
    }

    /** Turns the wheel to item position [target] (not yet wrapped) and selects it when it stops. */
    private void scrollTo(int target) {
        // Only non-cyclic wheels clamp the target; a cyclic target can lie outside the range until
        // getCurrentItem wraps it.
        if (!cyclic) target = Math.max(0, Math.min(count() - 1, target));
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofFloat(pos, target);
        // Duration is 150 ms plus 60 ms per item of distance, capped at 600: 3 items take 330 ms,
        // 10 items take 600.
        animator.setDuration((long) Math.min(600, 150 + Math.abs(target - pos) * 60));
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(a -> {
            pos = (float) a.getAnimatedValue();
            invalidate();
        });
        final int end = target;
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            // ValueAnimator calls onAnimationEnd after onAnimationCancel as well. Without this
            // flag a cancelled scroll would jump to its old target and report it.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(android.animation.Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                if (cancelled) return;
                // Sets the exact whole target so no float drift remains in pos.
                pos = end;
                if (listener != null) listener.onItemSelected(getCurrentItem());
            }
        });
        animator.start();
    }

    /** The hour the selected item shows: 1-12 in a 12-item list, else the item itself (0-23). */
    public int getAmPmCurrentItem() {
        // In a 12-item list, item 11 returns 12 and item 0 returns 1.
        return adapter != null && adapter.getItemsCount() == 12 ? getCurrentItem() + 1 : getCurrentItem();
    }

    /** On an AM/PM wheel: selects the half of the day the next hour falls in (the hour wheels open on the next hour). */
    public void refreshAmPm() {
        // Calendar.AM_PM is 0 before noon and 1 after, matching items 0 and 1. At 11:30 the next
        // hour is 12:30, which gives 1.
        java.util.Calendar next = java.util.Calendar.getInstance();
        next.add(java.util.Calendar.HOUR_OF_DAY, 1);
        setCurrentItem(next.get(java.util.Calendar.AM_PM));
    }
}
