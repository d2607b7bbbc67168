package com.calsavik.calendartime

import com.calsavik.calendartime.manager.SpManager
import java.util.UUID

/** Local ids of the AI chat's cards: derived from the card id, so a card always maps to the same rows. */
object CardIdMapper {
    private const val SAVED_KEY = "ai_chat_saved_"

    /** A positive id of at most 13 digits (the size of the add times the tables hold). */
    fun hashToId(key: String): Long =
        (UUID.nameUUIDFromBytes(key.toByteArray()).mostSignificantBits and Long.MAX_VALUE) % 10_000_000_000_000L

    fun toLocalId(cardId: String): Long = hashToId(cardId)

    fun subtaskIds(cardId: String, count: Int): List<String> = (0 until count).map { hashToId("$cardId#$it").toString() }

    fun isSaved(cardId: String): Boolean = SpManager.getCommonBool(SAVED_KEY + cardId)

    fun markSaved(cardId: String) = SpManager.setCommonBool(SAVED_KEY + cardId, true)
}
