/*
 * Shows up to four targets in a RecyclerView and holds the rest in pendingTargets until shown ones
 * are removed. Binding loads each target's icon and title and sets a click handler. Targets whose
 * count record allows a single check are completed at once; others open a count or pomodoro detail
 * screen through ActionResponder. Completing posts a TargetUpdateEvent on the default EventBus,
 * then posts removal of the row. That removal pulls in the next pending target after 250 ms or,
 * once nothing is left, asks the ProgressOperator to clear its targets. selectTime, set by
 * setTargets and otherwise the creation time, stamps both the event and the detail jumps.
 */
package com.calsavik.calendartime.ui.main.adapter

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calsavik.calendartime.ActionResponder
import org.greenrobot.eventbus.EventBus
import com.calsavik.calendartime.ProgressOperator
import com.calsavik.calendartime.ProgressTargetBean
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ImageLoader
import com.calsavik.calendartime.TargetUpdateEvent
import com.calsavik.calendartime.MainThreadPoster
import com.calsavik.calendartime.ui.target.bean.TargetAimRecordBean
import com.calsavik.calendartime.utils.LoadingHelper

class ProgressTargetAdapter(
    context: Context?,
    var operator: ProgressOperator
) : RecyclerView.Adapter<ProgressTargetAdapter.ProgressTargetViewHolder>() {


    /**
     * Cast to Activity when a detail screen is opened, so it must be an Activity for those clicks.
     */
    var context: Context? = context

    private var selectTime: Long = System.currentTimeMillis()

    private val inflater = LayoutInflater.from(context)
    private val targets: MutableList<ProgressTargetBean> = mutableListOf()
    /**
     * Targets past the first four, appended one per removal in list order.
     */
    private val pendingTargets = mutableListOf<ProgressTargetBean>()

    override fun getItemCount(): Int = targets.size

    fun setTargets(datas: List<ProgressTargetBean>, selectTime: Long) {
        targets.clear()
        pendingTargets.clear()
        val newTargets = mutableListOf<ProgressTargetBean>()
        // Example: six targets show the first four and keep two pending; each call drops any
        // pending targets left from before.
        if (datas.size > 4) {
            pendingTargets.addAll(datas.subList(4, datas.size))
            newTargets.addAll(datas.subList(0, 4))
        } else {
            newTargets.addAll(datas)
        }
        this.selectTime = selectTime

        targets.addAll(newTargets)
        notifyDataSetChanged()
    }

    fun postAimRecord(model: ProgressTargetBean) {
        val aimUpdateEvent = TargetUpdateEvent()
        // Passes target and countRecord through copy(), marks the record TARGET_PENDING and sets
        // cardTime to selectTime.
        val bean = TargetAimRecordBean(
            TargetAimRecordBean.TARGET_LABEL,
            model.target?.copy(),
            model.countRecord?.copy(),
            TargetAimRecordBean.TARGET_PENDING,
            cardTime = this.selectTime
        )
        aimUpdateEvent.bean = bean
        EventBus.getDefault().post(aimUpdateEvent)
    }

    override fun onBindViewHolder(holder: ProgressTargetViewHolder, position: Int) {
        val model: ProgressTargetBean = targets[position]
        val logoList = targets[position].countRecord
        val target = targets[position].target
        // A row with no target gets no new icon, title or click handler from this bind.
        if (target == null) {
            return
        }
        val logo = target.logo
        // Icon key is the logo text up to the first underscore plus "_Normal"; a logo with no
        // underscore uses its whole text. A null logo gives the text "null_Normal".
        val indexOfQuestion = logo?.substringBefore("_") + "_Normal"
        ImageLoader.loadLogo(holder.aimIcon, indexOfQuestion, target.logoNew, target.logoBackground, false)
        holder.contentText.setText(target.title)
        holder.rootLayout.setOnClickListener {
            if (LoadingHelper.isFastClick()) {
                return@setOnClickListener
            }
            // 单次打卡的目标直接完成，其余进入详情页
            if (logoList != null && !((logoList.maxValue ?: 0L) <= 1L && (logoList.countRuleType ?: "4000") == "4000")) {
                if (logoList.countRuleType == "4000") {
                    val k =
                        ActionResponder.parse("zjzy://ui/target_count_detail")
                    val jumpData = mutableMapOf<String, String>()
                    // Both jumps pass the record's targetID as addTime and selectTime as
                    // record_time; if parse returns null, nothing opens.
                    jumpData["addTime"] = logoList.targetID.toString()
                    jumpData["record_time"] = selectTime.toString()
                    k?.mergeAndDispatch(context as Activity, jumpData)
                    return@setOnClickListener
                }
                if (logoList.countRuleType == "4001") {
                    val k =
                        ActionResponder.parse("zjzy://ui/pomodoro_detail")
                    val jumpData = mutableMapOf<String, String>()
                    jumpData["addTime"] = logoList.targetID.toString()
                    jumpData["record_time"] = selectTime.toString()
                    k?.mergeAndDispatch(context as Activity, jumpData)
                    return@setOnClickListener
                }
                return@setOnClickListener
            }
            if (LoadingHelper.isFastClick()) {
                return@setOnClickListener
            }
            ImageLoader.loadLogo(
                holder.aimIcon,
                indexOfQuestion,
                target.logoNew,
                target.logoBackground,
                true
            )
            postAimRecord(model)
            // Looked up at click time rather than taken from the bound position, since earlier
            // removals shift rows. The result is -1 if the model is already gone, and
            // removeTargetAt then skips the removal.
            val indexOf = targets.indexOf(model)
            MainThreadPoster.post { removeTargetAt(indexOf, this) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProgressTargetViewHolder {
        val view: View =
            inflater.inflate(R.layout.item_progress_target, parent, false)
        return ProgressTargetViewHolder(view)
    }

    inner class ProgressTargetViewHolder(cell: View) : RecyclerView.ViewHolder(cell) {
        var itemView: View
        var processIcon: ImageView
        var aimIcon: ImageView
        var contentText: TextView
        val rootLayout: LinearLayout

        init {
            itemView = cell
            processIcon = itemView.findViewById<ImageView>(R.id.iv_item_aim_process)
            aimIcon = itemView.findViewById<ImageView>(R.id.iv_item_aim)
            contentText = itemView.findViewById<TextView>(R.id.tv_content)
            rootLayout = itemView.findViewById<LinearLayout>(R.id.ll_root)
        }
    }

    companion object {
        fun removeTargetAt(i: Int, adapter: ProgressTargetAdapter) {
            // The pending and empty checks below run even when the index was out of range.
            if (i != -1 && adapter.targets.size > i) {
                adapter.targets.removeAt(i)
                adapter.notifyItemRemoved(i)
            }
            if (adapter.pendingTargets.isNotEmpty()) {
                MainThreadPoster.postDelayed({
                    Companion.moveNextPendingTarget(adapter)
                }, 250L)
            } else {
                if (adapter.targets.isEmpty()) {
                    // Only reached when no pending target remains; ProgressMainAdapter's
                    // implementation clears its row-1 list.
                    adapter.operator.clearTargets()
                }
            }
        }

        fun moveNextPendingTarget(adapter: ProgressTargetAdapter) {
            // Only called when pendingTargets was non-empty at posting time. If it has been
            // cleared in the meantime, nothing is moved.
            if (adapter.pendingTargets.isEmpty()) {
                return
            }
            // Taken from the front and appended at the end, so pending targets appear in their
            // original order.
            adapter.targets.add(adapter.pendingTargets.removeAt(0))
            adapter.notifyItemInserted(adapter.targets.size - 1)
        }
    }
}
