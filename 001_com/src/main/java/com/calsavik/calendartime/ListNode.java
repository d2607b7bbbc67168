/*
 * Provides the node base for a lock-free doubly linked list whose links change only through atomic
 * field updaters. The forward link holds null at the tail, the next node, or a shared closed
 * marker. getNext and isTail treat the marker like null, while getNextOrThrow reports it through a
 * callback. Subclasses decide when a node counts as removed. unlink then splices such a node out
 * by joining its nearest live neighbours, and retries while those neighbours change under it.
 */
package com.calsavik.calendartime;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.SourceDebugExtension;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.functions.Function0;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

@SourceDebugExtension("SMAP\nConcurrentLinkedList.kt\nKotlin\n*S Kotlin\n*F\n+ 1 ConcurrentLinkedList.kt\nkotlinx/coroutines/internal/ConcurrentLinkedListNode\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,269:1\n107#1,7:270\n1#2:277\n*S KotlinDebug\n*F\n+ 1 ConcurrentLinkedList.kt\nkotlinx/coroutines/internal/ConcurrentLinkedListNode\n*L\n115#1:270,7\n*E\n")
public abstract class ListNode<N extends ListNode<N>> {

    /**
     * The updaters address the fields by name, so renaming _next or _prev makes newUpdater fail
     * when the class is initialised.
     */
    @NotNull
    public static final AtomicReferenceFieldUpdater nextUpdater = AtomicReferenceFieldUpdater.newUpdater(ListNode.class, Object.class, "_next");

    @NotNull
    public static final AtomicReferenceFieldUpdater prevUpdater = AtomicReferenceFieldUpdater.newUpdater(ListNode.class, Object.class, "_prev");

    @VolatileField
    @Nullable
    private volatile Object _next;

    @VolatileField
    @Nullable
    private volatile Object _prev;
    /**
     * A new node starts with no next link, so it is a tail until initNext succeeds.
     */
    public ListNode(@Nullable N n) {
        this._prev = n;
    }

    public static final Object nextRawOf(ListNode node) {
        return node.getNextRaw();
    }

    /**
     * Repeats a read, apply and compare-and-set cycle until no other thread has changed the field
     * in between. The function can therefore run several times and should only compute a value.
     */
    private final void updateField(AtomicReferenceFieldUpdater atomicReferenceFieldUpdater, UnaryFunction<Object, ? extends Object> function1, Object target) {
        while (true) {
            Object obj = atomicReferenceFieldUpdater.get(target);
            if (atomicReferenceFieldUpdater.compareAndSet(target, obj, function1.invoke(obj))) {
                return;
            }
        }
    }

    /**
     * lazySet publishes the null with ordered but possibly delayed visibility to other threads.
     */
    public final void clearPrev() {
        prevUpdater.lazySet(this, null);
    }

    /**
     * Requires a live forward link: checkNotNull throws if next is null or closed. Removed nodes
     * are skipped, but the last node is returned even if it is removed. For A to B(removed) to C
     * it returns C; for A to B(removed) at the tail it returns B.
     */
    public final N findNextAlive() {
        N n = (N) getNext();
        Intrinsics.checkNotNull(n);
        while (n.isRemoved()) {
            N n2 = (N) n.getNext();
            if (n2 == null) {
                return n;
            }
            n = n2;
        }
        return n;
    }

    /**
     * Walks backward over removed nodes and returns null when no live node remains.
     */
    public final N findPrevAlive() {
        N n = (N) getPrev();
        while (n != null && n.isRemoved()) {
            n = (N) prevUpdater.get(n);
        }
        return n;
    }

    @Nullable
    public final N getNext() {
        Object nextRaw = nextRawOf(this);
        if (nextRaw == LinkedListSymbols.closed()) {
            return null;
        }
        return (N) nextRaw;
    }

    public final Object getNextRaw() {
        return nextUpdater.get(this);
    }

    @Nullable
    public final N getNextOrThrow(@NotNull Function0 onClosed) {
        Object nextRaw = nextRawOf(this);
        if (nextRaw == LinkedListSymbols.closed()) {
            onClosed.invoke();
            throw new NothingValueException();
        }
        return (N) nextRaw;
    }

    @Nullable
    public final N getPrev() {
        return (N) prevUpdater.get(this);
    }

    /**
     * Succeeds only once, while next is still null, so it competes with markRemoved for the same
     * empty slot.
     */
    public final boolean initNext(@NotNull N n) {
        return nextUpdater.compareAndSet(this, null, n);
    }

    public abstract boolean isRemoved();

    public final boolean isTail() {
        return getNext() == null;
    }

    /**
     * Closes the forward link only on a node whose next is still null, that is, on the current
     * tail.
     */
    public final boolean markRemoved() {
        return nextUpdater.compareAndSet(this, null, LinkedListSymbols.closed());
    }

    /**
     * Tail nodes are never unlinked. The loop repeats when a chosen neighbour was removed in the
     * meantime, except when that removed next is itself the tail.
     */
    public final void unlink() {
        if (isTail()) {
            return;
        }
        N n;
        N n2;
        do {
            n = findPrevAlive();
            n2 = findNextAlive();
            AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = prevUpdater;
            Object oldPrev;
            // Point the next alive node back at the previous alive one; a null prev stays null
            while (!atomicReferenceFieldUpdater.compareAndSet(n2, oldPrev = atomicReferenceFieldUpdater.get(n2), (ListNode) oldPrev == null ? null : n)) {
            }
            if (n != null) {
                nextUpdater.set(n, n2);
            }
        } while (n2.isRemoved() && !n2.isTail() || n != null && n.isRemoved());
    }
}
