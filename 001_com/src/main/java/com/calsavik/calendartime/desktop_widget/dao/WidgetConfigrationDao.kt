/*
 * Stores one configuration row per widget in tb_widget_configration, keyed by widgetName.
 * createTable returns the schema SQL. findByName queries using a model that carries only the name,
 * and saveOrUpdate uses it to choose between update and insert.
 */
package com.calsavik.calendartime.desktop_widget.dao

import com.calsavik.calendartime.desktop_widget.data.WidgetConfigrationModel
import com.core.baselibrary.db.BaseDao

/**
 * 小组件配置表 tb_widget_configration：每个小组件（widgetName，"类型|id"）一行。
 */
class WidgetConfigrationDao : BaseDao<WidgetConfigrationModel>() {

    override fun createTable(): String =
        "create table if not exists tb_widget_configration(widgetName text NOT NULL PRIMARY KEY,nightModel integer," +
                "chooseTheme integer,themeType text,localUri text,picRes integer,fontColor integer,showRuleType integer," +
                "extra text,chooseLocal integer,drawableRes integer,alpha integer,targetThemeType integer,isDefault integer," +
                "fontColorStr text,drawableResStr text,scheduleStatus integer,newConfigJson text,furloughStatus integer)"

    fun findByName(widgetName: String): List<WidgetConfigrationModel> =
        query(WidgetConfigrationModel(widgetName = widgetName)).orEmpty()

    /** 有这个小组件的配置就更新，没有就新增 */
    fun saveOrUpdate(model: WidgetConfigrationModel): Long {
        // A model without a name cannot be keyed, so -1 is returned and nothing is written.
        val name = model.widgetName ?: return -1
        return if (findByName(name).isNotEmpty()) {
            // The update matches rows by name only. Its Int result is widened to Long, and a null
            // insert result also becomes -1.
            update(model, WidgetConfigrationModel(widgetName = name)).toLong()
        } else {
            insert(model) ?: -1L
        }
    }
}
