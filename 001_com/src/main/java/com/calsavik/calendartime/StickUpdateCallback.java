/*
 * Ends a user-sticker update pass. When downloadStickConfigs reports back, it clears the manager's
 * updating flag so that scheduleUserStickUpdate accepts the next request.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import kotlin.jvm.internal.Intrinsics;
import java.util.List;

public final class StickUpdateCallback implements DownloadCallback {
    public final StickIconManager val$manager;

    public StickUpdateCallback(StickIconManager manager) {
        this.val$manager = manager;
    }

    @Override
    public void onDownloadComplete(@NonNull List<StickerConfig> configs, boolean updated) {
        Intrinsics.checkNotNullParameter(configs, "configs");
        this.val$manager.setUpdating(false);
    }
}
