/*
 * Shows one invite-flow dialog whose texts, icons and analytics depend on a type string. Callers
 * store texts and images through the setters, then call showForType. That method records the type
 * and shows the dialog, so onCreate inflates the binding, and only then writes the stored values
 * into the views and logs the event for that type. The confirm button hands the dialog to the
 * caller's Callback. The close button clears any saved invite code and the clipboard, logs, and
 * dismisses. The type set by showForType is the shared state the click handlers later read to
 * choose their events.
 */
package com.calsavik.calendartime.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.bumptech.glide.Glide
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.ClipboardHelper
import com.calsavik.calendartime.InviteUtil
import com.calsavik.calendartime.R
import com.calsavik.calendartime.TagLogoRepository
import com.calsavik.calendartime.databinding.DialogInviteCommonBinding
import com.calsavik.calendartime.widget.material.CommonDialog

class InviteCommonDialog(var mContext: Context, var cbk: Callback) : CommonDialog(mContext) {

    /**
     * Public read-only getters expose the private type strings, so a caller passes for example
     * typeTagJoin, which returns "tagJoin", to showForType.
     */
    companion object {

        val typeFriendInvite: String
            get() {
                return TYPE_FRIEND_INVITE
            }

        val typeFriendJoin: String
            get() {
                return TYPE_FRIEND_JOIN
            }

        val typeFriendInviteSuccess: String
            get() {
                //邀请成功
                return TYPE_FRIEND_INVITE_SUCCESS
            }

        val typeFriendJoinSuccess: String
            get() {
                //加入成功
                return TYPE_FRIEND_JOIN_SUCCESS
            }

        val typeTagInvite: String
            get() {
                return TYPE_TAG_INVITE
            }

        val typeTagJoin: String
            get() {
                return TYPE_TAG_JOIN
            }

        val typeTagInviteSuccess: String
            get() {
                return TYPE_TAG_INVITE_SUCCESS
            }

        val typeTagJoinSuccess: String
            get() {
                return TYPE_TAG_JOIN_SUCCESS
            }

        /**
         * These values are only compared by equality with type, and their spelling and case vary,
         * so callers should pass the getter value rather than retype the string.
         */
        private val TYPE_FRIEND_INVITE = "friendInvite"  //好友邀请界面
        private val TYPE_FRIEND_JOIN = "friendJoin"  //好友加入界面
        private val TYPE_FRIEND_INVITE_SUCCESS = "friendInviteSuc" //邀请成功界面
        private val TYPE_FRIEND_JOIN_SUCCESS = "friendJoin_suc"  //加入成功界面

        private val TYPE_TAG_INVITE = "tagInvite"       //跟随注册邀请页
        private val TYPE_TAG_JOIN = "tagJoin"          //跟随注册加入页
        private val TYPE_TAG_INVITE_SUCCESS = "Tag_invite_suc"  //跟随邀请成功界面
        private val TYPE_TAG_JOIN_SUCCESS = "Tag_join_Suc"  //跟随加入成功界面
    }

    /**
     * Assigned in onCreate, which runs on the first show(); reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: DialogInviteCommonBinding

    private var title: String = ""

    private var content: String = ""

    private var buttonText: String = ""

    private var imageUrl: String = ""

    private var secondImageUrl: String = ""

    /**
     * Empty until showForType sets it; both click handlers compare it with the join types to
     * choose their analytics events.
     */
    private var type: String = ""

    /**
     * Zero means no resource was set; showForType loads a resource only when the value is nonzero.
     */
    private var imageResId: Int = 0
    private var secondImageResId: Int = 0


    /**
     * When empty, showForType hides the tip view.
     */
    private var tip: String = ""

    /**
     * The window is made transparent and sized to its content so the layout's own background and
     * size show, and outside touches do not cancel it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogInviteCommonBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        window?.setLayout(
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        window?.setWindowAnimations(R.style.AlarmEventAnim)

        binding.buttonText.setOnClickListener { onConfirmClick(it) }
        binding.closeDialog.setOnClickListener { onCloseClick(it) }
        setCanceledOnTouchOutside(false)
    }

    /**
     * The callback runs before logging, and the dialog is not dismissed here; the callback
     * receives this dialog so it can act on it. Only the friend-join and tag-join types log an
     * event.
     */
    private fun onConfirmClick(view: View) {
        cbk.onConfirm(this)
        if (type == TYPE_FRIEND_JOIN) {
            Analytics.onEvent(
                "FriendsAcceptInviteAskPopup"
                ,eventLabel = "接受邀请"
            )
        } else if (type == TYPE_TAG_JOIN) {
            Analytics.onEvent(
                "JoinLabelAskPopup"
                ,eventLabel = "加入共享日历"
            )
        }
    }

    private fun onCloseClick(view: View) {
        // 关闭时清除已保存的邀请码和剪贴板
        if (InviteUtil.INSTANCE.getInviteCode().length > 0) {
            InviteUtil.INSTANCE.setInviteCode("")
            ClipboardHelper.clearClipboard()
        }

        // As on confirm, only the two join types log, here with the close label, before the dialog
        // is dismissed.
        if (type == TYPE_FRIEND_JOIN) {
            Analytics.onEvent(
                "FriendsAcceptInviteAskPopup"
                ,eventLabel = "关闭"
            )
        } else if (type == TYPE_TAG_JOIN) {
            Analytics.onEvent(
                "JoinLabelAskPopup"
                ,eventLabel = "关闭"
            )
        }



        dismiss()
    }

