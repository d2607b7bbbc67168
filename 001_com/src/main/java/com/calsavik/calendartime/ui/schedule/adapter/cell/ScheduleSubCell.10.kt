package com.calsavik.calendartime.ui.schedule.adapter.cell

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.calsavik.calendartime.CellCallback
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ui.schedule.model.ScheduleChildModel
import com.calsavik.calendartime.widget.SlidingItemMenuLayout

/**
 * Holds direct references to every view of one inflated sub-group row so binding code can reach
 * them without repeated lookups.
 */
class ScheduleSubCell : ScheduleCell(), CellCallback {

    /**
     * Every lateinit field here is assigned only in createView; reading any of them before that
     * call throws UninitializedPropertyAccessException.
     */
    lateinit var mRootView: View
    lateinit var slidingMenuLayout: SlidingItemMenuLayout
    lateinit var mIvScheduleStateCirclePoint: ImageView
    lateinit var birthIcon: ImageView
    lateinit var titleText: TextView
    lateinit var contentText: TextView
    lateinit var mScheduleTimeTv: TextView
    lateinit var timeContainer: LinearLayout
    lateinit var flContainer: FrameLayout
    lateinit var centerFrame: FrameLayout
    lateinit var flRight: FrameLayout
    lateinit var bottomFrame: FrameLayout
    lateinit var emptyLabel: FrameLayout
    lateinit var mPutOffTv: TextView
    lateinit var recyclerView: RecyclerView
    lateinit var actionLayout: LinearLayout
    lateinit var constraintLayout: ConstraintLayout
    lateinit var iconView: ImageView
    lateinit var dateText: TextView
    lateinit var sharedImg: ImageView
    lateinit var iconView2: ImageView
    lateinit var deleteImage: ImageView
    lateinit var assignPrincipalText: TextView
    lateinit var llAssignPrincipal: LinearLayout
    lateinit var llSubTask: LinearLayout
    lateinit var mTagText: TextView
    lateinit var focusIcon: ImageView
    lateinit var editLabel: FrameLayout
    lateinit var endLabel: FrameLayout
    lateinit var layoutViewLayout: LinearLayout
    lateinit var mTvMemo: TextView

    /**
     * Each call inflates a new row and overwrites all fields, so this cell only ever refers to the
     * most recently created view.
     */
    override fun createView(): View {
        // Passing parent with attachToRoot false gives the row the parent's layout params without
        // adding it; the RecyclerView adds the row itself, and attaching here as well would add it
        // twice.
        mRootView = inflater.inflate(R.layout.item_schedule_sub_group, parent, false)
        // The explicit cast throws ClassCastException if the view with this id is not a
        // SlidingItemMenuLayout.
        slidingMenuLayout = mRootView.findViewById(R.id.ll_content) as SlidingItemMenuLayout
        // From here on, findViewById infers its type from each field, so a view whose class does
        // not match its field fails at assignment. A missing id returns null and fails there as
        // well.
        mIvScheduleStateCirclePoint = mRootView.findViewById(R.id.iv_schedule_state)
        birthIcon = mRootView.findViewById(R.id.iv_schedule_birth_img)
        titleText = mRootView.findViewById(R.id.tv_schedule_title)
        contentText = mRootView.findViewById(R.id.left_flag)
        mScheduleTimeTv = mRootView.findViewById(R.id.tv_schedule_time)
        timeContainer = mRootView.findViewById(R.id.ll_time_container)
        flContainer = mRootView.findViewById(R.id.tv_label_item_share)
        centerFrame = mRootView.findViewById(R.id.tv_label_item_delete)
        flRight = mRootView.findViewById(R.id.tv_label_item_invite)
        bottomFrame = mRootView.findViewById(R.id.tv_label_item_tomato)
        emptyLabel = mRootView.findViewById(R.id.tv_label_item_empty)
        mPutOffTv = mRootView.findViewById(R.id.tv_putoff_time)
        recyclerView = mRootView.findViewById(R.id.rv_view)
        actionLayout = mRootView.findViewById(R.id.ll_view)
        constraintLayout = mRootView.findViewById(R.id.left_content)
        iconView = mRootView.findViewById(R.id.iv_open_sub)
        dateText = mRootView.findViewById(R.id.tv_schedule_sub_num)
        sharedImg=mRootView.findViewById(R.id.sharedImg)
        iconView2 = mRootView.findViewById(R.id.image_schedule_subtask)
        deleteImage=mRootView.findViewById(R.id.delIv)
        assignPrincipalText = mRootView.findViewById(R.id.assign_Principal)
        llAssignPrincipal = mRootView.findViewById(R.id.ll_assign_principal)
        llSubTask = mRootView.findViewById(R.id.ll_schedule_subtask)
        mTagText=mRootView.findViewById(R.id.tv_schedule_label)
        focusIcon = mRootView.findViewById(R.id.iv_focus)
        editLabel = mRootView.findViewById(R.id.tv_label_item_edit)
        endLabel = mRootView.findViewById(R.id.tv_label_item_end)
        layoutViewLayout = mRootView.findViewById(R.id.ll_content_view)
        mTvMemo = mRootView.findViewById(R.id.tv_memo)

        return mRootView
    }

    override fun bindChildren(position: Int, list: List<ScheduleChildModel>) {
    }

}
