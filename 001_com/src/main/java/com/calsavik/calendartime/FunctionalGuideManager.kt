/*
 * Entry points such as showWeekViewGuide open the first step of a guide. canStart checks the block
 * switch, that no step is on screen, that the activity is not finishing and that the feature's
 * flag is unset, and then records the feature. step then builds the GuideView, gets its next and
 * skip handlers from the caller's lambda, and stores the view and its re-show action. Later steps
 * go through the static helpers that take the manager as m, and these call step without canStart.
 * onPagePause parks the re-show action in pendingShow, and onPageResume runs it once.
 */
package com.calsavik.calendartime

import android.app.Activity
import android.graphics.Rect
import android.view.View
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.ui.guide.guideview.GuideOptions
import com.calsavik.calendartime.ui.guide.guideview.GuideView
import com.calsavik.calendartime.ui.guide.guideview.GuideViewUtils
import com.calsavik.calendartime.ui.main.MBaseFragment

/**
 * Shows the one-time feature guides (state kept by [GuideStateStore]) as steps of [GuideView]; each step's buttons
 * are the split-out click handlers (e.g. [WeekViewFirstStepListener]), which dismiss the step, store the flag and
 * open the next step. Only one step is on screen; it is hidden when a page pauses and shown again (its
 * [dismissAction]) when the next page resumes, until it is tapped away.
 */
object FunctionalGuideManager {
    /**
     * Refers to this same object, so code reaching the manager through instance shares all the
     * state below.
     */
    @JvmField val instance: FunctionalGuideManager = this
    /**
     * One flag store for every guide; canStart and isShown read a feature's shown flag from it.
     */
    @JvmStatic val guideStore = GuideStateStore()
    /** The step on screen. */
    @JvmStatic var currentGuide: GuideView? = null
    /** The feature whose guide the current step belongs to. */
    private var currentFeature: String? = null
    /** Shows the current step again (after its page was paused). */
    @JvmStatic var dismissAction: (() -> Unit)? = null
    /** Runs once when a guide is tapped away (tells its host the guide is over). */
    @JvmStatic var pendingDismiss: (() -> Unit)? = null
    /** Set while a page (e.g. login) must not be covered by a guide. */
    private var guideBlocked = false
    /**
     * Only canStart and showScreenLightGuide read this switch. step does not, so a later step
     * opened through a static helper still shows while the switch is set.
     */
    @JvmStatic fun setGuideBlockedDefault(blocked: Boolean) { guideBlocked = blocked }
    /**
     * The re-show action saved by onPagePause; null when nothing was hidden or when it has already
     * run.
     */
    private var pendingShow: (() -> Unit)? = null

    /**
     * True from step until currentGuide is cleared, for example by onPagePause.
     */
    @JvmStatic fun hasActiveGuide(): Boolean = currentGuide != null
    /** Whether the guide of [feature] is on screen now (a step shows, its flag not yet stored). */
    @JvmStatic fun isShown(feature: String): Boolean = currentGuide != null && currentFeature == feature && !guideStore.hasBeenShownGuide(feature)

    /**
     * The page argument is not read, so any resumed page re-shows a step that any page's pause
     * hid.
     */
    fun onPageResume(page: MBaseFragment) {
        val show = pendingShow ?: return
        // Cleared before show() runs, so each pause leads to at most one re-show even if show()
        // leads back here.
        pendingShow = null
        show()
    }

    fun onPagePause(page: MBaseFragment) {
        val guide = currentGuide ?: return
        // The step is hidden and forgotten, so hasActiveGuide is false while the next page comes
        // up.
        guide.hide()
        currentGuide = null
        // dismissAction may be null, and then nothing comes back on resume.
        pendingShow = dismissAction
    }

    /** Whether the first step of the guide of [feature] may show now. */
    private fun canStart(activity: Activity, feature: String) =
        (!guideBlocked && currentGuide == null && !activity.isFinishing && !guideStore.hasBeenShownGuide(feature))
            .also { if (it) currentFeature = feature }

