/*
 * Packs timed schedule items for a RelativeLayout into rows and side-by-side lanes, so items whose
 * ranges overlap can be placed next to each other. build clears all state; fillSegments puts each
 * item into the first row that already holds an overlapping segment, or into a new row.
 * computeLayout then counts the lanes each row needs, and arrangeSegments gives each segment a
 * lane index and span. The state lives in two static maps keyed by layout and stays until the next
 * build or clear.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.SourceDebugExtension;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

import android.os.Build;
import android.widget.RelativeLayout;

import androidx.annotation.RequiresApi;
import androidx.compose.runtime.internal.StabilityInferred;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

@StabilityInferred(parameters = 0)
@SourceDebugExtension("SMAP\nWeeklyUtil.kt\nKotlin\n*S Kotlin\n*F\n+ 1 WeeklyUtil.kt\ncom/zjzy/calendartime/ui/progress/WeeklyUtil\n+ 2 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n*L\n1#1,260:1\n1855#2,2:261\n1855#2:263\n1045#2:264\n1864#2,3:265\n1864#2,3:268\n1856#2:271\n1045#2:272\n1864#2,2:273\n1864#2,3:275\n1866#2:278\n1855#2,2:279\n766#2:281\n857#2,2:282\n766#2:284\n857#2,2:285\n*S KotlinDebug\n*F\n+ 1 WeeklyUtil.kt\ncom/zjzy/calendartime/ui/progress/WeeklyUtil\n*L\n38#1:261,2\n72#1:263\n75#1:264\n83#1:265,3\n106#1:268,3\n72#1:271\n126#1:272\n127#1:273,2\n176#1:275,3\n127#1:278\n210#1:279,2\n231#1:281\n231#1:282,2\n251#1:284\n251#1:285,2\n*E\n")
public final class WeeklyUtil {
    public static final int $stable = 8;

    @NonNull
    public static final WeeklyUtil INSTANCE = new WeeklyUtil();

    /**
     * Rows per layout in creation order; computeLayout fills each row's lane-end list and
     * arrangeSegments rewrites it.
     */
    @NonNull
    public static LinkedHashMap<RelativeLayout, List<WeeklyRow>> weeklysByLayout = new LinkedHashMap<>();

    /**
     * All segments of a layout in one flat list; the row a segment belongs to is found by
     * filtering on its row index.
     */
    @NonNull
    public static LinkedHashMap<RelativeLayout, List<WeeklyRecord>> segmentsByLayout = new LinkedHashMap<>();

    @NonNull
    public static final String TAG = "WeeklyUtil";

    @SourceDebugExtension("SMAP\nComparisons.kt\nKotlin\n*S Kotlin\n*F\n+ 1 Comparisons.kt\nkotlin/comparisons/ComparisonsKt__ComparisonsKt$compareBy$2\n+ 2 WeeklyUtil.kt\ncom/zjzy/calendartime/ui/progress/WeeklyUtil\n*L\n1#1,328:1\n75#2:329\n*E\n")
    public static final class LowerBoundComparator<T> implements Comparator {
        @Override // java.util.Comparator
        public final int compare(Object t, Object t2) {
            return ComparisonsKt.compareValues(((WeeklyRecord) t).getRange().getLower(), ((WeeklyRecord) t2).getRange().getLower());
        }
    }

    @SourceDebugExtension("SMAP\nComparisons.kt\nKotlin\n*S Kotlin\n*F\n+ 1 Comparisons.kt\nkotlin/comparisons/ComparisonsKt__ComparisonsKt$compareBy$2\n+ 2 WeeklyUtil.kt\ncom/zjzy/calendartime/ui/progress/WeeklyUtil\n*L\n1#1,328:1\n126#2:329\n*E\n")
    public static final class RangeLowerComparator<T> implements Comparator {
        @Override // java.util.Comparator
        public final int compare(Object t, Object t2) {
            return ComparisonsKt.compareValues(((WeeklyRecord) t).getRange().getLower(), ((WeeklyRecord) t2).getRange().getLower());
        }
    }

    /**
     * Bit 4 of the mask marks z as omitted and forces it to true, so only the first matching row
     * is returned.
     */
    public static List findMatchingRows$default(WeeklyUtil weeklyUtil, TimedScheduleItem timedScheduleItem, RelativeLayout relativeLayout, boolean z, int i, Object obj) {
        if ((i & 4) != 0) {
            z = true;
        }
        return weeklyUtil.findMatchingRows(timedScheduleItem, relativeLayout, z);
    }

    /**
     * Creates the layout's row list on first use, then appends a row whose index is the current
     * count plus one, so rows are numbered 1, 2, 3 in creation order.
     */
    public final WeeklyRow addRow(RelativeLayout relativeLayout) {
        WeeklyRow weeklyRow;
        if (weeklysByLayout.get(relativeLayout) == null) {
            weeklysByLayout.put(relativeLayout, new ArrayList<>());
        }
        List<WeeklyRow> list = weeklysByLayout.get(relativeLayout);
        Intrinsics.checkNotNull(list);
        weeklyRow = new WeeklyRow(list.size() + 1, 0L, 0L, new ArrayList<>());
        List<WeeklyRow> list2 = weeklysByLayout.get(relativeLayout);
        Intrinsics.checkNotNull(list2);
        list2.add(weeklyRow);
        return weeklyRow;
    }

    /**
     * Empties both maps for every layout, not only the one being rebuilt.
     */
    public final void clear() {
        segmentsByLayout.clear();
        weeklysByLayout.clear();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public final void computeLayout(RelativeLayout relativeLayout) {
        List<WeeklyRow> list = getWeeklys(relativeLayout);
        if (list != null) {
            for (WeeklyRow weeklyRow : list) {
                List<WeeklyRecord> segmentsForRow = INSTANCE.getSegmentsForRow(weeklyRow.getRowIndex(), relativeLayout);
                segmentsForRow = CollectionsKt.sortedWith(segmentsForRow, new LowerBoundComparator<>());
                for (WeeklyRecord record : segmentsForRow) {
                    if (segmentsForRow.indexOf(record) == 0) {
                        weeklyRow.getLaneEnds().add(record.getRange().getUpper());
                    } else {
                        // the exception is only used to leave the iteration early
                        try {
                            Iterator<Integer> it2 = weeklyRow.getLaneEnds().iterator();
                            int i = 0;
                            int i2 = 0;
                            while (it2.hasNext()) {
                                Object next = it2.next();
                                int i3 = i + 1;
                                if (i < 0) {
                                    CollectionsKt.throwIndexOverflow();
                                }
                                int intValue = ((Number) next).intValue();
                                // A segment fits a lane when it starts at or after the lane's end,
                                // so 0-10 followed by 10-20 share a lane.
                                if (record.getRange().getLower().intValue() >= intValue) {
                                    weeklyRow.getLaneEnds().set(i, record.getRange().getUpper());
                                    int nextIndex = segmentsForRow.indexOf(record) + 1;
                                    // When the following segment overlaps this one the scan stops;
                                    // otherwise it goes on and may also move the ends of later
                                    // lanes it fits.
                                    if (nextIndex < segmentsForRow.size() && RangeUtil.overlaps(segmentsForRow.get(nextIndex).getRange(), record.getRange())) {
                                        throw new Exception("跳出循环");
                                    }
                                } else {
                                    // i2 counts lanes that did not fit; once every lane has failed
                                    // and the last one was just checked, a new lane is opened with
                                    // this segment's upper bound.
                                    i2++;
                                    if (i2 == weeklyRow.getLaneEnds().size() && i == weeklyRow.getLaneEnds().size() - 1) {
                                        weeklyRow.getLaneEnds().add(record.getRange().getUpper());
                                        i2 = 0;
                                    }
                                }
                                i = i3;
                            }
                        } catch (Exception unused) {
                        }
                    }
                }
                // reset the lane ends before the segments are arranged
                int i4 = 0;
                for (Object obj : weeklyRow.getLaneEnds()) {
                    int i5 = i4 + 1;
                    if (i4 < 0) {
                        CollectionsKt.throwIndexOverflow();
                    }
                    ((Number) obj).intValue();
                    weeklyRow.getLaneEnds().set(i4, 0);
                    i4 = i5;
                }
                // arrangeSegments receives the sorted segments and a lane list whose size is the
                // lane count and whose ends are all 0.
                INSTANCE.arrangeSegments(weeklyRow, segmentsForRow);
            }
        }
    }

    /** Assigns each segment of the row its lane index and lane span. */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public final synchronized void arrangeSegments(WeeklyRow weeklyRow, List<WeeklyRecord> list) {
        List<Integer> laneEnds = weeklyRow.getLaneEnds();
        list = CollectionsKt.sortedWith(list, new RangeLowerComparator<>());
        int i = 0;
        for (Object obj : list) {
            int i2 = i + 1;
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            WeeklyRecord weeklyRecord = (WeeklyRecord) obj;
            weeklyRecord.setLaneCount(weeklyRow.getLaneEnds().size());
            int i3 = 1;
            if (i2 > -1) {
                int i4 = 0;
                for (Integer num : laneEnds) {
                    int intValue = num.intValue();
                    // Lanes are scanned left to right: the first lane the segment fits becomes its
                    // lane, and further free lanes widen it until an occupied lane, the last lane
                    // or an overlapping successor stops it.
                    if (weeklyRecord.getRange().getLower().intValue() >= intValue) {
                        if (i4 == 0) {
                            // indexOf finds the first lane with this end, so among equal ends,
                            // such as the starting zeros, the leftmost lane is taken.
                            weeklyRecord.setLaneIndex(laneEnds.indexOf(intValue));
                            i4 = 1;
                        } else {
                            try {
                                // Another free lane is claimed only when the next segment starts
                                // at or after this one ends; otherwise the span is 1 and the scan
                                // stops.
                                if (i < list.size() - 1 && list.get(i2).getRange().getLower().intValue() < weeklyRecord.getRange().getUpper().intValue()) {
                                    weeklyRecord.setLaneSpan(1);
                                    break;
                                }
                            } catch (Exception unused) {
                                weeklyRecord.setLaneSpan(1);
                                continue;
                            }
                        }
                        // A free last lane makes the segment reach the right edge: with ends [10,
                        // 8] after 0-10 and 5-8, segment 12-20 takes lane 0, also fits lane 1, and
                        // gets span 2 - 0 = 2.
                        if (laneEnds.size() == laneEnds.indexOf(Integer.valueOf(intValue)) + 1) {
                            weeklyRecord.setLaneSpan(laneEnds.size() - weeklyRecord.getLaneIndex());
                        }
                        laneEnds.set(laneEnds.indexOf(intValue), weeklyRecord.getRange().getUpper());
                    } else if (i4 != 0) {
                        int indexOf = laneEnds.indexOf(intValue);
                        // A difference of zero or less means indexOf hit an earlier lane with the
                        // same end, so the loop looks for that value past the segment's lane; if
                        // none is found the span stays 1.
                        if (indexOf - weeklyRecord.getLaneIndex() <= 0) {
                            // the exception is only used to leave the iteration once a position is found
                            try {
                                Iterator<Integer> it = laneEnds.iterator();
                                int i5 = 0;
                                while (it.hasNext()) {
                                    Object next = it.next();
                                    int i6 = i5 + 1;
                                    if (i5 < 0) {
                                        CollectionsKt.throwIndexOverflow();
                                    }
                                    if (((Number) next).intValue() == intValue && i5 - weeklyRecord.getLaneIndex() > 0) {
                                        i3 = i5 - weeklyRecord.getLaneIndex();
                                        throw new Exception("找到位置了");
                                    }
                                    i5 = i6;
                                }
                            } catch (Exception unused2) {
                            }
                        } else {
                            i3 = indexOf - weeklyRecord.getLaneIndex();
                        }
                        weeklyRecord.setLaneSpan(i3);
                        break;
                    }
                }
            } else {
                weeklyRecord.setLaneIndex(i);
                weeklyRecord.setLaneSpan(1);
                laneEnds.set(i, weeklyRecord.getRange().getUpper());
            }
            i = i2;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @NonNull
    public final List<WeeklyRow> build(@NonNull List<TimedScheduleItem> list, @NonNull RelativeLayout relativeLayout, @NonNull String str) {
        Intrinsics.checkNotNullParameter(list, "weeklys");
        Intrinsics.checkNotNullParameter(relativeLayout, "layout");
        Intrinsics.checkNotNullParameter(str, "tag");
        clear();
        fillSegments(list, relativeLayout, str);
        computeLayout(relativeLayout);
        return getWeeklys(relativeLayout);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public final void fillSegments(List<TimedScheduleItem> list, RelativeLayout relativeLayout, String str) {
        Iterator<TimedScheduleItem> it = CollectionsKt.toMutableList(list).iterator();
        while (it.hasNext()) {
            TimedScheduleItem next = it.next();
            WeeklyUtil weeklyUtil = INSTANCE;
            WeeklyRow weeklyRow;
            if (weeklyUtil.getWeeklys(relativeLayout).isEmpty()) {
                weeklyRow = weeklyUtil.addRow(relativeLayout);
            } else {
                List<WeeklyRow> matchingRows = findMatchingRows$default(weeklyUtil, next, relativeLayout, false, 4, null);
                weeklyRow = matchingRows != null && !matchingRows.isEmpty() ? CollectionsKt.first(matchingRows) : weeklyUtil.addRow(relativeLayout);
            }
            LinkedHashMap<RelativeLayout, List<WeeklyRecord>> linkedHashMap = segmentsByLayout;
            Collection<WeeklyRecord> collection = linkedHashMap.get(relativeLayout);
            if (collection == null || collection.isEmpty()) {
                linkedHashMap.put(relativeLayout, new ArrayList<>());
            }
            List<WeeklyRecord> list2 = segmentsByLayout.get(relativeLayout);
            Intrinsics.checkNotNull(list2);
            // The record takes the item's id, range and data plus the chosen row index; its other
            // int fields start at 0.
            list2.add(new WeeklyRecord(weeklyRow.getRowIndex(), 0, 0, next.getId(), next.getRange(), 0, next.getData()));
        }
    }

    /**
     * For an unknown layout this returns a new empty list that is not stored, so adding to it
     * leaves the map unchanged.
     */
    public final List<WeeklyRow> getWeeklys(RelativeLayout relativeLayout) {
        List<WeeklyRow> list = weeklysByLayout.get(relativeLayout);
        return list == null ? new ArrayList() : list;
    }

    @NonNull
    public final List<WeeklyRecord> getSegments(@NonNull RelativeLayout relativeLayout) {
        Intrinsics.checkNotNullParameter(relativeLayout, "layout");
        ArrayList arrayList = new ArrayList();
        for (WeeklyRow weeklyRow : getWeeklys(relativeLayout)) {
            arrayList.addAll(getSegmentsForRow(weeklyRow.getRowIndex(), relativeLayout));
        }
        return arrayList;
    }

    @NonNull
    public final List<WeeklyRecord> getSegmentsForRow(int i, @NonNull RelativeLayout relativeLayout) {
        Collection collection;
        Intrinsics.checkNotNullParameter(relativeLayout, "layout");
        List<WeeklyRecord> list = segmentsByLayout.get(relativeLayout);
        Intrinsics.checkNotNull(list);
        collection = new ArrayList(0);
        for (WeeklyRecord t : list) {
            if (t.getRowIndex() == i) {
                collection.add(t);
            }
        }
        return (List) collection;
    }

    /**
     * Collects, in creation order, the rows with at least one segment overlapping the item's
     * range; with z true it returns right after the first such row.
     */
    public final List<WeeklyRow> findMatchingRows(TimedScheduleItem timedScheduleItem, RelativeLayout relativeLayout, boolean z) {
        List<WeeklyRow> arrayList = new ArrayList<>();
        for (WeeklyRow weeklyRow : getWeeklys(relativeLayout)) {
            Iterable<WeeklyRecord> segmentsForRow = INSTANCE.getSegmentsForRow(weeklyRow.getRowIndex(), relativeLayout);
            Collection arrayList2 = new ArrayList();
            for (WeeklyRecord t : segmentsForRow) {
                if (RangeUtil.overlaps(t.getRange(), timedScheduleItem.getRange())) {
                    arrayList2.add(t);
                }
            }
            if (!arrayList2.isEmpty()) {
                arrayList.add(weeklyRow);
                if (z) {
                    return arrayList;
                }
            }
        }
        return arrayList;
    }
}
