/*
 * A dialog that fills the screen and sits at the bottom lets the user pick a pomodoro from three
 * tabs: focus, schedule and target, each backed by its own list fragment. All three fragments
 * receive the same SelectEvent and the same callback. The callback writes the choice into that
 * object, refreshes every list and then dismisses the dialog. When the dialog is dismissed, the
 * choice is posted on EventBus only if its index is larger than the size of the recommend array.
 * Use show() so that selectEvent is set before onCreate; after the dialog is recreated, the value
 * is rebuilt from the saved bundle instead.
 */
package com.calsavik.calendartime.ui.pomodoro

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import org.greenrobot.eventbus.EventBus
import com.calsavik.calendartime.DeviceUtils
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.PomodoroSelectedEvent
import com.calsavik.calendartime.R
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.databinding.DialogPomodoroListBinding

class PomodoroListDialog : DialogFragment() {

    private lateinit var mViewBing: DialogPomodoroListBinding

    /**
     * Must be assigned by show() or restored in onCreate before setupViews and onDismiss read it.
     */
    private lateinit var selectEvent: SelectEvent

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restores only when show() has not already set the value and there is a bundle to restore
        // from. A missing index key becomes null, matching how onSaveInstanceState omits a null
        // index.
        if (!::selectEvent.isInitialized && savedInstanceState != null) {
            selectEvent = SelectEvent(
                if (savedInstanceState.containsKey("select_recommend_index")) savedInstanceState.getLong("select_recommend_index") else null,
                savedInstanceState.getBoolean("select_show_schedule"),
                savedInstanceState.getBoolean("select_show_target")
            )
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (::selectEvent.isInitialized) {
            // A null index is saved by leaving the key out, so the containsKey check in onCreate
            // reads it back as null.
            selectEvent.recommendIndex?.let { outState.putLong("select_recommend_index", it) }
            outState.putBoolean("select_show_schedule", selectEvent.showSchedule)
            outState.putBoolean("select_show_target", selectEvent.showTarget)
        }
    }

    private fun setupViews() {
        mViewBing.pomodoroClose.setOnClickListener {
            dismiss()
        }
        val pomodoroListFragment = PomodoroListFragment()
        val pomodoroScheduleListFragment = PomodoroScheduleListFragment()
        val pomodoroTargetListFragment = PomodoroTargetListFragment()

        // Every fragment holds this same SelectEvent, so the lists are notified after each write
        // and can redraw any earlier selection in the other tabs. An adapter that does not exist
        // yet is skipped by the safe call. Dismissal is posted to run 200 ms after the refresh.
        val onSelected: (Long?, Boolean, Boolean) -> Unit = { pomodoroId, showSchedule, showTarget ->
            selectEvent.recommendIndex = pomodoroId
            selectEvent.showSchedule = showSchedule
            selectEvent.showTarget = showTarget
            pomodoroListFragment.adapter?.notifyDataSetChanged()
            pomodoroScheduleListFragment.adapter?.notifyDataSetChanged()
            pomodoroTargetListFragment.adapter?.notifyDataSetChanged()
            ThreadUtils.postDelayed({
                dismiss()
            }, 200L)
        }
        pomodoroListFragment.setOnSelectListener(onSelected, selectEvent)
        pomodoroScheduleListFragment.setOnSelectListener(onSelected, selectEvent)
        pomodoroTargetListFragment.setOnSelectListener(onSelected, selectEvent)

        val fragments = mutableListOf<Fragment>()
        fragments.add(pomodoroListFragment)
        fragments.add(pomodoroScheduleListFragment)
        fragments.add(pomodoroTargetListFragment)
        val titles = mutableListOf<String>()
        titles.add(getString(R.string.text_focus))
        titles.add(getString(R.string.mine_schedule_str))
        titles.add(getString(R.string.mine_target_str))
        // Swiping is disabled, so pages change only through tab taps.
        mViewBing.pomodoroViewPager.isUserInputEnabled = false
        (context as? FragmentActivity)?.let { activity ->
            mViewBing.pomodoroViewPager.adapter = ViewPagerAdapter(activity, fragments)
            TabLayoutMediator(
                mViewBing.pomodoroTable, mViewBing.pomodoroViewPager
            ) { tab: TabLayout.Tab, position: Int ->
                tab.text = titles[position]
            }.attach()
        }
        // Chooses the starting page: showSchedule gives page 1 and showTarget gives page 2. If
        // both flags are set, the target page wins because it is applied last; if neither is set,
        // the pager stays on page 0.
        if (selectEvent.showSchedule) {
            mViewBing.pomodoroViewPager.currentItem = 1
        }
        if (selectEvent.showTarget) {
            mViewBing.pomodoroViewPager.currentItem = 2
        }
    }

