/*
 * Shows the user's friend list and lets them send a friend invitation. After the view is created,
 * a background task reads the friends and default tags from the local database and loads the
 * current user's info, then hands them to the adapter on the UI thread. If there are no friends,
 * it shows an empty-state layout instead. Tapping the invite action opens a dialog whose confirm
 * button shows a loading indicator, fetches an invite link and the user info in the background,
 * then returns to the UI thread to open a share dialog or show an error toast.
 */
package com.calsavik.calendartime.ui.friend

import android.app.Dialog
import com.calsavik.calendartime.DeviceUtils
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.modelintegral.data.bean.UserInfoBean
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.AlertToast
import com.calsavik.calendartime.Internationalization
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ShareInviteHelper
import com.calsavik.calendartime.StatusBarHelper
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.UserManager
import com.calsavik.calendartime.DatabaseManager
import com.calsavik.calendartime.setTintColor
import com.calsavik.calendartime.getDeviceId
import com.calsavik.calendartime.app.AppConstants
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.databinding.FragmentFriendBinding
import com.calsavik.calendartime.ui.base.BaseFragment
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.ui.friend.adapter.FriendListAdapter
import com.calsavik.calendartime.ui.friend.dao.FriendDao
import com.calsavik.calendartime.ui.friend.model.FriendModel
import com.calsavik.calendartime.ui.schedule.dao.TagAssociatedPersonnelDao
import com.calsavik.calendartime.ui.schedule.model.TagAssociatedPersonnelModel
import com.calsavik.calendartime.utils.ActivityStateUtil
import com.calsavik.calendartime.utils.LoadingHelper
import com.calsavik.calendartime.widget.InviteCommonDialog
import org.json.JSONObject

/**
 * 好友列表
 */
class FriendFragment : BaseFragment() {

