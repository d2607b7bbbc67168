/*
 * Shows the icons of one sticker set, loaded with Glide, and lets the user pick one by tap or by
 * drag. A tap posts a StickerSelectedEvent on EventBus only when the icon manager's id string ends
 * with the set's paperid. Otherwise the tap opens the set's detail screen, or the login screen for
 * a result when the callback reports no login. A long press starts a global drag drawn by
 * StickerDragShadowBuilder, posts an event, plays a sound and stores the image name on
 * MonthViewFragmentNew. The callback hears of each selection.
 */
package com.calsavik.calendartime.ui.schedule.adapter

import android.content.ClipData
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import org.greenrobot.eventbus.EventBus
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ScheduleRepeatUtil
import com.calsavik.calendartime.SoundPlayer
import com.calsavik.calendartime.StickerConfig
import com.calsavik.calendartime.StickerSelectedEvent
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.ui.mine.AppStickIconDetailFragment
import com.calsavik.calendartime.ui.mine.LoginFragment
import com.calsavik.calendartime.ui.progress.fragment.MonthViewFragmentNew
import java.io.File

class StickerAdapter(
    val config: StickerConfig,
    val callback: StickerActionCallback, val tag: String
) : RecyclerView.Adapter<StickerAdapter.IconViewHolder>() {

    companion object {
        const val REQUEST_CODE_LOGIN = 10015
        /**
         * Holds the set name across the login round trip. Because it lives in the companion, every
         * adapter instance shares it and the last one to open login overwrites it.
         */
        var pendingStickName: String = ""
    }

    interface StickerActionCallback {
        val isLoggedIn: Boolean
        val userId: Long
        fun onStickerSelected()
    }

    /**
     * Both screens are started from the application's current activity, not from a view's context.
     * The login branch passes REQUEST_CODE_LOGIN so its result can be matched.
     */
    fun openStickDetailOrLogin() {
        if (callback.isLoggedIn) {
            val bundle = android.os.Bundle()
            bundle.putString("stickName", config.name)
            ContainerActivity.startFragment(
                ZjzyApplication.INSTANCE.getCurrentActivity(),
                AppStickIconDetailFragment::class.java,
                bundle
            )
        } else {
            pendingStickName = config.name
            ContainerActivity.startFragmentForResult(
                ZjzyApplication.INSTANCE.getCurrentActivity(),
                LoginFragment::class.java,
                null,
                REQUEST_CODE_LOGIN
            )
        }
    }

    /**
     * A number string that is not an integer gives 0 items instead of throwing. For example, "12"
     * gives 12 and "abc" gives 0.
     */
    override fun getItemCount(): Int = config.number.toIntOrNull() ?: 0

    inner class IconViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val icon: ImageView = itemView.findViewById(R.id.iconImageView)!!
    }

    override fun onBindViewHolder(holder: IconViewHolder, position: Int) {
        // sortPos is used only when its size equals the item count. Otherwise the name is filename
        // plus a 1-based index: filename "stk" at position 0 gives "stk1".
        val imgName = if (config.sortPos.isNotEmpty() && config.sortPos.size == (config.number.toIntOrNull()
                ?: 0)
        ) {
            config.sortPos[position] as String
        } else {
            config.filename + (position + 1)
        }
        // The path is looked up by position and does not use imgName, so the picture shown and the
        // name sent on selection are derived separately.
        val imgPath =
            ZjzyApplication.INSTANCE.getApp().getStickIconManager().getStickImagePath(config, position)
        Glide.with(holder.itemView)
            .load(imgPath)
            .placeholder(R.mipmap.sticker_preload_cover3)
            .error(R.mipmap.sticker_preload_cover3)
            .into(holder.icon)
        holder.icon.setOnClickListener {
            // If the id string does not end with this paperid, the tap goes to detail or login and
            // no event is posted.
            if (!ZjzyApplication.INSTANCE.getApp().getStickIconManager().getStickIdsString()
                    .endsWith(config.paperid)
            ) {
                openStickDetailOrLogin()
                return@setOnClickListener
            }
            EventBus.getDefault().post(
                StickerSelectedEvent(
                    ScheduleRepeatUtil.getStartOfDay(System.currentTimeMillis()),
                    imgName,
                    config, tag
                )
            )
            callback.onStickerSelected()
        }
        holder.icon.setOnLongClickListener { v ->
            if (!File(imgPath).exists()) {
                return@setOnLongClickListener true
            }
            val data = ClipData.newPlainText("name", imgName)
            val shadowBuilder =
                StickerDragShadowBuilder(v, 140, 140, 100, 100, holder)
            // This event carries only config and tag, unlike the tap event, which also has a day
            // and a name.
            EventBus.getDefault().post(StickerSelectedEvent(config = config, tag = tag))
            // The view is passed as local state so drop handlers can get the source.
            // DRAG_FLAG_GLOBAL lets the drag cross window boundaries.
            v.startDragAndDrop(data, shadowBuilder, v, View.DRAG_FLAG_GLOBAL)
            SoundPlayer.play()
            // The dragged name is also kept in this static field besides the ClipData text.
            MonthViewFragmentNew.imgbg = imgName
            callback.onStickerSelected()
            true
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IconViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.list_schedule_sticker_item, parent, false
        )
        return IconViewHolder(view)
    }
}
