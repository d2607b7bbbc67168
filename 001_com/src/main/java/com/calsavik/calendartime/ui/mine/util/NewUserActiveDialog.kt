/*
 * Shows a full-screen promotional dialog for a new-user sale, animates the price and buy button,
 * and drives the purchase from button tap to receipt upload. A tap on the buy area posts
 * PayClickRunnable, which hands off to PayCheckRunnable and then back to buy(). buy() checks the
 * network and calls checkAndPay, which creates an order and launches PayManager with a
 * PayResultCallback. On success that callback calls startPurchase, which waits, updates local VIP
 * state and uploads the receipt. The countdown timer, the two animators and the static instance
 * are set up in show() and released in dismiss(). binding exists only after onCreate, which the
 * first super.show() triggers.
 */
package com.calsavik.calendartime.ui.mine.util


import com.calsavik.calendartime.UserManager
import com.calsavik.calendartime.AlertToast
import com.calsavik.calendartime.utils.ActivityStateUtil
import com.calsavik.calendartime.utils.LoadingHelper
import android.app.Activity
import android.graphics.Paint
import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import com.app.modelintegral.data.ZhttpIntegral
import com.app.modelintegral.data.bean.UserInfoBean
import com.calsavik.calendartime.VipActionManager
import com.calsavik.calendartime.Analytics
import androidx.core.animation.doOnEnd
import com.calsavik.calendartime.DeviceUtils
import com.calsavik.calendartime.app.AppConstants
import com.calsavik.calendartime.MainThreadPoster
import com.calsavik.calendartime.NetworkUtils
import com.calsavik.calendartime.OrderApi
import com.calsavik.calendartime.PayManager
import com.calsavik.calendartime.PriceTextHelper
import com.calsavik.calendartime.R
import com.calsavik.calendartime.SalePromoStore
import com.calsavik.calendartime.VipRefreshManager
import com.calsavik.calendartime.ViewAnimUtils
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.databinding.DialogNewUserActiveBinding
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.pay.bean.PayData
import com.calsavik.calendartime.pay.bean.WxPay
import com.calsavik.calendartime.ui.mine.VipCenterFragment
import com.calsavik.calendartime.widget.SlotMachineNumberView
import org.json.JSONObject

class NewUserActiveDialog(var mActivity: Activity) : AppCompatDialog(mActivity, R.style.Dialog_FullScreen) {

    /**
     * Shared with PromoCountDownTimer, which clears it in onFinish; while it is non-null,
     * startCountdown does not create a second timer.
     */
    internal var countDownTimer: CountDownTimer? = null
    /**
     * Button scale animation; its end listener in show() starts the sheen sweep, whose own end
     * listener restarts it, and dismiss() cancels both animators.
     */
    private var pulseAnimator: android.animation.ValueAnimator? = null
    private var lightAnimator: android.animation.ValueAnimator? = null
    /**
     * Sale key sent as the product when creating the order, stored for the auto-buy and
     * pending-order records, and used for analytics and price-text lookups.
     */
    internal val salePriceKey: String = "newUserSalePrice"
    /**
     * Order title passed to OrderApi.createOrder.
     */
    private val title: String = "新人限时特惠"

