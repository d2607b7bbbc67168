package com.calsavik.calendartime

import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.utils.PayChannelType

/** Group of the newcomer card test (B runs the card), kept under "AbNewCardTest850_KEY" as "version-group". */
class CardStateStore {
    private val key = "AbNewCardTest850_KEY"

    fun getState(): PayChannelType.UserType = PayChannelType.Companion.getUserType(key)

    fun setState(type: PayChannelType.UserType) = SpManager.setCommString(key, "850-" + type.name)

    /** Draws a group when none is stored. */
    fun reset() {
        if (SpManager.getCommStringValue(key, "").isEmpty()) {
            PayChannelType.Companion.allocate(arrayOf("A", "B"), arrayOf(), "850", key)
        }
    }
}
