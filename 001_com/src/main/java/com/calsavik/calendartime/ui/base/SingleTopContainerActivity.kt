/*
 * Hosts one fragment, chosen by class name in the intent, inside a FrameLayout with a generated
 * id. start adds FLAG_ACTIVITY_SINGLE_TOP, so when this activity is already on top, onNewIntent
 * swaps in a new fragment instead of a new activity. Back presses go to the page when it is a
 * BaseSingleTopFragment.
 */
package com.calsavik.calendartime.ui.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.calsavik.calendartime.app.ZjzyApplication

/**
 * Like ContainerActivity, but for a BaseSingleTopFragment page started single-top: a new start of
 * the same page reuses the shown activity and replaces its page with the new arguments.
 */
class SingleTopContainerActivity : BaseActivity() {
    /**
     * Generated per instance but restored from saved state, so restored fragments find a container
     * with the id they were saved with.
     */
    private var contentId = View.generateViewId()
    private var page: BaseSingleTopFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before the layout is built so the restored id is the one set on the container.
        savedInstanceState?.let { contentId = it.getInt(KEY_CONTENT_ID, contentId) }
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = contentId })
        // After recreation the fragment manager restores the fragment itself; page then stays
        // null, so back goes to callSuperOnBackPressed.
        if (savedInstanceState == null) showPage(intent)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_CONTENT_ID, contentId)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent ?: return
        // Keeps getIntent in step with the page now shown.
        setIntent(intent)
        showPage(intent)
    }

    private fun showPage(intent: Intent) {
        val fragment = try {
            // A missing name makes Class.forName("") throw, and a class that is not a Fragment
            // fails the cast; both end in finishActivity.
            Class.forName(intent.getStringExtra(KEY_FRAGMENT_NAME) ?: "").newInstance() as Fragment
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        if (fragment == null) {
            finishActivity()
            return
        }
        fragment.arguments = intent.getBundleExtra(KEY_FRAGMENT_ARGS)
        // page is null for any fragment that is not a BaseSingleTopFragment.
        page = (fragment as? BaseSingleTopFragment)?.also { it.setupActivity(this) }
        // Allowing state loss lets a replace from onNewIntent run after state was saved without
        // throwing.
        supportFragmentManager.beginTransaction().replace(contentId, fragment).commitAllowingStateLoss()
    }

    fun finishActivity() = super.finish()

    fun callSuperOnBackPressed() {
        try {
            // Exceptions from the default back handling are printed instead of crashing.
            super.onBackPressed()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onBackPressed() {
        // With no BaseSingleTopFragment page, the call falls to callSuperOnBackPressed.
        page?.onBackPressed() ?: callSuperOnBackPressed()
    }

    companion object {
        private const val KEY_FRAGMENT_NAME = "fragment_name"
        private const val KEY_FRAGMENT_ARGS = "fragment_args"
        private const val KEY_CONTENT_ID = "content_id"

        fun start(context: Context?, fragmentClass: Class<out Fragment>, bundle: Bundle?) {
            // A null context falls back to the application context.
            val ctx = context ?: ZjzyApplication.getContext()
            val intent = Intent(ctx, SingleTopContainerActivity::class.java)
                .putExtra(KEY_FRAGMENT_NAME, fragmentClass.name)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            if (bundle != null) intent.putExtra(KEY_FRAGMENT_ARGS, bundle)
            // Starting from a non-activity context needs a new task.
            if (ctx !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            ctx.startActivity(intent)
        }
    }
}