    /** Shows one step next to [anchor] (or around [rect]); [buttons] makes its next/skip handlers from the new view. */
    private fun step(activity: Activity, anchor: View?, tip: Int, next: Int, skip: Boolean, again: (() -> Unit)?,
                     rect: Rect? = null, below: Boolean = true, listener: GuideOptions.VisibilityListener? = null,
                     buttons: (GuideView) -> Pair<Function1<*, *>, Function1<*, *>?>): Boolean {
        // With no anchor and no rect, or with a finishing activity, no step shows and the current
        // step is left as it is.
        if (activity.isFinishing || (anchor == null && rect == null)) return false
        // The previous step is hidden before the new one is built; currentGuide is overwritten a
        // few lines below.
        currentGuide?.hide()
        // A given rect wins over the anchor. The anchor!! holds because the check above returned
        // when both are null.
        val target = rect ?: GuideViewUtils.getViewRect(anchor!!, 0, 0)
        // A skip label is passed only when skip is true; otherwise it is null.
        val guide = GuideView(activity, GuideOptions(target, activity.getString(tip), activity.getString(next),
            if (skip) activity.getString(R.string.guide_skip) else null, below, listener))
        // The lambda receives the new view, which its handlers keep (the screen-light handler
        // calls its dismiss). The skip handler may be null.
        val (onNext, onSkip) = buttons(guide)
        guide.setButtons(onNext, onSkip)
        // currentGuide and dismissAction are set before show(), so a pause during showing already
        // finds this step and its re-show action.
        currentGuide = guide
        // A null again, as the pomodoro-set and screen-light steps pass, means the step is not
        // shown again after a pause.
        dismissAction = again
        guide.show()
        return true
    }

    // Week view: add by long press, move, delete by dragging (flag OTHER_VIEW).
    fun showWeekViewGuide(activity: Activity, view: View, onDismiss: () -> Unit) {
        // Week, day and three-day guides all check otherViewFeature, so once that flag is stored
        // none of the three starts.
        if (!canStart(activity, GuideStateStore.otherViewFeature)) return
        // The bound invokeAction of a ShowWeekGuideAction built from the same arguments is the
        // re-show action of this first step.
        step(activity, view, R.string.guide_drag_add, R.string.guide_next, true, ShowWeekGuideAction(activity, view, onDismiss)::invokeAction) {
            // Both handlers get the new view and onDismiss. The next handler also gets activity
            // and view, which a following step needs.
            WeekViewFirstStepListener(it, activity, view, onDismiss) to WeekViewSkipListener(it, onDismiss)
        }
    }

    /**
     * The second week-view step. It is private, reached through showDragMoveGuideStatic, and calls
     * step directly without canStart.
     */
    private fun showDragMoveGuide(activity: Activity, view: View, onDismiss: () -> Unit) {
        step(activity, view, R.string.guide_drag_move, R.string.guide_next, true, ShowSidebarGuideActionB(activity, view, onDismiss)::invokeAction) {
            WeekViewSecondStepListener(it, activity, view, onDismiss) to WeekViewSkipListenerB(it, onDismiss)
        }
    }

    /**
     * The last week-view step has a done label, no skip, and OtherViewClickGuide as its only
     * handler.
     */
    private fun showDragDeleteGuide(activity: Activity, view: View, onDismiss: () -> Unit) {
        step(activity, view, R.string.guide_drag_delete, R.string.guide_done, false, ShowWeekGuideActionC(activity, view, onDismiss)::invokeAction) {
            OtherViewClickGuide(it, onDismiss) to null
        }
    }

    /**
     * Public static entry to the private step. m is this object itself, so calling on m or on this
     * is the same.
     */
    @JvmStatic fun showDragMoveGuideStatic(m: FunctionalGuideManager, activity: Activity, view: View, onDismiss: () -> Unit) =
        m.showDragMoveGuide(activity, view, onDismiss)

    @JvmStatic fun showDragDeleteGuideStatic(m: FunctionalGuideManager, activity: Activity, view: View, onDismiss: () -> Unit) =
        m.showDragDeleteGuide(activity, view, onDismiss)

