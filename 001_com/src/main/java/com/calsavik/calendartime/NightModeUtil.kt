package com.calsavik.calendartime

import skin.support.SkinCompatManager

/** Night mode is on when the loaded skin is a night skin ("<name>_night.skin"). */
object NightModeUtil {
    @JvmStatic
    fun isNightMode(): Boolean = SkinCompatManager.getInstance()?.curSkinName?.contains("_night") == true
}
