package com.calsavik.calendartime.ui.schedule.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calsavik.calendartime.databinding.FragmentAiScheduleGuideBinding
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.ui.base.BaseFragment

/**
 * AI schedule guide (Mine > AI schedule): the three steps of screenshot recognition, the switch of
 * the floating ball and the entry to the overlay permission it needs.
 */
class AiScheduleGuideFragment : BaseFragment() {
    private var binding: FragmentAiScheduleGuideBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = FragmentAiScheduleGuideBinding.inflate(inflater, container, false)
        binding = b
        b.topBarBinding.mBack.setOnClickListener { finishPage() }
        b.floatBallSwitch.isChecked = SpManager.getCommonBool(KEY_FLOAT_BALL)
        b.floatBallSwitch.setOnCheckedChangeListener { _, checked -> SpManager.commonSetBool(KEY_FLOAT_BALL, checked) }
        b.overlayPermissionButton.setOnClickListener {
            val ctx = requireContext()
            runCatching {
                startActivity(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:${ctx.packageName}")))
            }
        }
        return b.root
    }

    override fun onResume() {
        super.onResume()
        val granted = Settings.canDrawOverlays(requireContext())
        binding?.overlayPermissionButton?.visibility = if (granted) View.GONE else View.VISIBLE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        private const val KEY_FLOAT_BALL = "ai_schedule_float_ball"
    }
}
