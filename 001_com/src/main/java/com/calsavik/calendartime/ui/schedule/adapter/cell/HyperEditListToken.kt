package com.calsavik.calendartime.ui.schedule.adapter.cell

import com.google.gson.reflect.TypeToken
import com.calsavik.calendartime.ui.diary.component.edit.model.neo.HyperEditDataNew

/**
 * Gson 反序列化用的 HyperEditDataNew 列表类型
 */
internal class HyperEditListToken : TypeToken<List<HyperEditDataNew>>()
