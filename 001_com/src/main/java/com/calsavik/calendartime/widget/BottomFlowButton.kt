/*
 * A floating add button that, when tapped, either reports a single add type straight away or
 * expands a menu of up to three typed choices. At construction the layout is inflated. getShowItem
 * then builds the type list, with schedule first followed by whatever
 * AddTypeExtras.addFromSettings adds, and arrangeButtons fills the numbered slots.
 * bindClickListeners then wires the two main icons and the dim background. Opening and closing are
 * paired animator sets that mirror each other, and the GONE state leftView is left in after
 * closing is what the next tap reads to decide whether to open again. Choices and status-bar
 * colour requests go out through ChildClickListener.
 */
package com.calsavik.calendartime.widget

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.calsavik.calendartime.AddTypeExtras
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ResourceUtils
import com.calsavik.calendartime.SingleAddType

/**
 * Both constructors run the same two setup calls. Property initializers such as showItems and view
 * run before either constructor body, so the layout exists when getShowItem and bindClickListeners
 * look up views.
 */
class BottomFlowButton : FrameLayout {

    /**
     * 子view的个数
     */
    private var itemCount = 0

    /**
     * 0 日程，1 目标
     */
    private var selectedType = 0

    /**
     * onChildItemSelected gets a type code (0 schedule, 1 target, 2 birthday, as in
     * getButtonInfo). onStatusBarColorChange gets a colour resource id, not a resolved colour
     * value.
     */
    interface ChildClickListener {
        fun onChildItemSelected(selected: Int)

        /**
         * 通知状态栏切换为指定颜色
         */
        fun onStatusBarColorChange(color: Int)
    }

    /**
     * 子点击监听事件
     */
    private var childClick: ChildClickListener? = null

    /**
     * Holds a single listener, so a later call replaces the earlier one. Until one is set, every
     * callback is skipped by the safe calls.
     */
    fun setChildClick(click: ChildClickListener) {
        this.childClick = click
    }

    /**
     * 只允许添加日程
     */
    var onlyAddSchedule = false

    constructor(context: Context) : super(context) {
        getShowItem()
        bindClickListeners()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        getShowItem()
        bindClickListeners()
    }

    /**
     * 要显示的按钮类型
     */
    private var showItems = mutableListOf<Int>()
    /**
     * Inflated with this as root, so the layout's children attach directly to this FrameLayout,
     * and both findViewById on this and view?.findViewById reach them.
     */
    var view: View? =
        LayoutInflater.from(context).inflate(R.layout.layout_button_monthview, this)

    /**
     * 获取要显示的itemView
     */
    fun getShowItem() {
        // Schedule (0) is always added first, so the list is never empty before AddTypeExtras.addFromSettings adds to it.
        showItems.clear()
        showItems.add(0) // 日程
        AddTypeExtras.addFromSettings(showItems)

        // Must come after the list is rebuilt, because arrangeButtons reads its size. A later call
        // with two items rebinds slots 1 and 2 only, so slot 3 keeps whatever an earlier
        // three-item pass wrote.
        arrangeButtons()
    }

    private fun arrangeButtons() {
        if (context == null) return
        // Slot numbers select the tvN/ivN views. With three items, slot 3 gets schedule, slot 2
        // target and slot 1 birthday. With two items, e.g. [0, 2], slot 1 gets birthday and slot 2
        // gets schedule. Any other count binds no slot.
        itemCount = showItems.size
        when (itemCount) {
            3 -> {
                bindChildButton(3, 0)//日程
                bindChildButton(2, 1)//目标
                bindChildButton(1, 2)//生日
            }
            2 -> {
                when {
                    showItems.contains(0) -> {
                        val type = showItems.first { it != 0 }
                        bindChildButton(1, type)
                        bindChildButton(2, 0)
                    }
                    else -> {
                        bindChildButton(1, 2)//生日
                        bindChildButton(2, 1)//目标
                    }
                }
            }
        }
    }

