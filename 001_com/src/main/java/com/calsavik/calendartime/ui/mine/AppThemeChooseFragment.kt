/*
 * Builds the appearance settings screen, where the user picks a face mode (follow system, light or
 * dark), one of a fixed list of colour themes, or a skin from a theme list. onViewCreated runs
 * setupViews first, which reads the stored face mode and the SkinManager's current skin, builds
 * the colour rows and marks the active one. It then parses the cached theme-list JSON and passes
 * it through onThemeListLoaded to showThemeSkins, which builds the skin tiles. Colour taps go
 * through saveTheme to SkinManager.loadSkin, while skin-tile taps are handed to previewTheme.
 * binding is null outside the view lifecycle, so every access uses ?. and quietly does nothing
 * when the view is gone.
 */
package com.calsavik.calendartime.ui.mine

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.AppConfig
import com.calsavik.calendartime.CalendarPrefs
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.DimenUtils
import com.calsavik.calendartime.Internationalization
import com.calsavik.calendartime.R
import com.calsavik.calendartime.Region
import com.calsavik.calendartime.SkinManager
import com.calsavik.calendartime.StatusBarHelper
import com.calsavik.calendartime.StickerListener
import com.calsavik.calendartime.UserSessionHelper
import com.calsavik.calendartime.VipPopupSource
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.LoadingView
import com.calsavik.calendartime.ViewUtils
import com.calsavik.calendartime.activities.newCard.NewCardManager
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.data.ZUpdateSchedule
import com.calsavik.calendartime.databinding.LayoutFragmentThemeChooseBinding
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.ui.base.BaseFragment
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.ui.mine.bean.ThemeList
import com.calsavik.calendartime.utils.ActivityStateUtil

/**
 * Serves as the click listener for the three face-mode rows registered in setupViews. When built
 * with the no-arg constructor, previewTheme stays null, so skin-tile taps do nothing and the VIP
 * check receives false for the online flag.
 */
class AppThemeChooseFragment() : BaseFragment(), StickerListener, View.OnClickListener {

    /**
     * Colour themes in display order, each pairing a colour resource with its label. The label is
     * also the theme's identity: saveTheme, refreshSelection and the row click handler all compare
     * by label text, and the label equal to text_colortheme_default is treated as the free
     * default. The labels are resolved once, from the application context, when the fragment is
     * constructed.
     */
    private val colorThemes: MutableList<Pair<Int, String>> = mutableListOf(
        Pair(
            R.color.theme_color_default,
            ZjzyApplication.getContext().getString(R.string.text_colortheme_default)
        ),
        Pair(
            R.color.theme_color_hulan,
            ZjzyApplication.getContext().getString(R.string.text_colortheme_hulan)
        ),
        Pair(
            R.color.theme_color_changqin,
            ZjzyApplication.getContext().getString(R.string.text_colortheme_changqing)
        ),
        Pair(
            R.color.theme_color_xinhuang,
            ZjzyApplication.getContext().getString(R.string.text_colortheme_xinhuang)
        ),
        Pair(
            R.color.theme_color_tao,
            ZjzyApplication.getContext().getString(R.string.text_colortheme_tao)
        ),
        Pair(
            R.color.theme_color_mudan,
            ZjzyApplication.getContext().getString(R.string.text_colortheme_mudan)
        )
    )

    /**
     * Receives skin preview requests from tile taps, and its isOnline() result is forwarded to the
     * VIP check for colour themes.
     */
    internal var previewTheme: LoadingView? = null
    /**
     * Uses the same -1, 1, 2 encoding as the comment in setupViews, and is reloaded from SpManager
     * by both setupViews and refreshFaceMode.
     */
    private var faceMode: Int = 1
    private var autoNightMode: Boolean = true
    /**
     * Holds the skin name only when it appears in AppConfig.skinNames(), otherwise an empty
     * string. showThemeSkins uses it to mark the active tile, and an empty value marks no tile at
     * all.
     */
    private var currentSkin = ""


    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var binding: LayoutFragmentThemeChooseBinding? = null

