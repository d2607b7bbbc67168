/*
 * Draws one page of a target summary grid. The bean's `summary` list is cut into pages of 8
 * entries for week, 6 for month, or 3 for year, and `pagePosition` picks the slice. Each row shows
 * a target's check-in days from `summaryDate.first`, keyed by `addTime`. Month and year rows also
 * show a day count and a percentage measured against `summaryDate.second`. Because
 * `onCreateViewHolder` picks the binding class by `statisticsType` and `onBindViewHolder` casts to
 * it, both must see the same type. Tapping a row logs an analytics event and opens
 * `TargetContentFragment` for that target.
 */
package com.calsavik.calendartime.ui.target.adapter

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.FontProvider
import com.calsavik.calendartime.ImageLoader
import com.calsavik.calendartime.R
import com.calsavik.calendartime.StatisticsType
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.databinding.ItemStatisticsSummaryMonthBinding
import com.calsavik.calendartime.databinding.ItemStatisticsSummaryWeekBinding
import com.calsavik.calendartime.databinding.ItemStatisticsSummaryYearBinding
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.roundPercent
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.ui.target.TargetContentFragment
import com.calsavik.calendartime.ui.target.bean.statisticsbean.TargetStatisticsBaseBean
import java.util.Date
import kotlin.math.min

/**
 * 目标统计页面，概览
 * */
@StabilityInferred(parameters = 0)
class TargetStatisticsSummaryContentAdapter(val model: TargetStatisticsBaseBean,var pagePosition:Int): RecyclerView.Adapter<TargetStatisticsSummaryContentAdapter.Companion.MyHolder>() {
    /**
     * Inflates with the application context instead of the parent's context.
     */
    val inflater = LayoutInflater.from(ZjzyApplication.getContext())
    override fun onBindViewHolder(holder: Companion.MyHolder, position: Int) {

        // Set from the bound target below; the click listener ignores a value of 0.
        var addTime:Long= 0L
        // statisticsType: 0 week, 1 month, other year
        when (model.statisticsType){
             0 ->{
                 // The global index is page times page size plus the row; for example, page 2, row
                 // 3 of a week grid reads entry 2*8+3 = 19.
                 val targetModel=  model.summary[pagePosition*8+position]
                 // `!!` throws if the target has no `addTime`, and it is also the key into both
                 // `summaryDate` maps.
                 addTime = targetModel.addTime!!
                 (holder.binding as ItemStatisticsSummaryWeekBinding).apply {
                     // A missing day list becomes an empty list and a missing `startDate` becomes
                     // the current time, so the chart always gets data.
                     statisticsSummary.setStatisticsData(
                         StatisticsType.week,
                         model.summaryDate.first[targetModel.addTime!!] ?: ArrayList<Int>(),
                         model.startDate ?: Date(),
                     )
                     targetName.text=targetModel.title
                     ImageLoader.loadLogo(targetIcon, targetModel.logo,targetModel.logoNew,
                         targetModel.logoBackground
                     )
                     // Base size 15sp times the stored font scale, so a scale of 1.2 gives 18sp.
                     targetName.setTextSize(TypedValue.COMPLEX_UNIT_SP,15 *SpManager.getFontScale())
                     targetName.typeface = FontProvider.getTypeface(ZjzyApplication.getContext())
                 }

            }
             1 -> {
                 // Month pages hold 6 targets, so page 1, row 0 reads entry 6.
                 val targetModel=  model.summary[pagePosition*6+position]
                 addTime = targetModel.addTime!!
                 (holder.binding as ItemStatisticsSummaryMonthBinding).apply {
                    statisticsSummary.setStatisticsData(
                        StatisticsType.month,
                        model.summaryDate.first[targetModel.addTime!!] ?: ArrayList<Int>(),
                        model.startDate ?: Date(),
                    )
                     targetName.text=targetModel.title
                     targetName.setTextSize(TypedValue.COMPLEX_UNIT_SP,15 *SpManager.getFontScale())
                     targetName.typeface = FontProvider.getTypeface(ZjzyApplication.getContext())
                     ImageLoader.loadLogo(targetIcon, targetModel.logo,targetModel.logoNew,
                         targetModel.logoBackground)

                     // The day count is the number of entries in the target's list in
                     // `summaryDate.first`.
                     val days=(model.summaryDate.first[targetModel.addTime!!] ?: ArrayList<Int>()).size
                     cardNum.text=ZjzyApplication.getContext().getString(R.string.day_count, days)
                     val num = model.summaryDate.second[targetModel.addTime!!]?:0
                     // Guards against dividing by zero. For example, 12 days out of 30 passes 40.0
                     // to `roundPercent`, while a missing or zero total shows 0%.
                     val percentValue = if (num!=0) roundPercent(days.toFloat()/num*100) else 0
                     percent.text="$percentValue%"
                }
            }
             else -> {
                 // Year pages hold 3 targets, so page 1, row 2 reads entry 5.
                 val targetModel=  model.summary[pagePosition*3+position]
                 addTime = targetModel.addTime!!
                 (holder.binding as ItemStatisticsSummaryYearBinding).apply {

                    statisticsSummary.setStatisticsData(
                        StatisticsType.year,
                        model.summaryDate.first[targetModel.addTime!!] ?: ArrayList<Int>(),
                        model.startDate ?: Date(),
                    )

                     targetName.text=targetModel.title
                     targetName.setTextSize(TypedValue.COMPLEX_UNIT_SP,15 *SpManager.getFontScale())
                     targetName.typeface = FontProvider.getTypeface(ZjzyApplication.getContext())
                     ImageLoader.loadLogo(targetIcon, targetModel.logo,targetModel.logoNew,
                         targetModel.logoBackground)
                     // Same day count and percentage as the month row, but here the percentage
                     // goes to `cardPercent` and the count to `cardDesc`.
                     val days=(model.summaryDate.first[targetModel.addTime!!] ?: ArrayList<Int>()).size
                     val num = model.summaryDate.second[targetModel.addTime!!]?:0
                     val percent = if (num!=0) roundPercent(days.toFloat()/num*100) else 0
                     cardPercent.text="${percent}%"
                     cardDesc.text=ZjzyApplication.getContext().getString(R.string.day_count, days)
                     // `cardDesc` takes the app font, like `targetName`.
                     cardDesc.typeface = FontProvider.getTypeface(ZjzyApplication.getContext())
                }
            }
        }

        /**
         * 打开打卡详情
         * */

        holder.binding.root.setOnClickListener { view ->
            if (addTime != 0L){
                // The event is logged only for targets with a non-zero `addTime`, just before
                // navigating.
                Analytics.onEvent("Targetstatisticsclick","打卡详情")
                 val bundle=Bundle()
                 bundle.putLong("aimAddTime",addTime)
                 // The fragment gets its target through the "aimAddTime" key in the bundle.
                 ContainerActivity.start(null, TargetContentFragment::class.java,bundle,-1)
            }
        }
    }

