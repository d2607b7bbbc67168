/*
 * Shared integer state constants, a CONDITION_FALSE marker object, and an inline helper that
 * returns the ref of a RemovedRef or otherwise casts the value straight to LockFreeLinkedListNode.
 */
package com.calsavik.calendartime

@PublishedApi
internal const val STATE_ZERO: Int = 0

@PublishedApi
internal const val STATE_ONE: Int = 1

@PublishedApi
internal const val STATE_TWO: Int = 2

@PublishedApi
internal val CONDITION_FALSE: Any = MarkerSymbol("CONDITION_FALSE")

@PublishedApi
@Suppress("NOTHING_TO_INLINE")
internal inline fun Any.asLockFreeNode(): LockFreeLinkedListNode =
    (this as? RemovedRef)?.ref ?: this as LockFreeLinkedListNode