    // Day view: the same three steps (flag OTHER_VIEW).
    fun showDayViewGuide(activity: Activity, view: View, callback: () -> Unit) {
        if (!canStart(activity, GuideStateStore.otherViewFeature)) return
        // Same checks as the week view; here the re-show action is the bound invokeDelegate of
        // ShowGuideStart.
        step(activity, view, R.string.guide_drag_add, R.string.guide_next, true, ShowGuideStart(activity, view, callback)::invokeDelegate) {
            DayViewStepOneClick(it, activity, view, callback) to DayViewOtherViewSkipClick(it, callback)
        }
    }

    /**
     * The day view's second step shows the move tip with next and skip; like the other static
     * helpers, it does not call canStart.
     */
    @JvmStatic fun showDragAddGuide(m: FunctionalGuideManager, activity: Activity, view: View, callback: () -> Unit) {
        m.step(activity, view, R.string.guide_drag_move, R.string.guide_next, true, ShowGuideVariant(activity, view, callback)::invokeDelegate) {
            DayViewStepTwoClick(it, activity, view, callback) to DayViewSkipOtherViewClick(it, callback)
        }
    }

    /**
     * The day view's last step shows the delete tip with done and has no skip handler.
     */
    @JvmStatic fun showDragMove2Guide(m: FunctionalGuideManager, activity: Activity, view: View, callback: () -> Unit) {
        m.step(activity, view, R.string.guide_drag_delete, R.string.guide_done, false, ShowGuideWindow(activity, view, callback)::invokeDelegate) {
            DayViewDoneClick(it, callback) to null
        }
    }

    // Three-day view: the steps around the slot rectangle (flag OTHER_VIEW).
    fun showThreeDayViewGuide(activity: Activity, view: View, callback: () -> Unit) {
        if (!canStart(activity, GuideStateStore.otherViewFeature)) return
        // The rectangle is measured once here and passed both to step and, through the handler, to
        // the later steps, instead of measuring view again.
        val rect = GuideViewUtils.getViewRect(view, 0, 0)
        step(activity, view, R.string.guide_drag_add, R.string.guide_next, true, StartPrimaryGuide(activity, view, callback)::invokeDelegate, rect) {
            ThreeDayStepOneClick(it, activity, view, rect, callback) to ThreeDayGuideDismissClick(it, callback)
        }
    }

    /**
     * Framing uses rect. view is still passed, but step ignores the anchor when a rect is given.
     */
    @JvmStatic fun showDragMoveRectGuide(m: FunctionalGuideManager, activity: Activity, view: View, rect: Rect, callback: () -> Unit) {
        m.step(activity, view, R.string.guide_drag_move, R.string.guide_next, true, ShowGuideRectCallback(activity, view, rect, callback)::invokeDelegate, rect) {
            ThreeDayStepTwoClick(it, activity, view, rect, callback) to ThreeDayOtherViewSkipClick(it, callback)
        }
    }

    @JvmStatic fun showDragDeleteRectGuide(m: FunctionalGuideManager, activity: Activity, view: View, rect: Rect, callback: () -> Unit) {
        m.step(activity, view, R.string.guide_drag_delete, R.string.guide_done, false, ShowHighlightRectRunnable(activity, view, rect, callback)::runAction, rect) {
            ThreeDayOtherViewDoneClick(it, callback) to null
        }
    }

    @JvmStatic fun showDragDeleteRectGuideStatic(m: FunctionalGuideManager, activity: Activity, view: View, rect: Rect, callback: () -> Unit) =
        showDragDeleteRectGuide(m, activity, view, rect, callback)

    /** The quadrant guide next to [anchor]; [callback] hears false when it was not shown or is over. */
    fun showQuadrantGuide(activity: Activity, anchor: View, callback: (Boolean) -> Unit, containerProvider: () -> View?) {
        // canStart runs first and may already record the quadrant feature when the container is
        // missing. isShown stays false then, because no step is on screen.
        if (!canStart(activity, GuideStateStore.quadrantFeature) || containerProvider() == null) {
            callback(false)
            return
        }
        // Set before step, so tapping this guide away reports false to callback.
        pendingDismiss = { callback(false) }
        step(activity, anchor, R.string.guide_quadrant_tip, R.string.guide_got_it, true, ShowOptionRunnable(activity, anchor, callback, containerProvider)::runAction) {
            // The next handler is a shared instance, not built from the new view. The skip handler
            // gets the container provider and callback.
            QuadrantStepOneClick.INSTANCE to SixiangxianSkipClick(activity, containerProvider, callback)
        }
    }

