/*
 * Keeps a shared free list of message objects for reuse. obtain takes the last pooled object and
 * rebinds its payload and target, or allocates a new one when the pool is empty. recycle clears a
 * message and returns it, keeping at most 10000. Both use the list itself as the lock.
 */
package com.calsavik.calendartime;

import java.util.ArrayList;
import java.util.List;

public final class PooledMessage {
    public static final List<PooledMessage> POOL = new ArrayList<>();
    public PooledMessage next;
    public Object payload;
    public MessageTarget target;

    public PooledMessage(Object payload, MessageTarget target) {
        this.payload = payload;
        this.target = target;
    }

    public static PooledMessage obtain(MessageTarget target, Object payload) {
        List<PooledMessage> pool = POOL;
        synchronized (pool) {
            int size = pool.size();
            if (size > 0) {
                size += -1;
                // Removing from the end avoids shifting the ArrayList; next is cleared so no stale
                // chain link survives.
                PooledMessage message = pool.remove(size);
                message.payload = payload;
                message.target = target;
                message.next = null;
                return message;
            }
        }

        return new PooledMessage(payload, target);
    }

    /**
     * After recycling, the old holder must stop using the message, since a later obtain may hand
     * it out with new contents.
     */
    public static void recycle(PooledMessage message) {
        message.payload = null;
        message.target = null;
        message.next = null;
        List<PooledMessage> pool = POOL;
        synchronized (pool) {
            // 池中最多保留 10000 个对象
            if (pool.size() < 10000) {
                pool.add(message);
            }
        }

    }
}
