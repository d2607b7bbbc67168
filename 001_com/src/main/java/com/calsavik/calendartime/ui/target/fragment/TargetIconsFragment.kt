/*
 * Lets the user pick a target icon and a background color, then returns both to the calling screen
 * as an activity result. Category tabs across the top choose which icon list is read from the logo
 * JSON. Those icons are split into pages of 25 in a ViewPager2, each page a 5-column grid, with
 * dots marking the page. A separate 6-column grid lists the background keys. The selection lives
 * in fragment fields (selectedLogo, selectedLogoBg, selectedPage, logoAdapter) that every adapter
 * reads and writes, so a click in one grid repaints cells in the other; VIP state is fetched in
 * the background and, once known, the current category is rebuilt so lock badges match.
 */
package com.calsavik.calendartime.ui.target.fragment

import android.annotation.SuppressLint
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.app.modelintegral.data.bean.UserInfoBean
import com.zhihu.matisse.internal.ui.widget.MediaGridInset
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.AccountCleaner
import com.calsavik.calendartime.UserManager
import org.greenrobot.eventbus.EventBus
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.DimenUtils
import org.greenrobot.eventbus.Subscribe
import com.calsavik.calendartime.ImageLoader
import com.calsavik.calendartime.NewCardEvent
import com.calsavik.calendartime.R
import com.calsavik.calendartime.StatusBarHelper
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.UserSessionHelper
import com.calsavik.calendartime.VipPopupSource
import com.calsavik.calendartime.ViewUtils
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.databinding.FragmentTargetIconsBinding
import com.calsavik.calendartime.ui.base.BaseFragment
import com.calsavik.calendartime.ui.base.ContainerActivity
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * Hosted in a ContainerActivity; title bar clicks are routed to this fragment's own onClick.
 */
class TargetIconsFragment : BaseFragment(), View.OnClickListener {
    /**
     * Set in onCreateView; every other method assumes it is already initialized.
     */
    private lateinit var mBind: FragmentTargetIconsBinding
    /**
     * Pager page holding the selected logo, set when that logo's cell is bound or clicked, and
     * used to rebind the old page when the selection moves to another page.
     */
    private var selectedPage = 0
    private var logoItemWidth = 0
    private var bgItemWidth = 0
    /**
     * Grid adapter of the page that last bound or selected the chosen logo; the background grid
     * calls it so the selected icon is redrawn on the new background.
     */
    private var logoAdapter: LogoAdapter? = null
    /**
     * Written on a background thread by refreshUserInfo and read on the main thread by the
     * adapters and initView.
     */
    @Volatile
    private var userInfo: UserInfoBean? = null
    @Volatile
    private var isVip = false
    /**
     * Tab order. The displayed strings double as keys: updateSelectedCategory looks up the JSON
     * array by tab text, and initView matches tab text against ImageLoader.getCategoryOf.
     */
    private val titleResIds = arrayListOf(R.string.learn, R.string.office, R.string.motion, R.string.healthy, R.string.emotion, R.string.makeup, R.string.food, R.string.cutepet, R.string.foundation)

