package com.calsavik.calendartime

import com.calsavik.calendartime.manager.SpManager

/** The VIP page view test the user is in; group B is [ViewVipTestB]. */
open class ViewVipTest {
    companion object {
        @JvmStatic
        fun current(): ViewVipTest =
            if (SpManager.getCommonInt("key_view_vip_test") == AbTestGroup.AB_TEST_B.value) ViewVipTestB() else ViewVipTest()
    }
}
