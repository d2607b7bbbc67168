/*
 * Builds, on invoke, a log line with the given last value, the current channel name and the stored
 * uploadVersionInfo flag.
 */
package com.calsavik.calendartime.ui.main

import com.calsavik.calendartime.app.AppConstants
import com.calsavik.calendartime.manager.SpManager

class LogUploadVersionInfo(val value: String): () -> String {
    override fun invoke(): String {
        return "last:$value,cur:${AppConstants.channelName},上次result:${SpManager.getCommonBool("uploadVersionInfo")}"
    }

}