    companion object {
        /**
         * Shared by every instance because it lives in the companion object. When showThemeSkins
         * builds a tile whose themeName equals this value, it clicks that tile and then clears the
         * value, so the preview opens only once.
         */
        var pendingThemeName = ""
    }

    constructor(
        previewTheme: LoadingView
    ) : this() {
        this.previewTheme = previewTheme
    }

    override fun attachContainer(containerActivity: ContainerActivity) {
        super.attachContainer(containerActivity)
        setStatusBarColorResource(R.color.bg_color_light)
        StatusBarHelper.setStatusBarLightMode(containerActivity)
    }

    /**
     * Expects a label taken from colorThemes. For the default label it reloads only when a skin is
     * currently active (its name is not blank), loading skinFileName("") with the third argument
     * set to -1 if that file name is null or empty, otherwise Int.MAX_VALUE. Any other label is
     * matched against SkinMode.skinLabel(), and a label that matches no mode does nothing.
     */
    fun saveTheme(theme: String) {
        if (theme == resources.getString(R.string.text_colortheme_default)) {
            val curSkin = SkinManager.getInstance().skinName
            if (curSkin != null && !curSkin.isBlank()) {
                val skinFile = AppConfig.skinFileName("")
                SkinManager.getInstance().loadSkin(
                    skinFile, SwitchDefaultThemeCallback(skinFile, this),
                    if (skinFile.isNullOrEmpty()) -1 else Int.MAX_VALUE
                )
            }
            return
        }

        AppConfig.SkinMode.values().find {
            it.skinLabel() == theme
        }?.let {
            val skinFile = AppConfig.skinFileName(it.skinKey())
            SkinManager.getInstance().loadSkin(
                skinFile, ThemeChangeCallback(skinFile, this),
                Int.MAX_VALUE
            )
        }
    }

    /**
     * Hides all three check icons, then shows and tints the ImageView at child index 1 of v. The
     * index is persisted only when v is a LinearLayout with an ImageView in that slot, so a null v
     * just clears every icon and saves nothing.
     */
    fun updateFaceModeSelection(v: View?, index: Int) {
        binding?.followSysIcon?.let { ViewUtils.hideView(it) }
        binding?.lightColorIcon?.let { ViewUtils.hideView(it) }
        binding?.darkColorIcon?.let { ViewUtils.hideView(it) }
        if (v is LinearLayout) {
            val ivSelect = v.getChildAt(1)
            if (ivSelect is ImageView) {
                ivSelect.visibility = View.VISIBLE
                ivSelect.setColorFilter(
                    ColorUtils.getColor(
                        ZjzyApplication.getContext(),
                        R.color.a1_theme_main
                    )
                )


                SpManager.setFacedMode(index)
            }
        }
    }

    fun getFaceMode(): Int {
        return this.faceMode
    }

    fun getAutoNightMode(): Boolean {
        return this.autoNightMode
    }


    /**
     * Inserts "_night" before the extension when the name has exactly one dot, so "abc.zip"
     * becomes "abc_night.zip". A name with no dot or with two or more dots, such as "a.b.zip", is
     * returned unchanged, and so is a blank name.
     */
    fun toNightSkinName(curSkin: String): String {
        if (curSkin.isBlank()) {
            return curSkin
        }
        var nightSkin = curSkin

        var skinArray = curSkin.split(".")
        if (skinArray.size == 2) {
            nightSkin = skinArray[0] + "_night." + skinArray[1];
        }
        return nightSkin;
    }

