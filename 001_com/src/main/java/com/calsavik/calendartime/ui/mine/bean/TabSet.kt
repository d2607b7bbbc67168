package com.calsavik.calendartime.ui.mine.bean

import com.calsavik.calendartime.ui.mine.TabSetListTypeToken
import com.google.gson.Gson

/** One bottom tab of the home: its code (RC, ST, ... WD), title, 1 when shown, selection while editing, order. */
class TabSet(
    var typeStr: String = "",
    var titleStr: String = "",
    var open: Int = 1,
    var selected: Boolean = false,
    var sortIndex: Int = 0
) {
    /** True for the tab the home opens on. */
    var isHome: Boolean = false

    /** Tab codes ([code]) and the names the saved server config uses for them ([configName]). */
    enum class TabSetTrans(val code: String, val configName: String) {
        RC("RC", "日程"), ST("ST", "视图"), DK("DK", "打卡"), YY("YY", "应用"), JNR("JNR", "纪念日"), BJ("BJ", "笔记"),
        SR("SR", "生日"), FQZ("FQZ", "番茄钟"), KCB("KCB", "课程表"), BWL("BWL", "备忘录"), WD("WD", "我的")
    }

    companion object {
        fun getTabsBean(json: String): MutableList<TabSet> =
            Gson().fromJson<MutableList<TabSet>>(json, TabSetListTypeToken().type) ?: mutableListOf()
    }
}
