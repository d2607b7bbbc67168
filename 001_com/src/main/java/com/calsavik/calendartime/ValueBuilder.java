package com.calsavik.calendartime;

/**
 * Each put returns a builder so calls can be chained.
 */
public interface ValueBuilder extends ValueSink {

    /**
     * 添加一个Boolean型数据
     *
     * @param key 键
     * @param value 参数
     */
    ValueBuilder putBoolean(final String key, final boolean value);

    /**
     * 添加一个long数据
     *
     * @param key 键
     * @param value 参数
     */
    ValueBuilder putLong(final String key, final long value);

    /**
     * 添加一个int数据
     *
     * @param key 键
     * @param value 参数
     */
    ValueBuilder putInt(final String key, final int value);

    /**
     * 添加一个double类型数据
     *
     * @param key 键
     * @param value 参数
     */
    ValueBuilder putDouble(final String key, final double value);

    /**
     * 添加一个String数据
     *
     * @param key 键
     * @param value 参数
     */
    ValueBuilder putString(final String key, final String value);

    /**
     * 添加一个boolean类型数组
     *
     * @param key 键
     * @param value 参数
     */
    ValueBuilder putBooleanArray(final String key, final boolean[] value);

    /**
     * 添加一个int类型数组
     *
     * @param key 键
     * @param value 参数
     */
    ValueBuilder putIntArray(final String key, final int[] value);

    /**
     * 添加一个long类型数组
     *
     * @param key 键
     * @param value 参数
     */
    ValueBuilder putLongArray(final String key, final long[] value);

    /**
     * 添加一个double类型数组
     *
     * @param key 键
     * @param value 参数
     */
    ValueBuilder putDoubleArray(final String key, final double[] value);

    /**
     * 添加一个String类型数组
     *
     * @param key 键
     * @param value 参数
     */
    ValueBuilder putStringArray(final String key, final String[] value);



}
