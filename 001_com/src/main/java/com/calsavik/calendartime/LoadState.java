package com.calsavik.calendartime;

public enum LoadState {
    /**
     * Constant order fixes ordinal(); reordering changes the ordinal values.
     */
    Complete,
    //加载中
    Loading,
    //加载失败
    Fail,
    //没有更多数据
    End,
}
