/*
 * Draws each WeekItem row as a RelativeLayout holding one inflated item_day view per DayBean,
 * placed side by side by day column. convert clears the row and finds each bean's column. In
 * seven-day mode it uses the date tags of the bean's own views, and in three-day mode it uses
 * dateList. createDayView builds the view, styling it through buildScheduleStyle for type-9
 * records or buildUncomingStyle otherwise. setDayLayoutParams then sizes and offsets the view, and
 * bindClickListeners wires the callbacks. viewMode, dateList and totalWidth are read at bind time,
 * so they must be set before rows are bound or rebound.
 */
package com.calsavik.calendartime.ui.progress

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.calsavik.calendartime.TagLogoRepository
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.DayBean
import com.calsavik.calendartime.DayStyleCalculator
import com.calsavik.calendartime.Logger
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ScreenUtils
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.WeekItem
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.dpToPxInt
import androidx.core.text.HtmlCompat
import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel
import com.calsavik.calendartime.ui.schedule.model.UncomingScheduleModel
import org.joda.time.DateTime

class ItemWeekRecyAdapter() :
    BaseQuickAdapter<WeekItem, BaseViewHolder>(R.layout.item_week_recy) {

    /**
     * Both callbacks get the holder's layout position captured at bind time plus the bean's
     * record. They are invoked only when the bean has a record.
     */
    var itemClickListener: ((Int, ScheduleRecordBean) -> Unit)? = null
    var itemLongClickListener: ((Int, ScheduleRecordBean, View) -> Unit)? = null
    /**
     * Picks both the column lookup in convert and the width split in setDayLayoutParams. Any value
     * other than SEVEN_DAYS or THREE_DAYS falls into the else branches: column 0 and full row
     * width.
     */
    var viewMode = SEVEN_DAYS
    /**
     * Epoch-millisecond dates read only in THREE_DAYS mode; a bean's column is the index of the
     * first entry that matches it.
     */
    var dateList: List<Long> = ArrayList()
    /**
     * Captured once when the adapter is created; setDayLayoutParams derives every width from it.
     */
    var totalWidth = ScreenUtils.getRealScreenWidth()

    companion object{
        const val SEVEN_DAYS = 7
        const val THREE_DAYS = 3
        const val ONE_DAY = 1
        // One of the 8 cells is held back on the left, so a 1080 px width leaves 1080 - 135 = 945
        // px for the days.
        private const val DAY_CELLS = SEVEN_DAYS + 1 // DayView 行宽分为 8 格
    }

    override fun convert(holder: BaseViewHolder, item: WeekItem) {
        Logger.debug("TAG") { "ItemWeekRecyAdapter convert item.isBeanEmpty = ${item.dayBeans.isEmpty()}, position = ${holder.layoutPosition}" }
        // Holders are recycled, so even an empty row must drop child views left from a previously
        // bound item.
        if(item.dayBeans.isEmpty()){
            (holder.itemView as RelativeLayout).removeAllViews()
            return
        }
        (holder.itemView as RelativeLayout).removeAllViews()
        item.dayBeans.forEachIndexed { index, dayBean ->
            val startDate = dayBean.startTime?.toString("YYYYMMdd")?.toInt()?:0
            val endDate = dayBean.endTime?.toString("YYYYMMdd")?.toInt()?:0
            var dayOfWeek = run {
                when(viewMode){
                    SEVEN_DAYS->{
                        var dayOfWeek = 0
                        // Each view's tag must hold a yyyyMMdd number; toInt throws otherwise. A
                        // bean with no views list goes to column 0.
                        val dayViews = dayBean.views ?: return@run 0
                        dayViews.forEach { view ->
                            val viewDate = view.tag.toString().toInt()
                            // A bean matches the first column whose date equals its start or lies
                            // after the start up to its end. So an event that began before the
                            // first shown day lands in the first column it covers.
                            if(viewDate == startDate){
                                return@run dayOfWeek
                            }else if(viewDate in (startDate + 1)..endDate){
                                return@run dayOfWeek
                            }
                            dayOfWeek++
                        }
                        // No column matched; createDayView returns null for -1, so the bean is
                        // skipped.
                        return@run -1
                    }
                    THREE_DAYS->{
                        var dayOfWeek = 0
                        // Same matching as the seven-day branch, but against dateList entries
                        // formatted through formatDate.
                        dateList.forEach { date ->
                            val viewDate = formatDate(date).toInt()
                            if(viewDate == startDate){
                                return@run dayOfWeek
                            }else if(viewDate in (startDate + 1)..endDate){
                                return@run dayOfWeek
                            }
                            dayOfWeek++
                        }
                        return@run -1
                    }
                    else -> {
                        // One-day mode always places the bean at column 0.
                        return@run  0
                    }
                }
            }

            // 1. 创建 View
            val dayView = createDayView(dayBean, dayOfWeek)
            if(dayView != null){
                // 3. 添加到父View
                (holder.itemView as RelativeLayout).addView(dayView)
                // Must follow addView: the view was inflated with no parent, so its layoutParams
                // are only filled with RelativeLayout defaults once it is added, and
                // setDayLayoutParams casts them.
                setDayLayoutParams(dayOfWeek,dayBean,dayView,holder.layoutPosition)
                // 4. 绑定点击
                bindClickListeners(dayView, dayBean,holder.layoutPosition)

            }
        }
    }

    /**
     * Returns null only for the -1 column sentinel. Otherwise it combines the style Triple with
     * DayStyleCalculator's colours to set the left flag, content background and text.
     */
    fun createDayView(dayBean: DayBean, dayOfWeek: Int): View? {



        if(dayOfWeek==-1) return null
        val itemView = LayoutInflater.from(context).inflate(R.layout.item_day, null, false)
        //设置背景
        val (hasBg, drawable, eventBgGray) = if(dayBean.record?.type == 9){
            buildScheduleStyle(dayBean.record?.scheduleBean?.scheduleModel, dayBean.checked==true)
        }else {
            buildUncomingStyle(dayBean.record?.scheduleBean?.uncomingModel, dayBean.record, dayBean.checked == true)
        }
        val bgColor = if (eventBgGray) {
            val color = ColorUtils.getColor(ZjzyApplication.getContext(), com.calsavik.calendartime.R.color.a11_schdule_view_text)
            ColorUtils.withAlpha(color, 50)
        } else {
            ColorUtils.getColor(ZjzyApplication.getContext(), com.calsavik.calendartime.R.color.a11_schdule_view_text)
        }

        val record = dayBean.record
        val data = record?.scheduleBean?.scheduleModel
        

        /* ---------- 2. 背景 ---------- */
        val eventDrawable = when {
            // The left flag appears only for systemFlag 0 or -5. monthBackground is parsed as an
            // int colour, falling back to monthbg_color_2 when missing or not numeric.
            data != null && (data.systemFlag == 0 || data.systemFlag == -5) -> {
                val ff = data.monthBackground?.toIntOrNull()
                    ?: ColorUtils.getColor(ZjzyApplication.getContext(), R.color.monthbg_color_2)
                GradientDrawable().apply {
                    val r = ZjzyApplication.getContext().dpToPxInt(3).toFloat()
                    // Pairs run top-left, top-right, bottom-right, bottom-left, so only the two
                    // left corners are rounded.
                    cornerRadii = floatArrayOf(r, r, 0f, 0f, 0f, 0f, r, r)
                    setColor(ff)
                    // Half opacity by default; overwritten below when the calculator gives a
                    // leftFlagAlpha.
                    alpha = 128
                }
            }
            else -> null
        }

        /* ---------- 3. 计算颜色 ---------- */
        val currentUiState = DayStyleCalculator.INSTANCE.colorsForStyle(hasBg, false, eventDrawable != null)
        
        val textColor = currentUiState.txtColor
        // -1f means keep the drawable's current alpha. Otherwise a 0..1 fraction is scaled to
        // 0..255, e.g. 0.5 gives 127.
        if (currentUiState.bgAlpha != -1f) {
            drawable.setAlpha((currentUiState.bgAlpha * 255).toInt())
        }
        if (eventDrawable != null) {
            if (currentUiState.leftFlagAlpha != -1f) {
                eventDrawable?.setAlpha((currentUiState.leftFlagAlpha * 255).toInt())
            }
        }
        // 事件标记
        val eventFlagView = itemView.findViewById<View>(R.id.tv_event_flag)!!
        if (eventDrawable != null) {
            eventFlagView.visibility = View.VISIBLE
            eventFlagView.background = eventDrawable
        } else {
            eventFlagView.visibility = View.GONE
        }

        // 背景
        val llContent = itemView.findViewById<LinearLayout>(R.id.ll_content)!!
        llContent.background = drawable

        // 文字
        itemView.findViewById<TextView>(R.id.tv_inner)!!.apply {
            setTextColor(textColor)
            // 单行显示
            maxLines = 1
            inputType = InputType.TYPE_CLASS_TEXT
            // The text is parsed as HTML only when the bean is visible and its record is finished;
            // otherwise the raw string is shown.
            text = if(dayBean.visible == true && eventBgGray){
                dayBean.text?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY) }
            }else{
                dayBean.text
            }
        }
        
        return itemView
    }

    fun formatDate(long: Long): String {
        // The ifEmpty fallback means callers' toInt always gets digits.
        return DateTime(long).toString("YYYYMMdd").ifEmpty { "0" }
    }

    /**
     * isTopExpanded == -1 squares the top corners and isBottomExpanded == 1 squares the bottom
     * ones; with the defaults used here all corners are rounded. Returns (grayed, drawable,
     * finished).
     */
    fun buildScheduleStyle(scheduleModel: ScheduleModel?, eventBgGray: Boolean,isTopExpanded:Int = 0, isBottomExpanded:Int = 0): Triple<Boolean, Drawable, Boolean> {
        var backgroundColor = ColorUtils.getColor(this.context, R.color.monthbg_color_2)
        
        val drawable = GradientDrawable().apply {
            val radius = context.dpToPxInt(3).toFloat()
            val topRadius = if (isTopExpanded == -1) 0f else radius
            val bottomRadius = if (isBottomExpanded == 1) 0f else radius
            cornerRadii = floatArrayOf(topRadius, topRadius, topRadius, topRadius, 
                                      bottomRadius, bottomRadius,
                                      bottomRadius, bottomRadius)
        }

        // 设置背景颜色
        when {
            // For systemFlag -5, and likewise 0 below, a nonzero int colour replaces the default
            // and drops the drawable to alpha 64 of 255. Zero or non-numeric values keep the
            // default at full opacity.
            scheduleModel?.systemFlag == -5 -> {
                val monthBg = scheduleModel.monthBackground?.toIntOrNull()
                // The colour is read as an int string; a non-numeric value keeps the default
                // colour.
                if (monthBg != null && monthBg != 0) {
                    backgroundColor = monthBg
                    drawable.setAlpha(64)
                }
            }
            scheduleModel?.systemFlag == 0 -> {
                val monthBg = scheduleModel.monthBackground?.toIntOrNull()
                if (monthBg != null && monthBg != 0) {
                    backgroundColor = monthBg
                    drawable.setAlpha(64)
                }
            }
            // For other flags, a value starting with "monthbg" is looked up as a colour resource
            // key, and an empty value maps to the monthbg_color_2 key. A nonzero number gets alpha
            // 25 through withAlpha.
            scheduleModel != null -> {
                val color = scheduleModel.monthBackground
                if (color != null) {
                    try {
                        val value = color.ifEmpty { "monthbg_color_2" }
                        if (value.startsWith("monthbg")) {
                            val resId = TagLogoRepository.monthBgColorResIds[value]
                            if (resId != null) {
                                backgroundColor = ColorUtils.getColor(context,resId)
                            }
                        } else if (value.toInt() != 0) {
                            backgroundColor = ColorUtils.withAlpha(value.toInt(),25)
                        }
                    } catch (e: Exception) {
                        // A non-numeric value that is not a monthbg key fails in toInt and lands
                        // here, keeping the default colour.
                        e.printStackTrace()
                    }
                }
            }
        }

        drawable.setColor(backgroundColor)

        /**
         * 是否设置灰色背景
         *
         * 解析是否在完成日期列表中
         *
         * isInFinishDateList 的作用是：判断当前显示日期是否已经在 finishedListingDateString 中记录过
         */
        val isInFinishDateList = scheduleModel?.finishedListingDateString?.let { finishString ->
            finishString.split(",").contains(TimeUtils.formatTime(scheduleModel.showBeginDate!!, "yyyyMMdd"))
        } ?: false

        // isFinish：finished == 1 或当前显示日期已在完成日期列表中；已完成且 eventBgGray 为 true 时背景置灰
        val isFinish = (scheduleModel?.finished == 1) || isInFinishDateList
        
        // Graying needs both conditions. A finished record that is not checked keeps its colour
        // but still reports finished in the third slot.
        var finalEventBgGray = false
        if (isFinish && eventBgGray) {
            finalEventBgGray = true
            drawable.setAlpha(64)
        }

        return Triple(finalEventBgGray, drawable, isFinish)
    }
    
    /**
     * Colour precedence: default monthbg_color_2, then the tag type's classLogo colour, then a
     * monthBackground resource key, which wins when both are present. Color.parseColor throws
     * IllegalArgumentException for a string it cannot parse.
     */
    fun buildUncomingStyle(uncomingScheduleModel: UncomingScheduleModel?, scheduleRecordBean: ScheduleRecordBean? = null, eventBgGray: Boolean): Triple<Boolean, Drawable, Boolean> {
        var backgroundColor = context.resources.getColor(R.color.monthbg_color_2)

        val drawable = GradientDrawable().apply {
            cornerRadius = context.dpToPxInt(3).toFloat()
        }

        scheduleRecordBean?.scheduleTagTypeModel?.let { tagType ->
            val colorStr = TagLogoRepository.classLogoColors[tagType.classLogo]
            if (!colorStr.isNullOrEmpty()) {
                backgroundColor = Color.parseColor(colorStr)
            }
        }

        uncomingScheduleModel?.let { model ->
            model.monthBackground?.let { monthBg ->
                val resId = TagLogoRepository.monthBgColorResIds[monthBg]
                if (resId != null) {
                    backgroundColor = ColorUtils.getColor(context, resId)
                }
            }

        }
        drawable.setColor(backgroundColor)

        /**
         * 是否设置灰色背景
         *
         * 解析是否在完成日期列表中
         *
         * isInFinishDateList 的作用是：判断当前显示日期是否已经在 finishedListingDateString 中记录过
         */
        val isInFinishDateList = uncomingScheduleModel?.finishedListingDateString?.let { finishString ->
            finishString.split(",").contains(uncomingScheduleModel.showBeginDate?.let { TimeUtils.formatTime(it.toLong(), "yyyyMMdd") })
        } ?: false

        // finished == 1, or the show date appears in the comma-separated finished list. A null
        // showBeginDate passes null to contains, which yields false.
        val isFinish = (uncomingScheduleModel?.finished == 1) || isInFinishDateList

        var finalEventBgGray = false
        if (isFinish && eventBgGray) {
            finalEventBgGray = true
            drawable.setAlpha(64)
        }

        
        
        return Triple(finalEventBgGray, drawable, isFinish)
    }
    
    /**
     * The position is fixed when the row is bound, so it reflects the row's position at that
     * moment rather than at click time.
     */
    fun bindClickListeners(dayView: View, dayBean: DayBean,position: Int) {
        dayView.setOnClickListener {
            dayBean.record?.let { record ->
                itemClickListener?.invoke(position,record)
            }
        }

        dayView.setOnLongClickListener {
            dayBean.record?.let { record ->
                itemLongClickListener?.invoke(position,record, it)
            }
            // Returning true consumes the long press even when there is no record, so no click is
            // delivered after it.
            return@setOnLongClickListener true
        }
    }
    
    /**
     * 根据视图模式计算Day的宽度。
     * 每行左侧预留 1/DAY_CELLS (1/8) 宽度，剩余宽度在 7 天模式下分为 7 份，
     * 3 天模式下分为 3 份，其他模式下整行作为一份。
     */
    fun setDayLayoutParams(dayOfWeek: Int, dayBean: DayBean, dayView: View, position: Int) {
        // For totalWidth 1080: rowWidth = 1080 - 135 = 945, dayWidth 135 in seven-day mode, 315 in
        // three-day mode, 945 otherwise.
        val rowWidth = totalWidth - totalWidth / DAY_CELLS.toFloat()
        val dayWidth = when(viewMode) {
            SEVEN_DAYS -> rowWidth / SEVEN_DAYS.toFloat()
            THREE_DAYS -> rowWidth / THREE_DAYS.toFloat()
            else -> rowWidth
        }
        Logger.debug("TAG") { "setAllDayTvLayoutParams dayOfWeek = $dayOfWeek, rowWidth = $rowWidth, dayWidth = $dayWidth position = $position" }

        val allDayViewLayoutParams = dayView.layoutParams as RelativeLayout.LayoutParams

        allDayViewLayoutParams.height = context.dpToPxInt(15)
        allDayViewLayoutParams.bottomMargin = context.dpToPxInt(2)


        // Offset measured from the row's left edge, e.g. column 2 in seven-day mode at 1080 px
        // gives 2 * 135 = 270.
        allDayViewLayoutParams.leftMargin = (dayOfWeek * dayWidth).toInt()


        Logger.debug("TAG"){ "allDayViewLayoutParams.leftMargin = ${allDayViewLayoutParams.leftMargin}  dayOfWeek = $dayOfWeek  dayWidth = $dayWidth   it.dip2px(2) = ${context.dpToPxInt(2)}dayBean.index = ${dayBean.index}" }


        // 单日模式占满整行宽度
        if (viewMode == ONE_DAY) {
            allDayViewLayoutParams.width = rowWidth.toInt()
        } else {
            // The bean spans index + 1 columns, with dayWidth truncated before multiplying. For
            // example, index 2 at 135 px gives 405, and a dayWidth of 134.6 gives 3 * 134 = 402.
            allDayViewLayoutParams.width = ((dayBean.index ?: 0) + 1) * dayWidth.toInt()
        }
        Logger.debug("TAG") { "allDayViewLayoutParams.width = ${allDayViewLayoutParams.width}  position = $position" }
        // Reassigning the params makes the view apply the new size and margins.
        dayView.layoutParams = allDayViewLayoutParams
    }
}
