/*
 * Arranges course blocks drawn in a RelativeLayout into side-by-side columns. buildLayout clears
 * all state, then addCourses puts each course into the first existing group that holds an
 * overlapping class, or into a new group. assignColumns sorts each group's classes by lower bound
 * and works out how many columns the group needs, and layoutGroup gives every class a starting
 * column, a width in columns and the group's total column count. Groups and classes live in two
 * static maps keyed by layout and shared by every caller through INSTANCE.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import kotlin.jvm.internal.SourceDebugExtension;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

import android.os.Build;
import android.widget.RelativeLayout;

import androidx.annotation.RequiresApi;
import androidx.compose.runtime.internal.StabilityInferred;

import com.calsavik.calendartime.ui.class_schedule.bean.CourseViewBean;
import com.calsavik.calendartime.ui.class_schedule.bean.SortedClassScheduleBean;
import com.calsavik.calendartime.ui.class_schedule.bean.SortedGroup;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

@StabilityInferred(
        parameters = 0
)
@SourceDebugExtension("SMAP\nWeekShowUtil.kt\nKotlin\n*S Kotlin\n*F\n+ 1 WeekShowUtil.kt\ncom/zjzy/calendartime/ui/class_schedule/WeekShowUtil\n+ 2 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n*L\n1#1,246:1\n1855#2,2:247\n1855#2:249\n1045#2:250\n1864#2,3:251\n1864#2,3:254\n1856#2:257\n1045#2:258\n1864#2,2:259\n1864#2,3:261\n1866#2:264\n766#2:265\n857#2,2:266\n766#2:268\n857#2,2:269\n*S KotlinDebug\n*F\n+ 1 WeekShowUtil.kt\ncom/zjzy/calendartime/ui/class_schedule/WeekShowUtil\n*L\n35#1:247,2\n68#1:249\n71#1:250\n79#1:251,3\n102#1:254,3\n68#1:257\n122#1:258\n123#1:259,2\n172#1:261,3\n123#1:264\n218#1:265\n218#1:266,2\n238#1:268\n238#1:269,2\n*E\n")
public final class WeekShowUtil {
    @NonNull
    public static final WeekShowUtil INSTANCE = new WeekShowUtil();
    /**
     * Groups of each layout in creation order; a group's index is its 1-based position here.
     */
    @NonNull
    public static LinkedHashMap<RelativeLayout, List<SortedGroup>> groupsByLayout = new LinkedHashMap<RelativeLayout, List<SortedGroup>>();
    /**
     * Every class added for a layout, tagged with its group index.
     */
    @NonNull
    public static LinkedHashMap<RelativeLayout, List<SortedClassScheduleBean>> classesByLayout = new LinkedHashMap<RelativeLayout, List<SortedClassScheduleBean>>();
    @NonNull
    public static final String TAG = "WeeklyUtil";
    public static final int MAX_SLOTS = 8;

    /**
     * Creates the layout's group list on first use, then appends a group indexed one past the
     * current count, so the third group of a layout gets index 3.
     */
    public final SortedGroup addGroup(RelativeLayout layout) {
        if (groupsByLayout.get(layout) == null) {
            groupsByLayout.put(layout, new ArrayList<SortedGroup>());
        }

        List<SortedGroup> groups = groupsByLayout.get(layout);
        Intrinsics.checkNotNull(groups);
        SortedGroup group = new SortedGroup(groups.size() + 1);
        List<SortedGroup> groupList = groupsByLayout.get(layout);
        Intrinsics.checkNotNull(groupList);
        groupList.add(group);
        return group;
    }

    /**
     * Empties both maps for every layout, not only the one being rebuilt.
     */
    public final void clear() {
        classesByLayout.clear();
        groupsByLayout.clear();
    }

    /**
     * Works out each group's column count in its vernies list, where every entry is the upper
     * bound of the class that currently ends that column. Classes are taken in order of lower
     * bound, and each one either reuses a column whose end is at or before its start or opens a
     * new column when every column is still busy.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    public final void assignColumns(RelativeLayout layout) {
        List<SortedGroup> groups = this.getGroups(layout);
        if (groups != null) {
            for (SortedGroup group : groups) {
                List<SortedClassScheduleBean> classesSorted = INSTANCE.getClassesInGroup(group.getIndex(), layout);
                // the sorted copy replaces the list, so classes are taken in order of lower bound
                classesSorted = CollectionsKt.sortedWith(classesSorted, new LowerBoundComparator<SortedClassScheduleBean>());

                for (SortedClassScheduleBean clazz : classesSorted) {
                    // The first class adds a column ending at its upper bound.
                    if (classesSorted.indexOf(clazz) == 0) {
                        List<Integer> vernies = group.getVernies();
                        Integer occupied = clazz.getRange().getUpper();
                        Intrinsics.checkNotNullExpressionValue(occupied, "getUpper(...)");
                        vernies.add(occupied);
                        continue;
                    }
                    try {
                        Iterator<Integer> vernieIterator = group.getVernies().iterator();
                        int index = 0;
                        int misses = 0;

                        while (vernieIterator.hasNext()) {
                            Integer vernie = vernieIterator.next();
                            int nextIndex = index + 1;
                            if (index < 0) {
                                CollectionsKt.throwIndexOverflow();
                            }

                            int vernieInt = vernie.intValue();
                            Integer lower = clazz.getRange().getLower();
                            Intrinsics.checkNotNullExpressionValue(lower, "getLower(...)");
                            // The column is free once the class starts at or after its end; the
                            // class claims it by writing its own upper bound there.
                            if (lower >= vernieInt) {
                                List<Integer> vernies = group.getVernies();
                                Integer occupied = clazz.getRange().getUpper();
                                Intrinsics.checkNotNullExpressionValue(occupied, "getUpper(...)");
                                vernies.set(index, occupied);
                                int next = classesSorted.indexOf(clazz) + 1;
                                // If the next sorted class overlaps this one, the scan stops, so
                                // this class takes only this column; otherwise scanning goes on
                                // and every later free column is also set to this upper bound.
                                if (next < classesSorted.size() && Utils.overlaps(classesSorted.get(next).getRange(), clazz.getRange())) {
                                    throw new Exception("跳出循环");
                                }
                            } else {
                                misses++;
                                // Every column so far was busy and this is the last one, so a new
                                // column is opened. Example: vernies [3] and class [2,4] miss
                                // column 0, giving [3,4]; a later class [3,5] then reuses column
                                // 0, giving [5,4].
                                if (misses == group.getVernies().size() && index == group.getVernies().size() - 1) {
                                    List<Integer> vernies = group.getVernies();
                                    Integer occupied = clazz.getRange().getUpper();
                                    Intrinsics.checkNotNullExpressionValue(occupied, "getUpper(...)");
                                    vernies.add(occupied);
                                    misses = 0;
                                }
                            }
                            index = nextIndex;
                        }
                    } catch (Exception e) {
                        // the scan is ended early by throwing
                    }
                }

                // Only the number of columns is kept: each entry is reset to 0 so that layoutGroup
                // starts with every column free.
                int index = 0;
                for (Integer vernie : group.getVernies()) {
                    int nextIndex = index + 1;
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                    }

                    group.getVernies().set(index, 0);
                    index = nextIndex;
                }

                INSTANCE.layoutGroup(group, classesSorted);
            }
        }

    }

    /**
     * Places each class, in order of lower bound, into the leftmost column whose end is at or
     * before its start. It then widens the class to the right over free columns until a busy
     * column, the right edge or an overlap with the next class stops it. Example with two cleared
     * columns and classes [1,3], [2,4], [3,5]: the first gets column 0 with width 1 because the
     * next class overlaps it. The second gets column 1, the last column, with width 1. The third
     * reuses column 0 and stops at busy column 1, with width 1.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    public final synchronized void layoutGroup(SortedGroup group, List<SortedClassScheduleBean> classes) {
        // xRates is the group's own vernies list, so column ends written here change the group.
        List<Integer> xRates = group.getVernies();
        // As in assignColumns, the sorted result replaces the list, so classes are placed in order
        // of lower bound.
        classes = CollectionsKt.sortedWith(classes, new LowerBoundComparatorB<SortedClassScheduleBean>());
        int index = 0;

        for (SortedClassScheduleBean clazz : classes) {
            int nextIndex = index + 1;
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }

            clazz.setTotalWidthRate(group.getVernies().size());
            int widthRate = 1;
            if (nextIndex > -1) {
                boolean hasPlaced = false;

                for (Integer vernie : xRates) {
                    int xRate = vernie.intValue();
                    Integer lower = clazz.getRange().getLower();
                    Intrinsics.checkNotNullExpressionValue(lower, "getLower(...)");
                    if (lower >= xRate) {
                        if (!hasPlaced) {
                            // indexOf finds the first column holding this end value; because every
                            // earlier column was busy, that is the column being looked at.
                            clazz.setXRate(xRates.indexOf(xRate));
                            hasPlaced = true;
                        } else {
                            try {
                                // The class is already placed and another free column follows: if
                                // the next class starts before this one ends, the class keeps
                                // width 1 and the search ends.
                                if (index < classes.size() - 1) {
                                    Integer nextLower = classes.get(nextIndex).getRange().getLower();
                                    Intrinsics.checkNotNullExpressionValue(nextLower, "getLower(...)");
                                    Integer currentUpper = clazz.getRange().getUpper();
                                    Intrinsics.checkNotNullExpressionValue(currentUpper, "getUpper(...)");
                                    if (nextLower < currentUpper) {
                                        clazz.setWidthRate(1);
                                        break;
                                    }
                                }
                            } catch (Exception e) {
                                // Any exception from that check also gives width 1 and moves on to
                                // the next column.
                                clazz.setWidthRate(1);
                                continue;
                            }
                        }

                        // Reaching the last column while it is free lets the class span from its
                        // start column to the right edge: with 4 columns and start column 1, the
                        // width is 3.
                        if (xRates.size() == xRates.indexOf(xRate) + 1) {
                            clazz.setWidthRate(xRates.size() - clazz.getXRate());
                        }

                        // The claimed column is found by value, so when several columns share an
                        // end, such as the zeros from assignColumns, the first of them receives
                        // this class's upper bound.
                        int occupiedIndex = xRates.indexOf(xRate);
                        Integer upper = clazz.getRange().getUpper();
                        Intrinsics.checkNotNullExpressionValue(upper, "getUpper(...)");
                        xRates.set(occupiedIndex, upper);
                    } else if (hasPlaced) {
                        int found = xRates.indexOf(xRate);
                        // indexOf returned a column at or left of the start because an earlier
                        // column shares this value, so the scan below looks for the first column
                        // right of the start that holds it.
                        if (found - clazz.getXRate() <= 0) {
                            try {
                                Iterator<Integer> iterator = xRates.iterator();
                                int position = 0;

                                while (iterator.hasNext()) {
                                    Integer item = iterator.next();
                                    int nextPosition = position + 1;
                                    if (position < 0) {
                                        CollectionsKt.throwIndexOverflow();
                                    }

                                    if (item.intValue() == xRate && position - clazz.getXRate() > 0) {
                                        widthRate = position - clazz.getXRate();
                                        throw new Exception("找到位置了");
                                    }
                                    position = nextPosition;
                                }
                            } catch (Exception e) {
                                // thrown once the position is found
                            }
                        } else {
                            widthRate = found - clazz.getXRate();
                        }
                        clazz.setWidthRate(widthRate);
                        break;
                    }
                }
            } else {
                clazz.setXRate(index);
                clazz.setWidthRate(1);
                Integer upper = clazz.getRange().getUpper();
                Intrinsics.checkNotNullExpressionValue(upper, "getUpper(...)");
                xRates.set(index, upper);
            }
            index = nextIndex;
        }
    }

    /**
     * Rebuilds from scratch: it clears every layout's state, groups the courses, assigns columns,
     * then returns the layout's live group list.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    @NonNull
    public final List<SortedGroup> buildLayout(@NonNull List<CourseViewBean> weeklys, @NonNull RelativeLayout layout, @NonNull String tag) {
        Intrinsics.checkNotNullParameter(weeklys, "weeklys");
        Intrinsics.checkNotNullParameter(layout, "layout");
        Intrinsics.checkNotNullParameter(tag, "tag");
        this.clear();
        this.addCourses(weeklys, layout, tag);
        this.assignColumns(layout);
        return this.getGroups(layout);
    }

    /**
     * Joins each course to the first group that already holds a class overlapping it, as judged by
     * Utils.overlaps, or starts a new group. Example: [1,3], [2,4], [5,6] put the first two in
     * group 1 and the third in group 2. A course that overlaps classes in two groups joins only
     * the first of them, and groups are never merged.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    public final void addCourses(List<CourseViewBean> courses, RelativeLayout layout, String tag) {
        for (CourseViewBean bean : courses) {
            WeekShowUtil util = INSTANCE;
            SortedGroup group;
            if (util.getGroups(layout).isEmpty()) {
                group = util.addGroup(layout);
            } else {
                // Mask 4 forces stopAtFirst to true, so at most one group comes back.
                List<SortedGroup> groups = findConflictingGroups$default(util, bean, layout, false, 4, null);
                if (groups != null && !groups.isEmpty()) {
                    group = CollectionsKt.first(groups);
                } else {
                    group = util.addGroup(layout);
                }
            }

            List<SortedClassScheduleBean> classes = classesByLayout.get(layout);
            if (classes == null || classes.isEmpty()) {
                classesByLayout.put(layout, new ArrayList<SortedClassScheduleBean>());
            }

            List<SortedClassScheduleBean> classWithLayout = classesByLayout.get(layout);
            Intrinsics.checkNotNull(classWithLayout);
            classWithLayout.add(new SortedClassScheduleBean(group.getIndex(), bean.getCourseId(), bean.getRange(), bean));
        }
    }

    /**
     * An unknown layout gets a new empty list that is not stored, so adding to it leaves the map
     * unchanged.
     */
    public final List<SortedGroup> getGroups(RelativeLayout layout) {
        List<SortedGroup> groups = groupsByLayout.get(layout);
        return groups == null ? new ArrayList<SortedGroup>() : groups;
    }

    @NonNull
    public final List<SortedClassScheduleBean> getClassesInGroup(int groupIndex, @NonNull RelativeLayout layout) {
        Intrinsics.checkNotNullParameter(layout, "layout");
        List<SortedClassScheduleBean> classes = classesByLayout.get(layout);
        // Fails if no class was ever added for this layout.
        Intrinsics.checkNotNull(classes);
        List<SortedClassScheduleBean> result = new ArrayList<SortedClassScheduleBean>();

        for (SortedClassScheduleBean clazz : classes) {
            if (clazz.getGroupIndex() == groupIndex) {
                result.add(clazz);
            }
        }

        return result;
    }


    /**
     * Checks groups in creation order and returns those that hold at least one class overlapping
     * the course's range; with stopAtFirst it returns after the first match. A layout with no
     * groups gives an empty list.
     */
    public final List<SortedGroup> findConflictingGroups(CourseViewBean bean, RelativeLayout layout, boolean stopAtFirst) {
        List<SortedGroup> result = new ArrayList<SortedGroup>();
        List<SortedGroup> groups = groupsByLayout.get(layout);
        if (groups != null) {
            for (SortedGroup group : groups) {
                List<SortedClassScheduleBean> overlapping = new ArrayList<SortedClassScheduleBean>();
                for (SortedClassScheduleBean clazz : INSTANCE.getClassesInGroup(group.getIndex(), layout)) {
                    if (Utils.overlaps(clazz.getRange(), bean.getRange())) {
                        overlapping.add(clazz);
                    }
                }

                if (!overlapping.isEmpty()) {
                    result.add(group);
                    if (stopAtFirst) {
                        return result;
                    }
                }
            }
            return result;
        }

        return result;
    }

    public static List findConflictingGroups$default(WeekShowUtil util, CourseViewBean bean, RelativeLayout layout, boolean stopAtFirst, int mask, Object marker) {
        // Bit 4 of the mask replaces stopAtFirst with true; otherwise the passed value is used.
        if ((mask & 4) != 0) {
            stopAtFirst = true;
        }

        return util.findConflictingGroups(bean, layout, stopAtFirst);
    }

}
