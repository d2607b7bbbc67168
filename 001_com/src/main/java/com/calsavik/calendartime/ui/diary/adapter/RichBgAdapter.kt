/*
 * Shows a fixed set of diary background preview images in a RecyclerView and reports which one the
 * user taps. onCreateViewHolder inflates one cell per item, and the holder keeps that cell's
 * ImageView. onBindViewHolder then sets the image and a click handler that passes the item's
 * position to the selection listener.
 */
package com.calsavik.calendartime.ui.diary.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.calsavik.calendartime.IndexSelectionListener
import com.calsavik.calendartime.R

class RichBgAdapter(
    val mCtx: Context?,
    val mSelectListener: IndexSelectionListener?,
) : RecyclerView.Adapter<RichBgAdapter.RichViewHolder>() {

    /**
     * A position in this list is the index handed to the listener, so the first entry sits at
     * index 0, ahead of the numbered backgrounds.
     */
    private var bgResIds: MutableList<Int> = mutableListOf(
        R.mipmap.diary_preview_nor,

        R.mipmap.diary_preview_bg1,
        R.mipmap.diary_preview_bg2,
        R.mipmap.diary_preview_bg3,
        R.mipmap.diary_preview_bg4,
        R.mipmap.diary_preview_bg5,
        R.mipmap.diary_preview_bg6,
        R.mipmap.diary_preview_bg7
    )


    inner class RichViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val imageView: ImageView

        init {
            imageView = itemView.findViewById(R.id.iv_bg)
        }
    }


    override fun onBindViewHolder(holder: RichViewHolder, position: Int) {

        holder.imageView.setImageResource(bgResIds[position])

        holder.imageView.setOnClickListener {
            // The position is captured at bind time. With a null listener, a tap does nothing.
            mSelectListener?.onIndexSelected(position)
        }

    }

    override fun getItemCount(): Int {
        return bgResIds.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RichViewHolder {
        val view = LayoutInflater.from(mCtx).inflate(R.layout.item_richbg_cell, parent, false)
        return RichViewHolder(view!!)
    }

}
