package com.calsavik.calendartime

import android.view.View

/** Base of the app's drag/touch handlers attached with setOnTouchListener. */
abstract class TouchListenerBase : View.OnTouchListener
