package com.calsavik.calendartime

/** Group B of the VIP page view test. */
class ViewVipTestB : ViewVipTest()