    /**
     * Dismisses through the platform first, then cancels and drops both animators and the timer so
     * no callback keeps touching views, and clears the static instance set by show().
     */
    override fun dismiss() {
        super.dismiss()
        if (pulseAnimator != null) {
            pulseAnimator!!.cancel()
            pulseAnimator = null
        }
        if (lightAnimator != null) {
            lightAnimator!!.cancel()
            lightAnimator = null
        }
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
            countDownTimer = null
        }
        instance = null
    }

    private fun startCountdown(tvHour: TextView, tvMinu: TextView, tvSecond: TextView) {
        try {
            // A running timer means this dialog already counts down, so repeated show() calls
            // don't start a second one.
            if (countDownTimer != null) {
                return
            }
            val endTime = SalePromoStore.getEndTime()
            // An expired promotion shows 00:00:00 and starts no timer.
            if (endTime <= System.currentTimeMillis()) {
                tvHour.text = "00"
                tvMinu.text = "00"
                tvSecond.text = "00"
                return
            }
            // Counts only the remaining time; e.g. an end time 90 000 ms ahead gives a 90-second
            // timer ticking once per second.
            countDownTimer =
                PromoCountDownTimer(
                    endTime - System.currentTimeMillis(),
                    this,
                    tvHour,
                    tvMinu,
                    tvSecond
                )
            if (countDownTimer != null) {
                countDownTimer!!.start()
            }
        } catch (ignored: Exception) {
            ignored.printStackTrace()
        }
    }

    // 支付成功后延迟上报支付凭证
    internal fun startPurchase(vipType: String, orderInfo: String) {
        // Loading is shown only while the context is alive. After 1500 ms the work reads the
        // access token (empty string if none), updates the local VIP type, refreshes VIP state and
        // hides loading on the activity's UI thread, then pushes the receipt with device id,
        // channel and version name.
        if (ActivityStateUtil.isContextAlive(context)) {
            LoadingHelper.showLoading(context)
            MainThreadPoster.postDelayed(Runnable {
                MainThreadPoster.submit(Runnable {
                    val accessToken = UserManager.apiService.getUserToken()?.access_token ?: ""
                    try {
                        // A failure in the local VIP update is swallowed so the refresh and the
                        // receipt upload still run.
                        VipActionManager.updateLocalUserVip(vipType)
                    } catch (ignored: Exception) {
                    }
                    if (mActivity != null) {
                        mActivity.runOnUiThread(Runnable {
                            VipRefreshManager.refreshAfterPurchase()
                            LoadingHelper.dismissLoading()
                        })
                    }
                    ZhttpIntegral.pushUserReceipt(
                        accessToken,
                        orderInfo,
                        DeviceUtils.getDeviceId(),
                        AppConstants.channelName,
                        DeviceUtils.getVersionName()
                    )
                })
            }, 1500L)
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Kept in the field because show() and the companion payment helpers read the views after
        // creation.
        val binding = DialogNewUserActiveBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.getRoot())

        // Transparent window background with full width, content height and centred gravity, so
        // only the layout's own shape shows.
        getWindow()?.setBackgroundDrawableResource(android.R.color.transparent)
        getWindow()?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        getWindow()?.getAttributes()?.gravity = Gravity.CENTER
        getWindow()?.setWindowAnimations(R.style.vip_dialogAnim)

        setCancelable(true)

        binding.closeDialog.setOnClickListener(
            android.view.View.OnClickListener { v: android.view.View? ->
                this@NewUserActiveDialog.dismiss()
            })

        ViewAnimUtils.slideUp(binding.buyLayout, 100f)


        // 初始化显示和动画
        binding.ivPoint.visibility = android.view.View.VISIBLE
        // When the price spin finishes, the point marker hides and the original price appears
        // struck through, so old and new prices show side by side only after the animation.
        binding.tvCurPrice.setAnimEndCbk(object : SlotMachineNumberView.OnSpinFinishedListener {
            override fun onFinished() {
                binding.ivPoint.visibility = android.view.View.GONE
                binding.tvOriPrice.visibility = android.view.View.VISIBLE
                binding.tvOriPrice.setPaintFlags(binding.tvOriPrice.getPaintFlags() or Paint.STRIKE_THRU_TEXT_FLAG)
            }
        })

        // The two payment rows act as a radio pair: clicking one selects its indicator and clears
        // the other, and the buy click reads selectAliPay's state.
        binding.mSelectAliPay.setOnClickListener(android.view.View.OnClickListener { v: android.view.View? ->
            binding.selectWxPay.setSelected(false)
            binding.selectAliPay.setSelected(true)
        })

        binding.mSelectWxPay.setOnClickListener(android.view.View.OnClickListener { v: android.view.View? ->
            binding.selectWxPay.setSelected(true)
            binding.selectAliPay.setSelected(false)
        })

        // Starts the purchase chain: PayClickRunnable reads cached user info, PayCheckRunnable
        // checks login and fast clicks, then buy() and checkAndPay create the order.
        binding.buyLayout.setOnClickListener(android.view.View.OnClickListener { v: android.view.View? ->
            val isAlipay = binding.selectAliPay.isSelected()
            Analytics.onEvent("grown_attribution_event_paymentbuttonclick")
            MainThreadPoster.post(PayClickRunnable(this@NewUserActiveDialog, isAlipay))
        })
    }

    /**
     * Returns silently if the activity is gone and shows a network-error toast when offline;
     * otherwise it logs the click and starts order creation with payType "alipay" or "wxpay".
     */
    internal fun buy(payType: String, userInfo: UserInfoBean) {
        if (!ActivityStateUtil.isActivityAlive(mActivity)) {
            return
        }
        if (!NetworkUtils.isNetworkAvailable()) {
            if (mActivity != null) {
                AlertToast.show(
                    ZjzyApplication.instance.getString(R.string.text_network_error_try_again),
                    mActivity.getWindow().decorView,
                    1
                )
            }
            return
        }
        Analytics.onEvent("ClickPayBtn")
        checkAndPay(this, payType)
    }

    public override fun show() {
        // On first display super.show() runs onCreate, so binding is initialised before the lines
        // below read it.
        super.show()

        // ==================== 倒计时核心代码位置 ====================
        startCountdown(binding.tvHour, binding.tvMinu, binding.tvSecond)

        // 启动点位动画
        ViewAnimUtils.runWhenReady(binding.ivPoint) {
            ViewAnimUtils.shake(
                binding.ivPoint, 30f, 300
            )
        }
        // Starts the price spin; its end callback set in onCreate reveals the struck-through
        // original price.
        binding.tvCurPrice.startSpin()

        // 启动按钮呼吸动画
        pulseAnimator = ViewAnimUtils.scaleLoop(
            binding.buyLayout, 1.0f, 1.1f, 200
        )

        // 启动光泽动画链
        if (pulseAnimator != null) {
            // Chains two animations. When the button pulse ends, the sheen becomes visible, any
            // earlier sheen animator is cancelled, and a new one slides the sheen from its current
            // x to the button's width in 350 ms.
            pulseAnimator!!.doOnEnd {
                // 按钮缩放动画结束后启动光泽动画
                ViewAnimUtils.makeVisible(binding.ivLight)
                if (lightAnimator != null) {
                    lightAnimator!!.cancel()
                }
                lightAnimator = null
                lightAnimator = ViewAnimUtils.translateX(
                    binding.ivLight,
                    binding.ivLight.getX(),
                    binding.buyLayout.width,
                    350L
                )
                if (lightAnimator != null) {
                    // After the sweep, the sheen moves back to just left of the button (button x
                    // minus sheen width), fades in, and the pulse restarts, so pulse and sweep
                    // alternate.
                    lightAnimator!!.doOnEnd {
                        binding.ivLight.setX(binding.buyLayout.getX() - findViewById<ImageView>(R.id.ivLight)!!.width)
                        // 光泽复位后重新播放按钮动画
                        ViewAnimUtils.fadeIn(binding.ivLight)
                        if (pulseAnimator != null) {
                            pulseAnimator!!.start()
                        }
                    }
                }
            }
        }

        // Alipay is the default payment choice each time the dialog is shown.
        binding.selectAliPay.setSelected(true)
        // Published through the companion; dismiss() clears it.
        instance = this
    }

    companion object {
        /**
         * Holds the dialog currently shown; it is null before show() and after dismiss().
         */
        var instance: NewUserActiveDialog? = null

        /**
         * Shows loading and posts order creation. OrderApi.createOrder returns a pair: second
         * holds the response body when the order was created, otherwise first holds an error code
         * or a JSON error body.
         */
        private fun checkAndPay(dialog: NewUserActiveDialog, payType: String) {
            LoadingHelper.showLoading(dialog.mActivity)
            MainThreadPoster.post(Runnable {
                val order = OrderApi.createOrder(
                    "",
                    dialog.salePriceKey,
                    payType,
                    dialog.title
                )
                if (dialog.mActivity != null) {
                    dialog.mActivity.runOnUiThread(Runnable {
                        LoadingHelper.dismissLoading()
                    })
                }

                // Fields are read with opt calls, so a missing field yields an empty string, and a
                // missing WxPay object yields empty WeChat Pay parameters, instead of an
                // exception; PayData combines the order number, the Alipay string and those
                // parameters.
                if (order.second != null) {
                    val data = order.second as String
                    val json = JSONObject(data)

                    // 支付
                    val orderInfo = json.optJSONObject("data")
                    val orderNo = if (orderInfo != null) orderInfo.optString("Source") else ""
                    val alipayOrder = if (orderInfo != null) orderInfo.optString("AliPay") else ""
                    val wxInfo = if (orderInfo != null) orderInfo.optJSONObject("WxPay") else null
                    val wxPay = WxPay(
                        if (wxInfo != null) wxInfo.optString("AppId") else "",
                        if (wxInfo != null) wxInfo.optString("PartnerId") else "",
                        if (wxInfo != null) wxInfo.optString("PrepayId") else "",
                        if (wxInfo != null) wxInfo.optString("NonceStr") else "",
                        if (wxInfo != null) wxInfo.optString("TimeStamp") else "",
                        if (wxInfo != null) wxInfo.optString("Sign") else ""
                    )
                    val payData = PayData(orderNo, alipayOrder, wxPay)

                    // Remembers which sale key is being bought under the auto-buy key.
                    SpManager.setCommString("key_auto_buy_vip_type", dialog.salePriceKey)

                    // Saves the order with a "key,price" string built from the displayed price as
                    // a pending order, which PayResultCallback clears after success; lookup or
                    // save failures are ignored so payment still starts.
                    try {
                        val price =
                            dialog.findViewById<TextView>(R.id.nowBuyPrice)!!.getText().toString()
                        val pendingInfo = dialog.salePriceKey + "," + price
                        VipCenterFragment.savePendingOrder(orderInfo.toString(), pendingInfo)
                    } catch (ignored: Exception) {
                    }

                    // PayManager.pay runs on the UI thread, and the callback gets the full
                    // response JSON for the later receipt upload.
                    if (dialog.mActivity != null) {
                        dialog.mActivity.runOnUiThread(Runnable {
                            PayManager.pay(
                                dialog.mActivity,
                                payData, false, PayResultCallback(dialog, json)
                            )
                        })
                    }
                    return@Runnable
                }
                try {
                    // 403 means an account exception and 401 an expired login, which triggers
                    // re-login and then a hint toast; e.g. first == "401" never reaches the JSON
                    // parse below.
                    if (order.first == "403") {
                        AlertToast.show(
                            ZjzyApplication.instance.getResources()
                                .getString(R.string.integral_gold_account_exception_hint),
                            dialog.mActivity.getWindow().decorView, 1
                        )
                        return@Runnable
                    }
                    if (order.first == "401") {
                        MainThreadPoster.post(Runnable {
                            UserManager.reLogin(dialog.mActivity)
                            MainThreadPoster.post(Runnable {
                                LoadingHelper.dismissLoading()
                                AlertToast.show(
                                    ZjzyApplication.instance.getResources()
                                        .getString(R.string.integral_long_time_no_login_hint),
                                    dialog.mActivity.getWindow().decorView, 0
                                )
                            })
                        })
                        return@Runnable
                    }
                    // Any other failure is parsed as a JSON body and its msg shown if non-empty; a
                    // null or non-JSON first lands in the catch and shows the generic
                    // order-creation failure.
                    val msg = JSONObject(order.first as String).optString("msg")
                    if (msg.length > 0) {
                        AlertToast.show(msg, dialog.mActivity.getWindow().decorView, 1)
                    }
                } catch (ignored: Exception) {
                    AlertToast.show(
                        ZjzyApplication.instance.getString(R.string.text_order_create_fail),
                        dialog.mActivity.getWindow().decorView,
                        1
                    )
                }
            })
        }

        /**
         * Shows the price text for the sale key as a toast on the activity's decor view.
         */
        private fun showSalePriceMessage(dialog: NewUserActiveDialog) {
            val msg = PriceTextHelper.getText(dialog.salePriceKey)
            val activity = dialog.mActivity
            if (activity != null) {
                AlertToast.show(msg, activity.getWindow().decorView, 1)
            }
        }
    }

    /**
     * Assigned in onCreate; reading it before then throws because it is lateinit.
     */
    private lateinit var binding: DialogNewUserActiveBinding
}
