/*
 * Holds eleven fields of one record, nine Strings and two Integers (allowDelete and sortNum),
 * behind getter and setter pairs with no validation or defaults.
 */
package com.calsavik.calendartime.data.syncbean;

import java.util.List;

/** Sync payload of the server (field names are its JSON keys); filled and read by DataTransform. */
public class RemoteScheduleTagTypeModule {
    private String action;
    private String addTime;
    /**
     * allowDelete is an Integer rather than a Boolean, so null, zero and any other number are all
     * possible values, and unboxing a null one throws NullPointerException.
     */
    private Integer allowDelete;
    private String classLogo;
    private String classLogoBackground;
    /**
     * classLogo, classLogoNew and classLogoBackground are independent Strings, so setting one
     * leaves the other two untouched.
     */
    private String classLogoNew;
    private String className;
    private String role;
    private String shared;
    /**
     * sortNum is a boxed Integer. Sorting with Integer.compare on unboxed values fails on a null
     * entry, while a null-aware comparator can place missing values first or last.
     */
    private Integer sortNum;
    private String updateTime;

    public String getAction() { return action; }
    public void setAction(String v) { this.action = v; }
    public String getAddTime() { return addTime; }
    public void setAddTime(String v) { this.addTime = v; }
    public Integer getAllowDelete() { return allowDelete; }
    public void setAllowDelete(Integer v) { this.allowDelete = v; }
    public String getClassLogo() { return classLogo; }
    public void setClassLogo(String v) { this.classLogo = v; }
    public String getClassLogoBackground() { return classLogoBackground; }
    public void setClassLogoBackground(String v) { this.classLogoBackground = v; }
    public String getClassLogoNew() { return classLogoNew; }
    public void setClassLogoNew(String v) { this.classLogoNew = v; }
    public String getClassName() { return className; }
    public void setClassName(String v) { this.className = v; }
    public String getRole() { return role; }
    public void setRole(String v) { this.role = v; }
    public String getShared() { return shared; }
    public void setShared(String v) { this.shared = v; }
    public Integer getSortNum() { return sortNum; }
    public void setSortNum(Integer v) { this.sortNum = v; }
    public String getUpdateTime() { return updateTime; }
    public void setUpdateTime(String v) { this.updateTime = v; }
}
