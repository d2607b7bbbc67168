package com.calsavik.calendartime

import android.content.Context
import skin.support.SkinCompatManager
import java.io.File

/** The app's skin loader (strategy Int.MAX_VALUE): a skin is the file files/skins/<name> the theme list downloaded. */
class DefaultSkinLoader : SkinCompatManager.SkinLoaderStrategy {
    override fun loadSkinInBackground(context: Context, skinName: String): String? =
        File(File(context.filesDir, "skins"), skinName).takeIf { it.isFile }?.path

    override fun getType(): Int = Int.MAX_VALUE
}
