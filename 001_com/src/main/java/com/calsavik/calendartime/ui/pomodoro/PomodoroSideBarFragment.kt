/*
 * Shows a six-row settings sidebar for the focus timer: statistics, study mode, immersion mode,
 * rest duration, focus-end bell and rest-end bell. onCreateView takes a snapshot of the skin name
 * and four SpManager settings. onResume compares that snapshot with the current values and
 * refreshes only the rows that differ. The inner adapter's switch rows write straight to
 * SpManager. The study-mode and rest-duration rows work through the static
 * PomodoroKeepTimeView.instance. A static weak reference to this fragment exists from
 * onViewCreated to onDestroy, so outside code can call notifyStudyChanged and
 * notifyRestTimeChanged.
 */
package com.calsavik.calendartime.ui.pomodoro

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.R
import com.calsavik.calendartime.SkinManager
import com.calsavik.calendartime.ViewUtils
import com.calsavik.calendartime.app.AppConstants
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.databinding.CellPomodoroSidebarBinding
import com.calsavik.calendartime.databinding.FragmentPomodoroSidebarBinding
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.ui.mine.MineStatisticsFragment
import com.calsavik.calendartime.widget.weekview.NewCommonDialog
import kotlin.jvm.internal.Ref
import java.lang.ref.WeakReference

/**
 * 专注首页左侧边栏
 * TOP自定义-专注统计
 * CELL-学霸模式
 * CELL-浸入模式
 * CELL-休息时长
 * CELL-专注结束提醒
 * CELL-休息结束提醒
 * need to recycle by [onDestroy]
 */
class PomodoroSideBarFragment : Fragment() {

    companion object {
        /**
         * Null before onViewCreated and after onDestroy, so callers must go through
         * instance?.get()?. The weak reference does not keep a destroyed fragment alive.
         */
        var instance: WeakReference<PomodoroSideBarFragment>? = null

    }

    /**
     * These four values are read only in onCreateView and nothing here reassigns them. After a
     * toggle writes a new value to SpManager, the next onResume sees a difference and rebinds that
     * row.
     */
    var chenjinOpen = false // 浸入模式，默认false
    var restTime = 0 // 休息时长
    var endBellOpen = false // 专注结束提醒，默认false
    var restEndBellOpen = false // 休息结束提醒，默认false

    /**
     * The skin in use when the view was created; onResume compares against it to decide on a full
     * repaint.
     */
    var skinName: String = "" // 皮肤名称

    /**
     * Assigned in onCreateView. Calling notifyStudyChanged or notifyRestTimeChanged before then
     * throws because the property is uninitialized.
     */
    private lateinit var mBinding: FragmentPomodoroSidebarBinding


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = FragmentPomodoroSidebarBinding.inflate(inflater, container, false)
        // The snapshot must be taken here, before any onResume, so the comparisons there have a
        // baseline.
        skinName = SkinManager.getInstance().skinName

