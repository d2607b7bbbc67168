/*
 * Maps one diary entry to the tb_diary_content table, with each property bound to a column through
 * its annotation. It also formats the entry's date for display. getTime builds its text from
 * diaryTime alone and forces it non-null at every use, so diaryTime must be set before calling it.
 */
package com.calsavik.calendartime.ui.diary.model

import com.calsavik.calendartime.BaseModel
import com.calsavik.calendartime.Column
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.ModuleRoute

@ModuleRoute("tb_diary_content")
data class DiaryContentModel(
    @Column("state") var state: Int? = null,
    @Column("addTime") var addTime: Long? = null, // 创建时间
    @Column("updateTime") var updateTime: Long? = null,
    @Column("deleteState") var deleteState: Int? = null, // 删除状态

    @Column("diaryContent") var diaryContent: String? = null, // 日记内容
    @Column("diaryTitle") var diaryTitle: String? = null, // 日记标题
    @Column("diaryCover") var diaryCover: String? = null, // 日记封面
    @Column("diaryTime") var diaryTime: Long? = null, // 日记时间
    @Column("diaryTimeStr") var diaryTimeStr: String? = null, // 日记时间字符串
    @Column("diaryTextSize") var diaryTextSize: Int? = null, // 日记字体大小
    @Column("diaryTextColor") var diaryTextColor: String? = null, // 日记字体颜色
    @Column("diaryTextType") var diaryTextType: String? = null, // 日记字体类型
    @Column("diaryBg") var diaryBg: Int? = null, // 日记背景
    @Column("diaryEditState") var diaryEditState: Int? = null, // 日记编辑状态
) : BaseModel<DiaryContentModel>() {
    fun getTime(showEnd: Boolean = true): String {
        // The start and end labels come from the same diaryTime with the same arguments, so the
        // single-date branch below runs whenever the formatter gives the same text for equal
        // input.
        val startTimeString = TimeUtils.formatMonthDay(this.diaryTime!!, true)
        val endTimeString = TimeUtils.formatMonthDay(this.diaryTime!!, true)

        val result = if (startTimeString == endTimeString) {
            TimeUtils.formatDateWithYear(this.diaryTime!!, startTimeString, true)
        } else {
            TimeUtils.formatDateRangeWithYears(
                this.diaryTime!!, startTimeString, this.diaryTime!!, endTimeString, true
            )
        }
        // When showEnd is false, only the text before the first "~" is kept. If the result has no
        // "~", it is returned whole.
        return if (showEnd) result else result.split("~")[0]
    }

}
