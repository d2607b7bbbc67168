/*
 * Shows a bottom-anchored dialog that plays a guide video from a given path on a loop and offers
 * one action button plus a close icon. Back presses and outside touches do not cancel it. onCreate
 * sets up the window and the listeners. showVideo then sets the button label and starts playback.
 * Tapping the button runs the optional callback unless its label equals the text_iknow string.
 */
package com.calsavik.calendartime.ui.mine

import android.app.Activity
import android.media.MediaPlayer
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.calsavik.calendartime.R
import com.calsavik.calendartime.widget.TextureVideoView
import com.calsavik.calendartime.widget.material.CommonDialog

class NewGuideVideoDialog(val activiy: Activity, var click: ClickCallback? = null) :
    CommonDialog(activiy) {

    interface ClickCallback {
        fun onClick()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_guide_new_video)

        val window = this.window
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.BOTTOM)
        window?.attributes?.windowAnimations = R.style.vip_dialogAnim

        setCanceledOnTouchOutside(false)
        setCancelable(false)

        // Any info event other than buffering start hides the spinner. So the first rendering or
        // buffering-end event clears the progress bar that showVideo made visible.
        findViewById<TextureVideoView>(R.id.mVideo)?.setOnInfoListener { mp, what, extra ->
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                findViewById<ProgressBar>(R.id.progressBar)!!.visibility = View.VISIBLE
            } else {
                findViewById<ProgressBar>(R.id.progressBar)!!.visibility = View.GONE
            }
            return@setOnInfoListener true
        }
        //  关闭
        findViewById<TextView>(R.id.addWidget)!!.setOnClickListener {
            if (findViewById<TextView>(R.id.addWidget)!!.text == context.getString(R.string.text_iknow)) {
                dismiss()
            } else {
                click?.onClick()
                dismiss()
            }
        }
        //  关闭
        findViewById<ImageView>(R.id.dialogClose)!!.setOnClickListener {
            dismiss()
        }

        // Restarting on completion makes the video loop. Any exception from start() is swallowed.
        findViewById<TextureVideoView>(R.id.mVideo)!!.setOnCompletionListener { mp ->
            try {
                findViewById<TextureVideoView>(R.id.mVideo)!!.start()
            } catch (e: Exception) {

            }
        }
    }


    /**
     * Calls show() before any view lookup, because the views and listeners only exist once
     * onCreate has run. isStartFrom true gives the button the add-widget label. false gives it the
     * I_know string.
     */
    fun showVideo(isStartFrom:Boolean = true,path:String) {

        show()

        if (isStartFrom) {
            findViewById<TextView>(R.id.addWidget)!!.text = context.getString(R.string.text_add_widget)
        } else {
            findViewById<TextView>(R.id.addWidget)!!.text = context.getString(R.string.I_know)
        }

        findViewById<TextureVideoView>(R.id.mVideo)!!.setVideoPath(path)
        findViewById<TextureVideoView>(R.id.mVideo)!!.requestFocus()
        findViewById<TextureVideoView>(R.id.mVideo)!!.start()

        // Stays visible until the player reports an info event other than buffering start.
        findViewById<ProgressBar>(R.id.progressBar)!!.visibility = View.VISIBLE
    }

}
