/*
 * Sends a statistic message as an explicit service Intent whose action and package come from
 * PushServiceConfig, carrying the caller's package name, the message id and a fixed type code. Any
 * exception while building or starting the intent is logged and swallowed, so callers never see a
 * failure.
 */
package com.calsavik.calendartime;

import android.content.Context;
import android.content.Intent;

public class StatisticMessageSender {
    public static final String TYPE_KEY = "type";

    public void sendStatistic(Context context, String messageID) {
        try {
            Intent intent = new Intent();
            intent.setAction(PushServiceConfig.getInstance().getServiceAction(context));
            intent.setPackage(PushServiceConfig.getInstance().getServicePackage(context));
            intent.putExtra("appPackage", context.getPackageName());
            intent.putExtra("messageID", messageID);
            intent.putExtra(TYPE_KEY, 12312);
            context.startService(intent);
        } catch (Exception e) {
            PushLog.log("statisticMessage--Exception" + e.getMessage());
        }
    }
}
