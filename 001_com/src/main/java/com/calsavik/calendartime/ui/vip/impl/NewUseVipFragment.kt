/*
 * Caches views found by id in the fragment's root view, so repeat lookups skip findViewById until
 * clearViewCache empties the map.
 */
package com.calsavik.calendartime.ui.vip.impl

import android.view.View
import com.calsavik.calendartime.ui.vip.VipDialogFragment

class NewUseVipFragment:VipDialogFragment() {
    override fun getCachedView(id: Int): View? {
        val cachedView1 = cachedViews[id]
        if (cachedView1 != null) {
            return cachedView1
        } else {
            // Null results, from a missing root view or an absent id, are never cached, so a later
            // call looks the id up again.
            val root = getView() ?: return null
            val findViewById = root.findViewById<View>(id)
            if (findViewById == null) {
                return null
            } else {
                cachedViews[id] = findViewById
                return findViewById
            }
        }
    }

    override fun clearViewCache() {
        cachedViews.clear()
    }
    val cachedViews: MutableMap<Int, View> = LinkedHashMap()
}
