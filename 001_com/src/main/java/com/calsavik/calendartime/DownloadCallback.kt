package com.calsavik.calendartime

/** Told when StickIconManager.downloadStickConfigs has fetched the sticker configs; updated says whether any changed. */
interface DownloadCallback {
    fun onDownloadComplete(configs: List<StickerConfig>, updated: Boolean)
}
