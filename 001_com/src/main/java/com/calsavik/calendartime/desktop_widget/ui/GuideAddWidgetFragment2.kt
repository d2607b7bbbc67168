/*
 * Shows a catalogue of home-screen widgets in three flow layouts and lets the user pin any of them
 * through the launcher. Tapping an item first passes through a brand check, then a VIP quota gate,
 * then a shortcut-permission check, and only then reaches the launcher's pin request. Two paths
 * can confirm a new widget. One is the broadcast receiver, which listens for the pin callback. The
 * other is a check run 400 ms later that compares widget counts against `pinnedCountBefore`. Both
 * paths end in `showWidgetDialog`, and that method opens at most one tip dialog at a time.
 */
package com.calsavik.calendartime.desktop_widget.ui

import com.calsavik.calendartime.PermissionHelper3
import android.app.Dialog
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.BuildCompat
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.NotificationHelper
import com.calsavik.calendartime.R
import com.calsavik.calendartime.RomUtils
import com.calsavik.calendartime.StatusBarHelper
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.UserSessionHelper
import com.calsavik.calendartime.VipManager
import com.calsavik.calendartime.VipPopupSource
import com.calsavik.calendartime.ViewUtils
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.databinding.FragmentGuideAddwidgetBinding
import com.calsavik.calendartime.desktop_widget.CalendarWidget
import com.calsavik.calendartime.desktop_widget.ClassSchedule42Widget
import com.calsavik.calendartime.desktop_widget.ClassSchedule44Widget
import com.calsavik.calendartime.desktop_widget.ClockRateWidget
import com.calsavik.calendartime.desktop_widget.FourQuadrantWidget
import com.calsavik.calendartime.desktop_widget.LastDay42Widget
import com.calsavik.calendartime.desktop_widget.LastDay44Widget
import com.calsavik.calendartime.desktop_widget.LastDayWidget
import com.calsavik.calendartime.desktop_widget.MonthViewWidget
import com.calsavik.calendartime.desktop_widget.Pomodoro22Widget
import com.calsavik.calendartime.desktop_widget.Pomodoro42Widget
import com.calsavik.calendartime.desktop_widget.PunchCardProjectWidget
import com.calsavik.calendartime.desktop_widget.PunchCardStatusAndProjectWidget
import com.calsavik.calendartime.desktop_widget.PunchCardWidget
import com.calsavik.calendartime.desktop_widget.ScheduleAndCalendarWidget
import com.calsavik.calendartime.desktop_widget.ScheduleWidget
import com.calsavik.calendartime.desktop_widget.Schedule_42_Widget
import com.calsavik.calendartime.desktop_widget.Schedule_44_Widget
import com.calsavik.calendartime.desktop_widget.Target44Widget
import com.calsavik.calendartime.desktop_widget.WeekScheduleWidget
import com.calsavik.calendartime.desktop_widget.dialog.GuideWidgetDialog
import com.calsavik.calendartime.dpToPxInt
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.ui.base.BaseFragment
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.ui.mine.NotificationSetFragment
import com.calsavik.calendartime.ui.schedule.bean.AppWidgetBean
import com.calsavik.calendartime.utils.DialogUtils
import com.calsavik.calendartime.utils.SpUtils
import com.calsavik.calendartime.widget.WeightFlowLayout

/**
 * Fragment that owns the widget catalogue, the pin-result receiver and the dialogs opened from it;
 * the receiver is registered when the view is created and unregistered only in `onDestroy`.
 */
class GuideAddWidgetFragment2 : BaseFragment() {

    private var _binding: FragmentGuideAddwidgetBinding? = null
    val binding: FragmentGuideAddwidgetBinding
        get() = _binding!!

