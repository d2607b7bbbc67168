/*
 * Crops one picture to a given aspect ratio (extra, default 1) and saves it as a JPEG at quality
 * 90 in the app's widget_bg folder. On confirm it returns RESULT_OK with the saved file's path. A
 * missing input Uri, an image that cannot be loaded and a failed crop each close the page with no
 * result set, so the caller sees a cancel.
 */
package com.calsavik.calendartime.desktop_widget.ui.crop

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import com.calsavik.calendartime.databinding.WidgetUcropActivityPhotoboxBinding
import com.calsavik.calendartime.ui.base.BaseActivity
import com.yalantis.ucrop.callback.BitmapCropCallback
import java.io.File

/**
 * Crops a picture to the shape of a widget (extras: input Uri, aspect ratio) and returns the saved file's path,
 * which becomes the widget's background.
 */
class WidgetCropActivity : BaseActivity() {

    companion object {
        const val EXTRA_INPUT = "inputUri"
        const val EXTRA_ASPECT = "aspectRatio"
        const val EXTRA_PATH = "path"
    }

    private lateinit var binding: WidgetUcropActivityPhotoboxBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = WidgetUcropActivityPhotoboxBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val input: Uri = intent.getParcelableExtra(EXTRA_INPUT) ?: run {
            finish()
            return
        }
        // Each crop writes a new file named by the current time. Earlier files are not removed
        // here.
        val dir = File(filesDir, "widget_bg").apply { mkdirs() }
        val output = Uri.fromFile(File(dir, "bg_${System.currentTimeMillis()}.jpg"))
        val cropView = binding.ucropView.getCropImageView()
        cropView.setTargetAspectRatio(intent.getFloatExtra(EXTRA_ASPECT, 1f))
        // Only zoom and move are allowed, so the crop keeps the requested ratio.
        cropView.isRotateEnabled = false
        try {
            cropView.setImageUri(input, output)
        } catch (e: Exception) {
            finish()
            return
        }
        binding.cancelButton.setOnClickListener { finish() }
        binding.confirmButton.setOnClickListener {
            cropView.cropAndSaveImage(Bitmap.CompressFormat.JPEG, 90, object : BitmapCropCallback {
                override fun onBitmapCropped(resultUri: Uri, imageWidth: Int, imageHeight: Int) {
                    // The output is a file Uri, so its path is the file path the settings page
                    // stores as localUri.
                    setResult(RESULT_OK, Intent().putExtra(EXTRA_PATH, resultUri.path))
                    finish()
                }

                override fun onCropFailure(t: Throwable) {
                    finish()
                }
            })
        }
    }
}
