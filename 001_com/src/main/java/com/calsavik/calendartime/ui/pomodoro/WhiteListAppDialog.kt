/*
 * Lets the user choose which installed launcher apps are on a whitelist, or launch an app that is
 * already on it. startLoadingApps shows a loading indicator and scans the launcher activities on a
 * background thread. That scan splits the apps into system and third-party lists and rebuilds the
 * saved selection from SpManager. Back on the UI thread, the dialog is shown and the adapter is
 * attached. The item rows and the confirm button share one list of package names,
 * whiteListPackageNames: rows toggle entries in it, and confirm saves it back as one comma-joined
 * string.
 */
package com.calsavik.calendartime.ui.pomodoro

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.core.baselibrary.app.AppBridge
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.ToastUtils
import com.calsavik.calendartime.DimenUtils
import com.calsavik.calendartime.ViewUtils
import com.calsavik.calendartime.R
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.databinding.AdapterPomodoroWhitelistAppItemBinding
import com.calsavik.calendartime.databinding.DialogWhitelistAppBinding
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.utils.LoadingHelper
import com.calsavik.calendartime.LauncherApp

/**
 * A type of 0 opens the editable picker, which starts on third-party apps and has confirm and
 * cancel buttons. Any other type shows a read-only list of whitelisted apps, where tapping a row
 * launches that app.
 */
