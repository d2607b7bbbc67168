/*
 * A drawer listener that reacts only to the drawer opening, by posting a new OpenDrawerEvent to
 * the default EventBus. Sliding, closing and state changes are ignored.
 */
package com.calsavik.calendartime.ui.main.fragment

import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import org.greenrobot.eventbus.EventBus
import com.calsavik.calendartime.OpenDrawerEvent

class ProgressMainDrawerListener : DrawerLayout.DrawerListener {
    override fun onDrawerSlide(drawerView: View, slideOffset: Float) {

    }

    override fun onDrawerOpened(drawerView: View) {
        EventBus.getDefault().post(OpenDrawerEvent())
    }

    override fun onDrawerClosed(drawerView: View) {
    }

    override fun onDrawerStateChanged(newState: Int) {

    }
}
