/*
 * Shows a selectable list of logo icons, one per string key, and tracks which row is selected by
 * its position. `bindItem` looks up each key's icon in `TagLogoRepository` and draws the selected
 * row differently: the frame view is hidden, and the icon can get a rounded coloured background. A
 * row click reports its key to the listener, moves the selection, and rebinds the old and new
 * rows. `setLogoBg` supplies the colour key and redraws the selected row, so the selected row
 * shows a background only once a non-empty colour key has been set.
 */
package com.calsavik.calendartime.ui.schedule.dialog.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calsavik.calendartime.OnColorSelectListener
import com.calsavik.calendartime.ScreenUtils
import com.calsavik.calendartime.TagLogoRepository
import com.calsavik.calendartime.adapter.CommonRecyclerAdapter
import com.calsavik.calendartime.databinding.ItemAddMoreStatusBinding

/**
 * 状态列表
 */
class DialogAddMoreStatusAdapter(
    mContext: Context,
    mDatas: List<String>,
    mCurrentPosition: Int,
) :
    CommonRecyclerAdapter<String>(mContext, mDatas.toMutableList()) {
    val context: Context

    /** 当前选中  */
    var currentPosition: Int
    /**
     * Records the selection that was active before the last click, so the click handler can rebind
     * that row and clear its highlight.
     */
    var previousPosition = 0
    private var itemClickListener: OnColorSelectListener? = null
    /**
     * This is a key into `TagLogoRepository.classifyColors`, not a colour itself; while it is
     * empty, the selected row gets no background colour.
     */
    private var logoBg: String = ""  //选中logo对应的背景

    init {
        context = mContext
        currentPosition = mCurrentPosition
    }

    override fun createItemViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(
            ItemAddMoreStatusBinding.inflate(
                LayoutInflater.from(
                    parent?.context
                ),parent, false
            )
        )
    }

    /**
     * `classLogoIcons.getValue(data)` throws `NoSuchElementException` when the key has no icon, so
     * every entry in the data list must be a key of that map.
     */
    override fun bindItem(viewHolder: RecyclerView.ViewHolder?, realPosition: Int, data: String) {
        viewHolder as ViewHolder
        //显示logo
        viewHolder.binding.ivItemAddMoreIcon.setImageResource(TagLogoRepository.classLogoIcons.getValue(data))


        //设置图片尺寸
        val logoSize: Int = ScreenUtils.dpToPxInt(35)
        // The frame view and the icon are both forced to 35dp square, so the rounded background
        // drawn on the selected icon covers exactly the area the frame covered.
        viewHolder.binding.viewBgIcon.layoutParams?.height = logoSize
        viewHolder.binding.viewBgIcon.layoutParams?.width = logoSize
        viewHolder.binding.ivItemAddMoreIcon.layoutParams?.height = logoSize
        viewHolder.binding.ivItemAddMoreIcon.layoutParams?.width = logoSize


        // For the selected row, the frame is hidden and the coloured rounded background stands in
        // for it.
        if (currentPosition == realPosition) {
            viewHolder.binding.viewBgIcon.visibility = View.GONE
            //显示背景色，根据文本选择
            if (logoBg.isNotEmpty()) {
                // If the colour key is not in the map, the lookup gives null, and the icon keeps
                // whatever background it had.
                var hexColor = TagLogoRepository.classifyColors[logoBg]
                if (hexColor != null) {
                    val background = GradientDrawable()
                    background.cornerRadius = ScreenUtils.dpToPxInt(20).toFloat()
                    background.setColor(Color.parseColor(hexColor))
                    viewHolder.binding.ivItemAddMoreIcon.background = background
                }
            }
        } else {
            // Clearing the background here stops a recycled holder from carrying a highlight into
            // an unselected row.
            viewHolder.binding.viewBgIcon.visibility = View.VISIBLE
            // 清除背景
            viewHolder.binding.ivItemAddMoreIcon.background = null
        }


        // The previous position is saved before `currentPosition` is overwritten, so both the
        // newly clicked row and the old one are rebound. For example, going from 2 to 5 rebinds
        // row 5 and then row 2.
        viewHolder.binding.container.setOnClickListener {
            itemClickListener?.onColorSelected(data)
            previousPosition = currentPosition
            currentPosition = realPosition
            notifyItemChanged(realPosition, null)
            notifyItemChanged(previousPosition, null)
        }
    }
    // 选中状态
    fun setLogoBg(logoBg: String){
        // Only the current row is rebound, because the colour is drawn only on the selected row.
        this.logoBg = logoBg
        notifyItemChanged( currentPosition)
    }

    fun setItemClickListener(li: OnColorSelectListener) {
        this.itemClickListener = li
    }

    internal inner class ViewHolder(val binding: ItemAddMoreStatusBinding) : Holder(
        binding.root
    ) {

    }
}
