/*
 * A base fragment that can only be hosted by WebCommonActivity. It stores the host and the host's
 * content view in onAttach. Most methods then act through that host and do nothing once onDetach
 * clears it. Closing goes through closeActivity, which finishes the host directly and then
 * requests a transition by animation id, so the host's own finish can delegate here without
 * recursing. The host forwards lifecycle callbacks, back presses and activity results to this
 * fragment.
 */
package com.calsavik.calendartime.webview.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.annotation.ColorRes
import androidx.fragment.app.Fragment
import com.umeng.socialize.UMShareAPI
import com.calsavik.calendartime.ActivityTransitionHelper
import com.calsavik.calendartime.R
import com.calsavik.calendartime.StatusBarHelper
import com.calsavik.calendartime.ui.base.BaseActivity

open class BaseWebFragment : Fragment() {

    /**
     * Set in onAttach to the host's android.R.id.content view. hideKeyboard reads its window token
     * through rootContentView, which subclasses may override.
     */
    open var contentView : View? = null
    open val rootContentView: View?
        get() = contentView

    open var hostActivity : WebCommonActivity? = null

    fun hideKeyboard() {
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(rootContentView?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }
    fun resolveColor(@ColorRes colorRes: Int): Int? {
        return hostActivity?.resources?.getColor(colorRes)
    }

    private val defaultAnim: Int
        get() = ANIM_PUSH_IN

    /**
     * True if the stored host or the fragment's activity is missing or finishing, or if the
     * fragment is detached.
     */
    fun isActivityGone(): Boolean {
        return hostActivity == null || (hostActivity!!.isFinishing) || isDetached || activity == null || activity!!.isFinishing
    }

    /**
     * 关闭界面
     *
     * @param animationId 动画id（x = -1 || x in ANIM_PUSH_IN..ANIM_FADE)
     */
    private fun closeActivity(animationId: Int) {
        // A host that is already finishing is skipped, so a second close does not finish it twice.
        if (hostActivity == null || hostActivity!!.isFinishing) {
            return
        }
        // This calls finishActivityDirect, not finish, because the host's finish calls back into
        // closeWithDefaultAnim. The transition is requested after finishing.
        hostActivity!!.finishActivityDirect()

        try {
            // ANIM_NONE (-1) and any id outside 1..5 match no branch, so the host finishes with no
            // helper call. Anything the helper throws is dropped.
            when (animationId) {
                ANIM_PUSH_IN -> ActivityTransitionHelper.animatePushIn(
                    hostActivity
                )
                ANIM_PUSH_OUT -> ActivityTransitionHelper.animatePushOut(
                    hostActivity
                )
                ANIM_POP_IN -> ActivityTransitionHelper.animatePopIn(
                    hostActivity
                )
                ANIM_POP_OUT -> ActivityTransitionHelper.animatePopOut(
                    hostActivity
                )
                ANIM_FADE -> ActivityTransitionHelper.animateFade(
                    hostActivity
                )
            }
        } catch (ex: Throwable) {
        }

    }


    open fun closeWithDefaultAnim() {
        closeActivity(defaultAnim)
    }

    open fun closeWithAnim(animationId: Int) {
        closeActivity(animationId)
    }

    /**
     * These empty hooks are called by WebCommonActivity from its own onPause, onResume, onStart
     * and onStop, for subclasses to override.
     */
    open fun onHostPause() {

    }

    open fun onHostResume() {

    }

    open fun onHostStart() {

    }

    open fun onHostStop() {
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {

    }


    /**
     * Every result is passed to UMShareAPI first. Only RESULT_OK for request code 1003 also sets
     * RESULT_OK on the host and closes it with the push-in animation.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        UMShareAPI.get(context).onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_BIND_PHONE) {
            setResultCode(Activity.RESULT_OK)
            closeWithDefaultAnim()
        }
    }

    /**
     * Any other host type throws, so every other method may treat hostActivity as a
     * WebCommonActivity while the fragment is attached.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is WebCommonActivity) {
            hostActivity = context
            contentView = hostActivity!!.findViewById(android.R.id.content)
        } else {
            throw RuntimeException("base listFragment can only attached to WebCommonActivity, got: $context")
        }
    }

    /**
     * The default hands back to the activity's normal back handling. Because the host calls this
     * first, subclasses override it to intercept back presses.
     */
    open fun onBackPressed() {
        if (hostActivity == null || hostActivity!!.isFinishing) {
            return
        }
        hostActivity!!.invokeSuperBackPressed()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // This runs on each view creation and replaces the black colour set by attachToActivity
        // with the light or main background colour, depending on whether the host has a light
        // status bar.
        applyStatusBarColor()
        return super.onCreateView(inflater, container, savedInstanceState)
    }


    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDetach() {
        // Cleared before super, so calls that depend on the host return early after detach.
        hostActivity = null
        super.onDetach()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    open fun setResultCode(resultCode: Int) {
        if (hostActivity != null) {
            hostActivity!!.setResult(resultCode)
        }
    }

    open fun setResultWithData(resultCode: Int, data: Intent) {
        if (hostActivity != null) {
            hostActivity!!.setResult(resultCode, data)
        }
    }

    fun setStatusBarColor(color: Int) {
        hostActivity?.setStatusBarColor(color)
    }

    private fun applyStatusBarColor() {
        if (!isActivityAlive) return
        if (StatusBarHelper.isLightStatusBar(hostActivity!!)) {
            hostActivity?.setStatusBarColorResource(R.color.bg_color_light)
        } else {
            hostActivity?.setStatusBarColorResource(R.color.b1_bg_main)
        }
    }

    fun setStatusBarColorResource(@ColorRes colorRes: Int) {
        hostActivity?.setStatusBarColorResource(colorRes)
    }

    /**
     * True only while a host is attached and not finishing. applyStatusBarColor checks it before
     * using hostActivity!!.
     */
    val isActivityAlive: Boolean
        get() = hostActivity != null && !hostActivity!!.isFinishing

    /**
     * WebCommonActivity calls this before its fragment transaction, so hostActivity is already set
     * before onAttach runs and the status bar starts black.
     */
    open fun attachToActivity(activity: WebCommonActivity) {
        hostActivity = activity
        setStatusBarColor(activity.resources.getColor(R.color.black))
    }

    companion object {


        val animNone: Int
        get() = ANIM_NONE

        val animPushIn: Int
        get() = ANIM_PUSH_IN

        val animPushOut: Int
        get() = ANIM_PUSH_OUT

        val animPopIn: Int
        get() = ANIM_POP_IN

        val animPopOut: Int
        get() = ANIM_POP_OUT

        val animFade: Int
        get() = ANIM_FADE
        /**
         * Matched in onActivityResult after the host has masked the request code to its low 16
         * bits.
         */
        private const val REQUEST_CODE_BIND_PHONE = 1003

        /**
         * 无动画
         */
        private const val ANIM_NONE = -1

        private const val ANIM_PUSH_IN = 1

        private const val ANIM_PUSH_OUT = 2

        private const val ANIM_POP_IN = 3

        private const val ANIM_POP_OUT = 4

        private const val ANIM_FADE = 5
    }
}