    /**
     * 动画开始
     */
    private fun animateOpen() {
        // All thirteen animators below run together for 200 ms. leftView fades in and grows from
        // 130 px to the right, topView does the same from 150 px below, and bgView dims to half
        // alpha. Both main icons turn 90 degrees while addClick fades out and addClick1 fades in.
        val animator =
            ObjectAnimator.ofFloat(findViewById<LinearLayout>(R.id.leftView), "alpha", 0f, 0.5f, 1f)
        val animator1 =
            ObjectAnimator.ofFloat(
                findViewById<LinearLayout>(R.id.leftView),
                "translationX",
                130f,
                0f
            )
        val animator2 =
            ObjectAnimator.ofFloat(findViewById<LinearLayout>(R.id.leftView), "scaleY", 0f, 1f)
        val animator3 =
            ObjectAnimator.ofFloat(findViewById<LinearLayout>(R.id.leftView), "scaleX", 0f, 1f)

        val animator4 =
            ObjectAnimator.ofFloat(findViewById<View>(R.id.bgView), "alpha", 0f, 0.5f)

        val animator5 =
            ObjectAnimator.ofFloat(
                findViewById<ImageView>(R.id.addClick),
                "rotation",
                0f,
                90f
            )

        val animator6 =
            ObjectAnimator.ofFloat(
                findViewById<ImageView>(R.id.addClick1),
                "rotation",
                0f,
                90f
            )
        val animator7 =
            ObjectAnimator.ofFloat(
                findViewById<ImageView>(R.id.addClick),
                "alpha",
                1f,
                0f
            )

        val animator8 =
            ObjectAnimator.ofFloat(
                findViewById<ImageView>(R.id.addClick1),
                "alpha",
                0f,
                1f
            )

        //top
        val animator9 = ObjectAnimator.ofFloat(
            findViewById<LinearLayout>(R.id.topView), "alpha", 0f, 0.5f, 1f
        )

        val animator10 = ObjectAnimator.ofFloat(
            findViewById<LinearLayout>(R.id.topView), "translationY", 150f, 0f
        )
        val animator11 = ObjectAnimator.ofFloat(
            findViewById<LinearLayout>(R.id.topView), "scaleY", 0f, 1f
        )
        val animator12 = ObjectAnimator.ofFloat(
            findViewById<LinearLayout>(R.id.topView), "scaleX", 0f, 1f
        )
        AnimatorSet().apply {
            play(animator).with(animator5).with(animator1).with(animator9).with(animator10)
                .with(animator2)
                .with(animator11).with(animator3).with(animator12).with(animator4).with(animator6)
                .with(animator7).with(animator8)
            duration = 200
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator?) {

                }

                override fun onAnimationEnd(animation: Animator?) {
                    // The status-bar colour is requested only once the menu has finished opening.
                    childClick?.onStatusBarColorChange(R.color.color_bottom_flow_btn_change_statusbar)
                }

                override fun onAnimationCancel(animation: Animator?) {

                }

                // Visibility switches on when the set starts, so the first frame shows the views
                // at alpha 0 and scale 0. topView is shown only when itemCount is 3.
                override fun onAnimationStart(animation: Animator?) {//开始的时候才显示
                    findViewById<LinearLayout>(R.id.leftView).visibility = View.VISIBLE
                    if (itemCount == 3) {
                        findViewById<LinearLayout>(R.id.topView).visibility = View.VISIBLE
                    } else {
                        findViewById<LinearLayout>(R.id.topView).visibility = View.GONE
                    }
                    findViewById<View>(R.id.bgView).visibility = View.VISIBLE
                }
            })
            start()
        }

    }

    /**
     * 设置点击监听事件
     */
    private fun bindClickListeners() {
        // Tapping the dimmed background closes the menu. Both main icons share one handler, so
        // whichever icon is visible after the rotation performs the same toggle.
        findViewById<View>(R.id.bgView).setOnClickListener {
            startCloseAnim()
        }
        findViewById<ImageView>(R.id.addClick).setOnClickListener {
            onMainButtonClick()
        }
        findViewById<ImageView>(R.id.addClick1).setOnClickListener {
            onMainButtonClick()
        }
    }

    /**
     * 主按钮点击：有多个选项时展开或收起，否则直接回调选中的类型
     */
    private fun onMainButtonClick() {
        // With one item, or when only schedules may be added, nothing expands; the type from SingleAddType.firstOf
        // is reported, or 0 when it gives null.
        if (itemCount <= 1 || onlyAddSchedule) {
            val type = SingleAddType.firstOf(showItems) ?: 0
            selectedType = type
            childClick?.onChildItemSelected(type)
        } else {
            // Only GONE counts as closed. A tap while either animation is running finds leftView
            // VISIBLE and starts a close.
            if (findViewById<LinearLayout>(R.id.leftView).visibility == View.GONE) {
                animateOpen()
            } else {
                startCloseAnim()
            }
        }
    }

    /**
     * @param id 控件编号，用于查找 tv/iv 的 id
     * @param type 0 日程 1 目标 2 生日
     */
    private fun bindChildButton(id: Int, type: Int) {
        // For id 3 this looks up the ids named "tv3" and "iv3". Because of the safe calls, a slot
        // whose view is not found is skipped.
        val tvId = ResourceUtils.getResId("tv$id", R.id::class.java)
        val ivId = ResourceUtils.getResId("iv$id", R.id::class.java)
        val data = getButtonInfo(type)
        view?.findViewById<TextView>(tvId)?.text = data.first
        view?.findViewById<ImageView>(ivId)?.apply {
            setImageResource(data.second)
            // A child tap reports its type before the close animation starts. The close runs with
            // withStateColor false, so the status-bar reset comes when it ends.
            setOnClickListener {
                selectedType = type
                childClick?.onChildItemSelected(selectedType)
                startCloseAnim()
            }
        }
    }

    /**
     * Maps a type code to its label and icon resource. Any other code gives an empty label and
     * resource 0.
     */
    private fun getButtonInfo(type: Int): Pair<String, Int> {
        return when (type) {
            2 -> "生日" to R.mipmap.icon_shortcut_add_birthday
            1 -> "目标" to R.mipmap.icon_shortcut_add_target
            0 -> "日程" to R.mipmap.icon_shortcut_add_schedule
            else -> "" to 0
        }
    }

    /**
     * True from the start of the open animation until the end of the close animation, since those
     * are the only places in this class that change leftView's visibility.
     */
    fun isLeftViewShowing(): Boolean {
        return findViewById<LinearLayout>(R.id.leftView).visibility == View.VISIBLE
    }

    /**
     * withStateColor only moves the bg_color_light request: true sends it when closing starts,
     * false sends it when closing ends. Either way it is sent once per call if a listener is set.
     */
    fun startCloseAnim(withStateColor: Boolean = false) {
        //动画关闭的时候：
        val animator =
            ObjectAnimator.ofFloat(findViewById<LinearLayout>(R.id.leftView), "alpha", 1f, 0.5f, 0f)
        val animator1 =
            ObjectAnimator.ofFloat(
                findViewById<LinearLayout>(R.id.leftView),
                "translationX",
                0f,
                130f
            )
        val animator2 =
            ObjectAnimator.ofFloat(findViewById<LinearLayout>(R.id.leftView), "scaleY", 1f, 0f)
        val animator3 =
            ObjectAnimator.ofFloat(findViewById<LinearLayout>(R.id.leftView), "scaleX", 1f, 0f)

        val animator4 = ObjectAnimator.ofFloat(findViewById<View>(R.id.bgView), "alpha", 0.5f, 0f)

        val animator9 = ObjectAnimator.ofFloat(
            findViewById<LinearLayout>(R.id.topView), "alpha", 1f, 0.5f, 0f
        )

        val animator10 = ObjectAnimator.ofFloat(
            findViewById<LinearLayout>(R.id.topView), "translationY", 0f, 150f
        )
        val animator11 = ObjectAnimator.ofFloat(
            findViewById<LinearLayout>(R.id.topView), "scaleY", 1f, 0f
        )
        val animator12 = ObjectAnimator.ofFloat(
            findViewById<LinearLayout>(R.id.topView), "scaleX", 1f, 0f
        )
        val animator5 =
            ObjectAnimator.ofFloat(findViewById<ImageView>(R.id.addClick), "rotation", 90f, 0f)

        val animator6 =
            ObjectAnimator.ofFloat(findViewById<ImageView>(R.id.addClick1), "rotation", 90f, 0f)
        val animator7 =
            ObjectAnimator.ofFloat(findViewById<ImageView>(R.id.addClick), "alpha", 0f, 1f)

        val animator8 =
            ObjectAnimator.ofFloat(findViewById<ImageView>(R.id.addClick1), "alpha", 1f, 0f)
        AnimatorSet().apply {
            // Mirrors animateOpen with every start and end value swapped, all run together over
            // 200 ms.
            play(animator).with(animator5).with(animator1).with(animator9).with(animator10)
                .with(
                    animator2
                ).with(animator11).with(animator3).with(animator12).with(animator4).with(animator6)
                .with(animator7).with(animator8)
            duration = 200
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator?) {}

                override fun onAnimationEnd(animation: Animator?) {
                    // Hiding all three views here is what lets the next main-button tap open the
                    // menu again. topView is hidden even if it was never shown.
                    findViewById<LinearLayout>(R.id.leftView).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.topView).visibility = View.GONE
                    findViewById<View>(R.id.bgView).visibility = View.GONE
                    if (!withStateColor) {//状态栏动画
                        childClick?.onStatusBarColorChange(R.color.bg_color_light)
                    }
                }

                override fun onAnimationCancel(animation: Animator?) {}
                override fun onAnimationStart(animation: Animator?) {
                    if (withStateColor) {//状态栏动画
                        childClick?.onStatusBarColorChange(R.color.bg_color_light)
                    }
                }
            })
            start()
        }
    }
}
