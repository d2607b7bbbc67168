package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

/**
 * 布局状态变化回调接口
 */
public interface LayoutCallback {

    /**
     * 布局状态回调事件
     *
     * @param refreshLayout 主体视图对象
     * @param oldState      原始布局状态
     * @param state         最新布局状态
     */
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    void onLayoutChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState state);
}
