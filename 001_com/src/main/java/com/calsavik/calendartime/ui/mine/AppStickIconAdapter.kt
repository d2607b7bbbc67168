/*
 * Lists sticker configs for AppStickIconFragment, one row per StickerConfig in list order. Each
 * bind loads the icon with Glide, fills in the title and count, and chooses a purchase label. The
 * sticker manager from the application supplies localized names, owned ids, the currency symbol
 * and prices. The fragment's loggedIn flag is read both when a row is bound and when it is
 * clicked.
 */
package com.calsavik.calendartime.ui.mine

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.calsavik.calendartime.R
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.databinding.ItemStickIconCellBinding
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.StickerConfig
import com.calsavik.calendartime.onViewClick
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.ui.base.ContainerActivity

class AppStickIconAdapter(val fragment: AppStickIconFragment, val configs: List<StickerConfig>): RecyclerView.Adapter<AppStickIconAdapter.ViewHolder>() {
    inner class ViewHolder(val binding:ItemStickIconCellBinding) : RecyclerView.ViewHolder(binding.root) {

    }
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val stick = configs[position]

        val context = holder.itemView.context
        // The manager is fetched again on every bind rather than cached in the adapter.
        val s = ZjzyApplication.app.getStickIconManager()
        Glide.with(context)
            .load(stick.icon)
            .error(R.mipmap.sticker_preload_cover3)
            .placeholder(R.mipmap.sticker_preload_cover3)
            .into(holder.binding.leftIcon)
        holder.binding.tvTitle.text = s.getLocalizedName(stick)
        holder.binding.tvContent.text = context.getString(R.string.stick_default_content, stick.number)

        // Cases are checked in order: a non-VIP sticker is always labelled free; a VIP sticker
        // whose paperid occurs in getStickIdsString() shows as bought; any other VIP sticker gets
        // stick_free_bg and either a login prompt or a price, e.g. symbol "¥" and price "6" give
        // "¥6".
        if (!stick.stickerVip) {
            holder.binding.tvBuy.text = context.getString(R.string.stick_default_free)
            // Clearing the background matters because a recycled holder may still carry
            // stick_free_bg from an earlier priced row.
            holder.binding.tvBuy.setBackgroundResource(0)
        } else if (s.getStickIdsString().contains( stick.paperid)) {
            holder.binding.tvBuy.setBackgroundResource(0)
            holder.binding.tvBuy.text =  context.getString(R.string.stick_buy_complete_hint)
        } else {
            holder.binding.tvBuy.background =  ColorUtils.getDrawable(context, R.drawable.stick_free_bg)
            if (!fragment.loggedIn) {
                holder.binding.tvBuy.text = context.getString(R.string.stick_default_no_login)
            } else {
                holder.binding.tvBuy.text =
                    "${s.getCurrencySymbol()}${s.getProductPrice(stick)}"
            }
        }

        // The listener is replaced on each bind, so it always refers to this position's sticker. A
        // logged-out user gets LoginFragment started for a result with code 10010. Otherwise the
        // detail screen opens with the name under "stickName".
        holder.binding.root.onViewClick {
            Analytics.onEvent("Stickerstoreclicks", stick.getName())
            val activity = fragment.requireActivity()
            if (!fragment.loggedIn) {
                ContainerActivity.startForResult(activity, LoginFragment::class.java, null, 10010)
                return@onViewClick
            }
            val bundle = Bundle()
            bundle.putString("stickName", stick.getName())
            ContainerActivity.start(fragment.requireActivity(), AppStickIconDetailFragment::class.java, bundle)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemStickIconCellBinding.inflate(LayoutInflater.from(parent.context), parent,false))
    }

    override fun getItemCount(): Int {
        return configs.size
    }
}
