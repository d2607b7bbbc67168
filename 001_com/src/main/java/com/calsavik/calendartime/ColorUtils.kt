package com.calsavik.calendartime

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.provider.MediaStore
import androidx.core.content.FileProvider
import com.calsavik.calendartime.app.ZjzyApplication
import skin.support.content.res.SkinCompatResources
import java.io.File

/** Colour helpers: resource colours and drawables (the loaded skin's where it has them), alpha blending, hex text, colour read from a drawable. */
object ColorUtils {
    @JvmStatic fun getColor(context: Context?, id: Int) = SkinCompatResources.getColor(context ?: ZjzyApplication.getContext(), id)
    @JvmStatic fun getColor(id: Int) = getColor(null, id)
    @JvmStatic fun getDrawable(context: Context?, id: Int): Drawable? = SkinCompatResources.getDrawable(context ?: ZjzyApplication.getContext(), id)
    @JvmStatic fun getColorStateList(context: Context?, id: Int): ColorStateList? = SkinCompatResources.getColorStateList(context ?: ZjzyApplication.getContext(), id)

    /** [color] with its alpha set to [alphaPercent] (0-100) of opaque. */
    @JvmStatic fun withAlpha(color: Int, alphaPercent: Int) = (color and 0xFFFFFF) or ((alphaPercent.coerceIn(0, 100) * 255 / 100) shl 24)
    @JvmStatic fun color2HexARGB(color: Int) = String.format("#%08X", color)

    /** The colour a drawable shows: its fill for plain colour drawables, else the average of its pixels. */
    @JvmStatic fun getDrawableColor(drawable: Drawable): Int {
        if (drawable is ColorDrawable) return drawable.color
        if (drawable is GradientDrawable) drawable.color?.let { return it.defaultColor }
        val bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        val bounds = drawable.copyBounds()
        drawable.setBounds(0, 0, 1, 1)
        drawable.draw(Canvas(bitmap))
        drawable.bounds = bounds
        return bitmap.getPixel(0, 0).let { if (Color.alpha(it) == 0) 0 else it }
    }

    /** Opens the camera, saving the photo as [fileName] in [dir]; the result comes back under [requestCode]. */
    @JvmStatic fun takePhoto(activity: Activity, dir: String, fileName: String, requestCode: Int) {
        val file = File(dir, fileName).apply { parentFile?.mkdirs() }
        val uri = FileProvider.getUriForFile(activity, activity.packageName + ".fileprovider", file)
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri)
            .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        activity.startActivityForResult(intent, requestCode)
    }
}
