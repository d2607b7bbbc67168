/*
 * Shows a bottom-anchored, full-width dialog about WeChat plan reminders, with two tab pages, copy
 * buttons and a video guide entry. onCreate sizes the window, inflates the binding and routes the
 * clickable views to this class's onClick, and every onStart reloads user data off the main
 * thread. When a session user exists, that reload hides the tabs, shows the second page and fills
 * in an identification code, which is the Base64 form of the ID from loadUserInfo. The code is
 * kept in identificationCode so the copy button can later put it on the clipboard.
 */
package com.calsavik.calendartime.ui.mine

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import com.google.android.gms.common.util.Base64Utils
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.UserManager
import com.calsavik.calendartime.UserSessionHelper
import com.calsavik.calendartime.databinding.FragmentWxRemindBinding
import com.calsavik.calendartime.showToast
import com.calsavik.calendartime.ui.base.ContainerActivity

//计划提醒微信弹窗
class WxRemindDialog(act: Context) : AppCompatDialog(act, R.style.Dialog_FullScreen), View.OnClickListener {

    var hostContext: Context = act
    private lateinit var binding: FragmentWxRemindBinding
    private var TAG = this::class.java.simpleName

    /**
     * Stays empty until loadUserInfo finds a non-empty ID, so a copy made before then copies an
     * empty string.
     */
    private var identificationCode = ""

    private fun loadUserInfo() {
        // The session lookup and the apiService call run off the main thread, and all view changes
        // are posted back to the UI thread.
        ThreadUtils.runInBackground {
            val userInfo = UserSessionHelper.getUserInfo()
            var userInfoStr = ""
            val bean = UserManager.apiService.loadUserInfo()
            // A null result or a null ID leaves the string empty, which later hides the
            // identification row.
            userInfoStr = bean?.getID() ?: ""
            // Without a session user, nothing is changed and the dialog keeps its tabbed layout.
            if (userInfo != null) {
                ThreadUtils.runOnUiThread {
                    binding.tabLayout.visibility = View.GONE
                    binding.firstLayout.visibility = View.GONE
                    binding.secondLayout.visibility = View.VISIBLE
                    binding.wxBandStateText.setTextColor(context.resources.getColor(R.color.white))
                    binding.wxBandStateText.background =
                        context.resources.getDrawable(R.drawable.bg_wx_remind_btn_sel)
                    binding.wxBandStateText.text = binding.wxBandStateText.context.getString(R.string.text_bind_wx)
                    if (userInfoStr.isNotEmpty()) {
                        // The UTF-8 bytes of the ID are Base64-encoded and trimmed, so the code
                        // that is shown and copied is that encoding rather than the raw ID.
                        identificationCode = Base64Utils.encode(userInfoStr.toByteArray(Charsets.UTF_8)).trim()
                        binding.userIdText.text = binding.userIdText.context.getString(R.string.text_my_identification_code, identificationCode)
                    } else
                        binding.userIdLayout.visibility = View.GONE
                }
            }
        }
    }

    fun copyToClipboard(str: String) {
        val clipboardManager: ClipboardManager =
            context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Replaces the current primary clip with the text as plain text.
        val clipData = ClipData.newPlainText("zjsg", str)
        clipboardManager.setPrimaryClip(clipData)
    }

    fun bindListeners() {
        binding.scrollView.setBackgroundColor(
            ColorUtils.getColor(
                context,
                R.color.b26
            )
        )
        binding.closeDialogButton.setOnClickListener(this)
        binding.type1Text.setOnClickListener(this)
        binding.type2Text.setOnClickListener(this)
        binding.copyUserIdText.setOnClickListener(this)
        binding.copyWxNumText.setOnClickListener(this)
        binding.copyWxNum1Text.setOnClickListener(this)
        binding.videoContentImage.setOnClickListener(this)
    }

    fun selectTab(v: TextView) {
        // Both tabs are first reset to white text, no background and weight 1; the chosen tab then
        // gets the main font colour and weight 1.2, which makes it wider than the other.
        binding.type1Text.apply {
            background = null
            setTextColor(context.resources.getColor(R.color.white))
            (layoutParams as LinearLayout.LayoutParams).weight = 1f
        }
        binding.type2Text.apply {
            background = null
            setTextColor(context.resources.getColor(R.color.white))
            (layoutParams as LinearLayout.LayoutParams).weight = 1f
        }
        v.apply {
            setTextColor(context.resources.getColor(R.color.a2_font_main))
            (layoutParams as LinearLayout.LayoutParams).weight = 1.2f
        }
        binding.secondLayout.visibility = View.GONE
        binding.firstLayout.visibility = View.GONE
        // type1Text shows the first page with the left selection drawable, and the other tab shows
        // the second page with the right one.
        if (v == binding.type1Text) {
            binding.type1Text.background = context.resources.getDrawable(R.mipmap.wechat_cut_sele_left)
            binding.firstLayout.visibility = View.VISIBLE
        } else {
            binding.type2Text.background = context.resources.getDrawable(R.mipmap.wechat_cut_sele_right)
            binding.secondLayout.visibility = View.VISIBLE
        }
    }

    override fun onClick(v: View?) {
        // Views are matched by equality against the binding, so one listener serves all seven
        // registered views.
        when (v) {
            binding.closeDialogButton -> {
                dismiss()
            }
            binding.type1Text, binding.type2Text -> {
                selectTab(v as TextView)
            }
            binding.copyUserIdText -> {
                copyToClipboard(identificationCode)
                context.showToast(
                    context.getString(R.string.text_copy_identification_code)
                )

                // The contact page opens 500 ms after the copy and the toast; the cast requires
                // hostContext to be an Activity.
                ThreadUtils.postDelayed({
                    ContainerActivity.startFragment(hostContext as Activity, ContactUsFragment::class.java, null)
                }, 500)
            }
            binding.copyWxNumText, binding.copyWxNum1Text -> {
                ThreadUtils.postDelayed({
                    ContainerActivity.startFragment(hostContext as Activity, ContactUsFragment::class.java, null)
                }, 500)
            }
            binding.videoContentImage -> {
                var bundle = Bundle()
                bundle.putString("videoUrl", "http://media.example/guide/guide.mp4")
                ContainerActivity.startFragment(hostContext as Activity, WxRemindVideoGuideFragment::class.java, bundle)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val window = window
        if (window != null) {
            val decor = window.decorView
            decor.setPadding(0, 0, 0, 0)
            val attributes = window.attributes
            // The window is full width and wraps its content, sits at the bottom and has its decor
            // padding removed, so the sheet runs edge to edge.
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
            attributes.gravity = Gravity.BOTTOM
            attributes.windowAnimations = R.style.vip_dialogAnim
            window.attributes = attributes
        }

        binding = FragmentWxRemindBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        bindListeners()
    }

    /**
     * Runs on every show, so the user data and the identification code are refreshed each time the
     * dialog appears.
     */
    override fun onStart() {
        super.onStart()
        loadUserInfo()
    }

}
