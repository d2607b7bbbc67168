/*
 * Maps one row of the tb_sticker table to a data class whose nullable properties are each bound by
 * @Column to a same-named column. It extends BaseModel typed with itself.
 */
package com.calsavik.calendartime.ui.schedule.model

import com.calsavik.calendartime.BaseModel
import com.calsavik.calendartime.Column
import com.calsavik.calendartime.ModuleRoute

/**
 * stickerDateStr is typed Long while stickerDate is a String, so these two date columns are not
 * interchangeable.
 */
@ModuleRoute("tb_sticker")
data class StickerModel (

    @Column("state")
    var state:Int? =null,

    @Column("addTime")
    var addTime:String? =null,

    @Column("updateTime")
    var updateTime:Long? =null,

    @Column("deleteState")
    var deleteState:Int? =null,

    @Column("stickerDateStr")
    var stickerDateStr:Long? =null,

    @Column("stickerName")
    var stickerName:String? =null,

    @Column("stickerType")
    var stickerType:String? =null,

    @Column("stickerLocation")
    var stickerLocation:Int? =null,

    @Column("stickerDate")
    var stickerDate:String? =null,

    ) : BaseModel<StickerModel>()
