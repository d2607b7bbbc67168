/*
 * Lists guide entries loaded through ZHttpUserData. setupViews attaches NewGuideAdapter to the
 * guides list before requesting the data. The request's callback then refills that same list and
 * notifies the adapter. The binding exists only between onCreateView and onDestroyView.
 */
package com.calsavik.calendartime.ui.mine

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.LinearLayoutManager
import com.calsavik.calendartime.R
import com.calsavik.calendartime.StatusBarHelper
import com.calsavik.calendartime.ViewUtils
import com.calsavik.calendartime.data.ZHttpUserData
import com.calsavik.calendartime.databinding.FragmentNewGuideBinding
import com.calsavik.calendartime.ui.base.BaseFragment
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.ui.mine.adapter.NewGuideAdapter
import com.calsavik.calendartime.ui.mine.bean.NewGuide

@StabilityInferred(parameters = 0)
class NewGuideFragment : BaseFragment(), View.OnClickListener {

    private var _binding: FragmentNewGuideBinding? = null
    private val binding get() = _binding!!
    /**
     * The adapter holds this same list instance, so its contents are replaced in place rather than
     * the field being reassigned.
     */
    private var guides = mutableListOf<NewGuide>()
    private lateinit var mAdapter: NewGuideAdapter

    override fun attachContainer(containerActivity: ContainerActivity) {
        super.attachContainer(containerActivity)
        setStatusBarColorResource(R.color.bg_color_light)
        StatusBarHelper.applyStyle(containerActivity)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentNewGuideBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()


        applyTitleColor()
    }

    private fun setupViews() {
        binding.topBar.mTitle.text = resources.getString(R.string.mine_guide)
        binding.topBar.mBack.setOnClickListener(this)
        // Created before the request is made, so the callback never reaches an uninitialized
        // adapter.
        mAdapter = NewGuideAdapter(requireContext(),guides)
        binding.mRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.mRecyclerView.adapter = mAdapter

        ZHttpUserData.getNewGuideData(object : ZHttpUserData.GuideDataCbk{
            override fun result(datas: List<NewGuide>) {
                // Clearing before adding replaces the old entries, and an empty result leaves the
                // list empty.
                guides.clear()
                guides.addAll(datas)
                mAdapter.notifyDataSetChanged()
            }
        })
    }

    override fun onClick(v: View?) {
        when (v) {
            binding.topBar.mBack -> {
                onBackPressed()
            }
            else -> {
                // do nothing
            }
        }
    }

    override fun applyTitleColor() {
        super.applyTitleColor()
        // Both the back icon and the right edit icon are tinted with the main font color.
        ViewUtils.setImageTint(binding.topBar.mBack, R.color.a2_font_main)
        ViewUtils.setImageTint(binding.topBar.mRightEditData, R.color.a2_font_main)

    }

}
