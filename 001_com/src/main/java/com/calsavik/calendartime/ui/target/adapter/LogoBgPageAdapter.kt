/*
 * Splits a flat list of logo background keys into pages of 18 (a 6-by-3 grid) and shows each page
 * as a nested grid RecyclerView where the user picks one key. The outer adapter holds the chosen
 * key in logoBg and the page index of that choice in lastPos. Every inner page adapter reads and
 * writes both, so a click on one page can rebind the page that holds the old choice.
 * getSelectedLogoBg returns the current pick.
 */
package com.calsavik.calendartime.ui.target.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.DimenUtils
import com.calsavik.calendartime.ImageLoader
import com.calsavik.calendartime.R
import com.calsavik.calendartime.app.ZjzyApplication

/**
 * pageSize is the page count given by the caller and is not derived from data; itemBgWith is each
 * cell's width in pixels. logoBg and lastPos set the first selection, and a lastPos below zero
 * means no page holds it yet.
 */
class LogoBgPageAdapter(
    private val context: Context,
    private val pageSize: Int,
    data: List<String>,
    private val itemBgWith: Int,
    private var logoBg: String,
    private var lastPos: Int,
) : RecyclerView.Adapter<LogoBgPageAdapter.LogoBgPageViewHolder>() {

    /**
     * Copies data into the adapter's own list, so the pages are cut from this copy.
     */
    private val items = mutableListOf<String>().apply {
        this.addAll(data)
    }
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    fun getSelectedLogoBg(): String? {
        return logoBg
    }

    override fun getItemCount(): Int {
        return pageSize
    }

    override fun onBindViewHolder(holder: LogoBgPageViewHolder, position: Int) {
        val size = 6*3//一页logo数量
        // Page p covers indices p*18 until (p+1)*18; with 40 keys and 3 pages, page 2 gets 36
        // until 54, clamped to 40, so it shows 4 logos.
        val startIndex = position * size
        var toIndex = (position + 1) * size
        if (position == pageSize - 1) {
            toIndex = if (toIndex > items.size) items.size else toIndex
        }
        // Each bind installs a new 6-column grid and a new page adapter, so rebinding a page
        // through notifyItemChanged works out its highlight again from logoBg.
        holder.logoList?.let {
            it.layoutManager = GridLayoutManager(context, 6)
        }
        holder.logoList?.adapter = LogoBgAdapter(context, items.subList(startIndex, toIndex), itemBgWith,position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LogoBgPageViewHolder {
        val itemView = inflater.inflate(R.layout.item_target_logo_page, parent, false)
        return LogoBgPageViewHolder(itemView)
    }


    inner class LogoBgPageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var logoList: RecyclerView? = itemView.findViewById(R.id.rv_logos)

    }


    /**
     * Adapter for one page; bgPagePos is that page's index and is compared with the outer lastPos
     * to tell whether the previous selection is on this page.
     */
    inner class LogoBgAdapter(
        private val context: Context,
        logos: List<String>,
        private val itemBgWith: Int,
        private val bgPagePos: Int,
    ) : RecyclerView.Adapter<LogoBgAdapter.LogoBgViewHolder>() {
        private val logos: MutableList<String> = mutableListOf()
        private val inflater: LayoutInflater = LayoutInflater.from(context)
        /**
         * Index on this page of the highlighted logo; it stays -1 until the selected logo is bound
         * or a logo here is clicked.
         */
        private var selectedPos = -1

        init {
            this.logos.addAll(logos)

        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LogoBgViewHolder {
            val view: View =
                inflater.inflate(R.layout.item_target_label_logo, parent, false)
            val layoutParams = view.layoutParams
            // Each cell is sized to itemBgWith rather than to the layout's own width.
            layoutParams.width = itemBgWith
            view.layoutParams = layoutParams
            return LogoBgViewHolder(view)
        }

        override fun onBindViewHolder(holder: LogoBgViewHolder, @SuppressLint("RecyclerView") position: Int) {
            val logo = logos[position]
            holder.icon.layoutParams.apply{
                this.width = DimenUtils.dpToPxInt(35)
                this.height = DimenUtils.dpToPxInt(35)
            }
           // Setting the params again makes the view request a new layout, so the 35dp size set
           // above takes effect.
           holder.icon.layoutParams=holder.icon.layoutParams
            // Keys with no gradient entry get neither a gradient nor a selection frame; the first
            // two colors of an entry become the top and bottom of the gradient.
            val logoResourceColor = ImageLoader.getBgGradients()[logo]
            logoResourceColor?.let {
                val gradientDrawable = GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM,
                    intArrayOf(
                        ColorUtils.getColor(
                            ZjzyApplication.getAppContext(),
                            logoResourceColor[0]
                        ),
                        ColorUtils.getColor(
                            ZjzyApplication.getAppContext(),
                            logoResourceColor[1]
                        )
                    )
                )
                // GradientDrawable.setPadding exists only from API 29, so older devices draw the
                // gradient without the 2dp inset.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    gradientDrawable.setPadding(
                        DimenUtils.dpToPxInt(context, 2),
                        DimenUtils.dpToPxInt(context, 2),
                        DimenUtils.dpToPxInt(context, 2),
                        DimenUtils.dpToPxInt(context, 2)
                    )
                }
                gradientDrawable.cornerRadius = DimenUtils.dpToPxInt(20).toFloat()

                // Binding the selected logo also records its index, so a later click on this page
                // knows which cell to clear.
                if(logoBg == logo){
                    selectedPos = position
                    holder.rootLayout.setBackgroundResource(R.drawable.bg_item_recommond_target_icon_sele)
                }else{
                    holder.rootLayout.setBackgroundResource(R.drawable.bg_item_recommond_target_icon_nor)
                }

                holder.icon.background = gradientDrawable
            }

            holder.icon.setOnClickListener {
                if (logoBg == logo) return@setOnClickListener
                // The previous selection lies on another page: rebind that page to clear its
                // highlight and remember this page, otherwise clear the old highlight on this page
                if(bgPagePos != lastPos) {
                    if (lastPos >= 0) this@LogoBgPageAdapter.notifyItemChanged(lastPos)
                    lastPos  = bgPagePos
                }else{
                    notifyItemChanged(selectedPos, null)
                }
                // Shared state is updated before the notify, so the rebind of the clicked cell
                // sees it as selected.
                logoBg = logo
                selectedPos = position
                notifyItemChanged(position, null)
            }
        }

        override fun getItemCount(): Int {
            return logos.size
        }

        inner class LogoBgViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var icon: ImageView = itemView.findViewById(R.id.iv_logo)
            var rootLayout: FrameLayout = itemView.findViewById(R.id.rootLogo)
        }
    }
}
