/*
 * Supplies a ViewPager2 page and a matching custom tab view for each LabelTab in a shared list.
 * Each page's id is a hash of the tab's labelStr plus className. getItemId, containsItem and
 * findItemFragment all use that same key, so an id follows its tab when tabs are reordered but
 * changes when either field changes. createTabView builds a per-tab selector background and turns
 * the last tab into an add button that reports clicks through OnMoreClickListener.
 */
package com.calsavik.calendartime.ui.schedule.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.view.LayoutInflater
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.DimenUtils
import com.calsavik.calendartime.R
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.databinding.ItemTabLabelSchedultTagBinding
import com.calsavik.calendartime.ui.schedule.bean.LabelTab
import com.calsavik.calendartime.ui.schedule.fragment.ItemLabelScheduleFragment
import com.calsavik.calendartime.ui.schedule.fragment.LabelScheduleFragment

class LabelScheduleFragmentPagerAdapter(
    lsf: LabelScheduleFragment,
    fm: FragmentManager,
    tabList: MutableList<LabelTab>
) : FragmentStateAdapter(lsf) {
    val fragment: LabelScheduleFragment = lsf
    var fragmentManager: FragmentManager = fm
    var tabs: MutableList<LabelTab> = tabList
    private var callback: OnMoreClickListener? = null

    fun setOnMoreClickListener(listener: OnMoreClickListener) {
        callback = listener
    }

    override fun getItemCount(): Int {
        return if (tabs.isEmpty()) {
            0
        } else {
            tabs.size
        }
    }

    /**
     * ViewPager2 calls this to decide whether a saved page still belongs to the list; it rebuilds
     * the same key as getItemId for every tab, so each call scans the whole list.
     */
    override fun containsItem(itemId: Long): Boolean {
        for (tab in tabs) {
            if ((tab.labelStr + tab.className).hashCode().toLong() == itemId)
                return true
        }
        return false
    }

    override fun getItemId(position: Int): Long {
        val tab = tabs[position]
        return (tab.labelStr + tab.className).hashCode().toLong()
    }

    override fun createFragment(position: Int): Fragment {
        return ItemLabelScheduleFragment(tabs[position], fragment)
    }

    fun findItemFragment(pos: Int): ItemLabelScheduleFragment? {
        // FragmentStateAdapter tags each page it adds as "f" followed by its item id, so this
        // finds a page only when fragmentManager is the manager that holds those pages; otherwise,
        // or before the page is created, it returns null.
        return fragmentManager.findFragmentByTag("f" + getItemId(pos)) as? ItemLabelScheduleFragment
    }

    /**
     * Returns null when styling throws, for example when labelBg is not a colour Color.parseColor
     * accepts or when the fragment has no activity; a position past the end returns the inflated
     * view unstyled.
     */
    fun createTabView(position: Int): View? {
        val binding = ItemTabLabelSchedultTagBinding.inflate(LayoutInflater.from(fragment.context))
        val root = binding.root
        try {
            if (position < tabs.size) {
                val stateUnSelected = intArrayOf(-android.R.attr.state_selected)
                val stateSelected = intArrayOf(android.R.attr.state_selected)
                // 非Select的颜色
                val normalColor = ColorUtils.getColor(
                    ZjzyApplication.appContext,
                    R.color.b4_bg_project)

                // 选中的颜色赋值
                val selectedColor = Color.parseColor(tabs[position].labelBg)
                val stateDrawable = StateListDrawable()
                val norDrawable = GradientDrawable()
                norDrawable.setColor(normalColor)
                // With a single tab, position 0 is also the last one: the first branch wins, so
                // only the top-left corner is rounded while the add button still replaces the
                // label.
                val radii = if (position == 0) {
                    createCornerRadii(9F, 0F, 0F, 0F)
                } else if (position == tabs.size - 1) {
                    createCornerRadii(0F, 9F, 0F, 0F)
                } else {
                    // Null radii leave the unselected background of middle tabs with square
                    // corners.
                    null
                }
                //每个tab上面的圆弧的半径值
                norDrawable.cornerRadii = radii
                norDrawable.shape = GradientDrawable.RECTANGLE

                stateDrawable.addState(stateUnSelected, norDrawable)
                val drawable = GradientDrawable()
                drawable.setColor(selectedColor)
                //每个tab上面的圆弧的半径值
                drawable.setCornerRadii(createCornerRadii(9f, 9f, 0f, 0f))
                drawable.shape = GradientDrawable.RECTANGLE

                stateDrawable.addState(stateSelected, drawable)

                binding.tabRootView.setBackground(stateDrawable)
                binding.labelContent.setText(tabs[position].labelStr)
                // The last tab is always the add entry, so its label is hidden and only it gets a
                // click listener.
                if (position == tabs.size - 1) {
                    binding.add.setVisibility(View.VISIBLE)
                    binding.labelContent.setVisibility(View.GONE)
                    root.setOnClickListener {
                        callback?.onMoreClick()
                    }
                } else {
                    binding.add.setVisibility(View.GONE)
                    binding.labelContent.setVisibility(View.VISIBLE)
                }
            }
            return root
        } catch (e: Exception) {

        }
        return null
    }
    /**
     * The dp value is truncated to an int before conversion, so 9.7 converts as 9 dp.
     */
    fun dpToPx(dp: Float): Float {
        val activity = fragment.requireActivity()
        return DimenUtils.dpToPxInt(activity, dp.toInt()).toFloat()
    }
    /**
     * GradientDrawable wants eight values as x/y pairs in the order top-left, top-right,
     * bottom-right, bottom-left, which is why rightBottom comes before leftBottom here.
     */
    fun createCornerRadii(leftTop: Float, rightTop: Float, leftBottom: Float, rightBottom: Float): FloatArray {
        val radii = floatArrayOf(
            dpToPx(leftTop),
            dpToPx(leftTop),
            dpToPx(rightTop),
            dpToPx(rightTop),
            dpToPx(rightBottom),
            dpToPx(rightBottom),
            dpToPx(leftBottom),
            dpToPx(leftBottom)
        )
        return radii
    }
    interface OnMoreClickListener {
        fun onMoreClick()
    }
}
