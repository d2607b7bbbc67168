/*
 * Fluent wrapper around a PopupHelper: each setter forwards its argument to the helper and returns
 * this for chaining, and show() hands off to helper.show(). The helper is built in the constructor
 * from the given Context, and every later call goes through whatever instance the helper field
 * holds.
 */
package com.calsavik.calendartime;

import android.app.Application;
import android.content.Context;

import java.util.List;

public class DialogBuilder {

    public static final int STYLE_DEFAULT = 0;
    public static final int STYLE_COMPACT = 1;

    /**
     * Public and non-final, so code outside can swap the helper that every setter and show() use.
     */
    public PopupHelper helper;

    /**
     * An Application context is refused with IllegalStateException before any helper exists; any
     * other Context is passed to PopupHelper.
     */
    public DialogBuilder(Context cxt) {
        if (cxt instanceof Application) {
            throw new IllegalStateException("context must not be application");
        }
        if (helper == null) {
            helper = new PopupHelper(cxt);
        }
    }

    public DialogBuilder setTitle(String title) {
        helper.setTitle(title);
        return this;
    }

    public DialogBuilder setItems(List<ListItem> items, ItemCallback callback) {
        helper.setItems(items, callback);
        return this;
    }

    public DialogBuilder setIconRes(int resId) {
        helper.setIconRes(resId);
        return this;
    }
    public DialogBuilder setItemAt(int position, ItemCallback callback) {
        helper.setItemAt(position, callback);
        return this;
    }
    public DialogBuilder setOnDismiss(ItemCallback callback) {
        helper.setOnDismiss(callback);
        return this;
    }
    public DialogBuilder setWidth(int width) {
        helper.setWidth(width);
        return this;
    }

    public DialogBuilder setHeight(int height) {
        helper.setHeight(height);
        return this;
    }

    public DialogBuilder setOption(boolean dialog, String selected) {
        helper.setOption(dialog, selected);
        return this;
    }
    /**
     * Returns void, so it has to be the last call in a chain.
     */
    public void show() {
        helper.show();
    }

    public DialogBuilder setDuration(int duration) {
        helper.setDuration(duration);
        return this;
    }
}
