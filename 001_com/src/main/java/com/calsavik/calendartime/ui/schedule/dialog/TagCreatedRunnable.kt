/*
 * Sends a newly created tag to the dialog's listener. When the dialog's invite type is 0, it also
 * shows the invite-share dialog for that tag.
 */
package com.calsavik.calendartime.ui.schedule.dialog

import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.ui.schedule.model.ScheduleTagTypeModel
import com.calsavik.calendartime.widget.ScheduleTagInviteSharedDialog

class TagCreatedRunnable(
    private val dialog: ScheduleMoreStatusDialog,
    private val model: ScheduleTagTypeModel,
) : Runnable {
    override fun run() {
        dialog.tagSelectListener.onTagSelected(model)
        if (dialog.inviteType == 0) {
            ScheduleTagInviteSharedDialog(
                model,
                dialog.context
            ).show("CreatLabelGuideInvite")
            // The analytics event is logged only when an invite source string is set.
            if (dialog.inviteSource.isNotEmpty()) {
                Analytics.onEvent("ProjectInvitefriendsSource", dialog.inviteSource)
            }
        }
    }
}
