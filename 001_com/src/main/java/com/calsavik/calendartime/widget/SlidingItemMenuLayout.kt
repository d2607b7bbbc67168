/*
 * Turns a horizontal row of two children, content and then a SlidingItemContainer menu, into a
 * swipe-to-reveal item: horizontal drags scroll the layout between 0 and the menu width. On
 * release, a Scroller settles the row open or closed. dispatchTouchEvent handles the gesture
 * before the children do, sends them one cancel once a swipe is claimed, and gives way while a
 * descendant disallows interception. The companion's current row is closed when another row is
 * touched. Taps on a closed row go to the ItemClickListener unless they land on a descendant with
 * click listeners.
 */
package com.calsavik.calendartime.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Scroller

class SlidingItemMenuLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,defStyleAttr:Int=0) :
    LinearLayout(
        context,
        attrs,
        defStyleAttr
    ) {

    /**
     * Screen-space bounds, so they can be tested against rawX and rawY in isTouchOnClickable.
     */
    fun getViewRect(view: View): RectF {
        val location = intArrayOf(0, 0)
        view.getLocationOnScreen(location)
        return RectF(
            location[0].toFloat(),
            location[1].toFloat(),
            (location[0] + view.width).toFloat(),
            (location[1] + view.height).toFloat()
        )
    }

    /**
     * Called while drawing; each call moves one step along the Scroller and posts another redraw
     * until the scroll finishes.
     */
    override fun computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.currX, scroller.currY) // 移动的代码已经被封装在startScroll方法中
            //刷新View,如果不加就不会有动画效果
            postInvalidate()
        }
    }

    private val scroller: Scroller = Scroller(context, null, true)
    private var downX = 0f
    private var downY = 0f
    private var lastX = 0f
    private var lastY = 0f
    private var contentView: View? = null
    private var menuView: View? = null
    private var menuWidth = 0
    private var clickListener: ItemClickListener? = null
    private var deletable = true
    fun getIsDelete(): Boolean {
        return deletable
    }

    fun setIsDelete(isDelete: Boolean) {
        deletable = isDelete
    }

    private var deltaX = 0f
    private var tapEnabled = true
    private val clickableViews = ArrayList<View>()
    private var intercept = false
    private var touchEnabled = true
    fun setTouchEnabled(enable: Boolean) {
        this.touchEnabled = enable
    }

    private var disallowing = false
    private var touchSlop = 0

    init {
        orientation = HORIZONTAL
        val vc = ViewConfiguration.get(context)
        touchSlop = vc.scaledTouchSlop
    }

    private var cancelSent = false
    private var lastMotionEvent: MotionEvent? = null

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {

        // With deletable false the row never slides and every event takes the normal dispatch.
        if (!deletable) {
            return super.dispatchTouchEvent(ev)
        }
        if (ev == null) {
            return super.dispatchTouchEvent(ev)
        }
        lastMotionEvent = ev
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {



                tapEnabled = true
                disallowing = false
                cancelSent = false
                lastX = ev.x
                downX = ev.x
                lastY = ev.y
                downY = ev.y

                // Only one row stays open: touching a different row animates the previous one
                // closed.
                if (current != null && current != this) {
                    current?.closeMenu()
                }
                current = this

                super.dispatchTouchEvent(ev)
                return true  // 记住事件，这样后续的move和up 就会传递给这个来了
            }
            MotionEvent.ACTION_MOVE -> {

                if (!touchEnabled) {
                    return true
                }
                if (disallowing) {

                    return super.dispatchTouchEvent(ev)
                }

                val currentX = ev.x
                val currentY = ev.y

                val finalX = currentX - downX
                val finalY = currentY - downY

                deltaX = currentX - lastX

                // The swipe is claimed only past the touch slop from the down point and when more
                // horizontal than vertical; with a slop of 16, moving 30 px right and 10 px down
                // qualifies, but 30 px right and 40 px down does not.
                if (Math.abs(finalX) > touchSlop) {
                    if (Math.abs(finalX) > Math.abs(finalY)) {
                        tapEnabled = false


                        // Children get a single ACTION_CANCEL per gesture, so their pressed or
                        // click handling stops once the row slides.
                        if (!cancelSent) {
                            cancelSent = true
                            val ms = MotionEvent.obtain(ev)
                            ms.action = MotionEvent.ACTION_CANCEL
                            super.dispatchTouchEvent(ms)
                            ms.recycle()
                        }

                        // Calls the superclass so the parent chain stops intercepting unless
                        // intercept is set, without setting this class's disallowing flag, which
                        // would send later moves to the children.
                        super.requestDisallowInterceptTouchEvent(!intercept)

                        //滑动超出菜单宽度或越过初始位置时，停在边界
                        if (scrollX + (-deltaX) > menuWidth || scrollX + (-deltaX) < 0) {
                            // Clamps at the bounds: with menuWidth 200, scrollX 190 and deltaX
                            // -20, the row scrolls by 10 to 200; with scrollX 5 and deltaX 20 it
                            // returns to 0; at a bound the move is consumed without scrolling.
                            var expertScroll = 0f
                            if (scrollX < menuView!!.width && deltaX < 0) {
                                expertScroll = (scrollX - menuWidth).toFloat()
                            } else {
                                if (scrollX <= 0 || !(deltaX > 0)) {
                                    return true
                                }
                                expertScroll = scrollX.toFloat()
                            }
                            scrollBy(-expertScroll.toInt(), 0)
                            lastX = ev.x
                            lastY = ev.y
                            return true
                        } else {
                            //滑动
                            // 打开 关闭 都是依靠scroller的scrollTo方法
                            scrollBy((-deltaX).toInt(), 0)
                            //再次更新坐标
                            lastX = ev.x
                            lastY = ev.y
                            return true
                        }
                    } else {

                        return super.dispatchTouchEvent(ev)
                    }
                } else {
                    return super.dispatchTouchEvent(ev)
                }
            }
            MotionEvent.ACTION_UP -> {

                // If the last move went right, the row stays open only past 85% of menuWidth;
                // otherwise it opens past 15%. With menuWidth 200, scrollX 40 after a left move
                // opens (dx 160), and scrollX 160 after a right move closes (dx -160).
                var threshold = if (deltaX > 0) 0.85 else 0.15
                val dx = if (scrollX / menuWidth.toFloat() > threshold) menuWidth - scrollX else -scrollX
                if ((scrollX) / menuWidth.toFloat() > threshold) {
                    openListener?.onSlideOpen()
                }
                // scrollX does not change until computeScroll runs, so the tap check below still
                // sees the position at release.
                scroller.startScroll(scrollX, scrollY, dx, 0)
                invalidate()
                lastX = 0f
                lastY = 0f


                // A tap reaches the item listener only if the row was closed, no drag or disallow
                // happened, and the touch missed every view with its own click listener; such a
                // view gets the event through the dispatch at the end.
                if (scrollX == 0 && tapEnabled) {
                    if (!isTouchOnClickable(ev)) {
                        clickListener?.onItemClick()
                    }
                }

                var body = 100

                val finalX = ev.x - downX
                val finalY = ev.y - downY
                // An open row whose horizontal travel exceeds the vertical by more than 100 px
                // consumes the up, so children never receive it.
                if (scrollX != 0 && Math.abs(finalX) - Math.abs(finalY) > body) {
                    return true
                }
            }
            MotionEvent.ACTION_CANCEL -> {

                // A cancel settles at the halfway point instead; for example, scrollX 120 of 200
                // opens and 80 closes.
                val dx = if (scrollX / menuWidth.toFloat() > 0.5) menuWidth - scrollX else -scrollX

                if (scrollX / menuWidth.toFloat() > 0.5) {
                    openListener?.onSlideOpen()
                }

                scroller.startScroll(scrollX, scrollY, dx, 0)
                invalidate()
                lastX = 0f
                lastY = 0f

            }
        }

        return super.dispatchTouchEvent(ev)

    }

    /**
     * Without animation the Scroller gets a zero duration, so the next computeScroll jumps
     * straight to 0.
     */
    fun closeMenu(isAnim: Boolean = true) {

        if (isAnim) {
            scroller.startScroll(scrollX, scrollY, -scrollX, -scrollY)
        } else {
            scroller.startScroll(scrollX, scrollY, -scrollX, -scrollY, 0)
        }
        postInvalidate()
    }
    var closeAnimator:ValueAnimator?=null
    /**
     * Depth-first list in which each child's subtree is preceded by its parent group; a group with
     * children a and b gives [group, a, group, b], and the repeats only repeat a check in
     * isTouchOnClickable.
     */
    fun flattenViews(v: View): List<View> {
        return if (v is ViewGroup) {
            val list = mutableListOf<View>()
            for (i in 0 until v.childCount) {
                val c = v.getChildAt(i)
                val sub = flattenViews(c)
                // 每个子View前都带上父View
                val childList = mutableListOf<View>(v)
                childList.addAll(sub)
                list.addAll(childList)
            }
            list
        } else {
            arrayListOf(v)
        }
    }

    fun setIntercept(has: Boolean) {
        this.intercept = has
    }

    fun isRestingTappable(): Boolean {
        return scrollX == 0 && tapEnabled
    }

    fun isTouchOnClickable(ev: MotionEvent): Boolean {
        val x = ev.rawX
        val y = ev.rawY
        for (v in clickableViews) {
            val r = getViewRect(v)
            if (r.contains(x, y) && v.hasOnClickListeners()) {
                return true
            }
        }
        return false
    }

    fun isOpen(): Boolean {
        return scrollX > 0
    }

    fun openMenu() {
        scroller.startScroll(scrollX, scrollY, menuWidth - scrollX, -scrollY)
        postInvalidate()
    }

    /**
     * Clears the shared open row when that row itself detaches.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (current == this) {
            current = null
        }
    }

    abstract class ItemClickListener {
        abstract fun onItemClick()

    }

    abstract class SlideOpenListener {
        abstract fun onSlideOpen()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Exactly two children are required, and the second must be a SlidingItemContainer;
        // anything else throws during inflation.
        if (childCount != 2) {
            throw RuntimeException("need two layout and container SlidingItemContainer in the second")

        }

        contentView = getChildAt(0)
        menuView = getChildAt(1)
        if (menuView !is SlidingItemContainer) {
            throw RuntimeException("not  SlidingItemContainer in the second")
        }

        (menuView as SlidingItemContainer).apply {

            // Measured with unspecified specs to get its natural width, which becomes menuWidth
            // and is pinned into its layout params; reassigning layoutParams applies the change.
            measure(0, 0)
            menuWidth = measuredWidth

            val lp = layoutParams
            lp.width = menuWidth
            layoutParams = layoutParams
        }

        // Collected once after inflation, so views added later are not checked for clicks.
        clickableViews.clear()
        clickableViews.addAll(flattenViews(this))


    }

    override fun requestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        // When a child releases the gesture, lastX and lastY resync to the latest event, so the
        // next move does not jump by the distance travelled meanwhile.
        if (disallowing && !disallowIntercept) {
            lastMotionEvent?.let {
                lastX = it.x
                lastY = lastMotionEvent!!.y
            }
        }
        if (disallowIntercept) {
            tapEnabled = false
        }
        disallowing = disallowIntercept
        super.requestDisallowInterceptTouchEvent(disallowIntercept)
    }

    fun setOnClickListener(onClickListener: ItemClickListener) {
        this.clickListener = onClickListener
    }

    companion object {
        /**
         * Shared by every instance; set on each down and read there to close the previous row.
         */
        private var current: SlidingItemMenuLayout? = null

        fun getCurrent() = current
        fun setCurrent(it: SlidingItemMenuLayout?) {
            current = it
        }
    }

    private var openListener: SlideOpenListener? = null

    fun setOnSlideOpenListener(slidOpenListener: SlideOpenListener) {
        openListener = slidOpenListener
    }

}
