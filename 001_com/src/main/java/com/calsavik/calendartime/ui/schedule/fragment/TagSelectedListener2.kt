package com.calsavik.calendartime.ui.schedule.fragment

import com.calsavik.calendartime.AlertToast
import com.calsavik.calendartime.NetworkUtils
import com.calsavik.calendartime.R
import com.calsavik.calendartime.TagLogoRepository
import com.calsavik.calendartime.TagSelectListener
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.ui.schedule.model.ScheduleTagTypeModel
import kotlin.jvm.internal.Ref

/**
 * 标签选择监听器
 */
class TagSelectedListener2(
    private val tagName: Ref.ObjectRef<String>,
    private val fragment: EnterScheduleFragment
) : TagSelectListener {

    override fun onTagSelected(tag: ScheduleTagTypeModel) {
        // Set before the dialog is dismissed; the holder is shared with the caller through the
        // ref.
        tagName.element = "新建分类"
        fragment.currentDialog()?.dismiss()
        
        // An absent current tag id looks up the empty id, so the offline check below is skipped.
        val tagTypeModel = fragment.tagTypeDao.findByAddTime(fragment.currentTagId() ?: "")
        if (tagTypeModel != null) {
            // A shared tag can't be changed while offline.
            // Offline saves are blocked only when the current tag is shared ("1"); unshared tags
            // save without a network.
            if (!NetworkUtils.isNetworkAvailable()) {
                if (tagTypeModel.shared == "1") {
                    val msg = ZjzyApplication.appContext().getString(R.string.text_network_error_try_again)
                    AlertToast.show(
                        msg, 
                        fragment.requireActivity().window.decorView, 
                        0
                    )
                    return
                }
            }
        }
        
        // An offline change to a shared tag returns before this, leaving the old tag.
        fragment.saveSchedule(
            title = "",
            content = "",
            remark = "",
            tag = tag,
            tagType = 1
        )
        // The tag's background name is looked up by its classify colour; an unknown one gives null.
        fragment.tagColor = tag.classLogoBackground?.let { TagLogoRepository.classifyColorNames[it] }
        fragment.tagColor?.let { fragment.applyTagColor(it) }
    }
}
