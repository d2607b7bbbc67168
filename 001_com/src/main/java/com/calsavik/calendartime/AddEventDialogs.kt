package com.calsavik.calendartime

/** Dialogs of the start-up chain that [RunnableAddEvent] sets up after the user added an item; they hand on like [PassingDialog]. */
class AllDayDialog : PassingDialog() { var allDay = false }
class PromptDialog : PassingDialog() { var needsPrompt = false }
class TipDialog : PassingDialog() { var showTip = false }
