/*
 * Shows a full-screen dialog with one swipeable page per day, built on a sliding window of dates
 * around the day a month view opened it. onViewCreated reads the start time, fills dateList, loads
 * the DAOs, and only then calls initViews and initTouchDispatch, because the pager adapter hands
 * the current DAO fields and dates to each page fragment it creates. dateList is one list shared
 * by reference with the adapter; rebuildDateList refills it in place whenever paging reaches
 * either end of the window or the user jumps to today. Touches on the root layout close the
 * dialog, hide it while a schedule is dragged out, or report two-finger swipes to a
 * GestureListener. EventBus messages make every known page reload, and MonthViewGuideUtil's
 * showing flag and step decide which guide overlay is laid over the current day's page.
 */
package com.calsavik.calendartime.ui.progress

import android.animation.ObjectAnimator
import android.content.res.Configuration
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.youth.banner.transformer.ScaleInTransformer
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.DownloadManager
import com.calsavik.calendartime.CourseChangeEvent
import com.calsavik.calendartime.DaoProvider
import com.bumptech.glide.load.DataSource
import com.calsavik.calendartime.DatabaseManager
import com.calsavik.calendartime.DateUtils
import com.calsavik.calendartime.DayDetailCallback
import com.bumptech.glide.load.resource.UnitTransformation
import com.calsavik.calendartime.DeviceBrand
import com.calsavik.calendartime.ScheduleDragEvent
import org.greenrobot.eventbus.EventBus
import com.calsavik.calendartime.HolidayFeature
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.calsavik.calendartime.Internationalization
import com.calsavik.calendartime.Logger
import com.calsavik.calendartime.LunarCalendar2
import com.calsavik.calendartime.MonthGuide
import com.calsavik.calendartime.R
import com.calsavik.calendartime.RefreshEvent
import com.calsavik.calendartime.ScheduleEvent
import com.calsavik.calendartime.ScheduleFilter
import com.calsavik.calendartime.SplashDialogManager
import org.greenrobot.eventbus.Subscribe
import com.calsavik.calendartime.SystemCalendarEvent
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.AbTestVipPopup
import com.calsavik.calendartime.UserSessionHelper
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.calsavik.calendartime.VipPopupSource
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.clickWithTrigger
import com.calsavik.calendartime.dipToPx
import com.calsavik.calendartime.dpToPxInt
import com.calsavik.calendartime.getColorInt
import com.calsavik.calendartime.getScreenHeightMetrics
import com.calsavik.calendartime.getScreenWidth
import com.calsavik.calendartime.getStatusBarHeight
import com.calsavik.calendartime.gone
import kotlin.math.roundToInt
import com.calsavik.calendartime.setVisible
import com.calsavik.calendartime.visible
import com.calsavik.calendartime.databinding.DialogMonthviewDayDetailBinding
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.ui.class_schedule.dao.CourseSubDao
import com.calsavik.calendartime.ui.diary.dao.DiaryDao
import com.calsavik.calendartime.ui.diary.model.DiaryContentModel
import com.calsavik.calendartime.ui.progress.fragment.MonthViewDayDetailFragment
import com.calsavik.calendartime.ui.schedule.dao.BirthScheduleDao
import com.calsavik.calendartime.ui.schedule.dao.ScheduleDao
import com.calsavik.calendartime.ui.schedule.dao.UncomingScheduleDao
import com.calsavik.calendartime.ui.schedule.model.BirthScheduleModel
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel
import com.calsavik.calendartime.ui.schedule.model.UncomingScheduleModel
import com.calsavik.calendartime.ui.schedule.utils.CalendarScheduleTouchHelper
import com.calsavik.calendartime.ui.target.dao.TargetCountRecordDao
import com.calsavik.calendartime.ui.target.dao.TargetDao
import com.calsavik.calendartime.ui.target.model.TargetCountRecordModel
import com.calsavik.calendartime.ui.target.model.TargetModel
import com.calsavik.calendartime.ui.target.widget.BottomScheduleCreateDialog
import com.calsavik.calendartime.utils.PayChannelType
import com.calsavik.calendartime.widget.MonthDayDetailFrameLayout
import com.calsavik.calendartime.widget.VipLoginDialog
import java.util.Date
import kotlin.math.abs
import org.greenrobot.eventbus.ThreadMode
import org.joda.time.DateTime

/**
 * Dialog that hosts the day pages. It also acts as the DayDetailCallback for those pages, which
 * report their removal through onFragmentRemoved and read the current day through getSelectedTime.
 * The constructor time is stored in the arguments under "curTime", and onViewCreated reads it back
 * from there.
 */
class MonthViewDayDetailDialog(curTime: Long) : DialogFragment(), DayDetailCallback {

    /**
     * Non-null only from onCreateView until onDestroyView. getBinding and the many binding!! reads
     * throw outside that span.
     */
    private var binding: DialogMonthviewDayDetailBinding? = null

    /**
     * Number of pages the pager reports. dateList holds pageCount + 1 = 101 dates, the current
     * page rests at index 50, and reaching index 0 or 99 re-centres the window.
     */
    private val pageCount = 100

