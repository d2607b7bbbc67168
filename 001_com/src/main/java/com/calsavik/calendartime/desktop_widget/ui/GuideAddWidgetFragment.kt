/*
 * Shows a screen of home-screen widgets in three size rows and lets the user pin one to the
 * launcher through AppWidgetManager, then confirms with a dialog. onViewCreated registers a
 * broadcast receiver and fills the rows, and setupWidgetList must run first because it assigns
 * appManager. A tap goes from onAddWidgetClick to a background user-info load, then to
 * addWidgetToLauncher on the UI thread. That method applies the limit gate and the
 * shortcut-permission check, then calls requestPinWidget. The launcher callback broadcast and a
 * delayed instance-count check both lead to showAddWidgetDialog, which guards against showing
 * twice.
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
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.os.BuildCompat

import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.AddTipType
import com.calsavik.calendartime.DeviceBrand
import com.calsavik.calendartime.NotificationHelper
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.UserManager
import com.calsavik.calendartime.UserSessionHelper
import com.calsavik.calendartime.VipManager
import com.calsavik.calendartime.WidgetDataManager
import com.calsavik.calendartime.VipPopupSource
import com.calsavik.calendartime.dpToPxInt
import com.calsavik.calendartime.gone
import com.calsavik.calendartime.visible
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.databinding.FragmentGuideAddwidgetBinding
import com.calsavik.calendartime.databinding.ItemGuideWidgetAddBinding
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
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.ui.base.BaseActivity
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.ui.main.MBaseFragment
import com.calsavik.calendartime.ui.mine.NotificationSetFragment
import com.calsavik.calendartime.ui.schedule.bean.AppWidgetBean
import com.calsavik.calendartime.utils.DialogUtils
import com.calsavik.calendartime.utils.LoadingHelper
import com.calsavik.calendartime.utils.SpUtils
import com.calsavik.calendartime.widget.WeightFlowLayout

@StabilityInferred(parameters = 0)
class GuideAddWidgetFragment : MBaseFragment() {
    /**
     * Assigned in setupWidgetList; fillWidgetLayout, requestPinWidget and checkPinnedWidget read
     * it, so calling them before setupWidgetList throws UninitializedPropertyAccessException.
     */
    lateinit var appManager: AppWidgetManager
    var checkState: Int = 0
    private lateinit var binding: FragmentGuideAddwidgetBinding
    private var guideDialog: GuideWidgetDialog? = null
    /**
     * Non-null once registerWidgetReceiver has run, so the null check in onViewCreated stops a
     * recreated view from registering a second receiver while the fragment lives; onDestroy
     * unregisters it.
     */
    private  var widgetReceiver: MyBroadcastReceiver? = null
    private var widgetBeans: MutableSet<com.calsavik.calendartime.ui.schedule.bean.AppWidgetBean> = mutableSetOf()
    private var addItemView: View? = null
    /**
     * Holds the success dialog so showAddWidgetDialog can refuse to stack a second one while it is
     * showing; the dismiss listener resets it to null.
     */
    private var addDialog: Dialog? = null
    /**
     * Written on a background thread in checkAddWidgetPermission and read on the UI thread in
     * addWidgetToLauncher, which runs only after that write through runOnUiThread.
     */
    private var isVip = false
    private var rootView2: View? = null
    /**
     * Instance count of the chosen provider taken just before the pin request; checkPinnedWidget
     * compares against it, e.g. 1 before and 2 after means a widget was placed.
     */
    private var pinnedCountBefore = 0
    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment framework attaches the returned root view
        // itself.
        binding = FragmentGuideAddwidgetBinding.inflate(inflater, container, false)
        rootView2 = binding.root
        return rootView2!!
    }




    /**
     * unregisterReceiver throws when this receiver was never registered with the activity, e.g. if
     * the activity was null at registration; the empty catch lets destruction continue.
     */
    override fun onDestroy() {
        try {
            activity?.unregisterReceiver(widgetReceiver)
        }catch (e:Exception){

        }
        super.onDestroy()
    }
    /**
     * Empties the root and drops the reference so the fragment does not keep the old view tree's
     * children after its view is destroyed.
     */
    override fun onDestroyView() {
        (rootView2 as? ViewGroup)?.removeAllViews()
        rootView2 = null
        super.onDestroyView()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.rightGuideVideo.setOnClickListener { v ->
            showGuideDialog(v)
        }
        if (widgetReceiver == null) registerWidgetReceiver()
        setupWidgetList()

        // Only here is the clearing listener attached, and only to a dialog that already exists at
        // view creation; a dialog created later by showAddWidgetDialog keeps its reference, and
        // the isShowing check then decides.
        addDialog?.setOnDismissListener { dialog -> clearAddDialog(dialog) }

        // 小点提示
        if (SpManager.commonCheckFirst("guideWidgetSet")) {
            binding.dotTipText.visible()
        }

        binding.openSetLayout.setOnClickListener { v ->
            onNotificationSetClick(v)
        }
    }

    override fun onPageResume() {
        super.onPageResume()
        // Runs each time the page resumes, so the status bar is set back to white whenever the
        // user returns to this page.
        resetLoading()
        Analytics.onEvent("HomepageDisplay","小组件首页")
    }

    override fun resetLoading() {
        super.resetLoading()
        val mActivity = mainActivity
        // mainActivity is null when the fragment is not hosted by the main activity; the status
        // bar is then left as it is.
        if (mActivity!=null){
            mActivity.setStatusBarColorResource(R.color.white)
        }
    }

    /**
     * Builds three bean lists, one per grid size, in display order: row1 goes into weightFlow22,
     * row2 into weightFlow42 and row3 into weightFlow44. Each bean pairs a display name, a
     * thumbnail and the provider class used later to build its ComponentName.
     */
    private fun setupWidgetList() {
        val row1Beans = (listOf<AppWidgetBean>(
            ScheduleWidget::class.java.createWCBean(ZjzyApplication.getAppContext().getString(R.string.text_widgetname_schedule_list), R.mipmap.thumb_widget_schedule_1),
            CalendarWidget::class.java.createWCBean(ZjzyApplication.getAppContext().getString(R.string.text_widgetname_month_calendar), R.mipmap.thumb_widget_calendar_2),
            PunchCardProjectWidget::class.java.createWCBean(ZjzyApplication.getAppContext().getString(R.string.text_widgetname_punchcard_2x2), R.mipmap.thumb_widget_project_3),
            PunchCardWidget::class.java.createWCBean(ZjzyApplication.getAppContext().getString(R.string.text_widgetname_punchcard_progress), R.mipmap.thumb_widget_punchcard_status_4),
            LastDayWidget::class.java.createWCBean(ZjzyApplication.getAppContext().getString(R.string.text_widgetname_lastday_2x2), R.mipmap.thumb_widget_countdown_14),
            Pomodoro22Widget::class.java.createWCBean(ZjzyApplication.getAppContext().getString(R.string.text_widgetname_pomodoro_22), R.mipmap.thumb_widget_tomato_s)
        ))

        val row2Beans = (listOf<AppWidgetBean>(
            WeekScheduleWidget::class.java.createWCBean(ZjzyApplication.getAppContext().getString(R.string.text_widgetname_week), R.mipmap.thumb_widget_view_5),
            ScheduleAndCalendarWidget::class.java.createWCBean(ZjzyApplication.getAppContext().getString(R.string.text_widgetname_schedule_calendar), R.mipmap.thumb_widget_schedule_calendar_6),
            Schedule_42_Widget::class.java.createWCBean(ZjzyApplication.getAppContext().getString(R.string.text_widgetname_schedulelist_4x2), R.mipmap.thumb_widget_schedulelong_7),
            ClockRateWidget::class.java.createWCBean(ZjzyApplication.getAppContext().getString(R.string.text_wigetname_punchcard_week_progress), R.mipmap.thumb_widget_week_rate_8),
            PunchCardStatusAndProjectWidget::class.java.createWCBean(ZjzyApplication.getAppContext().getString(R.string.text_widgetname_puncardstate_and_project), R.mipmap.thumb_widget_punchcard_project_9),
            LastDay42Widget::class.java.createWCBean(ZjzyApplication.getAppContext().getString(R.string.text_widgetname_lastday_4x2), R.mipmap.thumb_widget_countdown_13),
            ClassSchedule42Widget::class.java.createWCBean(ZjzyApplication.getAppContext().getString(R.string.text_wigetname_class_4x2), R.mipmap.thumb_widget_week_rate_class_m),
            Pomodoro42Widget::class.java.createWCBean(ZjzyApplication.getAppContext().getString(R.string.text_widgetname_pomodoro_42), R.mipmap.thumb_widget_tomato_m),
        ))

        val row3Beans = (listOf<AppWidgetBean>(
            MonthViewWidget::class.java.createWCBean(ZjzyApplication.getAppContext().getString(R.string.text_widgetname_month), R.mipmap.thumb_widget_monthview_10),
            Schedule_44_Widget::class.java.createWCBean(ZjzyApplication.getAppContext().getString(R.string.text_widgetname_schedule_4x4), R.mipmap.thumb_widget_schedulebig_11),
            LastDay44Widget::class.java.createWCBean(ZjzyApplication.getAppContext().getString(R.string.text_widgetname_lastday_4x4), R.mipmap.thumb_widget_countdown_12),
            ClassSchedule44Widget::class.java.createWCBean(ZjzyApplication.getAppContext().getString(R.string.text_widgetname_class_4x4), R.mipmap.thumb_widget_week_rate_class_l),
            FourQuadrantWidget::class.java.createWCBean(ZjzyApplication.getAppContext().getString(R.string.text_widgetname_four_quadrant), R.mipmap.thumb_widget_quadrant_l),
            Target44Widget::class.java.createWCBean(ZjzyApplication.getAppContext().getString(R.string.text_widgetname_punchcard_project_4x4), R.mipmap.thumb_widget_daka_l)
        ))

        // Must be assigned before the fill calls, because fillWidgetLayout queries appManager for
        // every item.
        appManager = AppWidgetManager.getInstance(requireActivity())
        // Any exception stops the remaining rows silently; a failure while filling row2 leaves
        // row2 partly filled and row3 empty.
        try {
            // 逐组填充到对应的流式宫格里
            fillWidgetLayout(binding.weightFlow22, row1Beans)
            fillWidgetLayout(binding.weightFlow42, row2Beans)
            fillWidgetLayout(binding.weightFlow44, row3Beans)
        } catch (e: Exception) {
        }
    }

    /**
     * 注册广播，监听小组件添加成功
     */
    fun registerWidgetReceiver() {
        // Listens for both actions; the PendingIntent built in requestPinWidget broadcasts
        // "CreateAppWidget" to this package when the launcher reports a successful pin.
        val intentFilter = IntentFilter()
        intentFilter.addAction("CreateAppWidget")
        intentFilter.addAction("CreateAppWidgettemp")
        widgetReceiver = MyBroadcastReceiver()
        // The three-argument registerReceiver overload with an export flag is used only from API
        // 26; older versions use the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            activity?.registerReceiver(widgetReceiver, intentFilter, Context.RECEIVER_EXPORTED);
        } else {
            activity?.registerReceiver(widgetReceiver, intentFilter);
        }
    }

    /**
     * 新手引导弹框
     */
    private fun showGuideDialog(v: View) {
        // With no activity no dialog is created, and the two safe calls after it do nothing.
        guideDialog = activity?.let { GuideWidgetDialog(it) }
        guideDialog?.showWithButtonText(false)
        guideDialog?.setOnDismissListener { dialog -> clearGuideDialog(dialog) }
    }

    private fun clearGuideDialog(dialog: DialogInterface?) {
        guideDialog = null
    }

    private fun clearAddDialog(dialog: DialogInterface?) {
        addDialog = null
    }

    /**
     * Both the receiver and checkPinnedWidget can call this for one pin. The fast-click guard and
     * the isShowing check keep it to a single dialog. Confirming the dialog opens
     * WidgetDataManager's widget dialog with AddTipType.other.
     */
    fun showAddWidgetDialog(msg: String = "") {
        Analytics.onEvent("AddWidgetFromPage","组件列表页")
        // Returns early when LoadingHelper.isFastClick reports this call as a rapid repeat.
        if (LoadingHelper.isFastClick()) return
        if (addDialog != null && addDialog?.isShowing == true) {
            return
        }
        addDialog = DialogUtils.showWidgetAddedDialog(activity, msg, object : DialogUtils.DialogCallback {
            override fun onConfirm(dialog: Dialog) {
                WidgetDataManager.showWidgetDialog(requireActivity(), "添加第一个小组件", AddTipType.other)
            }
        })
    }

    private fun onNotificationSetClick(v: View) {
        // Opens NotificationSetFragment in ContainerActivity with "key" set to "widget", then
        // marks the red-dot tip as seen so it stays hidden on later views.
        val bundle = Bundle()
        bundle.putString("key", "widget")
        ContainerActivity.start(
            activity,
            NotificationSetFragment::class.java, bundle
        )
        SpManager.setKeyNotFirst("guideWidgetSet")
        Analytics.onEvent("widgetrefreshoptimizeclick")
        binding.dotTipText.gone()
    }

    /**
     * The receiving class becomes the bean's className, which callers turn into a ComponentName
     * for AppWidgetManager queries and pin requests.
     */
    private fun Class<*>.createWCBean(name: String, img: Int): AppWidgetBean {
        return AppWidgetBean(
            name,img,this
        )
    }
    override fun uploadUmPageShow() {
        super.uploadUmPageShow()
        Analytics.onEvent("Page_Widget_Show","小组件页-显示")
    }

    /**
     * 广播接受者，监听小组件添加成功
     */
    inner class MyBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            intent?.getStringExtra("aaa")
            try {
                showAddWidgetDialog()
            }catch (e:Exception){

            }
        }
    }

    /**
     * 检查添加返回结果
     */
    private fun checkPinnedWidget(checkState: Int, pinBean: AppWidgetBean) {
        val provider = if (mainActivity != null) ComponentName(mainActivity!!, pinBean.className) else
            null
        // With no main activity the provider is null, and the id list then decides whether the
        // success dialog shows; a list longer than before the request means a new instance of this
        // provider was placed on a home screen.
        val appWidgetIds = appManager.getAppWidgetIds(provider)
        // Example: a count of 0 before the request and 1 now shows the dialog. A permission state
        // of 2 from NotificationHelper shows it even when the count has not grown.
        if (appWidgetIds.size > pinnedCountBefore) {
            showAddWidgetDialog()
        } else if (checkState == 2) {
            showAddWidgetDialog()
        }
    }


    /**
     * Records the current instance count, asks the launcher to pin the provider and schedules
     * checkPinnedWidget. Below API 26 it does nothing, and the v parameter is not read.
     */
    fun requestPinWidget(bean: AppWidgetBean, v: View, checkState: Int) {
        // Setting the package keeps the callback broadcast within this app, so the receiver
        // registered by this fragment gets it.
        val intent = Intent().setPackage(requireActivity().packageName)
        intent.action = "CreateAppWidget"

        // FLAG_MUTABLE on Android 12+ lets the launcher fill the callback intent with the new
        // widget id. FLAG_UPDATE_CURRENT is OR-ed in on every version, so repeated requests with
        // request code 123 update the same PendingIntent.
        val flags = if (BuildCompat.isAtLeastS()) PendingIntent.FLAG_MUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
        val pendingIntent = PendingIntent.getBroadcast(
            context, 123, intent,
            flags or PendingIntent.FLAG_UPDATE_CURRENT
        )
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            pinnedCountBefore = appManager.getAppWidgetIds(ComponentName(requireActivity(), bean.className)).size
            try {
                // Errors from the launcher request are swallowed, and the delayed count check
                // below still runs afterwards.
                appManager.requestPinAppWidget(ComponentName(requireActivity(), bean.className), null, pendingIntent)
            } catch (e: Exception) {
            }
            // The pin callback is not awaited: after 400 ms the provider's instance count is
            // checked, and a dialog is shown if the count grew or the permission state was 2,
            // even when the user has not yet answered the launcher prompt.
            ThreadUtils.postDelayed({ checkPinnedWidget(checkState, bean) }, 400L)
        }
    }

    /**
     * 向流式宫格布局填充一批（一行）的小组件项
     */
    fun fillWidgetLayout(
        layout: WeightFlowLayout,
        rowList: List<AppWidgetBean>,
    ) {
        // Clearing first lets the same layout be filled again without duplicating items.
        layout.removeAllViews()
        rowList.forEach { mItemBean ->
            val itemBinding: ItemGuideWidgetAddBinding = ItemGuideWidgetAddBinding.inflate(layoutInflater)
            val lp = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT)
            itemBinding.root.layoutParams = lp
            activity?.let {
                itemBinding.root.setPadding(it.dpToPxInt(0), 0, it.dpToPxInt(0), 0)
            }
            itemBinding.imgTitle.text = mItemBean.name
            itemBinding.ivImage.setImageResource(mItemBean.img)
            appManager.getAppWidgetIds(
                ComponentName(requireActivity(), mItemBean.className)
            )
            // The listener captures this item's bean, so each tile pins its own provider.
            itemBinding.addLayout.setOnClickListener { view ->
                onAddWidgetClick(mItemBean, itemBinding = itemBinding, view)
            }
            layout.addView(itemBinding.root)
        }
    }

    private fun onAddWidgetClick(
        mItemBean: AppWidgetBean,
        itemBinding: ItemGuideWidgetAddBinding,
        view1: View?,
    ) {
        // On devices whose brand string is "vivo" or "oppo", the click opens the guide dialog by
        // simulating a tap on rightGuideVideo instead of requesting a pin.
        if(DeviceBrand.INSTANCE.getBrand()=="vivo"||DeviceBrand.INSTANCE.getBrand()=="oppo"){
            binding.rightGuideVideo.performClick()
            return
        }
        // The user-info load runs off the main thread; checkAddWidgetPermission hands the result
        // back through runOnUiThread.
        ThreadUtils.runInBackground {
            checkAddWidgetPermission(
                mItemBean,
                itemBinding
            )
        }
    }

    /**
     * 检查添加权限
     *
     */
    private fun checkAddWidgetPermission(
        mItemBean: AppWidgetBean,
        itemBinding: ItemGuideWidgetAddBinding,
    ) {
        // isVip is true whenever loadUserInfo returns a non-null value.
        isVip = UserManager.apiService.loadUserInfo() != null
        // The isAdded check skips the UI step if the fragment was detached while loading, since
        // requireActivity would then throw.
        ThreadUtils.runOnUiThread { if (isAdded) addWidgetToLauncher(mItemBean,itemBinding) }
    }

    private fun addWidgetToLauncher(mItemBean: AppWidgetBean, itemBinding: ItemGuideWidgetAddBinding) {
        // Blocks only when the limit is reached, a popup source exists and canUseVipFeature
        // returns false. Example: theWidgetNum 3 and a limit of 3 give false, so canUseVipFeature
        // decides.
        val limitState = getWidgetLimitState()
        if (!limitState.first && limitState.second != null &&
            !UserSessionHelper.canUseVipFeature(
                requireActivity(),
                childFragmentManager,
                limitState.second!!,
                isVip
            )
        ) {
            return
        }
        // A result of -1 shows the go-to-settings dialog and stops; any other value is passed on
        // to requestPinWidget as checkState, where 2 forces the success dialog.
        val userVisibleHint = NotificationHelper.checkShortcutPermission(activity)
        if (userVisibleHint == -1) {
            AlertDialog.Builder(requireActivity())
                .setTitle(ZjzyApplication.getAppContext().getString(R.string.text_warm_prompt))
                .setMessage(ZjzyApplication.getAppContext().getString(R.string.use_desktop_components)) // 提示信息
                .setPositiveButton(ZjzyApplication.getAppContext().getString(R.string.go_to_settings)) { dialog, _ ->
                    PermissionHelper3.openAppSettings(activity)
                    dialog.dismiss()
                }
                .setNegativeButton(ZjzyApplication.getAppContext().getString(R.string.Cancel)) { dialog, _ ->
                    // 取消按钮的点击事件
                    dialog.dismiss()
                }
                .create()
                .show()
            return
        }
        Analytics.onEvent(
            "choosWidgetsAdd",mItemBean.name
        )
        Analytics.onEvent("grown_attribution_event_widgetadd")
        // On API 26+ the pin is requested only if the launcher supports it, and otherwise nothing
        // happens. Below API 26 the guide dialog opens instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && activity != null) {
            if (appManager.isRequestPinAppWidgetSupported) {
                requestPinWidget(mItemBean, itemBinding.root,userVisibleHint)
            }
        } else {
            if (activity != null) {
                binding.rightGuideVideo.performClick()
            }
        }

    }

    /**
     * Returns (allowed, popup source). If WIDGET_ALL is among the VIP sources, the result is
     * always (true, null). Otherwise the first value is true while the stored widget count is
     * below the configured limit, e.g. 2 against 5 gives true, and the source is WIDGET_ALL.
     */
    fun getWidgetLimitState(): Pair<Boolean, VipPopupSource?> {
        // The cast assumes an Int is stored under "theWidgetNum"; a value of another type makes it
        // throw ClassCastException.
        val theWidgetNum = SpUtils.get("theWidgetNum", 0) as Int
        val klb_widget_num = SpManager.getCommonInt("key_b_widgettest_num")
        return if (!VipManager.getVipSources().contains(VipPopupSource.WIDGET_ALL)) {
            Pair(theWidgetNum<klb_widget_num, VipPopupSource.WIDGET_ALL)
        } else Pair(true,null)
    }

    /**
     * 标记已添加的小组建样式
     */
    fun markWidgetAdded(view: View) {
        // Expects a view from the item layout with addLayout, imgTitle and addState; the !! throws
        // if any is missing. The "added" tag records the marked state on the view.
        val ll_add_layout: LinearLayout = view.findViewById<View>(R.id.addLayout)!! as LinearLayout

        ll_add_layout.background =
            resources.getDrawable(R.drawable.bg_guide_widget_add_nor)
        view.findViewById<TextView>(R.id.imgTitle)!!.setTextColor(
            Color.parseColor(
                "#ffffff"
            )
        )
        view.findViewById<ImageView>(R.id.addState)!!
            .setImageResource(R.mipmap.widget_guide_add_btn_sele)
        ll_add_layout.tag = "added"
    }

    fun onBackPressed() {

    }

}
