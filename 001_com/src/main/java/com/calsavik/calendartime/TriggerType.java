package com.calsavik.calendartime;

/** What a {@link Trigger} rule does, named by the function name before its argument list: {@code tid('tid', key, value)}. */
public enum TriggerType {
    None, Tid;

    /** The type whose name (case aside) stands before the rule's '('; None for any other rule. */
    public static TriggerType fromName(String rule) {
        int start = rule.indexOf('(');
        String name = (start == -1 ? rule : rule.substring(0, start)).trim();
        for (TriggerType type : values()) {
            if (type != None && type.name().equalsIgnoreCase(name)) {
                return type;
            }
        }
        return None;
    }
}
