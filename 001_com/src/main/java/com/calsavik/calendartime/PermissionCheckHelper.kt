package com.calsavik.calendartime

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/** Permission checks before features that need them; a missing permission is requested from the fragment. */
object PermissionCheckHelper {
    const val REQUEST_MUSIC = 10

    /** Whether the app may read audio (ringtone pick and preview); if not, asks for it and answers false. */
    @JvmStatic
    fun checkMusicPermission(fragment: Fragment): Boolean {
        val context = fragment.context ?: return false
        val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_AUDIO else Manifest.permission.READ_EXTERNAL_STORAGE
        if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) return true
        fragment.requestPermissions(arrayOf(permission), REQUEST_MUSIC)
        return false
    }
}
