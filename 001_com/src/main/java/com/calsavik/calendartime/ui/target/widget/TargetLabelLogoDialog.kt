/*
 * Shows a dialog where the user picks a logo and a background from two paged grids, then passes
 * the pair back through a callback. Logos from ImageLoader.getTargetLogos are split into pages of
 * 16 in a 4-column grid. Background keys from getBgKeys are split into pages of 15 in a 5-column
 * grid, and each pager has a row of dots that tracks its current page. The nested adapters share
 * the dialog's fields logoName, logoBg, logoPageIndex, bgPageIndex and logoAdapter, which record
 * the current choice and the page it sits on, so a tap on one page can refresh whichever page or
 * cell held the old choice. Confirming sends the current logoName and logoBg to the callback and
 * dismisses.
 */
package com.calsavik.calendartime.ui.target.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.DialogInputCallback
import com.calsavik.calendartime.ImageLoader
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ScreenUtils
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.widget.material.CommonDialog

class TargetLabelLogoDialog(mCtx: Context?, mLogoName: String?, mLogoBg: String): CommonDialog(mCtx) {
    /**
     * Current logo choice; it starts from the constructor and changes on each logo tap. A null
     * value matches no logo cell.
     */
    private var logoName: String? = null
    /**
     * Current background key; it starts from the constructor and changes on each background tap.
     */
    private var logoBg = ""
    /**
     * Pixel widths of one logo cell and one background cell, computed in setupViews before any
     * adapter inflates a cell.
     */
    private var logoItemWidth = 0
    private var bgItemWidth = 0
    private var logoPageCount = 0
    private var bgPageCount = 0
    /**
     * Pages holding the selected logo and background. Cell taps compare them with their own page
     * to decide what to redraw.
     */
    private var logoPageIndex = 0
    private var bgPageIndex = 0
    private var ivClose: ImageView? = null
    private var tvEnter: TextView? = null
    private var logoPager: ViewPager2? = null
    private var logoDotsLayout: LinearLayout? = null
    private var bgPager: ViewPager2? = null
    private var bgDotsLayout: LinearLayout? = null
    private lateinit var mTargetLogos: List<String>
    private lateinit var mTargetLogoBgs: List<String>
    /**
     * The logo grid adapter that last bound or picked the selected logo. Background taps call its
     * refreshSelected so the chosen logo is redrawn over the new background.
     */
    private var logoAdapter: LogoAdapter? = null

    private var callback: DialogInputCallback? = null

    init {
        logoName = mLogoName
        logoBg = mLogoBg
    }

    /**
     * Without a callback, confirm only dismisses the dialog.
     */
    fun setCallback(callback: DialogInputCallback) {
        this.callback = callback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setupViews looks up views inside this layout, so the content view must be set first.
        setContentView(R.layout.dialog_target_label_logo)
        setupWindow()
        setupViews()
    }

