package com.calsavik.calendartime

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources

/** The app's own text size (font scale) applied to every page, whatever the system setting is. */
object FontProvider {
    fun adjustFontContext(context: Context, scale: Float): Context {
        val config = Configuration(context.resources.configuration)
        if (config.fontScale == scale) return context
        config.fontScale = scale
        return context.createConfigurationContext(config)
    }

    @Suppress("DEPRECATION")
    fun adjustFontResources(context: Context, resources: Resources, scale: Float): Resources {
        if (resources.configuration.fontScale != scale) {
            val config = Configuration(resources.configuration)
            config.fontScale = scale
            resources.updateConfiguration(config, resources.displayMetrics)
        }
        return resources
    }
}
