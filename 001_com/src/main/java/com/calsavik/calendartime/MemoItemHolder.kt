/*
 * Binds one memo row in a list, showing its title and last-update date. The row has two modes,
 * chosen by whether the adapter's mode equals this holder's mode value. In normal mode it has a
 * swipe menu; in selection mode it shows a checkbox image instead. A tap either toggles selection
 * through the adapter or opens the memo editor. The swipe menu offers renaming through an input
 * dialog, and deleting after confirmation. Database writes run on a background thread, and view,
 * adapter and broadcast updates are then posted back to the UI thread.
 */
package com.calsavik.calendartime

import org.greenrobot.eventbus.EventBus
import android.app.Activity
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.calsavik.calendartime.receiver.UpdateDataReceiver
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.ui.mine.adapter.MemoListAdapter
import com.calsavik.calendartime.ui.mine.bean.MemoBean
import com.calsavik.calendartime.ui.schedule.dao.MemosDao
import com.calsavik.calendartime.ui.schedule.fragment.MemorandumEditFragment
import com.calsavik.calendartime.ui.schedule.model.MemosModel
import com.calsavik.calendartime.utils.DialogUtils
import com.calsavik.calendartime.widget.SlidingItemContainer
import com.calsavik.calendartime.widget.SlidingItemMenuLayout

