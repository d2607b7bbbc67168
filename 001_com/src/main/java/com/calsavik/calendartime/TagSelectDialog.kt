/*
 * Bottom-sheet dialog for picking a schedule status tag. The constructor keeps the activity, the
 * current status name, the display mode and the tag DAO. onCreate inflates the binding, pins the
 * window to the bottom at full width, then setupViews wires the clicks, applies the mode and
 * builds a DialogAddStatusAdapter from all tags plus the default tag-personnel list. Picks,
 * cancels and edits go to the ScheduleTagListener, and the confirm button goes to the
 * ConfirmListener. The callback, and the title for MODE_TITLE, must be set before the first show,
 * because setupViews reads them inside onCreate.
 */
package com.calsavik.calendartime

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.databinding.DialogScheduleAddStatusBinding
import com.calsavik.calendartime.ui.schedule.dao.ScheduleTagTypeDao
import com.calsavik.calendartime.ui.schedule.dao.TagAssociatedPersonnelDao
import com.calsavik.calendartime.ui.schedule.dialog.adapter.DialogAddStatusAdapter
import com.calsavik.calendartime.ui.schedule.model.ScheduleTagTypeModel
import com.calsavik.calendartime.ui.schedule.model.TagAssociatedPersonnelModel

/** The edit-mode bar of the tag sheet (shown by setEditMode). */
private val DialogScheduleAddStatusBinding.layoutEditMode: View get() = root.findViewById(R.id.layoutEditMode)!!

/**
 * 状态标签选择弹窗
 */
class TagSelectDialog : Dialog, View.OnClickListener {

    /**
     * setupViews changes the layout only for MODE_TAG and MODE_TITLE; MODE_NONE keeps the layout's
     * defaults.
     */
    companion object {
        const val MODE_NONE = 0   // 普通标签选择
        const val MODE_TAG = 1    // 标签修改模式
        const val MODE_TITLE = 2  // 标题选择
    }

    /**
     * Matching the R.string.text_label text marks the "no status" row as selected; clicking that
     * row sets this back to the label text.
     */
    private var statusName: String

    /**
     * Must be non-null by the time onCreate runs, because setupViews passes callback!! to the
     * adapter and throws otherwise.
     */
    private var callback: ScheduleTagListener? = null

    private val activity: Activity
    private var adapter: DialogAddStatusAdapter? = null

    private var listener: ConfirmListener? = null
    private var editMode = false
    private val type: Int

    /**
     * Assigned only in onCreate, so setEditMode or onClick reached before the dialog is first
     * shown fails on the uninitialized property.
     */
    private lateinit var binding: DialogScheduleAddStatusBinding

    private var tagTypeDao: ScheduleTagTypeDao

    private fun setupViews() {
        // 检测外部点击以关闭弹窗
        binding.rootLayout.setOnClickListener {
            dismiss()
        }

        // 设置点击监听器
        binding.addStatusMore.setOnClickListener(this)
        binding.rlScheduleAddStatusNostatus.setOnClickListener(this)
        binding.newProject.setOnClickListener(this)
        binding.scheduleListTypeBottom.dialogBottomCancel.setOnClickListener(this)
        binding.scheduleListTypeBottom.dialogBottomConfirm.setOnClickListener(this)

        val ivBinding = binding.ivScheduleAddStatusNostatus
        ViewUtils.setImageTintRes(ivBinding, R.color.e5)
        // When the starting status is the label text, the no-status icon gets the selected
        // drawable and the theme tint, overriding the e5 tint set just above.
        if (statusName == ZjzyApplication.getContext().getString(R.string.text_label)) {
            binding.ivScheduleAddStatusNostatus.setImageDrawable(
                activity.resources.getDrawable(R.mipmap.todo_icon_todo_sele)
            )
            binding.ivScheduleAddStatusNostatus.setColorFilter(
                ColorUtils.getColor(activity, R.color.a1_theme_main)
            )
        }

        // 根据type设置显示模式
        when (type) {
            // Tag mode shows the new-project entry and the cancel/confirm bar, and hides the
            // "more" entry.
            MODE_TAG -> {
                binding.newProject.visibility = View.VISIBLE
                binding.addStatusMore.visibility = View.GONE
                binding.scheduleListTypeBottom.root.visibility = View.VISIBLE
            }
            // Title mode shows the guide, fills the title text (empty when setTitle was never
            // called), uses a top-rounded background and drops the content's top margin to zero.
            MODE_TITLE -> {
                binding.guideChooseTitle.visibility = View.VISIBLE
                val ivBinding = binding.tvAiItemTitle
                ivBinding.text = title?:""
                binding.layoutDialogContent.setBackgroundResource(R.drawable.bg_dialog_top)
                val params = binding.layoutDialogContent.layoutParams as ViewGroup.MarginLayoutParams
                params.topMargin = 0
                binding.layoutDialogContent.layoutParams = params
            }
        }

        // 初始化数据
        val list = tagTypeDao.allTags().toMutableList()
        // Both lists are queried synchronously on the thread running onCreate, unlike reloadData,
        // which queries off the UI thread.
        val tagPersonnelList = DatabaseManager.getInstance().getDao(TagAssociatedPersonnelDao::class.java,
            TagAssociatedPersonnelModel::class.java
        ).getDefaultList().toMutableList()

        // 设置适配器
        adapter = DialogAddStatusAdapter(activity, list, tagPersonnelList, callback!!, statusName)
        val layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        binding.addStatusRecycler.layoutManager = layoutManager
        binding.addStatusRecycler.adapter = adapter
        // Any touch on the list clears the adapter's delete/edit selection; returning false lets
        // scrolling and item clicks go on as usual.
        binding.addStatusRecycler.setOnTouchListener { _, _ ->
            // 取消弹窗中删除、修改状态
            adapter?.clearSelection()
            false
        }

        adapter?.setAddStatusCallback(object : AddStatusAdapterCallback {
            override fun onItemSelected(data: ScheduleTagTypeModel) {
                // 选择标签
                callback?.onTagSelected(data)
            }

            // Only a true cancel flag changes the no-status icon back to its selected look and
            // notifies onCancel; false is ignored.
            override fun onItemCanceled(canceled: Boolean) {
                // 取消标签
                if (canceled) {
                    binding.ivScheduleAddStatusNostatus.setImageDrawable(
                        activity.resources.getDrawable(R.mipmap.todo_icon_todo_sele)
                    )
                    binding.ivScheduleAddStatusNostatus.setColorFilter(
                        ColorUtils.getColor(activity, R.color.a1_theme_main)
                    )
                    callback?.onCancel()
                }
            }

            // An edited tag switches the no-status icon to its unselected drawable before
            // onEditTag is forwarded.
            override fun onItemChanged(date: ScheduleTagTypeModel) {
                // 标签改变后
                binding.ivScheduleAddStatusNostatus.setImageDrawable(
                    activity.resources.getDrawable(R.mipmap.todo_icon_todo_nor)
                )
                callback?.onEditTag(date)
            }
        })
        adapter?.notifyDataSetChanged()
    }

