package com.calsavik.calendartime

import android.content.res.Configuration
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.manager.SpManager

/**
 * Skin settings the pages read: the built-in skins, the colour themes of the theme page, the
 * theme's primary colour, which skin may stay, day or night.
 *
 * The active skin is SkinManager's skin file name: "" for the built-in look, "x.skin" for a skin
 * and "x_night.skin" for its night variant ("def_night.skin" is the built-in look at night).
 */
object AppConfig {
    /** Built-in skins by file name ("" is the default skin). */
    enum class SkinName(val value: String) {
        CARTOON("cartoon.skin"), CARTOON_NIGHT("cartoon_night.skin")
    }

    /**
     * The colour themes offered on the theme page, by skin file ([skinKey]) and shown name
     * ([skinLabel]). DEF_NIGHT is the default look at night and has the default theme's name.
     */
    enum class SkinMode(private val key: String, private val labelRes: Int) {
        HULAN("hulan.skin", R.string.text_colortheme_hulan),
        CHANGQING("changqing.skin", R.string.text_colortheme_changqing),
        XINHUANG("xinhuang.skin", R.string.text_colortheme_xinhuang),
        TAO("tao.skin", R.string.text_colortheme_tao),
        MUDAN("mudan.skin", R.string.text_colortheme_mudan),
        DEF_NIGHT("def_night.skin", R.string.text_colortheme_default);

        fun skinKey(): String = key

        fun skinLabel(): String = ZjzyApplication.getContext().getString(labelRes)
    }

    private const val NIGHT_SUFFIX = "_night.skin"

    /** Background work (the keep-alive job, services) runs only once the user has accepted the agreement. */
    fun isEnabled(): Boolean = SpManager.getDailyAttendanceAgreement()

    fun getPrimaryColor(): Int = R.color.a1_theme_main

    /** Only the time-limited trial skins ("wealth…", "worker…") are locked; when one ends it is reset. */
    fun isSkinUnlocked(): Boolean = SkinManager.getInstance().skinName.let { !it.startsWith("wealth") && !it.startsWith("worker") }

    /** True while a night skin is applied (the night variants are the "…_night.skin" files, see SkinNameUtils). */
    @JvmStatic
    fun isNightMode(): Boolean = SkinManager.getInstance().skinName.endsWith(NIGHT_SUFFIX)

    /** True while no skin is applied, day or night: the app's own colours are in use. */
    @JvmStatic
    fun isDefaultSkin(): Boolean = SkinManager.getInstance().skinName.let { it.isEmpty() || it == SkinMode.DEF_NIGHT.skinKey() }

    /** The skin names of the built-in look (day and night); pages tint their own icons only for other skins. */
    @JvmStatic
    fun getDefaultSkins(): List<String> = listOf("", SkinMode.DEF_NIGHT.skinKey())

    /** The skin files of the built-in skins and the colour themes, in both day and night variants. */
    @JvmStatic
    fun skinNames(): List<String> =
        SkinName.values().map { it.value } +
            SkinMode.values().filter { it != SkinMode.DEF_NIGHT }.flatMap { listOf(it.skinKey(), it.skinKey().removeSuffix(".skin") + NIGHT_SUFFIX) }

    /** The face mode follows the system's dark setting (face mode -1) instead of a fixed day or night choice. */
    @JvmStatic
    /** The quadrant rows show their priority colour line on the default skins, whose palette those colours belong to. */
    fun isPriorityColorEnabled(): Boolean = isDefaultSkin()

    fun isAutoNightMode(): Boolean = SpManager.getFaceMode() == -1

    /**
     * The file to load for the skin [key] ("" or null = the default look) in the chosen face
     * mode: the night variant for dark (2), or for follow system (-1) while the system is dark; else the day one.
     */
    @JvmStatic
    fun skinFileName(key: String?): String = SkinNameUtils.getSkinName(key.orEmpty(), when (SpManager.getFaceMode()) {
        2 -> 2
        -1 -> if ((ZjzyApplication.getContext().resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) 2 else 1
        else -> 1
    })
}
