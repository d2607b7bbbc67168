package com.calsavik.calendartime.widget

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.tabs.TabLayout

/** The home's bottom tab bar; MainActivity fills it with custom tab views (icon over title). */
class MainTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : TabLayout(context, attrs)
