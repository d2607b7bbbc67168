/*
 * Shows the app version and routes each row tap to a web page, the contact page, the overseas
 * feedback page, a share chooser, the app store action or the debug page. One click handler serves
 * every row by matching the tapped view against the binding. Web pages open through
 * ActionResponder, with the URL merged into the action's parameters. Tapping the app icon five
 * times reveals the debug entry.
 */
package com.calsavik.calendartime.ui.mine

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.app.modelintegral.data.HTTP_CONSTANTS
import com.calsavik.calendartime.ActionResponder
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.R
import com.calsavik.calendartime.databinding.FragmentAboutBinding
import com.calsavik.calendartime.ui.base.BaseFragment
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.ui.base.InternationalApp
import com.calsavik.calendartime.webview.CommonWebFragment

/**
 * 关于我们：版本、协议与隐私、个人信息收集与第三方共享清单、联系我们、分享给好友、检查更新；连点图标 5 次显示调试入口。
 */
class AboutFragment : BaseFragment(), View.OnClickListener {

    private var _binding: FragmentAboutBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!
    /**
     * Counts icon taps for the life of this fragment instance; it is never reset.
     */
    private var iconTaps = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentAboutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleBinding.mTitle.setText(R.string.mine_about_hint)
        binding.titleBinding.mBack.setOnClickListener { onBackPressed() }
        // A failure reading the package info, or a null versionName, yields an empty string, so
        // the version line still shows.
        val version = runCatching { requireContext().packageManager.getPackageInfo(requireContext().packageName, 0).versionName }.getOrNull() ?: ""
        binding.mVersion.text = getString(R.string.about_version_hint, version)
        // Starts hidden on every view creation; only the icon counter reveals it.
        binding.debugData.visibility = View.GONE
        listOf(binding.mPrivacy, binding.mProtocol, binding.legalAgreement, binding.personInfo, binding.thirdShareInfo, binding.contactUs,
            binding.contactUsOverseas, binding.mWxgzh, binding.mWXContract, binding.mQQContract, binding.mShareFriend, binding.mNew,
            binding.appIcon, binding.debugData).forEach { it.setOnClickListener(this) }
    }

    override fun onClick(v: View?) {
        // Without an attached activity no page can start, so the tap is dropped.
        val act = activity ?: return
        when (v) {
            binding.mPrivacy -> openWeb(HTTP_CONSTANTS.INSTANCE.privacyUrl)
            binding.mProtocol, binding.legalAgreement -> openWeb(HTTP_CONSTANTS.INSTANCE.protocolUrl)
            binding.personInfo -> openWeb(HTTP_CONSTANTS.INSTANCE.dataCollection)
            binding.thirdShareInfo -> openWeb(HTTP_CONSTANTS.INSTANCE.thirdPartySharing)
            // All four rows lead to the same contact page.
            binding.contactUs, binding.mWxgzh, binding.mWXContract, binding.mQQContract ->
                ContainerActivity.start(act, ContactUsFragment::class.java, null)
            binding.contactUsOverseas -> InternationalApp.openFeedbackPage(act)
            binding.mShareFriend -> {
                Analytics.onEvent("more", "推荐给好友")
                // A plain-text send intent wrapped in a chooser, so the user picks the target app.
                val send = Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_SUBJECT, getString(R.string.mine_share_title_hint))
                    .putExtra(Intent.EXTRA_TEXT, getString(R.string.mine_share_content_hint))
                startActivity(Intent.createChooser(send, getString(R.string.mine_share_title_hint)))
            }
            // If parse returns null, the tap does nothing.
            binding.mNew -> ActionResponder.parse("zjzy://ui/go_app_store")?.dispatch(act)
            // Pre-increment: the fifth tap makes iconTaps 5 and shows the entry; later taps keep
            // it visible.
            binding.appIcon -> if (++iconTaps >= 5) binding.debugData.visibility = View.VISIBLE
            binding.debugData -> ContainerActivity.start(act, DebugActivity::class.java, null)
        }
    }

    private fun openWeb(url: String) {
        // The URL goes under the key CommonWebFragment reads; if parse returns null, nothing
        // opens.
        ActionResponder.parse("zjzy://ui/common_web")?.mergeAndDispatch(activity, mutableMapOf(CommonWebFragment.getUrlKey() to url))
    }
}
