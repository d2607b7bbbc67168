/*
 * Interface for list rows that can be expanded or collapsed, exposing two negative type constants
 * and a resolver that maps an instance's expanded state onto them.
 */
package com.calsavik.calendartime;

/**
 * 列表项类型接口，提供类型常量与判定。
 */
public interface ListItemType extends ItemTypeEntity {
    int TYPE_COLLAPSED = TypeConstants.COLLAPSED;
    int TYPE_EXPANDED = TypeConstants.EXPANDED;
    TypeConstants Companion = TypeConstants.INSTANCE;

    boolean isExpanded();

    @Override
    int getItemType();

    /**
     * 伴生对象，包含类型常量。
     */
    final class TypeConstants {
        public static final int COLLAPSED = -100;
        public static final int EXPANDED = -99;
        public static final TypeConstants INSTANCE = new TypeConstants();
    }

    /**
     * 提供基于实例的类型判定。
     */
    final class TypeResolver {
        public static int typeOf(ListItemType instance) {
            // Expanded rows map to -99 and collapsed rows to -100. The result depends only on
            // isExpanded, not on getItemType.
            return instance.isExpanded() ? ListItemType.TYPE_EXPANDED : ListItemType.TYPE_COLLAPSED;
        }
    }
}
