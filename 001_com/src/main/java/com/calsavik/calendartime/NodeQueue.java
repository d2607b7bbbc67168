/*
 * Thread-safe FIFO of PooledMessage objects linked through their next field, with head and tail
 * both null when empty. enqueue wakes waiting threads, and poll waits for a while before taking.
 */
package com.calsavik.calendartime;

public final class NodeQueue {
    public PooledMessage head;
    public PooledMessage tail;

    public synchronized void enqueue(PooledMessage message) {
        if (message == null) {
            throw new NullPointerException("null cannot be enqueued");
        }
        if (this.tail != null) {
            this.tail.next = message;
            this.tail = message;
        } else {
            if (this.head != null) {
                throw new IllegalStateException("Head present, but no tail");
            }
            this.tail = message;
            this.head = message;
        }
        notifyAll();
    }

    public synchronized PooledMessage dequeue() {
        PooledMessage message;
        message = this.head;
        // Removing the last node also clears tail, so head and tail stay null together.
        if (message != null && (this.head = this.head.next) == null) {
            this.tail = null;
        }
        return message;
    }

    public synchronized PooledMessage poll(int timeoutMillis) throws InterruptedException {
        // Waits at most once. After a timeout, a wakeup or another thread taking the message,
        // dequeue can still return null; a timeout of 0 waits until notified.
        if (this.head == null) {
            wait(timeoutMillis);
        }
        return dequeue();
    }
}
