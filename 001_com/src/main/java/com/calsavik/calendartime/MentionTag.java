/*
 * Abstract marker carrying a fixed name, which toString prints after an at sign.
 */
package com.calsavik.calendartime;

public abstract class MentionTag extends BaseMarker {
    public final String name;

    public MentionTag(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    public String toString() {
        return "@" + this.name;
    }
}