    private fun initView() {
        // The user is fetched in the background, so userInfo may still be null when isVip is
        // computed below; refreshUserInfo corrects VIP state once the load finishes.
        val taskExecutor =ThreadUtils
        taskExecutor.runInBackground {
            loadUserInfo()
        }
        initCategoryTabs()
        isVip = AccountCleaner.isVip(userInfo)
        mBind.titleLayout.mBack.setOnClickListener(this)
        mBind.titleLayout.mTitle.text = getString(R.string.text_target_icons)
        mBind.titleLayout.mRightGuide.visibility = View.VISIBLE
        mBind.titleLayout.mCheckAll.visibility = View.GONE
        mBind.titleLayout.mRightGuide.text = ZjzyApplication.getAppContext().getString(R.string.Save)
        mBind.titleLayout.mRightGuide.setOnClickListener(this)
        logoItemWidth = ((DimenUtils.getScreenWidth() - DimenUtils.dpToPxInt( 30)) / 5.0f).toInt()
        bgItemWidth = ((DimenUtils.getScreenWidth() - DimenUtils.dpToPxInt( 30)) / 6.0f).toInt()
        val category = ImageLoader.getCategoryOf(selectedLogo)
        // first() throws if no tab text equals the starting logo's category, so that category must
        // be one of the tab strings. The disabled tab is the selected one, which vipPaySuc relies
        // on to find the current category.
        mBind.topLayout.children.first { (it as TextView).text == category }.isEnabled = false
        updateSelectedCategory(category)
        mBind.logoBgPage.apply {
            layoutManager = GridLayoutManager(this@TargetIconsFragment.context, 6)
            // Background swatches use 6 columns, with the screen width minus 318dp spread over the
            // 5 horizontal gaps.
            addItemDecoration(
                MediaGridInset(
                    6,
                    ((DimenUtils.getScreenWidth() - DimenUtils.dipToPxFloat(318f))/5).toInt(),
                    false
                )
            )
            background = ColorUtils.getDrawable(ZjzyApplication.getAppContext(), R.drawable.cell_common_bg)
            // Each swatch cell is 43dp wide; if the container activity is gone no adapter is set.
            adapter = containerActivity?.let { LogoBgAdapter(it, bgKeys, ((DimenUtils.dipToPxFloat( 43f))).toInt(), 0) }
        }
    }
    private fun loadUserInfo() {
        refreshUserInfo()
    }
    /**
     * Synchronized together with the null check, so overlapping calls from initView and onResume
     * fetch the user at most once; a null result leaves userInfo null and the next onResume tries
     * again.
     */
    @Synchronized
    private fun refreshUserInfo() {
        if (userInfo == null) {
            val userInfo1 = UserManager.apiService.loadUserInfo()
            if (null != userInfo1) {
                userInfo = userInfo1
                isVip = AccountCleaner.isVip(userInfo)
                // Posted to the main thread because vipPaySuc rebuilds views.
                ThreadUtils.runOnUiThread {
                    if (isVip) {
                        vipPaySuc(NewCardEvent())
                    }
                }
            }
        }
    }
    override fun attachContainer(containerActivity: ContainerActivity) {
        super.attachContainer(containerActivity)
        // Status bar color and light status bar icons are applied when the fragment attaches to
        // its container.
        setStatusBarColorId(R.color.b1_bg_main)
        StatusBarHelper.setLightStatusBar(containerActivity)
    }

    private fun onTopTabClick(view: View) {
        // Exactly one tab stays disabled after this loop; that disabled state marks the current
        // category.
        for (child in mBind.topLayout.children) {
            child.isEnabled = true
        }
        view.isEnabled = false
        val category = (view as TextView).text.toString()
        updateSelectedCategory(category)
        Analytics.onEvent("Iconlibraryclicks", category)
    }

