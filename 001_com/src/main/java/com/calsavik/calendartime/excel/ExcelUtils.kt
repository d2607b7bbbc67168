/*
 * Exports schedule and to-do records to .xls workbooks, zips them, uploads the zip to object
 * storage and asks a sync service to e-mail its download link, reporting the outcome through
 * ExportResult. exportAmendExcel works on a background thread: it writes one workbook file per
 * ExportDataBean and one sheet per excelList item. Each sheet takes its header from getTitleList
 * and one data row per record from adjustScheduleData or adjustUnComingData, whose value order
 * must match those titles. It then switches to the UI thread to zip the export folder and upload
 * it; the upload callback clears both working folders and hands the file URL to sendDataEmail.
 * sendDataEmail posts a signed request and, on success, raises the per-type daily counters in
 * shared preferences that getIsExport reads to allow at most three exports of each type a day.
 */
package com.calsavik.calendartime.excel

import android.content.Context
import android.widget.Toast
import com.app.modelintegral.data.bean.UserToken
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ScheduleRepeatUtil
import com.calsavik.calendartime.DateUtils
import com.calsavik.calendartime.OssUtil
import com.calsavik.calendartime.NetworkUtils
import com.calsavik.calendartime.DaoProvider
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.HttpRequest
import com.calsavik.calendartime.UserManager
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.ZhttpUtils
import com.calsavik.calendartime.AlarmRefresher
import com.calsavik.calendartime.Logger
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.TagLogoRepository
import com.calsavik.calendartime.app.AppConstants
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel
import com.calsavik.calendartime.ui.schedule.model.UncomingScheduleModel
import com.calsavik.calendartime.utils.GsonUtils
import com.calsavik.calendartime.utils.SpUtils
import org.apache.poi.hssf.usermodel.HSSFSheet
import org.apache.poi.hssf.usermodel.HSSFWorkbook
import org.apache.poi.ss.usermodel.BorderStyle
import org.apache.poi.ss.usermodel.CellStyle
import org.apache.poi.ss.usermodel.HorizontalAlignment
import org.apache.poi.ss.usermodel.IndexedColors
import org.apache.poi.ss.usermodel.Sheet
import org.apache.poi.ss.usermodel.VerticalAlignment
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Date
import java.util.UUID

class ExcelUtils {

