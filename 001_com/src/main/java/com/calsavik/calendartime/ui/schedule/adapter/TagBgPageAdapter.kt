/*
 * Shows tag background colours as swipeable pages of a six-column grid, 18 keys per page, and
 * tracks one chosen key across all pages. The outer adapter cuts the key list into one slice per
 * page and gives each slice to a fresh inner LogoBgAdapter. The inner adapters share the outer
 * logoBg (the chosen key) and lastPos (the page that holds it). A click updates both, rebinds the
 * affected row or page, and passes the key to the SelectListener set through setCallback.
 */
package com.calsavik.calendartime.ui.schedule.adapter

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

/**
 * Describe : 标签logo选择 背景adapter
 */
class TagBgPageAdapter(
    context: Context,
    private var pageSize: Int, data: MutableList<String>,
    private var itemBgWith: Int,
    logoBg: String,
    private var lastPos: Int
) :
    RecyclerView.Adapter<TagBgPageAdapter.LogoBgPageViewHolder>() {
    private var context: Context? = context
    /**
     * Key of the chosen background; only the inner click handler changes it, and every bind
     * compares its key against it to decide whether to show the mark.
     */
    var logoBg: String? = logoBg
        private set
    private val items = mutableListOf<String>()
    private var inflater: LayoutInflater? = LayoutInflater.from(context)
    private var callback: SelectListener? = null

    init {
        items.addAll(data)
    }

    fun setCallback(cbk: SelectListener) {
        this.callback = cbk
    }

    interface SelectListener {
        fun onSelected(logoBg: String)
    }


    /**
     * The page count comes from the constructor, not from items, so each page index must map to a
     * valid slice of items.
     */
    override fun getItemCount(): Int {
        return pageSize
    }

    override fun onBindViewHolder(holder: LogoBgPageViewHolder, position: Int) {
        // Page p covers keys [18p, 18p+18); with 40 keys and pageSize 3, page 2 gets 36..54, which
        // is clipped here to 36..40.
        val fromIndex: Int = position * (3 * 6);
        var toIndex: Int = (position + 1) * (3 * 6);
        if (position == pageSize - 1 && toIndex > items.size) {
            toIndex = items.size;
        }
        // Each bind builds a new grid manager and inner adapter, so rebinding a page resets its
        // selectedPos and redraws its marks from the current logoBg.
        holder.recyclerView?.layoutManager = GridLayoutManager(context,6)
        holder.recyclerView?.adapter =
            LogoBgAdapter(context!!, items.subList(fromIndex, toIndex), itemBgWith,position)
    }


    inner class LogoBgAdapter(
        context: Context,
        logos: MutableList<String>,
        itemBgWith: Int,
        bgPagePos: Int
    ) :
        RecyclerView.Adapter<LogoBgAdapter.LogoBgViewHolder>() {
        private var inflater: LayoutInflater? = LayoutInflater.from(context)
        private val logos = mutableListOf<String>()

        private var context: Context? = context
        /**
         * Row of the chosen key within this page, or -1 until a bind finds that key here.
         */
        private var selectedPos = -1
        private var bgPagePos = bgPagePos
        private var itemBgWidth = itemBgWith

        init {
            this.logos.addAll(logos)
        }

        inner class LogoBgViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var iconView = itemView.findViewById<ImageView>(R.id.iv_logo)!!
            var selectView = itemView.findViewById<ImageView>(R.id.iv_sele)!!
        }

        override fun onBindViewHolder(holder: LogoBgViewHolder, position: Int) {
            // Each row starts as a 35dp icon with its mark hidden; a key with no entry in
            // classifyColors gets no background and never shows the mark.
            val bgKey = logos[position]
            val screen = ScreenUtils
            var layoutParams = holder.iconView.layoutParams
            layoutParams.width = screen.dpToPxInt(35)
            layoutParams.height = screen.dpToPxInt(35)
            holder.iconView.layoutParams = layoutParams
            holder.selectView.visibility = View.GONE
            TagLogoRepository.classifyColors[bgKey]?.let {
                val shape = GradientDrawable().apply {
                    cornerRadius = screen.dpToPxInt(20).toFloat()
                    setColor(Color.parseColor(it))
                }
                if (logoBg == bgKey) {
                    selectedPos = position
                    // Binding the chosen key also records its page, so lastPos follows whichever
                    // page actually shows it.
                    lastPos = bgPagePos
                    holder.selectView.visibility = View.VISIBLE
                } else {
                    holder.selectView.visibility = View.GONE
                }
                // Colour 0 is fully transparent, so this 3dp stroke draws no visible border.
                shape.setStroke(screen.dpToPxInt(3), 0)
                holder.iconView.background = shape
            }

            holder.iconView.setOnClickListener {
                // Tapping the key that is already chosen does nothing and fires no callback.
                if (logoBg == bgKey) {
                    return@setOnClickListener

                }
                //如果跟当前item的不是相同page才执行
                if (bgPagePos != lastPos) {
                    // The previous choice is on another page, so that page is rebound to hide its
                    // mark before lastPos moves.
                    this@TagBgPageAdapter.notifyItemChanged(lastPos)
                    lastPos = bgPagePos

                } else {
                    // The old choice is on this page, so only its row is rebound to clear the
                    // mark.
                    notifyItemChanged(
                        selectedPos,
                        null
                    ) //局部更新


                }
                logoBg = bgKey;
                selectedPos = position
                notifyItemChanged(position, null)
                // The callback runs only after the state and redraws are updated, and it is
                // skipped for an empty key.
                if (!logoBg.isNullOrEmpty()) {
                    callback?.onSelected(logoBg!!)
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LogoBgViewHolder {
            val view =
                inflater!!.inflate(R.layout.item_schedule_label_logo, parent, false)
            val layoutParams = view.layoutParams
            // Every cell's width is forced to the itemBgWith value passed to the outer adapter.
            layoutParams.width = itemBgWidth
            view.layoutParams = layoutParams
            return LogoBgViewHolder(view)
        }

        override fun getItemCount(): Int {
            return logos.size
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LogoBgPageViewHolder {
        val view = inflater!!.inflate(R.layout.item_target_logo_page, parent, false)
        return LogoBgPageViewHolder(view)
    }

    inner class LogoBgPageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var recyclerView: RecyclerView? = itemView.findViewById(R.id.rv_logos)
    }
}
