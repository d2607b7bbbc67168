package com.calsavik.calendartime.app;

/** Extra hardware id (IMEI) reported beside the device id; apps cannot read it since Android 10, so it is empty. */
public final class DeviceInfoHelper {
    public static final DeviceInfoHelper INSTANCE = new DeviceInfoHelper();
    private DeviceInfoHelper() {}
    public final String getExtraDeviceId() { return ""; }
}