    @JvmStatic fun showQuadrantDragGuide(m: FunctionalGuideManager, activity: Activity, view: View?, callback: (Boolean) -> Unit) {
        // A null view makes step return without showing anything, and in that case callback is not
        // called here.
        m.step(activity, view, R.string.guide_quadrant_drag, R.string.guide_done, false, ShowGuideWithResult(activity, view, callback)::invokeDelegate) {
            QuadrantDoneClick(callback) to null
        }
    }

    @JvmStatic fun showQuadrantDragGuideStatic(m: FunctionalGuideManager, activity: Activity, view: View?, callback: (Boolean) -> Unit) =
        showQuadrantDragGuide(m, activity, view, callback)

    // Schedule home: the top-left menu button, then the sidebar's items found by [finder] (flags SCHEDULE_*).
    fun showScheduleButtonGuide(activity: Activity, view: View) {
        // A one-step guide: a got-it label without skip, and ScheduleGuideSkipClick.INSTANCE as
        // its only handler.
        if (!canStart(activity, GuideStateStore.scheduleButtonFeature)) return
        step(activity, view, R.string.guide_schedule_button, R.string.guide_got_it, false, StartGuideSequence(activity, view)::invokeDelegate) {
            ScheduleGuideSkipClick.INSTANCE to null
        }
    }

    fun showScheduleSidebarGuide(activity: Activity, view: View, finder: (Int) -> View?) {
        if (!canStart(activity, GuideStateStore.scheduleSidebarFeature)) return
        // finder is handed to the handlers, which look up sidebar items by index for the following
        // steps.
        step(activity, view, R.string.guide_sidebar_menu, R.string.guide_next, true, ShowGuideIndexedView(activity, view, finder)::invokeDelegate) {
            ScheduleSidebarFirstStepListener(it, activity, finder) to ScheduleSidebarSkipListener(it)
        }
    }

    /**
     * Sidebar chain steps take a nullable view. When it is null, step shows nothing, no handlers
     * exist, and the chain stops here.
     */
    @JvmStatic fun showSidebarProjectGuideStatic(m: FunctionalGuideManager, activity: Activity, view: View?, finder: (Int) -> View?) {
        m.step(activity, view, R.string.guide_sidebar_project, R.string.guide_next, true, ShowSidebarGuideAction(activity, view, finder)::invokeAction) {
            ScheduleSecondStepListener(it, finder, activity) to ScheduleSidebarSkipListenerB(it)
        }
    }

    @JvmStatic fun showSidebarAddGuideStatic(m: FunctionalGuideManager, activity: Activity, view: View?, finder: (Int) -> View?) {
        m.step(activity, view, R.string.guide_sidebar_add, R.string.guide_next, true, ShowScheduleGuideAction(activity, view, finder)::invokeAction) {
            ScheduleThirdStepListener(it, finder, activity) to ScheduleSidebarSkipListenerC(it)
        }
    }

    @JvmStatic fun showSidebarTemplateGuideStatic(m: FunctionalGuideManager, activity: Activity, view: View?, finder: (Int) -> View?) {
        m.step(activity, view, R.string.guide_sidebar_template, R.string.guide_next, true, ShowScheduleGuideActionB(activity, view, finder)::invokeAction) {
            ScheduleSidebarStepFourClick(it, finder, activity) to ScheduleSidebarSkipClick(it)
        }
    }

    @JvmStatic fun showSidebarSettingGuideStatic(m: FunctionalGuideManager, activity: Activity, view: View?) {
        // With a null view the re-show action is null too, and step returns before storing it.
        m.step(activity, view, R.string.guide_sidebar_setting, R.string.guide_done, false, view?.let { ShowStepRunnable(activity, it)::runAction }) {
            ScheduleSidebarFinishClick(it) to null
        }
    }

