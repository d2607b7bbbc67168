/*
 * Builds object pools that make a new object through a Creator when the backing pool is empty, and
 * run a Resetter on each returned object before handing it back to the backing pool. Every factory
 * method ends in PoolImpl, wrapping either a SimplePool or a SynchronizedPool of the requested
 * size. For objects that implement Poolable, acquire sets the object's StateVerifier to not
 * recycled and release sets it to recycled, so that flag tracks whether the pool currently owns
 * the object.
 */
package com.calsavik.calendartime;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.util.Pools.Pool;
import androidx.core.util.Pools.SimplePool;
import androidx.core.util.Pools.SynchronizedPool;

import java.util.ArrayList;
import java.util.List;

public final class PoolFactory {
    public static final int DEFAULT_POOL_SIZE = 20;
    public static final String TAG = "FactoryPools";
    /**
     * One shared resetter that does nothing; getNoOpResetter hands out this same object for every
     * element type.
     */
    public static final Resetter<Object> NOOP_RESETTER = new Resetter<Object>() {
        public void reset(@NonNull Object object) {
        }
    };

    @NonNull
    public static <T extends Poolable> Pool<T> createSimplePool(int size, @NonNull Creator<T> factory) {
        return createPool(new SimplePool<>(size), factory);
    }

    @NonNull
    public static <T extends Poolable> Pool<T> createSynchronizedPool(int size, @NonNull Creator<T> factory) {
        return createPool(new SynchronizedPool<>(size), factory);
    }

    @NonNull
    public static <T extends Poolable> Pool<T> createSynchronizedPool(int size, @NonNull Creator<T> factory, @NonNull Resetter<T> resetter) {
        return createPool(new SynchronizedPool<>(size), factory, resetter);
    }

    @NonNull
    public static <T extends Poolable> Pool<T> createPool(@NonNull Pool<T> pool, @NonNull Creator<T> factory) {
        return createPool(pool, factory, getNoOpResetter());
    }

    @NonNull
    public static <T> Pool<T> createPool(@NonNull Pool<T> pool, @NonNull Creator<T> factory, @NonNull Resetter<T> resetter) {
        return new PoolFactory.PoolImpl(pool, factory, resetter);
    }

    @NonNull
    public static <T> Resetter<T> getNoOpResetter() {
        // The unchecked cast works for any T because reset never reads its argument.
        return (Resetter<T>) NOOP_RESETTER;
    }

    @NonNull
    public static <T> Pool<List<T>> createListPool() {
        return createListPool(DEFAULT_POOL_SIZE);
    }

    @NonNull
    public static <T> Pool<List<T>> createListPool(int size) {
        // List pools are always synchronized; new lists start empty and released lists are
        // cleared, so an acquired list holds no elements left over from an earlier user.
        return createPool(new SynchronizedPool(size), new Creator<List<T>>() {
            @NonNull
            public List<T> create() {
                return new ArrayList();
            }
        }, new Resetter<List<T>>() {
            public void reset(@NonNull List<T> object) {
                object.clear();
            }
        });
    }

    /**
     * Holds no objects itself: storage and limits come from the wrapped pool, creation from
     * creator, and cleanup from resetter.
     */
    public static final class PoolImpl<T> implements Pool<T> {
        public final Creator<T> creator;
        public final Pool<T> pool;
        public final Resetter<T> resetter;

        public PoolImpl(@NonNull Pool<T> pool, @NonNull Creator<T> creator, @NonNull Resetter<T> resetter) {
            this.pool = pool;
            this.creator = creator;
            this.resetter = resetter;
        }

        public T acquire() {
            // The backing pool returns null when it has nothing stored; a fresh object is then
            // made, and its class is logged only when verbose logging (level 2, Log.VERBOSE) is on
            // for the tag.
            Object result = this.pool.acquire();
            if (result == null) {
                result = this.creator.create();
                if (Log.isLoggable(PoolFactory.TAG, 2)) {
                    Log.v(PoolFactory.TAG, "Created new " + result.getClass());
                }
            }

            // Objects handed out, whether fresh or reused, are flagged as in use again.
            if (result instanceof Poolable) {
                ((Poolable) ((Poolable) result)).getVerifier().setRecycled(false);
            }

            return (T) result;
        }

        /**
         * The recycled flag is set before the resetter runs.
         */
        public boolean release(@NonNull T instance) {
            if (instance instanceof Poolable) {
                ((Poolable) ((Poolable) instance)).getVerifier().setRecycled(true);
            }

            // Reset happens before the object goes back, so nothing stored in the pool keeps old
            // contents; if the backing pool refuses the object, the result is false and the object
            // is not kept.
            this.resetter.reset(instance);
            return this.pool.release(instance);
        }
    }

    public interface Resetter<T> {
        void reset(@NonNull T object);
    }

    public interface Creator<T> {
        T create();
    }

    public interface Poolable {
        @NonNull
        StateVerifier getVerifier();
    }
}
