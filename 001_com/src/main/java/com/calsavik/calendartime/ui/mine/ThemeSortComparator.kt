/*
 * Orders Theme objects ascending by their sort field using compareValues.
 */
package com.calsavik.calendartime.ui.mine

import com.calsavik.calendartime.ui.mine.bean.Theme

class ThemeSortComparator : Comparator<Theme> {
    override fun compare(o1: Theme, o2: Theme): Int {
        return compareValues(o1.sort, o2.sort)
    }

}
