/*
 * Lets the user pick the app's font face and one of three text sizes, and previews both live.
 * `initViews` builds the size seek bar, the preview pager and the built-in default font cell, and
 * `onThemeListLoaded` appends one cell per downloadable font from the cached theme list. Choices
 * are written to `SpManager`, and `refreshPreviewTextSizes` then reapplies size and typeface to
 * the preview pages through `applyFontToView`. The fragment is registered on `EventBus` only
 * between `onCreateView` and `onDestroyView`, and a skin change rebuilds the whole font row.
 */
package com.calsavik.calendartime.ui.mine

import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.view.children
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.DownloadManager
import com.calsavik.calendartime.FontProvider
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ResourceUtils
import com.calsavik.calendartime.SkinChangeEvent
import com.calsavik.calendartime.StatusBarHelper
import com.calsavik.calendartime.StickerListener
import com.calsavik.calendartime.UserSessionHelper
import com.calsavik.calendartime.VipPopupSource
import com.calsavik.calendartime.ViewUtils
import org.greenrobot.eventbus.EventBus
import com.calsavik.calendartime.dpToPx
import com.calsavik.calendartime.dpToPxInt
import org.greenrobot.eventbus.Subscribe
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.data.ZUpdateSchedule
import com.calsavik.calendartime.databinding.LayoutFragmentFontChooseBinding
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.ui.base.BaseFragment
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.ui.mine.bean.Font
import com.calsavik.calendartime.ui.mine.bean.FontType
import com.calsavik.calendartime.ui.mine.bean.ThemeList
import com.calsavik.calendartime.utils.ActivityStateUtil
import com.calsavik.calendartime.utils.DownloadLoading
import java.io.File
import java.util.Locale

/**
 * 切换字体
 */
class AppFontChooseFragment constructor() : BaseFragment(), StickerListener, View.OnClickListener{

    /**
     * Set in `onCreateView`, so any use before that point, including through `getBinding`, throws
     * because it is `lateinit`.
     */
    private lateinit var mBind: LayoutFragmentFontChooseBinding
    /**
     * Size mode: 0 is small, 1 is normal and 2 is big. It is reloaded from `SpManager` in
     * `initViews`.
     */
    var fontSizeMode: Int = 1
    /**
     * Copy of the stored font name, taken in `initViews` before any skin font name replaces
     * `skinFontName`.
     */
    var fontFileName: String = FontType.DEF.fileName
    /**
     * File name that decides which font cell shows its check mark. It holds the stored font name,
     * replaced by the skin font name when that stored value is non-blank.
     */
    var skinFontName: String = ""
    /**
     * Preview pager adapter; it stays null until `initViews` runs, so `refreshPreviewTextSizes`
     * does nothing before that.
     */
    private var adapter: FontPreviewAdapter? = null

    var fonts: List<Font> = ArrayList()
    /**
     * Read only to tell the VIP check whether the page is embedded; with the no-argument
     * constructor it is null and that flag is false.
     */
    private var parentThemeFragment: AppThemeFragment? = null
    /**
     * Last theme list received, kept so `initViews` can re-add the downloadable fonts after a skin
     * change has cleared the row.
     */
    private var themeList: ThemeList? = null


    constructor(parentFragment: AppThemeFragment):this() {
        this.parentThemeFragment = parentFragment
    }

    /**
     * Sets the light status bar colour first, then applies the status bar style for the container
     * activity.
     */
    override fun attachContainer(containerActivity: ContainerActivity) {
        super.attachContainer(containerActivity)
        setStatusBarColor(R.color.bg_color_light)
        StatusBarHelper.applyStatusBarStyle(containerActivity)

    }
    fun onLoadData() {

    }

