/*
 * Pages through background keys, with each page holding a six-column grid of swatches, and tracks
 * one selected key across all pages. The outer adapter creates a new LogoBgAdapter for every page
 * it binds, giving it the whole bgKeys list and that page's position. The inner adapter reads and
 * writes the outer logoBg and lastPos, so a click on any page changes what getSelectedBg returns,
 * while selectedPos covers only the rows of its own page. Binding a row whose key equals logoBg
 * records that row and page as the selection.
 */
package com.calsavik.calendartime.ui.schedule.adapter

import com.calsavik.calendartime.ColorUtils
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ScreenUtils
import com.calsavik.calendartime.TagLogoRepository
import com.calsavik.calendartime.app.ZjzyApplication

class MonthBgPageAdapter(
    context: Context,
    private var pageSize: Int,
    data: List<String>,
    private var itemBgWidth: Int,
    logoBg: String,
    private var lastPos: Int,
) : RecyclerView.Adapter<MonthBgPageAdapter.LogoBgPageViewHolder>() {
    private var bgKeys: MutableList<String> = mutableListOf()
    private var context: Context? = context
    private var logoBg: String? = logoBg
    private var inflater: LayoutInflater? = LayoutInflater.from(context)

    init {
        bgKeys.addAll(data)
    }

    /**
     * Returns the key clicked last, starting from the logoBg passed to the constructor; it can
     * come from any page.
     */
    fun getSelectedBg(): String? {
        return logoBg
    }

    /**
     * The page count comes from pageSize, not from the number of keys.
     */
    override fun getItemCount(): Int = pageSize

    override fun onBindViewHolder(holder: LogoBgPageViewHolder, position: Int) {
        holder.logoRecycler?.let { recycler ->
            recycler.layoutManager = GridLayoutManager(context, 6)
            // A new grid adapter is made on each bind, so its selectedPos starts at -1 until a
            // selected row is bound or clicked.
            recycler.adapter = LogoBgAdapter(context!!, bgKeys, itemBgWidth, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LogoBgPageViewHolder {
        val view = inflater!!.inflate(R.layout.item_target_logo_page, parent, false)
        return LogoBgPageViewHolder(view!!)
    }

    inner class LogoBgPageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var logoRecycler = itemView.findViewById<RecyclerView>(R.id.rv_logos)!!
    }

    inner class LogoBgAdapter(
        context: Context,
        logos: List<String>,
        private var itemBgWidth: Int,
        private var bgPagePos: Int,
    ) : RecyclerView.Adapter<LogoBgAdapter.LogoBgViewHolder>() {
        private var logos: MutableList<String> = mutableListOf()
        /**
         * Row of logoBg on this page, or -1 while no such row has been bound or clicked here.
         */
        private var selectedPos = -1
        private var context: Context? = context
        private var inflater: LayoutInflater? = LayoutInflater.from(context)

        init {
            this.logos.addAll(logos)
        }

        override fun onBindViewHolder(holder: LogoBgViewHolder, position: Int) {
            var bgKey = logos[position]
            with(holder.logoView) {
                with(layoutParams) {
                    width = ScreenUtils.dpToPxInt(36)
                    height = ScreenUtils.dpToPxInt(36)
                }
                // Assigning the params back makes the view lay out again with the 36dp size.
                layoutParams = layoutParams
            }
            with(holder.colorView) {
                with(layoutParams) {
                    width = ScreenUtils.dpToPxInt(30)
                    height = ScreenUtils.dpToPxInt(30)
                }
                layoutParams = layoutParams
            }
            // Only keys found in classifyColors get a colour and a ring; the value must be a
            // colour string that Color.parseColor accepts, or the call throws.
            TagLogoRepository.classifyColors[bgKey]?.let { colorId ->
                with(holder.colorView) {
                    setBackgroundColor(Color.parseColor(colorId))
                }
                val bg = GradientDrawable().apply {
                    // A radius equal to the 36dp side rounds the drawable into a circle, so the
                    // 2dp stroke draws a ring around the swatch.
                    cornerRadius = ScreenUtils.dpToPxInt(36).toFloat()
                    setColor(Color.TRANSPARENT)
                }
                if (logoBg == bgKey) {
                    selectedPos = position
                    lastPos = bgPagePos
                    bg.setStroke(ScreenUtils.dpToPxInt(2), ColorUtils.getColor(ZjzyApplication.getAppContext(), R.color.a1_theme_main))
                } else {
                    bg.setStroke(ScreenUtils.dpToPxInt(2), Color.TRANSPARENT)
                }
                holder.logoView.background = bg
            }
            with(holder.logoView) {
                setOnClickListener {
                    if (logoBg == bgKey) {
                        return@setOnClickListener
                    }
                    // The previous row on this page is redrawn whenever this page has recorded
                    // one. selectedPos knows no other page.
                    if (bgPagePos != lastPos) {
                        lastPos = bgPagePos
                    }
                    // The old row is redrawn first so that its ring turns transparent; then the
                    // clicked row binds with logoBg matching its key and gets the theme-coloured
                    // ring.
                    if (selectedPos != -1) {
                        notifyItemChanged(selectedPos, null)
                    }
                    logoBg = bgKey
                    selectedPos = position
                    notifyItemChanged(selectedPos, null)
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LogoBgViewHolder {
            val view = inflater!!.inflate(R.layout.item_schedule_label_logo, parent, false)
            // Each grid cell takes the width given by itemBgWidth, while the height stays as
            // inflated.
            with(view.layoutParams) {
                width = itemBgWidth
            }
            view.layoutParams = view.layoutParams
            return LogoBgViewHolder(view!!)
        }

        override fun getItemCount(): Int = logos.size

        inner class LogoBgViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var logoView = itemView.findViewById<ImageView>(R.id.iv_logo)!!
            var colorView = itemView.findViewById<ImageView>(R.id.iv_color)!!
        }
    }
}
