/*
 * When an image is removed from the preview, drops its media model and its view from the schedule
 * and records the model as deleted only once.
 */
package com.calsavik.calendartime.ui.schedule.fragment

import android.app.Activity
import android.view.View
import cc.shinichi.library.MediaPreviewCallback

internal class MediaRemoveCallback(private val fragment: EnterScheduleFragment) : MediaPreviewCallback() {
    override fun onImageRemoved(activity: Activity?, view: View?, url: String?) {
        if (url == null) return
        val m = fragment.mediaModels().firstOrNull { it.serverUrl == fragment.toServerUrl(url) } ?: return
        val binding = fragment.binding
        // The index is read before the model leaves the list, and view positions must match list
        // positions.
        binding.scheduleImgLayout.removeViewAt(fragment.mediaModels().indexOf(m))
        fragment.mediaModels().remove(m)
        if (!fragment.deletedMediaModels().contains(m)) fragment.deletedMediaModels().add(m)
        fragment.setScheduleImg(ArrayList())
    }
}
