/*
 * Acts as a dialog-themed relay for the last-day widgets. It reads the "type" and "widget" extras
 * and opens either the entry fragment ("create") or the main fragment ("open") inside
 * ContainerActivity. It logs an analytics event chosen by which of three widgets sent the tap,
 * then finishes. Both a fresh launch and a reused instance go through handleIntent, and every stop
 * calls finishActivityTasks.
 */
package com.calsavik.calendartime.desktop_widget.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.R
import com.calsavik.calendartime.desktop_widget.LastDay42Widget
import com.calsavik.calendartime.desktop_widget.LastDay44Widget
import com.calsavik.calendartime.desktop_widget.LastDayWidget
import com.calsavik.calendartime.finishActivityTasks
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.ui.lastday.fragment.LastDayEnterFragment
import com.calsavik.calendartime.ui.lastday.fragment.NoteLastDayMainFragment

class WidgetLastDayTransActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so the dialog style is in place when the window
        // is built.
        setTheme(R.style.commonDialog)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_widget_target_trans)
        // onNewIntent also routes here, so a tap that reuses this instance is handled the same way
        // as a fresh launch.
        handleIntent(intent)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    fun handleIntent(intent: Intent?) {
        if (intent != null) {
             // A null intent, a missing "type" or any value other than "create" or "open" matches
             // no branch, so nothing opens and finish is not called here.
             if (intent.getStringExtra("type") == "create"){
                 ContainerActivity.start(this, LastDayEnterFragment::class.java, null, 2)
                 // A missing or unknown "widget" still opens the fragment, but no event is logged.
                 if (intent.getStringExtra("widget") == LastDayWidget.tag){
                     Analytics.onEvent(LastDayWidget.analyticsEvent,"点击添加纪念日")
                 }else if (intent.getStringExtra("widget") == LastDay42Widget.widgetName){
                     Analytics.onEvent(LastDay42Widget.countdownTag,"点击添加纪念日")
                 }else if (intent.getStringExtra("widget") == LastDay44Widget.widgetTag){
                     Analytics.onEvent(LastDay44Widget.countdownListTag,"点击添加纪念日")
                 }
                 finish()
             }
            if (intent.getStringExtra("type") == "open"){
                ContainerActivity.start(this, NoteLastDayMainFragment::class.java, null, 2)
                if (intent.getStringExtra("widget") == LastDayWidget.tag){
                    Analytics.onEvent("StartFromZujian","纪念日小")
                }else if (intent.getStringExtra("widget") == LastDay42Widget.widgetName){
                    Analytics.onEvent("StartFromZujian","纪念日中")
                }else if (intent.getStringExtra("widget") == LastDay44Widget.widgetTag){
                    Analytics.onEvent("StartFromZujian","纪念日大")
                }
                finish()
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onStop() {
        // This runs before super.onStop on every stop, whether or not either branch ran.
        finishActivityTasks(this)
        super.onStop()
    }
}
