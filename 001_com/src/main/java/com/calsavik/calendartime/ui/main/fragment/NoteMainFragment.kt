/*
 * Hosts a four-page ViewPager2 of tabs with user swiping turned off, so the page changes only when
 * this code calls setCurrentItem. initData builds the adapter and saves each selected tab's name
 * through SpManager. It then restores the saved tab. Pause, resume and hide calls are passed on to
 * every child page that is an MBaseFragment. The EventBus subscribers, the float button and the
 * public jump methods all work on page 0 by casting the adapter's first fragment to
 * ScheduleMainFragment.
 */
package com.calsavik.calendartime.ui.main.fragment

import android.animation.AnimatorSet
import android.content.Context
import android.os.Bundle
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import org.greenrobot.eventbus.EventBus
import com.calsavik.calendartime.EventMessage
import com.calsavik.calendartime.R
import org.greenrobot.eventbus.Subscribe
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.CreateScheduleEvent
import com.calsavik.calendartime.TabSwitchListener
import com.calsavik.calendartime.WidgetOperateEvent
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.ui.main.MBaseFragment
import com.calsavik.calendartime.ui.main.adapter.NoteMainAdapter
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel
import com.calsavik.calendartime.ui.schedule.model.UncomingScheduleModel
import android.widget.FrameLayout
import android.widget.TextView
import com.calsavik.calendartime.widget.MoveFloatButton
import org.greenrobot.eventbus.ThreadMode

class NoteMainFragment : MBaseFragment(), TabSwitchListener {
    // The views of fragment_main_note (they were Kotlin synthetics).
    private val mVpContent get() = requireView().findViewById<ViewPager2>(R.id.mVpContent)
    private val floatingTarget get() = requireView().findViewById<MoveFloatButton>(R.id.floatingTarget)
    private val animLayout get() = requireView().findViewById<FrameLayout>(R.id.animLayout)
    private val animView1 get() = requireView().findViewById<TextView>(R.id.animView1)
    private val animView2 get() = requireView().findViewById<TextView>(R.id.animView2)

    companion object {
        /**
         * tab键名
         */
        val mTabName = arrayListOf("schedule", "birthday", "diary", "pomodoro")
    }

    //adapter
    lateinit var mAdapter: NoteMainAdapter

    private var floatAnimator: AnimatorSet? = null
    private var pulseAnimator: AnimatorSet? = null


    var vibrator: Vibrator? = null
    /**
     * Gets the system vibrator from the application context on the first call only, then vibrates
     * for 10 ms. If the service is missing, the field stays null and nothing happens.
     */
    fun vibrate(){
        if (vibrator == null) {
            vibrator =  ZjzyApplication.getContext().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
        }
        vibrator?.apply {
            vibrate(10)
        }


    }





    /**
     * This key is shared by onFloatClick and onMessageEvent, so whichever runs first hides the
     * hint and marks it as seen.
     */
    private val firstRunKey = "add_schedule_click_add"


  /**
   * An unknown name falls back to page 0. For example, "diary" gives 2, while "calendar" gives -1
   * and then 0. The analytics label is picked from that corrected index.
   */
  override fun selectTab(tabName: String) {
      var type=mTabName.indexOf(tabName)
       if(type==-1){
           type=0
       }
      Analytics.onEvent("选择切换首页",when(type){
          0-> "日程"
          1-> "生日"
          2-> "日记"
          3-> "番茄钟"
          else-> ""
      })
        mVpContent!!.setCurrentItem(type, false)

    }