    fun initCategoryTabs() {
        for (titleResId in titleResIds) {
            // Tabs are created in code, one TextView per entry in titleResIds in that order;
            // containerActivity must be non-null here, since the !! calls below throw otherwise.
            val textView = TextView(containerActivity)
            textView.setText(titleResId)
            val padding = DimenUtils.dpToPxInt(containerActivity!!,  10)
            textView.setPadding(padding, 0, padding, 0)
            // Tab width follows the text, never narrower than 60dp.
            val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DimenUtils.dpToPxInt(containerActivity!!,  29))
            layoutParams.gravity = Gravity.CENTER
            val padding2 = DimenUtils.dpToPxInt(containerActivity!!,  15)
            layoutParams.setMargins(0, 0, padding2, 0)
            textView.layoutParams = layoutParams
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0f)
            textView.gravity = Gravity.CENTER
            textView.minWidth = DimenUtils.dpToPxInt(containerActivity!!,  60)
            textView.background = ColorUtils.getDrawable(context, R.drawable.select_target_icons_top_item)
            // The text color is a ColorStateList, so it can follow the enabled flag that
            // onTopTabClick toggles.
            textView.setTextColor(ColorUtils.getColorStateList(context, R.color.select_target_icons_item_top_color))
            textView.setOnClickListener {
                onTopTabClick(it)
            }
            mBind.topLayout.addView(textView)
        }
    }

    private var selectedType = ""
    private var pageCount = 1
    private var logoPageCallback: ViewPager2.OnPageChangeCallback? = null
    private var logos = mutableListOf<String>()
    private var selectedLogo = "target_0_normal_alpha"
    private var selectedLogoBg = "targetbgcolor_1"
    private val bgKeys = ImageLoader.getBgKeys()

    /**
     * 加载上方的图标
     */
    fun updateSelectedCategory(type: String) {
        // An unknown type leaves logos empty, because optJSONArray returns null, which gives zero
        // pages and no dots.
        selectedType = type
        logos.clear()
        val logoJson = ImageLoader.getLogoJson()
        val jsonObject = JSONObject(logoJson)
         val array = jsonObject.optJSONArray(type)
        if (array!=null){
            for (i in 0 until array.length()) {
                logos.add(array.getString(i))
            }
        }

        // One page holds up to 25 icons in rows of 5
        val size = if (25 > logos.size) logos.size else 25
        val subList = logos.subList(0, size)
        // Row count of the first page, rounded up. 12 icons give 3 rows; 30 icons are capped at 25
        // and give 5 rows. The pager height is rows times a 49dp cell plus a 10dp gap, so 3 rows
        // come to about 177dp.
        val divisor = if (subList.size % 5 == 0) {
            subList.size / 5
        } else subList.size / 5 + 1
        val height = divisor * DimenUtils.dipToPxFloat( 49f).toInt() + divisor * DimenUtils.dipToPxFloat( 10f).toInt()
        val layoutParams = mBind.logoPage.layoutParams
        layoutParams.height = height
        mBind.logoPage.layoutParams = layoutParams
        // Pages rounded up: 30 icons give 2 pages, 25 give 1, none give 0.
        pageCount = if (logos.size % 25 == 0) {
            logos.size / 25
        } else logos.size / 25 + 1
        // A fresh page adapter per category makes every page rebind from the new list.
        mBind.logoPage.adapter = containerActivity?.let { LogoPageAdapter(it) }

        // Maps a plain name to the list entry containing it, so an argument without the -vip
        // suffix becomes the suffixed entry and the equality checks in LogoAdapter match.
        logos.firstOrNull { it.contains(selectedLogo) }?.let { selectedLogo = it }
        // Page of the selected logo from its 1-based position. Index 24 gives 25 and page 0; index
        // 25 gives 26 and page 1. A logo outside this category has index -1, which gives 0 and
        // page 0.
        val curLogoPage = logos.indexOf(selectedLogo) + 1
        val logoPage = if (curLogoPage > 0 && curLogoPage % 25 == 0) {
             curLogoPage / 25 -1
        } else curLogoPage / 25
        // Dots are rebuilt per category: 4dp each, 10dp apart, with the one at logoPage
        // highlighted.
        mBind.logoDots.removeAllViews()
        mBind.logoPage.setCurrentItem(logoPage, false)
        for (i in 0 until pageCount) {
            val view = View(context)
            val layoutParams1 = LinearLayout.LayoutParams(DimenUtils.dpToPxInt( 4), DimenUtils.dpToPxInt( 4))
            if (i != 0) {
                layoutParams1.leftMargin = DimenUtils.dpToPxInt( 10)
            }
            view.layoutParams = layoutParams1
            if (i == logoPage) {
                view.setBackgroundResource(R.drawable.bg_dots_select)
            } else view.setBackgroundResource(R.drawable.bg_dots_normal)
            mBind.logoDots.addView(view)
        }

        // The previous callback is removed so only one listener, tied to the current pageCount,
        // stays registered.
        logoPageCallback?.let { mBind.logoPage.unregisterOnPageChangeCallback(it) }
        val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Skips dot updates for a position beyond the dots created for this category.
                if (mBind.logoDots.childCount > position) {
                    for (j in 0 until pageCount) {
                        mBind.logoDots?.getChildAt(j)?.setBackgroundResource(R.drawable.bg_dots_normal)
                    }
                    mBind.logoDots?.getChildAt(position)?.setBackgroundDrawable(ColorUtils.getDrawable(containerActivity,R.drawable.bg_dots_select))
                }
                ((mBind.logoPage.getChildAt(0) as? RecyclerView)
                    ?.findViewHolderForAdapterPosition(position) as? LogoPageAdapter.LogoPageViewHolder)
                    ?.recyclerView?.run {
                    // Rebinds the grid of the page just shown, so its cells pick up the current
                    // selectedLogo, selectedLogoBg and VIP state; the pager's first child is its
                    // internal RecyclerView.
                    adapter?.notifyDataSetChanged()
                }
            }
        }
        logoPageCallback = pageChangeCallback
        mBind.logoPage.registerOnPageChangeCallback(pageChangeCallback)

    }

    /**
     * Gives ViewPager2 one page per 25 icons, and each bound page gets a new LogoAdapter over its
     * slice of logos.
     */
    private inner class LogoPageAdapter(
        private val context: Context
    ) : RecyclerView.Adapter<LogoPageAdapter.LogoPageViewHolder>() {
        private val inflater = LayoutInflater.from(context)

        override fun onBindViewHolder(holder: LogoPageViewHolder, position: Int) {
            val start = position * 25
            var end = start + 25
            // Only the last page can be short: with 30 icons, page 1 runs from 25 to 50, clipped
            // to 30.
            val logos = if (position == pageCount - 1 && end > logos.size) {
                end = logos.size
                logos.subList(start, end)
            } else logos.subList(start, end)
            // The 49dp passed as cell width is the same value updateSelectedCategory uses as row
            // height.
            holder.recyclerView?.adapter =
                LogoAdapter(context, logos, position, DimenUtils.dipToPxFloat( 49f).toInt())
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LogoPageViewHolder {
            return LogoPageViewHolder(inflater.inflate(R.layout.item_target_logo_page, parent, false))
        }

        /**
         * Reads the fragment's pageCount, which updateSelectedCategory sets before creating this
         * adapter.
         */
        override fun getItemCount(): Int {
            return pageCount
        }

        inner class LogoPageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var recyclerView: RecyclerView? = itemView.findViewById(R.id.rv_logos)

            init {
                recyclerView?.apply {
                    // Five columns, with the screen width minus 305dp spread over the 4 horizontal
                    // gaps and 10dp vertical spacing.
                    layoutManager = GridLayoutManager(this@TargetIconsFragment.context, 5)
                    addItemDecoration(MediaGridInset(5, ((DimenUtils.getScreenWidth() - DimenUtils.dipToPxFloat(305f))/4).toInt(), DimenUtils.dipToPxFloat( 10f).toInt(), false))
                }
            }

        }

    }


    /**
     * Grid for one page of icons; logoPage tells it which pager page it belongs to, and the given
     * slice is copied into items.
     */
    private inner class LogoAdapter(
        private val context: Context,
        logos: List<String>,
        private val logoPage: Int,
        private val itemWidth: Int
    ) :
        RecyclerView.Adapter<LogoAdapter.LogoViewHolder>() {
        private val items = mutableListOf<String>()
        /**
         * Position of the selected logo in this grid, or -1 until that logo is bound here.
         */
        private var selectedPos: Int = -1
        private val inflater = LayoutInflater.from(context)



        override fun onBindViewHolder(holder: LogoViewHolder, @SuppressLint("RecyclerView") position: Int) {
            val imgStr = items[position]
            val layoutParams = holder.logoImage.layoutParams
            layoutParams.width = DimenUtils.dpToPxInt( 41)
            layoutParams.height = DimenUtils.dpToPxInt( 41)
            holder.logoImage.layoutParams = layoutParams
            // The lock badge shows only to non-VIP users, on entries ending in vip.
            if (imgStr.endsWith("vip") && !isVip){
                holder.vipTip.visibility = View.VISIBLE
            }else {
                holder.vipTip.visibility = View.INVISIBLE
            }
            // Binding the selected logo makes this grid the owner of the selection: it records
            // position, page and adapter and draws the icon on the chosen background, while other
            // icons use targetbgcolor_0.
            if (selectedLogo == imgStr) {
                selectedPos = position
                selectedPage = logoPage
                // logoAdapter tracks the grid holding the selected logo, so a background change can
                // refresh the selected logo's cell.
                logoAdapter = this
                ImageLoader.loadLogo(holder.logoImage, null, imgStr.removeSuffix("-vip"), selectedLogoBg)
                holder.rootLogo.setBackgroundResource(R.drawable.bg_item_recommond_target_icon_sele)
            } else {
                ImageLoader.loadLogo(holder.logoImage, null, imgStr.removeSuffix("-vip"), "targetbgcolor_0", false)
                holder.rootLogo.setBackgroundResource(R.drawable.bg_item_recommond_target_icon_nor)
            }

            holder.logoImage.setOnClickListener {
                if (selectedLogo == imgStr) {
                    return@setOnClickListener
                }
                // A suffixed icon needs canUseVipFeature to approve; otherwise the click is
                // dropped and the selection stays as it was.
                if (imgStr.endsWith("-vip")) {
                    if (!UserSessionHelper.instance.canUseVipFeature(containerActivity!!,
                            childFragmentManager,
                            VipPopupSource.TARGET_LOGO, userInfo != null)) {
                        return@setOnClickListener
                    }
                }
                // The old highlight is cleared first: across pages the whole old page is rebound
                // through the pager adapter, within a page only the old cell. The rebind runs on a
                // later layout pass, after selectedLogo has changed, so the old cell draws
                // unselected.
                if (logoPage != selectedPage) {
                    mBind.logoPage.adapter?.notifyItemChanged(selectedPage)
                    selectedPage = logoPage
                } else {
                    notifyItemChanged(selectedPos, null)
                }

                selectedLogo = imgStr
                selectedPos = position
                logoAdapter = this
                // The clicked cell is drawn selected at once rather than waiting for a rebind.
                ImageLoader.loadLogo(holder.logoImage, null, imgStr.removeSuffix("-vip"), selectedLogoBg)
                holder.rootLogo.setBackgroundResource(R.drawable.bg_item_recommond_target_icon_sele)
                // Pop effect: the icon scales from 0.5 up to 1.3 and back to 1.0 over 100ms.
                val animator: ValueAnimator =
                    ValueAnimator.ofFloat(0.50f, 1.3f, 1.0f)
                animator.addUpdateListener { animation ->
                        val value = animation.animatedValue as Float
                        holder.logoImage.scaleX = value
                        holder.logoImage.scaleY = value
                    }
                    animator.duration = 100
                    animator.interpolator = AccelerateInterpolator()
                    animator.start()
                logoAdapter = this
            }
        }


        override fun getItemCount(): Int {
            return items.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LogoViewHolder {
            return LogoViewHolder(
                inflater.inflate(
                    R.layout.item_target_icon,
                    parent,
                    false
                )
            ).apply {
                // Cell width is itemWidth and height follows the content.
                val layoutParams = itemView.layoutParams
                layoutParams.width = itemWidth
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                itemView.layoutParams = layoutParams
            }
        }


        inner class LogoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var logoImage: ImageView = itemView.findViewById<ImageView>(R.id.iv_logo)!!
            var rootLogo: FrameLayout = itemView.findViewById<FrameLayout>(R.id.rootLogo)!!
            var vipTip: ImageView = itemView.findViewById<ImageView>(R.id.vipTip)!!
        }

        init {
            items.addAll(logos)
        }
        /**
         * Called by the background grid so the selected icon is redrawn with the new
         * selectedLogoBg.
         */
        fun notifySelectedChanged(){
            notifyItemChanged(selectedPos, null)
        }
    }

    /**
     * Grid of background color swatches keyed by the strings from ImageLoader.getBgKeys().
     */
    private inner class LogoBgAdapter(
        private val context: Context,
        logos: List<String>,
        private val itemBgWidth: Int,
        private val bgPagePos: Int
    ) :
        RecyclerView.Adapter<LogoBgAdapter.LogoBgViewHolder>() {
        private val items = mutableListOf<String>()
        private var selectedPos: Int = -1
        private val inflater = LayoutInflater.from(context)


        override fun onBindViewHolder(holder: LogoBgViewHolder, @SuppressLint("RecyclerView") position: Int) {
            val bgKey = items[position]
            val layoutParams = holder.logoImage.layoutParams
            layoutParams.width = DimenUtils.dpToPxInt( 35)
            layoutParams.height = DimenUtils.dpToPxInt( 35)
            holder.logoImage.layoutParams = layoutParams
            // Each key maps to a pair of color resource ids drawn as a top-to-bottom gradient; a
            // key with no entry gets neither a swatch nor a highlight change, only the click
            // listener.
            val gradient = ImageLoader.getBgGradients()[bgKey]

            if (gradient!=null){
                val intArray = gradient
                val intArray2 = intArray?.let {
                    intArrayOf(
                        ColorUtils.getColor(ZjzyApplication.getAppContext(), it[0]),
                        ColorUtils.getColor(ZjzyApplication.getAppContext(),it[1])
                    )
                }
                val drawable = GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM,
                    intArray2
                )
                // GradientDrawable.setPadding exists only from API 29, so older versions draw
                // without the 2dp inset.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val paddingDp = DimenUtils.dpToPxInt(context, 2)
                    drawable.setPadding(paddingDp, paddingDp, paddingDp, paddingDp)
                }
                drawable.setCornerRadius(DimenUtils.dpToPxInt( 20).toFloat())
                if (selectedLogoBg == bgKey) {
                    selectedPos = position
                    holder.rootLogo.setBackgroundResource(R.drawable.bg_item_recommond_target_icon_sele)
                }else{
                    holder.rootLogo.setBackgroundResource(R.drawable.bg_item_recommond_target_icon_nor)
                }
                holder.logoImage.background = drawable
            }
            holder.logoImage.setOnClickListener {
                onBgClick(bgKey,position)
            }
        }

        /**
         * Clears the old highlight, marks the new one and has the logo grid redraw its selected
         * icon; clicking the current background does nothing.
         */
        private fun onBgClick(bgKey: String, position: Int) {
            if (selectedLogoBg == bgKey) {
                return
            }

            notifyItemChanged(selectedPos, null)
            selectedLogoBg = bgKey
            selectedPos = position
            notifyItemChanged(position, null)
            logoAdapter?.notifySelectedChanged()
        }

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LogoBgViewHolder {
            return LogoBgViewHolder(
                inflater.inflate(
                    R.layout.item_target_icon_bg,
                    parent,
                    false
                )
            ).apply {
                val layoutParams = itemView.layoutParams
                layoutParams.width = itemBgWidth
                itemView.layoutParams = layoutParams
            }
        }


        inner class LogoBgViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var logoImage: ImageView = itemView.findViewById<ImageView>(R.id.iv_logo)!!
            var rootLogo: FrameLayout = itemView.findViewById<FrameLayout>(R.id.rootLogo)!!
        }


        init {
            items.addAll(logos)

        }
    }

    /**
     * Save returns the logo without its -vip suffix and the background key as RESULT_OK extras,
     * logs category-logo, and closes the page; back closes without setting a result.
     */
    override fun onClick(view: View?) {
        if (view == mBind.titleLayout.mBack) {
            finishPage()
            return
        }
        if (view == mBind.titleLayout.mRightGuide){
            val intent = Intent()
            val logo = selectedLogo.removeSuffix("-vip")
            intent.putExtra("logo", logo)
            intent.putExtra("logoBg", selectedLogoBg)
            Analytics.onEvent("IconUsage", "$selectedType-$logo")
            setResultWithData(Activity.RESULT_OK, intent)
            finishPage()
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBind = FragmentTargetIconsBinding.inflate(inflater,container,false)
        return mBind.root
    }

    /**
     * Tries the user fetch again each time the page resumes; refreshUserInfo does nothing once a
     * user is loaded.
     */
    override fun onResume() {
        super.onResume()
        val taskExecutor =ThreadUtils
        taskExecutor.runInBackground {
            refreshUserInfo()
        }
    }
    /**
     * Pairs with the registration in onViewCreated.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registration comes before initView, so a NewCardEvent posted while loading reaches
        // vipPaySuc.
        EventBus.getDefault().register(this)
        // Non-empty arguments replace the default logo and background; this must run before
        // initView, which derives the starting category from selectedLogo.
        var bundle = arguments
        if (bundle != null) {
            bundle.getString("logo")?.run {
                if (isNotEmpty()) {
                    selectedLogo = this
                }
            }
            bundle.getString("logoBg")?.run {
                if (isNotEmpty()) {
                    selectedLogoBg = this
                }
            }
        }

        initView()
        applyTitleColor()
    }

    /**
     * Runs on the main thread, both for posted NewCardEvents and from refreshUserInfo. It marks
     * the user VIP and reloads the disabled tab's category so lock badges disappear; if no tab is
     * disabled nothing is reloaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun vipPaySuc(event: NewCardEvent) {
        isVip = true
        mBind.topLayout.children.filterNot { it.isEnabled }.firstOrNull()?.run {
            updateSelectedCategory((this as TextView).text.toString())
        }
    }
    /**
     * Tints the back arrow after the base class applies the title colors.
     */
    override fun applyTitleColor() {
        super.applyTitleColor()
        ViewUtils.tintImageView(mBind.titleLayout.mBack,R.color.a2_font_main)
    }
}
