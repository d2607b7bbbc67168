/*
 * Builds one row of the shown-tabs list from its inflated binding. bind sets the title and picks
 * an icon from the tab's type code. It hides the remove button for the WD tab and sends remove
 * taps to the adapter's operate listener as onTabDisabled. The listener is set again on each bind,
 * so a reused row reports the tab it now shows.
 */
package com.calsavik.calendartime

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calsavik.calendartime.databinding.CellTabsetItemBinding
import com.calsavik.calendartime.ui.mine.adapter.TabSetAdapter
import com.calsavik.calendartime.ui.mine.bean.TabSet

/** A shown bottom tab in the tab editor: icon, title and a remove button ("WD", the last tab, stays). */
class TabSetCell(inflater: LayoutInflater, parent: ViewGroup, private val adapter: TabSetAdapter) {
    private val binding = CellTabsetItemBinding.inflate(inflater, parent, false)

    fun getView(): View = binding.root

    fun bind(tab: TabSet, position: Int, tabs: List<TabSet>) {
        binding.tabTitle.text = tab.titleStr
        binding.tabImg.setImageResource(iconOf(tab.typeStr))
        // INVISIBLE rather than GONE keeps the space of the button, so the WD row lines up with
        // the others.
        binding.removeTab.visibility = if (tab.typeStr == TabSet.TabSetTrans.WD.code) View.INVISIBLE else View.VISIBLE
        binding.removeTab.setOnClickListener { adapter.operate.onTabDisabled(tab) }
    }

    /**
     * Codes not listed here, WD among them, get the "my" icon.
     */
    private fun iconOf(type: String): Int = when (type) {
        "RC" -> R.mipmap.tab_icon_schedule_nor
        "ST" -> R.mipmap.tab_icon_view_nor
        "DK" -> R.mipmap.tab_icon_punchtheclock_nor
        "YY" -> R.mipmap.tab_icon_use_nor
        "BJ" -> R.mipmap.tab_icon_diary_nor
        "FQZ" -> R.mipmap.tab_icon_tomato_nor
        "KCB" -> R.mipmap.tab_icon_classschedule_nor
        "BWL" -> R.mipmap.tab_icon_beiwang_nor
        else -> R.mipmap.tab_icon_my_nor
    }
}
