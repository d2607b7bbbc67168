/*
 * Shows a centred guide dialog that loops a video and can be closed only with its close button,
 * since outside taps and the back key are disabled. The video is the URL passed in, or a fixed
 * fallback address when that URL is null or empty. onCreate inflates the binding first, then sets
 * up the window, the player and the close button. Once the player is prepared, the loading spinner
 * goes away, the background view is hidden 500 ms later, and the video's card is resized to the
 * video's aspect ratio. dismiss releases the video view before closing.
 */
package com.calsavik.calendartime.ui.schedule.dialog

import android.app.Activity
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.cardview.widget.CardView
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.ViewUtils
import com.calsavik.calendartime.databinding.DialogAiScheduleHelpBinding
import com.calsavik.calendartime.utils.ActivityStateUtil
import com.calsavik.calendartime.widget.material.CommonDialog

/**
 * AI日程指引弹窗
 * 功能：
 * 1. 播放视频指引
 * 2. 适配多种视频分辨率
 * 3. 支持关闭按钮
 */
class AiScheduleHelpDialog(
    private val activity: Activity,
    private val videoUrl: String? = null // 可选的视频URL，为空时使用默认视频
) : CommonDialog(activity) {

    companion object {
        // 默认视频地址
        private const val DEFAULT_VIDEO_URL = "http://video.example/development/scheduleguide1.mp4"
    }

    private lateinit var binding: DialogAiScheduleHelpBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogAiScheduleHelpBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupWindow()
        setupVideoPlayer()
        setupCloseButton()
    }

    /**
     * 设置窗口样式
     */
    private fun setupWindow() {
        // 设置窗口背景透明
        window?.setBackgroundDrawableResource(android.R.color.transparent)

        // 设置窗口居中
        window?.setGravity(Gravity.CENTER)

        // 禁止外部点击关闭
        setCanceledOnTouchOutside(false)

        // 禁止返回键关闭
        setCancelable(false)
    }

    /**
     * 设置视频播放器
     */
    private fun setupVideoPlayer() {
        // 显示加载进度
        binding.progressLoading.visibility = View.VISIBLE

        // 设置视频准备监听器 - 用于适配视频比例
        binding.videoView.setOnPreparedListener { mp ->
            binding.progressLoading.visibility = View.GONE
            // The activity is checked when the delay fires, not when it is posted, because it may
            // have finished during the 500 ms.
            ThreadUtils.postDelayed({
                if (ActivityStateUtil.isActivityAlive(activity)) {
                    ViewUtils.setGone(binding.bgView)
                }
            }, 500)
            adjustVideoSize(mp)
        }

        // 设置视频播放完成监听器 - 循环播放
        binding.videoView.setOnCompletionListener {
            // Restarting on completion makes the video loop; a failed restart is swallowed and
            // leaves the video stopped.
            try {
                binding.videoView.start()
            } catch (e: Exception) {
                // 忽略异常
            }
        }

        // 设置视频源
        val videoUriStr = if (!videoUrl.isNullOrEmpty()) {
            Uri.parse(videoUrl)
        } else {
            val defaultPath = DEFAULT_VIDEO_URL
            Uri.parse(defaultPath)
        }

        // 配置并开始播放视频
        binding.videoView.setVideoURI(videoUriStr)
        binding.videoView.requestFocus()
        binding.videoView.start()
    }

    /**
     * 根据视频实际尺寸调整容器尺寸
     * 适配不同分辨率和比例的视频
     */
    private fun adjustVideoSize(mp: MediaPlayer) {
        val videoWidth = mp.videoWidth
        val videoHeight = mp.videoHeight

        // A size of zero in either dimension leaves the card at its layout height.
        if (videoWidth > 0 && videoHeight > 0) {
            // Resizing happens only when the video view's direct parent is a CardView.
            val parentCard = binding.videoView.parent as? CardView ?: return

            // 布局完成后按视频宽高比调整 CardView
            parentCard.post {
                setCardAspectRatio(parentCard, videoHeight, videoWidth)
            }
        }
    }

    /**
     * 设置 CardView 的宽高比
     */
    private fun setCardAspectRatio(cardView: CardView, ratioHeight: Int, ratioWidth: Int) {
        val maxWidth = cardView.width

        // Before layout the width is 0, and nothing changes.
        if (maxWidth > 0) {
            // 根据视频宽高比计算适配后的 CardView 尺寸
            val adjustedHeight = (maxWidth.toFloat() * ratioHeight / ratioWidth).toInt()

            val params = cardView.layoutParams
            params.height = adjustedHeight
            cardView.layoutParams = params
        }
    }

    /**
     * 设置关闭按钮
     */
    private fun setupCloseButton() {
        binding.btnClose.setOnClickListener {
            dismiss()
        }
    }

    override fun dismiss() {
        // 停止视频播放并释放资源
        try {
            // This is wrapped so that a failed release still lets super.dismiss close the dialog.
            binding.videoView.release()
        } catch (e: Exception) {
            // 忽略异常
        }
        super.dismiss()
    }
}
