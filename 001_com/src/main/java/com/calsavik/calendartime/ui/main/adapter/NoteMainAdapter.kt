package com.calsavik.calendartime.ui.main.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.calsavik.calendartime.ui.main.fragment.HomeNoteDiaryMainFragment
import com.calsavik.calendartime.ui.main.fragment.HomeNotePomodoroMainFragment
import com.calsavik.calendartime.ui.main.fragment.NoteBirthdayMainFragment
import com.calsavik.calendartime.ui.main.fragment.NoteMainFragment
import com.calsavik.calendartime.ui.main.fragment.ScheduleMainFragment

/** The pages of the notes home, in the order of NoteMainFragment.mTabName: schedule, birthday, diary, pomodoro. */
class NoteMainAdapter(fragment: NoteMainFragment) : FragmentStateAdapter(fragment) {
    val mFragments: List<Fragment> = listOf(
        ScheduleMainFragment(), NoteBirthdayMainFragment(), HomeNoteDiaryMainFragment(), HomeNotePomodoroMainFragment()
    )

    override fun getItemCount(): Int = mFragments.size

    override fun createFragment(position: Int): Fragment = mFragments[position]
}
