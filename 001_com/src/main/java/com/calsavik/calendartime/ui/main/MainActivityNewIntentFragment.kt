/*
 * Declares a fragment type that reuses VipFragment behaviour and adds no members.
 */
package com.calsavik.calendartime.ui.main

import com.calsavik.calendartime.ui.vip.VipFragment

class MainActivityNewIntentFragment: VipFragment() {

}
