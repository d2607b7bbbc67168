package com.calsavik.calendartime.ui.main.fragment

import com.google.gson.reflect.TypeToken
import com.calsavik.calendartime.ui.diary.component.edit.model.neo.HyperEditDataNew

/**
 * Gson type token for a list of HyperEditDataNew items.
 */
class HyperEditDataListType : TypeToken<List<HyperEditDataNew>>()
