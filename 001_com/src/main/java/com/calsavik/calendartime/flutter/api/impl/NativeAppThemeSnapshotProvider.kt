/*
 * Builds an AppThemeSnapshot for Flutter from the current skin name, the night-mode setting and a
 * map of color tokens. The token set comes from fallbackColors. Each token is mapped through
 * resourceNames to a color resource id, resolved once and lazily, and its color is read again on
 * every snapshot call. A token with no name, an id of 0 or a failed read gets its fallback ARGB
 * value; for example, b21 and b25 have no resource name and always get their fallbacks.
 */
package com.calsavik.calendartime.flutter.api.impl

import com.calsavik.calendartime.AppConfig
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.SkinManager
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.flutter.api.AppThemeSnapshot

/**
 * 读取原生端当前已解析的主题色快照，传给 Flutter 对齐。
 *
 * 颜色映射表：color token → 原生颜色资源名。
 * 每次调用 [snapshot] 动态取色一次，取色失败时使用兜底颜色。
 */
object NativeAppThemeSnapshotProvider {


    /**
     * Keys are the tokens sent to Flutter, and values are color resource names looked up by name
     * at runtime.
     */
    private val resourceNames: Map<String, String> = mapOf(
        // 命名字体
        "a1" to "a1_theme_main",
        "a2" to "a2_font_main",
        "a3" to "a3_font_auxiliary",
        "a4" to "a4_font_secondary",
        "a5" to "a5_font_hint",
        "a6" to "a6_font_tabBar",
        "a7" to "a7_font_tabBar_sel",
        "a8" to "a8_font_btn_un",
        "a9" to "a9_font_schedule_complete",
        "a10" to "a10_font_delete_overdue",
        "a11" to "a11_schdule_view_text",
        "a12" to "a12",
        "a13" to "a13_allways_white",
        "a14" to "a14",
        "a15" to "a15",
        // 命名背景/描边
        "b0" to "b0_bg_top_no_block",
        "b1" to "b1_bg_main",
        "b2" to "b2_stroke_module",
        "b3" to "b3_stroke_quadrant",
        "b4" to "b4_bg_project",
        "b5" to "b5_bg_project_divider",
        "b6" to "b6_bg_schedule_view_divider",
        "b7" to "b7_bg_schedule_view_sel",
        "b8" to "b8_bg_dialog",
        "b9" to "b9_bg_module",
        "b10" to "b10_bg_tabBar",
        "b11" to "b11_bg_button",
        "b12" to "b12_bg_button_unEnable",
        "b13" to "b13_bg_slide_menu_edit",
        "b14" to "b14_bg_slide_menu_delete",
        "b15" to "b15_bg_delete_remind",
        "b16" to "b16_bg_btn_card_complete",
        "b17" to "b17_bg_card_\u03b14",
        "b18" to "b18_bg_card_\u03b15",
        "b19" to "b19_bg",
        "b20" to "b20_bg",
        "b22" to "b22",
        "b23" to "b23_a6_bg",
        "b24" to "b24_bg",
        "b26" to "b26",
        "b27" to "b27",
        "b28" to "b28_calendar_dot",
        "b29" to "b29",
        "b30" to "b30",
        "b31" to "b31",
        "b32" to "b32",
        "b33" to "b33",
    )

    /**
     * This is a getter, so the application context is fetched on each access rather than captured
     * once.
     */
    private val context get() = ZjzyApplication.getAppContext()

    /**
     * getIdentifier returns 0 when no color resource has that name. Because this map is computed
     * once, names are not looked up again later in the process.
     */
    private val resourceIds: Map<String, Int> by lazy {
        resourceNames.mapValues { (_, name) ->
            context.resources.getIdentifier(name, "color", context.packageName)
        }
    }

    // 兜底颜色：<token, ARGB>
    private val fallbackColors: Map<String, Long> = mapOf(
        "a1" to 0xFFFF8700L,
        "a2" to 0xFF333333L,
        "a3" to 0xFF666666L,
        "a4" to 0xFF999999L,
        "a5" to 0xFFCCCCCCL,
        "a6" to 0xFF999999L,
        "a7" to 0xFFFF8700L,
        "a8" to 0xFF999999L,
        "a9" to 0x80333333L,
        "a10" to 0xFFFC4157L,
        "a11" to 0xFF333333L,
        "a12" to 0xFF007AFFL,
        "a13" to 0xFFFFFFFFL,
        "a14" to 0xFF333333L,
        "a15" to 0xFF333333L,
        "b0" to 0xFFFFFFFFL,
        "b1" to 0xFFF9F9F9L,
        "b2" to 0xFFFFFFFFL,
        "b3" to 0xFFFFFFFFL,
        "b4" to 0x0F333333L,
        "b5" to 0x2E333333L,
        "b6" to 0x14333333L,
        "b7" to 0x1AFF8700L,
        "b8" to 0x80000000L,
        "b9" to 0xFFFFFFFFL,
        "b10" to 0xFFFFFFFFL,
        "b11" to 0xFFFF8700L,
        "b12" to 0x0D333333L,
        "b13" to 0xFFC6C6CDL,
        "b14" to 0xFFF35353L,
        "b15" to 0xFFFC4157L,
        "b16" to 0xFF03CD6CL,
        "b17" to 0x0B333333L,
        "b18" to 0x0D333333L,
        "b19" to 0xFFF3F3F3L,
        "b20" to 0x80000000L,
        "b21" to 0xFFFFFFFFL,
        "b22" to 0x1AFF8700L,
        "b23" to 0x0FFFA500L,
        "b24" to 0x00FF8700L,
        "b25" to 0xFFF9F9F9L,
        "b26" to 0xFFFFFFFFL,
        "b27" to 0xFFFF8700L,
        "b28" to 0xFFCBC9D5L,
        "b29" to 0x26000000L,
        "b30" to 0xFFF9F9F9L,
        "b31" to 0xFFF9F9F9L,
        "b32" to 0xFFF89D3AL,
        "b33" to 0x80000000L,

        )

    /**
     * Example: a1 maps to a1_theme_main. If that resource exists, its current color is returned;
     * if the id is 0 or reading it throws, 0xFFFF8700L is returned.
     */
    private fun resolveColor(flutterToken: String, fallbackStr: Long): Long {
        val resId = resourceIds[flutterToken] ?: return fallbackStr
        if (resId == 0) return fallbackStr
        return try {
            ColorUtils.getColor(context, resId).toLong()
        } catch (_: Throwable) {
            fallbackStr
        }
    }

    /**
     * A null or empty skin name is reported as "default".
     */
    fun snapshot(): AppThemeSnapshot = AppThemeSnapshot(
        primaryHex = (SkinManager.getInstance().skinName ?: "").ifEmpty { "default" },
        // 主题模式 1、3 视为深色
        isDarkMode = AppConfig.isNightMode(),
        colors = fallbackColors.mapValues { (key, fallback) -> resolveColor(key, fallback) },
    )
}
