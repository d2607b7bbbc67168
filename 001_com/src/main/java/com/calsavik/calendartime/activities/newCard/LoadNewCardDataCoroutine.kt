/*
 * Loads local progress and, if the card is shown and no pending rewards get consumed, fetches
 * remote progress, caches it, and reloads from it.
 */
package com.calsavik.calendartime.activities.newCard

import com.app.modelintegral.data.ZhttpIntegral
import com.calsavik.calendartime.app.AppConstants
import com.calsavik.calendartime.manager.SpManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun loadNewCardData() {
    NewCardManager.loadProgressSuspend()
    if (!NewCardManager.shouldShowCard()) return
    var consumed = false
    // Reward consumption runs on the IO dispatcher; a true result ends the load without any
    // network request.
    withContext(Dispatchers.IO) {
        consumed = NewCardManager.consumePendingRewards()
    }
    if (consumed) return

    val userProgress85 =
        ZhttpIntegral.getUserProgress85(
            AppConstants.channelName,
            AppConstants.packageName,
            AppConstants.buildFlavor
        )
    if (!userProgress85.first) return
    // Empty remote data leaves the local progress as already loaded.
    if (userProgress85.first && !userProgress85.second.isNullOrEmpty()) {
        SpManager.setCommString("remoteProgressKey", userProgress85.second)
        NewCardManager.loadProgressSuspend()
    }
}
