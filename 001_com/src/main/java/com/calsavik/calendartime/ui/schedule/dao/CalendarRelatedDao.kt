/*
 * Stores calendar links in tb_calendar_related, identified by addTime and type. Each lookup,
 * upsert and delete passes the BaseDao helpers a model that holds just those key fields.
 */
package com.calsavik.calendartime.ui.schedule.dao

import com.core.baselibrary.db.BaseDao
import com.calsavik.calendartime.ui.schedule.model.CalendarRelatedModel

class CalendarRelatedDao : BaseDao<CalendarRelatedModel>() {

    override fun createTable(): String {
        val sb = StringBuilder()
        sb.append("create table if not exists tb_calendar_related(")
        sb.append("addTime integer,")
        sb.append("relatedType text,")
        sb.append("alarmTime integer,")
        sb.append("calendarId integer)")
        return sb.toString()
    }

    /**
     * 查询第一条和日历相关的数据
     */
    override fun queryAll(): MutableList<CalendarRelatedModel>? {
        // Despite the name, limit 0,1 returns at most the first row.
        return query("select * from tb_calendar_related limit 0,1;")
    }

    fun deleteRelated(bean: CalendarRelatedModel) {
        delete(bean)
    }

    fun queryByAddTimeAndType(
        addTime: Long,
        type: String
    ): MutableList<CalendarRelatedModel>? {
        val sb=CalendarRelatedModel().apply {
            this.addTime=addTime
            this.type=type
        }
        // A null result becomes an empty list, so callers can iterate without a check.
        return query(sb) ?: ArrayList()
    }

    fun deleteByAddTime(addTime: Long) {
        val bean=CalendarRelatedModel().apply {
            this.addTime=addTime
        }
        delete(bean)
    }

    fun deleteAll() {
        delete(CalendarRelatedModel())
    }

    fun saveRelated(bean: CalendarRelatedModel) {
        val keyBean= CalendarRelatedModel().apply {
            this.addTime=bean.addTime
            this.type=bean.type
        }
        val list=query(keyBean)
        // Upsert: inserts when no row has this addTime and type, otherwise updates the matched
        // rows with bean.
        if(list.isNullOrEmpty()){
            insert(bean)
        }else{
            update(bean,keyBean)
        }
    }
}
