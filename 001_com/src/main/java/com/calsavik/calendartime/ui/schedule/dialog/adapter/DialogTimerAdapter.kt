/*
 * Drives a RecyclerView of timer option strings in a dialog and tracks the chosen ones in the
 * mutable set mSet. A row click hops to the UI thread and toggles that option. Picking the "no"
 * entry clears every choice instead. The adapter then passes the set to selectionCallback and
 * redraws every row. bindItem draws each row's checked state from mSet, and in all-day mode it
 * adds the formatted all-day time to the label. setAllDayTimer replaces that time and redraws.
 */
package com.calsavik.calendartime.ui.schedule.dialog.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.R
import com.calsavik.calendartime.SelectionCallback
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.adapter.CommonRecyclerAdapter
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.databinding.ItemDialogTimerBinding

class DialogTimerAdapter(
    private val mContext: Context,
    mDatas: List<String>,
    private val isAllDay: Boolean,//是否是全天
    private var mAllDayTimer: String,//全天时间
    var mSet: MutableSet<String>,
) : CommonRecyclerAdapter<String>(mContext, mDatas.toMutableList()) {

    var selectionCallback: SelectionCallback? = null

    companion object {
        private fun onItemClick(data: String, adapter: DialogTimerAdapter, view: View) {
            // Toggling and the redraw are posted to the UI thread because notifyDataSetChanged
            // must run there.
            ThreadUtils.runOnUiThread {
                toggleSelection(data, adapter)
            }
        }

        private fun toggleSelection(data: String, adapter: DialogTimerAdapter) {
            // The "no" entry stands for no selection, so clicking it empties the set rather than
            // toggling itself in.
            if (data != ZjzyApplication.appContext.getString(R.string.no)) {
                if (adapter.mSet.contains(data)) {
                    adapter.mSet.remove(data)
                } else {
                    adapter.mSet.add(data)
                }
                // With more than three chosen, updateSelection decides on a background thread
                // whether the touched item stays; the callback and redraw below run without
                // waiting for it.
                if (adapter.mSet.size > 3) {
                    ThreadUtils.runInBackground {
                        updateSelection(adapter, data)
                    }
                }
            } else {
                adapter.mSet.clear()
            }

            // Listeners receive the live set, not a copy.
            adapter.selectionCallback?.onSelectionChanged(adapter.mSet)
            refreshList(adapter)
        }

        // 超过3个时由回调决定是否保留该项
        private fun updateSelection(adapter: DialogTimerAdapter, data: String) {
            // Only an explicit true keeps the item; a null callback or false removes it.
            if (adapter.selectionCallback?.isSelectionEnabled() == true) {
                adapter.mSet.add(data)
            } else {
                adapter.mSet.remove(data)
            }
        }

        private fun refreshList(adapter: DialogTimerAdapter) {
            adapter.notifyDataSetChanged()
        }
    }

    internal inner class ViewHolder(val binding: ItemDialogTimerBinding) : CommonRecyclerAdapter.Holder(binding.root)

    override fun createItemViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemDialogTimerBinding.inflate(LayoutInflater.from(parent?.context), parent, false)
        return ViewHolder(binding)
    }

    @SuppressLint("SetTextI18n")
    override fun bindItem(viewHolder: RecyclerView.ViewHolder?, realPosition: Int, data: String) {
        val holder = viewHolder as ViewHolder

        // The first row also shows as checked while the set is empty, so with nothing chosen it
        // reads as the default.
        if (realPosition == 0) {
            when {
                mSet.size == 0 || mSet.contains(data) -> {
                    holder.binding.timerImage.setImageResource(R.mipmap.todo_icon_todo_sele)
                    holder.binding.timerImage.setColorFilter(ColorUtils.getColor(mContext, R.color.a1_theme_main))
                }

                else -> {
                    holder.binding.timerImage.setImageResource(R.mipmap.todo_icon_todo_nor)
                    holder.binding.timerImage.setColorFilter(ColorUtils.getColor(mContext, R.color.e5))
                }
            }
        } else {
            // Every other row is checked only when its string is in the set.
            if (mSet.contains(data)) {
                holder.binding.timerImage.setImageResource(R.mipmap.todo_icon_todo_sele)
                holder.binding.timerImage.setColorFilter(ColorUtils.getColor(mContext, R.color.a1_theme_main))
            } else {
                holder.binding.timerImage.setImageResource(R.mipmap.todo_icon_todo_nor)
                holder.binding.timerImage.setColorFilter(ColorUtils.getColor(mContext, R.color.e5))
            }
        }

        // 时间格式化的
        val time = TimeUtils.formatTimeText(mAllDayTimer, ZjzyApplication.isHour12)


        if(isAllDay){//全天显示时间
            // E.g. data "1 day" with time "09:00" shows "1 day(09:00)", while the "no" entry keeps
            // its plain text.
            if(data != ZjzyApplication.appContext.getString(R.string.no)){
                holder.binding.timerName.text = "$data($time)"
            }else{
                holder.binding.timerName.text = data
            }
        }else{//非全天显示正常的
            holder.binding.timerName.text = data
        }

        // Each bind sets a new listener, so a recycled row always acts on its current data.
        holder.binding.rootAlias.setOnClickListener(View.OnClickListener { view ->
            onItemClick(data, this, view)
        })
    }

    // 更新全天时间
    fun setAllDayTimer(timer: String) {
        mAllDayTimer = timer
        // Every row is redrawn because every all-day label embeds this time.
        notifyDataSetChanged()
    }

    fun setCallBack(callBack: SelectionCallback) {
        // Same effect as assigning selectionCallback directly.
        selectionCallback = callBack
    }

}
