/*
 * Shows a full-width dialog at the bottom of the screen, with a switch that turns a focus mode on
 * or off and a button that opens the whitelist dialog. Turning the switch on first checks the
 * usage-stats app-op. Without that permission, a prompt offers to open the system usage-access
 * settings, and cancelling the prompt unchecks the switch again. The change reaches callback only
 * when the permission is already held, or when the switch is turned off. On creation the stored
 * whitelist is filled from defaultWhiteList if it is empty.
 */
package com.calsavik.calendartime.ui.pomodoro

import android.app.Activity
import android.app.AppOpsManager
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Process
import android.provider.Settings
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ViewUtils
import com.calsavik.calendartime.app.AppConstants
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.databinding.DialogOpenXuebaModleBinding
import com.calsavik.calendartime.getScreenWidth
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.widget.weekview.NewCommonDialog

class ScholasticModeDialog(private val mContext: Activity) : Dialog(mContext, R.style.commonDialog),
    View.OnClickListener {
    /**
     * Stays null until onCreate inflates the layout, so bindContent and resetSwitch do nothing if
     * called earlier, through their safe calls.
     */
    private var binding: DialogOpenXuebaModleBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogOpenXuebaModleBinding.inflate(layoutInflater);
        setContentView(binding!!.root)
        // Bottom gravity plus a width equal to the screen width makes the dialog span the whole
        // bottom edge; the attributes are assigned back so the new width is applied.
        window?.setWindowAnimations(R.style.dialogAnim)
        window?.setGravity(Gravity.BOTTOM)
        var lp: WindowManager.LayoutParams? = window?.attributes
        lp?.width = mContext.getScreenWidth()
        window?.attributes = lp
        bindContent()
        // The default list is written only when nothing is stored yet, so a whitelist the user has
        // edited survives later openings of the dialog.
        if (SpManager.getXueBaWhiteAppPackageName().isEmpty()) {
            SpManager.setXueBaWhiteAppPackageName(defaultWhiteList)
        }
    }

    // Comma-separated package names whitelisted by default: this app plus common system apps
    val defaultWhiteList: String get() {
        // The app's own package comes first, so the default list always contains it ahead of the
        // comma-joined system package names.
        return AppConstants.packageName +
            ",com.android.calendar,com.android.contacts,com.android.deskclock,com.android.mms,com.bbk.calendar,com.android.BBKClock,com.coloros.calendar,com.coloros.alarmclock,com.coloros.calculator,com.coloros.note,com.huawei.calendar,com.huawei.contacts,com.huawei.deskclock,com.huawei.calculator,com.huawei.notepad,com.miui.notes,com.miui.calculator,com.android.bbkcalculator,com.android.notes,com.hihonor.calendar,com.hihonor.contacts,com.hihonor.deskclock,com.hihonor.calculator,com.hihonor.notepad,com.hihonor.mms"
    }

    fun bindContent() {
        binding?.apply {
            switchRight.isChecked = SpManager.xuebaModelOpen();
            ViewUtils.setSwitchTheme(switchRight,mContext);
            // The stored state is applied before this listener is attached, so setting the initial
            // value does not trigger a permission check or a callback.
            switchRight.setOnCheckedChangeListener { buttonView, isChecked ->
                if(isChecked) {
                    if (!hasUsageStatsPermission(mContext)) {
                        //如果没有权限 弹窗展示申请弹窗
                        var mNewCommonDialog =  NewCommonDialog(mContext,UsageAccessCallback(this))
                        mNewCommonDialog.show()
                        mNewCommonDialog.setMessageText( ZjzyApplication.getContext().getString(
                            R.string.text_permission_use_app_state_msg
                        ))
                        mNewCommonDialog.setTitleText(ZjzyApplication.getContext().getString(R.string.text_permission_use_app_state))
                        mNewCommonDialog.setPrimaryButtonText(  ZjzyApplication.getContext().getString(R.string.text_goto_open))
                    } else {
                        callback?.onSwitched(isChecked)
                    }
                    Analytics.onEvent(
                        "ScholasticModeClick",
                        "学霸模式-${if (isChecked) "开启" else "关闭"}"
                    )
                }else{
                    // Turning the mode off needs no permission and is reported straight away.
                    callback?.onSwitched(isChecked)
                }
            }
            baimingdan.setOnClickListener(this@ScholasticModeDialog)
        }
    }

    /**
     * A true value is ignored, so the switch can only be turned on through the user's own toggle
     * and its permission check.
     */
    fun resetSwitch(open: Boolean) {
        if (!open) {
            binding?.switchRight?.setCheckedNoEvent(open)
        }
    }

    override fun dismiss() {
        super.dismiss()
    }
    override fun onClick(v: View?) {
        when (v) {
            binding?.baimingdan -> {
                Analytics.onEvent("ScholasticModeClick", "白名单")
                WhiteListAppDialog(mContext, 0).startLoadingApps()
            }
        }
    }

    interface OnModeChangeListener  {
        fun onSwitched(isOpen: Boolean)
    }
    /**
     * If no listener is set, switch changes are shown on screen but reported nowhere.
     */
    var callback:OnModeChangeListener? = null

    companion object{
        /**
         * The result is true only for MODE_ALLOWED; MODE_DEFAULT, MODE_IGNORED and errors all
         * count as not granted. From Android Q the unsafeCheckOpNoThrow variant is used in place
         * of checkOpNoThrow.
         */
        fun hasUsageStatsPermission(activity: Activity): Boolean {
            val sdk = Build.VERSION.SDK_INT
            var checkOp = AppOpsManager.MODE_DEFAULT
            val manager = activity.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
            if (sdk >= Build.VERSION_CODES.Q) {
                checkOp =  manager.unsafeCheckOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                    Process.myUid(), activity.packageName)
            } else {
                checkOp = manager.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(),
                    activity.packageName)
            }
            return checkOp == AppOpsManager.MODE_ALLOWED
        }
    }
    inner class UsageAccessCallback( private val binding: DialogOpenXuebaModleBinding) : NewCommonDialog.ButtonListener {
        override fun onDiscard() {
            Analytics.onEvent("ASUsageTime", "取消")
            binding.apply {
                switchRight.setCheckedNoEvent(false)
            }
        }
        override fun onRetry(dialog: Dialog) {
            Analytics.onEvent("ASUsageTime", "开启")
            val intent = Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS)
            // The settings screen is started for a result with request code 2023, which is
            // delivered to mContext. The switch is left checked here, and the callback is not
            // called.
            mContext.startActivityForResult(intent,2023)
            dialog.dismiss()
        }

    }
}
