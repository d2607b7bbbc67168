// Stand-in for SmartRefreshLayout v1 (not served by any registry): a layout around one content view; pulled down at the top it refreshes, pulled up at the bottom it loads more, each until finished.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private boolean enableRefresh = true;
    private boolean enableLoadMore = false;
    /**
     * Stored but read nowhere in this stub, so loading starts only after a pull-up past the
     * trigger, unlike the library, which starts it by itself when the content scrolls to its end.
     */
    private boolean enableAutoLoadMore = true;
    /**
     * Stored but unused here, whereas the library lets the content be dragged past its ends when
     * this is on.
     */
    private boolean enableOverScrollDrag = false;
    private boolean noMoreData = false;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private RefreshState state = RefreshState.None;
    private final int touchSlop;
    private final float triggerDistance;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float downX, downY;
    private boolean dragging;
    private float offset;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = 60 * getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        paint.setColor(0xFF999999);
        setWillNotDraw(false);
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) if (!(getChildAt(i) instanceof ClassicsFooter)) return getChildAt(i);
        return null;
    }

    private View footer() {
        // Only a ClassicsFooter child counts as the footer here, and any other child as content;
        // the library accepts any footer implementation.
        for (int i = 0; i < getChildCount(); i++) if (getChildAt(i) instanceof ClassicsFooter) return getChildAt(i);
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec), h = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(w, h);
        int cw = MeasureSpec.makeMeasureSpec(Math.max(0, w - getPaddingLeft() - getPaddingRight()), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int ch = child instanceof ClassicsFooter ? MeasureSpec.makeMeasureSpec(h, MeasureSpec.AT_MOST)
                    : MeasureSpec.makeMeasureSpec(Math.max(0, h - getPaddingTop() - getPaddingBottom()), MeasureSpec.EXACTLY);
            child.measure(cw, ch);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View content = content(), footer = footer();
        int left = getPaddingLeft(), top = getPaddingTop();
        if (content != null) content.layout(left, top, left + content.getMeasuredWidth(), top + content.getMeasuredHeight());
        // The footer waits just below the bottom edge and comes in with the content when pulled up.
        if (footer != null) footer.layout(left, b - t, left + footer.getMeasuredWidth(), b - t + footer.getMeasuredHeight());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = content();
        if (content == null || state == RefreshState.Refreshing || state == RefreshState.Loading) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dy > touchSlop && enableRefresh && !canScrollUp(this, downX, downY)) dragging = true;
                else if (dy < -touchSlop && canLoadMore() && !content.canScrollVertically(1)) dragging = true;
                break;
        }
        return dragging;
    }

    /** Whether the view at (x, y) in view, or one of its own under that point, can still scroll up: then the drag is its. */
    private static boolean canScrollUp(View view, float x, float y) {
        if (view.canScrollVertically(-1)) return true;
        if (!(view instanceof ViewGroup)) return false;
        ViewGroup group = (ViewGroup) view;
        for (int i = group.getChildCount() - 1; i >= 0; i--) {
            View child = group.getChildAt(i);
            float cx = x + group.getScrollX() - child.getLeft() - child.getTranslationX(), cy = y + group.getScrollY() - child.getTop() - child.getTranslationY();
            if (child.getVisibility() == VISIBLE && cx >= 0 && cy >= 0 && cx < child.getWidth() && cy < child.getHeight()) return canScrollUp(child, cx, cy);
        }
        return false;
    }

    private boolean canLoadMore() {
        return enableLoadMore && !noMoreData;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = (ev.getY() - downY) / 2;
                if (dy > 0 && enableRefresh) {
                    moveTo(dy, dy >= triggerDistance ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                } else if (dy < 0 && canLoadMore()) {
                    moveTo(dy, -dy >= triggerDistance ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (state == RefreshState.ReleaseToRefresh) startRefresh();
                else if (state == RefreshState.ReleaseToLoad) startLoadMore();
                else moveTo(0, RefreshState.None);
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void moveTo(float y, RefreshState newState) {
        offset = y;
        state = newState;
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).setTranslationY(y);
        invalidate();
    }

    private void startRefresh() {
        moveTo(triggerDistance, RefreshState.Refreshing);
        if (refreshListener != null) refreshListener.onRefresh(this);
    }

    private void startLoadMore() {
        View footer = footer();
        moveTo(-(footer != null && footer.getMeasuredHeight() > 0 ? footer.getMeasuredHeight() : triggerDistance), RefreshState.Loading);
        if (loadMoreListener != null) loadMoreListener.onLoadMore(this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stub only draws a ring here, where the library shows a header view in this gap.
        if (offset <= 0 || !state.isHeader()) return;
        // A ring in the gap above the content, closing as the pull nears the trigger distance.
        float r = triggerDistance / 5, cx = getWidth() / 2f, cy = offset / 2;
        float sweep = state == RefreshState.Refreshing ? 300 : Math.min(1f, offset / triggerDistance) * 300;
        canvas.drawArc(new RectF(cx - r, cy - r, cx + r, cy + r), -90, sweep, false, paint);
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        enableAutoLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableOverScrollDrag(boolean enabled) {
        enableOverScrollDrag = enabled;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        enableLoadMore = enableLoadMore || listener != null;
        return this;
    }

    @Override
    public RefreshLayout setRefreshContent(View view) {
        View old = content();
        if (old != null) removeView(old);
        addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        // The success flag is ignored here, while the library passes it to its header to show
        // success or failure before closing.
        if (state.isHeader()) post(() -> moveTo(0, RefreshState.None));
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finishLoadMore(true);
    }

    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        return finishLoadMore(0, success, false);
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed, boolean success, boolean noMoreData) {
        postDelayed(() -> {
            if (state.isFooter()) moveTo(0, RefreshState.None);
            setNoMoreData(noMoreData);
        }, Math.max(0, delayed));
        return this;
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        return this;
    }

    @Override
    public RefreshState getState() {
        return state;
    }
}
