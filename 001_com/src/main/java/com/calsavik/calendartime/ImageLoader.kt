package com.calsavik.calendartime

import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.ui.diary.component.edit.view.HyperImageView
import org.json.JSONArray
import org.json.JSONObject

/**
 * Icons of targets: a target shows its icon (logoNew, or the older logo key such as "Run_Red") on a round
 * background of its colour (logoBackground, a colour name such as "targetbgcolor_10").
 */
object ImageLoader {

    /** Loader of the images of a diary shown read-only (HyperTextView); the diary preview sets it. */
    var diaryImageLoader: ((String?, HyperImageView, Int) -> Unit)? = null
        private set

    @JvmStatic
    fun getInstance() = this

    fun setImageLoader(loader: (String?, HyperImageView, Int) -> Unit) {
        diaryImageLoader = loader
    }

    private fun resId(name: String?, type: String): Int {
        if (name.isNullOrEmpty()) return 0
        val context = ZjzyApplication.getContext()
        return context.resources.getIdentifier(name, type, context.packageName)
    }

    private fun bgColorRes(logoBackground: String?): Int =
        resId(logoBackground, "color").takeIf { it != 0 } ?: R.color.a1_theme_main

    /** Drawable of each older logo key the app holds (empty when the icons are not bundled). */
    @JvmStatic
    fun getLogoResMap(): Map<String, Int> = emptyMap()

