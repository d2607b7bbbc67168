/*
 * Turns download progress into UI updates by posting each call to the font list view, so the work
 * runs on the UI thread. Until a file arrives, each call shows the progress as a percentage in the
 * loading dialog. Once a file arrives, the dialog is dismissed, the selection mark moves to the
 * tapped item, the chosen font name is saved and the preview is refreshed.
 */
package com.calsavik.calendartime.ui.mine

import android.view.View
import android.widget.ImageView
import androidx.core.view.children
import com.calsavik.calendartime.R
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.utils.DownloadLoading
import kotlin.jvm.internal.Ref
import java.io.File

// Download progress callback; a non-null file means the font download has finished.
internal class FontDownloadCallback(
    private val fragment: AppFontChooseFragment,
    private val loading: DownloadLoading?,
    private val view: View,
    private val fontName: Ref.ObjectRef<String>
) : (Float, File?) -> Unit {
    override fun invoke(progress: Float, file: File?) {
        fragment.getBinding().fontStyle.post(Runnable {
            if (file != null) {
                loading?.dismiss()
                // Every item's mark is hidden first, so only the tapped view ends up marked.
                fragment.getBinding().fontStyle.children.forEach { child ->
                    child.findViewById<ImageView>(R.id.ivSelect).visibility = View.GONE
                }
                view.findViewById<ImageView>(R.id.ivSelect).visibility = View.VISIBLE
                SpManager.setFontStyleName(fontName.element)
                SpManager.setFontStyleSkinName("")
                fragment.refreshPreviewTextSizes()
                return@Runnable
            }
            
            // Progress is a fraction, so 0.425 becomes 42 because toInt truncates.
            val progressInt = (progress * 100).toInt()

            loading?.setLoadingText(
                ZjzyApplication.app.getString(R.string.text_download_progress, "$progressInt%")
            )
        })
    }
}
