package com.calsavik.calendartime

import com.app.modelintegral.data.bean.TaskInfoBean

/** A row of the task lists: [type] 1 task, 2 banner, 3 title, 4 footer, 5 video task; [taskInfo] for task rows. */
data class TaskContentBean(var type: Int, val title: String? = null, val taskInfo: TaskInfoBean? = null)
