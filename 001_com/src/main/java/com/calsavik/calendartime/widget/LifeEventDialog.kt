/*
 * A full-screen promotional dialog that shows a sale offer with a countdown and sends the buy
 * button either to a login page or to a VIP purchase fragment. Callers display it through
 * showForType, which calls show() (this runs onCreate, which inflates the layout and wires the two
 * buttons), then fills in images, prices and colours and starts the countdown. A CountDownTimer
 * rewrites the countdown text once a second and dismisses the dialog when it runs out. The
 * companion fields currentDialog and isActive are shared across instances: showForType sets them,
 * and dismissal, the close button or the purchase fragment's destruction clear them.
 */
package com.calsavik.calendartime.widget

import com.calsavik.calendartime.WidgetDataManager
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDialog
import com.bumptech.glide.Glide
import com.calsavik.calendartime.AbTestGroup
import com.calsavik.calendartime.UserManager
import com.calsavik.calendartime.utils.LoadingHelper
import com.calsavik.calendartime.PriceTestGroup
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.pay.GoogleBillingManager
import com.calsavik.calendartime.utils.ActivityStateUtil
import com.calsavik.calendartime.MainThreadPoster
import com.calsavik.calendartime.R
import com.calsavik.calendartime.Region
import com.calsavik.calendartime.Internationalization
import com.calsavik.calendartime.SalePromoStore
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.data.ZHttpVipAction
import com.calsavik.calendartime.data.syncbean.VipActionBean
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.ui.mine.BaseVipFragment
import com.calsavik.calendartime.ui.mine.LoginFragment
import com.calsavik.calendartime.ui.mine.StartVipFragment
import com.calsavik.calendartime.utils.GsonUtils
import com.calsavik.calendartime.utils.SpUtils

/**
 * mActivity hosts the dialog and supplies the fragment manager and resources. dcbk is notified
 * when the user closes the dialog or the purchase fragment is destroyed. An isType of 3 selects
 * the campaign layout and the final end time, and any other value uses the plain price text.
 */