    /**
     * Implemented by the caller; onConfirm receives the dialog itself because confirming does not
     * close it.
     */
    interface Callback {


        fun onConfirm(dialog: Dialog)
    }

    /**
     * The setters only store values; they take effect when showForType next runs.
     */
    fun setImageResId(url: Int) {
        imageResId = url
    }

    fun setImageUrl(url: String) {
        imageUrl = url
    }

    fun setSecondImageResId(url: Int) {
        secondImageResId = url
    }

    fun setSecondImageUrl(url: String) {
        secondImageUrl = url
    }

    /**
     * Arguments come in the order title, tip, content, button; an empty tip or content hides its
     * view in showForType.
     */
    fun setDialogTexts(
        title: String,
        tip: String,
        content: String,
        btn: String
    ) {
        this.title = title
        this.content = content
        this.tip = tip
        this.buttonText = btn
    }


    fun showForType(
        type: String,
        isPhoto: Boolean = true,
        showCloseBtn: Boolean = true,
        canCancel: Boolean = true
    ) {
        this.type = type

        // show() must come first: on the first call it runs onCreate, which inflates the binding
        // used below.
        show()

        if (tip.isEmpty()) {
            binding.tipText.visibility = View.GONE
        }
        if (content.isEmpty()) {
            binding.contentText.visibility = View.GONE
        }
        if (title.isEmpty()) {
            binding.buttonText.visibility = View.GONE
        }
        // INVISIBLE rather than GONE keeps the close button's space in the layout.
        if (!showCloseBtn) {
            binding.closeDialog.visibility = View.INVISIBLE
        }
        binding.tipText.text = tip
        binding.buttonText.text = buttonText
        binding.contentText.text = content
        binding.titleText.text = title
        // A non-http imageUrl with isPhoto false is used as a key into the tag logo map on a fixed
        // background colour. An unknown key makes getValue throw, so the "ClassLogo_0" icon is
        // used instead.
        if (!imageUrl.startsWith("http") && !isPhoto) {
            var logoKey: Int
            try {
                logoKey = TagLogoRepository.classLogoIcons.getValue(this.imageUrl) as Int
            } catch (e: java.lang.Exception) {
                logoKey = TagLogoRepository.classLogoIcons.getValue("ClassLogo_0") as Int
            }
            binding.tagIcon.setImageResource(logoKey)
            binding.tagIcon.setBackgroundColor(Color.parseColor("#4275FF"))
        } else {
            Glide.with(mContext)
                .load(this.imageUrl)
                .placeholder(R.mipmap.icon_mine_head)
                .into(
                    binding.tagIcon
                )
        }
        // A nonzero resource id is loaded after the URL request, so it is the last image requested
        // for tagIcon.
        if (imageResId != 0) {
            Glide.with(mContext)
                .load(imageResId).into(binding.tagIcon)
        }
        if (secondImageUrl.isNotEmpty()) {
            binding.tagIcon1.visibility = View.VISIBLE
            binding.topLayout1.visibility = View.VISIBLE
            Glide.with(mContext)
                .load(this.secondImageUrl)
                .placeholder(R.mipmap.icon_mine_head)
                .into(
                    binding.tagIcon1
                )
        }

        // secondImageResId is loaded after secondImageUrl in the same way, and either one makes
        // topLayout1 and tagIcon1 visible.
        if (secondImageResId != 0) {
            binding.topLayout1.visibility = View.VISIBLE
            binding.tagIcon1.visibility = View.VISIBLE
            Glide.with(mContext)
                .load(this.secondImageResId)
                .into(binding.tagIcon1)
        }

        // The friend invite type and all success types log when shown; tag invite and the two join
        // types log nothing here.
        if (this.type == InviteCommonDialog.TYPE_FRIEND_JOIN_SUCCESS) {
            Analytics.onEvent(
                "FriendsAcceptInviteSuccessPopup"
                ,eventLabel = "关闭"
            )
        }
        if (this.type == InviteCommonDialog.TYPE_FRIEND_INVITE_SUCCESS) {
            Analytics.onEvent(
                "FriendsInviteSuccessPopup"
                ,eventLabel = "关闭"
            )
        }
        if (this.type == InviteCommonDialog.TYPE_FRIEND_INVITE) {
            Analytics.onEvent("FriendsInvitePopup")
        }

        if (this.type == InviteCommonDialog.TYPE_TAG_INVITE_SUCCESS) {
            Analytics.onEvent("LabelInviteSuccessPopup")
        }
        if (this.type == InviteCommonDialog.TYPE_TAG_JOIN_SUCCESS) {
            Analytics.onEvent("JoinLabelSuccessPopup")
        }
        // This runs last, after show(). Back-key cancel follows canCancel, while outside touches
        // stay disabled from onCreate.
        this.setCancelable(canCancel)
    }
}
