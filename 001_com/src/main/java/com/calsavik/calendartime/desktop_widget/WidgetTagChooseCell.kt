/*
 * Builds and fills one row of the widget tag picker. createView inflates the row layout and keeps
 * it in cellView, and bind then finds the icon, check mark and title on that stored view, so bind
 * needs createView to have run first. A click toggles the model in the adapter, and whether the
 * row shows as checked depends on the adapter's selectedItems, matched by addTime.
 */
package com.calsavik.calendartime.desktop_widget

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ScreenUtils
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.TagLogoRepository
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.ui.schedule.model.ScheduleTagTypeModel

/**
 * @Description: 小组件选择标签的单元格
 */
class WidgetTagChooseCell(mInflater: LayoutInflater, mParent: ViewGroup, mAdapter: WidgetChooseTagAdapter) : WidgetChooseTagAdapter.Cell(
    mInflater,
    mParent,
    mAdapter
) {

    /**
     * Stays null until createView runs; until then every safe call in bind does nothing.
     */
    var cellView: View? = null

    override fun createView(): View {
        this.cellView = mInflater.inflate(R.layout.cell_widget_choose_schedule_tag_item, mParent, false)
        return this.cellView!!
    }

    override fun bind(model: ScheduleTagTypeModel, datas: List<ScheduleTagTypeModel>, position: Int) {
        val stype = model.addTime
        // addTime "-1" and "-4" get fixed icons. Any other value looks up classLogo, or
        // "ClassLogo_0" when it is null. getValue throws for a missing key, so an unknown logo
        // falls back to the ClassLogo_0 icon.
        val slideImg =  when(stype){
            "-1" ->{
                R.mipmap.slide_home_tag_more_icon_all
            }
            "-4" ->{
                R.mipmap.slide_home_tag_more_icon_nor
            }else ->{
                try {
                    TagLogoRepository.classLogoIcons.getValue(model.classLogo?:"ClassLogo_0")
                }catch (e: Exception){
                    TagLogoRepository.classLogoIcons.getValue("ClassLogo_0")
                }
            }
        }
        // The listener is set again on each bind, so a reused view always toggles the model it now
        // shows.
        cellView?.setOnClickListener {
            mAdapter.toggleSelection(model)
        }
        var gradientDrawable = GradientDrawable()
        // 内置标签使用统一的圆角背景
        if (model.addTime in arrayOf("-1", "-2", "-3", "-4")){
            gradientDrawable.cornerRadius = ScreenUtils.dpToPxInt(20).toFloat()
            gradientDrawable.setColor(
                ColorUtils.getColor(
                    ZjzyApplication.getAppContext(),
                    R.color.e9
                )
            )
        }else{
            gradientDrawable = model.getGradientDrawable()
        }

        // Two models with the same addTime count as the same tag, so selecting one shows both as
        // checked.
        if (mAdapter.selectedItems.any { it.addTime== model.addTime }) {
            cellView?.findViewById<ImageView>(R.id.curTagTip)?.apply {
                setImageResource(R.mipmap.todo_icon_todo_sele)
                setColorFilter(ColorUtils.getColor(ZjzyApplication.getAppContext(), R.color.a1_theme_main))
            }
        }else{
            cellView?.findViewById<ImageView>(R.id.curTagTip)?.apply {
                setImageResource(R.mipmap.todo_icon_todo_nor)
                setColorFilter(ColorUtils.getColor(ZjzyApplication.getAppContext(), R.color.e5))
            }
        }
        cellView?.findViewById<ImageView>(R.id.iv_img)?.apply {
            setImageResource(slideImg)
            background = gradientDrawable
        }
        cellView?.findViewById<TextView>(R.id.tv_content)?.apply {
            text = model.className
        }
    }


}
