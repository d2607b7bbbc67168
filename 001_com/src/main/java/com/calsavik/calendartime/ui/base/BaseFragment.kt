/*
 * Base for pages hosted in a ContainerActivity. It holds that host from attachment until onDetach
 * and routes status bar colors, results, finishing and back presses through it. Lifecycle
 * callbacks are mirrored into overridable page hooks, and resume and pause also report the start
 * and end of a page, by class name, to MobclickAgent. onActivityResult passes each result to the
 * share API, the shared MBaseFragment permission helper and any pending image picker. Finishing
 * calls finishInternal on the host and then applies one of five numbered transitions.
 */
package com.calsavik.calendartime.ui.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.fragment.app.Fragment

import com.umeng.analytics.MobclickAgent
import com.umeng.socialize.UMShareAPI
import com.calsavik.calendartime.ActivityTransitionHelper
import com.calsavik.calendartime.LogUtils
import com.calsavik.calendartime.PermissionHelper
import com.calsavik.calendartime.R
import com.calsavik.calendartime.StatusBarHelper
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.ui.main.MBaseFragment
import com.calsavik.calendartime.ui.target.TargetContentFragment
import com.calsavik.calendartime.utils.ActivityStateUtil

open class BaseFragment : Fragment() {



    /**
     * Hands over the host explicitly instead of through onAttach, and sets the status bar to black
     * through it.
     */
    open fun attachContainer(containerActivity: ContainerActivity) {
        this.containerActivity = containerActivity
        setStatusBarColor(ZjzyApplication.appContext.resources.getColor(R.color.black))
    }
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A TargetContentFragment may attach to another activity and returns early here.
        // containerActivity and rootView then stay null, so every host call made through ?. does
        // nothing. Any other fragment attached outside a ContainerActivity throws.
        if (context !is ContainerActivity && this is TargetContentFragment){

            return
        }
        if (context is ContainerActivity) {
            containerActivity = context
            // rootView is the host's android.R.id.content view, which getContentView returns
            // unless overridden.
            rootView = containerActivity!!.findViewById<View>(android.R.id.content)
        } else {
            throw RuntimeException("base listFragment can only attached to ContainerActivity, got: $context")
        }
    }


    val onBackClickListener = View.OnClickListener {
        containerActivity?.finish()
    }


    fun getColorOrNull(@ColorRes colorRes: Int): Int? {
        // Null while no host is held, that is before attachment or after onDetach.
        return containerActivity?.resources?.getColor(colorRes)
    }


    fun setStatusBarColor(@ColorInt color: Int, userUtilColor: Boolean = true) {
        containerActivity?.setStatusBarColor(color, userUtilColor)
    }

    fun setStatusBarColorId(@ColorRes colorRes: Int) {
        containerActivity?.setStatusBarColorResource(colorRes)
    }

    fun setStatusBarColorResource(@ColorRes colorRes: Int, userUtilColor: Boolean = true) {
        containerActivity?.setStatusBarColorResource(colorRes, userUtilColor)
    }

    fun isFragmentGone(): Boolean {
        // The checks short-circuit in the order written, so requireActivity is reached only after
        // activity is known to be non-null.
        return null == containerActivity ||
                containerActivity!!.isFinishing ||
                isDetached ||
                null == activity ||
                requireActivity().isFinishing
    }

    fun showKeyboardDelayed() {
        ThreadUtils.postDelayed({
            // The fragment is checked again after the 150 ms delay because it may have gone
            // meanwhile. toggleSoftInput toggles, so a keyboard already shown is hidden instead.
            if (ActivityStateUtil.isFragmentAlive(this)) {
                (context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS)
            }
        }, 150L)
    }

    fun hideKeyboard(et: EditText?) {
        (context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(et?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    fun isActivityAlive(): Boolean {
        return containerActivity != null && !containerActivity!!.isFinishing
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        UMShareAPI.get(context).onActivityResult(requestCode, resultCode, data);
        MBaseFragment.permissionHelper?.onActivityResult(requestCode, resultCode, data)
        imagePicker?.onActivityResult(requestCode, resultCode, data)
        // Request code 1003 with RESULT_OK passes RESULT_OK on to the host and closes the page
        // with the default animation.
        if (resultCode == Activity.RESULT_OK && requestCode == 1003) {
            setResultCode(Activity.RESULT_OK)
            finishPage()
        }
    }

    fun pickImages(maxChoose: Int, callback: (List<String>) -> Unit) {
        // Only one picker is held, and each call replaces any earlier one. Until its callback
        // fires, the picker receives the forwarded activity and permission results.
        imagePicker = PermissionHelper(this.context as Activity)
        imagePicker?.setMaxChoose(maxChoose)
        imagePicker?.setCallback {

            // The field is cleared before callback runs, so the callback can start a new pick
            // without it being wiped.
            imagePicker = null
            callback(it)
        }
    }

    open fun setResultCode(resultCode: Int) {
        containerActivity?.setResult(resultCode)

    }

    open fun setResultWithData(resultCode: Int, data: Intent) {
        containerActivity?.setResult(resultCode, data)
    }

    protected fun getDefaultAnim(): Int {
        return ANIM_TYPE_1
    }

    open fun finishPage() {
        finishWithAnimation(getDefaultAnim())
    }

    open fun finishPage(anim: Int) {
        finishWithAnimation(anim)
    }

    private fun finishWithAnimation(anim: Int) {
        // With no host, or with a host that is already finishing, nothing happens, so a second
        // finishPage call does nothing.
        if (null == containerActivity || containerActivity!!.isFinishing) {
            return
        }
        containerActivity!!.finishInternal()
        try {
            // An anim value outside 1 to 5 finishes the host with no transition applied here.
            // Transition errors are only printed, because the host has already been finished.
            when (anim) {
                ANIM_TYPE_1 -> ActivityTransitionHelper.applyTransition1(containerActivity)
                ANIM_TYPE_2 -> ActivityTransitionHelper.applyTransition2(containerActivity)
                ANIM_TYPE_3 -> ActivityTransitionHelper.applyTransition3(containerActivity)
                ANIM_TYPE_4 -> ActivityTransitionHelper.applyTransition4(containerActivity)
                ANIM_TYPE_5 -> ActivityTransitionHelper.applyTransition5(containerActivity)
            }
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        onPageResumed()
        // auto log track
        LogUtils.log("BaseFragment", "onPageStart:" + javaClass.simpleName);
        MobclickAgent.onPageStart(javaClass.simpleName)
    }

    open fun onPageResumed() {}

    override fun onPause() {
        super.onPause()
        onPagePaused()
        // auto log track
        LogUtils.log("BaseFragment", "onPageEnd:" + javaClass.simpleName);
        MobclickAgent.onPageEnd(javaClass.simpleName)
    }

    open fun onPagePaused() {}

    /** Writes back what the page changed before it closes by back (the diary preview: uploaded image paths). */
    open fun saveContent() {}


    open fun onBackPressed() {
        // saveContent runs first so the page can write back its changes before the host's default
        // back handling. Without a live host, only saveContent runs.
        saveContent()
        containerActivity?.let {
            if (!it.isFinishing) {
                it.callSuperOnBackPressed()
            }
        }
    }




    override fun onDetach() {
        // Clearing the host makes every later host-routed call do nothing and drops the reference
        // to the activity.
        this.containerActivity = null
        super.onDetach()
    }


    companion object {

        /**
         * ANIM_TYPE values choose the transition in finishWithAnimation. RESULT_OK mirrors
         * Activity.RESULT_OK.
         */
        const val RESULT_OK = Activity.RESULT_OK
        const val ANIM_TYPE_1 = 1
        const val ANIM_TYPE_2 = 2
        const val ANIM_TYPE_3 = 3
        const val ANIM_TYPE_4 = 4
        const val ANIM_TYPE_5 = 5
    }

    private var imagePicker: PermissionHelper? = null
    open var containerActivity: ContainerActivity? = null

    fun applyStatusBarTheme() {
        // Runs at the start of the base onCreateView, before the page view exists. It does nothing
        // without a live host.
        if (!isActivityAlive()) {
            return
        }

        // If StatusBarHelper.setLightStatusBar returns true, the light background color is used,
        // otherwise the main background color.
        if (StatusBarHelper.setLightStatusBar(containerActivity!!)) {
            containerActivity?.setStatusBarColorResource(R.color.bg_color_light)
        } else {
            containerActivity?.setStatusBarColorResource(R.color.b1_bg_main)
        }




    }
    open fun applyTitleColor() {
    }

    open var rootView: View? = null

    open fun getContentView(): View? {
        return rootView
    }



    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        applyStatusBarTheme()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * 权限回调
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Permission results go only to a pending image picker; with none pending, the result is
        // dropped here.
        imagePicker?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    var initialized = false

    open fun onPageCreated(){

    }
    open fun onPageStarted(){

    }
    open fun onPageStopped(){

    }

    override fun onStart() {
        super.onStart()
        onPageStarted()
    }
    override fun onStop() {
        super.onStop()
        onPageStopped()
    }
}
