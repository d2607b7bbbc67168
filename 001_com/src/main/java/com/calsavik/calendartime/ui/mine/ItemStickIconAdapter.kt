/*
 * Turns one StickerConfig into RecyclerView items, each an image that Glide loads from a path. The
 * application's sticker icon manager works out that path from a name chosen per position. The item
 * count comes from config.number, and each name comes either from sortPos or from the filename
 * pattern.
 */
package com.calsavik.calendartime.ui.mine

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.calsavik.calendartime.R
import com.calsavik.calendartime.StickerConfig
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.databinding.ItemStickerIconBinding

//<editor-fold desc="表情列表适配器">
class ItemStickIconAdapter(private val config: StickerConfig) :
    RecyclerView.Adapter<ItemStickIconAdapter.ViewHolder>() {


    fun getConfig(): StickerConfig {
        return config
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {



        // sortPos is used only when it is not empty and its size equals the parsed number, which
        // keeps position a valid index. Otherwise the name is filename plus a one-based index; for
        // example, filename "smile" at position 0 gives "smile1".
        var id = if(config.sortPos.isNotEmpty() && config.sortPos.size == (config.number.toIntOrNull() ?: 0)){
            config.sortPos[position]
        }else{
            "${config.filename}${position+1}"
        }

        val url = ZjzyApplication.getApp().getStickIconManager().getStickImagePathByName(config,id)

        // The same cover image is shown while the sticker loads and if loading fails.
        Glide.with(holder.itemView)
            .load(url)
            .placeholder(R.mipmap.sticker_preload_cover3)
            .error(R.mipmap.sticker_preload_cover3)
            .into(holder.getBinding().iconImageView)

    }

    override fun getItemCount(): Int {
        // If number does not parse as an integer, the list has zero items.
        return config.number.toIntOrNull() ?: 0

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemStickerIconBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    inner class ViewHolder(private val binding: ItemStickerIconBinding) : RecyclerView.ViewHolder(binding.root) {

        fun getBinding(): ItemStickerIconBinding {
            return binding
        }
    }



}
//</editor-fold>
