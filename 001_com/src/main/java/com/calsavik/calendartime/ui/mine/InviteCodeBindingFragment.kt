/*
 * Runs the screen where a user types or pastes an invite code and binds it. initViews puts two
 * text watchers on the same input: one enables the enter button once more than three characters
 * are present, and the other cuts pasted share text down to the bracketed code. A tap on enter
 * calls bindInviteCode, which shows a loading indicator, extracts the code again and hands it to
 * InviteUtil. Codes starting with "6" are sent as a join; all others are sent as an accept, and
 * the result that comes back picks the toast, schedule refresh or result display. mRootBinding is
 * set in onCreateView and is read by everything else, so initViews must run only after that, from
 * onViewCreated.
 */
package com.calsavik.calendartime.ui.mine



import com.calsavik.calendartime.utils.ActivityStateUtil
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.InviteUtil
import com.calsavik.calendartime.R
import com.calsavik.calendartime.SkinManager
import com.calsavik.calendartime.StatusBarHelper
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.ToastUtils
import com.calsavik.calendartime.UserCache
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.databinding.FragmentInvitecodeBindingBinding
import com.calsavik.calendartime.dipToPx
import com.calsavik.calendartime.onClick
import com.calsavik.calendartime.setTextSizePx
import com.calsavik.calendartime.setTintColor
import com.calsavik.calendartime.ui.base.BaseFragment
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.utils.LoadingHelper

/**
 * 绑定邀请码 页面
 */
class InviteCodeBindingFragment : BaseFragment() {

    private lateinit var mRootBinding: FragmentInvitecodeBindingBinding

    private fun initViews() {
        mRootBinding.inviteCodeContent.setTextSizePx(dipToPx(15f))
        mRootBinding.enter.setTextSizePx(dipToPx(24.5f))

        mRootBinding.back.setOnClickListener { onBackPressed() }
        mRootBinding.back.setTintColor(R.color.a2_font_main)

        // 打开输入框
        mRootBinding.inviteCodeContent.requestFocus()

        mRootBinding.enter.onClick {
            // Taps that LoadingHelper reports as too close together are dropped, so one code is
            // not submitted twice in a row.
            if (LoadingHelper.isFastClick()) {
                return@onClick
            }
            bindInviteCode()
        }

        mRootBinding.inviteCodeContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                val length = s.toString().length
                // Uses the raw length, so spaces count. For example, "abc" leaves the button
                // disabled at 0.3 alpha, and "abcd" enables it at full opacity.
                mRootBinding.enter.isEnabled = length > 3
                mRootBinding.enter.alpha = if (mRootBinding.enter.isEnabled) 1f else 0.3f
            }

        })

        // 解析邀请码
        mRootBinding.inviteCodeContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // When the text changes into something extractInviteCode shortens, the field is
            // replaced with the extracted code and the cursor moves to its end. setText calls this
            // listener again, but text without the marker comes back from extraction unchanged, so
            // the second pass stops.
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                text?.let {
                    val content = text.toString()
                    val newCode = extractInviteCode(content)
                    if (content != newCode) {
                        mRootBinding.inviteCodeContent.setText(newCode)
                        mRootBinding.inviteCodeContent.setSelection(newCode.length)
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    // 解析粘贴板中的邀请码
    private fun extractInviteCode(copyContent: String): String {
        try {
            // 判断格式
            if (copyContent.contains("zjtimecode")) {
                // Takes the text between the first "[" and the first "]", but only if the input
                // contains "zjtimecode" and "[" comes before "]". Otherwise the input is returned
                // as it is. For example, "zjtimecode [AB12CD]" gives "AB12CD", and "zjtimecode
                // ]x[" has start after end, so it is returned whole.
                val start = copyContent.indexOf("[")
                val end = copyContent.indexOf("]")
                if (start >= 0 && start < end) {

                    return copyContent.substring(start + 1, end)
                }
            }
        } catch (e: Exception) {

        }
        return copyContent
    }

    private fun bindInviteCode() {
        // This is the default failure text; the accept callback replaces it with the server's
        // errMsg when that is not empty.
        var tip = ZjzyApplication.getApp().resources.getString(R.string.text_bind_invitecode_invalid)
        LoadingHelper.showLoading(requireActivity())
        mRootBinding.inviteCodeContent.clearFocus()
        // For blank or whitespace-only input, the loading indicator is dismissed, the field is
        // cleared and the invalid-code toast is shown, and no InviteUtil call is made.
        if (mRootBinding.inviteCodeContent.text.trim().isEmpty()) {
            LoadingHelper.dismissLoading()
            mRootBinding.inviteCodeContent.setText("")
            ToastUtils.showAnchoredToast(
                tip, containerActivity!!.window.decorView,
                0
            )

            return
        }
        var inviteCode = extractInviteCode(mRootBinding.inviteCodeContent.text.toString())
        containerActivity?.let { activity ->

            if (inviteCode.isNotEmpty() && inviteCode.toCharArray()[0]
                    .toString() == "6"
            ) {
                InviteUtil.INSTANCE.joinInvite(activity, inviteCode)
            } else {
                InviteUtil.INSTANCE.acceptInvite(activity, inviteCode, false) { invitePerson ->
                    ThreadUtils.runOnUiThread {
                        if (!ActivityStateUtil.isActivityAlive(containerActivity)) {
                            return@runOnUiThread
                        }
                        LoadingHelper.dismissLoading()
                        // An inviteType of "-1" is treated as failure: the toast shows errMsg when
                        // present, or the default invalid-code text.
                        if (invitePerson.inviteType == "-1") {
                            if (!invitePerson.errMsg.isNullOrEmpty()) {
                                tip = invitePerson.errMsg!!
                            }
                            ToastUtils.showAnchoredToast(
                                tip,
                                containerActivity!!.window.decorView,
                                0
                            )
                            return@runOnUiThread
                        }
                        if (invitePerson.inviteType == "0") {
                            // For type "0", schedules are reset and pulled off the main thread,
                            // and only after that do the two success analytics events fire on the
                            // UI thread.
                            ThreadUtils.runInBackground {
                                UserCache.resetAndPullSchedules("")
                                ThreadUtils.runOnUiThread {
                                    val title = if (invitePerson.inviteType == "0") {
                                        "好友列表"
                                    } else {
                                        invitePerson.inviteType.toString()
                                    }
                                    Analytics.onEvent(
                                        "Invite_friends_Success",
                                        "邀请好友成功"
                                    )
                                    Analytics.onEvent(
                                        "InvSucceed",
                                        title
                                    )
                                }
                            }
                        } else if (invitePerson.inviteType == "3" || invitePerson.inviteType == "4" || invitePerson.inviteType == "5") {
                            InviteUtil.INSTANCE.showInviteResult(containerActivity!!, invitePerson)
                        }
                    }

                }
            }

        }

    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mRootBinding = FragmentInvitecodeBindingBinding.inflate(inflater, container, false)
        return mRootBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    override fun onBackPressed() {
        // Takes focus off the input before the base back handling runs.
        mRootBinding.inviteCodeContent.clearFocus()
        super.onBackPressed()
    }

    override fun attachContainer(containerActivity: ContainerActivity) {
        super.attachContainer(containerActivity)
        // The status bar uses light mode for every skin except "christmas.skin".
        val isLighuMode = SkinManager.getInstance().skinName != "christmas.skin"
        containerActivity?.setStatusBarColorResource(R.color.bg_color_light, isLighuMode)
        StatusBarHelper.applyTo(containerActivity)
    }
}