    /**
     * Builds one font cell from either a built-in `FontType` or a remote `Font` (the first
     * non-null wins) and checks it when its file name equals `selFont`. A null `index` appends the
     * cell; otherwise the cell is inserted at that position.
     */
    fun addFontView(fontType: FontType?, font: Font?, selFont: String, index: Int? = null) {

        // Only the language is compared, so every English locale gets "_en" and every Japanese
        // locale gets "_ja"; any other language uses no suffix.
        val locale = Locale.getDefault().language
        var picResStr = ""
        if(locale == Locale.US.language){
            picResStr = "_en"
        }else if(locale == Locale.JAPAN.language){
            picResStr = "_ja"
        }else{
            picResStr = ""
        }
        // Inflated with no parent, so layout params are set by hand before the cell is added to
        // the row.
        val fontStyleView =
            layoutInflater.inflate(R.layout.cell_item_theme_font_style, null)
        val params1 = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )

        fontStyleView.layoutParams = params1
        activity?.let {
            fontStyleView.setPadding(
                it.dpToPxInt(0), 0, it.dpToPxInt(0), 0
            )
        }
        // Every cell layout must contain these three ids, or the `!!` throws.
        val imgSty = fontStyleView.findViewById<ImageView>(R.id.imgSty)!!
        val vipTip = fontStyleView.findViewById<ImageView>(R.id.vipTip)!!
        val ivSelect = fontStyleView.findViewById<ImageView>(R.id.ivSelect)!!
        // These three values are captured by the click listener below, so each cell remembers its
        // own name, analytics value and VIP flag.
        var isVipFont:Boolean = false
        var fontNameStr:String = ""
        var umStr:String = ""
        // Built-in cell: the image comes from a mipmap resource found by name plus the language
        // suffix. For example, picResStr "x" on a Japanese device looks up "x_ja". Built-in fonts
        // never show the VIP badge.
        if(fontType != null){
            imgSty.setImageResource(
                ResourceUtils.getResId(
                    (fontType.picResStr + picResStr).trim(),
                    R.mipmap::class.java
                )
            )
            ViewUtils.setImageTint(imgSty,R.color.a2_font_main)
            vipTip.visibility = View.GONE
            //设置默认字体
            if(fontType.fileName == selFont){
                ivSelect.visibility = View.VISIBLE
            }else{
                ivSelect.visibility = View.GONE
            }
            fontNameStr = fontType.fileName
            umStr = fontType.umValue
        }else if(font != null){
            if (picResStr == "_en" == true) {
                Glide.with(this).load(font.fontNameEn).into(imgSty)
            } else if (picResStr == "_ja") {
                Glide.with(this).load(font.fontNameJap).into(imgSty)
            } else {
                Glide.with(this).load(font.fontNameZh).into(imgSty)
            }
            ViewUtils.setImageTint(imgSty,R.color.a2_font_main)
            var fontName: String? = ""
            // The font's file name is the last path segment of its link, so ".../fonts/a.ttf"
            // gives "a.ttf". A parse error or a null segment leaves the name as "".
            try {
                fontName = Uri.parse(font.fontLink).lastPathSegment
            } catch (e:Exception){
                e.printStackTrace()
                fontName = ""
            }
            fontNameStr = fontName ?: ""
            umStr = font.umText
            //设置默认字体
            if (fontName == selFont) {
                ivSelect.visibility = View.VISIBLE
            } else {
                ivSelect.visibility = View.GONE
            }
            if (font.vipStatus) {
                isVipFont = true
                vipTip.visibility = View.VISIBLE
            }else{
                vipTip.visibility = View.GONE
            }
        }

