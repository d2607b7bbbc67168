package com.calsavik.calendartime

/** The diary editor page behind the content cells (DiaryContentAdapter). */
interface DiaryOperate