    // View switcher: the view sidebar, then its menu button (flags VIEW_SIDEBAR*).
    fun showViewSidebarGuide(activity: Activity, view: View, viewProvider: () -> View?) {
        if (!canStart(activity, GuideStateStore.viewSidebarFeature)) return
        step(activity, view, R.string.guide_view_sidebar, R.string.guide_next, true, ShowGuideRunnable(activity, view, viewProvider)::runAction) {
            // viewProvider goes to the first handler for the following menu-button step.
            ViewSidebarStepOneClick(it, activity, viewProvider) to ViewSidebarSkipClick(it)
        }
    }

    @JvmStatic fun showSidebarButtonGuideStatic(m: FunctionalGuideManager, activity: Activity, view: View?) {
        // Same null handling as the setting step, but this last step still has a skip handler.
        m.step(activity, view, R.string.guide_view_menubar, R.string.guide_done, true, view?.let { ShowViewSidebarStepRunnable(activity, it)::runAction }) {
            ViewSidebarFinishClick(it) to ViewMenubarSkipClick(it)
        }
    }

    fun showTodoGuide(activity: Activity, view: View) {
        if (!canStart(activity, GuideStateStore.todoFeature)) return
        step(activity, view, R.string.guide_todo, R.string.guide_got_it, false, ShowFirstStepRunnable(activity, view)::runAction) {
            TodoFinishClick.INSTANCE to null
        }
    }

    /** The target guide, shown half a second after [view] is laid out ([DelayedGuideAction]). */
    fun showTargetGuide(activity: Activity, view: View) {
        if (!canStart(activity, GuideStateStore.targetFeature)) return
        // A zero width means view is not laid out yet, so a rectangle taken from it would have no
        // width. DelayedGuideAction runs instead, and this call ends.
        if (view.width == 0) { DelayedGuideAction(activity, view).invokeAction(); return }
        step(activity, view, R.string.guide_target, R.string.guide_got_it, false, ShowGuideAction(activity, view)::invokeAction) {
            TargetFinishClick(it) to null
        }
    }

    fun showTargetIconGuide(activity: Activity, view: View) {
        // Shares targetFeature with showTargetGuide. While either guide is on screen, or once the
        // flag is stored, the other does not start.
        if (!canStart(activity, GuideStateStore.targetFeature)) return
        step(activity, view, R.string.guide_target_icon, R.string.guide_got_it, false, ShowStepOneRunnable(activity, view)::runAction) {
            TargetFinishClick(it) to null
        }
    }

    // Focus page: the list/more button, then the countdown (flag TomaoGuide).
    fun showTomaoGuide(activity: Activity, view: View, view2: View) {
        if (!canStart(activity, GuideStateStore.tomaoGuideFeature)) return
        // view2 goes to the next handler for the step after this one.
        step(activity, view, R.string.guide_tomao, R.string.guide_next, true, ShowGuideWithViewsAction(activity, view, view2)::invokeAction) {
            FanqieFirstStepListener(it, activity, view2) to FanqieSkipListener(it)
        }
    }

    @JvmStatic fun showPomodoroSetGuideStatic(m: FunctionalGuideManager, activity: Activity, view: View) {
        // With a null re-show action, this step does not come back after a page pause.
        m.step(activity, view, R.string.guide_pomodoro_set, R.string.guide_got_it, false, null) {
            FanqieGotItListener(it) to null
        }
    }

    /** The running focus page's screen-light/full-screen tip on [view]; [position] 2 puts it below; [onDismiss] when closed. */
    fun showScreenLightGuide(activity: Activity, view: View, position: Int, onDismiss: () -> Unit) {
        // Does not use canStart. It checks guideBlocked and currentGuide itself, and uses a
        // separate SpManager first-time key instead of guideStore.
        if (guideBlocked || currentGuide != null || !SpManager.commonCheckFirst("pomoRunStateGuide")) return
        // currentFeature is cleared, so isShown is false for every feature while this tip shows.
        currentFeature = null
        // below is true only for position 2. The inline next handler dismisses the view and clears
        // currentGuide and dismissAction itself, so a later pause has nothing to hide or re-show.
        step(activity, view, R.string.guide_screen_light, R.string.guide_got_it, false, null, below = position == 2,
            listener = GuideDismissListener(onDismiss)) { guide ->
            { _: View -> guide.dismiss(); currentGuide = null; dismissAction = null } to null
        }
    }
}
