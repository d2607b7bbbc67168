/*
 * Walks a RingBuffer from its head for exactly the number of elements it held at creation,
 * wrapping indices with the buffer's mask. It is fail-fast: it snapshots the mod count and
 * structure, and every hasNext or next call throws ConcurrentModificationException if either has
 * changed.
 */
package com.calsavik.calendartime;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

public class RingBufferIterator implements Iterator {
   public final RingBuffer collection;
   public final int expectedModCount;
   /**
    * The structure snapshot is a second, independent guard. A change to either value invalidates
    * the iterator.
    */
   public final int expectedStructure;
   public int remaining;
   public int nextIndex;

   public RingBufferIterator(RingBuffer collection) {
      this.collection = collection;
      this.expectedModCount = RingBuffer.getModCount(collection);
      this.expectedStructure = RingBuffer.getStructure(collection);
      this.remaining = RingBuffer.getSize(collection);
      // iteration starts at the buffer's head, its oldest element
      this.nextIndex = RingBuffer.getHead(collection);
   }

   public final void checkForComodification() {
      if (this.expectedModCount != RingBuffer.getModCount(this.collection)) {
         throw new ConcurrentModificationException();
      } else if (this.expectedStructure != RingBuffer.getStructure(this.collection)) {
         throw new ConcurrentModificationException();
      }
   }

   @Override
   public boolean hasNext() {
      this.checkForComodification();
      // This throws after a concurrent change even when no elements remain, not only when next is
      // called.
      return this.remaining > 0;
   }

   @Override
   public Object next() {
      this.checkForComodification();
      if (this.remaining == 0) {
         throw new NoSuchElementException();
      } else {
         // Counting down remaining, rather than comparing indices, ends iteration correctly when
         // the buffer is full and the head and tail indices are equal.
         --this.remaining;
         Object element = RingBuffer.getElements(this.collection)[this.nextIndex];
         // The bitwise AND wraps the index. For example, with a mask of 7, index 7 becomes 8 & 7 =
         // 0.
         this.nextIndex = this.nextIndex + 1 & RingBuffer.getMask(this.collection);
         return element;
      }
   }

   @Override
   public void remove() {
      // Removal would change the buffer under its own snapshots, so this iterator refuses it.
      throw new UnsupportedOperationException();
   }
}
