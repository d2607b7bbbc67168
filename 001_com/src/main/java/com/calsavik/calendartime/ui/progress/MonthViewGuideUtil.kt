package com.calsavik.calendartime.ui.progress

import android.app.Activity
import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.app.modelintegral.data.bean.UserInfoBean
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.R
import com.calsavik.calendartime.GuideTarget
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.UserManager
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.calsavik.calendartime.MonthGuide
import com.calsavik.calendartime.SplashDialogManager
import com.calsavik.calendartime.SpannableBuilder
import com.calsavik.calendartime.AbTestVipPopup
import com.bumptech.glide.load.resource.UnitTransformation
import com.calsavik.calendartime.AccountCleaner
import com.calsavik.calendartime.dipToPx
import com.calsavik.calendartime.dipToPxFloat
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.utils.PayChannelType
import com.calsavik.calendartime.widget.HollowView

object MonthViewGuideUtil {
    /**
     * shouldShowGuide checks this key through commonCheckFirst, and showGuide marks it with
     * setKeyNotFirst as soon as the guide starts.
     */
    const val MONTH_SHOW_KEY = "guide_month_show"
    /**
     * Every view added to the decor view by showGuide, so removeOverlays can take them all off
     * again; removeOverlays clears the list once the views are taken off.
     */
    private val overlays = mutableListOf<View>()
    /**
     * True from showGuide until endGuide; updateStep ignores calls while it is false.
     */
    var showing = false
    /**
     * Progress marker: 1 at start; 2 after removeOverlays with reset; 3 after the step view is
     * removed or resetStep runs; 4 via updateStep(true) or showFourStepDialog.
     */
    var step = 0
    /**
     * Only one listener is kept; every notification is skipped while it is null.
     */
    private var callback: GuideCallback? = null

    interface GuideCallback{
        fun onStep(step:Int)
        fun exit()
    }


    /**
     * Notifies step 3 without changing step; showStepOverlay calls it 200 ms after finding step
     * already at 3.
     */
    fun advanceToStepThree(){
        callback?.onStep(3)
    }

    /**
     * Runs 500 ms after showStepOverlay adds the view, moving step to 3 and notifying the
     * callback.
     */
    fun  removeStepView(parent: ViewGroup, view: View?) {
        parent.removeView(view)
        step = 3
        callback?.onStep(3)
    }

    /**
     * reset is false, so no onStep(2) fires before endGuide sets step to 1 and calls exit.
     */
    fun onSkipClicked(mAct: Activity, view: View) {
            removeOverlays(mAct,false)
            // A MonthGuide is told of the skip only for user type B and only when it is the splash
            // manager's last dialog.
            if (AbTestVipPopup().userType == PayChannelType.UserType.B) {
                if (SplashDialogManager.lastDialog is MonthGuide) {
                    (SplashDialogManager.lastDialog as MonthGuide).onStepSkipped(1)
                }
            }
            endGuide()
            Analytics.onEvent("SkipMonthViewGuide", "1")
    }

    /**
     * Unlike skip, the default reset moves step to 2 and fires onStep(2), and the guide keeps
     * running.
     */
    fun onKnowClicked(mAct: Activity, view: View) {
        removeOverlays(mAct)
        if (AbTestVipPopup().userType == PayChannelType.UserType.B) {
            if (SplashDialogManager.lastDialog is MonthGuide) {
                (SplashDialogManager.lastDialog as MonthGuide).onStepConfirmed(1)
            }
        }
    }

    fun loadUserAndShow(dialog: MonthGuideFourStepDialog) {
        // The account is read in the background; the expiry check and show run on the UI
        // thread.
        ThreadUtils.runInBackground {
            val bean = UserManager.apiService.loadUserInfo()
            ThreadUtils.runOnUiThread {
                handleUserStatus(bean, dialog)
            }
        }
    }

    /**
     * No account or a non-VIP account shows the four-step dialog; a VIP account ends the guide
     * without showing it.
     */
    fun handleUserStatus(bean: UserInfoBean?, dialog: MonthGuideFourStepDialog) {
        Analytics.onEvent("AllReadMonthViewGuide")

        if (bean == null || !AccountCleaner.isVip(bean)) {
            dialog.show()
        } else {
            endGuide()
        }
    }

    /**
     * Same step change as removeStepView, without touching any view.
     */
    fun resetStep(){
        step = 3
        callback?.onStep(3)
    }

    /**
     * A null activity returns at once, leaving overlays and step untouched.
     */
    fun removeOverlays(activity: Activity?,reset:Boolean = true){
        if(activity == null){
            return
        }
        val vg = activity.window.decorView as ViewGroup
        for (view in overlays){
            vg.removeView(view)
        }
        // Clearing the list means a repeat call removes nothing, and the next showGuide starts
        // from an empty list.
        overlays.clear()
        if(reset){
            step = 2
            callback?.onStep(2)
        }
    }

    fun endGuide(){
        showing = false
        step = 1
        callback?.exit()
    }

    fun shouldShowGuide():Boolean{
        return SpManager.commonCheckFirst(MONTH_SHOW_KEY)
    }

    fun clearCallback(){
        callback = null
    }

    fun setCallback(cbk: GuideCallback){
        callback = cbk
    }

    /**
     * Does nothing below step 3. From 3 or 4 it picks 4 when includeOnlyView is true and 3
     * otherwise. For example, step 3 with true becomes 4, and step 4 with false drops back to 3.
     */
    fun updateStep(includeOnlyView :Boolean){
        if(!showing){
            return
        }
        if(step<3){
            return
        }else{
            if(includeOnlyView){
                step = 4
            }else{
                step = 3
            }
        }
    }


