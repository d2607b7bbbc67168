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
import kotlin.Metadata;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.ui.main.MainActivity;

@Metadata(d1 = {"\u0000\u0014\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\u0002\b\u0002\b\u0007\u0018\u00002\u00020\u0001B\u0005¢\u0006\u0002\u0010\u0002J\b\u0010\u0003\u001a\u00020\u0004H\u0016J\b\u0010\u0005\u001a\u00020\u0004H\u0016¨\u0006\u0006"}, d2 = {"Lcom/calsavik/calendartime/tileService/AddTargetService;", "Landroid/service/quicksettings/TileService;", "()V", "onClick", "", "onTileAdded", "app_release"}, k = 1, mv = {1, 9, 0}, xi = 48)
@SuppressLint({"NewApi"})
@StabilityInferred(parameters = 0)
public final class AddTargetService extends TileService {
    public static final int $stable = 0;

    @Override // android.service.quicksettings.TileService
    public void onClick() {
        super.onClick();
        Analytics.INSTANCE.onEvent("ControlCenterstartAPP", "添加打卡");
        int flag = 134217728;
        if (BuildCompat.isAtLeastS()) {
            flag = 134217728 | 67108864;
        }
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("from", "extar_from_control_center");
        intent.putExtra("source", "addTarget");
        PendingIntent pendIntent = PendingIntent.getActivity(this, 101, intent, flag);
        if (Build.VERSION.SDK_INT >= 34) {
            startActivityAndCollapse(pendIntent);
            return;
        }
        intent.setFlags(268435456);
        startActivityAndCollapse(intent);
    }

    @Override // android.service.quicksettings.TileService
    public void onTileAdded() {
        super.onTileAdded();
        Tile getInfoTile = getQsTile();
        getInfoTile.setState(1);
        getInfoTile.setLabel(getString(R.string.shortcut_add_target));
        getInfoTile.setIcon(Icon.createWithResource(this, R.drawable.control_icon_checkin));
        getInfoTile.updateTile();
    }
}
