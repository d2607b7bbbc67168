/*
 * Posted as a runnable, it turns on auto-looping for the top banner and starts it cycling.
 */
package com.calsavik.calendartime.ui.main

import com.calsavik.calendartime.TopBannerItem
import com.youth.banner.Banner
import com.calsavik.calendartime.BannerItem

class BannerLoopStarter(
    private val banner: Banner<TopBannerItem, BannerTopImageAdapter>
) : Runnable {
    override fun run() {
        banner.isAutoLoop(true)
        banner.start()
    }
}