    /** Shows the target's icon in view, on its round background colour unless withBackground is false. */
    @JvmStatic
    @JvmOverloads
    fun loadLogo(view: ImageView, logo: String?, logoNew: String?, logoBackground: String?, withBackground: Boolean = true) {
        val icon = listOf(logoNew, logo).map { name -> resId(name, "mipmap").takeIf { it != 0 } ?: resId(name, "drawable") }
            .firstOrNull { it != 0 } ?: (getLogoResMap()[logo] ?: 0)
        view.setImageResource(icon)
        view.background = if (withBackground) GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(ColorUtils.getColor(view.context, bgColorRes(logoBackground)))
        } else null
    }

    /** Colour resources of the target's icon: [0] background, [1] accent (progress bars). */
    @JvmStatic
    fun getIconColors(logo: String?, logoNew: String?, logoBackground: String?, accent: Boolean): IntArray {
        val bg = bgColorRes(logoBackground)
        return intArrayOf(bg, bg)
    }

    /** Drawable of the target's icon (the newer key first), null when none is bundled. */
    @JvmStatic
    fun getIconRes(logo: String?, logoNew: String?, logoBackground: String?): Int? =
        listOf(logoNew, logo).map { name -> resId(name, "mipmap").takeIf { it != 0 } ?: resId(name, "drawable") }.firstOrNull { it != 0 } ?: getLogoResMap()[logo]

    /** True when the background colour logoBackground is white (its icons then get a white fill and a stroke). */
    @JvmStatic
    fun isWhiteTheme(logoBackground: String): Boolean =
        resId(logoBackground, "color") != 0 && ColorUtils.getColor(ZjzyApplication.getContext(), bgColorRes(logoBackground)) == android.graphics.Color.WHITE

    /** Colour resources of the icon background colours ("targetbgcolor_0".."targetbgcolor_18"), by colour name; charts take one of each. */
    val colorArrays: Map<String, List<Int>> by lazy {
        (0..18).map { "targetbgcolor_$it" }.associateWith { name -> listOf(resId(name, "color")).filter { it != 0 } }.filterValues { it.isNotEmpty() }
    }

    /** Tints a switch's track in the target's colour while it is on. */
    @JvmStatic
    fun tintSwitch(switch: com.kyleduo.switchbutton.SwitchButton, logoBackground: String?) {
        val color = ColorUtils.getColor(switch.context, bgColorRes(logoBackground))
        switch.backColor = ColorStateList(arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf()), intArrayOf(color, android.graphics.Color.LTGRAY))
    }

    /** Tints a progress bar in the target's colour. */
    @JvmStatic
    fun applyProgressStyle(progressBar: ProgressBar, logoBackground: String?) {
        val color = ColorUtils.getColor(progressBar.context, bgColorRes(logoBackground))
        progressBar.progressTintList = ColorStateList.valueOf(color)
    }

    /** Colour name of an older logo key: the key itself when the app holds a colour of that name, else null. */
    @JvmStatic
    fun resolveLogoUrl(logo: String): String? = logo.takeIf { resId(it, "color") != 0 }

    /** The colour a colour name (such as "targetbgcolor_10") stands for, or fallback when it names none. */
    @JvmStatic
    fun resolveLogoColor(fallback: Int, colorName: String?): Int =
        resId(colorName, "color").let { if (it != 0) ColorUtils.getColor(null, it) else fallback }

    /** Colours a text in the target's colour (the theme colour when colorName names none). */
    @JvmStatic
    fun applyThemeText(view: TextView, colorName: String?) = view.setTextColor(ColorUtils.getColor(view.context, bgColorRes(colorName)))

    /** Tints the background of a selected label in the target's colour; an unselected one keeps its own. */
    @JvmStatic
    fun applyThemeBackground(view: View, colorName: String?) {
        view.backgroundTintList = if (view.isSelected) ColorStateList.valueOf(ColorUtils.getColor(view.context, bgColorRes(colorName))) else null
    }

    // ---- Catalogue of target icons and background colours (icon and colour pickers, recommended targets) ----

    /** Icon categories in tab order (TargetIconsFragment's tabs show these titles). */
    private val categoryTitles = intArrayOf(R.string.learn, R.string.office, R.string.motion, R.string.healthy, R.string.emotion,
        R.string.makeup, R.string.food, R.string.cutepet, R.string.foundation)
    private const val ICONS_PER_CATEGORY = 12
    /** The last icons of each category are for VIP users: their names end in "-vip". */
    private const val FREE_ICONS_PER_CATEGORY = 8

    /** Icon names of category c: "target_<n>_normal_alpha", n counted over all categories. */
    private fun iconsOf(c: Int): List<String> = (0 until ICONS_PER_CATEGORY).map { k ->
        "target_${c * ICONS_PER_CATEGORY + k}_normal_alpha" + if (k >= FREE_ICONS_PER_CATEGORY) "-vip" else ""
    }

    /** Every target icon, all categories in order. */
    @JvmStatic
    fun getTargetLogos(): List<String> = categoryTitles.indices.flatMap { iconsOf(it) }

    /** Icons by category title, as JSON ({"<title>": ["target_0_normal_alpha", ...], ...}). */
    @JvmStatic
    fun getLogoJson(): String = JSONObject().apply {
        categoryTitles.forEachIndexed { c, title -> put(ZjzyApplication.getContext().getString(title), JSONArray(iconsOf(c))) }
    }.toString()

    /** Title of the category holding logo (with or without "-vip"); the first category when none does. */
    @JvmStatic
    fun getCategoryOf(logo: String?): String {
        val name = logo?.removeSuffix("-vip")
        val c = categoryTitles.indices.firstOrNull { c -> iconsOf(c).any { it.removeSuffix("-vip") == name } } ?: 0
        return ZjzyApplication.getContext().getString(categoryTitles[c])
    }

    /** Background colours a target can take, by name. */
    private val bgColors = intArrayOf(R.color.targetbgcolor_0, R.color.targetbgcolor_1, R.color.targetbgcolor_2, R.color.targetbgcolor_3,
        R.color.targetbgcolor_4, R.color.targetbgcolor_5, R.color.targetbgcolor_6, R.color.targetbgcolor_7, R.color.targetbgcolor_8,
        R.color.targetbgcolor_9, R.color.targetbgcolor_10, R.color.targetbgcolor_11, R.color.targetbgcolor_12, R.color.targetbgcolor_13,
        R.color.targetbgcolor_14, R.color.targetbgcolor_15, R.color.targetbgcolor_16, R.color.targetbgcolor_17)

    /** Names of the background colours ("targetbgcolor_0" ...). */
    @JvmStatic
    fun getBgKeys(): List<String> = bgColors.indices.map { "targetbgcolor_$it" }

    /** Colour resources of each background by name: [0] top and [1] bottom of its swatch. */
    @JvmStatic
    fun getBgGradients(): Map<String, IntArray> = getBgKeys().zip(bgColors.map { intArrayOf(it, it) }).toMap()

    /** Sets a text view's background to the rounded colour of logoBackground (the confirm button of the icon picker). */
    @JvmStatic
    fun loadTextLogo(view: TextView?, logoBackground: String?) {
        view ?: return
        view.background = GradientDrawable().apply {
            cornerRadius = view.resources.displayMetrics.density * 20
            setColor(ColorUtils.getColor(view.context, bgColorRes(logoBackground)))
        }
    }

    /** Recommended target titles by theme: study, health, sport, life. */
    @JvmStatic fun firstGroupTargets(): List<String> = listOf("背单词", "阅读", "练字", "写日记", "听英语", "学习新技能")
    @JvmStatic fun secondGroupTargets(): List<String> = listOf("早起", "早睡", "喝水", "吃早餐", "吃水果", "午休")
    @JvmStatic fun thirdGroupTargets(): List<String> = listOf("跑步", "健身", "跳绳", "瑜伽", "散步", "拉伸")
    @JvmStatic fun fourthGroupTargets(): List<String> = listOf("冥想", "记账", "整理房间", "护肤", "不玩手机", "感恩")
    /** The first picks of each theme. */
    @JvmStatic
    fun recommendTargets(): List<String> =
        listOf(firstGroupTargets(), secondGroupTargets(), thirdGroupTargets(), fourthGroupTargets()).flatMap { it.take(2) }
}
