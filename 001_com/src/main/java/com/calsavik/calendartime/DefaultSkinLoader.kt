package com.calsavik.calendartime

import android.content.Context
import skin.support.SkinCompatManager
import java.io.File

/**
 * The app's skin loader (strategy Int.MAX_VALUE): a skin is the file files/skins/<name> the theme list downloaded; a skin
 * the app ships (assets/skins/<name>) is copied there on first use.
 */
class DefaultSkinLoader : SkinCompatManager.SkinLoaderStrategy {
    override fun loadSkinInBackground(context: Context, skinName: String): String? {
        val file = File(File(context.filesDir, "skins"), skinName)
        if (!file.isFile) runCatching {
            context.assets.open("skins/$skinName").use { input -> file.parentFile?.mkdirs(); file.outputStream().use { input.copyTo(it) } }
        }.onFailure { file.delete() }
        return file.takeIf { it.isFile }?.path
    }

    override fun getType(): Int = Int.MAX_VALUE
}