    /**
     * Steps 3 and 4 return early. Any other step places iKnow under step1 in step1's parent.
     */
    fun showStepOverlay(step1: View?,iKnow:View?,mAct:Activity ){
            if(step == 3){
                iKnow?.postDelayed(Runnable {
                    advanceToStepThree()
                }, 200L)
                return
            }
            // Step 4 hands over control: user type B moves the splash MonthGuide on and ends this
            // guide, and other users get the four-step dialog.
            if (step == 4) {
                // user type B continues with the splash step guide instead of the four-step dialog
                if (AbTestVipPopup().userType == PayChannelType.UserType.B) {
                    if (SplashDialogManager.lastDialog is MonthGuide) {
                        (SplashDialogManager.lastDialog as MonthGuide).showNextGuide()
                    }
                    endGuide()
                }else{
                    showFourStepDialog(mAct)
                }
                return
            }
            // Nothing is added without step1 or a ViewGroup parent. iKnow takes step1's x and
            // width and sits 30 dp below step1's top.
            val vg = step1?.parent as? ViewGroup ?: return
            iKnow?.x = step1.x
            iKnow?.y = step1.y + dipToPx(30f)
            iKnow?.layoutParams?.width = step1.width
            vg.addView(iKnow)
            vg.postDelayed({
                removeStepView(vg,iKnow)
            }, 500)
    }

    /**
     * showing, step 1 and the SpManager key are all set before any view is added. Views are added
     * in order, so later ones draw on top: the HollowView cut at the target's rect, then a border
     * of the same size, the image, the skip button and the message panel.
     */
    fun showGuide(mAct:Activity, target: GuideTarget){
        showing = true
        step = 1
        SpManager.setKeyNotFirst(MONTH_SHOW_KEY)
        val vg = mAct.window.decorView as ViewGroup
        val hv = HollowView(mAct)
        hv.setRect(target.x, target.y, target.width, target.height)
        vg.addView(hv)
        overlays.add(hv)

        val borderView = TextView(mAct)
        val borderLp = FrameLayout.LayoutParams(target.width.toInt(),target.height.toInt())
        borderView.x = target.x
        borderView.y = target.y
        borderView.layoutParams = borderLp
        borderView.setBackgroundResource(R.drawable.guide_month_stoker)
        vg.addView(borderView)
        overlays.add(borderView)

        val imgView = ImageView(mAct)
        val lp = FrameLayout.LayoutParams(target.width.toInt(),target.height.toInt())
        imgView.x = target.x
        imgView.y = target.y
        imgView.layoutParams = lp
        // optionalTransform applies the unit transformation only when the loaded drawable is a
        // WebpDrawable, and GuideImageListener sets it to loop.
        Glide.with(imgView)
            .load(R.mipmap.month_fist_guide)
            .optionalTransform(WebpDrawable::class.java, WebpDrawableTransformation(UnitTransformation.get()))
            .listener(GuideImageListener())
            .into(imgView)
        vg.addView(imgView)
        overlays.add(imgView)

        val skipBtn = TextView(mAct)
        val skipLp = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT)
        skipBtn.text = mAct.resources.getString(R.string.jump_over)
        skipBtn.gravity = Gravity.CENTER
        skipBtn.setTextColor(mAct.resources.getColor(R.color.a13_allways_white))
        skipBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP,14f)
        skipBtn.setPadding(dipToPx(17f), dipToPx(5f), dipToPx(17f), dipToPx(5f))
        // END gravity with a 15 dp end margin pins the skip button to the end edge, 51 dp from the
        // top through y.
        skipLp.gravity = Gravity.END
        skipLp.marginEnd = dipToPxFloat(15f).toInt()
        skipBtn.y = dipToPxFloat(51f)
        skipBtn.layoutParams = skipLp
        skipBtn.setBackgroundResource(R.drawable.shape_white_r15_stoker1)
        skipBtn.setOnClickListener { onSkipClicked(mAct,it) }
        vg.addView(skipBtn)
        overlays.add(skipBtn)

        val onGuide = LayoutInflater.from(mAct).inflate(R.layout.view_month_view_guide_iknow,null)
        val onGuideLp = FrameLayout.LayoutParams(dipToPxFloat(320f).toInt(),ViewGroup.LayoutParams.WRAP_CONTENT)
        onGuide.layoutParams = onGuideLp
        onGuideLp.gravity = Gravity.CENTER_HORIZONTAL
        // The 320 dp panel starts at the target's bottom edge; for example, a target y of 200 and
        // height of 150 put it at y 350.
        onGuide.y = target.y + target.height
        onGuide.findViewById<TextView>(R.id.button_iKnow)!!.setOnClickListener { onKnowClicked(mAct,it) }
        val text = mAct.getString(R.string.text_month_guide_step1_msg)
        // the message marks the highlighted part with "*"
        val textArr = text.split("*")
        // Only the first two pieces of the split are used, so any text after a second "*" is
        // dropped.
        val msg = SpannableBuilder.create(mAct).text(textArr[0])
            .color(R.color.color_text_guide)
            .style(Typeface.BOLD)
            .text(textArr[1])
            .build()
        onGuide.findViewById<TextView>(R.id.text_guide_words)!!.text = msg
        vg.addView(onGuide)
        overlays.add(onGuide)
    }

    /**
     * Step becomes 4 at once. The dialog is shown only after loadUserAndShow finds no account or a
     * non-VIP one.
     */
    fun showFourStepDialog(activity: Activity){
        step = 4
        var dialog = MonthGuideFourStepDialog(activity, GuideDialogCallback(activity))
        ThreadUtils.runOnUiThread { loadUserAndShow(dialog) }
    }
}
