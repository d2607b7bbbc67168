package com.calsavik.calendartime.ui.mine

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calsavik.calendartime.R
import com.calsavik.calendartime.StatusBarHelper
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.UserSessionHelper
import com.calsavik.calendartime.ViewUtils
import com.calsavik.calendartime.app.AppConstants
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.databinding.FragmentDeviceSyncBinding
import com.calsavik.calendartime.ui.base.BaseFragment
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.widget.InviteCommonDialog

class MoreDeviceSyncFragment : BaseFragment(),View.OnClickListener {

    private var _binding: FragmentDeviceSyncBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    var loggedIn = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentDeviceSyncBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not held while the fragment itself
        // lives on.
        _binding = null
    }

    override fun attachContainer(containerActivity: ContainerActivity) {
        super.attachContainer(containerActivity)
        setStatusBarColorResource(R.color.bg_color_light)
        StatusBarHelper.setStatusBar(containerActivity)
    }

    override fun applyTitleColor() {
        super.applyTitleColor()
        ViewUtils.setImageTint(binding.topBar.mBack, R.color.a2_font_main)
    }

    override fun onResume() {
        super.onResume()
        // The user lookup runs on a background task, so loggedIn may still be false right after
        // resume. It is only ever set to true here, never reset, so a logout while this fragment
        // lives leaves it true.
        ThreadUtils.runInBackground(Runnable {
            if (UserSessionHelper.getUserInfo() != null){
                loggedIn = true
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ThreadUtils.runInBackground(Runnable {
            if (UserSessionHelper.getUserInfo() != null){
                loggedIn = true
            }
        })
        // The title comes from the application context rather than the fragment, so it does not
        // need an attached activity.
        binding.topBar.mTitle.text = ZjzyApplication.application.getString(R.string.mine_device_sync)
        ViewUtils.setImageTint(binding.copyImg, R.color.a1_theme_main)
        binding.topBar.mBack.setOnClickListener(this)
        binding.copyLink.setOnClickListener(this)
        // Called after the views are bound, because applyThemeColors reads binding.
        applyTitleColor()
    }

    override fun onClick(v: View?) {
        if (v == binding.topBar.mBack){
            onBackPressed()
        }else if (v == binding.copyLink){
            // The cast is non-null, so a detached fragment, where context is null, throws here
            // instead of skipping the copy.
            val cm = context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // 将文本内容放到系统剪贴板里。
            cm.setPrimaryClip(ClipData.newPlainText("zjsg", AppConstants.baseUrl))
            val inviteDialog = InviteCommonDialog(requireActivity(), object : InviteCommonDialog.Callback {
                override fun onConfirm(dialog: Dialog) {
                    dialog.dismiss()
                }

            })
            inviteDialog.setDialogTexts(ZjzyApplication.application.getString(R.string.text_url_open_pc),
                ZjzyApplication.application.getString(R.string.text_url_copy),"",ZjzyApplication.application.getString(R.string.I_know))
            inviteDialog.setImageResId(R.mipmap.popup_icon_copy_url)
            // Only the confirm button is shown; its callback just dismisses the dialog.
            inviteDialog.showForType("", showCancel = false)

        }
    }

}