    /**
     * Returns early when the fragment is no longer alive. Otherwise it clears and rebuilds
     * skinThemeLayout in ThemeSortComparator order, so calling it again replaces the tiles rather
     * than appending to them.
     */
    fun showThemeSkins(themeList: ThemeList) {
        if (!ActivityStateUtil.isFragmentAlive(this)) {
            return
        }
        binding?.skinThemeLayout?.removeAllViews()
        for (theme in themeList.themes.sortedWith(ThemeSortComparator())) {
            // The view is inflated with no parent, so its layout params have to be set explicitly.
            val tvItem = layoutInflater.inflate(R.layout.cell_item_theme_skin, null)
            tvItem.layoutParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            activity?.let {
                tvItem.setPadding(
                    DimenUtils.dpToPxInt(it, 0), 0,
                    DimenUtils.dpToPxInt(it, 0), 0
                )
            }
            // Glide requests are tied to this fragment's lifecycle, and the same preload image is
            // shown while loading and on error.
            Glide.with(this)
                .load(theme.coverUrl)
                .placeholder(R.mipmap.theme_preload)
                .error(R.mipmap.theme_preload)
                .into(tvItem.findViewById<ImageView>(R.id.skinTheme))
            val ivSelect: ImageView = tvItem.findViewById(R.id.ivSelect)
            // The last path segment of androidLink is used as the tile's skin key. A parse
            // exception turns it into "", while a link with no path leaves it null; in both cases
            // the tile is neither marked nor tagged.
            var uri: String? = null
            try {
                uri = Uri.parse(theme.androidLink).lastPathSegment
            } catch (e: Exception) {
                e.printStackTrace()
                uri = ""
            }
            // Marks the tile when either its key or its night variant equals currentSkin. For
            // example, key "x.zip" matches a currentSkin of "x_night.zip".
            if (uri != null && !uri.isBlank() && !currentSkin.isBlank() &&
                (uri == currentSkin || toNightSkinName(uri) == currentSkin)
            ) {
                ivSelect.visibility = View.VISIBLE
                ivSelect.setBackgroundColor(ColorUtils.getColor(context, R.color.a1_theme_main))
            } else {
                ivSelect.visibility = View.INVISIBLE
            }

            val flSkinPreTime: View = tvItem.findViewById(R.id.fl_skin_pre_time)
            val tvSkinPreTime: TextView = tvItem.findViewById(R.id.tv_skin_pre_time)
            // Only the two theme names below get a badge offset, and -1 means no badge.
            var showTime = -1
            if (theme.themeName == "财源滚滚") {
                showTime = 3
            } else if (theme.themeName == "打工人") {
                showTime = 6
            }
            if (showTime > 0) {
                // The badge appears only while the timestamp from getDayTimestamp(showTime) is
                // later than nowTime, formatted as yyyy.MM.dd.
                val preTime = NewCardManager.getDayTimestamp(showTime)
                if (preTime > NewCardManager.nowTime) {
                    flSkinPreTime.visibility = View.VISIBLE
                    tvSkinPreTime.text = ZjzyApplication.getContext()
                        .getString(
                            R.string.skin_pre_time,
                            (TimeUtils.formatTime(preTime, "yyyy.MM.dd"))
                        )
                }
            }
            val tvBudgetName: TextView = tvItem.findViewById(R.id.skinName)
            // This tag holds the skin key and is read back by refreshSelection to find the active
            // tile.
            uri?.let {
                if (!it.isBlank()) tvBudgetName.setTag(it)
            }
            // Regions other than CN, USA and JP keep whatever text the cell layout already has.
            val region = Internationalization.getRegion(true)
            when (region) {

                Region.CN -> tvBudgetName.text = theme.themeName
                Region.USA -> tvBudgetName.text = theme.themeNameEn
                Region.JP -> tvBudgetName.text = theme.themeNameJap
                else -> {}
            }
            val ivVip = tvItem.findViewById<ImageView>(R.id.ivVip)!!
            ivVip.visibility = if (theme.vipStatus) View.VISIBLE else View.GONE
            // Passes the displayed (localised) name together with the theme and region to the
            // preview.
            tvItem.setOnClickListener {
                previewTheme?.showThemePreview(
                    tvBudgetName.text.toString(),
                    theme,
                    region
                )
            }

            // Runs before the tile is added to the layout, so the preview opens from the click
            // handler even though the tile is not yet attached.
            if (!pendingThemeName.isBlank() && theme.themeName == pendingThemeName) {
                tvItem.performClick()
                pendingThemeName = ""
            }
            binding?.skinThemeLayout?.addView(tvItem)
        }
        refreshBackgrounds()
    }

