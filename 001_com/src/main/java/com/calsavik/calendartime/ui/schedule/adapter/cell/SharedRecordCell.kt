/*
 * Fills the placeholder row for a label tab's schedule list with either a guide panel or the plain
 * empty view. createView looks up all five views into lateinit fields, so it must run before
 * bindCell. bindCell picks one of three cases from the label given at construction. A recommended
 * default label gets its own guide text and a button that opens the add-schedule dialog. The all
 * label for B-type users gets a list-template prompt, and anything else shows only the default
 * empty view. Taps on either guide button also send an analytics event.
 */
package com.calsavik.calendartime.ui.schedule.adapter.cell

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.AbTestVipPopup
import com.calsavik.calendartime.GuideAddScheduleInLabelDialog
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ScheduleFilterType
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.ui.schedule.adapter.ScheduleAdapterCallback
import com.calsavik.calendartime.ui.schedule.bean.LabelTab
import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean
import com.calsavik.calendartime.ui.schedule.dao.ScheduleDefaultTagTypeDao
import com.calsavik.calendartime.ui.schedule.fragment.ListTemplateFragment
import com.calsavik.calendartime.utils.PayChannelType

/**
 * 列表推荐或空数据提示
 */
class SharedRecordCell(
    inflater: LayoutInflater,
    parent: ViewGroup,
    adapter: ScheduleAdapterCallback,
    tagLabel: LabelTab,
) : ScheduleCell(inflater, parent, adapter) {

    val labelTab: LabelTab = tagLabel

    lateinit var defEmptyView: TextView
    lateinit var guideEmptyView:LinearLayout
    lateinit var guideTitle:TextView
    lateinit var guideMsg:TextView
    lateinit var guideBtn:TextView
    override fun bindCell(
        model: ScheduleRecordBean,
        index: Int,
        stableId: Long,
        position: Int,
        choose: ScheduleFilterType,
        data: List<ScheduleRecordBean>
    ) {
        // Recommended labels are those listed in ScheduleDefaultTagTypeDao.defaultNames, and
        // guideInfoMap supplies their guide text.
        if (ScheduleDefaultTagTypeDao.defaultNames.contains(labelTab.labelStr)){//推荐列表时显示
            guideEmptyView.visibility = View.VISIBLE
            defEmptyView.visibility =  View.GONE
            ScheduleDefaultTagTypeDao.guideInfoMap[labelTab.labelStr]?.let {
                // Each guideInfoMap entry holds a title and a message joined by "*", so "A*B" sets
                // title A and message B. An entry without "*" makes info[1] throw. A label missing
                // from the map keeps whatever text the views already had.
                val info = it.split("*")
                guideTitle.text = info[0]
                guideMsg.text = info[1]
            }
            guideBtn.setBackgroundColor(ColorUtils.getColor(ZjzyApplication.getAppContext(),R.color.a1_theme_main_α8))
            guideBtn.setTextColor(ColorUtils.getColor(ZjzyApplication.getAppContext(),R.color.a1_theme_main))
            guideBtn.setOnClickListener {
                val activity = parent.context as Activity
                GuideAddScheduleInLabelDialog(activity, labelTab).show()
                Analytics.onEvent("Tuijianshixiangclick", labelTab.labelStr)
            }
        }else if (labelTab.labelStr == ZjzyApplication.getAppContext().getString(R.string.text_all) && AbTestVipPopup().getUserType() == PayChannelType.UserType.B) {
            //B端全部列表空白页引导使用列表模板
            guideEmptyView.visibility = View.VISIBLE
            defEmptyView.visibility =  View.GONE
            guideTitle.text = ZjzyApplication.getAppContext().getString(R.string.text_empty_all_add_temp_title)
            guideMsg.text = ZjzyApplication.getAppContext().getString(R.string.text_empty_all_add_temp_msg)
            guideBtn.setBackgroundColor(ColorUtils.getColor(ZjzyApplication.getAppContext(),R.color.a1_theme_main_α8))
            guideBtn.setTextColor(ColorUtils.getColor(ZjzyApplication.getAppContext(),R.color.a1_theme_main))
            // Only this branch sets the button text; the recommended-label branch leaves it as it
            // was.
            guideBtn.text = "+"+ZjzyApplication.getAppContext().getString(R.string.text_list_template)
            guideBtn.setOnClickListener {
                val activity = parent.context as Activity
                ContainerActivity.startFragment(activity,
                    ListTemplateFragment::class.java, null)
                Analytics.onEvent("B-mubanrkEntranceClick2","项目页-空页面")
            }


        }
        else{ //其余情况隐藏引导
            // Both other branches show the guide and hide defEmptyView, so this is the only path
            // that shows the default empty view.
            guideEmptyView.visibility = View.GONE
            defEmptyView.visibility =  View.VISIBLE

        }
    }

    override fun createView(): View {
        val view = inflater.inflate(R.layout.item_label_scheule_record_empty, parent, false)
        // The !! makes a missing id fail here at creation rather than at the first bind.
        defEmptyView = view.findViewById(R.id.defEmptyView)!!
        guideEmptyView = view.findViewById(R.id.guideAddScheduleLayout)!!
        guideTitle = view.findViewById(R.id.emptyViewTitle)!!
        guideMsg = view.findViewById(R.id.emptyViewMsg)!!
        guideBtn = view.findViewById(R.id.showDefSchedule)!!
        return view
    }


}
