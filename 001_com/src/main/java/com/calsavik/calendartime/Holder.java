package com.calsavik.calendartime;

/**
 * Final and without state; names the widget refresh broadcast for the focus widgets.
 */
public final class Holder {
    /** The "type" extra of refreshes the app sends itself (not counted as a user tap). */
    public static String refreshAction() {
        return AlphaUtils.getRefreshType();
    }

    /** The action the app broadcasts to redraw its widgets. */
    public static String widgetUpdateAction() {
        return AlphaUtils.getRefreshAction();
    }
}
