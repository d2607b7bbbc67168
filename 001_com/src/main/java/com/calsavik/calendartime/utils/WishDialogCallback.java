/*
 * Connects the wish-list dialog's confirm action to NewYear2023Util. It keeps the activity it was
 * built with, shows a loading indicator, and passes the entered wishes to addWishList.
 */
package com.calsavik.calendartime.utils;

import androidx.appcompat.app.AppCompatActivity;

import androidx.annotation.NonNull;
import com.calsavik.calendartime.widget.WishList2023Dialog;

import java.util.List;

public final class WishDialogCallback implements WishList2023Dialog.OnConfirmListener {

    public final AppCompatActivity activity;

    public WishDialogCallback(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(@NonNull WishList2023Dialog dialog, @NonNull List<String> todoNameList) {
        // The indicator is dismissed in openShareWishPage once the background insert has finished.
        LoadingHelper.showLoading(activity);
        NewYear2023Util.access$addWishList(NewYear2023Util.INSTANCE, todoNameList, dialog, activity);
    }
}
