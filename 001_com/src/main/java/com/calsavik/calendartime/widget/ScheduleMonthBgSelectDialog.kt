/*
 * Shows a bottom sheet where the user picks a month background from TagLogoRepository's list of
 * names. The names are split into pages of 18 and shown in a ViewPager2, with one dot per page
 * marking the current page. initView builds the adapter and the dots, and it runs again on
 * configuration changes. The picked value lives in MonthBgPageAdapter; on confirm it is read from
 * there, saved through SpManager and passed to the callback given to show.
 */
package com.calsavik.calendartime.widget

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import com.calsavik.calendartime.TagLogoRepository
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.DialogInputCallback
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ScreenUtils
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.databinding.DialogScheduleMonthBgChooseBinding
import com.calsavik.calendartime.dipToPx
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.ui.schedule.adapter.MonthBgPageAdapter

class ScheduleMonthBgSelectDialog : DialogFragment() {

    private var callback: DialogInputCallback? = null
    private var binding: DialogScheduleMonthBgChooseBinding? = null
    private var adapter: MonthBgPageAdapter? = null
    private var logoBg: String? = null


    private fun initView() {
        // The usable screen width, minus 30dp, is split into six. For example, with a 1080px
        // screen and dp2px(30) returning 90, each item is (1080 - 90) / 6 = 165px wide.
        val itemWidth = ((ScreenUtils.getRealScreenWidth() - ScreenUtils.dp2px(30)) / 6f).toInt()
        //颜色文件名
        val monthScheduleColorFileNames = TagLogoRepository.monthBgColorNames
        //页数
        val totalPages =
            if (monthScheduleColorFileNames.size % 18 == 0) monthScheduleColorFileNames.size / 18 else monthScheduleColorFileNames.size / 18 + 1
        val viewPager = binding?.pageViewPager
        val layoutParams = viewPager?.layoutParams
        layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams?.height = dipToPx(230f)
        viewPager?.layoutParams = layoutParams
        //当前页位置
        var currentPos = 0
        // This finds the page holding the current background. The index is made 1-based and then
        // rounded up to a page number minus one. For example, index 17 gives 18, which is page 0,
        // and index 18 gives 19, which is page 1. A null or unknown logoBg stays on page 0.
        if (monthScheduleColorFileNames.contains(logoBg)) {
            currentPos = monthScheduleColorFileNames.indexOf(logoBg) + 1
            currentPos = if (currentPos % 18 == 0) {
                currentPos / 18 - 1
            } else {
                currentPos / 18
            }
        }

        adapter = MonthBgPageAdapter(
            context = requireContext(),
            pageSize = totalPages,
            data = monthScheduleColorFileNames,
            itemBgWidth = itemWidth,
            logoBg = logoBg ?: "",
            lastPos = currentPos
        )
        viewPager?.adapter = adapter
        viewPager?.setCurrentItem(currentPos, false)

        val llDotsContainer = binding?.dotsLayout
        // Old dots are cleared first because initView runs again from onConfigurationChanged.
        // Without this, each rebuild would append another full set of dots.
        llDotsContainer?.removeAllViews()
        //设置点
        for (i in 0 until totalPages) {
            val dot = View(context)
            val params = LinearLayout.LayoutParams(ScreenUtils.dp2px(4), ScreenUtils.dp2px(4))
            if (i != 0) {
                params.leftMargin = ScreenUtils.dp2px(10)
            }
            dot.layoutParams = params
            if (i == currentPos) {
                dot.background =
                    ColorUtils.getDrawable(ZjzyApplication.getContext(), R.drawable.bg_dots_select)
            } else {
                dot.background =
                    ColorUtils.getDrawable(ZjzyApplication.getContext(), R.drawable.bg_dots_normal)
            }
            llDotsContainer?.addView(dot)
        }

        viewPager?.apply {

            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                    // When a drag begins, the pages on either side of the current one are rebound.
                    // This way they show the adapter's latest state once they scroll into view.
                    // The bounds checks skip neighbours before the first page and past the last
                    // page.
                    if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                        val currentItem = currentItem
                        val pre1 = currentItem - 1
                        val next1 = currentItem + 1

                        if (pre1 >= 0) {
                            adapter?.notifyItemChanged(pre1)
                        }

                        if (adapter!!.itemCount > next1) {
                            adapter?.notifyItemChanged(next1)
                        }
                    }
                }

                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // The dot update runs only when a dot exists for the position. In that case
                    // every dot is reset to normal, and then the one at the selected page is
                    // highlighted.
                    if (llDotsContainer?.childCount ?: 0 > position) {
                        for (i in 0 until totalPages) {
                            llDotsContainer?.getChildAt(i)?.background = ColorUtils.getDrawable(
                                ZjzyApplication.getContext(),
                                R.drawable.bg_dots_normal
                            )
                        }
                        val view = llDotsContainer?.getChildAt(position)
                        view?.background = ColorUtils.getDrawable(
                            ZjzyApplication.getContext(),
                            R.drawable.bg_dots_select
                        )
                    }

                }
            })

        }


    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Dialog_FullScreen)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // This rebuilds the pages with an item width taken from the new screen width, keeping the
        // background picked so far.
        logoBg = adapter?.getSelectedBg()
        initView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dialog?.window?.setWindowAnimations(R.style.dialogAnim)
        val binding = DialogScheduleMonthBgChooseBinding.inflate(inflater, container, false)
        this.binding = binding
        // The initial background comes from the "logobg" argument that show puts into the bundle.
        logoBg = arguments?.getString("logobg")
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()

        binding?.cancelText?.setOnClickListener {
            onCancelClick(it)
        }

        binding?.confirmText?.setOnClickListener {
            onConfirmClick(it)
        }
    }

    fun onCancelClick(view: View) {
        this.dismissAllowingStateLoss()
    }

    /**
     * The dialog is dismissed before the selection is read. A null or blank selection saves
     * nothing and skips the callback. Otherwise the value is stored as the last selected month
     * background and passed to onConfirm with an empty first argument.
     */
    fun onConfirmClick(view: View) {
        this.dismissAllowingStateLoss()
        val dataIcon = adapter?.getSelectedBg()
        if (dataIcon != null && !dataIcon.isBlank()) {
            SpManager.setLastSelectMonthBg(dataIcon)
            callback?.onConfirm("", dataIcon)
        }
    }



    override fun onStart() {
        super.onStart()
        // These window settings are reapplied each time the fragment starts. Together they make
        // the dialog a full-width, content-high sheet on a transparent background, anchored to the
        // bottom of the screen.
        dialog?.setCanceledOnTouchOutside(true)
        val window = dialog?.window // 获取当前Dialog持有的窗口对象。

        // 透明背景
        window?.setBackgroundDrawableResource(android.R.color.transparent)

        // 布局大小
        window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT, // 宽度充满全屏
            WindowManager.LayoutParams.WRAP_CONTENT  // 高度仅包裹内容 (即卡片的高度)
        )

        // 显示在底部
        window?.setGravity(Gravity.BOTTOM)
    }

    companion object {

        /**
         * The callback is stored directly on the new instance, and the background goes into the
         * arguments. The dialog is shown only when the context is a FragmentActivity. Otherwise
         * the instance is returned without being shown.
         */
        fun show(
            context: Context,
            logobg: String,
            callback: DialogInputCallback
        ): ScheduleMonthBgSelectDialog {
            val dialog = ScheduleMonthBgSelectDialog()
            dialog.callback = callback
            val bundle = Bundle()
            bundle.putString("logobg", logobg)
            dialog.arguments = bundle
            if (context is FragmentActivity) {
                dialog.show(context.supportFragmentManager, ScheduleMonthBgSelectDialog::class.java.simpleName)
            }
            return dialog
        }
    }
}