    override fun getItemCount(): Int {
        // Rows on a page equal `min((page+1)*size, total) - page*size`; for example, 20 week
        // entries on page 2 give min(24, 20) - 16 = 4 rows.
        val length = when (model.statisticsType){
            0 -> {
                min((pagePosition+1)*8,model.summary.size)-pagePosition*8
            }
            1 -> {
                min((pagePosition+1)*6,model.summary.size)-pagePosition*6
            }
            else -> {
                min((pagePosition+1)*3,model.summary.size)-pagePosition*3
            }
        }
        return length
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Companion.MyHolder {
        var binding:ViewBinding
        // The binding class chosen here must match the cast in `onBindViewHolder` for the same
        // `statisticsType`.
        when (model.statisticsType){
            0 ->{
                binding=ItemStatisticsSummaryWeekBinding.inflate(inflater,parent,false)
            }
            1 -> {
                binding=ItemStatisticsSummaryMonthBinding.inflate(inflater,parent,false)
            }
            else -> {
                binding=ItemStatisticsSummaryYearBinding.inflate(inflater,parent,false)
                // Needs at least 12 entries in `month_string_array`, one for each label.
                val monthString= ZjzyApplication.getContext().resources.getStringArray(R.array.month_string_array)
                binding.month1.text=monthString[0]
                binding.month2.text=monthString[1]
                binding.month3.text=monthString[2]
                binding.month4.text=monthString[3]
                binding.month5.text=monthString[4]
                binding.month6.text=monthString[5]
                binding.month7.text=monthString[6]
                binding.month8.text=monthString[7]
                binding.month9.text=monthString[8]
                binding.month10.text=monthString[9]
                binding.month11.text=monthString[10]
                binding.month12.text=monthString[11]
                // Only direct `TextView` children of `monthLayout` get the 10sp scaled size and
                // app font.
                binding.monthLayout.children.forEach {
                    when (it){
                        is TextView ->{
                            it.setTextSize(TypedValue.COMPLEX_UNIT_SP,10 *SpManager.getFontScale())
                            it.typeface = FontProvider.getTypeface(ZjzyApplication.getContext())
                        }
                    }
                }
            }
        }

        // The holder keeps the generic `ViewBinding`; `onBindViewHolder` casts it to the concrete
        // class.
        return Companion.MyHolder(binding,)
    }

    companion object{
        /**
         * Wraps any binding, with its root as the item view.
         */
        @StabilityInferred(parameters = 0)
        class MyHolder(val binding: ViewBinding):RecyclerView.ViewHolder(binding.root)
    }
}
