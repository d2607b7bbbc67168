/*
 * Holds zero, one or many elements in one field: null, the element itself, or an ArrayList, so a
 * single element needs no list. h returns a new wrapper, and f visits the elements newest first.
 */
package com.calsavik.calendartime

// 单个元素直接保存，多个元素保存在 ArrayList 中
@JvmInline
internal value class InlineList<E>(private val holder: Any? = null) {
    // 倒序遍历所有元素
    inline fun f(action: (E) -> Unit) {
        when (val holder = holder) {
            null -> {}
            !is ArrayList<*> -> action(holder as E)
            else -> {
                val list = holder as ArrayList<E>
                for (index in list.size - 1 downTo 0) {
                    action(list[index])
                }
            }
        }
    }

    fun h(element: E): InlineList<E> =
        when (holder) {
            null -> InlineList<E>(element)
            // A second element moves both elements into a new list.
            !is ArrayList<*> -> InlineList<E>(ArrayList<E>(4).also { it.add(holder as E); it.add(element) })
            else -> InlineList<E>((holder as ArrayList<E>).also { it.add(element) })
        }
}
