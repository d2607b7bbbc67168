/*
 * Draws a statistics chart by handing sizing and painting to a drawer picked by period type. Until
 * setStatisticsData is called, the view measures by the default View rules and paints nothing of
 * its own.
 */
package com.calsavik.calendartime.widget.TargetStatist

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import com.calsavik.calendartime.MonthStatisticsDrawer
import com.calsavik.calendartime.StatisticsDrawer
import com.calsavik.calendartime.YearStatisticsDrawer
import com.calsavik.calendartime.StatisticsType
import com.calsavik.calendartime.WeekStatisticsDrawer
import java.util.Date

class StatisticsView(context: Context,attr:AttributeSet) : View(context,attr) {

    var sDraw :StatisticsDrawer? = null

    fun setStatisticsData(type:StatisticsType,cards:List<Int>,selDate:Date){
        // Each type maps to one drawer built from the same cards and date, and it replaces any
        // earlier drawer.
        sDraw = when(type){
            StatisticsType.week ->{
                WeekStatisticsDrawer(cards,selDate)
            }
            StatisticsType.month ->{
                MonthStatisticsDrawer(cards,selDate)
            }
            StatisticsType.year ->{
                YearStatisticsDrawer(cards,selDate)
            }
        }
        // The drawer decides the size, so layout is redone before the redraw.
        requestLayout()
        postInvalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        sDraw?.drawBackground(canvas)
        sDraw?.drawContent(canvas)
        sDraw?.drawForeground(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // With a drawer, the measure specs are ignored: measureSize's first value is the width and
        // its second is the height.
        sDraw?.run {
            measureSize().apply {
                setMeasuredDimension(
                    first,
                    second
                )
            }
        }?:run{
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