    var check = 0
    /**
     * Set by `markAdReady` on resume once a user session exists, and never reset to false; it is
     * passed to the VIP gate when an item is tapped.
     */
    private var adReady = false
    private var guideDialog: GuideWidgetDialog? = null//引导widget添加dialog
    /**
     * Assigned in `initWidgetList` before any item exists, so every click path can rely on it
     * being initialised.
     */
    lateinit var appManager: AppWidgetManager
    private var receiver: MyBroadcastReceiver? = null
    /**
     * Number of instances of the tapped widget class that existed just before the pin request;
     * `checkWidgetAdded` compares against it.
     */
    private var pinnedCountBefore = 0
    /**
     * Remembered on each permitted tap so the broadcast receiver, which gets no view of its own,
     * can pass the last tapped item to `showWidgetDialog`.
     */
    private var clickedView: View? = null // 用来标记点击的是哪个view
    private var tipDialog: Dialog? = null

    private
    val selectedBeans = mutableSetOf<AppWidgetBean>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentGuideAddwidgetBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Unregistering is wrapped because it throws if the receiver was never registered, for example
     * when `activity` was null at registration time; such a failure is ignored so
     * `super.onDestroy()` still runs.
     */
    override fun onDestroy() {
        try {
            activity?.unregisterReceiver(receiver)
        } catch (e: Exception) {
        }
        super.onDestroy()
    }

    /**
     * After this, `binding` throws because it force-unwraps `_binding`, so callbacks that arrive
     * late must not touch it.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        Analytics.onEvent(
            "Page_Widget_Show", "小组件页-显示"
        )
        Analytics.onEvent(
            "HomepageDisplay", "小组件首页"
        )

        // Queued rather than run inline, so the session lookup happens after the current UI work.
        ThreadUtils.runOnUiThread {
            markAdReady()
        }

    }

    override fun onViewCreated(
        view: View, savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding.rightGuideVideo.setOnClickListener {
            showGuideDialog(it)
        }
        // Registered before the list is built, so a pin callback can be received as soon as any
        // item is tappable; the null guard inside keeps recreated views from registering it twice.
        registerWidgetReceiver()

        initWidgetList()

        binding.backGuideImage.visibility = View.VISIBLE

        applyTitleColor()
        binding.backGuideImage.setOnClickListener{
            onBackGuideClick(it)
        }


        tipDialog?.setOnDismissListener{ di ->
            clearTipDialog(di)
        }

        // The dot stays visible until `onNotificationSetClick` marks the key as no longer first.
        if (SpManager.commonCheckFirst("guideWidgetSet")) {
            ViewUtils.showView(binding.dotTipText)
        }
        binding.openSetLayout.setOnClickListener{
            onNotificationSetClick(it)
        }

    }

        /**
         * Re-tints the back arrow after the base class applies its title colour, so the arrow
         * keeps the main font colour.
         */
        override fun applyTitleColor() {
                    super.applyTitleColor()
                    ViewUtils.setTintColor(
                        binding.backGuideImage,
                        R.color.a2_font_main
                    )

        }

    /**
     * Sets a light status bar background with dark icons while this page is attached to its
     * container activity.
     */
    override fun attachContainer(containerActivity: ContainerActivity) {
        super.attachContainer(containerActivity)
        setStatusBarColor(R.color.bg_color_light)
        StatusBarHelper.setLightStatusBar(containerActivity)
    }


