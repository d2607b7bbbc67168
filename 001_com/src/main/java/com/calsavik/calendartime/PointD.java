package com.calsavik.calendartime;

import java.util.List;

/**
 * Desc: Encapsulates point coordinates as double values.
 */

public class PointD extends ObjectPool.Poolable {

    /**
     * instance pool
     */
    public static ObjectPool<PointD> POOL;

    static {
        // Shared pool created with a size of 64 and a zero point as its template.
        POOL = ObjectPool.create(64, new PointD(0, 0));
        POOL.setReplenishPercentage(0.5f);
    }

    public double xValue;

    public double yValue;

    public PointD(double xValue, double yValue) {
        this.xValue = xValue;
        this.yValue = yValue;
    }

    /**
     * Returns an instance of this class from the instance pool.
     *
     * @return an instance from the instance pool
     */
    public static PointD obtain(double x, double y) {
        // Both coordinates are overwritten, so values left over from a recycled instance never
        // leak to the caller.
        PointD result = POOL.get();
        result.xValue = x;
        result.yValue = y;
        return result;
    }

    /**
     * Returns an instance of the provided PointD value into this class's
     * instance pool. This method *must not be used* while any references to
     * the previous PointD object may still be used.
     *
     * @param instance the instance to return to the instance pool
     */
    public static void recycle(PointD instance) {
        POOL.recycle(instance);
    }

    /**
     * Returns an instance of the provided List of PointD objects into the
     * instance pool. This method *must not be used* when any references to any
     * previous PointD object may still be used.
     *
     * @param instances the instances to return to the instance pool
     */
    public static void recycleAll(List<PointD> instances) {
        POOL.recycleAll(instances);
    }

    @Override
    public ObjectPool.Poolable instantiate() {
        return new PointD(0, 0);
    }

    @Override
    public String toString() {
        return "MPPointD, x: " + xValue + ", y: " + yValue;
    }
}
