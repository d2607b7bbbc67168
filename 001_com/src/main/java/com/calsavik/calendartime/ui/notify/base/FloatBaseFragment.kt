/*
 * Base class for fragments shown inside FloatActivity: it keeps a reference to that activity and
 * routes finishing, results, status bar colour and lifecycle hooks through it. attachContainer
 * sets the reference from FloatActivity, onAttach sets it again and onDetach clears it, so most
 * helpers do nothing while it is null. Both finish methods go through finishActivityWithAnim,
 * which calls FloatActivity.superFinish and then an exit transition.
 */
package com.calsavik.calendartime.ui.notify.base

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
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.umeng.socialize.UMShareAPI
import com.calsavik.calendartime.ActivityTransitionHelper
import com.calsavik.calendartime.R
import com.calsavik.calendartime.StatusBarHelper

open class FloatBaseFragment : Fragment() {

    /**
     * The FloatActivity host; null before attachment and after onDetach.
     */
    open var containerActivity: FloatActivity? = null
    /**
     * Set in onAttach to the activity's android.R.id.content view, not to a view this fragment
     * inflates; rootView returns it.
     */
    open var contentView: View? = null

    /**
     * Returns early with no host or when the host is already finishing, so repeated calls close
     * the activity once. It uses superFinish because finish would route back to finishFragment.
     * Example: anim 4 plays applyCommonAnim, while -1 plays nothing.
     */
    private fun finishActivityWithAnim(anim: Int) {
        val activity = containerActivity
        if (activity == null || activity.isFinishing) {
            return
        }
        activity.superFinish()
        try {
            when (anim) {
                Companion.animCode1 -> ActivityTransitionHelper.applyExitAnim1(containerActivity)
                Companion.animCode2 -> ActivityTransitionHelper.applyExitAnim2(containerActivity)
                Companion.animCode3 -> ActivityTransitionHelper.applyExitAnim3(containerActivity)
                Companion.animCode4 -> ActivityTransitionHelper.applyCommonAnim(containerActivity)
                Companion.animCode5 -> ActivityTransitionHelper.applyExitAnim5(containerActivity)
                else -> {
                }
            }
        } catch (t: Throwable) {
        }

    }

    open fun onFragmentPaused() {

    }

    /**
     * Default exit transition for finishFragment, code 1 from this class's own companion.
     */
    private val defaultAnim: Int
        get() = Companion.animCode1

    fun isActivityAlive(): Boolean {
        return !(containerActivity == null
                || containerActivity!!.isFinishing)
    }

    open fun finishFragment() {
        finishActivityWithAnim(defaultAnim)
    }

    /**
     * 结束当前的Fragment，并传递动画给Activity
     *
     * @param anim 取值为animCode1~animCode5
     */
    open fun finishWithAnim(anim: Int) {
        finishActivityWithAnim(anim)
    }

    open val rootView: View?
        get() = contentView

    fun getColorCompat(@ColorRes colorRes: Int): Int? {
        val res = containerActivity?.resources
        return if (res != null) {
            res.getColor(colorRes)
        } else {
            null
        }
    }

    fun hideKeyboard(et: EditText) {
        // Needs an attached fragment: with a null context the cast to InputMethodManager throws.
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(et.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    /**
     * Also true when the fragment is detached or its host activity is gone or finishing, unlike
     * isActivityAlive.
     */
    fun isActivityFinishing(): Boolean {
        return containerActivity == null || containerActivity!!.isFinishing
                || isDetached || activity == null
                || activity!!.isFinishing
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results also go to the Umeng share SDK; request code 1003 with RESULT_OK then sets
        // RESULT_OK on the host and closes it.
        UMShareAPI.get(context).onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == 1003) {
            setResultCode(Activity.RESULT_OK)
            finishFragment()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Only FloatActivity can host this fragment; any other host throws at attach time.
        if (context is FloatActivity) {
            this.containerActivity = context
            val appCompatActivity = containerActivity as AppCompatActivity?
            contentView = appCompatActivity!!.findViewById(android.R.id.content)
        } else {
            throw RuntimeException("base fragment can only attached to FloatActivity, got: $context")
        }
    }

    open fun onBackPressed() {
        if (containerActivity != null && !containerActivity!!.isFinishing) {
            containerActivity!!.superBackPressed()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // On the showFragment path this runs after attachContainer has set black, so the themed
        // colour replaces it: bg_color_light for a light theme, b1_bg_main otherwise.
        applyStatusBarColor()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDetach() {
        // With the host cleared, the finish, result and status bar helpers do nothing after
        // detach.
        this.containerActivity = null
        super.onDetach()
    }

    override fun onPause() {
        super.onPause()
        onFragmentPaused()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {

    }

    override fun onResume() {
        super.onResume()
        onFragmentResumed()
    }

    override fun onStart() {
        super.onStart()
        onFragmentStarted()
    }

    override fun onStop() {
        super.onStop()
        onFragmentStopped()
    }

    open fun onFragmentResumed() {
    }

    open fun onFragmentStarted() {

    }

    open fun onFragmentStopped() {

    }

    open fun setResultCode(resultCode: Int) {
        // Set on the host, the result reaches a startForResult caller when the activity finishes;
        // with no host it is dropped.
        containerActivity?.setResult(resultCode)
    }

    open fun setResultWithData(resultCode: Int, data: Intent) {
        containerActivity?.setResult(resultCode, data)
    }

    fun setStatusBarColor(color: Int) {
        containerActivity?.setStatusBarColor(color)
    }

    fun setStatusBarColorResource(@ColorRes id: Int) {
        containerActivity?.setStatusBarColorResource(id)
    }

    private fun applyStatusBarColor() {
        if (!isActivityAlive()) {
            return
        }
        if (StatusBarHelper.isLightTheme(containerActivity!!)) {
            containerActivity?.setStatusBarColorResource(R.color.bg_color_light)
        } else {
            containerActivity?.setStatusBarColorResource(R.color.b1_bg_main)
        }
    }

    /**
     * Called by FloatActivity before onAttach; it links the host and sets the status bar to black
     * at once.
     */
    open fun attachContainer(containerActivity: FloatActivity) {
        this.containerActivity = containerActivity
        setStatusBarColor(containerActivity.resources.getColor(R.color.black))
    }

    companion object {

        /**
         * These codes have the same values, 1 to 5, as FloatActivity's, so a code such as
         * FloatActivity.animCode3 selects the matching exit transition here.
         */
        private val NO_VALUE = -1


        private val ANIM_CODE_1 = 1
        private val ANIM_CODE_2 = 2
        private val ANIM_CODE_3 = 3
        private val ANIM_CODE_4 = 4
        private val ANIM_CODE_5 = 5

        val animCode1: Int
            get() = FloatBaseFragment.ANIM_CODE_1

        val animCode2: Int
            get() = FloatBaseFragment.ANIM_CODE_2

        val animCode3: Int
            get() = FloatBaseFragment.ANIM_CODE_3

        val animCode4: Int
            get() = FloatBaseFragment.ANIM_CODE_4

        val animCode5: Int
            get() = FloatBaseFragment.ANIM_CODE_5

        val noValue: Int
            get() = FloatBaseFragment.NO_VALUE
    }
}
