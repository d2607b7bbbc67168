package com.calsavik.calendartime.ui.schedule.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.calsavik.calendartime.AiFloatBallManager
import com.calsavik.calendartime.databinding.FragmentAiScheduleGuideBinding
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.ui.base.BaseFragment
import com.calsavik.calendartime.ui.base.SingleTopContainerActivity
import com.calsavik.calendartime.ui.schedule.dialog.AiScheduleHelpDialog
import java.io.File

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
        b.floatBallSwitch.isChecked = AiFloatBallManager.INSTANCE.isBallEnabled()
        b.floatBallSwitch.setOnCheckedChangeListener { _, checked -> switchFloatBall(checked) }
        b.overlayPermissionButton.setOnClickListener {
            val ctx = requireContext()
            runCatching {
                startActivity(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:${ctx.packageName}")))
            }
        }
        b.topBarBinding.mRightGuide.setOnClickListener { AiScheduleHelpDialog(requireActivity()).show() }
        b.step3Layout.setOnClickListener { pickImages(1) { paths -> paths.firstOrNull()?.let { recognize(it) } } }
        return b.root
    }

    /** Opens the result page on a picked picture; the page reads a file, so the picked uri is copied to the cache first. */
    private fun recognize(uri: String) {
        val ctx = context ?: return
        val file = File(ctx.cacheDir, "ai_schedule_pick")
        runCatching {
            ctx.contentResolver.openInputStream(Uri.parse(uri))!!.use { input -> file.outputStream().use { input.copyTo(it) } }
        }.onSuccess {
            SingleTopContainerActivity.start(ctx, AiScheduleResultFragment::class.java,
                Bundle().apply { putString(AiScheduleResultFragment.SCREENSHOT_PATH, file.path) })
        }.onFailure {
            Toast.makeText(ctx, "Unable to open the picture", Toast.LENGTH_SHORT).show()
        }
    }

    /** On: shows the ball, or first asks for the overlay permission (onResume shows it once granted). Off: removes it. */
    private fun switchFloatBall(on: Boolean) {
        val ball = AiFloatBallManager.INSTANCE
        when {
            !on -> {
                ball.destroyBall()
                SpManager.setAiFloatBallEnabled(false)
            }
            ball.canDrawOverlays(requireContext()) -> ball.showBall()
            else -> ball.requestOverlayPermission(requireActivity(), AiFloatBallManager.REQUEST_CODE_OVERLAY)
        }
    }

    override fun onResume() {
        super.onResume()
        val granted = Settings.canDrawOverlays(requireContext())
        binding?.overlayPermissionButton?.visibility = if (granted) View.GONE else View.VISIBLE
        // Back from the permission page: the switch turned on shows the ball now, or goes off when it was not granted.
        binding?.floatBallSwitch?.let { if (it.isChecked && !AiFloatBallManager.INSTANCE.isBallShowing()) {
            if (granted) AiFloatBallManager.INSTANCE.showBall() else it.isChecked = false
        } }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