class LifeEventDialog(
    var mActivity: AppCompatActivity,
    var dcbk: DismissListener? = null,
    var isType: Int = 0
) : AppCompatDialog(mActivity, R.style.Dialog_FullScreen) {

    /**
     * Holds the running countdown, or null when none runs. dismiss(), the dismiss listener and
     * onFinish each cancel it and clear it.
     */
    private var timer: CountDownTimer? = null
    /**
     * Runs from the dismiss listener set in onCreate. It is the step that resets isActive on a
     * dismissal, because the dismiss() override does not touch isActive.
     */
    private fun onDialogDismiss(dialogInterface: DialogInterface?) {
        timer?.cancel()
        timer = null
        isActive = false
    }
    /**
     * The login check runs inside MainThreadPoster.submit, and its result comes back through
     * MainThreadPoster.post before any view work in showVipPage.
     */
    private fun onBuyClick(v: View) {
        MainThreadPoster.submit {
            checkLoginAndBuy()
        }
    }
    private fun checkLoginAndBuy() {
        // Any non-null token counts as logged in.
        val isLogin = UserManager.apiService.getUserToken() != null

        MainThreadPoster.post {
            showVipPage(isLogin)
        }
    }
    private fun showVipPage(isLogin: Boolean) {
        // Marks the event as started and writes the same timestamp to both the promo start and end
        // keys. onCloseClick repeats these exact steps.
        SpUtils.put("LifeEventStart" , true)
        SpManager.setCommontLong(SalePromoStore.getStartKey(), System.currentTimeMillis())
        SpManager.setCommontLong(SalePromoStore.getEndKey(), System.currentTimeMillis())
        val testLogin = SpManager.getCommonInt("key_pay_nologin")
        // The login page opens only for a logged-out user whose stored group equals AB_TEST_A.
        // Every other case goes straight to the price page. Both branches dismiss the dialog
        // first.
        if(!isLogin && testLogin == AbTestGroup.AB_TEST_A.value){//准备登录
            this.dismiss()
            Analytics.onEvent("LoginPageShow","付费功能触发")
            SpUtils.put("lifeVipLogin" , true)
            ContainerActivity.start(mActivity , LoginFragment::class.java , null)
        } else {//直接显示价格
            this.dismiss()
            try {
                // If the fragment manager is already destroyed, the method returns with the dialog
                // dismissed and without calling dcbk.
                if (mActivity.supportFragmentManager.isDestroyed()) {
                    return
                }
                Analytics.onEvent("LifeEventPopUp","点击立即抢购")
                val payDlg = StartVipFragment.createVipFragment(null, 0, mActivity.supportFragmentManager)
                // On this path, isActive is cleared and dcbk is notified only when the purchase
                // fragment is destroyed, not when the dialog closes.
                payDlg.setDestroyListener(object : BaseVipFragment.DestroyListener {
                    override fun onDestroy() {
                        isActive = false
                        dcbk?.onDismiss()
                    }
                })
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Records the same start flags as showVipPage, then dismisses the dialog and notifies dcbk at
     * once.
     */
    private fun onCloseClick(v: View) {
        SpUtils.put("LifeEventStart" , true)
        SpManager.setCommontLong(SalePromoStore.getStartKey(), System.currentTimeMillis())
        SpManager.setCommontLong(SalePromoStore.getEndKey(), System.currentTimeMillis())
        Analytics.onEvent("LifeEventPopUp","关闭弹框")
        this.dismiss()
        isActive = false
        dcbk?.onDismiss()
    }

    /**
     * show() must come first so that onCreate has inflated the layout. Otherwise every
     * findViewById below would return null and the !! would throw. The branch reads the isType
     * field.
     */
    fun showForType(type: Int){
        this.show()
        if(this.isType == 3){
            // For TEST_B, the lifetime price views are hidden and the image depends on the trial
            // end date. TEST_C hides the same views and always uses the buy image. Any other group
            // falls through to the stored discount list.
            val actionTest = SpManager.getCommonInt("key_action_test_abc")
            if(actionTest == PriceTestGroup.TEST_B.value){
                findViewById<ImageView>(R.id.lifePermanent)!!.visibility = View.GONE//终身价
                findViewById<GradientTextView>(R.id.lifePrice)!!.visibility = View.GONE
                findViewById<ImageView>(R.id.lifeDisPrice)!!.visibility = View.GONE
                val noActionBean = UserManager.apiService.getCachedUserInfo(false)
                // A null user info or an empty trialEndDateMs both choose the free-days image.
                if(noActionBean?.trialEndDateMs.isNullOrEmpty()){//免费领
                    findViewById<ImageView>(R.id.imgView)!!.setImageResource(R.mipmap.popup_discount_freedays)
                } else {
                    findViewById<ImageView>(R.id.imgView)!!.setImageResource(R.mipmap.popup_discount_buy)
                }
                val noActionColor = "#FFF1CF"
                findViewById<TextView>(R.id.cutDownText)!!.setTextColor(Color.parseColor(noActionColor))
            } else

                if(actionTest == PriceTestGroup.TEST_C.value){
                    findViewById<ImageView>(R.id.lifePermanent)!!.visibility = View.GONE//终身价
                    findViewById<GradientTextView>(R.id.lifePrice)!!.visibility = View.GONE
                    findViewById<ImageView>(R.id.lifeDisPrice)!!.visibility = View.GONE
                    findViewById<ImageView>(R.id.imgView)!!.setImageResource(R.mipmap.popup_discount_buy)
                    val noActionColor = "#FFF1CF"
                    findViewById<TextView>(R.id.cutDownText)!!.setTextColor(Color.parseColor(noActionColor))
                } else {
                    // The stored JSON list of discount actions. An empty string skips every change
                    // here, so the layout keeps its defaults.
                    val disActionList = SpUtils.get(ZHttpVipAction.disActionList,"") as String
                    if(disActionList.length > 0){
                        // In the CN region, the lifetime price views are hidden. Other regions
                        // swap the CN price layout for the international one and fill it from
                        // billing data.
                        if (Internationalization.getRegion() == Region.CN) {
                            findViewById<ImageView>(R.id.lifePermanent)!!.visibility = View.GONE//终身价
                            findViewById<GradientTextView>(R.id.lifePrice)!!.visibility = View.GONE
                            findViewById<ImageView>(R.id.lifeDisPrice)!!.visibility = View.GONE
                        } else {
                            findViewById<LinearLayout>(R.id.priceLayoutCN)!!.visibility = View.GONE
                            findViewById<LinearLayout>(R.id.priceLayoutInternation)!!.visibility = View.VISIBLE

                            // first is shown as the current price, second as the struck-through
                            // original price, and third as the currency symbol.
                            val triple = GoogleBillingManager.getPriceInfoForPlan("timecalendaryearlyvip")

                            findViewById<TextView>(R.id.curPrice)!!.text = triple.first
                            val originPrice = findViewById<TextView>(R.id.originPrice)!!
                            originPrice.text = triple.second
                            originPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                            findViewById<TextView>(R.id.symbol)!!.text = triple.third // 货币符号
                        }
                        val disActionBeans: List<VipActionBean>? = GsonUtils.fromJsonList(disActionList, VipActionBean::class.java)
                        if(disActionBeans != null){
                            try {
                                // The first bean supplies the image and the colour. An empty list
                                // or a malformed colour throws, the empty catch absorbs it, and
                                // the defaults stay. Loading happens only when
                                // ActivityStateUtil.isActivityAlive returns true.
                                val isLoggedIn = ActivityStateUtil.isActivityAlive(mActivity)
                                if(isLoggedIn){
                                    val imgUrl = disActionBeans.get(0).actionImg
                                    Glide.with(context).load(imgUrl).placeholder(R.mipmap.bg_dis_action).error(R.mipmap.bg_dis_action).into(findViewById<ImageView>(R.id.imgView)!!)
                                    // The stored colour carries no '#'. For example, "FFF1CF"
                                    // becomes "#FFF1CF" before Color.parseColor.
                                    val actionColor = "#" + disActionBeans.get(0).actionColor
                                    findViewById<TextView>(R.id.cutDownText)!!.setTextColor(Color.parseColor(actionColor))
                                }
                            } catch (e:Exception){

                            }
                        }

                    }
                }

            // Runs after all three group branches, so every type-3 path starts the countdown and
            // sets isActive.
            startCountDown()
            isActive = true
        } else {
            // For other types, only the price text from SalePromoStore is filled in.
            val priceText = SalePromoStore.getPriceText()
            findViewById<GradientTextView>(R.id.lifePrice)!!.text = priceText
            startCountDown()
            isActive = true
        }
        currentDialog = this
    }

    /**
     * Type 3 counts down to the final end time, and other types count down to the regular end
     * time. If the end time has already passed, the finished text is written once and no timer is
     * created.
     */
    fun startCountDown() {
        try {

            val endTime = if(isType == 3){
                SalePromoStore.getFinalEndTime()
            } else {
                SalePromoStore.getEndTime()
            }

            if (endTime <= System.currentTimeMillis()) {
                val tv = findViewById<TextView>(R.id.cutDownText)!!
                tv.text = formatCountDownText(type = isType)
                return
            }

            val remain = endTime - System.currentTimeMillis()

            // Ticks once per second for the remaining milliseconds.
            timer = object : CountDownTimer(remain, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    // Example: 93,784,000 ms left gives day 1, hour 26−24=2, minute
                    // 1563−1440−120=3, and second 93784−86400−7200−180=4.
                    val day = millisUntilFinished / (1000 * 60 * 60 * 24)
                    val hour = millisUntilFinished / (1000 * 60 * 60) - day * 24
                    val minute = millisUntilFinished / (1000 * 60) - day * 24 * 60 - hour * 60
                    val second = millisUntilFinished / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - minute * 60
                    //构造13:23:09格式
                    val timeText = if(isType == 3){
                        // Only type 3 adds a day prefix with "天", and only when at least one whole
                        // day remains. Other types leave the day value out of the text.
                        if(day >= 1){
                            day.toString() + "天" + WidgetDataManager.padZero(hour.toString()) + ":" + WidgetDataManager.padZero(minute.toString()) + ":" + WidgetDataManager.padZero(second.toString())
                        } else {
                            WidgetDataManager.padZero(hour.toString()) + ":" + WidgetDataManager.padZero(minute.toString()) + ":" + WidgetDataManager.padZero(second.toString())
                        }
                    } else {
                        WidgetDataManager.padZero(hour.toString()) + ":" + WidgetDataManager.padZero(minute.toString()) + ":" + WidgetDataManager.padZero(second.toString())
                    }

                    val tv = findViewById<TextView>(R.id.cutDownText)!!
                    tv.text =formatCountDownText(timeText, type = isType)
                }

                // Dismisses the dialog when the time runs out. The dismiss() override also clears
                // the timer.
                override fun onFinish() {
                    timer?.cancel()
                    timer = null
                    this@LifeEventDialog.dismiss()
                }
            }
            timer?.start()

        } catch (e: Exception) {
            // Failures are only printed, and the dialog stays open without a countdown.
            e.printStackTrace()
        }
    }
    override fun dismiss() {
        // The window is closed only while it is showing and the activity is neither destroyed nor
        // finishing. The timer and currentDialog are cleared in every case.
        if(this.isShowing && !mActivity.isDestroyed){
            if(!mActivity.isFinishing){
                super.dismiss()
            }
        }
        timer?.cancel()
        timer = null
        currentDialog = null
    }

    interface DismissListener {
        fun onDismiss()
    }

    /**
     * Type 3 returns act_will_soon_oriprice and ignores format. Other types insert format into
     * text_destance_endtime2, and a null format becomes "00:00:00", which is the expired case.
     */
    fun formatCountDownText(format: String? = null , type: Int = 0): String {
        return if(type == 3){
            mActivity.resources.getString(R.string.act_will_soon_oriprice)
        } else {
            if(format != null){
                ZjzyApplication.appContext.getString(R.string.text_destance_endtime2, format)
            } else {
                ZjzyApplication.appContext.getString(R.string.text_destance_endtime2, "00:00:00")
            }
        }
    }

    /**
     * Runs on the first show(). Because the dialog is not cancelable and ignores outside touches,
     * only the buttons, the timer or a direct dismiss() close it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_vip_life_event)
        // Gives the dialog a transparent background at full width and content height, centred on
        // screen.
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        window?.attributes?.gravity = Gravity.CENTER
        setOnDismissListener { dialogInterface ->
            onDialogDismiss(dialogInterface)
        }
        window?.setWindowAnimations(R.style.vip_dialogAnim)

        findViewById<TextView>(R.id.buyVipBtn)!!.setOnClickListener {
            onBuyClick(it)
        }

        findViewById<ImageView>(R.id.closeBtn)!!.setOnClickListener {
            onCloseClick(it)
        }

        this.setCanceledOnTouchOutside(false)
        this.setCancelable(false)
    }

    companion object {
        /**
         * Points at the instance last shown through showForType, and dismiss() clears it.
         */
        var currentDialog: LifeEventDialog? = null

        /**
         * True from showForType until the dismiss listener, the close button or the purchase
         * fragment's destruction resets it.
         */
        var isActive: Boolean = false
    }
}
