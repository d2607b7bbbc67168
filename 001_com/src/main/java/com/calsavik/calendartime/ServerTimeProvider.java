package com.calsavik.calendartime;

/** The clock the app's day math reads; no time server is reachable in this build, so it is the device clock. */
public final class ServerTimeProvider {
    private static final ServerTimeProvider INSTANCE = new ServerTimeProvider();
    private ServerTimeProvider() {}
    public static ServerTimeProvider getInstance() { return INSTANCE; }
    public long getCurrentTime() { return System.currentTimeMillis(); }
}
