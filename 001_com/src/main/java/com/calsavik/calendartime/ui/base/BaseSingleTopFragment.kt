/*
 * A base fragment that can only live inside a SingleTopContainerActivity. It stores the host and
 * the host's content view when it attaches, and clears the host when it detaches. Status bar,
 * result, finish-with-animation and back calls are passed on to that stored host, so they do
 * nothing once it is gone. Each lifecycle callback calls a matching open onPage* hook, and
 * onResume and onPause also send analytics page start and end events. Activity and permission
 * results are passed on to the share SDK, the shared permission helper and any pending image
 * picker.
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
import androidx.annotation.ColorRes
import androidx.fragment.app.Fragment
import com.umeng.analytics.MobclickAgent
import com.umeng.socialize.UMShareAPI
import com.calsavik.calendartime.LogUtils
import com.calsavik.calendartime.PermissionHelper
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ActivityTransitionHelper
import com.calsavik.calendartime.StatusBarHelper
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.ui.main.MBaseFragment
import com.calsavik.calendartime.utils.ActivityStateUtil

open class BaseSingleTopFragment : Fragment() {

    /**
     * Created by pickImages and cleared when its callback fires; while it is non-null it receives
     * the activity results and permission results passed on by this fragment.
     */
    private var imagePicker: PermissionHelper? = null
    private var ready = false



    /**
     * Set in onAttach or setupActivity and cleared in onDetach; every call aimed at the host reads
     * it through getSingleTopActivity.
     */
    private var activity: SingleTopContainerActivity? = null
    private var rootView: View? = null


    /**
     * Finishes the host directly, with no exit transition, unlike exitPage.
     */
    private val backClickListener = View.OnClickListener {
        getSingleTopActivity()?.finish()
    }


    /**
     * 设置状态栏颜色
     */
    private fun applyStatusBarColor() {
        // This check means the !! below is only reached with a non-null host.
        if (!isActivityAlive()) {
            return
        }
        if (StatusBarHelper.isLightStatusBar(getSingleTopActivity()!!)) {
            getSingleTopActivity()?.setStatusBarColorResource(R.color.bg_color_light)
        } else {
            getSingleTopActivity()?.setStatusBarColorResource(R.color.b1_bg_main)
        }

    }

    fun setStatusBarColor(color: Int, userUtilColor: Boolean = true) {
        getSingleTopActivity()?.setStatusBarColor(color, userUtilColor)
    }

    fun setStatusBarColorResource(@ColorRes colorRes: Int) {
        getSingleTopActivity()?.setStatusBarColorResource(colorRes)
    }

    /**
     * Kotlin picks the overload that needs no default arguments, so a call with one argument goes
     * to the version above; this one runs only when userUtilColor is passed explicitly.
     */
    fun setStatusBarColorResource(@ColorRes colorRes: Int, userUtilColor: Boolean = true) {
        getSingleTopActivity()?.setStatusBarColorResource(colorRes, userUtilColor)
    }

    /**
     * Another way to bind a host besides onAttach; it also forces a black status bar.
     */
    open fun setupActivity(singleTopContainerActivity: SingleTopContainerActivity) {
        setActivity(singleTopContainerActivity)
        setStatusBarColor(ZjzyApplication.instance().resources.getColor(R.color.black))
    }

    /**
     * 展示键盘
     */
    fun showKeyboardDelayed() {
        ThreadUtils.postDelayed({
            // The fragment may have been removed during the 150 ms delay, so its liveness is
            // checked again when the runnable runs.
            if (!ActivityStateUtil.isFragmentAlive(this)) return@postDelayed
            (context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.run {
                // toggleSoftInput switches the current keyboard state rather than forcing it to
                // show.
                toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS)
            }
        }, 150)
    }

    fun pickImages(maxChoose: Int, callback: ((List<String>) -> Unit)) {
        // Needs an Activity context; a null or non-Activity context makes this cast throw. Each
        // call replaces any earlier picker.
        imagePicker = PermissionHelper(context as Activity)
        imagePicker?.setMaxChoose(maxChoose)
        imagePicker?.setCallback{
            // The reference is dropped before the callback runs, so later results are no longer
            // passed to this picker.
            imagePicker = null
            callback(it)
        }
    }


    fun isActivityAlive(): Boolean {
        return !(getSingleTopActivity() == null || getSingleTopActivity()!!.isFinishing)

    }


    open fun exitPage() {
        finishWithAnim(getDefaultAnim())
    }


    open fun exitPageWithAnim(animType: Int) {
        finishWithAnim(animType)
    }

    /**
     * Does nothing if there is no host or it is already finishing; the transition is overridden
     * after finishActivity.
     */
    fun finishWithAnim(animType: Int) {
        if (getSingleTopActivity() == null || getSingleTopActivity()!!.isFinishing) {
            return
        }
        getSingleTopActivity()?.finishActivity()
        try {
            // ANIM_TYPE_NONE, or any other value not listed, matches no branch, so the page closes
            // without overriding the transition.
            when (animType) {
                ANIM_TYPE_DEFAULT -> ActivityTransitionHelper.overrideDefaultExit(getSingleTopActivity())
                ANIM_TYPE_2 -> ActivityTransitionHelper.overrideExitType2(getSingleTopActivity())
                ANIM_TYPE_3 -> ActivityTransitionHelper.overrideExitType3(getSingleTopActivity())
                ANIM_TYPE_4 -> ActivityTransitionHelper.overrideExitType4(getSingleTopActivity())
                ANIM_TYPE_5 -> ActivityTransitionHelper.overrideExitType5(getSingleTopActivity())
            }

        } catch (e: Throwable) {
            e.printStackTrace()
        }

    }

    private fun getDefaultAnim() = ANIM_TYPE_DEFAULT

    open fun getContentView(): View? {
        return getRootView2()
    }

    fun isReady(): Boolean {
        return ready
    }


    /**
     * Returns null when no host is attached.
     */
    fun getColorFromRes(@ColorRes id: Int): Int? {
        return getSingleTopActivity()?.resources?.getColor(id)
    }


    open fun getSingleTopActivity(): SingleTopContainerActivity? {
        return activity

    }


    open fun getRootView2(): View? {
        return rootView
    }

    fun getBackClickListener(): View.OnClickListener {
        return backClickListener
    }


    fun hideKeyboard(et: EditText?) {
        // The cast is not null-safe, so this throws if the fragment has no context; a null
        // EditText passes a null window token.
        val imm =
            context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        imm.hideSoftInputFromWindow(et?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }


    fun isPageInvalid(): Boolean {
        // Stricter than isActivityAlive because it also checks the fragment and the framework
        // activity; short-circuiting means requireActivity runs only when getActivity() is
        // non-null.
        return getSingleTopActivity() == null || getSingleTopActivity()!!.isFinishing ||
                isDetached || getActivity() == null || requireActivity().isFinishing

    }


    open fun onPagePaused() {


    }

    open fun onContentLoaded() {
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        UMShareAPI.get(context).onActivityResult(requestCode, resultCode, data)
        // A shared static helper, so results reach it whichever fragment receives them.
        MBaseFragment.permissionHelper?.onActivityResult(requestCode, resultCode, data)
        imagePicker?.onActivityResult(requestCode, resultCode, data)
        // For example, requestCode 1003 with RESULT_OK sets the host result to OK and closes the
        // page with the default animation; every other pair is only passed on.
        if (Activity.RESULT_OK == resultCode && 1003 == requestCode) {
            setResultCode(Activity.RESULT_OK)
            exitPage()
        }


    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        //检查context是否是单顶activity
        if (context is SingleTopContainerActivity) {
            setActivity(context)
            //先将rootView设置为activity.contentView
            setRootView(getSingleTopActivity()!!.findViewById(android.R.id.content))
        } else {
            // Any other host fails the attach.
            throw RuntimeException("base listFragment can only attached to SingleTopContainerActivity, got: $context")
        }

    }

    open fun onBackPressed() {
        if (getSingleTopActivity() == null || getSingleTopActivity()!!.isFinishing) {
            return
        }
        // Does nothing if the host is missing or already finishing.
        getSingleTopActivity()?.callSuperOnBackPressed()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The status bar color is applied again each time the view is created; the base Fragment()
        // has no layout id, so super returns null unless a subclass supplies a view.
        applyStatusBarColor()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()

    }


    override fun onDetach() {
        // The host is cleared before super so no later call reaches a detached activity.
        setActivity(null)
        super.onDetach()
    }


    override fun onPause() {
        super.onPause()
        onPagePaused()
        LogUtils.log("BaseFragment", "onPageEnd:" + javaClass.simpleName)
        // Page names are the runtime class's simple name, so each subclass is tracked as its own
        // page.
        MobclickAgent.onPageEnd(javaClass.simpleName)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>,
                                            grantResults: IntArray) {
        // super is not called; only a pending image picker gets these results.
        imagePicker?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }


    override fun onResume() {
        super.onResume()
        onPageResumed()
        LogUtils.log("BaseFragment", "onPageStart:" + javaClass.simpleName)
        MobclickAgent.onPageStart(javaClass.simpleName)
    }

    override fun onStart() {
        super.onStart()
        onPageStarted()

    }

    open fun onPageStarted() {


    }

    open fun onPageStopped() {
    }


    override fun onStop() {
        super.onStop()
        onPageStopped()
    }

    open fun onPageResumed() {
    }

    open fun onPageReady() {
    }
    open fun setActivity(activity: SingleTopContainerActivity?){
        this.activity = activity
    }
    open fun setRootView(rootView: View?){
        this.rootView = rootView
    }
    fun setReady(ready: Boolean){
        this.ready = ready
    }
    open fun setResultCode(resultCode: Int){
        // Does nothing while detached.
        getSingleTopActivity()?.setResult(resultCode)
    }
    open fun setResultWithData(resultCode: Int, data: Intent){
        getSingleTopActivity()?.setResult(resultCode, data)
    }


    companion object {

        const val ANIM_TYPE_NONE = -1
        const val ANIM_TYPE_DEFAULT = 1
        const val ANIM_TYPE_2 = 2
        const val ANIM_TYPE_3 = 3
        const val ANIM_TYPE_4 = 4
        const val ANIM_TYPE_5 = 5



    }

}
