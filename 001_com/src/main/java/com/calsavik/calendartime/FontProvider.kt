package com.calsavik.calendartime

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Typeface
import com.calsavik.calendartime.manager.SpManager
import java.io.File

/** The app's own text size (font scale) applied to every page, whatever the system setting is, and the font the user chose. */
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

    /** Font scale for a size step of the font page: -2 small, 0 normal, 2 big. */
    fun getFontScale(context: Context, step: Int): Float = 1f + step * 0.05f

    /** Fonts are downloaded into the app files directory under their file name. */
    fun isFontExists(context: Context, fileName: String): Boolean = fileName.isNotEmpty() && File(context.filesDir, fileName).exists()

    /** The chosen font, or the system default when none is chosen or its file is missing. */
    fun getTypeface(context: Context): Typeface {
        val name = SpManager.getFontStyleName()
        if (!isFontExists(context, name)) return Typeface.DEFAULT
        return try { Typeface.createFromFile(File(context.filesDir, name)) } catch (e: Exception) { Typeface.DEFAULT }
    }
}
