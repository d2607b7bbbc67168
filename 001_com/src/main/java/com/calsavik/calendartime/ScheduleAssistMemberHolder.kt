/*
 * Fills one row of a schedule's member list with a person's avatar, name and role, and lets the
 * schedule's creator remove other members. createView inflates the row and looks up its views, so
 * it must run before bind, which reads those lateinit fields. bind sets the avatar and name at
 * once. It then loads the current user on a background thread and decides on the main thread
 * whether the row shows the creator label, a bottom divider or a remove button. Confirming a
 * removal deletes the person's record from one of two tables, drops the row from the adapter and
 * announces the change through EventBus and a broadcast.
 */
package com.calsavik.calendartime

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.app.modelintegral.data.bean.UserInfoBean
import com.bumptech.glide.Glide
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.receiver.UpdateDataReceiver
import com.calsavik.calendartime.ui.schedule.adapter.ScheduleAssistMemberAdapter
import com.calsavik.calendartime.ui.schedule.dao.ScheduleTagTypeDao
import com.calsavik.calendartime.ui.schedule.dao.SchedulePersonnelDao
import com.calsavik.calendartime.ui.schedule.dao.TagAssociatedPersonnelDao
import com.calsavik.calendartime.ui.schedule.model.SchedulePersonnelModel
import com.calsavik.calendartime.ui.schedule.model.SharePersonInfo
import com.calsavik.calendartime.ui.schedule.model.TagAssociatedPersonnelModel
import com.calsavik.calendartime.utils.DialogUtils
import com.calsavik.calendartime.widget.SlidingItemMenuLayout
import org.greenrobot.eventbus.EventBus

class ScheduleAssistMemberHolder(val inflater: LayoutInflater, val parent: ViewGroup, private val adapter: ScheduleAssistMemberAdapter) : BaseViewHolder3<SharePersonInfo>(inflater, parent, adapter) {

    lateinit var ivTag: ImageView
    lateinit var tvTitle: TextView
    lateinit var userNick: TextView
    lateinit var userRole: TextView
    lateinit var mBottomDivider: View
    lateinit var mRootView: View
    lateinit var mDelCooperationFriend: LinearLayout
    lateinit var slidingMenu: SlidingItemMenuLayout
    var isBound = true
    /**
     * Holds the model from the latest bind. The background lookup compares against it, so a result
     * that arrives after this holder was rebound to another person is ignored.
     */
    private var boundModel: SharePersonInfo? = null