    /**
     * 重新加载标签列表
     */
    fun reloadData(tagTypeModel: ScheduleTagTypeModel) {
        // Reads tags on a background thread, then swaps them in on the UI thread; when setupViews
        // has not created the adapter yet, the update does nothing.
        ThreadUtils.runInBackground {
            val newDatas = tagTypeDao.allTags().toMutableList()
            ThreadUtils.runOnUiThread {
                updateAdapterData(newDatas, tagTypeModel)
            }
        }
    }

    /**
     * 更新适配器数据
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun updateAdapterData(newDatas: List<ScheduleTagTypeModel>, tagTypeModel: ScheduleTagTypeModel) {
        adapter?.let { adapter ->
            adapter.getDataList().clear()
            adapter.getDataList().addAll(newDatas)
            // The highlighted name becomes the model's addTime, which must be non-null or this
            // throws on the UI thread.
            adapter.mStatusName = tagTypeModel.addTime!!
            adapter.notifyDataSetChanged()
        }
    }

    fun setCallback(callBack: ScheduleTagListener) {
        callback = callBack
    }

    private var title:String?=null
    fun setTitle(title:String){
        this.title = title
    }
    /**
     * Edit mode swaps the normal title and the no-status row for the edit bar, and turning it off
     * swaps them back; it needs the binding, so call it only after onCreate.
     */
    fun setEditMode(enabled: Boolean) {
        editMode = enabled
        if (enabled) {
            binding.norTitle.visibility = View.GONE
            binding.rlScheduleAddStatusNostatus.visibility = View.GONE
            binding.layoutEditMode.visibility = View.VISIBLE
        } else {
            binding.norTitle.visibility = View.VISIBLE
            binding.rlScheduleAddStatusNostatus.visibility = View.VISIBLE
            binding.layoutEditMode.visibility = View.GONE
        }
    }

    fun setListener(click: ConfirmListener) {
        listener = click
    }

    override fun show() {
        super.show()
    }

    /**
     * The branches compare the clicked view with the binding's views by identity. "More" and "new
     * project" only send onDismiss and leave the dialog open.
     */
    override fun onClick(view: View?) {
        when(view) {
            binding.addStatusMore, binding.newProject -> {
                callback?.onDismiss()
            }
            binding.rlScheduleAddStatusNostatus -> {
                // 无状态
                callback?.onScheduleSaved(true, null, null, null, null)
                statusName = ZjzyApplication.getContext().getString(R.string.text_label)
                adapter?.mStatusName = statusName
                binding.ivScheduleAddStatusNostatus.setImageDrawable(
                    activity.resources.getDrawable(R.mipmap.icon_circle_sel)
                )
                adapter?.notifyDataSetChanged()
            }
            binding.scheduleListTypeBottom.dialogBottomCancel -> {
                // 取消
                dismiss()
            }
            binding.scheduleListTypeBottom.dialogBottomConfirm -> {
                // 确认
                listener?.onConfirm()
                dismiss()
            }
        }
    }

    /**
     * type defaults to MODE_NONE. The DAO is fetched here, so setupViews and reloadData share one
     * instance.
     */
    constructor(mContext: Activity, mStatusName: String, type: Int = MODE_NONE) : super(mContext, R.style.commonDialog) {
        activity = mContext
        statusName = mStatusName
        this.type = type
        tagTypeDao = DatabaseManager.getInstance().getDao(ScheduleTagTypeDao::class.java,
            ScheduleTagTypeModel::class.java
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogScheduleAddStatusBinding.inflate(activity.layoutInflater)
        setContentView(binding.root)

        // No window animation, bottom gravity and match-parent width make the dialog open as a
        // full-width sheet at the bottom of the screen.
        window?.let { window ->
            window.setWindowAnimations(R.style.dialogNotAnim)
            // 从底部出现
            window.setGravity(Gravity.BOTTOM)

            val windowAttributes = window.attributes
            windowAttributes?.width = android.view.WindowManager.LayoutParams.MATCH_PARENT
            window.attributes = windowAttributes
        }

        setupViews()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            if (binding.layoutEditMode.visibility == View.VISIBLE) {
                val touchY = event.y
                val layoutTop = binding.layoutEditMode.y
            }
        }
        return super.onTouchEvent(event)
    }

    /**
     * 确认按钮点击回调
     */
    interface ConfirmListener {
        /**
         * Called only from the confirm button, which setupViews makes visible in MODE_TAG.
         */
        fun onConfirm()
    }
}
