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
    val mFragments: MutableList<Fragment> = mutableListOf(
        ScheduleMainFragment(), NoteBirthdayMainFragment(), HomeNoteDiaryMainFragment(), HomeNotePomodoroMainFragment()
    )
    private val created = mutableSetOf<Int>()

    override fun getItemCount(): Int = mFragments.size

    // A page the pager dropped and asks for again gets a new instance, stored in mFragments so
    // NoteMainFragment reaches the page that is shown.
    override fun createFragment(position: Int): Fragment {
        if (!created.add(position)) mFragments[position] = when (position) {
            0 -> ScheduleMainFragment()
            1 -> NoteBirthdayMainFragment()
            2 -> HomeNoteDiaryMainFragment()
            else -> HomeNotePomodoroMainFragment()
        }
        return mFragments[position]
    }
}
