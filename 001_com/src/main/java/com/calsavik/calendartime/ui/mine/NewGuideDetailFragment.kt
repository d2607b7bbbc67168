/*
 * Shows one guide entry passed in the arguments under "bean". The top bar title comes from the
 * entry's cn text, and the entry's wl items fill a RecyclerView through NewGuideDetailAdapter. The
 * back button and the feedback button share one click handler. feedbackSource is set only for the
 * FAQ entry, and both the adapter and the feedback click read it. The binding exists only between
 * onCreateView and onDestroyView.
 */
package com.calsavik.calendartime.ui.mine

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.LinearLayoutManager
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.Internationalization
import com.calsavik.calendartime.Logger
import com.calsavik.calendartime.R
import com.calsavik.calendartime.StatusBarHelper
import com.calsavik.calendartime.ViewUtils
import com.calsavik.calendartime.databinding.FragmentNewGuideDetailBinding
import com.calsavik.calendartime.ui.base.BaseFragment
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.ui.base.InternationalApp
import com.calsavik.calendartime.ui.mine.adapter.NewGuideDetailAdapter
import com.calsavik.calendartime.ui.mine.bean.NewGuide

@StabilityInferred(parameters = 0)
class NewGuideDetailFragment : BaseFragment(), View.OnClickListener {

    /**
     * Set from the arguments in onViewCreated, or null when they carry no entry, in which case the
     * page is finished.
     */
    var guide: NewGuide? = null
    /**
     * Assigned only in setupContent when guide is non-null.
     */
    lateinit var mAdapter: NewGuideDetailAdapter
    /**
     * Stays empty for every entry except the FAQ one, so the feedback click then skips the
     * source-specific event.
     */
    var feedbackSource: String = ""

    private var _binding: FragmentNewGuideDetailBinding? = null
    /**
     * Throws a NullPointerException if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    override fun attachContainer(containerActivity: ContainerActivity) {
        super.attachContainer(containerActivity)
        val c = ColorUtils.getColor(containerActivity, R.color.b1_bg_main)
        setStatusBarColor(c,false)
        StatusBarHelper.applyStyle(containerActivity)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentNewGuideDetailBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The nullable cast turns a missing "bean" argument into null instead of throwing.
        var bean = arguments?.getSerializable("bean") as NewGuide?
        if (bean != null) {
            this.guide = bean
        } else {
            this.guide = null
            finishPage()
        }
        // Runs even after finishPage; with guide null it skips the title and adapter but still
        // sets the background and click listeners.
        setupContent()



        ViewUtils.setLabel(binding.bottomFaceBook, getString(R.string.text_i_want_feedback))
        applyTitleColor()
    }

    override fun applyTitleColor() {
        super.applyTitleColor()
        ViewUtils.setTintColor(binding.topBar.mBack, R.color.a2_font_main)
    }

    private fun setupContent() {
        guide?.let { item ->
            if (item.cn == Internationalization.getImplementation(InternationalApp::class.java, false).getFaqTitle()) {
                binding.topBar.mTitle.text = resources.getString(R.string.mine_common_problem)
                feedbackSource = "handFeedback"  //点击faq 需要传反馈的来源
            } else {
                try {
                    // For cn "A|B" the title is "B"; with no "|" the split has one element, so [1]
                    // throws and the whole cn is shown instead.
                    binding.topBar.mTitle.text = item.cn.split("|")[1]
                } catch (e: Exception) {
                    binding.topBar.mTitle.text = item.cn
                }
            }
            // Built after the branch above so that the adapter receives feedbackSource already set
            // for the FAQ entry.
            mAdapter = NewGuideDetailAdapter(requireContext(), item.wl as MutableList<NewGuide.GuideItem>,feedbackSource)
            binding.detailLayout.layoutManager = LinearLayoutManager(requireContext())
            binding.detailLayout.adapter = mAdapter
        }
        binding.detailLayout.background = ColorUtils.getDrawable(context,R.drawable.bg_home_mine_model_item)
        binding.topBar.mBack.setOnClickListener(this)
        binding.bottomFaceBook.setOnClickListener(this)

        // five taps on the title within three seconds open the debug page
        var clickCount = 0
        // clickCount and startTime are locals captured by the listener, so each call of
        // setupContent starts a fresh counter.
        var startTime = 0L
        ViewUtils.setClickListener(binding.topBar.mTitle) {
            if (clickCount == 0) {
                startTime = System.currentTimeMillis()
            }
            // The count is reset after the fifth tap, so a slow series starts a new window on the
            // next tap.
            clickCount++
            if (clickCount == 5) {
                clickCount = 0
                // Taps at 0, 500, 1000, 1500 and 2900 ms open the page; if the fifth comes at 3200
                // ms nothing opens and counting restarts.
                if (System.currentTimeMillis() - startTime < 3000) {
                    Toast.makeText(containerActivity,"进入调试模式",Toast.LENGTH_SHORT).show()
                    ContainerActivity.launchFragment(containerActivity, DebugActivity::class.java, null)
                }
            }
        }
    }

    override fun onClick(v: View?) {
        when (v) {
            binding.topBar.mBack -> {
                onBackPressed()
            }
            binding.bottomFaceBook -> {
                if (feedbackSource.isNotEmpty()) {
                    Analytics.onEvent(feedbackSource,"我要反馈")
                }
                // Pending log output is flushed before the customer service screen is opened.
                Logger.flush()
                Internationalization.getImplementation(
                    InternationalApp::class.java, false
                ).openCustomerService(requireActivity(), null)
                // Logged on every feedback click, whether or not the source event above was sent.
                Analytics.onEvent("mypagesClick", "意见反馈")
            }
            else -> {
                // do nothing
            }
        }
    }
}
