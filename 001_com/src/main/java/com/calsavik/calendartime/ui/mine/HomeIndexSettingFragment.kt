/*
 * Lets the user pick which tab the note main screen opens on, saving the choice through SpManager.
 * Schedule, birthday, diary and pomodoro rows store NoteMainFragment.mTabName entries 0 to 3, and
 * the default row stores an empty string. onViewCreated first shows the check image for the stored
 * choice, then wires the clicks. Each row click hides every check, shows its own and saves its
 * value at once. No confirm step follows. Reading and writing use the same index-to-row mapping,
 * so the two must be changed together.
 */
package com.calsavik.calendartime.ui.mine

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calsavik.calendartime.R
import com.calsavik.calendartime.StatusBarHelper
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.ui.base.BaseFragment
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.ui.main.fragment.NoteMainFragment
import android.widget.TextView
import com.calsavik.calendartime.databinding.FragmentHomeIndexSettingBinding

/**
 * 首页默认首页设置。
 */
class HomeIndexSettingFragment : BaseFragment(), View.OnClickListener {
    // The views of fragment_home_index_setting (they were Kotlin synthetics): the six rows of its binding, in
    // the order default, schedule, card, birthday, diary, pomodoro, and the title bar's back button and title.
    private val binding get() = FragmentHomeIndexSettingBinding.bind(requireView())
    /**
     * mBack and mTitle are looked up by id on each access rather than through the binding.
     */
    private val mBack get() = requireView().findViewById<View>(R.id.mBack)
    private val mTitle get() = requireView().findViewById<TextView>(R.id.mTitle)
    /**
     * These getters go through binding, which binds the root view again on every access.
     */
    private val mDefault get() = binding.lyIndexSetting1
    private val mSelectSchedule get() = binding.lyIndexSetting2
    private val mSelectCard get() = binding.lyIndexSetting3
    private val mSelectBirthday get() = binding.lyIndexSetting4
    private val mSelectDiary get() = binding.lyIndexSetting5
    private val mSelectPomodoro get() = binding.lyIndexSetting6
    private val mDefaultImg get() = binding.ivIndexSetting1
    private val mSelectScheduleImg get() = binding.ivIndexSetting2
    private val mSelectCardImg get() = binding.ivIndexSetting3
    private val mSelectBirthdayImg get() = binding.ivIndexSetting4
    private val mSelectDiaryImg get() = binding.ivIndexSetting5
    private val mSelectPomodoroImg get() = binding.ivIndexSetting6


    /**
     * Only inflates the layout; every view is reached later through the getters, so nothing may
     * touch them before this returns.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.fragment_home_index_setting, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showCurrentSelection()
        setClickListeners()
    }
    override fun attachContainer(containerActivity: ContainerActivity) {
        super.attachContainer(containerActivity)
        // The status bar colour and helper are applied when the fragment is attached to its
        // container activity.
        setStatusBarColorResource(R.color.bg_color_light)
        StatusBarHelper.setup(containerActivity)
    }
    fun setClickListeners() {
        mBack.setOnClickListener(this)
        mDefault.setOnClickListener(this)
        mSelectSchedule.setOnClickListener(this)
        mSelectCard.setOnClickListener(this)
        mSelectBirthday.setOnClickListener(this)
        mSelectDiary.setOnClickListener(this)
        mSelectPomodoro.setOnClickListener(this)
    }

    fun showCurrentSelection() {
        mTitle.text = ZjzyApplication.instance.getString(R.string.mine_home_index_setting_hint)
        val stored = SpManager.getNoteMainDefaultIndex()
        // Example: a stored value equal to mTabName[2] shows the diary check. A value that matches
        // none of the four entries, including the empty string saved by the default row, shows the
        // default check.
        when (stored) {
            NoteMainFragment.mTabName[0] -> mSelectScheduleImg.visibility = View.VISIBLE
            NoteMainFragment.mTabName[1] -> mSelectBirthdayImg.visibility = View.VISIBLE
            NoteMainFragment.mTabName[2] -> mSelectDiaryImg.visibility = View.VISIBLE
            NoteMainFragment.mTabName[3] -> mSelectPomodoroImg.visibility = View.VISIBLE
            else -> mDefaultImg.visibility = View.VISIBLE
        }
    }

    /**
     * Each visible check is set to INVISIBLE rather than GONE, so the row keeps the space of its
     * check image and its layout does not shift.
     */
    fun hideAllChecks() {
        if (mDefaultImg.visibility == View.VISIBLE) mDefaultImg.visibility = View.INVISIBLE
        if (mSelectScheduleImg.visibility == View.VISIBLE) mSelectScheduleImg.visibility = View.INVISIBLE
        if (mSelectCardImg.visibility == View.VISIBLE) mSelectCardImg.visibility = View.INVISIBLE
        if (mSelectBirthdayImg.visibility == View.VISIBLE) mSelectBirthdayImg.visibility = View.INVISIBLE
        if (mSelectDiaryImg.visibility == View.VISIBLE) mSelectDiaryImg.visibility = View.INVISIBLE
        if (mSelectPomodoroImg.visibility == View.VISIBLE) mSelectPomodoroImg.visibility = View.INVISIBLE
    }

    override fun onClick(v: View?) {
        // Matching is by view identity against the getters, which return the same view objects
        // that received this listener.
        when (v) {
            // The back button closes the page without changing the stored setting.
            mBack -> finishPage()
            mDefault -> {
                hideAllChecks()
                mDefaultImg.visibility = View.VISIBLE
                // The empty string saved here falls into the else branch of showCurrentSelection
                // when the page is opened again.
                SpManager.setNoteMainDefaultIndex("")
            }
            mSelectSchedule -> {
                hideAllChecks()
                mSelectScheduleImg.visibility = View.VISIBLE
                // Each of these rows saves the same mTabName index that showCurrentSelection
                // checks for its row.
                SpManager.setNoteMainDefaultIndex(NoteMainFragment.mTabName[0])
            }
            mSelectCard -> Unit
            mSelectBirthday -> {
                hideAllChecks()
                mSelectBirthdayImg.visibility = View.VISIBLE
                SpManager.setNoteMainDefaultIndex(NoteMainFragment.mTabName[1])
            }
            mSelectDiary -> {
                hideAllChecks()
                mSelectDiaryImg.visibility = View.VISIBLE
                SpManager.setNoteMainDefaultIndex(NoteMainFragment.mTabName[2])
            }
            mSelectPomodoro -> {
                hideAllChecks()
                mSelectPomodoroImg.visibility = View.VISIBLE
                SpManager.setNoteMainDefaultIndex(NoteMainFragment.mTabName[3])
            }
        }
    }
}
