package com.calsavik.calendartime;

import java.util.List;

/** Told when StickIconManager's sticker download pass ends: every config it handled, and whether any sticker was new or updated. */
public interface DownloadCallback {
    void onDownloadComplete(List<StickerConfig> configs, boolean updated);
}