    /**
     * On API 30 and above, a one-shot listener on the decor view reports the bottom system-bar
     * inset, measured even when the bars are hidden, and returns the insets unconsumed. If the
     * dialog has no window, the callback never runs. On older versions it reports 0 when there is
     * no navigation bar, or the platform's navigation_bar_height dimension, or 0 when that
     * resource id is not found.
     */
    fun observeBottomInset(activity: Activity, callBack: (Int) -> Unit) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            dialog?.window?.decorView?.let { decorView ->
                // Report the bottom system bar inset once, then stop listening
                decorView.setOnApplyWindowInsetsListener { _, windowInsets ->
                    dialog?.window?.decorView?.setOnApplyWindowInsetsListener(null)
                    val insets = windowInsets.getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())
                    callBack(insets.bottom)
                    windowInsets
                }
            }
        } else {
            if (!DeviceUtils.hasNavigationBar(activity)) {
                callBack(0)
                return
            }
            val resources = activity.resources
            val identifier = resources.getIdentifier("navigation_bar_height", "dimen", "android")
            if (identifier > 0) {
                callBack(resources.getDimensionPixelSize(identifier))
            } else {
                callBack(0)
            }
        }
    }

    /**
     * The window is made transparent, anchored to the bottom, allowed to draw behind the system
     * bars and cutouts, and sized to fill the screen. The binding is inflated only inside this
     * block; without a window, the method returns null and mViewBing stays unassigned.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.window?.let {
            it.setBackgroundDrawableResource(android.R.color.transparent)
            setStyle(STYLE_NO_FRAME, 0)
            it.setGravity(Gravity.BOTTOM)
            it.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            it.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)

            it.statusBarColor = Color.TRANSPARENT
            val lp = it.attributes
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            }
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.MATCH_PARENT
            mViewBing = DialogPomodoroListBinding.inflate(inflater, container, false)
            return mViewBing.root
        }
        return null
    }

    private val requestCode = 1001
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // For example, if def_pomodoro_recommend has 5 entries, an index of 6 is posted, while 5
        // or lower, or null, posts nothing.
        if (selectEvent.recommendIndex != null && selectEvent.recommendIndex!! > ZjzyApplication.getContext().resources.getStringArray(R.array.def_pomodoro_recommend).size) {
            selectEvent.recommendIndex?.let { recommendIndex ->
                EventBus.getDefault().post(PomodoroSelectedEvent(
                    recommendIndex,
                    selectEvent.showSchedule,
                    selectEvent.showTarget
                )
                )
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Applies the full-screen size to the window again once the dialog has started.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        // The reported inset becomes bottom padding so that the content clears the navigation bar.
        observeBottomInset(requireActivity()) {
            mViewBing.rootLayout.setPadding(0, 0, 0, it)
        }
    }

    companion object {
        /**
         * The cast requires context to be a FragmentActivity. selectEvent is assigned before
         * show(), so onCreate keeps this value instead of restoring one.
         */
        fun show(context: Context, selectEvent: SelectEvent) {
            val dialog = PomodoroListDialog()
            dialog.selectEvent = selectEvent
            dialog.show((context as FragmentActivity).supportFragmentManager, "PomodoroListDialog")
        }
    }

    /**
     * 用于声明页面跳转到子界面后选择的result使用的bean
     */
    class SelectEvent(
        var recommendIndex: Long?,
        var showSchedule: Boolean,
        var showTarget: Boolean
    )

    /**
     * Hands out the fragment instances that were already built, by position; a null activity fails
     * at the !! check.
     */
    class ViewPagerAdapter(
        fragmentActivity: FragmentActivity?,
        private val fragmentList: List<Fragment>
    ) : FragmentStateAdapter(fragmentActivity!!) {

        override fun getItemCount(): Int {
            return fragmentList.size
        }

        override fun createFragment(position: Int): Fragment {
            return fragmentList[position]
        }
    }
}