class WhiteListAppDialog(val mContext: Activity, val type: Int) :
    Dialog(mContext, R.style.commonDialog) {

    private lateinit var mBind: DialogWhitelistAppBinding

    private var adapter: WhiteListAdapter? = null
    private val systemApps = mutableListOf<LauncherApp>()
    private val thirdPartyApps = mutableListOf<LauncherApp>()
    private val whiteListedApps = mutableListOf<LauncherApp>()

    /**
     * Holds the selection being edited; it is persisted only when confirm is pressed, so cancel or
     * close discards toggles.
     */
    private val whiteListPackageNames = mutableListOf<String>()

    /**
     * This is the entry point; callers should not call show() themselves, because setupAdapter
     * shows the dialog once the scan is done.
     */
    fun startLoadingApps() {
        LoadingHelper.showLoading(mContext)
        val packageManager: PackageManager = mContext.packageManager
        val intent = Intent(Intent.ACTION_MAIN, null).apply {
            addCategory(Intent.CATEGORY_LAUNCHER)
        }
        ThreadUtils.runInBackground {
            loadLauncherApps(packageManager, intent, this)
        }
    }

    /**
     * Runs off the UI thread and fills the dialog's lists before any adapter exists.
     */
    private fun loadLauncherApps(packageManager: PackageManager, intent: Intent, dialog: WhiteListAppDialog) {
        // An empty stored value splits into a single empty string, which the length check below
        // drops.
        val original = SpManager.getXueBaWhiteAppPackageName().split(",")
        original.forEach { packageName ->
            if(packageName.length>0) {
                dialog.whiteListPackageNames.add(packageName)
            }
        }
        val appInfoList: List<ApplicationInfo> = packageManager.queryIntentActivities(intent, 0).map {
            it.activityInfo.applicationInfo
        }
        // An app with several launcher activities is listed only once
        appInfoList.distinctBy { appInfo ->
            appInfo.packageName
        }.forEach { appInfo ->
            val appType = if ((appInfo.flags and ApplicationInfo.FLAG_SYSTEM) != 0) {
                0
            } else {
                1
            }
            val appIcon = packageManager.getApplicationIcon(appInfo)
            val appName = packageManager.getApplicationLabel(appInfo).toString()
            val packageName = appInfo.packageName
            val app = LauncherApp(appIcon, appName, packageName)
            if (appType == 0) {
                dialog.systemApps.add(app)
            } else {
                dialog.thirdPartyApps.add(app)
            }
            if (dialog.whiteListPackageNames.contains(packageName)) {
                dialog.whiteListedApps.add(app)
            }
        }

        // The adapter and views must be touched only on the UI thread, so setup is posted there.
        ThreadUtils.runOnUiThread {
            setupAdapter(dialog)
        }
    }

    private fun setupAdapter(dialog: WhiteListAppDialog) {
        LoadingHelper.dismissLoading()
        // show() triggers onCreate, which initialises the lateinit mBind; it must run before mBind
        // is read below.
        dialog.show()
        val localList = mutableListOf<LauncherApp>()
        if (dialog.type == 0) {
            localList.addAll(dialog.thirdPartyApps)
        } else {
            localList.addAll(dialog.whiteListedApps)
        }
        // A copy of the chosen list is passed, so the tab clicks that clear and refill the
        // adapter's list leave systemApps and thirdPartyApps intact.
        dialog.adapter = dialog.WhiteListAdapter(localList, dialog.type)
        dialog.mBind.whiteListRv.adapter = dialog.adapter
        dialog.mBind.whiteListRv.layoutManager = LinearLayoutManager(dialog.mContext)
    }

    private fun initView() {
        // Read-only mode hides the system and third-party tab switch and the confirm and cancel
        // bar, leaving only the close icon.
        if (type != 0) {
            ViewUtils.setGone(mBind.chooseAppType)
            ViewUtils.setVisible(mBind.ivClose)
            ViewUtils.setGone(mBind.bottomLayout.root)
        }
        ViewUtils.setClickCallback(mBind.bottomLayout.dialogBottomConfirm) {
            // Joins the selection with commas and strips the trailing one, e.g. [a, b] becomes
            // "a,b," and then "a,b"; an empty selection saves an empty string.
            val sb = StringBuilder()
            whiteListPackageNames.forEach { packageName ->
                sb.append("${packageName},")
            }
            val appPackageName = sb.removeSuffix(",").toString()
            SpManager.setXueBaWhiteAppPackageName(appPackageName)
            dismiss()
        }
        ViewUtils.setClickCallback(mBind.bottomLayout.dialogBottomCancel) {
            dismiss()
        }
        ViewUtils.setClickCallback(mBind.ivClose) {
            dismiss()
        }
        // The tabs swap the adapter's list contents in place and highlight the active tab label;
        // the selection state is untouched because rows read whiteListPackageNames.
        ViewUtils.setClickCallback(mBind.sysApp) {
            adapter?.whiteList?.clear()
            adapter?.whiteList?.addAll(systemApps)
            adapter?.notifyDataSetChanged()
            ViewUtils.setTextColorRes(mBind.sysApp, R.color.a2_font_main)
            ViewUtils.setTextColorRes(mBind.thirdApp,R.color.a4_font_secondary)
        }
        ViewUtils.setClickCallback(mBind.thirdApp) {
            adapter?.whiteList?.clear()
            adapter?.whiteList?.addAll(thirdPartyApps)
            adapter?.notifyDataSetChanged()
            ViewUtils.setTextColorRes(mBind.sysApp,R.color.a4_font_secondary)
            ViewUtils.setTextColorRes(mBind.thirdApp, R.color.a2_font_main)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBind = DialogWhitelistAppBinding.inflate(
            layoutInflater
        )
        setContentView(mBind.root)
        window?.setWindowAnimations(R.style.dialogAnim)
        window?.setGravity(Gravity.BOTTOM)
        val windAttributes = window?.attributes
        // Stretches the bottom-anchored dialog to the full screen width.
        windAttributes?.width = DimenUtils.getScreenWidth(mContext)
        window?.attributes = windAttributes
        initView()
    }

    /**
     * The type argument is not stored, so type inside the holder resolves to the dialog's own type
     * property.
     */
    inner class WhiteListAdapter(val whiteList: MutableList<LauncherApp>, type: Int) :
        RecyclerView.Adapter<WhiteListAdapter.WhiteListItemHolder>() {
        val packageManager: PackageManager = mContext.packageManager

        inner class WhiteListItemHolder(val binding: AdapterPomodoroWhitelistAppItemBinding) :
            RecyclerView.ViewHolder(binding.root) {
            fun bind(position: Int) {
                if (type == 1) {
                    ViewUtils.setGone(binding.selectButton)
                } else {
                    ViewUtils.setVisible(binding.selectButton)
                }
                val packageName = whiteList[position].packageName
                // Row state is derived from the shared package-name list each time a row binds, so
                // recycled rows and tab switches show the current selection.
                if (whiteListPackageNames.contains(packageName)) {
                    binding.selectButton.setImageResource(R.mipmap.todo_icon_todo_sele)
                    ViewUtils.setImageTintRes(binding.selectButton,R.color.a1_theme_main)
                } else {
                    binding.selectButton.setImageResource(R.mipmap.todo_icon_todo_nor)
                    ViewUtils.setImageTintRes(binding.selectButton,R.color.e5)
                }
                val app = whiteList[position]
                binding.appImage.setImageDrawable(app.icon)
                ViewUtils.setRoundedOutline(binding.appImage, 15f)
                binding.appName.text = app.label
                ViewUtils.setClickCallback(binding.root) {
                    if (type == 0) {
                        // The app itself cannot be taken off the whitelist
                        if (app.packageName.endsWith(AppBridge.INSTANCE.packageName)) {
                            val message = ZjzyApplication.getAppContext()
                                .getString(R.string.time_pianner_whitelist_cannot_removed)
                            window?.decorView?.let { decorView ->
                                ToastUtils.showAnchoredToast(message, decorView, 1000)
                            }
                            return@setClickCallback
                        }
                        // Toggling updates the icon immediately and edits the shared list, so
                        // other rows bound later agree with it.
                        if (whiteListPackageNames.contains(app.packageName)) {
                            binding.selectButton.isSelected = false
                            binding.selectButton.setImageResource(R.mipmap.todo_icon_todo_nor)
                            ViewUtils.setImageTintRes(binding.selectButton,R.color.e5)
                            whiteListPackageNames.remove(app.packageName)
                        } else {
                            binding.selectButton.isSelected = true
                            binding.selectButton.setImageResource(R.mipmap.todo_icon_todo_sele)
                            ViewUtils.setImageTintRes(binding.selectButton,R.color.a1_theme_main)
                            whiteListPackageNames.add(packageName)
                        }
                    } else {
                        // getLaunchIntentForPackage can return null for a package without a launch
                        // activity; if starting the activity throws, the exception is caught and
                        // the dialog stays open.
                        val intent = packageManager.getLaunchIntentForPackage(packageName)
                        try {
                            mContext.startActivity(intent)
                            dismiss()
                        } catch (e: Exception) {
                        }
                    }
                }
            }
        }

        /**
         * Each row inflates the whitelist item layout into the RecyclerView without attaching it,
         * as RecyclerView requires.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WhiteListItemHolder {
            val adapterPomodoroWhitelistAppItemBinding =
                AdapterPomodoroWhitelistAppItemBinding.inflate(
                    (LayoutInflater.from(parent.context)),
                    parent,
                    false
                )
            return WhiteListItemHolder(adapterPomodoroWhitelistAppItemBinding)
        }

        override fun onBindViewHolder(holder: WhiteListItemHolder, position: Int) {
            holder.bind(position)
        }

        /**
         * The count follows the adapter's current list, which the tab clicks replace before
         * calling notifyDataSetChanged.
         */
        override fun getItemCount(): Int {
            return whiteList.size
        }
    }
}
