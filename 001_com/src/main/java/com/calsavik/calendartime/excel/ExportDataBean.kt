package com.calsavik.calendartime.excel

import com.calsavik.calendartime.ui.schedule.model.ScheduleModel
import com.calsavik.calendartime.ui.schedule.model.UncomingScheduleModel

/** One exported workbook: file name, kind (0 schedules, 1 to-dos, 2 check-ins) and its sheets. */
class ExportDataBean {
    var exportType: Int = 0
    var excelFileName: String? = null
    var excelList: MutableList<ExcelBean>? = null
}

/** One sheet: name, two-line header and the rows (schedules or to-dos) of one month. */
class ExcelBean {
    var sheetName: String? = null
    var sheetHeader: String? = null
    var scheduleModel: List<ScheduleModel>? = null
    var unComScheduleModel: List<UncomingScheduleModel>? = null
}

/** Server's answer to the send-by-email request ("10000" = sent). */
class ExportResultBean {
    var code: String? = null
    var msg: String? = null
}