    /**
     * 初始化widget列表数据
     */
    private fun initWidgetList(){
        // Each bean pairs a display name and a thumbnail with the widget provider class that the
        // launcher is later asked to pin.
        val beans22 = listOf(
            AppWidgetBean(
                ZjzyApplication.app.getString(R.string.text_widgetname_schedule_list),
                R.mipmap.thumb_widget_schedule_1,
                ScheduleWidget::class.java,
            ),
            AppWidgetBean(
                ZjzyApplication.app.getString(R.string.text_widgetname_month_calendar),
                R.mipmap.thumb_widget_calendar_2,
                CalendarWidget::class.java
            ),
            AppWidgetBean(
                ZjzyApplication.app.getString(R.string.text_widgetname_punchcard_2x2),
                R.mipmap.thumb_widget_project_3,
                PunchCardProjectWidget::class.java
            ),
            AppWidgetBean(
                ZjzyApplication.app.getString(R.string.text_widgetname_punchcard_progress),
                R.mipmap.thumb_widget_punchcard_status_4,
                PunchCardWidget::class.java
            ),
            AppWidgetBean(
                ZjzyApplication.app.getString(R.string.text_widgetname_lastday_2x2),
                R.mipmap.thumb_widget_countdown_14,
                LastDayWidget::class.java
            ),
            AppWidgetBean(
                ZjzyApplication.app.getString(R.string.text_widgetname_pomodoro_22),
                R.mipmap.thumb_widget_tomato_s,
                Pomodoro22Widget::class.java
            ),
        )
        val beans42 = listOf(
            AppWidgetBean(
                ZjzyApplication.app.getString(R.string.text_widgetname_week),
                R.mipmap.thumb_widget_view_5,
                WeekScheduleWidget::class.java
            ),
            AppWidgetBean(
                ZjzyApplication.app.getString(R.string.text_widgetname_schedule_calendar),
                R.mipmap.thumb_widget_schedule_calendar_6,
                ScheduleAndCalendarWidget::class.java
            ),
            AppWidgetBean(
                ZjzyApplication.app.getString(R.string.text_widgetname_schedulelist_4x2),
                R.mipmap.thumb_widget_schedulelong_7,
                Schedule_42_Widget::class.java
            ),
            AppWidgetBean(
                ZjzyApplication.app.getString(R.string.text_wigetname_punchcard_week_progress),
                R.mipmap.thumb_widget_week_rate_8,
                ClockRateWidget::class.java,
            ),
            AppWidgetBean(
                ZjzyApplication.app.getString(R.string.text_widgetname_puncardstate_and_project),
                R.mipmap.thumb_widget_punchcard_project_9,
                PunchCardStatusAndProjectWidget::class.java
            ),
            AppWidgetBean(
                ZjzyApplication.app.getString(R.string.text_widgetname_lastday_4x2),
                R.mipmap.thumb_widget_countdown_13,
                LastDay42Widget::class.java
            ),
            AppWidgetBean(
                ZjzyApplication.app.getString(R.string.text_wigetname_class_4x2),
                R.mipmap.thumb_widget_week_rate_class_m,
                ClassSchedule42Widget::class.java
            ),
            AppWidgetBean(
                ZjzyApplication.app.getString(R.string.text_widgetname_pomodoro_42),
                R.mipmap.thumb_widget_tomato_m,
                Pomodoro42Widget::class.java
            ),
        )
        val beans44 = listOf(
            AppWidgetBean(
                ZjzyApplication.app.getString(R.string.text_widgetname_month),
                R.mipmap.thumb_widget_monthview_10,
                MonthViewWidget::class.java
            ),
            AppWidgetBean(
                ZjzyApplication.app.getString(R.string.text_widgetname_schedule_4x4),
                R.mipmap.thumb_widget_schedulebig_11,
                Schedule_44_Widget::class.java,
            ),
            AppWidgetBean(
                ZjzyApplication.app.getString(R.string.text_widgetname_lastday_4x4),
                R.mipmap.thumb_widget_countdown_12,
                LastDay44Widget::class.java,
            ),
            AppWidgetBean(
                ZjzyApplication.app.getString(R.string.text_widgetname_class_4x4),
                R.mipmap.thumb_widget_week_rate_class_l,
                ClassSchedule44Widget::class.java,
            ),
			AppWidgetBean(
                ZjzyApplication.app.getString(R.string.text_widgetname_four_quadrant),
                R.mipmap.thumb_widget_quadrant_l,
                FourQuadrantWidget::class.java
            ),
                        AppWidgetBean(
                ZjzyApplication.app.getString(R.string.text_widgetname_punchcard_project_4x4),
                R.mipmap.thumb_widget_daka_l,
                Target44Widget::class.java
            ),
        )

        // Must be set before the `initLayout` calls below, because both the item clicks and the
        // pin path read `appManager`.
        appManager = AppWidgetManager.getInstance(requireActivity())
        initLayout(binding.weightFlow22, beans22)
        initLayout(binding.weightFlow42, beans42)
        initLayout(binding.weightFlow44, beans44)
    }

