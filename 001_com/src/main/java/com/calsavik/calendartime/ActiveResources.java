/*
 * Tracks in-use resources by key, holding each wrapper through a weak reference so the collector
 * can reclaim it while the underlying resource may still be retained. A task started by the
 * constructor blocks on the reference queue. When a wrapper is collected, that task drops the map
 * entry and, if the resource was retained and cacheable, wraps it again and hands it to the
 * listener's onResourceReleased. activate, deactivate and get all lock this object, so the map is
 * only changed under that lock.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ActiveResources {
    public final boolean cacheEnabled;
    /**
     * Maps each key to at most one reference; a later activate with an equal key replaces and
     * resets the earlier one.
     */
    @VisibleForTesting
    public final Map<Charsets, ResourceWeakReference> activeResources = new HashMap<>();
    public final Executor monitorExecutor;
    /**
     * Every ResourceWeakReference registers here, so references whose wrapper was collected are
     * delivered to cleanReferenceQueue.
     */
    public final ReferenceQueue<EngineResource<?>> resourceReferenceQueue = new ReferenceQueue<>();

    @Nullable
    public volatile ResourceRemovedListener removedListener;
    /**
     * Must be set through setListener before any cacheable reference is cleaned, because
     * cleanupActiveReference calls it directly.
     */
    public EngineResource.ResourceListener listener;
    public volatile boolean isShutdown;

    @VisibleForTesting
    public interface ResourceRemovedListener {
        void onResourceRemoved();
    }

    public ActiveResources(boolean isActiveResourceRetentionAllowed) {
        this(isActiveResourceRetentionAllowed, Executors.newSingleThreadExecutor(new ActiveResourcesThreadFactory()));
    }

    @VisibleForTesting
    public ActiveResources(boolean isActiveResourceRetentionAllowed, Executor monitorExecutor) {
        this.cacheEnabled = isActiveResourceRetentionAllowed;
        this.monitorExecutor = monitorExecutor;
        // The task runs cleanReferenceQueue, which does not return until shutdown, so it holds one
        // executor thread for the object's lifetime.
        monitorExecutor.execute(new Runnable() {
            @Override
            public void run() {
                cleanReferenceQueue();
            }
        });
    }

    public void setListener(EngineResource.ResourceListener listener) {
        // Locks the new listener and then this object, in that order.
        synchronized (listener) {
            synchronized (this) {
                this.listener = listener;
            }
        }
    }

    public synchronized void activate(Charsets key, EngineResource<?> resource) {
        ResourceWeakReference toPut =
                new ResourceWeakReference(
                        key, resource, resourceReferenceQueue, cacheEnabled);

        // The replaced reference is reset: its retained resource is dropped and it is cleared, and
        // a cleared reference is not enqueued, so the cleaner never reports it.
        ResourceWeakReference removed = activeResources.put(key, toPut);
        if (removed != null) {
            removed.reset();
        }
    }

    public synchronized void deactivate(Charsets key) {
        ResourceWeakReference removed = activeResources.remove(key);
        if (removed != null) {
            removed.reset();
        }
    }

    @Nullable
    public synchronized EngineResource<?> get(Charsets key) {
        ResourceWeakReference activeRef = activeResources.get(key);
        if (activeRef == null) {
            return null;
        }

        EngineResource<?> active = activeRef.get();
        // The wrapper was collected but its reference may not be dequeued yet; cleaning here
        // removes the stale entry and may call the listener while this lock is held. The null is
        // still returned.
        if (active == null) {
            cleanupActiveReference(activeRef);
        }
        return active;
    }

    public void cleanReferenceQueue() {
        while (!isShutdown) {
            try {
                ResourceWeakReference ref =
                        (ResourceWeakReference) resourceReferenceQueue.remove();
                cleanupActiveReference(ref);

                ResourceRemovedListener current = removedListener;
                if (current != null) {
                    current.onResourceRemoved();
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    public void cleanupActiveReference(@NonNull ResourceWeakReference ref) {
        Resource<?> resource;
        synchronized (this) {

            activeResources.remove(ref.key);

            resource = ref.resource;
            // Nothing is passed on when the wrapper was not memory-cacheable or the resource is
            // null, as after reset or with retention disabled.
            if (!ref.isCacheable || resource == null) {
                return;
            }
        }

        EngineResource<?> newResource =
                new EngineResource<>(
                        resource, true, false, ref.key, listener);
        listener.onResourceReleased(ref.key, newResource);
    }

    @VisibleForTesting
    public void setRemovedListener(ResourceRemovedListener listener) {
        removedListener = listener;
    }

    @VisibleForTesting
    public void shutdown() {
        isShutdown = true;
        // Only an ExecutorService can be shut down; a plain Executor given to the second
        // constructor is left as is.
        if (monitorExecutor instanceof ExecutorService) {
            ExecutorUtils.shutdownAndAwaitTermination((ExecutorService) monitorExecutor);
        }
    }

    /**
     * Holds the wrapper weakly but the underlying resource strongly, and that only when the
     * wrapper is memory-cacheable and retention is allowed, so the resource outlives the wrapper
     * until cleanup.
     */
    @VisibleForTesting
    public static final class ResourceWeakReference extends WeakReference<EngineResource<?>> {
        public final Charsets key;
        public final boolean isCacheable;

        @Nullable
        public Resource<?> resource;

        public ResourceWeakReference(
                @NonNull Charsets key,
                @NonNull EngineResource<?> r,
                @NonNull ReferenceQueue<? super EngineResource<?>> q,
                boolean isActiveResourceRetentionAllowed) {
            super(r, q);
            this.key = Preconditions.checkNotNull(key);
            this.resource = r.isMemoryCacheable() && isActiveResourceRetentionAllowed
                    ? Preconditions.checkNotNull(r.getResource()) : null;

            isCacheable = r.isMemoryCacheable();
        }

        public void reset() {
            resource = null;
            clear();
        }
    }

}