class MemoItemHolder(
    var inflater: LayoutInflater,
    var parent: ViewGroup,
    var adapter: MemoListAdapter
) : ViewHolderBase(inflater, parent) {
    private lateinit var mMemoTitle: TextView
    private lateinit var mMemoTime: TextView
    private lateinit var mLlMemo: LinearLayout
    private lateinit var mDelMemo: FrameLayout
    private lateinit var mContent: SlidingItemMenuLayout
    private lateinit var mIvSelect: ImageView
    private lateinit var mLlSelectMemo: LinearLayout
    private lateinit var mslMemoItem: SlidingItemContainer
    private lateinit var mMemoEdit: ImageView

    /**
     * Fetched once per holder and then used from background threads by the rename and delete
     * handlers.
     */
    private val dao: MemosDao =
        (DatabaseManager.getInstance().getDao(MemosDao::class.java, MemosModel::class.java)) as MemosDao
    /**
     * Compared with adapter.getMode(): if they are equal the row is the normal swipeable row, and
     * any other value means selection mode.
     */
    private var mode = 0
    /**
     * Takes mode's value at construction and is not changed anywhere in this holder.
     */
    var currentMode = mode
    /**
     * Kept apart from the model so that a tap opens the editor with the current title, including
     * one that was just renamed.
     */
    private var title: String? = ""
    override fun createView(): View {
        val convertView = inflater.inflate(R.layout.item_memos_list, parent, false)
        this.mMemoTitle = convertView.findViewById(R.id.mMemoTitle)
        this.mMemoTime = convertView.findViewById(R.id.mMemoTime)
        this.mLlMemo = convertView.findViewById(R.id.ll_memo_view)
        this.mDelMemo = convertView.findViewById(R.id.fl_item_delete)
        this.mContent = convertView.findViewById(R.id.ll_content)
        this.mIvSelect = convertView.findViewById(R.id.iv_select_memo)
        this.mLlSelectMemo = convertView.findViewById(R.id.mLlSelectMemo)
        this.mslMemoItem = convertView.findViewById(R.id.mslMemoItem)
        this.mMemoEdit = convertView.findViewById(R.id.iv_memos_edit)
        return convertView
    }

    override fun bind(model: MemoBean, position: Int, data: List<MemoBean>) {
        this.mMemoTitle.setText(model.memosModel?.title)
        this.title = model.memosModel?.title
        // updateTime is asserted non-null, so a memo with no model or no update time throws here.
        val s = TimeUtils.formatTime(model.memosModel?.updateTime!!, "yyyy-MM-dd")
        mMemoTime.text = s
        // Resets any swipe state left from an earlier binding of this row view.
        mContent.closeMenu()
        if (this.adapter.getMode() == mode) {
            this.mLlSelectMemo.visibility = View.GONE
            this.mslMemoItem.visibility = View.VISIBLE
            this.mContent.setTouchEnabled(true)
        } else {
            this.mContent.setTouchEnabled(false)
            this.mLlSelectMemo.visibility = View.VISIBLE
            this.mslMemoItem.visibility = View.GONE
            // A selected row gets the filled icon tinted a1_theme_main, and an unselected row gets
            // the empty icon tinted e5.
            if (model.isSelect) {
                this.mIvSelect.setImageResource(R.mipmap.todo_icon_todo_sele)
                this.mIvSelect.setImageTintList(
                    ColorStateList.valueOf(
                        ColorUtils.getColor(
                            parent.context, R.color.a1_theme_main
                        )
                    )
                )
            } else {
                this.mIvSelect.setImageResource(R.mipmap.todo_icon_todo_nor)
                this.mIvSelect.setImageTintList(
                    ColorStateList.valueOf(
                        ColorUtils.getColor(
                            mIvSelect.context, R.color.e5
                        )
                    )
                )
            }
        }



        // Listeners are set again on every bind and capture this bind's position and model.
        mLlMemo.setOnClickListener { v ->
            if (adapter.getMode() != mode) {
                // In selection mode a tap toggles the item through the adapter instead of opening
                // it.
                adapter.onItemSelect(position, data)
            } else {
                // Only a tap on a row whose menu is at rest opens the memo, and the editor starts
                // 200 ms later.
                if (mContent.isRestingTappable()) {
                    //点击
                    ThreadUtils.postDelayed(Runnable {
                        Analytics.onEvent("Memohomepageclick", "点击列表")
                        val bundle = Bundle()
                        bundle.putString("title", title)
                        // addTime goes into the bundle only when present, so a memo without one is
                        // opened with only its title.
                        if (model.memosModel?.addTime != null) {
                            bundle.putLong("addTime", model.memosModel?.addTime!!)
                        }
                        ContainerActivity.start(
                            adapter.getContext() as Activity,
                            MemorandumEditFragment::class.java, bundle
                        )
                    }, 200)
                }
            }
        }


        //滑动
        mContent.setOnSlideOpenListener(object : SlidingItemMenuLayout.SlideOpenListener() {
            override fun onSlideOpen() {
                Analytics.onEvent("Memohomepageclick", "左滑")
            }
        })
        this.mMemoEdit.setOnClickListener { v ->
            Analytics.onEvent("Memohomepageclick", "左滑编辑")
            mContent.closeMenu()
            DialogUtils.createInputDialog(
                getItemView().context,
                model.memosModel?.title,
                object : DialogUtils.InputCallback {
                    override fun onConfirm(content: String) {
                        ThreadUtils.runInBackground(Runnable {
                            run {
                                // A new MemosModel is saved with the shown memo's addTime, the new
                                // title, the current time and the NO_SYNC state.
                                val memo = MemosModel()
                                memo.addTime = model.memosModel?.addTime
                                memo.title = content
                                memo.updateTime = TimeUtils.getNowMillis()
                                memo.state = (SyncState.NO_SYNC.value)
                                dao.saveMemo(memo)
                                // Posted from the background thread, and only when the adapter's
                                // source is not SOURCE_HOME.
                                if (adapter.getSource() != "SOURCE_HOME") EventBus.getDefault().post(
                                    DataChangedEvent()
                                )

                                // After the save, the label, cached title and model are updated on
                                // the UI thread. The row is then refreshed at the position
                                // captured at bind time.
                                ThreadUtils.runOnUiThread(Runnable {
                                    mMemoTitle.text = content
                                    title = content
                                    model.memosModel?.title = content
                                    UpdateDataReceiver.sendUpdateBroadcast()
                                    adapter.notifyItemChanged(position)
                                })
                            }
                        })
                    }
                }).show()
        }
        // Deletion waits for the confirm dialog, and cancelling it only closes the swipe menu.
        this.mDelMemo.setOnClickListener { v ->
            Analytics.onEvent("Memohomepageclick", "左滑删除")
            DialogUtils.showDeleteConfirmDialog(adapter.getContext(), object : DialogUtils.ConfirmCallback2 {
                override fun onConfirm() {
                    ThreadUtils.runInBackground(Runnable {

                        run {
                            // With no model nothing is deleted and the UI is not updated.
                            if (model.memosModel != null) {
                                // The DAO gets only the memo's addTime, which is asserted
                                // non-null.
                                dao.markDeleted(model.memosModel?.addTime!!)

                                ThreadUtils.runOnUiThread(Runnable {
                                    run {
                                        if (adapter.getSource() != "SOURCE_HOME") {
                                            EventBus.getDefault().post(DataChangedEvent())
                                        }
                                        mContent.closeMenu()
                                        // The adapter is told of the removal at the captured
                                        // position before the model is taken out of its list and
                                        // refreshState runs.
                                        adapter.notifyItemRemoved(position)
                                        adapter.getDataList().remove(model)
                                        adapter.refreshState()
                                        UpdateDataReceiver.sendUpdateBroadcast()
                                    }
                                })
                            }
                        }
                    })
                }

                override fun onCancel() {
                    mContent.closeMenu()
                }
            })
        }
    }


}
