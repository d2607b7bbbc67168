/*
 * Shows a full-screen, non-cancelable checklist of wishes with a live countdown to the end of
 * 2023, and hands the checked titles to an OnConfirmListener. onCreate inflates the binding and
 * fills wishList from titles. show() then starts the Countdown, attaches a WishListDialogAdapter
 * that shares the same WishData objects, records a flag through SpManager and starts a user-info
 * sync through ThreadUtils. The companion's instance holds the dialog shown last, so other code
 * can close it with dismissIfShowing. The timer is cancelled on dismissal and when it finishes,
 * and on finishing it also closes the dialog.
 */
package com.calsavik.calendartime.widget

import android.content.DialogInterface
import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDialog
import androidx.recyclerview.widget.LinearLayoutManager
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.UserManager
import com.calsavik.calendartime.databinding.DialogWishList2023Binding
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.ui.mine.bean.WishData
import com.calsavik.calendartime.utils.NewYear2023Util

class WishList2023Dialog(
    mActivity: AppCompatActivity,
    ckb: OnConfirmListener
) : AppCompatDialog(mActivity, R.style.Dialog_FullScreen) {
    var activity: AppCompatActivity = mActivity //activity
    var callback: OnConfirmListener = ckb
    private lateinit var binding: DialogWishList2023Binding
    private lateinit var mAdapter: WishListDialogAdapter
    private val wishList = mutableListOf<WishData>()
    private var countDownTimer: CountDownTimer? = null
    /**
     * Thirty wishes plus a trailing empty string; the adapter hides the checkbox for an empty
     * title, so the last row shows as blank.
     */
    val titles = listOf(
        "读3本好书", "拍一次全家福", "拿到驾照", "一场说走就走的旅行",
        "听一场演唱会", "吃一顿心心念念的大餐", "看一次日出/日落",
        "脱单", "体重减到100斤以下", "学会一道爱吃的菜",
        "实现家人的心愿", "给喜欢的人表白", "陪家人去旅行", "拍一套不同以往的写真",
        "尝试换一种发型", "养一只宠物", "毫无顾忌的大醉一场",
        "和重要的人来一张合影", "为父母做一次晚餐", "拥有一个知己",
        "坐一次摩天轮", "学会一种乐器", "有六位数存款",
        "去一次三亚", "还清债务", "送爸妈礼物", "买1件平时舍不得买的礼物", "去一次海边", "染一次头发", "来一场户外露营", ""
    )

    interface OnConfirmListener {
        fun onConfirm(dialog: WishList2023Dialog, selectedTitles: List<String>)
    }

    class Countdown(millisInFuture: Long, private val dialog: WishList2023Dialog) :
        CountDownTimer(millisInFuture, 1000) {
        /**
         * Splits the remaining time into whole days and leftover hours: for 90,000,000 ms, days =
         * 90,000,000 / 86,400,000 = 1 and hours = 25 - 1 × 24 = 1. Minutes and seconds are
         * dropped, so although ticks come every second the text changes only once an hour.
         */
        override fun onTick(millisUntilFinished: Long) {
            val totalMs = millisUntilFinished
            val days = totalMs / (1000 * 60 * 60 * 24)
            val hours = (totalMs / (1000 * 60 * 60)) - (days * 24)
            val timeText = days.toString() + "天" + TimeUtils.padTwoDigits(hours.toString()) + "小时"
            dialog.binding.cutDownText.text = "2023年还剩${timeText}"
        }

        /**
         * The dialog's timer reference is cleared before dismissing, so the dismiss listener finds
         * nothing left to cancel.
         */
        override fun onFinish() {
            dialog.countDownTimer?.cancel()
            dialog.countDownTimer = null
            dialog.dismiss()
        }
    }

    /**
     * Cancelling here stops onTick from writing to the views of a dialog that is no longer shown.
     */
    private fun onDialogDismiss(di: DialogInterface) {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    /**
     * Check state is read from the adapter's items, which are the same WishData objects the
     * checkboxes toggle. The dialog stays open, so the listener receives the dialog to close it
     * itself.
     */
    private fun onConfirmClick(view: View) {
        val checkedTitles = mAdapter.itemList
            .filter { it.checked }
            .map { it.title }
        callback.onConfirm(this, checkedTitles.toMutableList())
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogWishList2023Binding.inflate(layoutInflater)
        setContentView(binding.root)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        window?.attributes?.gravity = Gravity.CENTER
        setOnDismissListener { onDialogDismiss(it) }
        window?.setWindowAnimations(R.style.vip_dialogAnim)
        binding.createTodo.setOnClickListener { onConfirmClick(it) }
        binding.closeBtn.setOnClickListener { onCancelClick(it) }
        // Runs once per dialog, since onCreate runs only on the first show. Indices 0 to 9 start
        // checked; the rest, including the empty last title, start unchecked.
        for (i in titles.indices) {
            val select = i < 10
            wishList.add(WishData(titles[i], select))
        }
        setCanceledOnTouchOutside(false)
        // With both turned off, back presses and outside touches do nothing; the dialog closes
        // only through the close button, the end of the countdown or a dismiss call.
        setCancelable(false)
    }

    private fun startCountdown() {
        try {
            //到2023.12.31 23：59：59结束
            val endTime = 1704038399000L
            // When the end time has already passed, the text is set to zero and no timer is
            // created, so the dialog stays open until closed by hand.
            if (endTime <= System.currentTimeMillis()) {
                binding.cutDownText.text = "2023年还剩0天0小时"
                return
            }
            countDownTimer = Countdown(endTime - System.currentTimeMillis(), this)
            countDownTimer?.start()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun show() {
        // super.show() triggers onCreate on the first show, so binding exists before
        // startCountdown and the adapter setup use it.
        super.show()
        startCountdown()
        mAdapter = WishListDialogAdapter(context)
        binding.recyclerView.adapter = mAdapter
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        // The adapter copies the list but not the WishData objects, so checkbox toggles also
        // change the entries in wishList.
        mAdapter.updateItems(wishList)
        SpManager.setKeyNotFirst("wishdialog_show")
        instance = this
        ThreadUtils.runInBackground {
            syncUserInfo()
        }
    }

    override fun dismiss() {
        // When not showing, or the activity is destroyed, nothing happens and
        // instance stays set.
        if (isShowing && !activity.isDestroyed) {
            super.dismiss()
            instance = null
        }
    }

    companion object {
        private var instance: WishList2023Dialog? = null

        fun getInstance(): WishList2023Dialog? {
            return instance
        }

        fun setInstance(dialog: WishList2023Dialog?) {
            instance = dialog
        }

        /**
         * Only a showing dialog is dismissed; setInstance(null) clears the reference even when
         * dismiss() skipped its work because the activity was destroyed.
         */
        fun dismissIfShowing() {
            if (getInstance() != null && getInstance()?.isShowing == true) {
                getInstance()?.dismiss()
                setInstance(null)
            }
        }

        /**
         * NewYear2023Util is reached only when the access token is non-empty and loadUserInfo
         * returns a user; otherwise nothing happens.
         */
        private fun syncUserInfo() {
            val token = UserManager.apiService.getUserToken()?.access_token
            if (!token.isNullOrEmpty()) {
                val user = UserManager.apiService.loadUserInfo()
                if (user != null) {
                    NewYear2023Util.INSTANCE.updateNewYearAct(user, token)
                }
            }
        }
    }
}
