/*
 * Plays a guide video streamed from the videoUrl argument, showing a progress bar while it loads
 * or buffers and a pause icon while it is stopped. onCreateView inflates the binding and keeps the
 * screen on, then onViewCreated sets up the top bar and calls setupPlayer, so the binding exists
 * before any player method runs. Taps on the video surface or on the pause icon toggle playback
 * through pausePlayback and startPlayback, which share the pausedByUser flag.
 */
package com.calsavik.calendartime.ui.mine

import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.calsavik.calendartime.R
import com.calsavik.calendartime.StatusBarHelper
import com.calsavik.calendartime.ViewUtils
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.databinding.LayoutWxremindVideoGuideBinding
import com.calsavik.calendartime.ui.base.BaseFragment
import com.calsavik.calendartime.ui.base.ContainerActivity

class WxRemindVideoGuideFragment : BaseFragment(), View.OnClickListener {

    private lateinit var binding: LayoutWxremindVideoGuideBinding
    private var videoUrl = ""
    /**
     * Set when playback completes, so that pausePlayback still shows the pause icon even though
     * the video is no longer playing; startPlayback clears it.
     */
    private var pausedByUser = false;

    private fun setupPlayer(){
        binding.pauseImg.setOnClickListener(this)
        binding.mVideo.setOnClickListener(this)
        arguments?.let {
            videoUrl = it.getString("videoUrl", "")
        }
        binding.mVideo.setOnPreparedListener {
            binding.proBar.visibility = View.GONE
        }
        binding.mVideo.setOnInfoListener { mediaPlayer, i, i2 ->
            when (i) {
                MediaPlayer.MEDIA_INFO_BUFFERING_START -> {
                    binding.proBar.visibility = View.VISIBLE;
                }
                MediaPlayer.MEDIA_INFO_BUFFERING_END -> {
                    if(binding.mVideo.isPlaying){
                        binding.proBar.visibility = View.GONE;
                    }
                }
            }
            // Returning true marks every info event as handled.
            true
        }
        // When the video ends, isPlaying is already false, so pausedByUser is set first to let
        // pausePlayback pass its check and show the pause icon.
        binding.mVideo.setOnCompletionListener {
            try {
                pausedByUser = true
                pausePlayback()
            }catch (e:Exception){

            }
        }
        binding.mVideo.setVideoURI(Uri.parse(videoUrl))
        binding.mVideo.requestFocus()
        binding.mVideo.start()
        binding.mVideo.setScreenClick {
            if(binding.mVideo.isPlaying){
                pausePlayback()
            }else{
                startPlayback()
            }

        }
    }

    override fun attachContainer(containerActivity: ContainerActivity) {
        super.attachContainer(containerActivity)
        setStatusBarColor(R.color.bg_color_light)
        StatusBarHelper.setLightStatusBar(containerActivity)
    }

    fun pausePlayback() {
        // Acts only while the video is playing or after it has completed; any other call leaves
        // the icon as it is.
        if (binding.mVideo.isPlaying || pausedByUser) {
            binding.mVideo.pause()
            binding.pauseImg.visibility = View.VISIBLE;
        }
    }

    fun startPlayback() {
        // Restarting clears pausedByUser, so a later pause depends on isPlaying again.
        if (!binding.mVideo.isPlaying) {
            pausedByUser = false
            binding.mVideo.start()
            binding.pauseImg.visibility = View.GONE
        }
    }

    override fun onClick(v: View?) {
        // Clicks on mVideo also reach this listener but match no branch, so only pauseImg toggles
        // playback here.
        when(v){
            binding.pauseImg->{
                if(binding.mVideo.isPlaying){
                    pausePlayback()
                }else{
                    startPlayback()
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Keeps the screen on during playback by setting the flag on the host activity's window.
        activity?.window?.setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        binding = LayoutWxremindVideoGuideBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.topBar.mTitle.text = ZjzyApplication.INSTANCE.getContext().getString(R.string.text_video_guide)
        binding.topBar.mBack.setOnClickListener { onBackPressed() }
        // setupPlayer needs the binding created in onCreateView, and it starts playback right
        // away.
        setupPlayer()
        applyTitleColor()
    }
    override fun applyTitleColor() {
        super.applyTitleColor()
        ViewUtils.setTintColor(binding.topBar.mBack, R.color.a2_font_main)
    }

}
