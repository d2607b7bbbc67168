/*
 * When posted and run, turns on auto-looping for the top image banner and starts it.
 */
package com.calsavik.calendartime.ui.main

import com.youth.banner.Banner
import com.calsavik.calendartime.TopBannerItem

internal class BannerAutoLoopStarter(
    private val banner: Banner<TopBannerItem, BannerTopImageAdapter>
) : Runnable {

    override fun run() {
        banner.isAutoLoop(true)
        banner.start()
    }
}