    /**
     * Clears the layout first, so calling this again rebuilds the items instead of appending
     * duplicates; each item's `addLayout` click is wired with the whole inflated item view.
     */
    private fun initLayout(layout: WeightFlowLayout, beans: List<AppWidgetBean>) {
        layout.removeAllViews()
        beans.forEach {
            val view = layoutInflater.inflate(R.layout.item_guide_widget_add, null)
            view.layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            activity?.apply {
                view.setPadding(this.dpToPxInt(0), 0, this.dpToPxInt(0), 0)
            }
            val addLayout = view.findViewById<LinearLayout>(R.id.addLayout)!!
            val title = view.findViewById<TextView>(R.id.imgTitle)!!
            val image = view.findViewById<ImageView>(R.id.ivImg)!!
            title.text = it.name
            image.setImageResource(it.img)
            appManager.getAppWidgetIds(ComponentName(requireActivity(), it.className))
            addLayout.setOnClickListener { v -> onWidgetItemClick(view, it, v) }
            layout.addView(view)
        }
    }

    private fun onWidgetItemClick(
        clickedView: View,
        it: AppWidgetBean,
        v: View
    ) {
        // On these two brands the pin flow is skipped entirely; the guide video button is clicked
        // instead, which opens the guide dialog.
        if (RomUtils.getBrand() == "vivo" || RomUtils.getBrand() == "oppo") {
            binding.rightGuideVideo.performClick()
            return
        }
        // Example: with a stored count of 3 and a limit of 3, the pair is (false, WIDGET_ALL), so
        // the VIP gate runs; with a count of 2 the pair is (true, WIDGET_ALL) and the gate is
        // skipped.
        val limit = getWidgetLimitState()
        // A false result from `canUseVipFeature` ends the tap here, so neither `clickedView` nor
        // the pin request is touched.
        if (!limit.first && limit.second != null) {
            if (!UserSessionHelper.instance.canUseVipFeature(
                    requireActivity(),
                    childFragmentManager,
                    limit.second!!,
                    adReady
                )
            ) {
                return
            }
        }
        this.clickedView = clickedView
        // This local `check` shadows the field of the same name; the local value is carried
        // through to `checkWidgetAdded`.
        val check  = NotificationHelper.checkShortcutPermission(activity)
        // A value of -1 stops the flow with a prompt that can open the app settings; nothing is
        // pinned and no analytics are sent.
        if (check == -1) {
            AlertDialog.Builder(requireActivity())
                .setTitle(ZjzyApplication.app.getString(R.string.text_warm_prompt))
                .setMessage(ZjzyApplication.app.getString(R.string.add_functionality_to_desktop))
                .setPositiveButton(ZjzyApplication.app.getString(R.string.go_to_settings)) { dialog, _ ->
                    PermissionHelper3.openAppSettings(activity)
                    dialog.dismiss()
                }
                .setNegativeButton(ZjzyApplication.app.getString(R.string.Cancel)) { dialog, _ ->
                    dialog.dismiss()
                }.create().show()
            return
        }

        Analytics.onEvent(
            "choosWidgetsAdd",
            it.name,
        )
        Analytics.onEvent(
            "grown_attribution_event_widgetadd"
        )

        // Below Android O the launcher pin API does not exist, so the guide dialog is shown
        // instead; on O and later a pin is attempted only when the launcher reports that it
        // supports pinning.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (activity != null) {
                val isRequestPinAppWidgetSupported= appManager.isRequestPinAppWidgetSupported
                if (isRequestPinAppWidgetSupported) {
                    requestPinWidget(it,clickedView,check)
                }
            }
        } else {
            if (activity != null) {
                binding.rightGuideVideo.performClick()
            }
        }
    }

    private fun requestPinWidget(
        it: AppWidgetBean,
        itemView: View,
        check: Int,
    ) {
        // `requestPinWidget` is only reached from `onWidgetItemClick`, after the fragment has been
        // attached to its container.
        val toast = containerActivity!!
        MyBroadcastReceiver()
        // The explicit package and the `CreateAppWidget` action make the launcher's callback reach
        // the receiver that `registerWidgetReceiver` set up.
        val replyIntent = Intent().setPackage(toast.packageName)
        replyIntent.action = "CreateAppWidget"

        // From Android S a PendingIntent must declare its mutability; FLAG_MUTABLE is added there,
        // and FLAG_UPDATE_CURRENT keeps reusing the same request code 123 across taps.
        var flags = PendingIntent.FLAG_UPDATE_CURRENT
        if (BuildCompat.isAtLeastS()) {
            flags = flags or PendingIntent.FLAG_MUTABLE
        }

        val successCallback = PendingIntent.getBroadcast(
            context,
            123,
            replyIntent,flags
        )
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The count is read before the request, so the delayed check can detect a growth from,
            // for example, 1 to 2.
            pinnedCountBefore = appManager.getAppWidgetIds(ComponentName(requireActivity(), it.className)).size
            appManager.requestPinAppWidget(
                ComponentName(
                    requireActivity(), it.className
                ), null, successCallback
            )
            // The widget count is re-read 400 ms after the request; if the launcher is still
            // showing its confirmation at that point, the count has not grown and only the check
            // == 2 path can show a dialog.
            ThreadUtils.postDelayed({
                // The `isAdded` guard skips the check when the fragment was detached during the
                // delay, since `checkWidgetAdded` calls `requireActivity()`.
                if (isAdded) checkWidgetAdded(it, itemView,check)
            },400)
        }
    }

    private fun markWidgetAdded(layout: View) {
        val addLayout = layout.findViewById<LinearLayout>(R.id.addLayout)!!
        val title = layout.findViewById<TextView>(R.id.imgTitle)!!
        val imageView = layout.findViewById<ImageView>(R.id.addState)!!
        addLayout.background = resources.getDrawable(R.drawable.bg_guide_widget_add_nor)
        title.setTextColor(Color.parseColor("#ffffff"))
        imageView.setImageResource(R.mipmap.widget_guide_add_btn_sele)
        layout.findViewById<View>(R.id.addLayout)!!.tag = "added"
    }


    /**
     * 动态注册接收创建小部件事件
     */
    private fun registerWidgetReceiver() {
        // Keeps the receiver to a single registration; `onDestroy` is the only place that
        // unregisters it.
        if (receiver != null) return
        val filter = IntentFilter()
        filter.addAction("CreateAppWidget")//创建桌面小部件
        filter.addAction("CreateAppWidgettemp")//创建桌面小部件
        receiver = MyBroadcastReceiver()
        // From Android O the receiver is registered with RECEIVER_EXPORTED, so the pin callback
        // from the launcher can be delivered to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            activity?.registerReceiver(
                receiver,
                filter,
                Context.RECEIVER_EXPORTED
            )
        } else {
            activity?.registerReceiver(
                receiver,
                filter
            )
        }
    }

    /**
     * 显示添加小组件的引导弹窗
     */
    private fun showGuideDialog(v:View) {
        // A new dialog is created on every click; the dismiss listener drops the reference so the
        // closed dialog is not kept.
        guideDialog = activity?.let { GuideWidgetDialog(it) }
        guideDialog?.showWithButtonText(false)
        guideDialog?.setOnDismissListener{ di ->
            clearGuideDialog(di)
        }

    }

    private fun clearGuideDialog(di: DialogInterface) {
        guideDialog = null
    }

    private fun onBackGuideClick(v: View){
        finishPage()
     }

    private fun clearTipDialog(di: DialogInterface) {
        tipDialog = null
    }

    /**
     * Opens the notification settings page with key "widget", marks the first-visit flag as seen,
     * and hides the red dot shown in `onViewCreated`.
     */
    private fun onNotificationSetClick(v: View) {
        val bundle = Bundle()
        bundle.putString("key", "widget")
        ContainerActivity.start(activity, NotificationSetFragment::class.java, bundle)
        SpManager.setKeyNotFirst("guideWidgetSet")
        Analytics.onEvent("widgetrefreshoptimizeclick")
        ViewUtils.hideView(binding.dotTipText)
    }

    private fun checkWidgetAdded(
        bean: AppWidgetBean,
        layout: View,
        check: Int,
    ) {
        // Counts every instance of this widget class on the home screen; the dialog opens only
        // when there are more than before the request.
        val count = appManager.getAppWidgetIds(ComponentName(requireActivity(), bean.className)).size
        // Example: before = 1 and count = 2 shows the dialog for the tapped item; with count still
        // 1, the dialog shows only when the permission check returned 2.
        if (count > pinnedCountBefore) {
            showWidgetDialog(view = layout)
        }else if (check==2) {
            showWidgetDialog("", null)
        }

    }

    private fun markAdReady() {
        // A missing session leaves `adReady` unchanged rather than resetting it.
        if (UserSessionHelper.getUserInfo() != null) {
            adReady = true
        }
    }

    /**
     * Returns a pair of a flag saying the tap may proceed without a VIP check and the popup source
     * to use when it may not.
     */
    private fun getWidgetLimitState(): Pair<Boolean, VipPopupSource?> {
        // The value stored under "theWidgetNum" is a count (default 0), despite the local's name,
        // and it is compared against the configured limit.
        val allowed = SpUtils.get("theWidgetNum", 0) as Int
        val limit = SpManager.getCommonInt("key_b_widgettest_num")
        val open = VipManager.getVipSources().contains(
            VipPopupSource.WIDGET_ALL
        )
        // When the VIP sources already include WIDGET_ALL, there is no quota: (true, null) always
        // skips the gate.
        return if (!open){
            Pair(allowed<limit, VipPopupSource.WIDGET_ALL)
        }else{
            Pair(true, null)
        }
    }

     /**
      * Both the delayed count check and the broadcast receiver call this, so it may be called
      * twice for a single pin.
      */
     fun showWidgetDialog(
        from: String = "",  // 显示widget弹窗（用于widget添加成功时的引导）
                view: View?,) {
        Analytics.onEvent("AddWidgetFromPage", "组件列表页")
            // This guard makes a second call a no-op while the first dialog is still open, which
            // avoids stacked tip dialogs.
            if (tipDialog !=null && tipDialog?.isShowing == true){
                return
            }
         // The returned dialog is stored so the showing check above works; its confirm callback
         // does nothing.
         tipDialog =  DialogUtils.showWidgetAddedDialog(activity, from, object : DialogUtils.DialogCallback {
                override fun onConfirm(dialog: Dialog) {

                }

            })


    }

    /**
     * 接收创建应用小部件事件
     */
    inner class MyBroadcastReceiver : BroadcastReceiver() {
        /**
         * Fires for either registered action and only depends on `clickedView` being set by the
         * last permitted tap.
         */
        override fun onReceive(context: Context?, intent: Intent?) {
            val extra = intent?.getStringExtra("aaa");
            try {
                // Errors while showing the dialog, for example after the fragment has lost its
                // activity, are swallowed so the broadcast never crashes the app.
                showWidgetDialog(view =clickedView)
            } catch (e: Exception) {
            }
        }
    }


}
