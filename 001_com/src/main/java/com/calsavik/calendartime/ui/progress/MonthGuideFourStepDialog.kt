/*
 * Shows the fourth step of the month-view guide as a full-screen dialog over a transparent window.
 * It holds an endlessly looping animated WebP, the shared guide card with its line, triangle and
 * button hidden, and a message whose first and third starred parts are bold and colored. Its three
 * buttons only report to DialogActionListener, which receives the dialog so it can close it.
 * Showing the dialog starts a background user-info load, and the dialog dismisses itself when that
 * account is VIP.
 */
package com.calsavik.calendartime.ui.progress

import android.app.Activity
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.calsavik.calendartime.AccountCleaner
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.calsavik.calendartime.R
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.calsavik.calendartime.SpannableBuilder
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.UserManager
import com.calsavik.calendartime.ScreenUtils
import com.bumptech.glide.load.resource.UnitTransformation
import com.calsavik.calendartime.databinding.DialogMonthviewGuideFourBinding
import com.calsavik.calendartime.dipToPxFloat
import com.calsavik.calendartime.getScreenHeightMetrics

class MonthGuideFourStepDialog(
    private val mAct: Activity, private val cbk: DialogActionListener) : AppCompatDialog(mAct) {

    /**
     * iKnow maps to onClose, openVip to onConfirm and jumpBtn to onSkip.
     */
    interface DialogActionListener {
        fun onSkip(dialog: MonthGuideFourStepDialog)
        fun onConfirm(dialog: MonthGuideFourStepDialog)
        fun onClose(dialog: MonthGuideFourStepDialog)
    }

    /**
     * Set in onCreate; setupViews and the click handlers need it, so nothing may touch it before
     * the dialog is created.
     */
    private lateinit var binding:DialogMonthviewGuideFourBinding

    val parentActivity get() = mAct
    val childrenListener get() = cbk

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogMonthviewGuideFourBinding
            .inflate(mAct.layoutInflater)
        setContentView(binding.root)
        // Transparent, so only the layout's own views are drawn.
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        window?.setWindowAnimations(R.style.monthview_dialog_scale_anim)
        window?.attributes?.let {
            it.width = ViewGroup.LayoutParams.MATCH_PARENT
            it.height=mAct.getScreenHeightMetrics()
        }
        setupViews()
    }



    private fun setupViews() {
        // UnitTransformation leaves the frames unchanged; WebpListener then makes the animation
        // loop.
        Glide.with(binding.gifClicke).load(R.mipmap.click_open_vip)
            .optionalTransform(WebpDrawable::class.java, WebpDrawableTransformation(UnitTransformation.get()))
            .let { request ->
                request.addListener(WebpListener()).into(binding.gifClicke)
            }
        // findViewById with !! throws if the shared guide layout lacks one of these ids.
        binding.guideView.root.findViewById<View>(R.id.line)!!.visibility = View.INVISIBLE
        binding.guideView.root.findViewById<View>(R.id.triangle)!!.visibility = View.INVISIBLE
        binding.guideView.root.findViewById<View>(R.id.button_iKnow)!!.visibility = View.GONE
        // The string needs at least three asterisks. For a*b*c*d, a and c are bold and colored
        // while b and d stay plain; fewer parts throw IndexOutOfBoundsException.
        mAct.getString(R.string.text_month_guide_step4_msg).split("*").run {
            val fullContent = SpannableBuilder.create(mAct)
                .append(this[0]).foregroundColorRes(R.color.color_text_guide).style(Typeface.BOLD)
                .append(this[1])
                .append(this[2]).foregroundColorRes(R.color.color_text_guide).style(Typeface.BOLD)
                .append(this[3])
                .build()
            binding.guideView.root.findViewById<TextView>(R.id.text_guide_words)!!.text = fullContent
        }
        (binding.jumpBtn.layoutParams as MarginLayoutParams).setMargins(0,
            dipToPxFloat(51F).toInt()-ScreenUtils.HELPER.statusBarHeight,dipToPxFloat(15F).toInt(),0)
        binding.iKnow.setOnClickListener { cbk.onClose(this) }
        binding.openVip.setOnClickListener { cbk.onConfirm(this) }
        binding.jumpBtn.setOnClickListener { cbk.onSkip(this) }
    }

    /**
     * The dialog appears before the VIP check, so a VIP user sees it until the background load
     * returns.
     */
    override fun show() {
        super.show()

        ThreadUtils.runInBackground {
            val bean = UserManager.apiService.loadUserInfo()
            ThreadUtils.runOnUiThread {
                if(AccountCleaner.isVip(bean))dismiss()
            }
        }
    }

    /**
     * Both callbacks return false, letting Glide place the drawable or run its failure handling as
     * usual.
     */
    class WebpListener : RequestListener<Drawable> {
        override fun onLoadFailed(
            e: GlideException?, model: Any?, target: Target<Drawable>, isFirst: Boolean
        ): Boolean {
            return false
        }

        /**
         * The cast assumes the loaded resource is a WebpDrawable. The animation loops
         * forever.
         */
        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>?,
            dataSource: DataSource,
            isFirst: Boolean
        ): Boolean {
            (resource as WebpDrawable).setLoopCount(WebpDrawable.LOOP_FOREVER)
            return false
        }
    }

}
