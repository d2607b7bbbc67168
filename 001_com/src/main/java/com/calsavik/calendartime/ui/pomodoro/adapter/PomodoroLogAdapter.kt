/*
 * Lists pomodoro log entries as a vertical timeline. Each row shows the date and time, the focus
 * duration, a pomodoro count when it is above zero, and the entry's title when showAll is set. The
 * connector lines above and below each row's dot depend on where the row sits, so addLogs and
 * removeLog rebind the neighbouring rows whose place changes. Tapping a row's delete control
 * records its holder and passes the log to logOperateListener. removeLog later closes that
 * recorded holder's sliding menu.
 */
package com.calsavik.calendartime.ui.pomodoro.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calsavik.calendartime.PomodoroController
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ResourceUtils
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.ViewUtils
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.databinding.CellItemPomodoroLogBinding
import com.calsavik.calendartime.ui.pomodoro.model.PomodoroLogModel

class PomodoroLogAdapter(val showAll: Boolean) :
    RecyclerView.Adapter<PomodoroLogAdapter.Companion.LogViewHolder>() {
    private val logs = mutableListOf<PomodoroLogModel>()

    companion object {
        class LogViewHolder(val binding: CellItemPomodoroLogBinding) :
            RecyclerView.ViewHolder(binding.root)
    }

    /**
     * Set by the last delete tap, and cleared when removeLog drops an entry.
     */
    private var selectedHolder: PomodoroLogAdapter.Companion.LogViewHolder? = null;

    override fun onBindViewHolder(holder: LogViewHolder, position: Int) {
        // Holders are recycled, so both connectors and the dot background are reset on every bind
        // before the position rules below are applied.
        holder.binding.topView.visibility = View.INVISIBLE
        holder.binding.bottomView.visibility = View.INVISIBLE
        val color = ResourceUtils.getColor(holder.itemView.context, R.color.b5_bg_project_divider)
        holder.binding.itemLogCircleView.background = ResourceUtils.getDrawable(
            ZjzyApplication.getContext(),
            R.drawable.bg_circle_statistics_line
        )
        holder.binding.bottomView.setBackgroundColor(color )
        holder.binding.topView.setBackgroundColor(color)
        holder.binding.itemDelete.setOnClickListener {
            onLogClicked(holder, it)
        }
        // With a single log both connectors stay hidden. Otherwise the first row shows the bottom
        // line, the last row shows the top line, and middle rows show the top and bottom lines.
        if (itemCount != 1) {
            if (position == 0) {
                holder.binding.bottomView.visibility = View.VISIBLE
                holder.binding.bottomView.visibility = View.VISIBLE
            } else if (position == itemCount - 1) {
                holder.binding.bottomView.visibility = View.INVISIBLE
                holder.binding.topView.visibility = View.VISIBLE
            } else {
                holder.binding.topView.visibility = View.VISIBLE
                holder.binding.bottomView.visibility = View.VISIBLE
            }
        }

        val model = logs.getOrNull(position)

        model?.date?.let {
            val sdf = holder.binding.root.context.getString(R.string.text_format_time1)
            // The date value is formatted twice: once with the pattern from text_format_time1, and
            // once as HH:mm, which formatClockText then adapts to the 12-hour setting.
            val addTime = TimeUtils.formatTime(it.toLong(),sdf)
            val time = TimeUtils.formatTime(it.toLong(),"HH:mm")
            val s = TimeUtils.formatClockText(time, ZjzyApplication.isHour12)
            holder.binding.tvDate.text = "$addTime $s"
        }
        if (showAll) {
            holder.binding.tvTitle.visibility = View.VISIBLE
            holder.binding.tvTitle.text = model?.title
        }
        // Index 0 of compoundDrawables is the left drawable, tinted with e2 on every bind.
        val dr0 = holder.binding.tvTime.compoundDrawables[0]
        ViewUtils.tintDrawableRes(dr0, R.color.e2)

        val dr1 = holder.binding.tvTomatoCount.compoundDrawables[0]
        ViewUtils.tintDrawableRes(dr1, R.color.e2)

        holder.binding.tvTime.text =
            PomodoroController.formatDurationText(model?.focustime ?: 0L)

        val count = model?.pomodoroCount ?: 0L
        // A count of zero, or a missing model, hides the view with GONE so it takes up no space.
        if (count > 0L)  {
            holder.binding.tvTomatoCount.visibility = View.VISIBLE
            holder.binding.tvTomatoCount.text = count.toString()
        } else {
            holder.binding.tvTomatoCount.visibility = View.GONE
        }
    }

    override fun getItemCount(): Int {
        return logs.size
    }

    fun removeLog(log: PomodoroLogModel) {
        val position = logs.indexOf(log)
        if (position != -1) {
            selectedHolder?.binding?.slidingMenu?.closeMenu()
            selectedHolder = null
            logs.removeAt(position)
            notifyItemRemoved(position)
            // Rows after the removed one shift up and may change their place in the timeline, so
            // they are rebound. For example, removing index 1 of 3 rebinds range (1, 1). If the
            // last of two rows is removed, the remaining row 0 is rebound so that both of its
            // connectors are hidden.
            if (position < logs.size) {
                this.notifyItemRangeChanged(position, logs.size - position)
            } else if (logs.size == 1) {
                notifyItemChanged(0)
            }
        }
    }

    fun addLogs(log: List<PomodoroLogModel>) {
        val position = logs.size;
        logs.addAll(log)
        // The row that was last before the append is rebound, because it now gets a row below it.
        // For example, adding 2 to 3 logs inserts range (3, 2) and rebinds row 2.
        notifyItemRangeInserted(position, log.size)
        notifyItemChanged(position - 1)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LogViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = CellItemPomodoroLogBinding.inflate(inflater, parent, false)
        return LogViewHolder(binding)
    }

    private fun onLogClicked( holder: LogViewHolder,view: View) {
        selectedHolder = holder
        // The position is read at tap time rather than captured at bind time, because removals
        // shift positions. NO_POSITION, while a layout update is pending, skips the listener call,
        // but the holder has already been recorded.
        val position = holder.bindingAdapterPosition
        if (position == RecyclerView.NO_POSITION) {
            return
        }
        logOperateListener?.onLogClick(logs[position])
    }

    var logOperateListener: DeleteListener? = null

    interface DeleteListener {
        fun onLogClick(log: PomodoroLogModel)
    }
}
