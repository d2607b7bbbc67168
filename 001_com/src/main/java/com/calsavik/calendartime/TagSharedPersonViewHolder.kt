/*
 * Shows one person a tag is shared with as a list row, and lets the user remove that person.
 * createView inflates the row and caches its child views, so it must run before bind, which uses
 * those lateinit fields. bind fills in the avatar and nickname at once. It then loads the
 * signed-in user off the UI thread and, back on the UI thread, sets the role label, the remove
 * button and the divider. The remove button opens a confirm dialog; on confirm it marks the person
 * deleted in the database in the background, then drops the row from the adapter and posts refresh
 * notifications.
 */
package com.calsavik.calendartime

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.receiver.UpdateDataReceiver
import com.calsavik.calendartime.ui.schedule.adapter.TagSharedPersonAdapter
import com.calsavik.calendartime.ui.schedule.dao.ScheduleTagTypeDao
import com.calsavik.calendartime.ui.schedule.dao.TagAssociatedPersonnelDao
import com.calsavik.calendartime.ui.schedule.model.TagAssociatedPersonnelModel
import com.calsavik.calendartime.utils.DialogUtils
import com.calsavik.calendartime.widget.SlidingItemMenuLayout
import org.greenrobot.eventbus.EventBus

class TagSharedPersonViewHolder(
    val inflater: LayoutInflater,
    val parent: ViewGroup,
    private val adapter: com.calsavik.calendartime.ui.schedule.adapter.TagSharedPersonAdapter
) : BaseViewHolder3<TagAssociatedPersonnelModel>(inflater, parent, adapter) {
    private lateinit var mRootView: View
    private lateinit var ivTag: ImageView
    private lateinit var tagText: TextView
    private lateinit var slidingMenu: SlidingItemMenuLayout
    private lateinit var userNick: TextView
    private lateinit var userRole: TextView
    private lateinit var mDelCooperationFriend: LinearLayout
    private lateinit var mBottomDivider: View
    /**
     * Model from the latest bind; async callbacks compare it by identity to drop results meant for
     * a model this recycled holder no longer shows.
     */
    private var mBoundModel: TagAssociatedPersonnelModel? = null
    override fun createView(): View {
        mRootView = inflater.inflate(R.layout.item_schedule_tag_shared_person, parent, false)
        ivTag = mRootView.findViewById(R.id.iv_img)
        userNick = mRootView.findViewById(R.id.tv_content)
        userRole = mRootView.findViewById(R.id.userRole)
        mBottomDivider = mRootView.findViewById(R.id.bottom_divider)
        mDelCooperationFriend = mRootView.findViewById(R.id.mDelCooperationFriend)
        return mRootView
    }

    override fun bind(model: TagAssociatedPersonnelModel, position: Int) {
        mBoundModel = model
        Glide.with(adapter.context).load(model.photoUrl).placeholder(R.mipmap.icon_mine_head)
            .into(ivTag)
        // A null or empty nickname falls back to a generic user string from app resources.
        userNick.text = if (model.nickName.isNullOrEmpty()) ZjzyApplication.getInstance()
            .getString(R.string.text_time_user) else model.nickName
        // Hidden by default on every bind; only the creator branch below may show it again.
        mBottomDivider.visibility = View.GONE
        // The user lookup runs on a background thread and its result is applied on the UI thread,
        // since views may only be changed there.
        ThreadUtils.runInBackground(Runnable {
            val userInfoBean = UserManager.apiService.loadUserInfo()
            ThreadUtils.runOnUiThread(Runnable {
                // If the holder was rebound while loading, mBoundModel is a different object and
                // this stale result is skipped.
                if (userInfoBean != null && mBoundModel === model) {
                    // 有角色且不是创建者：隐藏角色标签，按权限显示移除按钮
                    if (!model.role.isNullOrEmpty() && model.role != ScheduleTagTypeDao.TagRole.ROOT_CREATE.value) {
                        userRole.visibility = View.GONE
                        if (adapter.canDelete()) {
                            mDelCooperationFriend.visibility = View.VISIBLE
                        } else {
                            mDelCooperationFriend.visibility = View.GONE
                        }
                    } else {
                        // Owner mode is true only for the first row when its userID matches the
                        // signed-in user: row 0 with the user's own ID gives true, while a creator
                        // row at position 2 gives false.
                        adapter.isOwnerMode = position == 0 && userInfoBean.getID() == model.userID
                        userRole.visibility = View.VISIBLE
                        userRole.text =
                            ZjzyApplication.getInstance().getString(R.string.created_by)
                        mDelCooperationFriend.visibility = View.GONE
                        // The divider under the creator row shows only when the adapter holds more
                        // than one item, so a lone creator row has no divider.
                        if (listener is TagSharedPersonAdapter && (listener as TagSharedPersonAdapter).itemCount > 1) {
                            mBottomDivider.visibility = View.VISIBLE
                        } else {
                            mBottomDivider.visibility = View.GONE
                        }
                    }
                }
            })
        })
        // The listener is replaced on each bind and captures this bind's model, so a click always
        // acts on the person currently shown.
        mDelCooperationFriend.setOnClickListener {
            DialogUtils.showConfirmDialog(
                adapter.context,
                ZjzyApplication.getInstance()
                    .getString(R.string.move_a_friend_out_of_the_project),
                object : DialogUtils.ConfirmCallback {
                    override fun onConfirm() {
                        // Without a network the action stops here with a toast anchored to this
                        // row, and nothing is changed locally.
                        if (!NetworkUtils.isNetworkAvailable()) {
                            AlertToast.showAnchoredToast(
                                ZjzyApplication.getInstance()
                                    .getString(R.string.text_network_error_try_again),
                                mRootView, 1
                            )
                            return
                        }
                        //  使用后台线程处理数据库操作
                        ThreadUtils.runInBackground(Runnable {
                            // The tag's addTime and the person's userID together pick the database
                            // rows; if either is null the database step is skipped, but the list
                            // is still updated below.
                            val tag = adapter.model.addTime
                            val userID = model.userID
                            if (tag != null && userID != null) {
                                val db = DatabaseManager.getInstance().getDao(
                                    TagAssociatedPersonnelDao::class.java, TagAssociatedPersonnelModel::class.java
                                )
                                db.markPersonDeletedByTagAndUser(tag, userID)
                            }
                            //  数据库操作完成后，在主线程更新UI
                            ThreadUtils.runOnUiThread(Runnable {
                                // The index is looked up again at confirm time because rows may
                                // have shifted since bind; a model that is already gone gives -1
                                // and nothing is removed.
                                val index = adapter.personnel.indexOf(model)
                                if (index >= 0) {
                                    adapter.personnel.remove(model)
                                    adapter.notifyItemRemoved(index)
                                }
                                // After removal, a pull-complete event, a RefreshMessage with
                                // action "refresh" and an update broadcast tell other listeners to
                                // reload their data.
                                EventBus.getDefault().post(PullCompleteEvent(false, "", "refresh", false))
                                val mt = RefreshMessage()
                                mt.action = "refresh"
                                EventBus.getDefault().post(mt)
                                UpdateDataReceiver.Companion.sendUpdateBroadcast()
                                Analytics.onEvent(
                                    "LabelDetailPage",
                                    "\u5c06\u597d\u53cb\u79fb\u51fa\u5206\u7c7b"
                                )
                            })
                        })
                    }

                    override fun onCancel() {}
                })
        }
    }
}
