package com.calsavik.calendartime

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue

/** The two-argument forms of the CommonExtKt context helpers, and dp→px on a Float (system density). */
fun getColorInt(context: Context, colorId: Int): Int = context.getColorInt(colorId)

fun dpToPxInt(context: Context, dp: Int): Int = context.dpToPxInt(dp)

fun Float.dpToPx(): Float = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, Resources.getSystem().displayMetrics)

fun Context.spInt(sp: Int): Int = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp.toFloat(), resources.displayMetrics).toInt()
