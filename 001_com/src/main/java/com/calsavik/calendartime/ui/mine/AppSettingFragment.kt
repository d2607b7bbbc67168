/*
 * Shows the settings screen: a top bar with a back button and four rows (about, feedback, rate,
 * share), each filled with an icon and a title taken by index from two parallel resource arrays.
 * onCreateView inflates the binding. onViewCreated fills the rows, makes this fragment the click
 * listener for all five views and tints the back icon. onDestroyView clears the binding, so
 * binding can only be read between those two calls. onClick routes each click: feedback builds a
 * signed query URL and opens it in a web page, while rate, share and about report an event through
 * Analytics.onEvent and then dispatch an action or share text.
 */
package com.calsavik.calendartime.ui.mine

import android.content.pm.PackageInfo
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.core.baselibrary.app.BaseAppConfig
import com.calsavik.calendartime.R
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.Codec
import com.calsavik.calendartime.data.HTTP_CONSTANT
import com.calsavik.calendartime.databinding.FragmentAppSettingBinding
import com.calsavik.calendartime.StatusBarHelper
import com.calsavik.calendartime.ActionResponder
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.ui.base.BaseFragment
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.utils.ShareUtils
import com.calsavik.calendartime.webview.CommonWebFragment
import com.calsavik.calendartime.setTintColorRes

/**
 * 程序设置
 */
class AppSettingFragment : BaseFragment(), View.OnClickListener {

    /**
     * Holds the binding only from onCreateView until onDestroyView, which nulls it so the fragment
     * keeps no reference to destroyed views.
     */
    private var _binding: FragmentAppSettingBinding? = null

    /**
     * Reading this before onCreateView or after onDestroyView throws a NullPointerException
     * through the !! operator.
     */
    val binding: FragmentAppSettingBinding
        get() = _binding!!

    //设置项目标题id
    private val titleResIds = arrayOf(
        R.string.mine_about_hint,
        R.string.mine_feedback_hint,
        R.string.mine_evaluate_hint,
        R.string.mine_share_hint
    )
    //设置项目icon id
    private val iconResIds = arrayOf(
        R.mipmap.icon_mine_about,
        R.mipmap.icon_mine_email,
        R.mipmap.icon_mine_evaluation,
        R.mipmap.icon_mine_like
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentAppSettingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs after onCreateView, so binding is set; setupItems, bindClickListeners and
        // applyTitleColor all read it.
        setupItems()
        bindClickListeners()
        applyTitleColor()
    }


    private fun bindClickListeners() {
        binding.topBar.mBack.setOnClickListener(this)
        binding.feedback.root.setOnClickListener(this)
        binding.about.root.setOnClickListener(this)
        binding.evaluate.root.setOnClickListener(this)
        binding.share.root.setOnClickListener(this)
    }

    private fun setupItems() {
        binding.topBar.mTitle.text = ZjzyApplication.app.getString(R.string.text_setting)
        // Indices do not follow layout order: feedback uses index 1 (mine_feedback_hint with
        // icon_mine_email), and about uses index 0.
        setupItem(binding.feedback.root, 1)
        setupItem(binding.about.root, 0)
        setupItem(binding.evaluate.root, 2)
        setupItem(binding.share.root, 3)
    }

    /**
     * 设置item，按索引取图标与标题
     */
    private fun setupItem(view: View, index: Int) {
        // One index picks from both arrays, so titleResIds and iconResIds must keep the same
        // length and order; an index of 4 or more throws ArrayIndexOutOfBoundsException.
        view.findViewById<ImageView>(R.id.iv_img).setImageResource(iconResIds[index])
        view.findViewById<TextView>(R.id.tv_title).setText(titleResIds[index])
    }


    override fun onClick(v: View?) {
        // The subject is compared with each bound view; a null or unmatched view falls through
        // every branch and nothing happens.
        when (v) {
            binding.topBar.mBack -> {
                onBackPressed()
            }
            binding.feedback.root -> {
                //意见反馈
                val context = context
                // packageInfo stays null when there is no context, and each string below then
                // falls back to an empty string.
                var packageInfo: PackageInfo? = null
                val manager = context?.packageManager
                val pn = getContext()?.packageName
                if (pn != null) {
                    packageInfo = manager?.getPackageInfo(pn, 0)
                }
                val packageNameStr = packageInfo?.packageName ?: ""
                val versionStr = packageInfo?.versionName ?: ""
                val androidVersionStr = Build.VERSION.RELEASE
                val deviceModelStr = Build.MODEL
                // Converts milliseconds to whole seconds, e.g. 1234567 ms gives 1234.
                val timeStamp = System.currentTimeMillis() / 1000
                val paramsBefore =
                    "packagename=$packageNameStr&v=$versionStr&device=$deviceModelStr&systemv=$androidVersionStr&ts=$timeStamp"
                // Joins the same five values as the query, in the same order, and appends the sign
                // key from BaseAppConfig last; the result is passed to Codec.encode with false.
                val tokenEncryptBefore =
                    "$packageNameStr&$versionStr&$deviceModelStr&$androidVersionStr&$timeStamp&${BaseAppConfig.getSignKey()}"
                val tokenEncrypt = Codec.encode(tokenEncryptBefore, false)
                // Produces, e.g.,
                // base?packagename=p&v=1.0&device=M&systemv=13&ts=1234&token=T&idfa=U, where U
                // comes from SpManager.getUUID().
                val feedBackUrl =
                    "${HTTP_CONSTANT.URL_FEEDBACk}?$paramsBefore&token=$tokenEncrypt&idfa=${SpManager.getUUID()}"
                // If parse returns null, the safe call skips dispatch and no page opens; the URL
                // is passed under the key from CommonWebFragment.getUrlKey().
                ActionResponder.parse("zjzy://ui/common_web")
                    ?.mergeAndDispatch(activity, mutableMapOf(CommonWebFragment.getUrlKey() to feedBackUrl))
            }
            binding.evaluate.root -> {
                //评价 好评
                Analytics.onEvent("more", "评价鼓励")
                openAppStore()
            }
            binding.share.root -> {
                //推荐给朋友
                Analytics.onEvent("more", "推荐给好友")
                shareApp()
            }
            binding.about.root -> {
                Analytics.onEvent("more", "关于我们")
                openAbout()
            }
        }
    }

    fun openAbout() {
        // Like openAppStore, this does nothing when parse returns null.
        ActionResponder.parse("zjzy://ui/app_about")?.dispatch(containerActivity)
    }

    fun openAppStore() {
        ActionResponder.parse("zjzy://ui/go_app_store")?.dispatch(containerActivity)
    }

    fun shareApp() {
        // The share title and content come from string resources, and containerActivity is the
        // host for the share.
        ShareUtils.shareText(
            containerActivity,
            resources.getString(R.string.mine_share_title_hint),
            resources.getString(R.string.mine_share_content_hint)
        )
    }

    override fun attachContainer(containerActivity: ContainerActivity) {
        // The superclass runs first, then the status bar colour and the StatusBarHelper style are
        // applied to the container.
        super.attachContainer(containerActivity)
        setStatusBarColorResource(R.color.bg_color_light)
        StatusBarHelper.applyStyle(containerActivity)
    }

    override fun applyTitleColor() {
        super.applyTitleColor()
        // The back icon is tinted after the superclass styling; this reads binding, so it must run
        // after onCreateView.
        binding.topBar.mBack.setTintColorRes(R.color.a2_font_main)
    }
}
