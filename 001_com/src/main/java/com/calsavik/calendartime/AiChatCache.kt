package com.calsavik.calendartime

import java.io.File

/** The AI chat's image files in the cache ("ai_chat", written by ImagePicker); a sign-out deletes them with the user's data. */
object AiChatCache {
    fun clear() {
        File(AppContextHolder.getContext().cacheDir, "ai_chat").deleteRecursively()
    }
}
