/*
 * Binds the tag's name, invite text, icon and gradient once in onCreate, then waits for one of two
 * taps. Close only dismisses. Invite finds the hosting Activity, reads the active friends on a
 * background thread, posts the invite sheet back to the UI thread, and dismisses this dialog at
 * once without waiting for the read.
 */
package com.calsavik.calendartime.widget

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialog
import com.calsavik.calendartime.DatabaseManager
import com.calsavik.calendartime.R
import com.calsavik.calendartime.TagLogoRepository
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.databinding.DialogStagInviteSharedBinding
import com.calsavik.calendartime.ui.friend.dao.FriendDao
import com.calsavik.calendartime.ui.friend.model.FriendModel
import com.calsavik.calendartime.ui.schedule.model.ScheduleTagTypeModel
import com.calsavik.calendartime.utils.CustomDialogUtils

/** Offers to invite friends to a just-created tag; "to invite" opens the tag's friend-invite sheet. */
class ScheduleTagInviteSharedDialog(
    private val model: ScheduleTagTypeModel,
    context: Context,
) : AppCompatDialog(context) {

    private lateinit var binding: DialogStagInviteSharedBinding
    private var source = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogStagInviteSharedBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A transparent window background lets the layout's own shape show; the dialog spans the
        // full width and takes its height from the content.
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        binding.tagName.text = model.className
        binding.inviteContent.text = context.getString(R.string.text_invite_msg1, model.className ?: "")
        (TagLogoRepository.classLogoIcons[model.classLogoNew] ?: TagLogoRepository.classLogoIcons[model.classLogo])
            ?.let { binding.tagIcon.setImageResource(it) }
        // The gradient is set even when the lookup above found no icon; that lookup tries
        // classLogoNew first and falls back to classLogo.
        binding.tagIcon.background = model.getGradientDrawable()
        binding.closeDialog.setOnClickListener { dismiss() }
        binding.toInvite.setOnClickListener {
            // The context may be a ContextWrapper. With no Activity behind it, the tap does
            // nothing and the dialog stays open.
            val activity = findActivity(context) ?: return@setOnClickListener
            // Friends are read off the main thread; the invite sheet opens back on it.
            ThreadUtils.runInBackground {
                val friends = DatabaseManager.getInstance().getDao(FriendDao::class.java, FriendModel::class.java).getActiveFriends()
                ThreadUtils.runOnUiThread { CustomDialogUtils.INSTANCE.showInviteFriendDialog(activity, friends, model) }
            }
            // This runs right after the read is scheduled, so the invite sheet appears after this
            // dialog is gone; the closure keeps the activity reference.
            dismiss()
        }
    }

    /** source: where the dialog was opened from (the caller's tracking name). */
    fun show(source: String) {
        this.source = source
        show()
    }

    /**
     * Follows baseContext links until it reaches an Activity, or returns null at the first context
     * that is not a wrapper.
     */
    private fun findActivity(cont: Context?): Activity? = when (cont) {
        is Activity -> cont
        is ContextWrapper -> findActivity(cont.baseContext)
        else -> null
    }
}
