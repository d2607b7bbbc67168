/*
 * Carries the List<TabSet> type so Gson can deserialize tab lists; parseTabs uses it.
 */
package com.calsavik.calendartime.ui.mine

import com.google.gson.reflect.TypeToken
import com.calsavik.calendartime.ui.mine.bean.TabSet

class TabSetListTypeToken : TypeToken<List<TabSet?>?>()