    /**
     * Built in initViews. Its fragments list tracks the page fragments created so far, so that
     * events can refresh them.
     */
    private var adapter: FragmentAdapter? = null
    /**
     * These DAOs are filled by initDaos and passed to each page fragment when it is created.
     * onDestroyView sets all of them back to null except courseSubDao.
     */
    private var scheduleDao: ScheduleDao? = null
    private var uncomingScheduleDao: UncomingScheduleDao? = null
    private var targetDao: TargetDao? = null
    private var birthScheduleDao: BirthScheduleDao? = null
    private var targetCountRecordDao: TargetCountRecordDao? = null
    private var courseSubDao: CourseSubDao? = null
    /**
     * Replaced in onViewCreated by the "curTime" argument. The current clock time is used only
     * when the arguments are missing.
     */
    private var initialTime: Long = System.currentTimeMillis()
    /**
     * The same instance is given to FragmentAdapter, so clearing and refilling it in
     * rebuildDateList changes the adapter's dates directly.
     */
    private var dateList: MutableList<Long> = mutableListOf()
    /**
     * Resolved the first time a page fragment is created, because createFragment reads diaryDao.
     */
    private val diaryDaoLazy = lazy {
        DatabaseManager.getInstance()
            .getDao(DiaryDao::class.java, DiaryContentModel::class.java)
    }

    private val diaryDao: DiaryDao
        get() = diaryDaoLazy.value


    /**
     * Read from SpManager in initViews and passed unchanged to every page fragment.
     */
    private var monthViewFilter: String = ""

    /**
     * Forwarded to UserSessionHelper.canUseVipFeature when the add button is pressed.
     */
    private var loggedIn: Boolean = false
    /**
     * Day of the page now in view. Refresh events use it to mark which fragment is the selected
     * one, the guide uses it to find the page to point at, and getSelectedTime returns it.
     */
    private var selectedDate = initialTime

    /**
     * Split form of the selected day, set by setSelectedDate and given to
     * BottomScheduleCreateDialog.
     */
    private var selectedYear = 0
    private var selectedMonth = 0
    private var selectedDay = 0

    /**
     * Set once a drag moves outside the content area. The next ACTION_UP then dismisses the
     * dialog, except in guide step 3.
     */
    private var touchDismissable = false

    /**
     * Receives the swipe, move, up and drag-start callbacks produced in initTouchDispatch and
     * onTouchHelpClearView.
     */
    private var listener: GestureListener? = null

    /**
     * Kept so that when initViews runs again after a configuration change, the old callback can be
     * unregistered before a new one is added.
     */
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    /**
     * True from a "drag" ScheduleDragEvent until the next ACTION_UP. While it is true, a tap
     * outside the content does not close the dialog.
     */
    private var isDragging = false

    /**
     * When exactly one non-empty key is selected, that key becomes the default tag of a new
     * schedule.
     */
    private var selectedTag: ScheduleFilter = ScheduleFilter()

    /**
     * Also passed to every page fragment, and checked on ACTION_UP to keep the dialog open during
     * guide step 3.
     */
    private var isGuideMode = MonthViewGuideUtil.showing

    init {
        // Read back in onViewCreated as initialTime.
        arguments = Bundle().apply {
            putLong("curTime", curTime)
        }
    }

