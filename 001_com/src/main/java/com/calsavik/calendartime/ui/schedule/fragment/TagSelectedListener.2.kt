package com.calsavik.calendartime.ui.schedule.fragment

import com.calsavik.calendartime.NetworkUtils
import com.calsavik.calendartime.R
import com.calsavik.calendartime.TagLogoRepository
import com.calsavik.calendartime.TagSelectListener
import com.calsavik.calendartime.ToastUtils
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.ui.schedule.model.ScheduleTagTypeModel
import kotlin.jvm.internal.Ref

private class TagSelectedListener(
    private val name: Ref.ObjectRef<String>,
    private val fragment: EnterScheduleFragment
) : TagSelectListener {
    override fun onTagSelected(tag: ScheduleTagTypeModel) {
        name.element = "新建分类"
        fragment.getStatusDialog()?.dismiss()
        // An empty id is used when no tag is set, so the lookup can return null.
        val scheduleTagTypeModel = fragment.tagTypeDao().queryByAddTime(fragment.getTagId() ?: "")
        // A shared tag can't be changed while offline
        if (scheduleTagTypeModel != null && !NetworkUtils.isNetworkAvailable() && scheduleTagTypeModel.shared == "1") {
            ToastUtils.showAnchoredToast(
                ZjzyApplication.appContext().getString(R.string.text_network_error_try_again),
                fragment.requireActivity().window.decorView,
                0
            )
            return
        }
        // An offline change to a shared tag returns before this, leaving the old tag.
        fragment.updateTag(tag.addTime ?: "")
        // addTime must be non-null here, or this throws.
        fragment.setTagId(tag.addTime!!)
        val classifyColorNames = TagLogoRepository.getClassifyColorNames()
        // classLogo must be non-null and a valid index into the color names, or this throws.
        fragment.setTagColor(classifyColorNames[tag.classLogo!!])
        fragment.getTagColor()?.let { fragment.applyTagColor(it) }
    }
}
