package com.calsavik.calendartime

import android.content.Context
import skin.support.load.SkinSDCardLoader
import java.io.File

/** The app's skin loader (strategy Int.MAX_VALUE): a skin is the file files/skins/<name> the theme list downloaded. */
class DefaultSkinLoader : SkinSDCardLoader() {
    override fun getSkinPath(context: Context, skinName: String): String = File(File(context.filesDir, "skins"), skinName).path

    override fun getType(): Int = Int.MAX_VALUE
}
