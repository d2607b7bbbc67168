package com.calsavik.calendartime

/** Skin settings the pages read: the built-in skins, the theme's primary colour, which skin may stay, day or night. */
object AppConfig {
    /** Built-in skins by file name ("" is the default skin). */
    enum class SkinName(val value: String) {
        CARTOON("cartoon.skin"), CARTOON_NIGHT("cartoon_night.skin")
    }

    fun getPrimaryColor(): Int = R.color.a1_theme_main

    /** Only the time-limited trial skins ("wealth…", "worker…") are locked; when one ends it is reset. */
    fun isSkinUnlocked(): Boolean = SkinManager.getInstance().skinName.let { !it.startsWith("wealth") && !it.startsWith("worker") }

    /** True while a night skin is applied (the night variants are the "…_night.skin" files, see SkinNameUtils). */
    @JvmStatic
    fun isNightMode(): Boolean = SkinManager.getInstance().skinName.endsWith("_night.skin")
}