        fontStyleView.setOnClickListener {
            // For VIP fonts the click stops here when `canUseVipFeature` returns false.
            if(isVipFont){
                val vipCheckFinish = UserSessionHelper.canUseVipFeature(
                    requireActivity(), childFragmentManager, VipPopupSource.FONT,
                    parentThemeFragment?.isEmbedded() == true, false, true, 0, null)
                if (!vipCheckFinish) {
                    return@setOnClickListener
                }
            }
            Analytics.onEvent("fontsel",umStr)

            val fileName = fontNameStr
            // A font already on disk is applied at once. Otherwise it is downloaded into the app
            // files directory, and FontDownloadCallback repeats the same selection steps.
            if (FontProvider.isFontExists(this.containerActivity!!, fileName)) {
                // Hides the check mark on every cell in the row and then shows it on this one, so
                // exactly one cell looks selected.
                mBind.fontStyle.children.forEach {
                    it.findViewById<ImageView>(R.id.ivSelect)!!.visibility = View.GONE
                }
                fontStyleView.findViewById<ImageView>(R.id.ivSelect)!!.visibility = View.VISIBLE
                // Saves the chosen file and clears the skin font name, so the user's own choice
                // takes precedence the next time the page starts.
                SpManager.fontStyleName = fontNameStr
                SpManager.fontStyleSkinName = ""
                this.refreshPreviewTextSizes()
            } else {
                val loading = this.containerActivity?.let { DownloadLoading(it) }
                loading?.show()
                // Only remote cells have a non-null `Font`, so this branch relies on built-in font
                // files already being on disk. The font is saved under `fileName` in the app files
                // directory.
                DownloadManager.download(
                    font!!.fontLink,
                    fileName,
                    ZjzyApplication.getInstance().getFilesDir().getAbsolutePath(),
                    FontDownloadCallback(this, loading, fontStyleView, kotlin.jvm.internal.Ref.ObjectRef<String>().apply { element = fontNameStr }),
                    null,
                    false
                )
            }

        }

        if (index == null) {
            mBind.fontStyle.addView(fontStyleView)
        } else {
            mBind.fontStyle.addView(fontStyleView, index)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Registering here and unregistering in `onDestroyView` means `onSkin` only runs while
        // `mBind` points to a live view.
        EventBus.getDefault().register(this)

        mBind = LayoutFragmentFontChooseBinding.inflate(inflater, container, false)
        return mBind.root
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
    }
    //皮肤
    @Subscribe
    fun onSkin(event: SkinChangeEvent) {
        // Empties the font row and lets `initViews` rebuild the default cell and re-add the stored
        // theme fonts.
        mBind.fontStyle.removeAllViews()
        this.initViews()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs first so the default cell sits at index 0 before the theme fonts are appended.
        initViews()

        // 解析缓存的主题数据
        val repo = SpManager.getCommStringValue("apiThemeList_result", ZUpdateSchedule.defaultThemeJson)
        if(!repo.isBlank()) {
            val list = try {
                ThemeList.parseJson(repo)
            }catch (e:Exception){
                e.printStackTrace()
                null
            }
            list?.let {
                onThemeListLoaded(it)
            }
        }
    }

    /**
     * Stores the list even when the fragment is no longer alive, so a later `initViews` can still
     * bind it.
     */
    override fun onThemeListLoaded(themeList: ThemeList) {
        super<StickerListener>.onThemeListLoaded(themeList)
        this.themeList = themeList
        // 页面已不可用时不绑定
        if (!ActivityStateUtil.isFragmentAlive(this)) return
        val fontList = themeList.fonts
        // 保留第一个（默认字体）控件，其余重新添加
        val vFontNew = mBind.fontStyle.children.firstOrNull()
        mBind.fontStyle.removeAllViews()
        vFontNew?.let {
            mBind.fontStyle.addView(it,0)
        }
        // Remote fonts are appended in `FontSortComparator` order, each checked against
        // `skinFontName`.
        fontList.sortedWith(FontSortComparator())
            .forEach {
                this.addFontView(null,it,skinFontName)
            }
    }


    //与pagerAdapter绑定，用于提供page
    internal inner class FontPreviewAdapter
    /**
     * @param datas 页卡视图
     */(val datas: List<View>)
        : PagerAdapter() {

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(datas.get(position))
        }

