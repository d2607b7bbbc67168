// Stand-in for PatternLocker (not served by any registry): a 3x3 grid the user draws a pattern on by touch; hit cells are joined by a line and reported as cell ids 0-8.
package com.github.ihsg.patternlocker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class PatternLockerView extends View {
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Integer> hitIndexList = new ArrayList<>();
    private INormalCellView normalCellView;
    private IHitCellView hitCellView;
    private DefaultStyleDecorator style;
    private OnPatternChangeListener listener;
    private CellBean[] cells;
    private boolean isError;
    private float endX, endY;
    private boolean drawing;

    public PatternLockerView(Context context) {
        this(context, null);
    }

    public PatternLockerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Layout attributes are not read here: colours and line width always start from the defaults
     * below. PatternLocker, unlike this stub, takes them from the view's XML attributes.
     */
    public PatternLockerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        setStyle(Color.parseColor("#2196F3"), Color.WHITE, Color.parseColor("#3F51B5"), Color.parseColor("#F44336"), density);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /** Sets the colours of untouched cells (ring and fill), of hit cells and of a wrong pattern, and the line width. */
    public void setStyle(int normalColor, int fillColor, int hitColor, int errorColor, float lineWidth) {
        style = new DefaultStyleDecorator(normalColor, fillColor, hitColor, errorColor, lineWidth);
        normalCellView = new DefaultLockerNormalCellView(style);
        hitCellView = new DefaultLockerHitCellView().setFillColor(fillColor).setHitColor(hitColor).setErrorColor(errorColor).setLineWidth(lineWidth);
        invalidate();
    }

    public INormalCellView getNormalCellView() {
        return normalCellView;
    }

    public void setNormalCellView(INormalCellView normalCellView) {
        this.normalCellView = normalCellView;
        invalidate();
    }

    public IHitCellView getHitCellView() {
        return hitCellView;
    }

    public void setHitCellView(IHitCellView hitCellView) {
        this.hitCellView = hitCellView;
        invalidate();
    }

    public void setOnPatternChangedListener(OnPatternChangeListener listener) {
        this.listener = listener;
    }

    public void updateStatus(boolean isError) {
        this.isError = isError;
        invalidate();
    }

    public void clearHitState() {
        hitIndexList.clear();
        isError = false;
        if (cells != null) for (CellBean c : cells) c.isHit = false;
        invalidate();
        if (listener != null) listener.onClear(this);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        cells = CellBean.grid(w - getPaddingLeft() - getPaddingRight(), h - getPaddingTop() - getPaddingBottom());
        for (int i = 0; i < cells.length; i++) {
            CellBean c = cells[i];
            cells[i] = new CellBean(c.id, c.x + getPaddingLeft(), c.y + getPaddingTop(), c.radius);
            cells[i].isHit = hitIndexList.contains(c.id);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || cells == null) return false;
        endX = event.getX();
        endY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (!hitIndexList.isEmpty()) clearHitState();
                drawing = true;
                if (listener != null) listener.onStart(this);
                hit();
                break;
            case MotionEvent.ACTION_MOVE:
                hit();
                break;
            // A finished pattern stays on screen in this stub until the next touch-down or until
            // clearHitState is called. PatternLocker can instead clear it by itself after a delay
            // when auto-clean is enabled.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                hit();
                drawing = false;
                if (!hitIndexList.isEmpty() && listener != null) listener.onComplete(this, new ArrayList<>(hitIndexList));
                break;
        }
        invalidate();
        return true;
    }

    private void hit() {
        for (CellBean c : cells) {
            if (!c.isHit && c.contains(endX, endY)) {
                c.isHit = true;
                hitIndexList.add(c.id);
                if (listener != null) listener.onChange(this, new ArrayList<>(hitIndexList));
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (cells == null) return;
        linePaint.setStrokeWidth(style.getLineWidth());
        linePaint.setColor(isError ? style.getErrorColor() : style.getHitColor());
        for (int i = 1; i < hitIndexList.size(); i++) {
            CellBean a = cells[hitIndexList.get(i - 1)], b = cells[hitIndexList.get(i)];
            canvas.drawLine(a.x, a.y, b.x, b.y, linePaint);
        }
        if (drawing && !hitIndexList.isEmpty()) {
            CellBean last = cells[hitIndexList.get(hitIndexList.size() - 1)];
            canvas.drawLine(last.x, last.y, endX, endY, linePaint);
        }
        for (CellBean c : cells) {
            if (c.isHit && hitCellView != null) hitCellView.draw(canvas, c, isError);
            else if (normalCellView != null) normalCellView.draw(canvas, c);
        }
    }
}
