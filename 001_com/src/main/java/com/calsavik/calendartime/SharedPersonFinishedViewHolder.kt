/*
 * Binds one row of a shared-schedule member list. createView inflates the row and caches its views
 * in lateinit fields, which bind later fills from a ScheduleSharePersonBean. An entry of type 3
 * becomes an add-member button: it either opens the tag detail dialog or posts a tag-choosing
 * event on EventBus. Other entries show a photo and a name, plus a completion marker driven by the
 * first entry of the cell adapter's personnelStates.
 */
package com.calsavik.calendartime

import org.greenrobot.eventbus.EventBus
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.Glide
import com.kproduce.roundcorners.RoundImageView
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.ui.schedule.adapter.ScheduleSharedPersonFinishedAdapter
import com.calsavik.calendartime.ui.schedule.bean.ScheduleSharePersonBean
import com.calsavik.calendartime.ui.schedule.fragment.TagDetailFragment
import com.calsavik.calendartime.utils.LoadingHelper

/**
 * bind reads tagId from adapter, and reads context and personnelStates from cellAdapter, which
 * comes from the base class.
 */
class SharedPersonFinishedViewHolder(
    inflater: LayoutInflater,
    val parentView: ViewGroup,
    val adapter: ScheduleSharedPersonFinishedAdapter,
) : FinishedPersonCell(inflater, parentView, adapter) {

    /**
     * All five views are assigned by createView, which must run before bind or updateStatus
     * touches them.
     */
    lateinit var mRootView: View
    lateinit var mPhoto: RoundImageView
    lateinit var mName: TextView
    lateinit var mTvStatus: TextView
    lateinit var mIvStatus: ImageView

    override fun bind(model: ScheduleSharePersonBean, datas: List<ScheduleSharePersonBean>, i: Int) {
        // Type 3 marks the add-member entry: it gets a fixed icon, a fixed label and a click
        // handler, and none of the person fields are read.
        if (model.type == 3) {
            mPhoto.setImageResource(R.mipmap.popup_member_add)
            mName.text = ZjzyApplication.appContext.getString(R.string.add_additional_members)
            mRootView.setOnClickListener {
                // 点击添加成员
                if (LoadingHelper.isFastClick()) return@setOnClickListener
                // 已存在该标签时显示tagDetailDialog，否则发出选择标签事件
                val tagId = adapter.tagId
                // A tagId found in addTimeList opens its detail dialog. A null or empty tagId, a
                // null DAO (which leaves tagIds empty), or an id not in the list all fall through
                // to posting the choose-tag event.
                if (!tagId.isNullOrEmpty()) {
                    val tagIds = DaoProvider.scheduleTagTypeDao?.addTimeList() ?: ArrayList<String>()
                    if (tagIds.contains(adapter.tagId)) {
                        val tagTypeModel = DaoProvider.scheduleTagTypeDao?.findByAddTime(adapter.tagId)
                        // Relies on findByAddTime returning a model for an id that addTimeList
                        // just listed; a null here throws.
                        val tagDetailDialog = TagDetailFragment(tagTypeModel!!)
                        tagDetailDialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_FullScreen)
                        // Requires the cell adapter's context to be an AppCompatActivity for this
                        // cast.
                        tagDetailDialog.show(
                            ((cellAdapter.context) as AppCompatActivity).supportFragmentManager,
                            "tagDetailDialog"
                        )
                        // The same analytics event is logged on both paths, once per click that
                        // passes the fast-click check.
                        Analytics.onEvent("ClickScheduleMemberLIstAddMember")
                        return@setOnClickListener
                    }
                }
                EventBus.getDefault().post(TagChooseEvent("chooseTag"))
                Analytics.onEvent("ClickScheduleMemberLIstAddMember")
            }
            // Returns early so the add entry keeps its fixed look and skips the person binding
            // below.
            return
        }
        val bean = model.bean

        // When bean is null, nothing past the add-entry check is bound.
        bean?.let { it ->
            if (!it.photoUrl.isNullOrEmpty()) {
                Glide.with(cellAdapter.context)
                    .load(it.photoUrl)
                    .into(mPhoto)
            } else {
                Glide.with(cellAdapter.context)
                    .load(R.mipmap.icon_mine_head)
                    .into(mPhoto)
            }


            // A null userID shows the R.string.i text in place of a nickname.
            mName.text = if (it.userID == null) {
                ZjzyApplication.appContext.getString(R.string.i)
            } else {
                it.nickName
            }
            // Only the first personnelStates entry is checked: the row counts as finished when
            // that entry's userID, turned into text, equals this row's userID. For example, 42 and
            // "42" match.
            cellAdapter.personnelStates.run {
                if (isNotEmpty()) {
                    if (this.first().userID.toString() == it.userID) {
                        updateStatus(true)
                    } else {
                        updateStatus(false)
                    }
                } else {
                    updateStatus(false)
                }

            }
        }
    }

    /**
     * Inflated against parentGroup without attaching, and the child views are cached here for
     * later bind calls.
     */
    override fun createView(): View {
        mRootView = layoutInflater.inflate(R.layout.cell_schedule_share_person_finished, parentGroup, false)
        mPhoto = mRootView.findViewById(R.id.userPhoto)
        mName = mRootView.findViewById(R.id.userName)
        mTvStatus = mRootView.findViewById(R.id.tv_finishedStatus)
        mIvStatus = mRootView.findViewById(R.id.iv_finishedStatus)
        return mRootView
    }


    /**
     * A true value sets three things together: the completion text, its color resolved with
     * parentGroup's context, and the accomplish icon.
     */
    fun updateStatus(finished: Boolean) {
        if (finished) {
            mTvStatus.text =
                ZjzyApplication.appContext.getString(R.string.integral_task_complete_enter_hint)
            mTvStatus.setTextColor(
                ColorUtils.getColor(parentGroup.context, R.color.b16_bg_btn_card_complete)
            )
            mIvStatus.setImageResource(R.mipmap.popup_member_icon_accomplish)

        }

    }

}
