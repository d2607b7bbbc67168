package com.calsavik.calendartime

import kotlin.random.Random

/**
 * Random numbers: fresh ids for widget intent data Uris (so PendingIntents stay distinct) and random picks.
 */
object DataIdProvider : Random() {
    override fun nextBits(bitCount: Int): Int = Random.Default.nextBits(bitCount)

    fun nextId(): Int = nextInt()

    fun getGlobalId(until: Int): Int = nextInt(until)
}
