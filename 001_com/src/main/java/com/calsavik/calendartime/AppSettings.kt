package com.calsavik.calendartime

import com.calsavik.calendartime.manager.SpManager

/** App-wide settings kept in SpManager: the chosen skin name and the V027 data-correction mark. */
object AppSettings {
    private const val KEY_SKIN_NAME = "key_user_skin_name"
    private const val KEY_DATA_CORRECTED = "key_v027_data_corrected"

    fun getSkinName(): String = SpManager.getCommStringValue(KEY_SKIN_NAME, "")

    fun setSkinName(name: String) = SpManager.setCommString(KEY_SKIN_NAME, name)

    fun isDataCorrected(): Boolean = SpManager.getCommonBool(KEY_DATA_CORRECTED)

    /** Marks the V027 data as corrected, so the correction runs once per install. */
    fun correctData() = SpManager.commonSetBool(KEY_DATA_CORRECTED, true)
}
