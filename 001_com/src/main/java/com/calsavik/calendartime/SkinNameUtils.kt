package com.calsavik.calendartime

/** Day/night variant of a skin file: "x.skin" <-> "x_night.skin"; the default "" <-> "def_night.skin". */
object SkinNameUtils {
    private const val DEFAULT_NIGHT = "def_night.skin"

    /** [nightMode] 1 = day, 2 = night. */
    fun getSkinName(name: String, nightMode: Int): String {
        val day = when {
            name.isEmpty() || name == DEFAULT_NIGHT -> ""
            name.endsWith("_night.skin") -> name.removeSuffix("_night.skin") + ".skin"
            else -> name
        }
        return when {
            nightMode != 2 -> day
            day.isEmpty() -> DEFAULT_NIGHT
            else -> day.removeSuffix(".skin") + "_night.skin"
        }
    }
}