    /**
     * A transparent window background lets the layout's own drawable show, and the dialog spans
     * the full width while its height wraps the content.
     */
    fun setupWindow() {
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    private fun setupViews() {
        ivClose =  findViewById(R.id.iv_close)
        tvEnter =  findViewById(R.id.tv_enter)
        ivClose?.setOnClickListener { dismiss() }
        tvEnter?.setOnClickListener {
            callback?.onConfirm(logoName, logoBg)
            dismiss()
        }
        // Screen width less 70dp, split into 4 columns. On a 1080px screen at density 3, 70dp is
        // 210px, so (1080-210)/4 = 217.5, truncated to 217.
        logoItemWidth = ((ScreenUtils.getRealScreenWidth() - ScreenUtils.dpToPxInt(70)) / 4f).toInt()
        // Same space split into 5 columns; with the numbers above, 870/5 = 174px.
        bgItemWidth = ((ScreenUtils.getRealScreenWidth() - ScreenUtils.dpToPxInt(70)) / 5f).toInt()

        // The confirm button is drawn with the current background key.
        ImageLoader.loadTextLogo(tvEnter, logoBg)
        mTargetLogos = ImageLoader.getTargetLogos()
        // Ceiling division: 33 logos give 2 full pages plus 1, so 3 pages; 32 give 2; an empty
        // list gives 0 pages.
        logoPageCount = if (mTargetLogos.size % 16 == 0) mTargetLogos.size / 16 else mTargetLogos.size / 16 + 1
        logoPager =  findViewById(R.id.vp_logo_page)
        logoPager?.layoutParams = logoPager?.layoutParams?.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ScreenUtils.dpToPxInt(200)
        }
        logoPager?.adapter = LogoPageAdapter(context)
        // Page of the selected logo. For a found logo this equals index/16: index 15 gives 16,
        // which divides evenly, so 16/16-1 = 0; index 16 gives 17, so 17/16 = 1.
        logoPageIndex = (mTargetLogos.indexOf(logoName)+1).let {
            if (it%16==0) it/16 - 1 else it/16
        }
        // Passing false jumps to the page without a scroll animation.
        logoPager?.setCurrentItem(logoPageIndex, false)
        logoDotsLayout =  findViewById<LinearLayout?>(R.id.ll_logo_dots)
        // One 4dp dot per page, with a 10dp gap before every dot after the first. Only the dot for
        // the starting page is drawn as selected.
        for (i in 0 until logoPageCount) {
            val dotView = View(context)
            val params = LinearLayout.LayoutParams(
                ScreenUtils.dpToPxInt(4),
                ScreenUtils.dpToPxInt(4)
            )
            if (i != 0) params.leftMargin = ScreenUtils.dpToPxInt(10)
            dotView.layoutParams = params
            if (i == logoPageIndex) {
                dotView.setBackgroundResource(R.drawable.bg_dots_select)
            } else {
                dotView.setBackgroundResource(R.drawable.bg_dots_normal)
            }
            logoDotsLayout?.addView(dotView)
        }
        logoPager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // The check skips positions that have no matching dot. Otherwise every dot is
                // reset and only the new page's dot is marked.
                if ((logoDotsLayout?.childCount ?: 0) > position) {
                    for (i in 0 until logoPageCount) {
                        val dotView = logoDotsLayout?.getChildAt(i)
                        dotView?.setBackgroundResource(R.drawable.bg_dots_normal)
                    }
                    logoDotsLayout?.getChildAt(position)?.setBackgroundResource(R.drawable.bg_dots_select)
                }
            }
        })


        mTargetLogoBgs = ImageLoader.getBgKeys()
        // Same ceiling division with 15 per page, so 31 keys give 3 pages.
        bgPageCount = if (mTargetLogoBgs.size % 15 == 0) mTargetLogoBgs.size / 15 else mTargetLogoBgs.size / 15 + 1
        bgPager =  findViewById(R.id.vp_logo_bg_page)
        bgPager?.layoutParams = bgPager?.layoutParams?.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ScreenUtils.dpToPxInt(135)
        }
        bgPager?.adapter = LogoBgPageAdapter(context)
        // For a found key this equals index/15: index 14 gives 15, so page 0; index 15 gives 16,
        // so page 1.
        bgPageIndex = (mTargetLogoBgs.indexOf(logoBg)+1).let {
            if (it%15==0) it/15 - 1 else it/15
        }
        bgPager?.setCurrentItem(bgPageIndex, false)
        bgDotsLayout =  findViewById<LinearLayout?>(R.id.ll_logo_bg_dots)
        for (i in 0 until bgPageCount) {
            val dotView = View(context)
            val params = LinearLayout.LayoutParams(
                ScreenUtils.dpToPxInt(4),
                ScreenUtils.dpToPxInt(4)
            )
            if (i != 0) params.leftMargin = ScreenUtils.dpToPxInt(10)
            dotView.layoutParams = params
            if (i == bgPageIndex) {
                dotView.setBackgroundResource(R.drawable.bg_dots_select)
            } else {
                dotView.setBackgroundResource(R.drawable.bg_dots_normal)
            }
            bgDotsLayout?.addView(dotView)
        }
        bgPager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                if ((bgDotsLayout?.childCount ?: 0) > position) {
                    for (i in 0 until bgPageCount) {
                        val dotView = bgDotsLayout?.getChildAt(i)
                        dotView?.setBackgroundResource(R.drawable.bg_dots_normal)
                    }
                    bgDotsLayout?.getChildAt(position)?.setBackgroundResource(R.drawable.bg_dots_select)
                }
            }
        })
    }

    /**
     * Each pager page is a nested grid RecyclerView. Binding a page builds a fresh LogoAdapter
     * over that page's slice of logos.
     */
    inner class LogoPageAdapter(private val context: Context):
        RecyclerView.Adapter<LogoPageAdapter.LogoPageViewHolder>() {
        private val inflater: LayoutInflater = LayoutInflater.from(context)

        inner class LogoPageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var logosView: RecyclerView? = itemView.findViewById(R.id.rv_logos)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LogoPageViewHolder {
            val view = inflater.inflate(R.layout.item_target_logo_page, parent, false)
            return LogoPageViewHolder(view)
        }

        override fun onBindViewHolder(holder: LogoPageViewHolder, position: Int) {
            // Slice for this page. On the last page the end is clamped: with 33 logos, page 2 has
            // start 32 and end 48, clamped to 33, so it holds one logo.
            var start = position * 16
            var end = start+16
            if (position == (logoPageCount-1) && end>mTargetLogos.size)
                end = mTargetLogos.size
            // The layout manager and adapter are replaced on every bind. Notifying a page item
            // therefore rebuilds its whole grid and re-reads logoName and logoBg.
            holder.logosView?.layoutManager = GridLayoutManager(this@TargetLabelLogoDialog.context, 4)
            holder.logosView?.adapter = LogoAdapter(this@TargetLabelLogoDialog.context, mTargetLogos.subList(start,end), position)
        }

        override fun getItemCount(): Int {
            return logoPageCount
        }


    }

    /**
     * logoPage is the pager page this grid shows. Clicks compare it with logoPageIndex.
     */
    inner class LogoAdapter(
        private val context: Context,
        logos: List<String>,
        private var logoPage: Int
    ) : RecyclerView.Adapter<LogoAdapter.LogoViewHolder>() {
        /**
         * Stays -1 until a bound or tapped cell matches logoName.
         */
        private var selectedPosition = -1
        private val logoList = mutableListOf<String>()
        private val inflater: LayoutInflater = LayoutInflater.from(context)


        init {
            // Copies the page slice into this adapter's own list.
            logoList.addAll(logos)
        }

        inner class LogoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var mLogo = itemView.findViewById<ImageView>(R.id.iv_logo)!!
        }

        /**
         * Rebinds the selected cell, which reloads it with the current logoBg.
         */
        fun refreshSelected() {
            notifyItemChanged(selectedPosition, null)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LogoViewHolder {
            val view = inflater.inflate(R.layout.item_target_label_logo, parent, false)
            // Every logo cell is one column wide and 50dp tall.
            view.layoutParams = view.layoutParams.apply {
                width = logoItemWidth
                height = ScreenUtils.dpToPxInt(50)
            }
            return LogoViewHolder(view)
        }

        override fun onBindViewHolder(holder: LogoViewHolder, position: Int) {
            val imgStr = logoList[position]
            // A cell matching logoName records its position and page, and registers this adapter
            // as logoAdapter, so later background taps reach this grid. Only that cell is drawn
            // with the chosen background; the others use the "targetbgcolor_0" key.
            if (logoName == imgStr) {
                selectedPosition = position
                logoPageIndex = logoPage
                logoAdapter = this
                ImageLoader.loadLogo(holder.mLogo, null, imgStr, logoBg)
            } else
                ImageLoader.loadLogo(holder.mLogo, null, imgStr, "targetbgcolor_0")
            holder.mLogo.setOnClickListener {
                // Tapping the logo that is already chosen does nothing.
                if (logoName == imgStr) return@setOnClickListener
                // If the old choice is on another page, that whole page is rebound so it loses its
                // highlight. Otherwise only the old cell in this grid is rebound.
                if (logoPage != logoPageIndex) {
                    logoPager?.adapter?.notifyItemChanged(logoPageIndex)
                    logoPageIndex = logoPage
                } else {
                    notifyItemChanged(selectedPosition, null)
                }
                logoName = imgStr
                selectedPosition = position
                logoAdapter = this
                // The tapped cell is redrawn directly instead of being rebound.
                ImageLoader.loadLogo(holder.mLogo, null, imgStr, logoBg)

                // 设置弹跳动画
                val animator = ValueAnimator.ofFloat(0.5f, 1.3f, 1f)
                animator?.addUpdateListener { animation ->
                     val scale = animation.animatedValue as Float
                    holder.mLogo.scaleX = scale
                    holder.mLogo.scaleY = scale
                }

                animator?.duration = 100 // 动画时长
                animator?.interpolator = AccelerateInterpolator()
                animator?.start()
            }
        }

        override fun getItemCount(): Int {
            return logoList.size
        }
    }

    /**
     * Works like LogoPageAdapter but with 15 keys per page in 5 columns. It also passes the cell
     * width and page number to each grid.
     */
    inner class LogoBgPageAdapter(private val context: Context):
        RecyclerView.Adapter<LogoBgPageAdapter.LogoBgPageViewHolder>() {
        private val inflater: LayoutInflater = LayoutInflater.from(context)

        inner class LogoBgPageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var logosView: RecyclerView? = itemView.findViewById(R.id.rv_logos)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LogoBgPageViewHolder {
            val view = inflater.inflate(R.layout.item_target_logo_page, parent, false)
            return LogoBgPageViewHolder(view)
        }

        override fun onBindViewHolder(holder: LogoBgPageViewHolder, position: Int) {
            // Same clamping as the logo pages: with 31 keys, page 2 spans 30 to 31.
            var start = position * 15
            var end = start+15
            if (position == (bgPageCount-1) && end>mTargetLogoBgs.size)
                end = mTargetLogoBgs.size
            holder.logosView?.layoutManager = GridLayoutManager(this@TargetLabelLogoDialog.context, 5)
            holder.logosView?.adapter = LogoBgAdapter(this@TargetLabelLogoDialog.context, mTargetLogoBgs.subList(start,end), bgItemWidth, position)
        }

        override fun getItemCount(): Int {
            return bgPageCount
        }


    }

    /**
     * bgPagePos is the pager page this grid shows. Clicks compare it with bgPageIndex.
     */
    inner class LogoBgAdapter(
        private val context: Context,
        logos: List<String>,
        private val itemWidth: Int,
        private val bgPagePos: Int
    ) : RecyclerView.Adapter<LogoBgAdapter.LogoBgViewHolder>() {
        private var selectedPosition = -1
        private val logoList = mutableListOf<String>()
        private val inflater: LayoutInflater = LayoutInflater.from(context)


        init {
            logoList.addAll(logos)
        }

        inner class LogoBgViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var logoView = itemView.findViewById<ImageView>(R.id.iv_logo)!!
        }


        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LogoBgViewHolder {
            val view = inflater.inflate(R.layout.item_target_label_logo, parent, false)
            // The cell keeps the column width; the swatch inside is sized on bind.
            view.layoutParams = view.layoutParams.apply {
                width = itemWidth
            }
            return LogoBgViewHolder(view)
        }

        override fun onBindViewHolder(holder: LogoBgViewHolder, position: Int) {
            val imgStr = logoList[position]
            val layoutParams = holder.logoView.layoutParams
            // The swatch is forced to a 35dp square on every bind.
            layoutParams.width = ScreenUtils.dpToPxInt(35)
            layoutParams.height = ScreenUtils.dpToPxInt(35)
            holder.logoView.layoutParams = layoutParams
            // Looks up the two gradient colour keys for this background. If the key has no entry,
            // no new background is set on the view.
            val colors = ImageLoader.getBgGradients()[imgStr]
            colors?.let { bgColor ->
                val gradientDrawable = GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM,
                    intArrayOf(
                        ColorUtils.getColor(ZjzyApplication.instance, bgColor[0]),
                        ColorUtils.getColor(ZjzyApplication.instance, bgColor[1])
                    )
                )
                gradientDrawable.cornerRadius = ScreenUtils.dpToPxInt(20).toFloat()
                // Stroke colour 0 is fully transparent. Only the selected swatch gets a visible
                // 3dp grey ring, and binding it also records its position and page.
                var color = 0
                if (logoBg == imgStr){
                    selectedPosition = position
                    bgPageIndex = bgPagePos
                    color = Color.parseColor("#787878")
                }
                gradientDrawable.setStroke(ScreenUtils.dpToPxInt(3), color)
                holder.logoView.background = gradientDrawable
            }


            holder.logoView.setOnClickListener {
                if (logoBg == imgStr) return@setOnClickListener
                // Clears the old ring the same way logo taps clear the old highlight: rebind the
                // other page, or the old cell on this page.
                if (bgPagePos != bgPageIndex) {
                    bgPager?.adapter?.notifyItemChanged(bgPageIndex)
                    bgPageIndex = bgPagePos
                } else {
                    notifyItemChanged(selectedPosition, null)
                }
                logoBg = imgStr
                selectedPosition = position
                // Rebinding this cell draws its ring from the updated logoBg.
                notifyItemChanged(position, null)
                // Redraws the chosen logo over the new background. Nothing is redrawn if no logo
                // grid has bound or picked the selected logo yet.
                logoAdapter?.refreshSelected()
            }
        }

        override fun getItemCount(): Int {
            return logoList.size
        }
    }

}