    /**
     * nightMode is not read here. The call loads only the given skin file, and only while a
     * containerActivity is attached, using the same -1 or Int.MAX_VALUE third-argument rule as
     * saveTheme.
     */
    fun applySkin(nightMode: Int, skin: String?) {
        if (containerActivity != null) {
            val skinFile = AppConfig.skinFileName(skin)
            SkinManager.getInstance().loadSkin(
                skinFile, ThemeSwitchCallback(skinFile, this),
                if (skinFile.isNullOrEmpty()) -1 else Int.MAX_VALUE
            )
        }
    }

    fun setFaceMode(faceMode: Int) {
        this.faceMode = faceMode
    }

    fun setAutoNightMode(autoNightMode: Boolean) {
        this.autoNightMode = autoNightMode
    }

    /**
     * Recomputes marks from the SkinManager's current skin. With no skin, the default colour row
     * is marked. With a skin that is not a SkinMode key, colorTheme stays "" and no colour row is
     * marked. Skin tiles are updated only when the skin is listed in skinNames(); otherwise their
     * old marks remain.
     */
    fun refreshSelection() {
        val skin = SkinManager.getInstance().skinName
        val selectedSkin = if (skin != null && !skin.isEmpty()) {
            var themeSkin: String? = AppConfig.skinNames().find {
                it == skin
            }
            if (themeSkin == null) themeSkin = ""
            themeSkin
        } else ""

        var colorTheme = ""
        if (skin != null && !skin.isEmpty()) {
            val themeColor = AppConfig.SkinMode.values().find {
                it.skinKey() == skin
            }
            val tcolor = themeColor?.skinLabel()
            if (tcolor != null) colorTheme = tcolor
        } else {
            colorTheme = resources.getString(R.string.text_colortheme_default)
        }

        binding?.colorThemeLayout?.let {
            val count = it.childCount
            // For a count of 0 the range 0..-1 is empty, so the loop does not run.
            for (idx in 0..count - 1) {
                val layout = it.getChildAt(idx)
                // The !! operators assume every child was inflated from cell_item_theme_color,
                // which contains both of these ids.
                val ivSelect = layout.findViewById<ImageView>(R.id.ivSelect)!!
                val colorText = layout.findViewById<TextView>(R.id.colorText)!!
                if (colorText.text.toString() == colorTheme) {
                    ivSelect.visibility = View.VISIBLE
                    ivSelect.setBackgroundColor(
                        ColorUtils.getColor(
                            context, R.color.a1_theme_main
                        )
                    )
                } else {
                    ivSelect.visibility = View.INVISIBLE
                }
            }
        }
        if (selectedSkin.isNotEmpty()) {
            binding?.skinThemeLayout?.let {
                val count = it.childCount
                for (idx in 0..count - 1) {
                    val layout = it.getChildAt(idx)
                    val ivSelect = layout.findViewById<ImageView>(R.id.ivSelect)!!
                    val skinName = layout.findViewById<TextView>(R.id.skinName)!!
                    // Uses the same key-or-night-variant match as showThemeSkins, reading the key
                    // from the tag set there.
                    if (skinName.tag == selectedSkin ||
                        (skinName.tag as? String)?.let { toNightSkinName(it) } == selectedSkin
                    ) {
                        ivSelect.visibility = View.VISIBLE
                        ivSelect.setBackgroundColor(
                            ColorUtils.getColor(
                                context, R.color.a1_theme_main
                            )
                        )
                    } else {
                        ivSelect.visibility = View.INVISIBLE
                    }
                }
            }
        }
    }

    /**
     * Stored values other than -1, 1 or 2 leave the check icons exactly as they were.
     */
    fun refreshFaceMode() {
        faceMode = SpManager.getFaceMode()
        when (faceMode) {
            -1 -> {
                updateFaceModeSelection(binding?.followSys, faceMode)
            }
            1 -> {
                updateFaceModeSelection(binding?.lightColor, faceMode)
            }
            2 -> {
                updateFaceModeSelection(binding?.darkColor, faceMode)
            }
        }
    }