    //初始化
    fun initData() {


        floatingTarget.setAnimViews(
                animLayout,
                animView1,
                animView2

        ).restoreLocation(floatingTarget, 0)
        floatingTarget!!.setOnClickListener { onFloatClick(it) }


        // mAdapter must be assigned here before any lifecycle forwarding that reads it. Only
        // onPageHide checks whether it is initialized.
        mAdapter = NoteMainAdapter(this)
        mVpContent!!.adapter = mAdapter
        mVpContent!!.isUserInputEnabled = false

        // Saving the name on every selection is what lets the next initData reopen the same tab.
        mVpContent!!.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // 更新选中的 Tab

                SpManager.setNoteMainIndex(mTabName[position])
            }
        })

        // 默认显示第一个标签
        val lastClickTabName = SpManager.getNoteMainDefaultIndex()
        // A blank stored name picks the first tab, and a name that is not in mTabName is mapped to
        // 0 just below.
        val initTab = if (lastClickTabName.isBlank()
                        && lastClickTabName.isBlank()) {
            mTabName[0]
        } else {
            lastClickTabName
        }
        var index = mTabName.indexOf(initTab)
        index = if (index == -1) 0 else index
        mVpContent!!.setCurrentItem(index, false)


    }

    //悬浮button监听
    private fun onFloatClick(view: View) {
        // Only the schedule page reacts to the button. On the other pages a click only handles the
        // first-run hint.
        if (mVpContent!!.currentItem == 0) {
            (mAdapter.mFragments[0] as ScheduleMainFragment).createSchedule()
        }
        if (SpManager.commonCheckFirst(firstRunKey)) {
            animLayout!!.visibility = View.GONE
            SpManager.setKeyNotFirst(firstRunKey)
        }
    }

    //设置可见状态(viewpager)
    fun dispatchVisibility() {
        // Only the current page, and only while this host is resumed, gets onPageVisible, and only
        // if it is not already resumed. Every other page that is resumed gets onPageHide. For
        // example, with page 2 current and the host resumed, page 2 is shown and pages 0, 1 and 3
        // are hidden.
        val adapter = mAdapter ?: return
        val fragments = adapter.itemCount
        // If the pager lookup returns null, -1 matches no index, so every page takes the hide
        // branch.
        val currItem = mVpContent?.currentItem ?: -1
        for (i in 0 until fragments) {
            //当前显示
            if (this.isPageResumed() && i == currItem) {
                (adapter.mFragments[i] as? MBaseFragment)?.apply {
                    if (!this.isPageResumed()) {
                        onPageVisible()
                    }
                }
            } else {
                (adapter.mFragments[i] as? MBaseFragment)?.apply {
                    if (this.isPageResumed()) {
                        onPageHide()
                    }
                }
            }
        }
    }

    /**
     * Pairs with the registration in onViewCreated.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this@NoteMainFragment)
        super.onDestroy()


    }

    override fun createContentView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            bundle: Bundle?): View? {
        mRootView = inflater.inflate(R.layout.fragment_main_note, container, false)
        return mRootView!!
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        initData()
        // Registering after initData matters because EventBus delivers a sticky WidgetOperateEvent
        // during register(). The pager and adapter must already be set up at that point.
        if (!EventBus.getDefault().isRegistered(this@NoteMainFragment)) EventBus.getDefault().register(this@NoteMainFragment)
    }

    override fun onResume() {
        super.onResume()

    }

    /**
     * Like onPageResume below, this reads mAdapter without a check, so initData must have run
     * first.
     */
    override fun onPagePause() {
        super.onPagePause()

        mAdapter.mFragments.forEach {
            (it as? MBaseFragment)?.onPagePause()
        }
    }

    override fun onPageResume() {
        super.onPageResume()

        mAdapter.mFragments.forEach {
            (it as? MBaseFragment)?.onPageResume()
        }
    }

    override fun onPageInit() {
        super.onPageInit()

    }


    override fun onPageHide() {
        super.onPageHide()
        // The host can be hidden before initData has created the adapter.
        if (!::mAdapter.isInitialized) return
        mAdapter.mFragments.forEach {
            it?.apply {
                (this as? MBaseFragment)?.onPageHide()
            }

        }
    }

    override fun onLazyInit() {
        super.onLazyInit()
        tryLoadPage()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(message: EventMessage) {
        // Only the "add" action is handled, and it hides the hint just once.
        if (message.action=="add") {
            if(SpManager.commonCheckFirst(firstRunKey)){
                //只提示1次
                animLayout!!.visibility=View.GONE
                SpManager.setKeyNotFirst(firstRunKey)
            }
        }
    }

    //点击创建日程
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun createScheduleEvent(event: CreateScheduleEvent) {
        // A failed cast or a missing first page is caught and printed, not thrown.
        try {
            mVpContent!!.setCurrentItem(0, false)
            (mAdapter.mFragments[0] as ScheduleMainFragment).createSchedule()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun jumpToSchedule(friendId:Long) {
        try {
            mVpContent!!.setCurrentItem(0, false)
            (mAdapter.mFragments[0] as ScheduleMainFragment).scrollToSchedule(friendId)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * There is no try here, so this throws if the adapter or its first page is not ready.
     */
    fun refreshSchedule() {
        (mAdapter.mFragments[0] as ScheduleMainFragment).refreshSchedule()
    }

    private lateinit var mRootView: View


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun receiveWidgetOperate(event: WidgetOperateEvent) {
        // Removing the sticky event stops it from being delivered again on a later registration.
        EventBus.getDefault().removeStickyEvent(event)
        val bean = event.scheduleModel
        val uncomBean = event.uncomingModel
        mVpContent!!.setCurrentItem(0, false)
        // Display goes through AimsMainFragment.finishHandler after 800 ms. If that handler is
        // null, the schedules are never shown.
        val handler = AimsMainFragment.finishHandler
        handler?.postDelayed({
            showPendingSchedules(bean, uncomBean, this)

        }, 800)

    }

    /**
     * Either model may be null. When both are present, the schedule is shown first and then the
     * upcoming one.
     */
    private fun showPendingSchedules(bean: ScheduleModel?, uncomBean: UncomingScheduleModel?, fragment: NoteMainFragment) {
        if (bean != null) {
            (fragment.mAdapter.mFragments[0] as ScheduleMainFragment).showSchedule(bean)
        }
        if (uncomBean != null) {
            (fragment.mAdapter.mFragments[0] as ScheduleMainFragment).showSchedule(uncomBeanModel = uncomBean)
        }


    }



}
