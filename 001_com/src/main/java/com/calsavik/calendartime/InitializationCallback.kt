/*
 * Handles the SolarEngine initialization result. On code 0 it sets the channel and reports
 * activation on the first success only.
 */
package com.calsavik.calendartime

import com.reyun.solar.engine.OnInitializationCallback
import com.reyun.solar.engine.SolarEngineManager
import com.calsavik.calendartime.manager.SpManager

class InitializationCallback : OnInitializationCallback{
    override fun onInitializationCompleted(code: Int) {
        Logger.logTagged("solarinit", InitCodeMessage(code))
        // Nonzero codes are only logged; the channel and activation steps run only on code 0.
        if (code == 0){
            SolarEngineManager.getInstance().setChannel(ChannelHelper.getChannel())
            if (SpManager.commonCheckFirst("solarActiviate")){
                // The flag is cleared before activation is reported, so every later successful
                // initialization skips activation.
                SpManager.setKeyNotFirst("solarActiviate")
                Analytics.activate(true)
            }
        }
    }
}
