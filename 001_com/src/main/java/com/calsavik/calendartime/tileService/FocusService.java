/*
 * Quick Settings tile that logs a click event and opens MainActivity with the source "focus" and
 * the "from" extra. onTileAdded sets the label, the tomato icon and the inactive state, and
 * onClick builds a PendingIntent or a plain Intent to suit the API level.
 */
package com.calsavik.calendartime.tileService;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.service.quicksettings.Tile;
import android.service.quicksettings.TileService;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.core.os.BuildCompat;

import com.calsavik.calendartime.Analytics;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.ui.main.MainActivity;

@SuppressLint({"NewApi"})
@StabilityInferred(parameters = 0)
public final class FocusService extends TileService {

    public static final int $stable = 0;

    @Override // android.service.quicksettings.TileService
    public void onClick() {
        super.onClick();
        Analytics.INSTANCE.onEvent("ControlCenterstartAPP", "番茄专注");
        // FLAG_IMMUTABLE is needed from Android 12, so it is added only there.
        int flag = PendingIntent.FLAG_UPDATE_CURRENT;
        if (BuildCompat.isAtLeastS()) {
            flag = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        }
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("from", "extar_from_control_center");
        intent.putExtra("source", "focus");
        // Request code 106 keeps this PendingIntent apart from the other tiles' MainActivity
        // PendingIntents, which match on everything but their extras.
        PendingIntent pendIntent = PendingIntent.getActivity(this, 106, intent, flag);
        // Android 14 and later take the PendingIntent overload; older levels take the Intent,
        // which needs FLAG_ACTIVITY_NEW_TASK when launched from a service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            startActivityAndCollapse(pendIntent);
            return;
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivityAndCollapse(intent);
    }

    @Override // android.service.quicksettings.TileService
    public void onTileAdded() {
        super.onTileAdded();
        Tile getInfoTile = getQsTile();
        // The state set here is never updated later, so the tile serves only as a shortcut.
        getInfoTile.setState(Tile.STATE_INACTIVE);
        getInfoTile.setLabel(getString(R.string.text_tomato_focus));
        getInfoTile.setIcon(Icon.createWithResource(this, R.drawable.control_icon_tomato));
        getInfoTile.updateTile();
    }
}
