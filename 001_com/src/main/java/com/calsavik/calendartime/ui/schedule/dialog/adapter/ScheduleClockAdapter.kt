/*
 * Lists alarm tones whose entries look like "name-30s", showing the name and a seconds label, with
 * a check mark on the tone currently chosen. Selection is by name: a row counts as selected when
 * the entry of the `musicRes` string array at its position equals `selectedClockName`, so that
 * array must line up with the data list by index. Clicking a row sends that array entry to the
 * callback and stops any ringing tone. It then plays the tone's raw resource if
 * `TagLogoRepository.bellRawIds` has one, and rebinds the old and new selected rows.
 */
package com.calsavik.calendartime.ui.schedule.dialog.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.FontProvider
import com.calsavik.calendartime.NotifierManager
import com.calsavik.calendartime.R
import com.calsavik.calendartime.StringCallback
import com.calsavik.calendartime.TagLogoRepository
import com.calsavik.calendartime.ViewUtils
import com.calsavik.calendartime.adapter.CommonRecyclerAdapter
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.databinding.ItemClockScheduleBinding

class ScheduleClockAdapter(
    mContext: Context,
    mDatas: List<String>,
    mCallBack: StringCallback,
    mOutClockName: String
) :
    CommonRecyclerAdapter<String>(mContext, mDatas.toMutableList()) {
    val context: Context
    var callback: StringCallback
    var selectedClockName: String
    /**
     * This array is read through the application context and indexed by row position, in parallel
     * with the data list.
     */
    private val musicNames: Array<String> =
        ZjzyApplication.appContext().resources.getStringArray(R.array.musicRes) //采用全局的context

    init {
        context = mContext
        callback = mCallBack
        this.selectedClockName = mOutClockName
    }

    fun getMusicNames(): Array<String> {
        return musicNames
    }

    override fun createItemViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(
            ItemClockScheduleBinding.inflate(
                LayoutInflater.from(
                    parent?.context
                ),parent, false
            )
        )
    }

    //设置选中的position
     var selectedPosition:Int = -1

    /**
     * `bindItem` also keeps `selectedPosition` in step: binding the matching row records its
     * position. That position starts at -1 until such a row has been bound.
     */
    @SuppressLint("SetTextI18n")
    override fun bindItem(viewHolder: RecyclerView.ViewHolder?, realPosition: Int, data: String) {
        viewHolder as ViewHolder
        //将pro2-30s拆分成pro2，30
        val lastIndex = data.lastIndexOf("-")
        // The split is at the last dash, so a name that contains dashes stays whole. For example,
        // "pro2-30s" gives lastIndex 4 and the name "pro2".
        val musicName = if (lastIndex != -1) {
            data.substring(0, lastIndex) // 获取 "-" 之前的字符串
        } else {
            data
        }
        //只显示文件名
        viewHolder.binding.itemClockName.text = musicName

        //对应的30s这样时间的显示
        val num: Any =
            data.substring(
                data.lastIndexOf("-") + 1,
                data.indexOf("s")
            )
        // The seconds value is the text between the last dash and the first "s". For "pro2-30s"
        // that is substring(5, 7), which gives "30", and it is inserted into the `a_few_seconds`
        // string.
        ViewUtils.setVisible(viewHolder.binding.itemClockTime)
        viewHolder.binding.itemClockName.typeface = FontProvider.getTypeface(ZjzyApplication.appContext())
        viewHolder.binding.itemClockTime.text =
            ZjzyApplication.appContext().getString(R.string.a_few_seconds, num)

        //设置分割线
        if (realPosition == (getDataItems().size - 1)) {
            // Only the last row hides its divider line.
            ViewUtils.setGone(viewHolder.binding.bottomLine)
        } else {
            ViewUtils.setVisible(viewHolder.binding.bottomLine)
        }
        //如果和选择的提示音一样，显示选中图标
        if (this.selectedClockName == musicNames.get(realPosition)) {
            // The check mark is tinted with the theme's main colour, and the position is stored so
            // that a later click knows which row to clear.
            selectedPosition = realPosition
            viewHolder.binding.itemClockSelect.visibility = View.VISIBLE
            viewHolder.binding.itemClockSelect.setColorFilter(
                ColorUtils.getColor(
                    this.context,
                    R.color.a1_theme_main
                )
            )

        } else {
            viewHolder.binding.itemClockSelect.visibility = View.GONE
        }

        //选中的提示音
        viewHolder.binding.itemClockLayout.setOnClickListener {
            //回传取名
            callback.accept(musicNames.get(realPosition))
            //播放音频
            NotifierManager.stopRingtone()
            // The tone is played only when the name has a raw resource id; otherwise the click
            // still selects the row, but no tone plays.
            val resourceId = TagLogoRepository.bellRawIds[musicNames.get(realPosition)]
            if (resourceId != null) {
                NotifierManager.playRingtoneSound(context, resourceId)
            }

            //  选中状态改变
            this.selectedClockName = musicNames.get(realPosition)
            // `selectedPosition` still holds the old selection at this point, so this rebind
            // clears its check mark, and the clicked row's rebind then sets the new position.
            notifyItemChanged(selectedPosition,null)
            notifyItemChanged(realPosition,null)
        }
    }

    internal inner class ViewHolder(val binding: ItemClockScheduleBinding) : Holder(
        binding.root
    ) {

    }
}
