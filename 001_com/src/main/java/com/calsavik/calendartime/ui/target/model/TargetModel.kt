/*
 * Maps one row of the "tb_target" route onto nullable properties named by their @Column values,
 * and turns such a record into a MonthViewModel for month display. sort and operate carry no
 * column annotation and default to -1 instead of null. Because the properties are var and feed
 * equals and hashCode, changing a field after the object is placed in a hash-based set or map can
 * leave it unfindable there.
 */
package com.calsavik.calendartime.ui.target.model

import android.util.Range
import com.calsavik.calendartime.BaseModel
import com.calsavik.calendartime.Column
import com.calsavik.calendartime.ModuleRoute
import com.calsavik.calendartime.MonthViewModel
import com.calsavik.calendartime.TimeUtils

/**
 * 目标 model
 */

@ModuleRoute("tb_target")
data class TargetModel(
        @Column(value = "title")
        var title: String? = null,
        @Column(value = "describe")
        var describe: String? = null,
        @Column(value = "logo")
        var logo: String? = null,
        @Column(value = "beginTime")
        var beginTime: Long? = null,
        @Column(value = "endTime")
        var endTime: Long? = null,
        @Column(value = "forcedEndTime")
        var forcedEndTime: Long? = null,
        @Column(value = "punchCardBeginTimeStr")
        var punchCardBeginTimeStr: Long? = null,
        @Column(value = "punchCardEndTimeStr")
        var punchCardEndTimeStr: Long? = null,
        @Column(value = "punchCardDateString")
        var punchCardDateString: String? = null,
        @Column(value = "remind")
        var remind: Int? = null,
        @Column(value = "remindString")
        var remindString: String? = null,
        @Column(value = "repeatString")
        var repeatString: String? = null,
        @Column(value = "repeatType")
        var repeatType: Int? = null,
        @Column(value = "addTime")
        var addTime: Long? = null,
        @Column(value = "updateTime")
        var updateTime: Long? = null,
        @Column(value = "finished")
        var finished: Int? = null,
        @Column(value = "totalTargetDays")
        var totalTargetDays: Int? = null,
        @Column(value = "currentTargetDays")
        var currentTargetDays: Int? = null,  // 完成天数
        @Column(value = "state")
        var state: Int? = null,
        @Column(value = "bellString")
        var bellString: String? = null,
        @Column(value = "bellType")
        var bellType: String? = null,
        @Column(value = "deleteState")
        var deleteState: Int? = null,
        @Column(value = "logoNew")
        var logoNew: String? = null,
        @Column(value = "logoBackground")
        var logoBackground: String? = null,//图标的背景色
        @Column(value = "priorityType")
        var priorityType: Int? = null,
        @Column(value = "focusEnabled")
        var focusEnabled: Int? = null,
        @Column("timeZoneName")
        var timeZoneName: String? = null  ,
        var sort : Int = -1,
        var operate : Int = -1
) : BaseModel<TargetModel>() {

    // Reads only from the model argument, never from this, so it can be called on any instance.
    // addTime is dereferenced with !! and must be non-null, or a NullPointerException is thrown
    // before anything is built. The class name is always set to an empty string.
    fun toMonthViewModel(model: TargetModel): MonthViewModel {
        val monthViewModel = MonthViewModel(model.addTime!!)
        monthViewModel.setBeginTime(model.beginTime)
        monthViewModel.setEndTime(model.endTime)
        monthViewModel.setClassName("")
        // The background is passed through as is, so a null logoBackground reaches
        // setMonthBackground as null.
        monthViewModel.setMonthBackground(try {
            model.logoBackground
        } catch (e: java.lang.Exception) {
            "monthbg_color_2"
        })
        // A null title becomes an empty listing text rather than null.
        monthViewModel.setListingContent(model.title ?: "")

        // When no priority was stored, 4000 is used. For example, a null priorityType gives 4000,
        // and a stored 1000 gives 1000.
        monthViewModel.setPriorityType( model.priorityType?:  4000 )
        // State 1 and item type 3 are fixed for every target, whatever this record's own state
        // holds.
        monthViewModel.setState( 1 )
        monthViewModel.setItemType(3)
        monthViewModel.setRemind( model.remind )
        monthViewModel.setRemindTypeString( model.remindString )
        monthViewModel.setUpdateTime(model.updateTime)
        // Only a stored value of exactly 1 counts as finished. 0, 2 and null all give false.
        monthViewModel.setFinished(model.finished != null && model.finished == 1)
        // beginTime is formatted to a yyyyMMdd day string, and the record counts as finished when
        // that string appears anywhere inside punchCardDateString. A null beginTime, a null
        // formatted date or a null punchCardDateString each yield false through the elvis
        // operator.
        monthViewModel.setHasFinished( model.beginTime?.let {
            val date = TimeUtils.formatTime(it, "yyyyMMdd")
            date?.run { model.punchCardDateString?.contains(date) }
        }?:false)
        // android.util.Range throws IllegalArgumentException when lower exceeds upper, and maxOf
        // prevents that. For example, begin 500 and end 200 give Range(500, 500). Both times null
        // give Range(0, 0), and begin 100 with end 900 give Range(100, 900). The values are read
        // back through the view model's getters after being set above.
        monthViewModel.setTimeRange(Range(monthViewModel.getBeginTime() ?: 0L, maxOf(monthViewModel.getBeginTime() ?: 0L, monthViewModel.getEndTime() ?: 0L)))
        return monthViewModel
    }



    // The text lists the fields through priorityType. focusEnabled, timeZoneName, sort and operate
    // are not printed.
    override fun toString(): String {
        return "TargetModel(title=$title, describe=$describe, logo=$logo, beginTime=$beginTime, endTime=$endTime, forcedEndTime=$forcedEndTime, punchCardBeginTimeStr=$punchCardBeginTimeStr, punchCardEndTimeStr=$punchCardEndTimeStr, punchCardDateString=$punchCardDateString, remind=$remind, remindString=$remindString, repeatString=$repeatString, repeatType=$repeatType, addTime=$addTime, updateTime=$updateTime, finished=$finished, totalTargetDays=$totalTargetDays, currentTargetDays=$currentTargetDays, state=$state, bellString=$bellString, bellType=$bellType, deleteState=$deleteState, logoNew=$logoNew, logoBackground=$logoBackground, priorityType=$priorityType)"
    }

    // Compares every constructor property one by one, including sort and operate. Any state held
    // by BaseModel is not compared, and super.equals is not called. Two records that differ only
    // in operate are therefore unequal.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TargetModel) return false
        if (title != other.title) return false
        if (describe != other.describe) return false
        if (logo != other.logo) return false
        if (beginTime != other.beginTime) return false
        if (endTime != other.endTime) return false
        if (forcedEndTime != other.forcedEndTime) return false
        if (punchCardBeginTimeStr != other.punchCardBeginTimeStr) return false
        if (punchCardEndTimeStr != other.punchCardEndTimeStr) return false
        if (punchCardDateString != other.punchCardDateString) return false
        if (remind != other.remind) return false
        if (remindString != other.remindString) return false
        if (repeatString != other.repeatString) return false
        if (repeatType != other.repeatType) return false
        if (addTime != other.addTime) return false
        if (updateTime != other.updateTime) return false
        if (finished != other.finished) return false
        if (totalTargetDays != other.totalTargetDays) return false
        if (currentTargetDays != other.currentTargetDays) return false
        if (state != other.state) return false
        if (bellString != other.bellString) return false
        if (bellType != other.bellType) return false
        if (deleteState != other.deleteState) return false
        if (logoNew != other.logoNew) return false
        if (logoBackground != other.logoBackground) return false
        if (priorityType != other.priorityType) return false
        if (focusEnabled != other.focusEnabled) return false
        if (timeZoneName != other.timeZoneName) return false
        if (sort != other.sort) return false
        if (operate != other.operate) return false

        return true
    }

    // Folds the same properties in the same order as equals, using the usual multiply-by-31 step.
    // This keeps equal objects at equal hash codes. A null property contributes 0 at its position.
    override fun hashCode(): Int {
        var result = title?.hashCode() ?: 0
        result = 31 * result + (describe?.hashCode() ?: 0)
        result = 31 * result + (logo?.hashCode() ?: 0)
        result = 31 * result + (beginTime?.hashCode() ?: 0)
        result = 31 * result + (endTime?.hashCode() ?: 0)
        result = 31 * result + (forcedEndTime?.hashCode() ?: 0)
        result = 31 * result + (punchCardBeginTimeStr?.hashCode() ?: 0)
        result = 31 * result + (punchCardEndTimeStr?.hashCode() ?: 0)
        result = 31 * result + (punchCardDateString?.hashCode() ?: 0)
        result = 31 * result + (remind?.hashCode() ?: 0)
        result = 31 * result + (remindString?.hashCode() ?: 0)
        result = 31 * result + (repeatString?.hashCode() ?: 0)
        result = 31 * result + (repeatType?.hashCode() ?: 0)
        result = 31 * result + (addTime?.hashCode() ?: 0)
        result = 31 * result + (updateTime?.hashCode() ?: 0)
        result = 31 * result + (finished?.hashCode() ?: 0)
        result = 31 * result + (totalTargetDays?.hashCode() ?: 0)
        result = 31 * result + (currentTargetDays?.hashCode() ?: 0)
        result = 31 * result + (state?.hashCode() ?: 0)
        result = 31 * result + (bellString?.hashCode() ?: 0)
        result = 31 * result + (bellType?.hashCode() ?: 0)
        result = 31 * result + (deleteState?.hashCode() ?: 0)
        result = 31 * result + (logoNew?.hashCode() ?: 0)
        result = 31 * result + (logoBackground?.hashCode() ?: 0)
        result = 31 * result + (priorityType?.hashCode() ?: 0)
        result = 31 * result + (focusEnabled?.hashCode() ?: 0)
        result = 31 * result + (timeZoneName?.hashCode() ?: 0)
        // sort and operate are non-null Ints, so their hash codes are taken directly without a
        // null fallback.
        result = 31 * result + sort.hashCode()
        result = 31 * result + operate.hashCode()
        return result
    }
}
