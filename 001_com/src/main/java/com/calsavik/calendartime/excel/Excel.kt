package com.calsavik.calendartime.excel

import org.apache.poi.hssf.usermodel.HSSFSheet
import org.apache.poi.hssf.usermodel.HSSFWorkbook
import org.apache.poi.ss.usermodel.Sheet
import org.apache.poi.ss.util.CellRangeAddress

/** HSSF sheet helpers of the export: a sheet with a merged header row and a title row, column widths. */
object Excel {
    /** New sheet [sheetName]: row 0 holds [sheetHeader] across all columns, row 1 the [titles]; data starts at row 2. */
    fun setHssTitleContentOrStyle(wb: HSSFWorkbook, sheetName: String, sheetHeader: String, titles: List<String>): Sheet? {
        val sheet = wb.createSheet(sheetName)
        val style = wb.createCellStyle()
        style.wrapText = true
        val header = sheet.createRow(0)
        header.height = 900
        header.createCell(0).apply { setCellValue(sheetHeader); cellStyle = style }
        if (titles.size > 1) sheet.addMergedRegion(CellRangeAddress(0, 0, 0, titles.size - 1))
        val titleRow = sheet.createRow(1)
        titleRow.height = 500
        titles.forEachIndexed { i, t -> titleRow.createCell(i).apply { setCellValue(t); cellStyle = style } }
        return sheet
    }

    /** Width of column [column] in characters. */
    fun hssWidth(sheet: HSSFSheet, column: Int, width: Int) = sheet.setColumnWidth(column, width * 256)
}
