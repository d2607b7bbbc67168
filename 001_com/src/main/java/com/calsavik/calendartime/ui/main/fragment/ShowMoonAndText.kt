/*
 * Reads the set, animators and views from shared references only when invoked, so they can be
 * assigned after construction, then chains the animators and shows the moon and text.
 */
package com.calsavik.calendartime.ui.main.fragment

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import kotlin.jvm.internal.Ref

class ShowMoonAndText(
    private val animatorSet: Ref.ObjectRef<*>,
    private val animator1: Ref.ObjectRef<*>,
    private val animator2: Ref.ObjectRef<*>,
    private val animator3: Ref.ObjectRef<*>,
    private val moon: Ref.ObjectRef<*>,
    private val text: Ref.ObjectRef<*>
) : () -> Unit {
    /**
     * animator1 waits until both animator2 and animator3 have ended; the views become visible
     * immediately, not after the animation.
     */
    override fun invoke() {
        (animatorSet.element as AnimatorSet).play(animator1.element as ObjectAnimator?)
            .after(animator2.element as ObjectAnimator?).after(animator3.element as ObjectAnimator?)
        (animatorSet.element as AnimatorSet).start()
        (moon.element as ImageView).visibility = View.VISIBLE
        (text.element as TextView).visibility = View.VISIBLE
    }
}