    /**
     * Replaces the bg_white_r10 background set in setupViews with cell_common_bg on both layouts.
     */
    fun refreshBackgrounds() {
        binding?.colorThemeLayout?.background =
            ColorUtils.getDrawable(ZjzyApplication.getContext(), R.drawable.cell_common_bg)
        binding?.skinThemeLayout?.background =
            ColorUtils.getDrawable(ZjzyApplication.getContext(), R.drawable.cell_common_bg)
    }

    /**
     * Each branch first marks the row and persists the mode, then reapplies the user's saved skin,
     * then logs an analytics event whose label names the chosen option.
     */
    override fun onClick(v: View?) {
        if (v == binding?.followSys) {
            updateFaceModeSelection(v, -1)
            applySkin(-1, CalendarPrefs.getUserSkin())
            Analytics.onEvent("uistylesel", "跟随系统")
        } else if (v == binding?.lightColor) {
            updateFaceModeSelection(v, 1)
            applySkin(1, CalendarPrefs.getUserSkin())
            Analytics.onEvent("uistylesel", "浅色")
        } else if (v == binding?.darkColor) {
            updateFaceModeSelection(v, 2)
            applySkin(2, CalendarPrefs.getUserSkin())
            Analytics.onEvent("uistylesel", "深色")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment framework attaches the returned root itself.
        binding = LayoutFragmentThemeChooseBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here turns any later call that touches views into a no-op instead
        // of reaching views that no longer exist.
        binding = null
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()

        // Reads the cached theme-list JSON, falling back to ZUpdateSchedule.defaultThemeJson. A
        // parse failure is only logged, and the skin list then stays empty.
        val result = SpManager.getCommStringValue(
            "apiThemeList_result",
            ZUpdateSchedule.defaultThemeJson
        )
        if (!result.isBlank()) {
            var themeList : ThemeList? = null
            try {
                themeList = ThemeList.parseJson(result)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            themeList?.let { onThemeListLoaded(it) }
        }
    }

    override fun onThemeListLoaded(themeList: ThemeList) {
        showThemeSkins(themeList)
    }

    /**
     * Must run before showThemeSkins, because it empties skinThemeLayout at the end and sets
     * currentSkin, which the tiles use for their selection mark.
     */
    private fun setupViews() {

        binding?.followSys?.let {
            it.setOnClickListener(this)
        }
        binding?.lightColor?.let {
            it.setOnClickListener(this)
        }
        binding?.darkColor?.let {
            it.setOnClickListener(this)
        }

        faceMode = SpManager.getFaceMode()
        autoNightMode = AppConfig.isAutoNightMode()
        // -1 follows the system, 1 is the light mode, 2 is the dark mode
        when (faceMode) {
            -1 -> {
                updateFaceModeSelection(binding?.followSys, faceMode)
            }
            1 -> {
                updateFaceModeSelection(binding?.lightColor, faceMode)
            }
            2 -> {
                updateFaceModeSelection(binding?.darkColor, faceMode)
            }
        }
        // The skin name is read once here and reused for both currentSkin and colorTheme.
        var skin = SkinManager.getInstance().skinName
        currentSkin = if (skin != null && !skin.isEmpty()) {
            var themeSkin: String? = AppConfig.skinNames().find {
                it == skin
            }
            if (themeSkin == null) themeSkin = ""
            themeSkin
        } else ""

        // colorTheme stays empty unless the skin name equals some SkinMode's skinKey().
        var colorTheme = ""
        if (skin != null && !skin.isEmpty()) {
            val themeColor = AppConfig.SkinMode.values().find {
                it.skinKey() == skin
            }
            val tcolor = themeColor?.skinLabel()
            if (tcolor != null) colorTheme = tcolor
        }

        binding?.colorThemeLayout?.background =
            ColorUtils.getDrawable(requireContext(), R.drawable.bg_white_r10)
        binding?.colorThemeLayout?.removeAllViews()
        colorThemes.forEach { theme ->
            val themeItemView = layoutInflater.inflate(R.layout.cell_item_theme_color, null)
            themeItemView.layoutParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            activity?.let {
                themeItemView.setPadding(
                    DimenUtils.dpToPxInt(it, 0), 0,
                    DimenUtils.dpToPxInt(it, 0), 0
                )
            }
            themeItemView.findViewById<View>(R.id.itemThemeColor)!!
                .setBackgroundColor(resources.getColor(theme.first))
            themeItemView.findViewById<TextView>(R.id.colorText)!!
                .setText(theme.second)
            // Every colour except the default shows the VIP tip.
            themeItemView.findViewById<View>(R.id.vipTip)!!.visibility =
                if (theme.second == resources.getString(R.string.text_colortheme_default)) View.INVISIBLE
                else View.VISIBLE
            val ivSelect = themeItemView.findViewById<ImageView>(R.id.ivSelect)!!
            // While a skin other than the DEF_NIGHT key is active, the row whose label equals
            // colorTheme is marked. Otherwise (no skin, or DEF_NIGHT) the default row is shown as
            // selected, without the tint that other branches apply.
            if (skin != null && !skin.isEmpty() && skin != AppConfig.SkinMode.DEF_NIGHT.skinKey()) {
                if (theme.second == colorTheme) {
                    ivSelect.visibility = View.VISIBLE
                    ivSelect.setBackgroundColor(
                        ColorUtils.getColor(
                            context, R.color.a1_theme_main
                        )
                    )
                } else {
                    ivSelect.visibility = View.INVISIBLE
                }
            } else if (theme.second == resources.getString(R.string.text_colortheme_default)) {
                ivSelect.visibility = View.VISIBLE
            } else {
                ivSelect.visibility = View.INVISIBLE
            }


                // Fires the "setupthemes" analytics event only on the first tap, guarded by the
                // SpManager flag. It then continues only for the default colour or when
                // canUseVipFeature allows it. In that case it clears the marks in both layouts,
                // marks this row in its own colour, applies the theme and logs the choice.
                themeItemView.setOnClickListener {
                    if (SpManager.commonCheckFirst("setupthemes")){
                        SpManager.setKeyNotFirst("setupthemes")
                        Analytics.onEvent("setupthemes")
                    }
                    // The default colour skips the VIP check entirely, and when previewTheme is
                    // null the online flag passed to the check is false.
                    if(theme.second == resources.getString(R.string.text_colortheme_default)||UserSessionHelper.canUseVipFeature(requireActivity(), childFragmentManager, VipPopupSource.SKIN, previewTheme?.isOnline() ?: false)){
                        binding?.colorThemeLayout?.let {
                            val count = it.childCount
                            for (idx in 0..count - 1) {
                                val layout = it.getChildAt(idx)
                                val ivSelect = layout.findViewById<ImageView>(R.id.ivSelect)!!
                                ivSelect.visibility = View.INVISIBLE
                            }
                        }
                        binding?.skinThemeLayout?.let {
                            val count = it.childCount
                            for (idx in 0..count - 1) {
                                val layout = it.getChildAt(idx)
                                val ivSelect = layout.findViewById<ImageView>(R.id.ivSelect)!!
                                ivSelect.visibility = View.INVISIBLE
                            }
                        }
                        val ivSelect = themeItemView.findViewById<ImageView>(R.id.ivSelect)!!
                        ivSelect.visibility = View.VISIBLE
                        ivSelect.setBackgroundColor(
                            resources.getColor(
                                theme.first
                            )
                        )
                        saveTheme(theme.second)
                        Analytics.onEvent("uistylesel",theme.second)
                    }



                }

            binding?.colorThemeLayout?.addView(themeItemView)
        }

        // The skin layout is left empty here and is filled afterwards by showThemeSkins from
        // onViewCreated.
        binding?.skinThemeLayout?.background =
            ColorUtils.getDrawable(requireContext(), R.drawable.bg_white_r10)
        binding?.skinThemeLayout?.removeAllViews()
        refreshBackgrounds()
    }
}
