/*
 * Quick Settings tile that opens the main screen. When the tile is added, it gets its idle state,
 * label and icon. Each tap logs an analytics event, collapses the panel and starts MainActivity
 * with extras that mark the control center as the source.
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

@SuppressLint("NewApi")
@StabilityInferred(parameters = 0)
public final class ViewService extends TileService {

    public static final  int $stable = 0;


    public ViewService() {
    }

    @Override
    public void onClick() {
        super.onClick();
        Analytics.INSTANCE.onEvent("ControlCenterstartAPP", "打开视图");
        Integer flags;
        // From Android 12 a PendingIntent must declare its mutability. FLAG_UPDATE_CURRENT makes
        // an existing matching PendingIntent take these extras.
        if (BuildCompat.isAtLeastS()) {
            flags = PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
        } else {
            flags = PendingIntent.FLAG_UPDATE_CURRENT;
        }
        Intent mainIntent = new Intent(this, MainActivity.class);
        mainIntent.putExtra("from", "extar_from_control_center");
        mainIntent.putExtra("source", "openView");
        PendingIntent pendingIntentActivity =
                android.app.PendingIntent.getActivity(
                        this, 105, mainIntent, flags);
        // Android 14 and later require the PendingIntent form. Older levels launch the plain
        // intent, which needs a new task when started from a service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            startActivityAndCollapse(pendingIntentActivity);
        } else {
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivityAndCollapse(mainIntent);
        }
    }

    @Override
    public void onTileAdded() {
        super.onTileAdded();
        final Tile tile = getQsTile();
        tile.setState(Tile.STATE_INACTIVE);
        tile.setLabel(getString(R.string.mine_view_str));
        tile.setIcon( Icon.createWithResource(this,R.drawable.control_icon_view));
        // Tile changes appear only after updateTile pushes them.
        tile.updateTile();
    }


}