    companion object {
        //文件路径
        var filePath = AppConstants.getDownloadDir() + "exportExcel/"
        /**
         * Both folders end with a slash because every file and zip path below is built by plain
         * string concatenation. filePath is zipped as a whole and then deleted, so it should hold
         * only the current export's files.
         */
        var zipPath = AppConstants.getDownloadDir() + "exportZip/"

        /**
         * Returns at once and does all work on a background thread, then reports through cbk. Type
         * 0 fills rows from scheduleModel and type 1 from unComScheduleModel; any other exportType
         * adds no sheets to its workbook.
         */
        fun exportAmendExcel(
            context: Context,
            exportDataList: MutableList<ExportDataBean>,
            cbk: ExportResult
        ) {
            ThreadUtils.runInBackground {
                // Working folders are created before any file is written, since FileOutputStream
                // below does not create missing parent directories.
                val folderFile = File(filePath)
                if (!folderFile.exists()) {
                    //mkdirs：如果父目录不存在，创建父目录。
                    folderFile.mkdirs()
                }
                val zipFolderFile = File(zipPath)
                if (!zipFolderFile.exists()) {
                    //mkdirs：如果父目录不存在，创建父目录。
                    zipFolderFile.mkdirs()
                }

                exportDataList.forEach {
                    // One .xls file per bean, named by excelFileName; a second bean with the same
                    // name overwrites the earlier file because FileOutputStream truncates it.
                    val excelFilePath = filePath + it.excelFileName + ".xls"
                    val wb: HSSFWorkbook? = try {
                        HSSFWorkbook()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                    // One border style per workbook, shared by every data cell of every sheet in
                    // it; .xls workbooks hold only a limited number of cell styles, and a per-cell
                    // style would multiply that count.
                    val style: CellStyle = wb!!.createCellStyle() // 样式对象
                    // 设置水平对齐的样式为左对齐
                    style.setAlignment(HorizontalAlignment.LEFT)
                    // 垂直居中
                    style.setVerticalAlignment(VerticalAlignment.CENTER)
                    // 设置单元格的边框颜色.
                    style.topBorderColor = IndexedColors.BLACK.index
                    style.leftBorderColor = IndexedColors.BLACK.index
                    style.rightBorderColor = IndexedColors.BLACK.index
                    style.bottomBorderColor = IndexedColors.BLACK.index
                    // 设置单元格的边框为粗体
                    style.setBorderBottom(BorderStyle.MEDIUM)
                    style.setBorderLeft(BorderStyle.MEDIUM)
                    style.setBorderTop(BorderStyle.MEDIUM)
                    style.setBorderRight(BorderStyle.MEDIUM)

                    // Each listItem becomes one sheet; return@forEach below ends only this
                    // listItem's iteration, so an empty record list adds no sheet while the
                    // remaining items still run. A null list is not size 0, so it still gets a
                    // titled sheet with no data rows.
                    it.excelList?.forEach { listItem ->

                        when(it.exportType){
                            0 -> {
                                if (listItem.scheduleModel?.size == 0){
                                    return@forEach
                                }
                                // Header columns come from getTitleList(0), 13 titles, and
                                // adjustScheduleData fills one value per title in the same order,
                                // since cells are written by index.
                                val mSheet: Sheet? = Excel.setHssTitleContentOrStyle(
                                    wb,
                                    listItem.sheetName!!,
                                    listItem.sheetHeader!!,
                                    getTitleList(it.exportType)
                                )
                                var headIndex = 2 //从第三行开始写入数据，前两行固定写入标题
                                listItem.scheduleModel?.forEach { modelInfo ->
                                    try {
                                        // Values are built before createRow, so an exception here
                                        // (a non-numeric monthBackground, or a null date forced
                                        // with !!) is logged by the catch and skips the record
                                        // without creating a row or advancing headIndex.
                                        val adjustDataList = adjustScheduleData(context,modelInfo)
                                        val dataRow = mSheet!!.createRow(headIndex)
                                        // Row height is in twentieths of a point, so 700 gives
                                        // 35-point rows.
                                        dataRow.height = 700
                                        headIndex++
                                        for (i in adjustDataList.indices) {
                                            val cell = dataRow.createCell(i)
                                            // Columns 0 (title) and 3 (repeat) get width 25, all
                                            // others 20; widths are set again for every row with
                                            // the same values.
                                            when (i) {
                                                0 -> Excel.hssWidth(
                                                    mSheet as HSSFSheet,
                                                    i,
                                                    25
                                                )
                                                3 -> Excel.hssWidth(
                                                    mSheet as HSSFSheet,
                                                    i,
                                                    25
                                                )
                                                else -> Excel.hssWidth(
                                                    mSheet as HSSFSheet,
                                                    i,
                                                    20
                                                )
                                            }
                                            cell.setCellValue(adjustDataList[i])
                                            cell.cellStyle = style
                                        }
                                    }catch (e: java.lang.Exception) {
                                        Logger.log { Pair(null, "exportExcel---$e") }
                                    }


                                }
                            }
                            1 ->{
                                // Same skipping rule as type 0: an empty to-do list adds no sheet,
                                // a null one adds an empty titled sheet.
                                if (listItem.unComScheduleModel?.size == 0){
                                    return@forEach
                                }
                                val mSheet: Sheet? = Excel.setHssTitleContentOrStyle(
                                    wb,
                                    listItem.sheetName!!,
                                    listItem.sheetHeader!!,
                                    getTitleList(it.exportType)
                                )
                                var headIndex = 2 //从第三行开始写入数据，前两行固定写入标题
                                // Unlike the schedule branch there is no try here, so an exception
                                // from adjustUnComingData or the cells leaves the background task
                                // before this workbook is written and without any callback.
                                listItem.unComScheduleModel?.forEach { modelInfo ->

                                    val adjustDataList = adjustUnComingData(
                                        context, modelInfo)
                                    val dataRow = mSheet!!.createRow(headIndex)
                                    dataRow.height = 700
                                    headIndex++
                                    for (i in adjustDataList.indices) {
                                        val cell = dataRow.createCell(i)

                                        // Only the title column is wider (25); the other seven
                                        // columns use 20.
                                        if (i == 0) {
                                            Excel.hssWidth(mSheet as HSSFSheet, i, 25)
                                        } else {
                                            Excel.hssWidth(
                                                mSheet as HSSFSheet,
                                                i,
                                                20
                                            )
                                        }


                                        cell.setCellValue(adjustDataList[i])
                                        cell.cellStyle = style
                                    }
                                }
                            }
                        }

                    }
                    // Each workbook is written right after its sheets are filled. On an
                    // IOException the export folder is deleted, cbk.failed is called and
                    // return@runInBackground stops the loop, so later beans are not written and
                    // nothing is uploaded.
                    var fos: FileOutputStream? = null
                    try {
                        fos = FileOutputStream(excelFilePath)
                        wb.write(fos)
                    } catch (e: IOException) {
                        e.printStackTrace()
                        File(filePath).deleteRecursively()
                        cbk.failed(ZjzyApplication.INSTANCE.getContext().getString(R.string.export_failed_please_try_again_later))
                        return@runInBackground
                    } finally {
                        // fos stays null when the FileOutputStream constructor throws, so close is
                        // attempted only for an opened stream.
                        if (null != fos) {
                            try {
                                fos.close()
                            } catch (e2: IOException) {
                                e2.printStackTrace()
                            }
                        }
                    }
                }

                // The lazy credential provider and its federation token are read here on the
                // background thread, before the UI-thread block below starts the zip and upload.
                val credentialProvider = OssUtil.credentialProviderLazy.value
                val federationToken = credentialProvider.federationToken
                ThreadUtils.runOnUiThread {
                    // The current time in milliseconds names both the local zip and the uploaded
                    // object; a time of 1234567 gives "1234567.zip" in zipPath and the same file
                    // name under the fixed remote prefix.
                    val zipName = System.currentTimeMillis().toString()+""
                    // Zips the whole export folder on the UI thread; localZipPath below is built
                    // from the same folder and name.
                    ZipUtil.zipFolder(filePath, zipPath,zipName)
                    val localZipPath = zipPath + zipName+ ".zip"
                    val uploadFile = "AliyunOSS/Schedule/Detail/Android/$zipName".toString() + ".zip"
                    OssUtil.INSTANCE.uploadObject(
                        uploadFile, localZipPath,
                        object: OssUtil.UploadListener {
                            // On success the object URL is the bucket URL plus the returned path;
                            // both working folders are removed before the email request, so the
                            // next export starts from empty folders.
                            override fun complate(picPath: String) {
                                val attFileUrl = OssUtil.INSTANCE.getBucketUrl()+picPath
                                File(filePath).deleteRecursively()

                                File(zipPath).deleteRecursively()
                                sendDataEmail(attFileUrl,cbk,exportDataList)
                            }

                            // On upload failure a toast shows the message, both folders are
                            // removed and the raw message is passed to cbk.failed; the daily
                            // counters stay unchanged because only sendDataEmail raises them.
                            override fun failed(string: String) {
                                Toast.makeText(
                                    context,
                                    ZjzyApplication.INSTANCE.getContext().getString(
                                        R.string.text_toast_req_failed_msg,
                                        string
                                    ),
                                    Toast.LENGTH_SHORT
                                ).show()
                                File(filePath).deleteRecursively()
                                File(zipPath).deleteRecursively()
                                cbk.failed(string)
                            }
                        },
                        "xlsx", OssUtil.BUCKET
                    )
                }





            }

        }
        /**
         * Builds one schedule row as 13 strings in the order of getTitleList(0): title, start,
         * end, repeat, repeat end, put-off, priority, project, remind time, bell, finished, month
         * background colour, note. Each block below adds exactly one value, so columns stay
         * aligned with the header.
         */
        private fun adjustScheduleData(mContext: Context,it: ScheduleModel): List<String> {
            val adjustDataList: MutableList<String> = mutableListOf()
            adjustDataList.add(it.listingContent.toString())

            // All-day records (allDay == 1) show dates only; any other value, null included, shows
            // date and time. Both dates are forced with !!, so a null date throws to the caller's
            // catch.
            if (it.allDay == null || it.allDay != 1){
                val showBeginDateStr = TimeUtils.formatTime(
                    it.showBeginDate!!,
                    "yyyy-MM-dd HH:mm"
                ).toString()
                adjustDataList.add(showBeginDateStr)

                val showEndDateStr = TimeUtils.formatTime(
                    it.showEndDate!!,
                    "yyyy-MM-dd HH:mm"
                ).toString()
                adjustDataList.add(showEndDateStr)
            }else{
                val showBeginDateStr = TimeUtils.formatTime(
                    it.showBeginDate!!,
                    "yyyy-MM-dd"
                ).toString()
                adjustDataList.add(showBeginDateStr)

                val showEndDateStr = TimeUtils.formatTime(
                    it.showEndDate!!,
                    "yyyy-MM-dd"
                ).toString()
                adjustDataList.add(showEndDateStr)
            }

            // repeatType 10 prints the plain "no" string; 11 to 17 map to the daily, workday,
            // weekly, monthly, yearly, legal working day and custom labels; any other code leaves
            // the cell empty.
            val showrepeatType = when (it.repeatType) {
                10 -> {
                    ZjzyApplication.INSTANCE.getContext().getString(R.string.no)
                }
                11 -> {
                    ZjzyApplication.INSTANCE.getContext().getString(R.string.text_repeat_day)
                }
                12 -> {
                    ZjzyApplication.INSTANCE.getContext().getString(R.string.text_repeat_workday)
                }
                13 -> {
                    ZjzyApplication.INSTANCE.getContext().getString(R.string.text_repeat_weekly)
                }
                14 -> {
                    ZjzyApplication.INSTANCE.getContext().getString(R.string.text_repeat_monthly)
                }
                15 -> {
                    ZjzyApplication.INSTANCE.getContext().getString(R.string.text_repeat_yearly)
                }
                16 -> {
                    mContext.getString(R.string.text_repeat_legal_working_day)
                }
                17 -> {
                    mContext.getString(R.string.pickerview_target_custom)
                }
                else -> null
            }
            if (showrepeatType != null) {
                adjustDataList.add(showrepeatType)
            } else {
                adjustDataList.add("")
            }


            // A repeat end date above 0 is printed as a date; 0 or less prints "无" ("none"). The
            // !! throws on a null value.
            if (it.endRepeatDate!! > 0) {
                val endRepeatDate = TimeUtils.formatTime(
                    it.endRepeatDate!!,
                    "yyyy-MM-dd"
                ).toString()
                adjustDataList.add(
                    endRepeatDate
                )
            } else {
                adjustDataList.add(
                    "无"
                )
            }

            // When autoPutOff is 1, oriEndTime and endTime each pass through
            // ScheduleRepeatUtil.getStartOfDay, and DateUtils.daysBetween of the two fills the
            // text_has_autoput_num_day string; any other value, null included, prints "no".
            if (it.autoPutOff == null || it.autoPutOff != 1){
                adjustDataList.add(
                    ZjzyApplication.INSTANCE.getContext().getString(R.string.no)
                )
            }else{
                val startTime = ScheduleRepeatUtil.getStartOfDay(it.oriEndTime!!)
                val endTime = ScheduleRepeatUtil.getStartOfDay(it.endTime!!)
                adjustDataList.add(
                    ZjzyApplication.INSTANCE.getContext().getString(R.string.text_has_autoput_num_day,
                        DateUtils.daysBetween(Date(startTime), Date(endTime))
                        )
                )
            }

            // A null priority is treated as 4000; 4000 and unknown codes show the no-priority
            // label, while 4001, 4002 and 4003 show low, medium and high.
            val priorityType = when (it.priorityType ?: 4000) {
                4000 -> ZjzyApplication.INSTANCE.getContext()
                    .getString(R.string.priority_content_no_hint_schedule)
                4001 -> ZjzyApplication.INSTANCE.getContext()
                    .getString(R.string.priority_content_low_hint_schedule)
                4002 -> ZjzyApplication.INSTANCE.getContext()
                    .getString(R.string.priority_content_medium_hint_schedule)
                4003 -> ZjzyApplication.INSTANCE.getContext()
                    .getString(R.string.priority_content_high_hint_schedule)
                else -> ZjzyApplication.INSTANCE.getContext()
                    .getString(R.string.priority_content_no_hint_schedule)
            }
            adjustDataList.add(priorityType)

            // Project column: a className that is null, empty or equal to the localized "no"
            // string prints that "no" string.
            if (it.className == ZjzyApplication.INSTANCE.getContext()
                    .getString(R.string.no) || it.className == null || it.className!!.isEmpty()
            ) {
                adjustDataList.add(
                    ZjzyApplication.INSTANCE.getContext()
                        .getString(R.string.no)
                )
            } else {
                // Otherwise the tag table is searched by name; inside the inner let, it is the
                // matched tag, so the tag's own className is printed, or "no" when empty. When the
                // DAO is null or no tag matches, both lets yield null and the elvis adds the
                // record's className, so exactly one value is added in every case.
                DaoProvider.scheduleTagTypeDao?.let { dao ->
                    val scheduleTagTypeModel = dao.findByClassName(
                        it.className!!
                    )?.firstOrNull()
                    scheduleTagTypeModel?.let {
                        if (it.className == null || it.className!!.isEmpty()) {
                            adjustDataList.add(
                                ZjzyApplication.INSTANCE.getContext()
                                    .getString(R.string.no)
                            )
                        } else {
                            adjustDataList.add(
                                "${it.className}"
                            )
                        }
                    }
                } ?: adjustDataList.add("${it.className}")

            }


            // Remind time is copied as stored when not empty, otherwise "no".
            if (it.allDayRemindTime != null && it.allDayRemindTime!!.isNotEmpty()){
                adjustDataList.add(it.allDayRemindTime.toString())
            }else{
                adjustDataList.add(ZjzyApplication.INSTANCE.getContext().getString(R.string.no))
            }


            // Bell column: the default bell id "DefaultBell-4s" is replaced by a fixed display
            // label ("叮咚声-4s", a ding-dong sound); other ids are printed as stored.
            if (it.bellString ==  ZjzyApplication.INSTANCE.getContext().getString(R.string.no)
                || it.bellString == null || it.bellString!!.isEmpty()
            ) {
                adjustDataList.add(
                    ZjzyApplication.INSTANCE.getContext()
                        .getString(R.string.no)
                )
            } else {
                adjustDataList.add(
                    "${if (it.bellString == "DefaultBell-4s") "叮咚声-4s" else it.bellString}"
                )
            }

            // Non-repeating records (repeatType 10): only finished == 0 prints ×, so a null flag
            // prints √.
            if (it.repeatType != null && it.repeatType == 10){
                if (it.finished != null && it.finished == 0) {
                    adjustDataList.add("×")
                } else {
                    adjustDataList.add("√")
                }
            }else{
                // For repeating records the begin date, or 0 when null, is formatted as yyyyMMdd
                // and searched for as a substring of finishedListingDateString. A match prints √;
                // otherwise finished == 1 still prints √, and anything else prints ×.
                val today = TimeUtils.formatTime(it.showBeginDate ?: 0L, "yyyyMMdd")
                if (today != null &&
                    it.finishedListingDateString?.contains(today) == true){
                    adjustDataList.add("√")
                } else {
                    if (it.finished != null && it.finished == 1) {
                        adjustDataList.add("√")
                    } else {
                        adjustDataList.add("×")
                    }
                }
            }


            // A key found in TagLogoRepository.monthBgColorResIds resolves to its colour resource.
            // Otherwise the string is parsed with toInt, which throws NumberFormatException for
            // non-numeric text, and ColorUtils.withAlpha(…, 100) is applied to the result.
            var bgIntColor = 0
            if (it.monthBackground != null && it.monthBackground!!.isNotEmpty()) {
                val colorResRed =
                    TagLogoRepository.monthBgColorResIds[it.monthBackground]
                if (colorResRed != null) {
                    bgIntColor = mContext.resources.getColor(colorResRed)
                } else {
                    var colorIdPrimaryDark = it.monthBackground!!.toInt()
                    colorIdPrimaryDark = ColorUtils.withAlpha(colorIdPrimaryDark, 100)
                    bgIntColor = colorIdPrimaryDark
                }
            }
            // 0 marks "no colour", so a missing value, or a colour that resolves to exactly 0,
            // prints the fixed default "#FFFFE6ED"; any other colour is printed by
            // ColorUtils.color2HexARGB.
            adjustDataList.add(
                if (bgIntColor != 0) ColorUtils.color2HexARGB(
                    bgIntColor
                ) else
                    "#FFFFE6ED"
            )

            // The note is printed as stored, or left as an empty cell when null or empty.
            if (it.listingNote != null && it.listingNote!!.isNotEmpty()){
                adjustDataList.add(
                    it.listingNote.toString()
                )
            }else{
                adjustDataList.add(
                    ""
                )
            }


            return adjustDataList
        }
        /**
         * Builds one to-do row as 8 strings matching getTitleList(1): title, priority, project,
         * finished, create time (from showBeginDate), finish time, month background colour, note.
         * Priority, project, colour and note follow the same rules as adjustScheduleData.
         */
        private fun adjustUnComingData(mContext: Context,it: UncomingScheduleModel): List<String> {
            val adjustDataList: MutableList<String> = mutableListOf()
            adjustDataList.add(it.listingContent.toString())


            val priorityType = when (it.priorityType ?: 4000) {
                4000 -> ZjzyApplication.INSTANCE.getContext()
                    .getString(R.string.priority_content_no_hint_schedule)
                4001 -> ZjzyApplication.INSTANCE.getContext()
                    .getString(R.string.priority_content_low_hint_schedule)
                4002 -> ZjzyApplication.INSTANCE.getContext()
                    .getString(R.string.priority_content_medium_hint_schedule)
                4003 -> ZjzyApplication.INSTANCE.getContext()
                    .getString(R.string.priority_content_high_hint_schedule)
                else -> ZjzyApplication.INSTANCE.getContext()
                    .getString(R.string.priority_content_no_hint_schedule)
            }
            adjustDataList.add(priorityType)

            if (it.className == ZjzyApplication.INSTANCE.getContext()
                    .getString(R.string.no) || it.className == null || it.className!!.isEmpty()
            ) {
                adjustDataList.add(
                    ZjzyApplication.INSTANCE.getContext()
                        .getString(R.string.no)
                )
            } else {
                DaoProvider.scheduleTagTypeDao?.let { dao ->
                    val scheduleTagTypeModel = dao.findByClassName(
                        it.className!!
                    )?.firstOrNull()
                    scheduleTagTypeModel?.let {
                        if (it.className == null || it.className!!.isEmpty()) {
                            adjustDataList.add(
                                ZjzyApplication.INSTANCE.getContext()
                                    .getString(R.string.no)
                            )
                        } else {
                            adjustDataList.add(
                                "${it.className}"
                            )
                        }
                    }
                } ?: adjustDataList.add("${it.className}")

            }


            // Only finished == 0 prints ×; a null flag counts as finished and prints √.
            if (it.finished != null && it.finished == 0) {
                adjustDataList.add("×")
            } else {
                adjustDataList.add("√")
            }

            // showBeginDate fills the create-time column as a date only; the !! throws on null.
            val showBeginDateStr = TimeUtils.formatTime(
                it.showBeginDate!!,
                "yyyy-MM-dd"
            ).toString()
            adjustDataList.add(showBeginDateStr)


            // Finish time: unfinished records print "no"; otherwise every comma is removed from
            // finishedListingDateString, so "a,b" prints "ab", and a null value throws at the !!.
            if (it.finished != null && it.finished == 0) {
                adjustDataList.add(
                    ZjzyApplication.INSTANCE.getContext().getString(R.string.no)
                )
            } else {
                adjustDataList.add(
                    it.finishedListingDateString!!.replace(",", "")
                )
            }



            var bgIntColor = 0
            if (it.monthBackground != null && it.monthBackground!!.isNotEmpty()){
                val colorResRed =
                    TagLogoRepository.monthBgColorResIds[it.monthBackground]
                if (colorResRed != null) {
                    bgIntColor = mContext.resources.getColor(colorResRed)
                } else {
                    var colorIdPrimaryDark = it.monthBackground!!.toInt()
                    colorIdPrimaryDark = ColorUtils.withAlpha(colorIdPrimaryDark, 100)
                    bgIntColor = colorIdPrimaryDark
                }
            }
            adjustDataList.add(
                if (bgIntColor != 0) ColorUtils.color2HexARGB(
                    bgIntColor
                ) else
                    "#FFFFE6ED"
            )

            if (it.listingNote != null && it.listingNote!!.isNotEmpty()){
                adjustDataList.add(
                    it.listingNote.toString()
                )
            }else{
                adjustDataList.add(
                    ""
                )
            }


            return adjustDataList
        }

        //类型：0：日程；1:待办；2：打卡笔记
        fun getTitleList(isExportType: Int = 0): List<String> {
            val mTitle: MutableList<String> = mutableListOf()
            when(isExportType){
                0->{
                    mTitle.add(ZjzyApplication.INSTANCE.getContext().getString(R.string.title))
                    mTitle.add(ZjzyApplication.INSTANCE.getContext().getString(R.string.text_start_time))
                    mTitle.add(ZjzyApplication.INSTANCE.getContext().getString(R.string.text_end_time))
                    mTitle.add(ZjzyApplication.INSTANCE.getContext().getString(R.string.text_set_repeat))
                    mTitle.add(ZjzyApplication.INSTANCE.getContext().getString(R.string.text_set_end_repeat))
                    mTitle.add(ZjzyApplication.INSTANCE.getContext().getString(R.string.text_set_putoff))
                    mTitle.add(ZjzyApplication.INSTANCE.getContext().getString(R.string.text_priority))
                    mTitle.add(ZjzyApplication.INSTANCE.getContext().getString(R.string.text_project))
                    mTitle.add(ZjzyApplication.INSTANCE.getContext().getString(R.string.text_remind_time))
                    mTitle.add(ZjzyApplication.INSTANCE.getContext().getString(R.string.text_remind_music))
                    mTitle.add(ZjzyApplication.INSTANCE.getContext().getString(R.string.finish))
                    mTitle.add(ZjzyApplication.INSTANCE.getContext().getString(R.string.text_month_bg_color))
                    mTitle.add(ZjzyApplication.INSTANCE.getContext().getString(R.string.text_memo))
                }
                1->{
                    mTitle.add(ZjzyApplication.INSTANCE.getContext().getString(R.string.title))
                    mTitle.add(ZjzyApplication.INSTANCE.getContext().getString(R.string.text_priority))
                    mTitle.add(ZjzyApplication.INSTANCE.getContext().getString(R.string.text_project))
                    mTitle.add(ZjzyApplication.INSTANCE.getContext().getString(R.string.finish))
                    mTitle.add(ZjzyApplication.INSTANCE.getContext().getString(R.string.text_create_time))
                    mTitle.add(ZjzyApplication.INSTANCE.getContext().getString(R.string.text_finish_time))
                    mTitle.add(ZjzyApplication.INSTANCE.getContext().getString(R.string.text_month_bg_color))
                    mTitle.add(ZjzyApplication.INSTANCE.getContext().getString(R.string.text_memo))
                }
                else -> {
                    return emptyList()
                }
            }
            return mTitle
        }

        //0：日程；1:待办；2：打卡笔记
        fun getIsExport(isExportType: Int = 0): Boolean {
            when(isExportType){
                0->{
                    // toLong below throws on a non-numeric stored time; sendDataEmail stores only
                    // System.currentTimeMillis() strings under these keys.
                    val exportDate = SpUtils.get("scheduleExportTime", "") as String
                    val exportNum = SpUtils.get("scheduleExportNum", 0) as Int
                    if (exportDate.isEmpty() || exportNum == 0){
                        return true
                    }else{
                        //判断是同一天不，不是的话重置
                        if (!DateUtils.isSameDay(Date(), Date(exportDate.toLong()))){
                            // Only the count is reset; the stored time keeps its old value until
                            // the next successful export overwrites it.
                            SpUtils.put("scheduleExportNum",0)
                            return true
                        }else{
                            return exportNum < 3
                        }
                    }
                }
                1->{
                    val exportDate = SpUtils.get("unComingExportTime", "") as String
                    val exportNum = SpUtils.get("unComingExportNum", 0) as Int
                    if (exportDate.isEmpty() || exportNum == 0){
                        return true
                    }else{
                        //判断是同一天不，不是的话重置
                        if (!DateUtils.isSameDay(Date(), Date(exportDate.toLong()))){
                            SpUtils.put("unComingExportNum",0)
                            return true
                        }else{
                            return exportNum < 3
                        }
                    }
                }
                2->{

                }
            }

            return false
        }
        /**
         * On a background thread, gathers the server timestamp, a fresh GUID, the device id, the
         * access token (empty when absent) and the saved email. It builds a signed JSON request
         * carrying the uploaded file URL and reports the parsed reply to cbk on that same thread.
         */
        fun sendDataEmail(
            attFileUrl: String,
            cbk: ExportResult,
            exportDataList:  MutableList<ExportDataBean>
        ) {
            ThreadUtils.runInBackground {
                AlarmRefresher.refresh()
                val timestamp =
                    NetworkUtils.getServerDate().time
                val guid = UUID.randomUUID().toString()
                val deviceId = UserManager.integralRepository.getDeviceId()
                val token: UserToken? = UserManager.apiService.getUserToken()
                var userToken = ""
                if (token == null) {
                    userToken = ""
                }else {
                    userToken = token.access_token ?: ""
                }
                val email = SpUtils.get("user_email", "") as String

                // desc lists the type labels in list order, comma separated: types 0 then 1 give
                // "日程,待办" (schedule, to-do), type 2 adds "打卡" (check-in), and other types add
                // nothing; two type-0 beans give "日程,日程".
                var desc = ""

                exportDataList.forEach {
                    when(it.exportType){
                        0->{
                            if (desc.isEmpty()){
                                desc = "日程"
                            }else{
                                desc += ",日程"
                            }
                        }
                        1->{
                            if (desc.isEmpty()){
                                desc = "待办"
                            }else{
                                desc += ",待办"
                            }
                        }
                        2->{
                            if (desc.isEmpty()){
                                desc = "打卡"
                            }else{
                                desc += ",打卡"
                            }
                        }
                    }
                }


                // The body is assembled by string templates, inserting field values as they are.
                // The same timestamp goes into the body, the sign and the ts parameter, and the
                // sign also covers the request URL, the exact body text and the token, so the body
                // must not change after signing.
                val jsonObject = "{\"Timestamp\": \"$timestamp\"," +
                        "\"Guid\": \"$guid\"," +
                        "\"UserToken\": \"$userToken\"," +
                        "\"DeviceId\": \"$deviceId\"," +
                        "\"attFileUrl\": \"$attFileUrl\"," +
                        "\"email\": \"$email\"," +
                        "\"desc\": \"$desc\"}"
                val requestUrl = "https://sync.service.example/DataSync/SendEmail"
                val sign = ZhttpUtils.sign(
                    timestamp.toString(),
                    guid,
                    requestUrl,
                    jsonObject,
                    userToken
                ) //请求Url + 请求体

                // Query parameters carry channel, package and build flavour plus ts and sign; ts
                // must equal the body Timestamp used for the sign.
                val url = requestUrl +
                    "?v=" + AppConstants.getChannelName() +
                    "&package=" + AppConstants.getPackageName() +
                    "&qid=" + AppConstants.getBuildFlavor() + "&ts=" + timestamp +
                    "&sign=" + sign

                val httpRequest = HttpRequest.Builder()
                    .setUrl(url)
                    .addHeader("Authorization", "Bearer $userToken")
                    .setBody(jsonObject)
                    .build()
                // Blocking POST on this background thread; the !! throws when executeSync returns
                // null, and an empty reply is reported as the generic export failure.
                val responseJson = httpRequest.executeSync(httpRequest.execPost(null))!!

                if (responseJson.length > 0){
                    val exportResultBean =
                        GsonUtils.fromJson(
                            responseJson,
                            ExportResultBean::class.java
                        )
                    // Only code "10000" counts as success. Each exported bean then stamps its
                    // type's time and adds 1 to its count, so two type-0 beans in one export add
                    // 2. Type 2 changes nothing, and any other type only stamps the to-do time.
                    if (exportResultBean?.code == "10000"){
                        exportDataList.forEach {
                            when(it.exportType){
                                0->{
                                    SpUtils.put("scheduleExportTime",System.currentTimeMillis().toString())
                                    val num = SpUtils.get("scheduleExportNum", 0) as Int
                                    SpUtils.put("scheduleExportNum",num +1)
                                }
                                1->{
                                    SpUtils.put("unComingExportTime",System.currentTimeMillis().toString())
                                    val num = SpUtils.get("unComingExportNum", 0) as Int
                                    SpUtils.put("unComingExportNum",num +1)
                                }
                                2->{
                                }
                                else->{
                                    SpUtils.put("unComingExportTime",System.currentTimeMillis().toString())
                                }
                            }
                        }
                        cbk.success(exportResultBean!!)
                    }else{
                        // Any other code passes the reply's msg; a null bean or msg yields the
                        // text "null" through toString.
                        cbk.failed(exportResultBean?.msg.toString())
                    }
                }else{
                    cbk.failed(ZjzyApplication.INSTANCE.getContext().getString(R.string.export_failed_please_try_again_later))
                }


            }


        }
    }
    /**
     * failed receives a user-facing message and success the parsed reply. sendDataEmail and the
     * write-failure path call it on the background thread, so callers should not assume the main
     * thread for UI work.
     */
    public interface ExportResult {
        fun failed(string: String)
        fun success(exportResult: ExportResultBean)
    }
}
