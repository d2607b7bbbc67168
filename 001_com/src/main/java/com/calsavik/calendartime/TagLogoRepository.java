/*
 * Builds a set of fixed lookup tables once, when the class is first used. The tables turn stored
 * string keys into Android resource ids, hex color strings, reminder lead times in milliseconds
 * and ringtone lengths. Static getters expose the tables, and the Companion object forwards to
 * them with generic types. Six tables can be swapped at runtime through setters, while the logo,
 * classify-color and week-name tables are final. getClassifyColorName is the one method with a
 * rule of its own: it maps a classify color key to a month background name, with a fallback.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import androidx.compose.runtime.internal.StabilityInferred;

import com.calsavik.calendartime.app.ZjzyApplication;

import java.util.List;
import java.util.Map;
import kotlin.Pair;

@StabilityInferred(parameters = 0)
public final class TagLogoRepository {
    public static final int $stable = 0;

    @NonNull
    public static final Companion Companion = new Companion(null);

    @NonNull
    public static final Map<String, Integer> classLogoIcons;

    @NonNull
    public static final Map<String, String> classLogoColors;

    @NonNull
    public static final Map<String, String> classLogoBackgrounds;

    @NonNull
    public static List<String> monthBgColorNames;

    @NonNull
    public static final Map<String, String> classifyColors;

    @NonNull
    public static Map<String, Integer> monthBgColorResIds;

    @NonNull
    public static Map<String, Long> reminderOffsets;

    @NonNull
    public static Map<String, Integer> bellSoundIds;

    @NonNull
    public static Map<String, Integer> bellRawIds;

    @NonNull
    public static Map<String, Integer> bellDurations;

    @NonNull
    public static Map<String, Integer> bellDefaultDurations;

    @NonNull
    public static final Map<String, String> classifyColorNames;

    @NonNull
    public static final String[] weekStartNames;


    /**
     * Runs once, on first use of the class. Kotlin mapOf keeps the last value when a key repeats,
     * so a duplicated key in any table here would silently drop the earlier entry instead of
     * failing.
     */
    static
    {
        List list;
        // The array is a raw Pair[], so the compiler does not check the value types against the
        // field's declared map type. Each value must already have the type the field declares.
        Map map = kotlin.collections.MapsKt.mapOf(new Pair[]{
                new Pair<>("ClassLogo_0", R.mipmap.icon_type_tag),
                new Pair<>("ClassLogo_1", R.mipmap.icon_type_box),
                new Pair<>("ClassLogo_2", R.mipmap.icon_type_coffee),
                new Pair<>("ClassLogo_3", R.mipmap.icon_type_bag),
                new Pair<>("ClassLogo_4", R.mipmap.icon_type_plane),
                new Pair<>("ClassLogo_5", R.mipmap.icon_type_email),
                new Pair<>("ClassLogo_6", R.mipmap.icon_type_money),
                new Pair<>("ClassLogo_7", R.mipmap.icon_type_mobile),
                new Pair<>("ClassLogo_8", R.mipmap.icon_type_buy),
                new Pair<>("ClassLogo_9", R.mipmap.icon_type_car),
                new Pair<>("ClassLogo_10", R.mipmap.icon_type_book),
                new Pair<>("ClassLogo_11", R.mipmap.icon_type_hbb),
                new Pair<>("ClassLogo_12", R.mipmap.icon_type_card),
                new Pair<>("ClassLogo_13", R.mipmap.icon_type_ship),
                new Pair<>("ClassLogo_14", R.mipmap.icon_type_write),
                new Pair<>("ClassLogo_15", R.mipmap.icon_type_gift),
                new Pair<>("ClassLogo_16", R.mipmap.icon_type_jisuanqi),
                new Pair<>("ClassLogo_17", R.mipmap.icon_type_bus),
                new Pair<>("ClassLogo_18", R.mipmap.icon_type_workout),
                new Pair<>("ClassLogo_19", R.mipmap.class_logo_19_new),

                // 对应旧 ClassLogo_*，使用同一套资源
                new Pair<>("ClassLogo_0_New", R.mipmap.icon_type_tag),
                new Pair<>("ClassLogo_1_New", R.mipmap.icon_type_box),
                new Pair<>("ClassLogo_2_New", R.mipmap.icon_type_coffee),
                new Pair<>("ClassLogo_3_New", R.mipmap.icon_type_bag),
                new Pair<>("ClassLogo_4_New", R.mipmap.icon_type_plane),
                new Pair<>("ClassLogo_5_New", R.mipmap.icon_type_email),
                new Pair<>("ClassLogo_6_New", R.mipmap.icon_type_money),
                new Pair<>("ClassLogo_7_New", R.mipmap.icon_type_mobile),
                new Pair<>("ClassLogo_8_New", R.mipmap.icon_type_buy),
                new Pair<>("ClassLogo_9_New", R.mipmap.icon_type_car),
                new Pair<>("ClassLogo_10_New", R.mipmap.icon_type_book),
                new Pair<>("ClassLogo_11_New", R.mipmap.icon_type_hbb),
                new Pair<>("ClassLogo_12_New", R.mipmap.icon_type_card),
                new Pair<>("ClassLogo_13_New", R.mipmap.icon_type_ship),
                new Pair<>("ClassLogo_14_New", R.mipmap.icon_type_write),
                new Pair<>("ClassLogo_15_New", R.mipmap.icon_type_gift),
                new Pair<>("ClassLogo_16_New", R.mipmap.icon_type_jisuanqi),
                new Pair<>("ClassLogo_17_New", R.mipmap.icon_type_bus),
                new Pair<>("ClassLogo_18_New", R.mipmap.icon_type_workout),
                new Pair<>("ClassLogo_19_New", R.mipmap.class_logo_19_new)
        });

        // The local map variable is reused for each table. Reassigning it afterwards does not
        // touch classLogoIcons, because the field already holds its own reference.
        classLogoIcons = map;
        map = kotlin.collections.MapsKt.mapOf(new Pair[]{
                new Pair<>("ClassLogo_0", "#26B6EB"),
                new Pair<>("ClassLogo_1", "#26B6EB"),
                new Pair<>("ClassLogo_2", "#FF7C9F"),
                new Pair<>("ClassLogo_3", "#FFB445"),
                new Pair<>("ClassLogo_4", "#FC7A7B"),
                new Pair<>("ClassLogo_5", "#26B6EB"),
                new Pair<>("ClassLogo_6", "#FF7C9F"),
                new Pair<>("ClassLogo_7", "#FFB445"),
                new Pair<>("ClassLogo_8", "#FC7A7B"),
                new Pair<>("ClassLogo_9", "#26B6EB"),
                new Pair<>("ClassLogo_10", "#FF7C9F"),
                new Pair<>("ClassLogo_11", "#FFB445"),
                new Pair<>("ClassLogo_12", "#FC7A7B"),
                new Pair<>("ClassLogo_13", "#26B6EB"),
                new Pair<>("ClassLogo_14", "#FF7C9F"),
                new Pair<>("ClassLogo_15", "#FFB445"),
                new Pair<>("ClassLogo_16", "#FC7A7B"),
                new Pair<>("ClassLogo_17", "#26B6EB"),
                new Pair<>("ClassLogo_18", "#8989E8")
        });
        classLogoColors = map;
        map = kotlin.collections.MapsKt.mapOf(new Pair[]{
                new Pair<>("ClassLogo_0", "monthbg_color_5"),
                new Pair<>("ClassLogo_1", "monthbg_color_5"),
                new Pair<>("ClassLogo_2", "monthbg_color_17"),
                new Pair<>("ClassLogo_3", "monthbg_color_22"),
                new Pair<>("ClassLogo_4", "monthbg_color_16"),
                new Pair<>("ClassLogo_5", "monthbg_color_5"),
                new Pair<>("ClassLogo_6", "monthbg_color_17"),
                new Pair<>("ClassLogo_7", "monthbg_color_22"),
                new Pair<>("ClassLogo_8", "monthbg_color_16"),
                new Pair<>("ClassLogo_9", "monthbg_color_5"),
                new Pair<>("ClassLogo_10", "monthbg_color_17"),
                new Pair<>("ClassLogo_11", "monthbg_color_22"),
                new Pair<>("ClassLogo_12", "monthbg_color_16"),
                new Pair<>("ClassLogo_13", "monthbg_color_5"),
                new Pair<>("ClassLogo_14", "monthbg_color_17"),
                new Pair<>("ClassLogo_15", "monthbg_color_22"),
                new Pair<>("ClassLogo_16", "monthbg_color_16"),
                new Pair<>("ClassLogo_17", "monthbg_color_5"),
                new Pair<>("ClassLogo_18", "monthbg_color_15")
        });
        classLogoBackgrounds = map;
        // This order is what gives the position match with classifyColorNames described at the
        // field; reordering entries here breaks index-based lookups.
        list = kotlin.collections.CollectionsKt.listOf(new String[]{
                "monthbg_color_13", "monthbg_color_2", "monthbg_color_11", "monthbg_color_16",
                "monthbg_color_22", "monthbg_color_20", "monthbg_color_7", "monthbg_color_9",
                "monthbg_color_1", "monthbg_color_8", "monthbg_color_12", "monthbg_color_26",
                "monthbg_color_21", "monthbg_color_6", "monthbg_color_17", "monthbg_color_25",
                "monthbg_color_19", "monthbg_color_23", "monthbg_color_0", "monthbg_color_4",
                "monthbg_color_5", "monthbg_color_24", "monthbg_color_14", "monthbg_color_10",
                "monthbg_color_15", "monthbg_color_3", "monthbg_color_18"
        });

        monthBgColorNames = list;
        map = kotlin.collections.MapsKt.mapOf(new Pair[]{
                new Pair<>("classify_color_0", "#FF7C9F"),
                new Pair<>("classify_color_1", "#FC7A7B"),
                new Pair<>("classify_color_2", "#EB887A"),
                new Pair<>("classify_color_3", "#FD5D5D"),
                new Pair<>("classify_color_4", "#F0936F"),
                new Pair<>("classify_color_5", "#FFB445"),
                new Pair<>("classify_color_6", "#FD9139"),
                new Pair<>("classify_color_7", "#F27531"),
                new Pair<>("classify_color_8", "#F9C41B"),
                new Pair<>("classify_color_9", "#EBA70C"),
                new Pair<>("classify_color_10", "#BF8B68"),
                new Pair<>("classify_color_11", "#D1A350"),
                new Pair<>("classify_color_12", "#B3A89B"),
                new Pair<>("classify_color_13", "#4CCDA1"),
                new Pair<>("classify_color_14", "#89CD72"),
                new Pair<>("classify_color_15", "#77A17D"),
                new Pair<>("classify_color_16", "#B6C136"),
                new Pair<>("classify_color_17", "#37D2BC"),
                new Pair<>("classify_color_18", "#6E98F5"),
                new Pair<>("classify_color_19", "#4BA8F0"),
                new Pair<>("classify_color_20", "#26B6EB"),
                new Pair<>("classify_color_21", "#86ACC6"),
                new Pair<>("classify_color_22", "#B293D4"),
                new Pair<>("classify_color_23", "#B368C0"),
                new Pair<>("classify_color_24", "#8989E8"),
                new Pair<>("classify_color_25", "#BA62FF"),
                new Pair<>("classify_color_26", "#ED7AC8")
        });

        classifyColors = map;
        // Keys must be spelled exactly as in the name tables above, since lookups pass those
        // strings straight through.
        monthBgColorResIds = kotlin.collections.MapsKt.mapOf(new Pair[]{
                new Pair<>("monthbg_color_0", R.color.monthbg_color_0),
                new Pair<>("monthbg_color_1", R.color.monthbg_color_1),
                new Pair<>("monthbg_color_2", R.color.monthbg_color_2),
                new Pair<>("monthbg_color_3", R.color.monthbg_color_3),
                new Pair<>("monthbg_color_4", R.color.monthbg_color_4),
                new Pair<>("monthbg_color_5", R.color.monthbg_color_5),
                new Pair<>("monthbg_color_6", R.color.monthbg_color_6),
                new Pair<>("monthbg_color_7", R.color.monthbg_color_7),
                new Pair<>("monthbg_color_8", R.color.monthbg_color_8),
                new Pair<>("monthbg_color_9", R.color.monthbg_color_9),
                new Pair<>("monthbg_color_10", R.color.monthbg_color_10),
                new Pair<>("monthbg_color_11", R.color.monthbg_color_11),
                new Pair<>("monthbg_color_12", R.color.monthbg_color_12),
                new Pair<>("monthbg_color_13", R.color.monthbg_color_13),
                new Pair<>("monthbg_color_14", R.color.monthbg_color_14),
                new Pair<>("monthbg_color_15", R.color.monthbg_color_15),
                new Pair<>("monthbg_color_16", R.color.monthbg_color_16),
                new Pair<>("monthbg_color_17", R.color.monthbg_color_17),
                new Pair<>("monthbg_color_18", R.color.monthbg_color_18),
                new Pair<>("monthbg_color_19", R.color.monthbg_color_19),
                new Pair<>("monthbg_color_20", R.color.monthbg_color_20),
                new Pair<>("monthbg_color_21", R.color.monthbg_color_21),
                new Pair<>("monthbg_color_22", R.color.monthbg_color_22),
                new Pair<>("monthbg_color_23", R.color.monthbg_color_23),
                new Pair<>("monthbg_color_24", R.color.monthbg_color_24),
                new Pair<>("monthbg_color_25", R.color.monthbg_color_25),
                new Pair<>("monthbg_color_26", R.color.monthbg_color_26)
        });

        // The (long) casts make each Pair hold a Long, as Map<String, Long> declares. Without them
        // Integer values would be stored, and a caller reading the value as Long would fail with
        // ClassCastException. Worked example: one day is 24 × 60 × 60 × 1000 = 86,400,000 ms, and
        // one week is 7 × 86,400,000 = 604,800,000 ms.
        reminderOffsets = kotlin.collections.MapsKt.mapOf(new Pair[]{
                new Pair<>("准时", (long) 0),
                new Pair<>("提前5分钟", (long) 300000),
                new Pair<>("提前30分钟", (long) 1800000),
                new Pair<>("提前1小时", (long) 3600000),
                new Pair<>("提前1天", (long) 86400000),
                new Pair<>("提前2天", (long) 172800000),
                new Pair<>("当天", (long) 0),
                new Pair<>("提前3天", (long) 259200000),
                new Pair<>("提前5天", (long) 432000000),
                new Pair<>("提前1周", (long) 604800000)
        });

        // Keys include the length suffix, so renaming a clip or changing its length means updating
        // this label together with bellDurations.
        bellSoundIds = kotlin.collections.MapsKt.mapOf(new Pair[]{
                new Pair<>("叮咚声-4s", R.raw.bell1),
                new Pair<>("家有恶犬-3s", R.raw.bell2),
                new Pair<>("老钟表-5s", R.raw.bell3),
                new Pair<>("蛐蛐鸣叫-4s", R.raw.bell4),
                new Pair<>("手鼓-5s", R.raw.bell5),
                new Pair<>("机器猫-3s", R.raw.bell6),
                new Pair<>("门铃-4s", R.raw.bell7),
                new Pair<>("阳光早晨-2s", R.raw.bell8),
                new Pair<>("浪漫七夕-15s", R.raw.bell9),
                new Pair<>("梦幻铃声-17s", R.raw.bell10),
                new Pair<>("名侦探-15s", R.raw.bell11),
                new Pair<>("小黄人-16s", R.raw.bell12),
                new Pair<>("LovelyDays-16s", R.raw.bell13),
                new Pair<>("竖琴-9s", R.raw.bell14)
        });
        bellRawIds = kotlin.collections.MapsKt.mapOf(new Pair[]{
                new Pair<>("bell1", R.raw.bell1),
                new Pair<>("bell2", R.raw.bell2),
                new Pair<>("bell3", R.raw.bell3),
                new Pair<>("bell4", R.raw.bell4),
                new Pair<>("bell5", R.raw.bell5),
                new Pair<>("bell6", R.raw.bell6),
                new Pair<>("bell7", R.raw.bell7),
                new Pair<>("bell8", R.raw.bell8),
                new Pair<>("bell9", R.raw.bell9),
                new Pair<>("bell10", R.raw.bell10),
                new Pair<>("bell11", R.raw.bell11),
                new Pair<>("bell12", R.raw.bell12),
                new Pair<>("bell13", R.raw.bell13),
                new Pair<>("bell14", R.raw.bell14)
        });
        // Plain int values box to Integer, matching Map<String, Integer>.
        bellDurations = kotlin.collections.MapsKt.mapOf(new Pair[]{
                new Pair<>("bell1", 4),
                new Pair<>("bell2", 3),
                new Pair<>("bell3", 5),
                new Pair<>("bell4", 4),
                new Pair<>("bell5", 5),
                new Pair<>("bell6", 3),
                new Pair<>("bell7", 4),
                new Pair<>("bell8", 2),
                new Pair<>("bell9", 15),
                new Pair<>("bell10", 17),
                new Pair<>("bell11", 15),
                new Pair<>("bell12", 16),
                new Pair<>("bell13", 16),
                new Pair<>("bell14", 9)
        });
        // nobell is the only key here with no clip behind it, which lets callers read a default
        // even when no bell is chosen.
        bellDefaultDurations = kotlin.collections.MapsKt.mapOf(new Pair[]{
                new Pair<>("bell1", 15),
                new Pair<>("bell2", 15),
                new Pair<>("bell3", 15),
                new Pair<>("bell4", 15),
                new Pair<>("bell5", 15),
                new Pair<>("bell6", 15),
                new Pair<>("bell7", 15),
                new Pair<>("bell8", 15),
                new Pair<>("bell9", 10),
                new Pair<>("bell10", 10),
                new Pair<>("bell11", 10),
                new Pair<>("bell12", 10),
                new Pair<>("bell13", 10),
                new Pair<>("bell14", 15),
                new Pair<>("nobell", 15)
        });
        // Values line up index by index with monthBgColorNames: classify_color_k maps to the name
        // at position k of that list.
        classifyColorNames = kotlin.collections.MapsKt.mapOf(new Pair[]{
                new Pair<>("classify_color_0", "monthbg_color_13"),
                new Pair<>("classify_color_1", "monthbg_color_2"),
                new Pair<>("classify_color_2", "monthbg_color_11"),
                new Pair<>("classify_color_3", "monthbg_color_16"),
                new Pair<>("classify_color_4", "monthbg_color_22"),
                new Pair<>("classify_color_5", "monthbg_color_20"),
                new Pair<>("classify_color_6", "monthbg_color_7"),
                new Pair<>("classify_color_7", "monthbg_color_9"),
                new Pair<>("classify_color_8", "monthbg_color_1"),
                new Pair<>("classify_color_9", "monthbg_color_8"),
                new Pair<>("classify_color_10", "monthbg_color_12"),
                new Pair<>("classify_color_11", "monthbg_color_26"),
                new Pair<>("classify_color_12", "monthbg_color_21"),
                new Pair<>("classify_color_13", "monthbg_color_6"),
                new Pair<>("classify_color_14", "monthbg_color_17"),
                new Pair<>("classify_color_15", "monthbg_color_25"),
                new Pair<>("classify_color_16", "monthbg_color_19"),
                new Pair<>("classify_color_17", "monthbg_color_23"),
                new Pair<>("classify_color_18", "monthbg_color_0"),
                new Pair<>("classify_color_19", "monthbg_color_4"),
                new Pair<>("classify_color_20", "monthbg_color_5"),
                new Pair<>("classify_color_21", "monthbg_color_24"),
                new Pair<>("classify_color_22", "monthbg_color_14"),
                new Pair<>("classify_color_23", "monthbg_color_10"),
                new Pair<>("classify_color_24", "monthbg_color_15"),
                new Pair<>("classify_color_25", "monthbg_color_3"),
                new Pair<>("classify_color_26", "monthbg_color_18")
        });

        // Needs ZjzyApplication.Companion.getContext() to return a usable context when the class
        // is first touched. Any exception thrown here aborts class initialization: the first
        // access then fails with ExceptionInInitializerError, and later accesses fail with
        // NoClassDefFoundError, leaving every table unusable.
        String[] weekNames = ZjzyApplication.Companion.getContext().getResources().getStringArray(R.array.week_start_mon);
        // Throws if getStringArray returned null, so weekStartNames is never null once
        // initialization succeeds.
        Intrinsics.checkNotNullExpressionValue(weekNames, "getStringArray(...)");
        weekStartNames = weekNames;
    }


    /**
     * Holds no instance state; all data is static, so an instance carries nothing of its own.
     */
    public TagLogoRepository() {
    }

    /**
     * These raw-typed getters return the shared field itself, so every caller sees the same object
     * and sees any replacement made by a setter.
     */
    public static final Map getReminderOffsets() {
        return reminderOffsets;
    }

    public static final Map getBellSoundIds() {
        return bellSoundIds;
    }

    public static final Map getBellRawIds() {
        return bellRawIds;
    }

    public static final Map getBellDefaultDurations() {
        return bellDefaultDurations;
    }

    public static final Map getBellDurations() {
        return bellDurations;
    }

    public static final Map getMonthBgColorResIds() {
        return monthBgColorResIds;
    }

    public static final List getMonthBgColorNames() {
        return monthBgColorNames;
    }

    public static final Map getClassLogoColors() {
        return classLogoColors;
    }

    public static final Map getClassLogoBackgrounds() {
        return classLogoBackgrounds;
    }

    public static final Map getClassifyColorNames() {
        return classifyColorNames;
    }

    public static final Map getClassifyColors() {
        return classifyColors;
    }

    public static final Map getClassLogoIcons() {
        return classLogoIcons;
    }

    public static final String[] getWeekStartNames() {
        return weekStartNames;
    }

    /**
     * No null or type check happens here; a null or mistyped table is stored and fails only at a
     * later get or unboxing. The Companion setters check for null before calling these.
     */
    public static final void setReminderOffsets(Map map) {
        reminderOffsets = map;
    }

    public static final void setBellSoundIds(Map map) {
        // Replace bellSoundIds together with bellRawIds if both must keep reaching the same clips.
        bellSoundIds = map;

    }

    public static final void setBellRawIds(Map map) {
        // Keys here are expected to match those of bellDurations and bellDefaultDurations, so
        // replacing this map alone can leave names that resolve in one table but not another.
        bellRawIds = map;
    }

   public static final void setBellDefaultDurations(Map map) {
        bellDefaultDurations = map;
   }

   public static final void setBellDurations(Map map) {
        bellDurations = map;
   }

    /**
     * Replacing this table changes the R.color id resolved for every background name, including
     * names taken from the final classLogoBackgrounds and classifyColorNames tables.
     */
    public static final void setMonthBgColorResIds(Map map) {
        monthBgColorResIds = map;
    }

    public static final void setMonthBgColorNames(List list) {
        // Any list stored here is read by index elsewhere, so keeping the original order preserves
        // the match with classifyColorNames.
        monthBgColorNames = list;
    }

    /**
     * Typed front end over the static members: its getters add generic types to the raw outer
     * getters, and its setters add a null check.
     */
    public static final class Companion {
        public Companion() {
        }

        /**
         * Marker overload used by the static field initializer with null. The argument is ignored
         * and the call only delegates to the no-arg constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        @NonNull
        public final Map<String, Long> getReminderOffsets() {
            // Returns the raw map as Map<String, Long> through an unchecked conversion. Reading a
            // value as Long depends on the table actually holding Long values.
            return TagLogoRepository.getReminderOffsets();
        }

        // 空名或未知名时使用默认背景色 monthbg_color_11
        @NonNull
        public final String getClassifyColorName(@NonNull String tagBgName) {
            // A null argument throws here before any lookup, so null never reaches the map.
            Intrinsics.checkNotNullParameter(tagBgName, "tagBgName");
            // Catching the empty name first gives the same result an unknown key would, since no
            // key in classifyColorNames is empty.
            if (tagBgName.length() == 0) {
                return "monthbg_color_11";
            } else {
                // For example, classify_color_3 gives monthbg_color_16, while classify_color_27 is
                // not a key, so get returns null and the next line falls back. The result is
                // therefore never null, and it stays a valid monthBgColorResIds key as long as
                // that table has not been replaced.
                String colorName = (String) TagLogoRepository.getClassifyColorNames().get(tagBgName);
                return colorName != null ? colorName : "monthbg_color_11";
            }
        }

        @NonNull
        public final Map<String, Integer> getBellSoundIds() {
            return TagLogoRepository.getBellSoundIds();
        }

        @NonNull
        public final Map<String, Integer> getBellRawIds() {
            // Same clip ids as getBellSoundIds, but keyed by the bellN name.
            return TagLogoRepository.getBellRawIds();
        }

        @NonNull
        public final Map<String, Integer> getBellDefaultDurations() {
            // Unlike the other bell getters, this map also answers for nobell.
            return TagLogoRepository.getBellDefaultDurations();
        }

        @NonNull
        public final Map<String, Integer> getBellDurations() {
            return TagLogoRepository.getBellDurations();
        }

        @NonNull
        public final Map<String, Integer> getMonthBgColorResIds() {
            // Returns whatever table setMonthBgColorResIds last installed, not necessarily the one
            // built at class initialization.
            return TagLogoRepository.getMonthBgColorResIds();
        }

        @NonNull
        public final List<String> getMonthBgColorNames() {
            // Callers that index into this list rely on its order matching classify_color indices.
            return TagLogoRepository.getMonthBgColorNames();
        }

        @NonNull
        public final Map<String, String> getClassLogoColors() {
            // Returns null for ClassLogo_19 and for any _New key.
            return TagLogoRepository.getClassLogoColors();
        }

        @NonNull
        public final Map<String, String> getClassLogoBackgrounds() {
            return TagLogoRepository.getClassLogoBackgrounds();
        }

        @NonNull
        public final Map<String, String> getClassifyColors() {
            return TagLogoRepository.getClassifyColors();
        }

        @NonNull
        public final Map<String, Integer> getClassLogoIcons() {
            return TagLogoRepository.getClassLogoIcons();
        }

        @NonNull
        public final String[] getWeekStartNames() {
            // Returns the stored array itself, so writing into it changes the names every later
            // caller sees.
            return TagLogoRepository.getWeekStartNames();
        }

        public final void setReminderOffsets(@NonNull Map<String, Long> map) {
            // <set-?> is the name reported in the exception message. A null map throws here, so
            // the static field keeps its previous table.
            Intrinsics.checkNotNullParameter(map, "<set-?>");
            TagLogoRepository.setReminderOffsets(map);
        }

        public final void setBellSoundIds(@NonNull Map<String, Integer> map) {
            Intrinsics.checkNotNullParameter(map, "<set-?>");
            TagLogoRepository.setBellSoundIds(map);
        }

        public final void setBellRawIds(@NonNull Map<String, Integer> map) {
            Intrinsics.checkNotNullParameter(map, "<set-?>");
            TagLogoRepository.setBellRawIds(map);
        }

        public final void setBellDefaultDurations(@NonNull Map<String, Integer> map) {
            Intrinsics.checkNotNullParameter(map, "<set-?>");
            TagLogoRepository.setBellDefaultDurations(map);
        }

        public final void setBellDurations(@NonNull Map<String, Integer> map) {
            Intrinsics.checkNotNullParameter(map, "<set-?>");
            TagLogoRepository.setBellDurations(map);
        }

        public final void setMonthBgColorResIds(@NonNull Map<String, Integer> map) {
            Intrinsics.checkNotNullParameter(map, "<set-?>");
            TagLogoRepository.setMonthBgColorResIds(map);
        }

        public final void setMonthBgColorNames(@NonNull List<String> list) {
            // Same null check as the map setters. Order is not checked, so a reordered list is
            // accepted as is.
            Intrinsics.checkNotNullParameter(list, "<set-?>");
            TagLogoRepository.setMonthBgColorNames(list);
        }
    }
}
