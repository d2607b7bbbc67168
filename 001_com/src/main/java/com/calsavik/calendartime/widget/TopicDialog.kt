/*
 * Shows a full-width, bottom-anchored dialog with a looping carousel of four theme images and a
 * row of dots that follows the current page. onCreate inflates the binding, sets up the window,
 * wires the close and set-theme actions and builds the carousel. showDialog calls show first, so
 * onCreate has run before auto-play starts; dismiss stops auto-play. While the dialog is started,
 * an orientation listener rebuilds the carousel whenever the configuration orientation code
 * differs from the stored one. The callback gets true on close and false after the theme screen is
 * opened.
 */
package com.calsavik.calendartime.widget

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.OrientationEventListener
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatDialog
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.TopicBannerAdapter
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.DimenUtils
import com.calsavik.calendartime.R
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.databinding.DialogTopicBinding
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.ui.mine.AppThemeFragment
import com.calsavik.calendartime.widget.banner.DotIndicatorView
import com.calsavik.calendartime.widget.banner.ZjScaleInTransformer

class TopicDialog : AppCompatDialog {
    var activity: Activity
    val onClickListener: (Boolean)->Unit  //true为关闭，false为去设置主题
    private var orientationListener: OrientationEventListener? = null
    /**
     * Because this starts at 0, the first sensor callback that finds a portrait or landscape
     * configuration rebuilds the carousel once, even when the device has not rotated.
     */
    var orientation = 0 //1为竖屏，2为横屏，0为未初始化
    /**
     * Maps the configuration orientation onto the 0/1/2 codes of orientation; undefined or square
     * configurations give 0, which never triggers a rebuild from 0.
     */
    private fun getOrientationType(context: Context): Int {
        return when (context.resources.configuration.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> 2
            Configuration.ORIENTATION_PORTRAIT -> 1
            else -> 0
        }
    }

    // 轮播图片数据
    val mList: ArrayList<Int> =
        arrayListOf(
            R.mipmap.guide_theme_cartoon1,
            R.mipmap.guide_theme_cartoon2,
            R.mipmap.guide_theme_cartoon3,
            R.mipmap.guide_theme_cartoon4
        )

    /**
     * Holds the highlighted dot's index, from 0 up to the real count, not the raw pager position.
     */
    var pageIndex = 0 //滚动到的第几位
    /**
     * Both colours are read once, when the dialog is built: themeColor marks the selected dot and
     * dividerColor marks all the other dots.
     */
    private var themeColor = ColorUtils.getColor(ZjzyApplication.getContext(),R.color.a1_theme_main)
    private var dividerColor = ColorUtils.getColor(ZjzyApplication.getContext(),R.color.b6_bg_schedule_view_divider)
    private lateinit var binding: DialogTopicBinding
    /**
     * Kept so that a rebuild can detach the previous listener before it adds a new one.
     */
    private var pageChangeListener: androidx.viewpager.widget.ViewPager.OnPageChangeListener? = null

    constructor(activity: Activity, onClickListener: (Boolean)->Unit) : super(activity, R.style.Dialog_FullScreen) {
        this.activity = activity
        this.onClickListener = onClickListener
    }

    /**
     * Needs onCreate to have run, since binding is only assigned there.
     */
    override fun dismiss() {
        binding.topicBanner.stopAutoPlay()
        super.dismiss()
    }

