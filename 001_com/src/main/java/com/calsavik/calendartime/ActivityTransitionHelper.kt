/*
 * Turns a transition type into animation resources and applies them with
 * overridePendingTransition, which takes effect when called right after an activity starts or
 * finishes. Every named helper except applyCommonAnim is a one-line alias of open or close.
 */
package com.calsavik.calendartime

import android.app.Activity

/**
 * Page transitions by type: 1 push from the right, 2 slide from the bottom, 3 fade, 4 zoom, 5 pop,
 * 0 none. "Open" animates the new page in; "close" animates the finishing page out. The other
 * names are the callers' spellings of the same transitions.
 */
object ActivityTransitionHelper {
    /**
     * Indexed by type, so IN[2] is the bottom slide. Slot 0 holds 0, which the platform reads as
     * no animation, and a type outside 0 to 5 throws ArrayIndexOutOfBoundsException.
     */
    private val IN = intArrayOf(0, R.anim.page_right_enter, R.anim.abc_slide_in_bottom, R.anim.page_mainact_fade_in,
        R.anim.abc_grow_fade_in_from_bottom, R.anim.abc_popup_enter)
    private val OUT = intArrayOf(0, R.anim.page_right_leave, R.anim.abc_slide_out_bottom, R.anim.page_fade_out,
        R.anim.abc_shrink_fade_out_from_bottom, R.anim.abc_popup_exit)

    /**
     * Only the entering page animates; the page beneath gets 0 and stays still, so open(a, 3) just
     * fades the new page in. A null activity does nothing.
     */
    fun open(activity: Activity?, type: Int) = activity?.overridePendingTransition(IN[type], 0)
    /**
     * Mirror of open: the page that reappears gets no animation, and the finishing one plays
     * OUT[type].
     */
    fun close(activity: Activity?, type: Int) = activity?.overridePendingTransition(0, OUT[type])

    fun applyNoTransition(a: Activity?) = open(a, 0)
    fun applyDefaultTransition(a: Activity?) = open(a, 1)
    fun applySlideTransition(a: Activity?) = open(a, 2)
    fun applyFadeTransition(a: Activity?) = open(a, 3)
    fun applyZoomTransition(a: Activity?) = open(a, 4)
    fun applyFlipTransition(a: Activity?) = open(a, 5)
    fun applyEnterAnim1(a: Activity?) = open(a, 1)
    fun applyEnterAnim2(a: Activity?) = open(a, 2)
    fun applyEnterAnim3(a: Activity?) = open(a, 3)
    fun applyEnterAnim4(a: Activity?) = open(a, 4)
    /**
     * The only helper that animates both sides: it pairs the fade-in of type 3 with the fade-out
     * of type 3.
     */
    fun applyCommonAnim(a: Activity?) = a?.overridePendingTransition(IN[3], OUT[3])
    fun applyTransition1(a: Activity?) = close(a, 1)
    fun applyTransition2(a: Activity?) = close(a, 2)
    fun applyTransition3(a: Activity?) = close(a, 3)
    fun applyTransition4(a: Activity?) = close(a, 4)
    fun applyTransition5(a: Activity?) = close(a, 5)
    fun applyExitAnim1(a: Activity?) = close(a, 1)
    fun applyExitAnim2(a: Activity?) = close(a, 2)
    fun applyExitAnim3(a: Activity?) = close(a, 3)
    fun applyExitAnim5(a: Activity?) = close(a, 5)
    fun overrideDefaultExit(a: Activity?) = close(a, 1)
    fun overrideExitType2(a: Activity?) = close(a, 2)
    fun overrideExitType3(a: Activity?) = close(a, 3)
    fun overrideExitType4(a: Activity?) = close(a, 4)
    fun overrideExitType5(a: Activity?) = close(a, 5)
    fun animatePushIn(a: Activity?) = open(a, 1)
    fun animatePushOut(a: Activity?) = close(a, 1)
    fun animatePopIn(a: Activity?) = open(a, 2)
    fun animatePopOut(a: Activity?) = close(a, 2)
    /**
     * Runs close with type 3, so only the leaving page fades.
     */
    fun animateFade(a: Activity?) = close(a, 3)
    fun animateActivityPushIn(a: Activity?) = open(a, 1)
    fun animateActivityPushOut(a: Activity?) = close(a, 1)
    fun animateActivityPopIn(a: Activity?) = open(a, 2)
    fun animateActivityPopOut(a: Activity?) = close(a, 2)
}
