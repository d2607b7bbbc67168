/*
 * Base for list items whose suspension tag is a settable index tag; isShowSuspension always
 * returns true.
 */
package com.calsavik.calendartime;

public abstract class SuspensionIndexItem implements SuspensionItem {

    /**
     * 标签
     */
    private String baseIndexTag;

    public String getBaseIndexTag() {
        return baseIndexTag;
    }

    /**
     * Returns this so calls can be chained; if the tag was never set, getSuspensionTag returns
     * null.
     */
    public SuspensionIndexItem setBaseIndexTag(String baseIndexTag) {
        this.baseIndexTag = baseIndexTag;
        return this;
    }

    @Override
    public boolean isShowSuspension() {
        return true;
    }

    @Override
    public String getSuspensionTag() {
        return baseIndexTag;
    }

}