    //设置轮播
    private fun setupViewPager() {
        val adapter = TopicBannerAdapter(activity, mList)
        // The limit equals the image count (4), so up to four pages on each side stay laid out,
        // including the neighbours that show through the negative margin.
        binding.topicBanner.setOffscreenPageLimit(mList.size)
        binding.topicBanner.setScrollerDuration(400)
        binding.topicBanner.setCutDownTime(2000)
        binding.topicBanner.setAdapter(adapter)

        //通过设置负数的pageMargin让两边的pager露出来
        val offsetPx: Int = DimenUtils.getScreenWidth(activity) - DimenUtils.dipToPxFloat(235f).toInt()
        binding.topicBanner.pageMargin = -offsetPx + DimenUtils.dipToPxFloat(25f).toInt()
        // false keeps the normal drawing order of the pages while the scale transformer runs.
        binding.topicBanner.setPageTransformer(false, ZjScaleInTransformer())

        // Starts far from position 0, without animation, so the user can swipe back as well; with
        // four images, 200 % 4 is 0, which matches the first dot highlighted by addIndicators. No
        // listener is attached yet, so this jump does not fire onPageSelected.
        binding.topicBanner.setCurrentItem(200, false)

        addIndicators(adapter)
        // Without this removal, every orientation rebuild would stack another listener, and each
        // page change would then recolour the dots more than once.
        pageChangeListener?.let { binding.topicBanner.removeOnPageChangeListener(it) }
        pageChangeListener = object : androidx.viewpager.widget.ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                (binding.indicator.getChildAt(pageIndex) as DotIndicatorView).setDrawable(
                    ColorDrawable(
                        dividerColor
                    )
                )
                // Example: with a real count of 4, position 205 gives 205 % 4 = 1, the second dot.
                pageIndex = position % adapter.getRealCount()
                (binding.indicator.getChildAt(pageIndex) as DotIndicatorView).setDrawable(
                    ColorDrawable(
                        themeColor
                    )
                )
            }
        }
        binding.topicBanner.addOnPageChangeListener(pageChangeListener!!)
    }

    /**
     * Rebuilds the dots from scratch; clearing first keeps repeat calls from adding duplicate
     * dots. Each dot is 6 dp square with 10 dp on both sides, and only the first dot starts in
     * themeColor.
     */
    private fun addIndicators(adapter: TopicBannerAdapter) {
        binding.indicator.removeAllViews()
        val count = adapter.getRealCount()
        for (i in 0 until count) {
            val indicator: DotIndicatorView = DotIndicatorView(activity)
            val params =
                LinearLayout.LayoutParams(DimenUtils.dpToPxInt(6f), DimenUtils.dpToPxInt(6f))
            indicator.setShape(0)
            params.rightMargin = DimenUtils.dpToPxInt(10f)
            params.leftMargin = params.rightMargin
            indicator.setLayoutParams(params)
            if (i == 0) {
                indicator.setDrawable(ColorDrawable(themeColor))
            } else {
                indicator.setDrawable(
                    ColorDrawable(
                        dividerColor
                    )
                )
            }
            binding.indicator.addView(indicator)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogTopicBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.attributes?.gravity = Gravity.BOTTOM
        window?.setWindowAnimations(R.style.vip_dialogAnim)
        // With back press and outside touches disabled, only the root view, the close icon and the
        // set-theme button close the dialog.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        // A tap on the root counts as a close: it logs the close event and calls the callback with
        // true.
        binding.root.setOnClickListener {
            dismiss()
            Analytics.onEvent("ThemeStyleGuide", "关闭")
            onClickListener(true)
        }

        binding.ivClose.setOnClickListener {
            dismiss()
            Analytics.onEvent("ThemeStyleGuide", "关闭")
            onClickListener(true)
        }
        binding.tvSetTopic.setOnClickListener {
            // The setupthemes event is logged only when commonCheckFirst returns true, and the key
            // is marked in that same branch.
            if(SpManager.commonCheckFirst("setupthemes")){
                SpManager.setKeyNotFirst("setupthemes")
                Analytics.onEvent("setupthemes")
            }
            // The theme screen is started before the dialog dismisses, and the callback then gets
            // false.
            ContainerActivity.startFragment(activity,AppThemeFragment::class.java,null)
            dismiss()
            Analytics.onEvent("ThemeStyleGuide", "设置主题")
            onClickListener(false)
        }
        setupViewPager()
    }

    override fun onStart() {
        super.onStart()
        // A new listener is made on each start; it checks the configuration orientation and
        // ignores the raw sensor angle.
        orientationListener = object : OrientationEventListener(context) {
            override fun onOrientationChanged(orientation: Int) {
                val type = getOrientationType(context)
                if (this@TopicDialog.orientation != type) {
                    setupViewPager()
                    this@TopicDialog.orientation = type
                }
            }
        }
        // Without a usable sensor the listener stays disabled, so the carousel is not rebuilt on
        // rotation.
        if ((orientationListener!! as OrientationEventListener).canDetectOrientation()) {
            orientationListener?.enable()
        }
    }

    override fun onStop() {
        super.onStop()
        orientationListener?.disable()
    }

    fun showDialog() {
        show()
        binding.topicBanner.startAutoPlay()
    }
}
