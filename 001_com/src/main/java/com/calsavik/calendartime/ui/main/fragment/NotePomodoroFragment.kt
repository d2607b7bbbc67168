/*
 * Runs a pomodoro focus timer screen whose timer, drawer and dialogs live in PomodoroKeepTimeView,
 * and forwards lifecycle calls, back presses, activity results and new intents to that view.
 * onViewCreated registers the fragment on EventBus, and onDestroy unregisters it. On the main
 * thread it reacts to drawer toggles, skin, login, start and pomodoro add/edit/delete events.
 * After the view is created it adds a side bar child fragment into the drawer and, 500 ms later,
 * acts on the "type" argument.
 */
package com.calsavik.calendartime.ui.main.fragment

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.EventType
import com.calsavik.calendartime.LoginSuccessEvent
import com.calsavik.calendartime.PomodoroEvent
import com.calsavik.calendartime.PomodoroManager
import com.calsavik.calendartime.PomodoroSwitchEvent
import com.calsavik.calendartime.R
import com.calsavik.calendartime.SkinChangeEvent
import com.calsavik.calendartime.PomodoroStartEvent
import com.calsavik.calendartime.StatusBarHelper
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.AddTipType
import com.calsavik.calendartime.WidgetDataManager
import com.calsavik.calendartime.app.ZjzyApplication
import org.greenrobot.eventbus.EventBus
import com.calsavik.calendartime.ui.base.BaseFragment
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.ui.pomodoro.PomodoroKeepTimeView
import com.calsavik.calendartime.ui.pomodoro.PomodoroSideBarFragment
import com.calsavik.calendartime.ui.pomodoro.PomodoroStatisticalFragment
import com.calsavik.calendartime.utils.ActivityStateUtil
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NotePomodoroFragment : BaseFragment() {

    /**
     * Filled by the view through the setResultLauncher callback and run when the launcher returns;
     * while null, a returned result triggers nothing here.
     */
    private var pendingAction: (() -> Unit)? = null
    lateinit var mRootView: PomodoroKeepTimeView
    val sideBarFragment = PomodoroSideBarFragment()

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the fragment is created.
     */
    val launcher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            pendingAction?.invoke()
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Assigned only here, yet every other lifecycle method and event handler reads it, so they
        // all rely on onCreateView having run first.
        mRootView =
            PomodoroKeepTimeView(requireContext(), container)
        return mRootView.createView(false)
    }

    override fun attachContainer(containerActivity: ContainerActivity) {
        super.attachContainer(containerActivity)
        StatusBarHelper.setStatusBarTransparent(containerActivity)
        this.containerActivity?.setStatusBarColor(
            ColorUtils.getColor(
                containerActivity,
                R.color.b26
            ),
            false
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        mRootView.release()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onViewCreated can run again when the view is re-created without the fragment being
        // destroyed, and EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        mRootView.initTimer(arguments, savedInstanceState, false)
        mRootView.initListener()
        // The view keeps the launcher and hands back the action to run once the launched activity
        // returns, replacing any earlier one.
        mRootView.setResultLauncher(launcher) {
            pendingAction = it
        }

        // Committed synchronously so the side bar exists before the delayed launch handling or a
        // drawer toggle runs; state loss is tolerated. The side bar is added only on the first view
        // creation and stays added across later ones.
        if (!sideBarFragment.isAdded) childFragmentManager.beginTransaction()
            .add(
                R.id.pomodorDrawContent,
                sideBarFragment
            )
            .show(sideBarFragment)
            .commitNowAllowingStateLoss()

        // 延迟处理启动类型
        ThreadUtils.postDelayed({
            // The fragment may be detached or destroyed during the 500 ms delay, so the launch
            // type is handled only if it is still alive.
            if (ActivityStateUtil.isFragmentAlive(this))
                handleLaunchType()
        }, 500)

    }


    /**
     * "add" asks the view to add a pomodoro, and "tongji" opens the statistics page for the id
     * given in the arguments; any other type, or no arguments, does nothing.
     */
    fun handleLaunchType() {
        val type = arguments?.getString("type")
        when (type) {
            "add" -> {
                // While the timer is running the add request is dropped and the statistics branch
                // below is not reached.
                if (mRootView.isTiming()) {
                    return
                } else {
                    mRootView.addPomodoro()
                }
            }
        }
        if (type == "tongji") {
            // Bundle.getLong gives 0 for a missing key, so the `?: 0` fallback only matters when
            // arguments are null; either way the statistics page gets id 0.
            var openStatisticsId = arguments?.getLong("openStatisticsId")
            val bundle = Bundle().apply {
                putLong("key_pomodoro_statistical_id", openStatisticsId ?: 0)
            }
            ContainerActivity.startFragment(
                containerActivity,
                PomodoroStatisticalFragment::class.java,
                bundle
            )
        }


    }


    fun onNewIntent(intent: Intent?) {
        mRootView.handleNewIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        Analytics.onEvent(
            "Page_Focus_Show",
            "专注页-显示"
        )
        Analytics.onEvent(
            "HomepageDisplay",
            "番茄钟首页"
        )

        mRootView.onResume()
    }


    override fun onPause() {
        super.onPause()
        mRootView.onPause()
    }

    override fun onPageResumed() {
        super.onPageResumed()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mRootView.saveInstanceState(outState)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun pomodoroSwitchOperate(event: PomodoroSwitchEvent) {
        if (event.tag != "NotePomodoro") {
            return
        }
        // Opens the left drawer when it is known to be closed; when it is open, or the binding or
        // drawer is null, the else branch runs, and a null drawer makes it a no-op.
        if (mRootView.getBinding()?.drawerLayout?.isDrawerOpen(Gravity.LEFT) == false) {
            mRootView.getBinding()?.drawerLayout?.openDrawer(Gravity.LEFT)
        } else {
            mRootView.getBinding()?.drawerLayout?.closeDrawer(Gravity.LEFT)
        }
    }

    override fun onBackPressed() {

        mRootView.onBackPressed()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        mRootView.handleActivityResult(requestCode, resultCode, data)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun changeSkin(event: SkinChangeEvent) {
        mRootView.updateThemeColors()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginSuccess(event: LoginSuccessEvent) {
        mRootView.onLoginSuccess()
    }

    override fun applyTitleColor() {
        super.applyTitleColor()
        mRootView.updateThemeColors()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun startPomodoroOnList(event: PomodoroStartEvent) {
        mRootView.startPomodoro(
            event.scheduleId,
            event.title,
            isStop = false,
            event.duration
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updatePomodoro(event: PomodoroEvent) {
        // The widget tip dialog is offered for every PomodoroEvent while an activity is attached,
        // with isFirstAdd passed through, before the type is checked.
        activity?. let {
            val startAndFinishTip = ZjzyApplication.getInstance().getString(R.string.text_add_first_pomodoro)
            WidgetDataManager.showWidgetDialog(
                it, startAndFinishTip,
                AddTipType.zhuanZhu, event.isFirstAdd)

        }

        val eventType = event.type
        if (eventType == EventType.DELETE) {
            //如果是当前待添加的添加删除了
            val eventId = event.addTime
            // Only deleting the record currently waiting to be added, matched by its add time,
            // clears the shared controller, moves pendingAddTime off that value and resets the
            // timer.
            if (eventId == PomodoroManager.pendingAddTime) {
                //清空缓存数据
                PomodoroManager.setPomodoroController(null)
                PomodoroManager.pendingAddTime = 1
                mRootView.resetTimer()
            }
        }


        // An edit coming from "editPage" makes the edited record the pending one, so the timer is
        // reset to pick it up.
        if (event.type == EventType.EDIT && event.from == "editPage") {
            //当前待添加的
            PomodoroManager.pendingAddTime = event.addTime
            mRootView.resetTimer()
        }
    }


}
