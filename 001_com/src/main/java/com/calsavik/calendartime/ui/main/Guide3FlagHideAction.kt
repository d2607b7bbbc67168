/*
 * Hides the whole step 3 guide container by setting it to GONE, so it takes no layout space.
 */
package com.calsavik.calendartime.ui.main

import android.view.View
import kotlin.jvm.internal.Lambda

internal class Guide3FlagHideAction(
    private val activity: SplashGuideActivity
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        SplashGuideActivity.getBindingOf(activity).guideState3.visibility = View.GONE
    }
}
