package com.calsavik.calendartime;

/** A sync pull finished (RemindReceiver): whether it brought data, the error if any, the comma-joined names of the tables merged, and whether it was the first pull after sign-in. */
public class PullCompleteEvent {
    private final String tableName;

    public PullCompleteEvent(boolean hasNewData, String error, String tableName, boolean loginFirstPull) {
        this.tableName = tableName;
    }

    public String getTableName() {
        return tableName;
    }
}
