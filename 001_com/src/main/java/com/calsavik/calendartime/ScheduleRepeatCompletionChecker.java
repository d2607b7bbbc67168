package com.calsavik.calendartime;

import java.util.HashSet;
import java.util.Set;

/**
 * Day matching for repeated schedules: a matcher says whether a repeat falls on a day, and the shared match set holds the
 * days (as passed to the predicates) found so far.
 */
public final class ScheduleRepeatCompletionChecker {
    /** Days that matched. */
    public static Set<Long> matchSet = new HashSet<>();

    public interface RepeatMatcher {
        boolean matches(long day);
    }

    public static boolean contains(Set<Long> set, long day) {
        return set.contains(day);
    }
}
