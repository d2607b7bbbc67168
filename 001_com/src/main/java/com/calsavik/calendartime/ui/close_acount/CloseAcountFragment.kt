/*
 * Shows the account closing page, where a consent check box enables the close button. The close
 * button and the protocol text both open CloseAcountProtocolFragment over the activity's content
 * view, with 0 for the button and 1 for the text. The page slides in and out from the right and
 * uses a light status bar over bg_color_light.
 */
package com.calsavik.calendartime.ui.close_acount

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.R
import com.calsavik.calendartime.SoundPlayer
import com.calsavik.calendartime.StatusBarHelper
import com.calsavik.calendartime.addFragment
import com.calsavik.calendartime.databinding.LayoutAcountCloseBinding
import com.calsavik.calendartime.tintImageView
import com.calsavik.calendartime.ui.base.BaseFragment
import com.calsavik.calendartime.ui.base.ContainerActivity

class CloseAcountFragment:BaseFragment(),View.OnClickListener {
    /**
     * Set in onCreateView; onViewCreated and applyTitleColor read it, so they must run after that.
     */
    private lateinit var binding : LayoutAcountCloseBinding
    override fun attachContainer(containerActivity: ContainerActivity) {
        super.attachContainer(containerActivity)
        setStatusBarColorId(R.color.bg_color_light)
        StatusBarHelper.setLightStatusBar(containerActivity)
    }

    /**
     * transit and nextAnim are ignored; only the enter flag picks the animation.
     */
    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        return if (enter) {
            AnimationUtils.loadAnimation(context, R.anim.page_right_enter)
        } else {
            AnimationUtils.loadAnimation(context, R.anim.page_right_leave)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = LayoutAcountCloseBinding.inflate(inflater,container,false)
        return binding.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.scrollView.setBackgroundColor(ColorUtils.getColor(context, R.color.white))
        binding.closeAccountButton.setOnClickListener(this)
        binding.closeProtocolText.setOnClickListener(this)
        binding.backButton.setOnClickListener { onBackPressed() }
        applyTitleColor()
        // The close button's enabled state follows the box on every change, while the sound plays
        // only on checking, not on unchecking.
        binding.agreeCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                SoundPlayer.play()
            }
            binding.closeAccountButton.isEnabled =isChecked
        }
    }
    override fun applyTitleColor() {
        super.applyTitleColor()
        binding.backButton.tintImageView(R.color.a2_font_main)
    }
    /**
     * Views are matched by identity, the back button has its own listener, and any other view is
     * ignored.
     */
    override fun onClick(v: View?) {
        if (v == binding.closeAccountButton) {
            activity?.addFragment(android.R.id.content,CloseAcountProtocolFragment(0))
        } else if (v == binding.closeProtocolText) {
            activity?.addFragment(android.R.id.content,CloseAcountProtocolFragment(1))
        }
    }
}