    /**
     * The creator row records whether the current user is the creator, and member rows work this
     * out from the first row of the list to show the remove button.
     */
    override fun bind(model: SharePersonInfo, position: Int) {
        boundModel = model
        // The placeholder avatar shows until the photo has loaded, and it stays if the photo
        // cannot be loaded.
        Glide.with(adapter.context).load(model.photoUrl).placeholder(R.mipmap.icon_mine_head).into(ivTag)

        userNick.text = if (model.nickName.isNullOrEmpty()) ZjzyApplication.app.getString(R.string.text_time_user) else model.nickName
        // This is reset before the async lookup so that a recycled row does not keep the divider
        // of the person it showed before.
        mBottomDivider.visibility = View.GONE
        // Load the current user off the main thread, then update the role views on the main thread
        ThreadUtils.runInBackground {
            val user: UserInfoBean? = UserManager.apiService.loadUserInfo()
            ThreadUtils.runOnUiThread {
                // If no user is loaded, nothing below runs, and the role label and remove button
                // keep whatever state the row already had.
                if (boundModel === model) user?.apply {
                    // An empty or null role is treated the same as either creator role.
                    if (model.role.isNullOrEmpty() || model.role == ScheduleTagTypeDao.TagRole.ROOT_CREATE.value || model.role == ScheduleTagTypeDao.TagRole.CREATE.value) {
                        // Only row 0 can mark the current user as creator. For example, a creator
                        // row at position 0 with userID "u1" gives true when the current user is
                        // "u1" and false for any other user.
                        adapter.setCurrentUserCreator(position == 0 && id == model.userID)
                        userRole.visibility = View.VISIBLE
                        userRole.text = ZjzyApplication.app.getString(R.string.created_by)
                        mDelCooperationFriend.visibility = View.GONE
                        // The divider shows only when the list has more than this one row, so a
                        // creator with no members gets none.
                        if (listener is ScheduleAssistMemberAdapter && (listener as ScheduleAssistMemberAdapter).itemCount > 1) {
                            mBottomDivider.visibility = View.VISIBLE
                        } else {

                            mBottomDivider.visibility = View.GONE
                        }
                    } else {
                        userRole.visibility = View.GONE
                        val first = adapter.dataList.firstOrNull()
                        // The remove button appears only when the first row is a creator row that
                        // belongs to the current user, so only the creator sees it on members'
                        // rows.
                        if (first != null && first.userID == id && (first.role.isNullOrEmpty() || first.role == ScheduleTagTypeDao.TagRole.ROOT_CREATE.value || first.role == ScheduleTagTypeDao.TagRole.CREATE.value)) {
                            mDelCooperationFriend.visibility = View.VISIBLE
                        } else {
                            mDelCooperationFriend.visibility = View.GONE
                        }
                    }
                }
            }
        }
        mDelCooperationFriend.setOnClickListener {
            DialogUtils.showConfirmDialog(adapter.context, ZjzyApplication.app.getString(R.string.text_submit_remove_friend_from_schedule), object : DialogUtils.ConfirmCallback {
                override fun onConfirm() {
                    // A person linked through a tag (classAddTime set) is marked deleted in the
                    // tag table. Otherwise the schedule-personnel record is deleted by
                    // listingAddTime. If the needed time or userID is null, no record changes, but
                    // the row is still removed from the list.
                    if (!model.classAddTime.isNullOrEmpty()) {
                        model.classAddTime?.let { time ->
                            model.userID?.let { userId ->
                                DatabaseManager.getInstance().getDao(TagAssociatedPersonnelDao::class.java, TagAssociatedPersonnelModel::class.java).markPersonDeletedByTagAndUser(time, userId)
                            }
                        }
                    } else {
                        model.listingAddTime?.let { time ->
                            model.userID?.let { userId ->
                                DatabaseManager.getInstance().getDao(SchedulePersonnelDao::class.java, SchedulePersonnelModel::class.java).deleteByScheduleAndUser(time, userId)
                            }
                        }
                    }
                    // The removal is announced at the member's current index, not the position
                    // captured at bind time, which is stale once earlier rows were removed.
                    val index = adapter.dataList.indexOf(model)
                    adapter.removeMember(model)
                    if (index >= 0) adapter.notifyItemRemoved(index)
                    // remove drops the first element in dataList that is equal to the model.
                    adapter.dataList.remove(model)
                    // Other screens and listeners learn of the change only through this event and
                    // the update broadcast.
                    EventBus.getDefault().post(SyncSuccessEvent(false, "", "refresh"))
                    UpdateDataReceiver.sendUpdateBroadcast()
                    Analytics.onEvent("LabelDetailPage", "将好友移出日程")
                }

                override fun onCancel() {
                }
            })
        }
    }

    override fun createView(): View {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        mRootView = inflater.inflate(R.layout.item_schedule_assist_member, parent, false)
        ivTag = mRootView.findViewById<View>(R.id.iv_img) as ImageView
        userNick = mRootView.findViewById<View>(R.id.tv_content) as TextView
        userRole = mRootView.findViewById<View>(R.id.userRole) as TextView
        mBottomDivider = mRootView.findViewById<View>(R.id.bottom_divider) as View
        mDelCooperationFriend = mRootView.findViewById<View>(R.id.mDelCooperationFriend) as LinearLayout
        return mRootView
    }
}
