/*
 * Function object that always returns the "onPageResume" tag string.
 */
package com.calsavik.calendartime.ui.schedule.fragment

object PageResumeTag : ()->String{

    override fun invoke(): String {
        return "onPageResume"
    }

}