        override fun getCount(): Int {
            return datas.size
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            container.addView(datas.get(position))
            return datas.get(position)
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view == `object`
        }



    }

    private fun initViews(){
        //调整字体大小文字布局
        applySeekBarStyle()
        this.fontSizeMode = SpManager.fontSizeMode
        var fontSize = 0
        // Maps mode to seek bar progress: 0 becomes 0, 1 becomes 50 and 2 becomes 100. Any other
        // mode leaves the progress at 0.
        when (fontSizeMode) {
            0 -> fontSize = 0
            1 -> fontSize = 50
            2 -> fontSize = 100
        }
        // `isInit` = true restores the saved size without sending a size analytics event.
        applyFontSize(fontSizeMode, true)
        mBind.fontSizeBar.progress = fontSize
        mBind.fontSizeBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Snaps to the nearest of three stops on release. For example, letting go at 60 falls
            // within 26 to 75, so the bar moves to 50 and mode 1 is applied. The three ranges
            // cover every value from 0 to 100.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                val progress = seekBar?.progress ?: 0
                if (progress in 0..25) {
                    mBind.fontSizeBar.setProgress(0, true)
                    applyFontSize(0)
                }

                if (26 <= progress && progress < 76) {
                    mBind.fontSizeBar.setProgress(50, true)
                    applyFontSize(1)
                }
                if (76 <= progress && progress < 101) {
                    mBind.fontSizeBar.setProgress(100, true)
                    applyFontSize(2)
                }
            }

            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

        })
        mBind.smallSizeText.setOnClickListener(this)
        mBind.bigSizeText.setOnClickListener(this)
        mBind.normalSizeText.setOnClickListener(this)




        // The stored font name is read each time so that rebuilt cells match the latest selection.
        skinFontName = SpManager.fontStyleName
        fontFileName = skinFontName

        // A non-blank skin font name under this key overrides the stored font name for marking the
        // selected cell.
        val fontStyleSkinName = SpManager.getCommStringValue("key_font_style_index_skin","")
        if(!fontStyleSkinName.isBlank()){
            skinFontName = fontStyleSkinName
        }
        // Both preview pages are inflated here. Their TextViews are later resized by
        // `applyFontToView`, which reads each one's tag.
        val fontPreviewView1 =
            layoutInflater.inflate(R.layout.layout_font_preview1, null)
        val fpIcon2 = fontPreviewView1.findViewById<ImageView>(R.id.iv_item_schedule_icon)
        ViewUtils.setImageTint(fpIcon2,R.color.e5)
        val fpIcon3 = fontPreviewView1.findViewById<ImageView>(R.id.iv_item_schedule_icon1)
        ViewUtils.setImageTint(fpIcon3,R.color.e5)
        val fontPreviewView2 = layoutInflater.inflate(R.layout.layout_font_preview2, null)
        val previews = listOf(
            fontPreviewView1,
            fontPreviewView2
        )
        adapter = FontPreviewAdapter(
            previews
        )
        mBind.fontPreview.adapter = adapter
        // Resets the first two indicator children to 4 dp grey dots and then widens the selected
        // page's dot to 10 dp; the indicator children must be TextViews.
        mBind.fontPreview.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                //滑动页面时更新指示符小点

                for (i in 0..1){
                    val tv = mBind.indicatorLayout.getChildAt(i)
                    if(tv != null) {
                        tv.background = ColorUtils.getDrawable(ZjzyApplication.getInstance(),R.drawable.bg_d8d8d8_circle)
                        (tv as TextView).width = ZjzyApplication.getInstance().dpToPxInt(4)
                    }
                }
                val tv = mBind.indicatorLayout.getChildAt(position)
                if(tv != null) {
                    tv.background = ColorUtils.getDrawable(ZjzyApplication.getInstance(),R.drawable.bg_aim_circle)
                    (tv as TextView).width = ZjzyApplication.getInstance().dpToPxInt(10)
                }
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })

        // The built-in default font is always inserted at index 0, which is the cell that
        // `onThemeListLoaded` keeps.
        addFontView(FontType.DEF,null,skinFontName,0)

        // Re-adds the remote fonts when a list was already loaded, as happens after a skin change.
        themeList?.let {
            onThemeListLoaded(themeList = it)
        }
    }

    /**
     * Setting `progress` in code does not trigger `onStopTrackingTouch`, so each label applies its
     * mode directly.
     */
    override fun onClick(v: View?) {
        if(v == mBind.smallSizeText ){
            applyFontSize(0)
            mBind.fontSizeBar.progress = 0
        }else if(v == mBind.normalSizeText ){
            applyFontSize(1)
            mBind.fontSizeBar.progress = 50
        }else if(v == mBind.bigSizeText ){
            applyFontSize(2)
            mBind.fontSizeBar.progress = 100
        }

    }

    /**
     * Resets all three labels to the normal colour, highlights the chosen one and stores the
     * matching scale: -2 and 2 are passed to `FontProvider.getFontScale`, and normal is exactly 1.
     * A mode outside 0 to 2 only resets the colours but is still saved.
     */
    fun applyFontSize(fSize: Int, isInit: Boolean = false) {
        mBind.smallSizeText.setTextColor(ColorUtils.getColor(ZjzyApplication.getInstance(),R.color.e16))
        mBind.normalSizeText.setTextColor(ColorUtils.getColor(ZjzyApplication.getInstance(),R.color.e16))
        mBind.bigSizeText.setTextColor(ColorUtils.getColor(ZjzyApplication.getInstance(),R.color.e16))
        when (fSize) {
            0 -> {
                mBind.smallSizeText.setTextColor(ColorUtils.getColor(ZjzyApplication.getInstance(),R.color.a2_font_main))
                SpManager.fontScale = FontProvider.getFontScale(this.containerActivity!!, -2)
                if(!isInit) {
                    Analytics.onEvent("fontsel", "小号")
                }
            }
            1 -> {
                mBind.normalSizeText.setTextColor(ColorUtils.getColor(ZjzyApplication.getInstance(),R.color.a2_font_main))

                SpManager.fontScale =
                    1f
                if(!isInit) {
                    Analytics.onEvent("fontsel", "标准")
                }
            }
            2 -> {
                mBind.bigSizeText.setTextColor(ColorUtils.getColor(ZjzyApplication.getInstance(),R.color.a2_font_main))
                SpManager.fontScale = FontProvider.getFontScale(this.containerActivity!!, 2)
                if(!isInit) {
                    Analytics.onEvent("fontsel", "大号")
                }
            }
        }
        SpManager.fontSizeMode = fSize
        //刷新预览，使文字大小发生变化
        this.refreshPreviewTextSizes();
    }

    /**
     * Each pager page must be a ViewGroup; its direct children are passed one by one to
     * `applyFontToView`.
     */
    fun refreshPreviewTextSizes() {
        // 字体的预览需要刷新

        this.adapter?.datas?.forEach {
            val vGroup = it as ViewGroup
            val childCount = vGroup.childCount
            for (i in 0 until childCount) {
                applyFontToView(vGroup.getChildAt(i))
            }
        }
    }

    /**
     * Sets the preview background and the seek bar thumb drawables; `initViews` calls it again
     * after each skin change.
     */
    private fun applySeekBarStyle() {

        mBind.fontPreview.background =
            ColorUtils.getDrawable(ZjzyApplication.getInstance(), R.drawable.cell_common_bg)
        mBind.fontSizeBar.thumb = ColorUtils.getDrawable(ZjzyApplication.getInstance(), R.drawable.bg_seek_circle_white)
    }

    companion object {
        @JvmStatic
        fun applyFontToView(view: View?) {
            if (view is ViewGroup) {
                for (temp in view.children) {
                    if (temp is TextView) {
                        temp.setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,
                            ZjzyApplication.getInstance().dpToPx((temp.getTag() as String).toFloat()) * SpManager.fontScale
                        )
                        val font = FontProvider.getTypeface(ZjzyApplication.getInstance())
                        temp.setTypeface(font)
                    } else if (temp is ViewGroup) { //循环遍历子视图，可以对子视图再次循环
                        applyFontToView(temp)
                    }
                }
            } else if (view is TextView) {
                val font = FontProvider.getTypeface(ZjzyApplication.getInstance())
                view.setTypeface(font)
                view.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    ZjzyApplication.getInstance().dpToPx((view.getTag() as String).toFloat()) * SpManager.fontScale
                )
            }
        }

    }

    /**
     * Valid only after `onCreateView` has set `mBind`.
     */
    fun getBinding(): LayoutFragmentFontChooseBinding = mBind
}