        chenjinOpen = SpManager.chenjinModelOpen()
        restTime = SpManager.pomodoroRestTime()
        endBellOpen = SpManager.endBellModelOpen()
        restEndBellOpen = SpManager.restEndBellModelOpen()
        return mBinding.root;
    }

    override fun onDestroy() {
        super.onDestroy()
        instance = null
    }


    override fun onResume() {
        super.onResume()

        // 如果皮肤发生变化，刷新所有 item
        if (skinName != SkinManager.getInstance().skinName) {
            // Start 0 with count 6 covers every row that getItemCount reports, so a skin change
            // repaints all of them.
            mBinding.mSliderContent.adapter?.notifyItemRangeChanged(0, 6)
        }

        if (SpManager.chenjinModelOpen() != chenjinOpen) {
            // Each setting maps to a fixed row: immersion is position 2, rest time 3, focus-end
            // bell 4, rest-end bell 5. For example, if immersion was off at creation and SpManager
            // now says on, only row 2 rebinds.
            mBinding.mSliderContent.adapter?.notifyItemRangeChanged(2, 1)
        }

        if (SpManager.pomodoroRestTime() != restTime) {
            mBinding.mSliderContent.adapter?.notifyItemRangeChanged(3, 1)
        }

        if (SpManager.endBellModelOpen() != endBellOpen) {
            mBinding.mSliderContent.adapter?.notifyItemRangeChanged(4, 1)
        }

        if (SpManager.restEndBellModelOpen() != restEndBellOpen) {
            mBinding.mSliderContent.adapter?.notifyItemRangeChanged(5, 1)
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.mSliderContent.layoutManager = LinearLayoutManager(context)
        mBinding.mSliderContent.adapter = PomodoroSlideAdapter()

        // Published only after the adapter is attached, so outside notify calls made through
        // instance always find an adapter.
        instance = WeakReference(this)
    }

    /**
     * 通知学霸模式状态改变
     */
    fun notifyStudyChanged(isOpen: Boolean) {
        // Rebinding row 1 reads the state again from SpManager.xuebaModelOpen() in
        // onBindViewHolder, so the row shows the stored value.
        mBinding.mSliderContent.adapter?.notifyItemChanged(1)
    }

    /**
     * 通知休息时长改变
     */
    fun notifyRestTimeChanged() {
        // Rebinding row 3 recomputes the label from SpManager.pomodoroRestTime() / 60.
        mBinding.mSliderContent.adapter?.notifyItemChanged(3)
    }


    /**
     * Has a fixed list of six rows, and the view type equals the position. Each row therefore gets
     * holders of its own type, whose layout visibility is set once at creation.
     */
    inner class PomodoroSlideAdapter : RecyclerView.Adapter<PomodoroSlideAdapter.ViewHolder>() {

        inner class ViewHolder(
            val binding: CellPomodoroSidebarBinding,
            type: Int
        ) : RecyclerView.ViewHolder(binding.root) {

            /**
             * Visibility is set only here, not in onBindViewHolder. This works because a holder is
             * only ever reused for the same position, since type equals position.
             */
            init {
                // 根据不同的 viewType 控制 View 可见性
                when (type) {
                    // Immersion row: the only row that has a subtitle and a switch together.
                    2 -> {
                        // 第 3 个 item：显示副标题和右侧开关
                        binding.tvContent.visibility = View.VISIBLE
                        binding.switchRight.visibility = View.VISIBLE
                        binding.ivRightMore.visibility = View.GONE
                    }

                    // Statistics, study mode and rest time are tap rows with a description on the
                    // right; the arrow stays at its layout default.
                    0, 1, 3 -> {
                        // 第 1 项：统计、第 2 项：学霸模式、第 4 项：休息时长
                        binding.tvDesc.visibility = View.VISIBLE
                    }

                    else -> {
                        // 其它项：显示右侧开关，隐藏右侧箭头
                        binding.switchRight.visibility = View.VISIBLE
                        // Types 4 and 5, the two bell reminders, are pure switch rows.
                        binding.ivRightMore.visibility = View.GONE
                    }
                }
            }
        }

        /**
         * requireActivity throws if the fragment is no longer attached. The page opens inside
         * ContainerActivity with pos 3 and a source label in its arguments.
         */
        private fun ViewHolder.openStatistics(view: View) {
            val args = Bundle()
            args.putInt("pos", 3)
            args.putString("source", "专注首页左上角")
            ContainerActivity.startFragment(
                requireActivity(),
                MineStatisticsFragment::class.java,
                args
            )
            Analytics.onEvent("Focus_SidebarClicks", "专注统计")
        }

        /**
         * Does nothing when no PomodoroKeepTimeView instance is alive. Without the overlay
         * permission it shows a dialog that leads to the system overlay-permission screen. With
         * it, it toggles study mode and updates this holder's description through the callback.
         * The context in contentRef is cast to Activity, so the row must sit in an Activity
         * context.
         */
        private fun ViewHolder.onStudyClick(contentRef: Ref.ObjectRef<Context>, view: View) {
            // 学霸模式
            Analytics.onEvent("Focus_SidebarClicks", "学霸模式")
            PomodoroKeepTimeView.instance?.get()?.let {
                if (!it.checkPermissions()) { // 未开启悬浮窗前，点击cta到系统授权页
                    NewCommonDialog(contentRef.element as Activity,
                        object : NewCommonDialog.ButtonListener {
                            override fun onRetry(dialog: Dialog) {
                                // The "package:" URI opens the overlay-permission screen for this
                                // app's own package, not the general list.
                                val intent = Intent(
                                    Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                    Uri.parse("package:${AppConstants.packageName}")//注意这里是有个":"的
                                )
                                Analytics.onEvent("OverlayPermission", "开启")
                                (contentRef.element as Activity).startActivityForResult(
                                    intent,
                                    2022
                                )
                                // The dialog is dismissed only after the settings screen has been
                                // launched with request code 2022.
                                dialog.dismiss()
                            }

                            // Cancelling only logs the choice; study mode stays unchanged.
                            override fun onDiscard() {
                                Analytics.onEvent("OverlayPermission", "取消")
                            }
                        }).also {
                        it.show()
                        it.setMessageText(ZjzyApplication.getInstance().getString(R.string.text_request_xueba_msg))
                        it.setTitleText(
                            ZjzyApplication.getInstance().getString(R.string.text_permission_xuanfuchuang)
                        )
                        it.setPrimaryButtonText(ZjzyApplication.getInstance().getString(R.string.text_goto_open))
                    }
                } else { // 开启学霸模式
                    // The callback writes this holder's tvDesc directly rather than notifying the
                    // adapter. Opened shows text_open_yes; closed clears the text.
                    it.openXuebaMode { isOpened ->
                        if (isOpened) {
                            binding.tvDesc.text =
                                contentRef.element.getString(R.string.text_open_yes)
                        } else {
                            binding.tvDesc.text = ""
                        }
                    }
                }
            }
        }

        /**
         * Persists at once to SpManager. The fragment's chenjinOpen snapshot is not updated here.
         */
        private fun onChenjinToggle(
            view: CompoundButton,
            isChecked: Boolean
        ) {
            // 沉浸模式开关
            SpManager.setChenjinModelOpen(isChecked)
            Analytics.onEvent("Focus_SidebarClicks", "沉浸模式_${if (isChecked) "开" else "关"}")
        }

        private fun onRestClick(view: View) {
            // 休息时长
            Analytics.onEvent("Focus_SidebarClicks", "休息时长")
            // The rest-time row label is not changed here. It refreshes later through
            // notifyRestTimeChanged or the onResume comparison.
            PomodoroKeepTimeView.instance?.get()?.showRestTimeWindow()
        }

        private fun onEndBellToggle(
            view: CompoundButton,
            isChecked: Boolean
        ) {
            // 专注结束提醒开关
            SpManager.setEndBellModelOpen(isChecked)
            Analytics.onEvent("Focus_SidebarClicks", "专注结束提醒_${if (isChecked) "开" else "关"}")
        }

        private fun onRestEndBellToggle(
            view: CompoundButton,
            isChecked: Boolean
        ) {
            // 休息结束提醒开关
            SpManager.setRestEndBellModelOpen(isChecked)
            Analytics.onEvent("Focus_SidebarClicks", "休息结束提醒_${if (isChecked) "开" else "关"}")
        }

        /**
         * viewType is passed through to the ViewHolder init, which sets the per-row visibility.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(
                CellPomodoroSidebarBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ), viewType
            )
        }

        /**
         * Returning the position makes all six rows distinct types, so no holder is recycled
         * between rows whose layouts differ.
         */
        override fun getItemViewType(position: Int): Int {
            return position
        }

        /**
         * Must stay in step with the cases 0 to 5 in onBindViewHolder and with the range used in
         * onResume.
         */
        override fun getItemCount() = 6

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val context = holder.binding.root.context
            // The context is wrapped in a Ref.ObjectRef so the same holder can be passed into
            // onStudyClick and read inside the dialog listener.
            val context2 = Ref.ObjectRef<Context>()
            context2.element = context

            when (position) {
                0 -> {
                    // 专注统计
                    holder.binding.ivLeftIcon.setImageResource(R.mipmap.sidebar_icon_count)
                    holder.binding.tvTitle.text = context2.element.getString(R.string.sidebar_icon_count)
                    holder.binding.root.setOnClickListener { it: View ->
                        holder.openStatistics(
                            it
                        )
                    }
                }

                1 -> {
                    // 学霸模式
                    holder.binding.ivLeftIcon.setImageResource(R.mipmap.sidebar_icon_study)
                    holder.binding.tvTitle.text = context2.element.getString(R.string.sidebar_icon_study)
                    // The description comes from the stored study-mode flag, so a rebind from
                    // notifyStudyChanged shows the current state.
                    if (SpManager.xuebaModelOpen()) {
                        holder.binding.tvDesc.text =
                            context2.element.getString(R.string.text_open_yes)
                    } else {
                        holder.binding.tvDesc.text = ""
                    }
                    holder.binding.root.setOnClickListener { it: View ->
                        holder.onStudyClick(
                            context2,
                            it
                        )
                    }

                }

                2 -> {
                    // 沉浸模式
                    holder.binding.ivLeftIcon.setImageResource(R.mipmap.sidebar_icon_chenjin)
                    holder.binding.tvTitle.text = context2.element.getString(R.string.sidebar_icon_chenjin)
                    holder.binding.tvContent.text =
                        context2.element.getString(R.string.sidebar_icon_chenjin_content)
                    // The checked state is set from SpManager on each bind, so a rebind triggered
                    // in onResume shows the stored value.
                    holder.binding.switchRight.isChecked = SpManager.chenjinModelOpen()
                    holder.binding.switchRight.setOnCheckedChangeListener { it: CompoundButton, value: Boolean ->
                        onChenjinToggle(
                            it,
                            value
                        )
                    }
                }

                3 -> {
                    // 休息时长
                    holder.binding.ivLeftIcon.setImageResource(R.mipmap.sidebar_icon_rest)
                    holder.binding.tvTitle.text = context2.element.getString(R.string.sidebar_icon_rest)

                    // Integer division by 60 drops remainders: a stored 300 shows 5, and 330 also
                    // shows 5.
                    holder.binding.tvDesc.text = context2.element.getString(
                        R.string.sidebar_icon_rest_time,
                        SpManager.pomodoroRestTime() / 60
                    )
                    holder.binding.root.setOnClickListener { it: View ->
                        onRestClick(
                            it
                        )
                    }
                }

                4 -> {
                    // 专注结束提醒
                    holder.binding.ivLeftIcon.setImageResource(R.mipmap.sidebar_icon_end_bell)
                    holder.binding.tvTitle.text = context2.element.getString(R.string.sidebar_icon_end_bell)
                    holder.binding.switchRight.isChecked = SpManager.endBellModelOpen()
                    holder.binding.switchRight.setOnCheckedChangeListener { it: CompoundButton, value: Boolean ->
                        onEndBellToggle(
                            it,
                            value
                        )
                    }

                }

                5 -> {
                    // 休息结束提醒
                    holder.binding.ivLeftIcon.setImageResource(R.mipmap.sidebar_icon_rest_end_bell)
                    holder.binding.tvTitle.text = context2.element.getString(R.string.sidebar_icon_rest_end_bell)
                    holder.binding.switchRight.isChecked = SpManager.restEndBellModelOpen()
                    holder.binding.switchRight.setOnCheckedChangeListener { it: CompoundButton, value: Boolean ->
                        onRestEndBellToggle(
                            it,
                            value
                        )
                    }
                }
            }

            // Tinting runs on every bind, so the full-range refresh after a skin change repaints
            // icons, arrows and switches in the new skin.
            ViewUtils.tintImage(holder.binding.ivLeftIcon, R.color.e9)
            ViewUtils.tintImage(holder.binding.ivRightMore, R.color.e8)
            ViewUtils.applySwitchSkin(holder.binding.switchRight, context2.element)
        }
    }
}
