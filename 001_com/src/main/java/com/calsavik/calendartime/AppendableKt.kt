package com.calsavik.calendartime

/**
 * Appends strings from the given arrays of strings to this [Appendable] and returns this [Appendable].
 */
public fun <T : Appendable> T.appendAll(vararg value: CharSequence): T {
    // Values are appended in order; with no arguments the receiver is returned unchanged.
    for (chars in value) append(chars)

    return this
}

internal inline fun <T> Appendable.appendElement(element: T, transform: ((T) -> CharSequence)?) {
    when {
        // A transform wins over the type checks, even for CharSequence elements.
        transform != null -> append(transform(element))
        // This branch also matches null, which Appendable writes as the text "null".
        element is CharSequence? -> append(element)
        element is Char -> append(element)
        else -> append(element.toString())
    }
}

/**
 * Appends a line feed character (`\n`) to this [Appendable] and returns this [Appendable].
 */
@SinceKotlin("1.4")
public inline fun Appendable.appendLine(): Appendable =
    append('\n')

/**
 * Appends [value] to this [Appendable] and returns this [Appendable].
 */
@SinceKotlin("1.4")
public inline fun Appendable.appendLine(value: Char): Appendable =
    append(value).append('\n')

/**
 * Appends [value] to this [Appendable] and returns this [Appendable].
 */
@SinceKotlin("1.4")
public inline fun Appendable.appendLine(value: CharSequence): Appendable =
    append(value).append('\n')


/**
 * Appends characters in the specified range of `value` character sequence to this [Appendable] and returns this [Appendable].
 *
 * @param startIndex the start index of the range.
 * @param endIndex the end index of the range exclusive.
 *
 */
@SinceKotlin("1.4")
public fun <T : Appendable> T.appendRange(value: CharSequence, startIndex: Int, endIndex: Int): T =
    append(value, startIndex, endIndex) as T