    /**
     * Needs dateList filled and the DAOs loaded beforehand, since attaching the adapter creates
     * fragments from them. It runs from onViewCreated and again from onConfigurationChanged, so
     * every listener it sets replaces the previous one.
     */
    private fun initViews() {
        // 显示 GIF

        getBinding().apply {
            // 使用 Glide 加载 GIF
            loadGifImage(guideGif, R.mipmap.gif_month_view_guide_gesture)
            loadGifImage(guideGifHand2, R.mipmap.gif_month_view_gudie_hand)
            loadGifImage(guideGif2, R.mipmap.gif_month_view_guide_delete)

            // isGuideMode is read once when the dialog is constructed. Later calls use
            // MonthViewGuideUtil.showing directly for the current state.
            if (isGuideMode) {
                showGuide()
            }

            Internationalization.getImplementation(HolidayFeature::class.java, false)
                .setTodayText(btnTodayTV)

            monthViewFilter = SpManager.getMonthViewFilter()
            // The adapter can only be built while an activity is attached, because
            // FragmentAdapter's constructor takes a FragmentActivity.
            adapter = activity?.let { FragmentAdapter(it, dateList) }
            detailPage.adapter = adapter
            // Index 50 is the centre of the window, which rebuildDateList(initialTime) has just
            // set to initialTime.
            detailPage.setCurrentItem(pageCount / 2, false)
            // ViewPager2 draws its pages in an inner RecyclerView, its first child. With 20dp
            // padding on each side and clipToPadding off, the edges of the neighbouring pages show
            // beside the current one.
            val recyclerView = detailPage.getChildAt(0) as RecyclerView
            val padding = dipToPx(20F)
            recyclerView.setPadding(padding, 0, padding, 0)
            recyclerView.clipToPadding = false
            //禁用RecyclerView的动画
            recyclerView.itemAnimator?.apply {
                // All durations are set to zero so that the notifyDataSetChanged calls made when
                // re-centring swap page content without visible item animations.
                addDuration = 0
                changeDuration = 0
                moveDuration = 0
                removeDuration = 0
                (this as SimpleItemAnimator).supportsChangeAnimations = false
            }

            // Neighbouring pages are scaled by ScaleInTransformer and kept 10dp apart by
            // MarginPageTransformer.
            detailPage.setPageTransformer(
                CompositePageTransformer().apply {
                    addTransformer(ScaleInTransformer())
                    addTransformer(MarginPageTransformer(dipToPx(10F)))
                },
            )
            //预加载
            detailPage.offscreenPageLimit = 3
            // 清理动画状态
            detailPage.clearAnimation()

            // The title shows initialTime even on a configuration change. onConfigurationChanged
            // therefore calls updateTitle(selectedDate) again afterwards.
            updateTitle(initialTime)
            pageChangeCallback?.let { detailPage.unregisterOnPageChangeCallback(it) }
            detailPage.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // At either end the window is rebuilt around the date just reached. Example:
                    // reaching index 99, which is centre + 49 days, rebuilds the list so that this
                    // date sits at index 50, and the pager jumps there without animation, so the
                    // same day stays on screen.
                    if (position == pageCount - 1 || position == 0) {
                        val date = dateList[position]
                        rebuildDateList(date)
                        adapter?.notifyDataSetChanged()
                        detailPage.setCurrentItem(pageCount / 2, false)
                    } else {
                        // Inner pages only update the selected day and the title. The window stays
                        // as it is.
                        val date = dateList[position]
                        selectedDate = date
                        setSelectedDate(date)
                        updateTitle(date)
                    }
                }
            }.also { pageChangeCallback = it })
            btnToday.setOnClickListener {
                // Worked numbers: from page 50 the pager slides to 48, and rebuildDateList(now, 2)
                // then puts today at index 50 - 2 = 48. From any other page it slides to 50, and
                // index 0 puts today at 50.
                var index = 2
                // 已在中间页时先滑动两页，再让今天落在该页
                if (detailPage.currentItem == pageCount / 2) {
                    detailPage.setCurrentItem(pageCount / 2 - 2, true)
                } else {
                    index = 0
                    detailPage.setCurrentItem(pageCount / 2, true)
                }

                // Posted so that the scroll has started before the list is replaced and every page
                // is rebound to the new dates.
                detailPage.post {
                    val date = System.currentTimeMillis()
                    rebuildDateList(date, index)
                    selectedDate = date
                    setSelectedDate(date)
                    updateTitle(date)
                    adapter?.notifyDataSetChanged()
                }
            }
            // Only one of the two add buttons is visible, chosen in onViewCreated by a Samsung
            // check. Both do nothing while the guide is showing, and the other button also logs
            // extra analytics events.
            ivNewDialogSamSung.setOnClickListener {
                if (MonthViewGuideUtil.showing) {
                    return@setOnClickListener
                }
                showBottomCreateDialog()
                Analytics.onEvent("ClickAddScheduleBtn", "月视图单日日程列表弹框")
            }
            ivNewDialog.setOnClickListener {
                if (MonthViewGuideUtil.showing) {
                    return@setOnClickListener
                }
                Analytics.onEvent("clickaddschedule")
                showBottomCreateDialog()
                Analytics.onEvent("ClickAddScheduleBtn", "月视图单日日程列表弹框")
                Analytics.onEvent("grown_attribution_event_monthviewdetailscheduleadd")
            }
        }
    }

    /**
     * Called with VISIBLE when a drag starts and with GONE when a drag leaves the content area or
     * ends. In guide step 3 only the guide overlay changes, and it is hidden while a drag is under
     * way. Otherwise a shown delete area scales up from 0 to 1 over 200ms, but its visibility is
     * not changed during guide step 2.
     */
    private fun setGuideVisibility(visible: Int) {
        if (MonthViewGuideUtil.showing && MonthViewGuideUtil.step == 3) {
            if (visible == View.VISIBLE) {
                setGuideViewVisible(false)
            } else {
                setGuideViewVisible(true)
            }
        } else {
            if (visible == View.VISIBLE) {
                ObjectAnimator.ofFloat(binding!!.scheduleDelLayout, "ScaleX", 0f, 1f)
                    .setDuration(200).start()
                ObjectAnimator.ofFloat(binding!!.scheduleDelLayout, "ScaleY", 0f, 1f)
                    .setDuration(200).start()
                setGuideViewVisible(false)
            } else {
                setGuideViewVisible(true)
            }
            if (!(MonthViewGuideUtil.showing && MonthViewGuideUtil.step == 2)) {
                binding!!.scheduleDelLayout.visibility = visible
            }
        }

    }

    /**
     * Guide step 3. It highlights text2 inside text1 in bold white, sets up the confirm button,
     * and places the guide box and the delete GIF relative to the second item of the page for
     * selectedDate.
     */
    private fun showGuideStep3() {
        // 寻找当前视图以便提取坐标信息
        val currentView = adapter?.fragments?.find { DateUtils.isSameDay(Date(it.date), Date(selectedDate)) }
        val text1 = ZjzyApplication.getContext().getString(R.string.text_month_view_guide_step3_1)
        val text2 = ZjzyApplication.getContext().getString(R.string.text_month_view_guide_step3_2)
        val spannableString = SpannableStringBuilder(text1)
        val startIndex = text1.indexOf(text2)
        val endIndex = startIndex + text2.length
        spannableString.setSpan(
            ForegroundColorSpan(
                ZjzyApplication.getContext().getColorInt(R.color.white)
            ), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            StyleSpan(Typeface.BOLD), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding!!.layoutIknow2.guideText.text = spannableString
        // The dialog closes first. For user type B, the MonthGuide on top of SplashDialogManager
        // is told that step 3 was confirmed and moves to its next guide, and the guide ends here.
        // Other users go on to the step-4 dialog.
        binding!!.layoutIknow2.iKnowButton.clickWithTrigger {
            dismiss()
            //第三步点击知道了跳转到4方框
            if (AbTestVipPopup().getUserType() == PayChannelType.UserType.B) {
                if (SplashDialogManager.INSTANCE.getLastDialog() is MonthGuide) {
                    (SplashDialogManager.INSTANCE.getLastDialog() as MonthGuide).onStepConfirmed(3)
                    (SplashDialogManager.INSTANCE.getLastDialog() as MonthGuide).showNextGuide()
                }
                MonthViewGuideUtil.endGuide()
            } else {
                activity?.let {
                    MonthViewGuideUtil.showFourStepDialog(it) // 显示第四步引导对话框
                }
            }
        }

        // 如果找到了当前视图，设置指示器的位置和大小
        currentView?.getSecondItemView()?.let { view ->
            view.findViewById<TextView>(R.id.tv_schedule_title)?.apply {
                text = ZjzyApplication.getContext().getString(R.string.text_month_view_guide_step2)
                view.requestLayout()
            }
            // 根据日程视图的高度调整引导框的高度
            view.post { adjustGuideHeight(view) }
            // 获取指示器在窗口中的位置
            val location = IntArray(2)
            view.getLocationInWindow(location)
            val y = location[1]

            Logger.debug("MonthViewDayDetailGuide") {
                "statusBarHeight:${context?.let { it.getStatusBarHeight() }}"
            }

            // 设置引导视图的位置
            (binding!!.guideViewBox2.layoutParams as FrameLayout.LayoutParams).apply {

                // The box is placed so that its bottom lies 68dp below the item's top in window
                // coordinates. Example at 3px per dp: y = 600 and box height 200 give 600 - 200 +
                // 204 = 604px.
                topMargin =
                    (y - binding!!.guideViewBox2.height) + dipToPx(68f)
                // 应用layoutParams的属性
                binding!!.guideViewBox2.requestLayout()
            }

            // 设置引导GIF的位置
            (binding!!.guideGif2.layoutParams as FrameLayout.LayoutParams).apply {
                topMargin = y + dipToPx(7f)
                binding!!.guideGif2.visible()
                // The GIF runs from 7dp below the item's top to 80dp below the delete area's y.
                // Example: y = 600, delete area y = 1800 and 80dp = 240px give a height of 1440px.
                binding!!.guideGif2.layoutParams.height =
                    (binding!!.scheduleDelLayout.y - y + dipToPx(80f)).roundToInt()
            }

        }
    }


    /**
     * 根据日程视图的高度调整引导框的高度。
     * @param parentView 提供高度的日程视图
     */
    private fun adjustGuideHeight(parentView: View) {
        binding!!.guideBox2.apply {
            layoutParams.height = parentView.height + dipToPx(10f)
        }
    }

    /**
     * Locks paging, hides the today button and makes the dialog impossible to cancel by outside
     * tap or back. It runs from initViews, after onViewCreated has set both cancel flags to true,
     * so these false values are the ones that apply.
     */
    private fun showGuide() {

        binding!!.detailPage.isUserInputEnabled = false
        binding!!.btnToday.gone()
        dialog?.setCanceledOnTouchOutside(false) // 设置对话框不可以触摸外部取消
        isCancelable = false // 设置对话框不可以返回取消
        // Skipping closes the dialog, reports the current step to MonthGuide for user type B, logs
        // which step was skipped when it is step 2 or 3, and ends the guide.
        binding!!.guideSkip.clickWithTrigger {
            // 跳过引导并关闭弹框
            dismiss()
            if (AbTestVipPopup().getUserType() == PayChannelType.UserType.B) {
                if (SplashDialogManager.INSTANCE.getLastDialog() is MonthGuide) {
                    (SplashDialogManager.INSTANCE.getLastDialog() as MonthGuide).onStepSkipped(MonthViewGuideUtil.step)
                }
            }
            if (MonthViewGuideUtil.step == 2) {
                Analytics.onEvent("SkipMonthViewGuide", "2、拖拽移动日程")
            }
            if (MonthViewGuideUtil.step == 3) {
                Analytics.onEvent("SkipMonthViewGuide", "3、拖拽删除日程")
            }
            MonthViewGuideUtil.endGuide()
        }

        // Step 3 goes through showGuideStep1, which lays out the delete guide. Any other step
        // shows the step-2 overlay and disables the add button.
        if (MonthViewGuideUtil.step == 3) {
            showGuideStep1()
            return
        }

        binding!!.guideView.visible()
        binding!!.ivNewDialog.isEnabled = false
        // 延迟执行显示引导的方法，给视图时间布置
        binding!!.detailPage.postDelayed({ showGuideStep2() }, 0)


    }

    /**
     * Guide step 2. onGuideTouch returns false, so this listener passes each touch on to the
     * pager's normal handling.
     */
    private fun showGuideStep2() {
        binding!!.detailPage.setOnTouchListener { v, event ->
            onGuideTouch(v, event)
        }

        val currentView = adapter?.fragments?.find { DateUtils.isSameDay(Date(it.date), Date(selectedDate)) }
        val text1 = ZjzyApplication.getContext().getString(R.string.text_month_view_guide_1)
        val text3 = ZjzyApplication.getContext().getString(R.string.text_month_view_guide_3)
        val text2 = ZjzyApplication.getContext().getString(R.string.text_month_view_guide_2)
        // text2 is expected to contain both text1 and text3, and each of the two ranges is
        // coloured white and set in bold.
        val spannableString = SpannableStringBuilder(text2)
        val startIndex = text2.indexOf(text1)
        val endIndex = startIndex + text1.length
        spannableString.setSpan(
            ForegroundColorSpan(
                ZjzyApplication.getContext().getColorInt(R.color.white)
            ), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            StyleSpan(Typeface.BOLD), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val startIndex2 = text2.indexOf(text3)
        val endIndex2 = startIndex2 + text3.length
        spannableString.setSpan(
            ForegroundColorSpan(
                ZjzyApplication.getContext().getColorInt(R.color.white)
            ), startIndex2, endIndex2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            StyleSpan(Typeface.BOLD), startIndex2, endIndex2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding!!.layoutIknow.guideText.text = spannableString
        // For user type B, step 2 is reported as confirmed. The dialog then closes and
        // MonthViewGuideUtil.resetStep is called.
        binding!!.layoutIknow.iKnowButton.clickWithTrigger {
            // 月视图引导第二步点击知道了，记录步骤
            if (AbTestVipPopup().getUserType() == PayChannelType.UserType.B) {
                if (SplashDialogManager.INSTANCE.getLastDialog() is MonthGuide) {
                    (SplashDialogManager.INSTANCE.getLastDialog() as MonthGuide).onStepConfirmed(2)
                }
            }
            dismiss()
            MonthViewGuideUtil.resetStep()
        }
        currentView?.getSecondItemView()?.apply {
            // 获取指示器在窗口中的位置
            val location = IntArray(2)
            getLocationInWindow(location)
            val y = location[1]

            // 根据日程视图的高度调整指示器的高度
            binding!!.guideBox1.layoutParams.height = height

            // 设置指示器的位置
            (binding!!.guideViewBox.layoutParams as FrameLayout.LayoutParams).apply {
                // The box's top sits 9dp below the item's top. The GIF's bottom sits 55dp below
                // the item's top, since its topMargin is y minus the GIF height plus 55dp.
                topMargin = y + dipToPx(9f)
            }

            // 设置引导GIF的位置
            (binding!!.guideGif.layoutParams as FrameLayout.LayoutParams).apply {
                topMargin = (y - binding!!.guideGif.height + dipToPx(55f))
                binding!!.guideGif.requestLayout()

            }
            binding!!.guideViewBox.requestLayout()

        }
    }

    private fun onGuideTouch(v: View?, event: MotionEvent?): Boolean {
        return false
    }

    /**
     * Run 500ms after a create dialog opens from a sticker tag with a single selected tag; see
     * showBottomCreateDialog.
     */
    private fun dismissDelayed() {
        dismiss()
    }

    /**
     * Only fills DAOs that are still null, so calling it again after a configuration change keeps
     * the existing instances. Fragments receive whatever values these fields hold when they are
     * created.
     */
    fun initDaos() {
        if (targetDao == null) {
            targetDao = DatabaseManager.getInstance()
                .getDao(TargetDao::class.java, TargetModel::class.java)
        }
        if (scheduleDao == null) {
            scheduleDao = DatabaseManager.getInstance()
                .getDao(ScheduleDao::class.java, ScheduleModel::class.java)
        }
        if (uncomingScheduleDao == null) {
            uncomingScheduleDao = DatabaseManager.getInstance()
                .getDao(UncomingScheduleDao::class.java, UncomingScheduleModel::class.java)
        }
        if (birthScheduleDao == null) {
            birthScheduleDao = DatabaseManager.getInstance()
                .getDao(BirthScheduleDao::class.java, BirthScheduleModel::class.java)
        }
        if (targetCountRecordDao == null) {
            targetCountRecordDao = DatabaseManager.getInstance().getDao(
                TargetCountRecordDao::class.java, TargetCountRecordModel::class.java
            )
        }
        if (courseSubDao == null) {
            courseSubDao = DaoProvider.courseSubDao
        }
    }

    /**
     * Refills dateList with pageCount + 1 consecutive days. curTime lands at index pageCount / 2 -
     * minusDay. For example, with minusDay 0, index 0 is curTime minus 50 days, index 50 is
     * curTime, and index 100 is curTime plus 50 days. Index 100 is never shown, since getItemCount
     * returns pageCount. Known fragments whose dates leave the window are dropped, since their
     * pages go away.
     */
    fun rebuildDateList(curTime: Long, minusDay: Int = 0) {
        dateList.clear()
        // Despite its name, this is the date at index 0. Each following index adds one day.
        val centerDate = DateTime(curTime).minusDays(pageCount / 2 - minusDay)
        for (i in 0..pageCount) {
            dateList.add(centerDate.plusDays(i).millis)
        }
        // The match is on exact millisecond values. A window rebuilt from a different time of day,
        // such as the today button using the current clock, therefore keeps none of the earlier
        // fragments in this list.
        adapter?.fragments?.retainAll { dateList.contains(it.date) }
        adapter?.setDatas(dateList)
    }

    /**
     * rootCopy reports every touch it dispatches to this listener before handling it. startX is
     * kept across calls so that a second finger's down and up positions can be compared.
     */
    fun initTouchDispatch() {
        //手势
        var startX = 0f
        binding!!.rootCopy.setDispatchTouchEvent(object :
            MonthDayDetailFrameLayout.OnDispatchTouchListener {
            override fun onDispatchTouch(event: MotionEvent?, touchY: Int?) {
                when (event?.actionMasked) {
                    MotionEvent.ACTION_POINTER_DOWN -> {
                        startX = event.getX(1)
                    }

                    MotionEvent.ACTION_DOWN -> {
                        // A tap within 20dp of the content's bottom, or anywhere below it, closes
                        // the dialog, as does a tap above the content's top. Example: a bottom of
                        // 1500px at 3px per dp closes on any y greater than 1440. No tap closes it
                        // during a drag or while the guide is showing.
                        if (binding!!.contentView.bottom < event.y + context!!.dpToPxInt(20) || event.y < binding!!.contentView.y) {
                            if (!isDragging) {
                                if (MonthViewGuideUtil.showing) {
                                    return
                                }
                                dismiss()
                            }
                        }
                    }

                    MotionEvent.ACTION_MOVE -> {
                        // Once a dragged schedule leaves the content, the whole layout turns
                        // transparent and the window dim is removed, so the view underneath can
                        // take the drop. After that, every move is passed to the listener.
                        if ((binding!!.contentView.bottom < event.y || event.y < binding!!.contentView.y) && isDragging) {
                            touchDismissable = true
                            if (binding!!.rootCopy.alpha != 0f) {
                                binding!!.rootCopy.alpha = 0f
                                this@MonthViewDayDetailDialog.dialog?.window?.setDimAmount(0f)
                                setGuideVisibility(View.GONE)
                            }
                        }
                        if (binding!!.rootCopy.alpha == 0f) {
                            listener?.onTouchMove(event)
                        }
                    }

                    MotionEvent.ACTION_UP -> {
                        // Outside guide step 3, a drag that left the content closes the dialog on
                        // release. In step 3 the layout and the 0.5 dim are restored instead, so
                        // the guide stays on screen.
                        if (touchDismissable && !(isGuideMode && MonthViewGuideUtil.step == 3)) {
                            dismiss()
                        }
                        if (isGuideMode && MonthViewGuideUtil.step == 3) {
                            binding!!.rootCopy.alpha = 1f
                            this@MonthViewDayDetailDialog.dialog?.window?.setDimAmount(0.5f)
                        }
                        isDragging = false
                        setGuideVisibility(View.GONE)
                        listener?.onTouchUp()
                    }

                    MotionEvent.ACTION_POINTER_UP -> {
                        // A two-finger swipe counts only when the second finger moves more than
                        // 150px sideways. Example: startX 100 and endX 300 give a diff of 200,
                        // which is a right swipe, while endX 200 gives 100 and is ignored.
                        val endX = event.getX(1)
                        val diffX = endX - startX
                        // 移动距离超过一定值，视为一次有效的左右滑动
                        if (abs(diffX) > 150F) {
                            if (diffX > 0) {
                                listener?.onSwipeRight()
                            } else if (diffX < 0) {
                                listener?.onSwipeLeft()
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * Throws if called before onCreateView or after onDestroyView.
     */
    fun getBinding(): DialogMonthviewDayDetailBinding {
        return binding!!
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Dialog_FullScreen)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // EventBus registration here is paired with unregister in onDestroyView, so events only
        // arrive while a binding exists.
        binding = DialogMonthviewDayDetailBinding.inflate(inflater, container, false)
        EventBus.getDefault().register(this)
        return getBinding().root
    }

    fun setSelectedTag(tagId: ScheduleFilter) {
        this.selectedTag = tagId
    }

    /**
     * Sets up the step-3 layout: the second box and the delete area are shown, the first box and
     * GIF are hidden. showGuideStep3 is posted so that it reads guideViewBox2's measured height.
     */
    fun showGuideStep1() {
        binding!!.guideView.visible()
        binding!!.guideViewBox.gone()
        binding!!.guideViewBox2.visible()
        binding!!.scheduleDelLayout.visible()
        binding!!.guideGif.gone()

        // 延迟执行显示引导的方法，给视图时间布置
        binding!!.guideViewBox2.post { showGuideStep3() }
    }

    /**
     * Called by a page fragment so that refresh events stop reaching it.
     */
    override fun onFragmentRemoved(frg: MonthViewDayDetailFragment) {
        adapter?.fragments?.remove(frg)
    }

    /**
     * The order matters. The arguments set the initial day, rebuildDateList and initDaos prepare
     * what the adapter hands to new fragments, and initViews may then override the cancel flags
     * for the guide.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initialTime = arguments?.getLong("curTime") ?: System.currentTimeMillis()
        selectedDate = initialTime
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog?.window?.setWindowAnimations(R.style.monthview_dialog_scale_anim)
        val dialogMonthLayout = getBinding().rootCopy
        val params: ViewGroup.LayoutParams = dialogMonthLayout.layoutParams
        // Height is the screen height, minus the status bar when
        // ZjzyApplication.shouldExcludeStatusBar is true. Width is the screen width.
        params.height =
            if (dialogMonthLayout.context != null) {
                if (ZjzyApplication.shouldExcludeStatusBar()) {
                    dialogMonthLayout.context.getScreenHeightMetrics() - dialogMonthLayout.context.getStatusBarHeight()
                } else {
                    dialogMonthLayout.context.getScreenHeightMetrics()
                }
            } else {
                ViewGroup.LayoutParams.MATCH_PARENT
            }
        params.width =
            if (dialogMonthLayout.context != null) {
                dialogMonthLayout.context.getScreenWidth()
            } else {
                ViewGroup.LayoutParams.MATCH_PARENT
            }
        dialogMonthLayout.layoutParams = params
        // The non-short-circuit or evaluates both the brand check and
        // DownloadManager.isSamsungDevice.
        if ((DeviceBrand.INSTANCE.getBrand() == "samsung") or DownloadManager.isSamsungDevice()) {
            getBinding().ivNewDialogSamSung.visibility = View.VISIBLE
            getBinding().ivNewDialog.visibility = View.GONE
        } else {
            getBinding().ivNewDialog.visibility = View.VISIBLE
            getBinding().ivNewDialogSamSung.visibility = View.GONE
            getBinding().ivNewDialog.restoreLocation(getBinding().ivNewDialog, 9)
        }

        setSelectedDate(initialTime)

        dialog?.setCanceledOnTouchOutside(true) // 设置对话框可以触摸外部取消
        isCancelable = true // 设置对话框可以返回取消
        rebuildDateList(initialTime)
        initDaos()
        initViews()
        initTouchDispatch()
    }

    fun setListener(event: GestureListener) {
        listener = event
    }

    fun setLoggedIn(login: Boolean) {
        loggedIn = login
    }


    /**
     * onSwipeLeft and onSwipeRight come from two-finger swipes, onTouchMove only while the layout
     * is hidden during a drag, onTouchUp on every release, and onDragStart on each "drag"
     * ScheduleDragEvent.
     */
    interface GestureListener {
        fun onSwipeLeft()
        fun onSwipeRight()
        fun onTouchUp()
        fun onTouchMove(event: MotionEvent)
        fun onDragStart()
    }

    /**
     * Writes the formatted date and weekday, plus the lunar date without its leading "农历" when
     * lunar display is enabled. During the guide it returns before changing the today button,
     * which showGuide hid.
     */
    fun updateTitle(posDate: Long) {
        val year = TimeUtils.getYear(posDate)
        val month = TimeUtils.getMonth(posDate)
        val day = TimeUtils.getDayOfMonth(posDate)

        val weekOfDay = TimeUtils.getChineseWeekName(posDate)

        binding!!.tDate.text = "${TimeUtils.formatTime(posDate, ZjzyApplication.getContext().getString(R.string.text_format_time9))} $weekOfDay"
        if (Internationalization.getImplementation(HolidayFeature::class.java, true).isLunarEnabled()) {
            binding!!.lunarDate.text =
                LunarCalendar2.lunarFullText(year, month, day).removePrefix("农历").toString()
        }


        if (MonthViewGuideUtil.showing) {
            return
        }
        if (DateUtils.isSameDay(Date(), Date(posDate))) {
            getBinding().btnToday.visibility = View.INVISIBLE
            getBinding().todayImgTip.visibility = View.VISIBLE
        } else {
            getBinding().btnToday.visibility = View.VISIBLE
            getBinding().todayImgTip.visibility = View.INVISIBLE
            // On a day other than today, the right arrow shows when DateUtils.compareMinutes(now,
            // posDate) is positive, and the left arrow otherwise.
            if (DateUtils.compareMinutes(Date(), Date(posDate)) > 0) {
                getBinding().btnTodayRightImg.visibility = View.VISIBLE
                getBinding().btnTodayLeftImg.visibility = View.GONE

            } else {
                getBinding().btnTodayRightImg.visibility = View.GONE
                getBinding().btnTodayLeftImg.visibility = View.VISIBLE
            }
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ScheduleEvent) {
        when (event.type) {
            "delete", "deleteAll", "addRepeat", "add" -> {
                val pagerAdapter = getBinding().detailPage.adapter as FragmentAdapter
                pagerAdapter.fragments.forEach {
                    it.onSelectedDayChanged(DateUtils.isSameDay(Date(it.date), Date(selectedDate)))
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: RefreshEvent) {
        val pagerAdapter = getBinding().detailPage.adapter as FragmentAdapter
        pagerAdapter.fragments.forEach {
            it.onSelectedDayChanged(DateUtils.isSameDay(Date(it.date), Date(selectedDate)))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun dismissDialog(event: String) {
        if(event == CLOSE_DIALOG_TAG){
            dismiss()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun systemCalendarChange(event: SystemCalendarEvent) {
        val pagerAdapter = getBinding().detailPage.adapter as FragmentAdapter
        pagerAdapter.fragments.forEach {
            it.onSelectedDayChanged(DateUtils.isSameDay(Date(it.date), Date(selectedDate)))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun courseChangeEvent(event: CourseChangeEvent) {
        val pagerAdapter = getBinding().detailPage.adapter as FragmentAdapter
        pagerAdapter.fragments.forEach {
            it.onSelectedDayChanged(DateUtils.isSameDay(Date(it.date), Date(selectedDate)))
        }
    }

    // 方法用于加载GIF图像
    fun loadGifImage(image: ImageView, resourceId: Int) {
        // optionalTransform applies only to WebpDrawable results and keeps them animated. Both
        // listener methods return false, so Glide still sets the result or error on the ImageView
        // itself.
        Glide.with(image).load(resourceId)
            .optionalTransform(WebpDrawable::class.java, WebpDrawableTransformation(UnitTransformation.get()))
            .listener(object : RequestListener<Drawable> {
                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    (resource as? WebpDrawable)?.setLoopCount(WebpDrawable.LOOP_FOREVER)
                    return false
                }

                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    return false
                }
            }).into(image)
    }

    /**
     * Keeps the split fields used by the create dialog in step with a time. selectedDate itself is
     * set by the callers.
     */
    fun setSelectedDate(curTime: Long) {
        selectedYear = TimeUtils.getYear(curTime)
        selectedMonth = TimeUtils.getMonth(curTime)
        selectedDay = TimeUtils.getDayOfMonth(curTime)
    }

    /**
     * Opens the create dialog for the selected day, but only after the VIP check passes. When it
     * fails, VipLoginDialog's static flags are set and nothing is shown.
     */
    fun showBottomCreateDialog(tag: String = "addSchedule_month") {
        val activity = activity ?: return
        if (!UserSessionHelper.canUseVipFeature(
                activity,
                activity.supportFragmentManager,
                VipPopupSource.MONTH_VIEW,
                loggedIn,
                true
            )
        ) {
            VipLoginDialog.permission = VipPopupSource.MONTH_VIEW
            VipLoginDialog.loginPrompted = true
            return
        }
        val scheduleCreateDialog = BottomScheduleCreateDialog(
            activity, selectedYear, selectedMonth, selectedDay
        )
        scheduleCreateDialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_FullScreen)
        BottomScheduleCreateDialog.setSource("月视图页")
        // True only when the filter is not "all" and holds exactly one key that is not empty.
        // Example: keys {"work"} make "work" the default tag, while {"", "work"} or two keys give
        // no default.
        var canCreateTarget = !selectedTag.isAll() && !selectedTag.getSelectedKeys().contains("") && selectedTag.getSelectedKeys().size == 1

        if (canCreateTarget) {
            scheduleCreateDialog.setDefaultTag(selectedTag.getSelectedKeys().first())
        }
        scheduleCreateDialog.show(activity.supportFragmentManager, tag)
        // When the tag contains "sticker" and a default tag was set, this dialog closes 500ms
        // after the create dialog opens.
        if (canCreateTarget && tag.contains("sticker")) {
            ThreadUtils.postDelayed({ dismissDelayed() }, 500)
        }
    }

    /**
     * Hiding the overlay is always allowed. Showing it is allowed only while the guide is showing.
     */
    fun setGuideViewVisible(visible: Boolean) {
        // 非引导模式下不显示引导层
        if (visible && !MonthViewGuideUtil.showing) {
            return
        }
        binding!!.guideView.setVisible(visible)
    }


    /**
     * Re-runs the full view setup for the new screen size. The date window is rebuilt around
     * the current window's centre date, and the previous page index is restored in that window.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Read before the rebuild so the same page can be restored afterwards. It is -1 when there
        // is no binding.
        val index = binding?.detailPage?.currentItem ?: -1
        val dialogMonthLayout = getBinding().rootCopy
        val params: ViewGroup.LayoutParams = dialogMonthLayout.layoutParams
        if (dialogMonthLayout.context != null) {
            params.height = if (ZjzyApplication.shouldExcludeStatusBar()) {
                dialogMonthLayout.context.getScreenHeightMetrics() - dialogMonthLayout.context.getStatusBarHeight()
            } else {
                dialogMonthLayout.context.getScreenHeightMetrics()
            }
            params.width = dialogMonthLayout.context.getScreenWidth()
        } else {
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
        }
        dialogMonthLayout.layoutParams = params

        if ((DeviceBrand.INSTANCE.getBrand() == "samsung") or DownloadManager.isSamsungDevice()) {
            getBinding().ivNewDialogSamSung.visibility = View.VISIBLE
            getBinding().ivNewDialog.visibility = View.GONE
        } else {
            getBinding().ivNewDialog.visibility = View.VISIBLE
            getBinding().ivNewDialogSamSung.visibility = View.GONE
            getBinding().ivNewDialog.restoreLocation(getBinding().ivNewDialog, 9)
        }

        setSelectedDate(selectedDate)
        // The window is rebuilt around the current window's centre, index 50, so each index maps
        // to the same date as before the change.
        rebuildDateList(dateList.getOrNull(pageCount / 2) ?: initialTime)
        initDaos()
        initViews()
        initTouchDispatch()
        // initViews has just moved the pager to index 50, so the saved index is applied after it.
        if(index != -1) binding?.detailPage?.setCurrentItem(index, false)
        // Runs last because initViews titled the page with initialTime.
        updateTitle(selectedDate)
    }
    /**
     * Unregisters from EventBus, drops the DAOs and calls onDestroy on every known fragment
     * directly before the binding is released.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        birthScheduleDao = null
        scheduleDao = null
        uncomingScheduleDao = null
        targetDao = null
        targetCountRecordDao = null
        touchDismissable = false

        adapter?.fragments?.forEach {
            it.onDestroy()
        }
        binding = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    public override fun dismiss() {
        super.dismiss()
    }

    /**
     * A drag start blocks outside-tap dismissal and notifies the listener. When the dragged
     * schedule's systemFlag is -5, it returns before the delete area is shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTouchHelpClearView(event: ScheduleDragEvent) {
        if (event.getType() == "drag") {
            isDragging = true
            listener?.onDragStart()
            if (CalendarScheduleTouchHelper.draggingBean?.scheduleBean?.scheduleModel?.systemFlag == -5) {
                return
            }
            setGuideVisibility(View.VISIBLE)
        }
    }

    /**
     * Lets the page fragments read which day is selected.
     */
    override fun getSelectedTime(): Long {
        return selectedDate
    }

    companion object {
        /**
         * String posted on EventBus to close this dialog; see dismissDialog.
         */
        const val CLOSE_DIALOG_TAG = "closedialog"
    }

    /**
     * Page ids are the date millis, and containsItem checks them against dates. After a rebuild,
     * FragmentStateAdapter therefore keeps only pages whose exact time still appears in the
     * window. getItemCount is pageCount, so the last date, index 100, never gets a page.
     */
    inner class FragmentAdapter(
        activity: FragmentActivity,
        var dates: List<Long>
    ) : FragmentStateAdapter(this@MonthViewDayDetailDialog) {
        /**
         * Every created fragment is appended here. Entries are removed by rebuildDateList's
         * retainAll, onFragmentRemoved and removeFragment.
         */
        var fragments: MutableList<MonthViewDayDetailFragment> = mutableListOf()

        override fun getItemCount(): Int = pageCount

        override fun getItemId(position: Int): Long {
            return dates[position]
        }

        override fun containsItem(itemId: Long): Boolean {
            return dates.contains(itemId)
        }

        /**
         * The DAO and filter values are those held at creation time, so pages created later pick
         * up whatever those fields hold then.
         */
        override fun createFragment(position: Int): MonthViewDayDetailFragment {
            val frg = MonthViewDayDetailFragment(
                position,
                dates[position],
                scheduleDao,
                uncomingScheduleDao,
                targetDao,
                birthScheduleDao,
                targetCountRecordDao,
                diaryDao,
                monthViewFilter,
                this@MonthViewDayDetailDialog,
                courseSubDao,
                isGuideMode
            )
            fragments.add(frg)
            return frg
        }

        /**
         * rebuildDateList passes the same list instance this adapter already holds.
         */
        fun setDatas(dates: List<Long>) {
            this.dates = dates
        }

        /**
         * Creates a fragment, which appends it to fragments, and announces an insert at that
         * position.
         */
        fun insertFragment(position: Int) {
            createFragment(position)
            notifyItemInserted(position)
        }

        /**
         * The position here indexes both the fragments list and the adapter's items.
         */
        fun removeFragment(position: Int) {
            fragments.removeAt(position)
            notifyItemRemoved(position)
        }
    }
}
