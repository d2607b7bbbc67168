package com.calsavik.calendartime.data.syncbean;

import java.util.List;

/** Sync payload of the server (field names are its JSON keys); filled and read by DataTransform. */
public class RemoteSystemConfigModule {
    private String action;
    private String configContent;
    private String configKey;
    private String updateTime;

    public String getAction() { return action; }
    public void setAction(String v) { this.action = v; }
    public String getConfigContent() { return configContent; }
    public void setConfigContent(String v) { this.configContent = v; }
    public String getConfigKey() { return configKey; }
    public void setConfigKey(String v) { this.configKey = v; }
    public String getUpdateTime() { return updateTime; }
    public void setUpdateTime(String v) { this.updateTime = v; }
}
