/*
 * Abstract node of a concurrent linked list of segments, each identified by segmentId and holding
 * getSegmentSize slots. One atomic int packs two counters, changed only through
 * CLEANED_AND_POINTERS_UPDATER: pointers shifted by 16, and cleaned slots in the low bits. A
 * segment counts as removed when that int equals the segment size, meaning every slot is cleaned
 * and no pointers remain, and it is not the tail. tryIncrementPointers refuses to add a pointer to
 * a removed segment.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import kotlin.jvm.internal.SourceDebugExtension;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

@SourceDebugExtension("SMAP\nConcurrentLinkedList.kt\nKotlin\n*S Kotlin\n*F\n+ 1 ConcurrentLinkedList.kt\nkotlinx/coroutines/internal/Segment\n+ 2 ConcurrentLinkedList.kt\nkotlinx/coroutines/internal/ConcurrentLinkedListKt\n*L\n1#1,269:1\n252#2,4:270\n*S KotlinDebug\n*F\n+ 1 ConcurrentLinkedList.kt\nkotlinx/coroutines/internal/Segment\n*L\n225#1:270,4\n*E\n")
public abstract class ConcurrentListSegment<S extends ConcurrentListSegment<S>> extends ListNode<S> implements SegmentHandle {
    @NonNull
    public static final AtomicIntegerFieldUpdater CLEANED_AND_POINTERS_UPDATER;
    @ExposedField
    public final long segmentId;
    // upper 16 bits count pointers, lower bits count cleaned slots
    @AtomicField
    private volatile int cleanedAndPointers;

    static {
        CLEANED_AND_POINTERS_UPDATER = AtomicIntegerFieldUpdater.newUpdater(ConcurrentListSegment.class, "cleanedAndPointers");
    }

    public ConcurrentListSegment(long segmentId, @Nullable S prev, int pointers) {
        super(prev);
        this.segmentId = segmentId;
        // Starts with no cleaned slots; 2 pointers store 131072.
        this.cleanedAndPointers = pointers << 16;
    }

    public abstract int getSegmentSize();

    public abstract void onCancellation(int index, @Nullable Throwable cause, @NonNull ExecutionContext context);

    @Override
    public boolean isRemoved() {
        return CLEANED_AND_POINTERS_UPDATER.get(this) == getSegmentSize() && !isTail();
    }

    public final boolean decrementPointers() {
        // Drops one pointer and reports whether that left the segment removed; with size 16, a
        // value of 65536+16 becomes 16 and returns true unless this is the tail.
        return CLEANED_AND_POINTERS_UPDATER.addAndGet(this, -65536) == getSegmentSize() && !isTail();
    }

    public final void incrementPointers() {
        // Adds one to the low count; once it reaches the segment size with no pointers left, the
        // segment unlinks itself.
        if (CLEANED_AND_POINTERS_UPDATER.incrementAndGet(this) == getSegmentSize()) {
            unlink();
        }
    }

    public final boolean tryIncrementPointers() {
        int current;
        do {
            current = this.cleanedAndPointers;
            // The loop rereads and retries when the compare-and-set loses a race, and gives up as
            // soon as the segment reads as removed.
            if (current == getSegmentSize() && !isTail()) {
                return false;
            }
        } while (!CLEANED_AND_POINTERS_UPDATER.compareAndSet(this, current, 65536 + current));
        return true;
    }
}
