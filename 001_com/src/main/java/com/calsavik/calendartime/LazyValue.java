/*
 * Caches the result of the first successful compute call, and every later getOrCompute returns
 * that result and ignores its arguments.
 */
package com.calsavik.calendartime;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 懒加载类，用于安全地延迟加载和初始化值。
 * @param <T> 值的类型
 */
public abstract class LazyValue<T> {
    // 用于存储已计算的值，避免重复计算
    public volatile T value;
    // 原子布尔值，用于标记值是否已初始化
    public final AtomicBoolean initialized = new AtomicBoolean(false);

    /**
     * 获取懒加载值，如果尚未初始化，则计算并初始化
     * @return 懒加载的值
     */
    public final T getOrCompute(Object... argv) {
        // 双重检查锁定模式，确保线程安全
        if (!initialized.get() && value == null) {
            synchronized (this) {
                if (!initialized.get() && value == null) {
                    // If compute throws, the flag stays false and the next call retries. If it
                    // returns null, the flag still becomes true, and null is returned from then on
                    // without recomputing.
                    value = compute(argv);
                    initialized.set(true);
                }
            }
        }
        return value;
    }

    /**
     * 计算值的抽象方法，子类必须实现以定义如何计算值
     * @return 计算出的值
     */
    public abstract T compute(Object... argv);
}
