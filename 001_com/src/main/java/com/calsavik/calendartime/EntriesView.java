/*
 * Presents a BackingMap's entries as a set view, so reads, single removals, clearing and iteration
 * all go straight to the map. Adding entries is refused with UnsupportedOperationException. The
 * bulk removeAll and retainAll first call the map's checkIsMutable and then fall back to the
 * inherited element-by-element algorithm.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public final class EntriesView<K, V> extends AbstractEntrySet<Map.Entry<K, V>, K, V> {
    @NonNull
    public final BackingMap<K, V> backing;

    @Override
    public boolean add(@NonNull Map.Entry<K, V> element) {
        Intrinsics.checkNotNullParameter(element, "element");
        // The null check runs before the refusal, so a null argument fails as a null parameter
        // rather than as unsupported.
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean addAll(@NonNull Collection<? extends Map.Entry<K, V>> collection) {
        Intrinsics.checkNotNullParameter(collection, "elements");
        throw new UnsupportedOperationException();
    }

    @Override
    public void clear() {
        // Clearing the view empties the whole backing map.
        backing.clear();
    }

    @Override
    public boolean containsAll(@NonNull Collection<? extends Object> collection) {
        Intrinsics.checkNotNullParameter(collection, "elements");
        return backing.containsAllEntries(collection);
    }

    @Override
    public boolean containsEntry(@NonNull Map.Entry<? extends K, ? extends V> element) {
        Intrinsics.checkNotNullParameter(element, "element");
        return backing.containsEntry(element);
    }

    @Override
    public int getSize() {
        // Size is the map's entry count.
        return backing.size();
    }

    @Override
    public boolean isEmpty() {
        return backing.isEmpty();
    }

    @NonNull
    public final BackingMap<K, V> getBacking() {
        return backing;
    }

    @Override
    @NonNull
    public Iterator<Map.Entry<K, V>> iterator() {
        return backing.entriesIterator();
    }

    @Override
    public boolean remove(@NonNull Map.Entry element) {
        Intrinsics.checkNotNullParameter(element, "element");
        return backing.removeEntry(element);
    }

    @Override
    public boolean removeAll(@NonNull Collection<? extends Object> collection) {
        Intrinsics.checkNotNullParameter(collection, "elements");
        // Called first so a non-mutable map is rejected before any element is examined.
        backing.checkIsMutable();
        return super.removeAll(collection);
    }

    @Override
    public boolean retainAll(@NonNull Collection<? extends Object> collection) {
        Intrinsics.checkNotNullParameter(collection, "elements");
        backing.checkIsMutable();
        return super.retainAll(collection);
    }

    public EntriesView(@NonNull BackingMap<K, V> backing) {
        super();
        // The view keeps no state of its own; every result reflects the map at the time of the
        // call.
        this.backing = backing;
    }
}
