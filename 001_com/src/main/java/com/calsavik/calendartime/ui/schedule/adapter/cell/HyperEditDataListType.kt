package com.calsavik.calendartime.ui.schedule.adapter.cell

import com.google.gson.reflect.TypeToken
import com.calsavik.calendartime.ui.diary.component.edit.model.neo.HyperEditDataNew

/**
 * Gson 解析用的列表类型
 */
class HyperEditDataListType : TypeToken<List<HyperEditDataNew>>() {

}
