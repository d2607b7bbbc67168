/*
 * Binds one list cell for a lastDayModel entry, showing its title, its date formatted as lunar or
 * solar, and a day count toward or since that date, with colour and tip background marking whether
 * it has passed. createView must run before bind, because bind writes to the lateinit views that
 * createView fills. Tapping the cell opens LastDayEnterFragment with the model under "bean".
 * Delete asks for confirmation, removes the model from the shared data list and reports the
 * removed item and its index to the RemoveListener.
 */
package com.calsavik.calendartime

import android.app.Activity
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.ui.lastday.fragment.LastDayEnterFragment
import com.calsavik.calendartime.utils.DialogUtils
import com.calsavik.calendartime.widget.SlidingItemMenuLayout
import java.util.Date

class LastDayViewHolder(inflater: LayoutInflater, parent: ViewGroup, operate: RemoveListener) : Cell(inflater, parent, operate) {
    lateinit var rootView: View
    lateinit var titleView: TextView
    lateinit var contentView: TextView
    lateinit var countDownView: TextView
    lateinit var countDownHintView: TextView
    lateinit var deleteView: FrameLayout
    lateinit var itemMenuLayout: SlidingItemMenuLayout
    lateinit var tipView: TextView
    /**
     * Set in init from the constructor argument; bind uses its context only for the colour of a
     * date that has not passed.
     */
    var parent: ViewGroup

    /**
     * Inflates without attaching to the parent and caches each child view, so bind does no lookups
     * for these fields.
     */
    override fun createView(): View {
        rootView = inflater.inflate(R.layout.cell_view_note_lastday, parentView, false)
        titleView = rootView.findViewById(R.id.tv_title)
        contentView = rootView.findViewById(R.id.tv_content)
        countDownView = rootView.findViewById(R.id.tv_countdown)
        countDownHintView = rootView.findViewById(R.id.tv_countdown_hint)
        deleteView = rootView.findViewById(R.id.tv_label_item_delete)
        itemMenuLayout = rootView.findViewById(R.id.ll_item_aim_content)
        tipView = rootView.findViewById(R.id.itemTipView)
        return rootView
    }

    override fun bind(model: CellModel, position: Int, data: MutableList<CellModel>) {
        // Closes whichever sliding menu is currently open before new data is shown, so a reused
        // cell does not keep another row's menu open.
        SlidingItemMenuLayout.getCurrent()?.closeMenu(false)
        titleView.setText(model.lastDayModel?.lastDayTitle ?: "")
        // The non-null assertion throws if lastDayModel is null, even though the title line above
        // allows null.
        val currentDateTime = DateCalculator.calculateDate(model.lastDayModel!!)
        // 是否已经过了当前时间点
        var passed = false
        // Only dates before the start of today count as passed, so an entry later today is not
        // passed.
        if (currentDateTime < DayBoundaryUtils.getStartOfDay(System.currentTimeMillis())) {
            (rootView.findViewById<View>(R.id.tv_countdown_hint) as TextView).setText(rootView.context.getString(R.string.passed))
            passed = true
        } else {
            (rootView.findViewById<View>(R.id.tv_countdown_hint) as TextView).setText(rootView.context.getString(R.string.and_also))
        }
        val content: CharSequence
        // Only an isLunar value of 1 selects lunar formatting; any other value formats as solar.
        if (model.lastDayModel?.isLunar == 1) {
            content = LastDayDateFormatter.format(currentDateTime, true, false)
        } else {
            content = LastDayDateFormatter.format(currentDateTime, false, false)
        }
        contentView.setText(content)
        // When the date falls today, the count shows the today text in bold and the hint is
        // hidden; the else branch shows the hint again because cells are reused.
        if (DateUtils.isSameDay(Date(), Date(currentDateTime))) {
            countDownView.setText(countDownView.getContext().getString(R.string.today))
            countDownHintView.setVisibility(View.GONE)
            countDownView.setTypeface(FontProvider.getTypeface(ZjzyApplication.getAppContext()), Typeface.BOLD)
        } else {
            val typeface: Typeface =
                FontProvider.getTypeface(ZjzyApplication.getAppContext())
            countDownView.setTypeface(typeface, Typeface.NORMAL)
            // Upcoming dates get one extra day; for example, if daysBetween gives 2 for a future
            // date the cell shows 3, while a date 2 days past shows 2.
            var gap = Math.abs(DateUtils.daysBetween(Date(), Date(currentDateTime)))
            if (!passed) {
                gap = gap + 1
            }
            //含今日内容
            val content1 = contentView.getContext().getString(R.string.day, gap)
            val contentSp = SpannableString(content1)
            // Shrinks only the last character to 12 dip and bolds everything before it, so the
            // formatted day string must not be empty.
            contentSp.setSpan(
                AbsoluteSizeSpan(12, true),
                contentSp.length - 1,
                contentSp.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            contentSp.setSpan(
                StyleSpan(Typeface.BOLD),
                0,
                contentSp.length - 1,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            countDownView.setText(contentSp)
            countDownHintView.setVisibility(View.VISIBLE)
        }
        //倒计天数,是否已过
        var color = 0
        // Passed entries use the blue font colour, upcoming ones the theme main colour; the tip
        // background below follows the same flag.
        color = if (passed) {
            getColorInt(parentView.context, R.color.color_font_blue2)
        } else {
            ColorUtils.getColor(parent.getContext(), R.color.a1_theme_main)
        }
        countDownView.setTextColor(color)
        tipView.setBackgroundResource(if (passed) R.drawable.bg_item_lastday_tip else R.drawable.bg_item_lastday_tip_ori)
        // The listener captures this bind's model, so a reused cell opens the entry it currently
        // shows.
        itemMenuLayout.setOnClickListener(object : SlidingItemMenuLayout.ItemClickListener() {
            override fun onItemClick() {
                val bundle = Bundle()
                bundle.putSerializable("bean", model.lastDayModel)
                ContainerActivity.start(
                    parentView.getContext() as Activity,
                    LastDayEnterFragment::class.java,
                    bundle,
                    2
                )
                Analytics.onEvent("生日列表页", "点击纪念日列表")
            }
        })
        deleteView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {

                DialogUtils.showConfirmDialog(
                    parentView.getContext() as Activity,
                    object : DialogUtils.ConfirmCallback2 {
                        override fun onConfirm() {
                            val currentOpenItem = SlidingItemMenuLayout.getCurrent()
                            if (currentOpenItem != null) {
                                currentOpenItem.closeMenu()
                            }
                            // Looks the model up by identity in the current list, not by the bound
                            // position, because earlier removals may have shifted indexes; nothing
                            // happens if it is already gone.
                            val index: Int = data.indexOf(model)
                            if (index != -1) {
                                val removedItem = data.removeAt(index)
                                operate.onRemove(removedItem, index)
                            }
                        }

                        // Cancelling removes nothing but still closes the open sliding menu, as
                        // confirming does.
                        override fun onCancel() {
                            val currentOpenItem =
                                SlidingItemMenuLayout.getCurrent()
                            if (currentOpenItem != null) {
                                currentOpenItem.closeMenu()
                            }
                        }
                    })
            }
        })
    }

    init {
        this.parent = parent
    }
}
