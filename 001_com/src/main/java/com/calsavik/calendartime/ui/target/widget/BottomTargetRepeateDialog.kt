package com.calsavik.calendartime.ui.target.widget

/** Repeat-day picking of targets; callers use only its day item (text = day number, "32" = last day). */
class BottomTargetRepeateDialog {
    class RepeatItem(var text: String, var isChecked: Boolean)
}