    /**
     * Assigned in onCreateView and read by every other method that touches the views, so none of
     * them may run before the view is inflated.
     */
    private lateinit var binding: FragmentFriendBinding
    /**
     * Created in initViews and null until then, which is why the list updates reach it through
     * safe calls.
     */
    private var adapter: FriendListAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment machinery adds the returned root to the
        // container itself.
        binding = FragmentFriendBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        applyTitleColor()
    }

    private fun initViews() {
        binding.topBar.mRightGuide.visibility = View.VISIBLE
        binding.topBar.mRightGuide.text = ZjzyApplication.appContext.getString(R.string.text_invite_friend)
        binding.topBar.mTitle.text = ZjzyApplication.appContext.getString(R.string.text_friend_manger)
        // When the adapter calls onListEmpty, the empty-state layout is revealed; only a later
        // non-empty load in loadFriendList hides it again.
        adapter = FriendListAdapter(requireContext(), object : FriendListAdapter.ActionCallback {
            override fun onListEmpty() {
                binding?.noFriendLayout?.visibility = View.VISIBLE
            }
        })
        binding.friendView.adapter = adapter
        binding.friendView.layoutManager = LinearLayoutManager(requireContext())

        binding.topBar.mBack.setOnClickListener{ onBackClick(it) }
        binding.topBar.mRightGuide.setOnClickListener(fun(it:View){ onInviteClick(it) })
        // Keeps the database and network reads of loadFriendList off the main thread; that method
        // posts its result back to the UI thread itself.
        ThreadUtils.runInBackground { loadFriendList() }
    }

    override fun applyTitleColor() {
        super.applyTitleColor()
        // Runs after the base class has applied its title colors, so this tint on the back icon is
        // the one that stays.
        binding.topBar.mBack.setTintColor(R.color.a2_font_main)
    }

    private fun onBackClick(v: View) {
        finishPage()
    }

    private fun onInviteClick(v: View) {
        // The confirm callback only starts the share flow; the dialog is passed along so the
        // background work can dismiss it once the request finishes.
        val callback: InviteCommonDialog.Callback = object : InviteCommonDialog.Callback {
            override fun onConfirm(dialog: Dialog) {
                shareToWechat(dialog)
                Analytics.onEvent("StartInvWechat", "好友列表页")
            }
        }
        val dialog = InviteCommonDialog(requireActivity(), callback)
        val title = ZjzyApplication.appContext.getString(R.string.text_invite_friend)
        val subTitle = ""
        val desc = ZjzyApplication.appContext.getString(R.string.text_receive_friend_request)
        val btnText = ZjzyApplication.appContext.getString(R.string.text_seed_invitations)
        dialog.setDialogTexts(title, subTitle, desc, btnText)
        dialog.setImageResId(R.mipmap.popup_icon_friends)
        dialog.showForType(InviteCommonDialog.typeFriendInvite)
        Analytics.onEvent("FriendsListPageOper","邀请好友")
    }

    /**
     * Runs on a background thread: both DAOs come from the shared DatabaseManager,
     * getActiveFriends supplies the rows, getDefaultList the tags, and loadUserInfo the user id
     * for the adapter.
     */
    private fun loadFriendList() {
        val dao = DatabaseManager.getInstance().getDao(
            FriendDao::class.java,
            FriendModel::class.java
        )
        val friends = dao.getActiveFriends()
        val tagDao = DatabaseManager.getInstance().getDao(
            TagAssociatedPersonnelDao::class.java,
            TagAssociatedPersonnelModel::class.java
        )
        val tags = tagDao.getDefaultList()
        val apiService = UserManager.apiService
        // loadUserInfo() may return null, as the null check in fetchInviteLink shows. In that case
        // the tags and user id are not passed to the adapter, but the list is still shown.
        val userInfoBean = apiService.loadUserInfo()
        val userId = userInfoBean?.ID

        ThreadUtils.runOnUiThread {
            // With an empty result the adapter is left untouched and keeps whatever it held; with
            // friends, the empty layout is hidden, tags and user id are handed over first and then
            // the friend list is replaced.
            if (friends.isEmpty()) {
                binding.noFriendLayout.visibility = View.VISIBLE
            } else {
                binding.noFriendLayout.visibility = View.GONE
                if (userId != null) {
                    adapter?.updateTagsAndUserId(tags, userId)
                }
                adapter?.replaceFriends(friends)
            }
        }

    }

    private fun shareToWechat(dialog: Dialog) {
        // Sharing goes through requestInviteLink, which shows the loading indicator before any
        // network work starts.
        requestInviteLink(dialog)
    }

    override fun attachContainer(containerActivity: ContainerActivity) {
        super.attachContainer(containerActivity)
        // The color is set first so that StatusBarHelper applies it when it styles the container
        // activity's status bar.
        setStatusBarColor(R.color.bg_color_light)
        StatusBarHelper.applyStatusBar(containerActivity)
    }

    private fun requestInviteLink(dialog: Dialog) {
        // Shown on the calling thread; each exit of fetchInviteLink and showInviteResult dismisses
        // it again.
        LoadingHelper.showLoading(requireActivity())
        ThreadUtils.runInBackground {
            fetchInviteLink(dialog)
        }
    }

    /**
     * Runs on a background thread; the link request sends channel, package, flavor and device id,
     * with an empty string, 0L and 0 as the last three arguments.
     */
    private fun fetchInviteLink(dialog: Dialog) {
        val apiService = UserManager.apiService
        val inviteLink = apiService.getInviteLink(
            AppConstants.getChannelName(),
            AppConstants.getPackageName(),
            AppConstants.getBuildFlavor(),
            DeviceUtils.getDeviceId(requireActivity()),
            "",
            0L,
            0
        )
        // 获取用户名信息
        val userInfo = UserManager.apiService.loadUserInfo()
        // Without user info there is no nickname for the share text, so the flow stops here: the
        // fetched link is discarded and the loading indicator and dialog are dismissed from this
        // background thread.
        if (userInfo == null) {
            LoadingHelper.dismissLoading()
            dialog.dismiss()
            return
        }
        ThreadUtils.runOnUiThread {
            showInviteResult(inviteLink, userInfo, dialog)
        }
    }

    private fun showInviteResult(
        inviteLink: Pair<Boolean, String>,
        userInfo: UserInfoBean,
        dialog: Dialog
    ) {
        // This runs after the network round trip, so the user may have left the screen. When the
        // fragment is no longer alive, the loading indicator is hidden and the invite dialog is
        // dismissed without showing a result.
        if (!ActivityStateUtil.isFragmentAlive(this)) {
            dialog.dismiss()
            LoadingHelper.dismissLoading()
            return
        }
        // Success needs both a true flag and a non-empty body; for example (true, "") or (false,
        // any text) both fall through to the retry toast in the else branch.
        if (inviteLink.first && inviteLink.second.isNotEmpty()) {
            val linkUrl: String
            // 有link_url时
            val jsonObject = JSONObject(inviteLink.second)
            // optString yields an empty string rather than throwing when the parsed object has no
            // LinkUrl key.
            linkUrl = jsonObject.optString("LinkUrl")
            val nickName = userInfo.curNickName
            val title = ZjzyApplication.appContext.getString(R.string.text_invite_friend_with_name, nickName)
            val desc = ZjzyApplication.appContext.getString(R.string.text_receive_friend_request_management_schedule)
            // Any exception while building the share text or obtaining and showing the share
            // implementation ends in the same retry toast as a failed request.
            try {
                val longContent = ZjzyApplication.appContext.getString(
                    R.string.text_share_lint_friend_longcontent, nickName,
                    linkUrl
                )
                val instanceShare =
                    Internationalization.getImplementation(ShareInviteHelper::class.java, false)
                instanceShare.showShareStyleDialog(requireActivity(), title, desc, linkUrl, longContent)
            } catch (e: Exception) {
                val longContent = ZjzyApplication.appContext.getString(R.string.text_toast_has_problem_retry_later)

                AlertToast.showAnchoredToast(
                    longContent,
                    requireActivity().window.decorView,
                    Toast.LENGTH_LONG
                )
            }
        } else {
            // link_url为空时,提示文案
            val longContent = ZjzyApplication.appContext.getString(R.string.text_toast_has_problem_retry_later)

            AlertToast.showAnchoredToast(
                longContent,
                requireActivity().window.decorView,
                Toast.LENGTH_LONG
            )
        }
        // Reached from both branches, so the invite dialog and loading indicator close whether the
        // share dialog opened or a toast was shown.
        dialog.dismiss()
        LoadingHelper.dismissLoading()
    }
}
