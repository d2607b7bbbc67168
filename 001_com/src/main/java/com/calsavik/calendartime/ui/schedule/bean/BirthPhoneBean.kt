package com.calsavik.calendartime.ui.schedule.bean

import com.calsavik.calendartime.widget.indexbar.bean.BaseIndexPinyinBean

/** A contact offered for a birthday: name, phone number and whether it is picked. */
data class BirthPhoneBean(var userName: String, var phone: String, var isSelected: Boolean = false) : BaseIndexPinyinBean() {
    /** Contacts are indexed by name. */
    override fun getTarget(): String = userName
}
