/*
 * Startup privacy agreement page: two texts each carry clickable links that open the user protocol
 * or privacy policy through the router's common web page. Agree and reject buttons set result code
 * 10000 or -10000, finish the page and log the choice. Back presses are swallowed, so the buttons
 * are the only way out of the page. A hidden radio group stores an A/B/C choice code in SpManager.
 */
package com.calsavik.calendartime.ui.main.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.app.modelintegral.data.HTTP_CONSTANTS
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.R
import com.calsavik.calendartime.Router
import com.calsavik.calendartime.SpannableBuilder
import com.calsavik.calendartime.StatusBarHelper
import com.calsavik.calendartime.ViewUtils
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.databinding.FragmentLaunchAgreementBinding
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.ui.base.BaseFragment
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.utils.PayChannelType
import com.calsavik.calendartime.webview.CommonWebFragment
import com.calsavik.calendartime.widget.RadioGroup

/**
 * 启动页 - 隐私协议
 */
class LaunchAgreementFragment : BaseFragment() ,View.OnClickListener {
    private var _binding: FragmentLaunchAgreementBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; access outside that window throws.
     */
    private val binding get() = _binding!!

    //设置弹窗与点击事件
    private fun bindAgreementText() {
        binding.tvYes.setOnClickListener(this)
        binding.tvNo.setOnClickListener(this)

        // Both texts follow the same pattern: an opening string, a protocol link, a middle string,
        // a privacy link and a closing string, differing only in the opening and closing
        // resources. The click span is bound to the same TextView that later receives the text.
        val builder = SpannableBuilder.create(requireActivity())
            .append(ZjzyApplication.getInstance().getString(R.string.text_service_agreement_content_1))
            .append(ZjzyApplication.getInstance().getString(R.string.text_service_agreement_content_2))
            .setClickSpan(binding.tvContent1, { openProtocolPage() })
            .setColor(R.color.a1_theme_main)
            .append(ZjzyApplication.getInstance().getString(R.string.text_service_agreement_content_8))
            .append(ZjzyApplication.getInstance().getString(R.string.text_service_agreement_content_9))
            .setClickSpan(binding.tvContent1, { openPrivacyPage() })
            .setColor(R.color.a1_theme_main)
            .append(ZjzyApplication.getInstance().getString(R.string.text_service_agreement_content_3))
            .build()
        val builder2 = SpannableBuilder.create(requireActivity())
            .append(ZjzyApplication.getInstance().getString(R.string.text_service_agreement_content_6))
            .append(ZjzyApplication.getInstance().getString(R.string.text_service_agreement_content_2))
            .setClickSpan(binding.tvContent2, { openProtocolPage() })
            .setColor(R.color.a1_theme_main)
            .append(ZjzyApplication.getInstance().getString(R.string.text_service_agreement_content_8))
            .append(ZjzyApplication.getInstance().getString(R.string.text_service_agreement_content_9))
            .setClickSpan(binding.tvContent2, { openPrivacyPage() })
            .setColor(R.color.a1_theme_main)
            .append(ZjzyApplication.getInstance().getString(R.string.text_service_agreement_content_10))
            .build()
        binding.tvContent1.text = builder
        binding.tvContent2.text = builder2
    }


    override fun attachContainer(containerActivity: ContainerActivity) {
        super.attachContainer(containerActivity)
        //设置状态栏
        setStatusBarColorResource(R.color.bg_color_light)
        StatusBarHelper.setLightStatusBar(containerActivity)
    }

    /**
     * 打开隐私政策界面
     */
    fun openPrivacyPage() {
        val uriPair: MutableMap<String, String> = mutableMapOf()
        // The URL travels under CommonWebFragment.KEY_URL in the route parameters; if Router.parse
        // returns null, nothing opens.
        uriPair.put(CommonWebFragment.KEY_URL, HTTP_CONSTANTS.INSTANCE.privacyUrl)
        Router.parse("zjzy://ui/common_web")?.mergeAndDispatch(requireActivity(),uriPair)
    }

    /**
     * 打开用户协议界面
     */
    fun openProtocolPage() {
        val uriPair: MutableMap<String, String> = mutableMapOf()
        uriPair.put(CommonWebFragment.KEY_URL, HTTP_CONSTANTS.INSTANCE.protocolUrl)
        Router.parse("zjzy://ui/common_web")?.mergeAndDispatch(requireActivity(),uriPair)
    }

    override fun onClick(v: View?) {
        // Analytics is logged after finishPage, so the event is still recorded once the page has
        // started closing.
        if (v == binding.tvYes)  {
            setResultCode(10000)
            finishPage(3)
            Analytics.onEvent("privacypolicy", "同意")
        } else if (v == binding.tvNo) {
            setResultCode(-10000)
            finishPage(3)
            Analytics.onEvent("privacypolicy", "拒绝")
        }
    }

    /**
     * Left empty so the system back action cannot dismiss the agreement without a choice.
     */
    override fun onBackPressed() {

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        _binding = FragmentLaunchAgreementBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the view hierarchy once the view is destroyed.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindAgreementText()
        // The group is hidden but still gets a listener, so a programmatic check still stores a
        // code.
        ViewUtils.setVisible(binding.abLockGroup, false)
        binding.abLockGroup.setOnCheckedChangeListener { group, checkedId ->
            onAbCheckedChanged(group, checkedId)
        }
    }

    fun onAbCheckedChanged(group: RadioGroup, checkedId: Int) {
        // Maps the checked button to a code, e.g. ab_B gives 2 and any other id, including none,
        // gives 0; the code overwrites the value stored under PayChannelType.getAbKey().
        val code = when (checkedId) {
            R.id.ab_A -> 1
            R.id.ab_B -> 2
            R.id.ab_C -> 3
            else -> 0
        }
        SpManager.setCommonInt(PayChannelType.getAbKey(), code)
    }

}
