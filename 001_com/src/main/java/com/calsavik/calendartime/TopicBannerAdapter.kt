/*
 * A pager adapter that builds a fresh full-size ImageView for each page. It maps page positions
 * onto the image list by remainder, so with 3 images position 7 shows images[1] and the pages
 * cycle.
 */
package com.calsavik.calendartime

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter

/** Endless image carousel of the theme-topic dialog (widget.TopicDialog): pages repeat the images; getRealCount is how many there are. */
class TopicBannerAdapter(private val context: Context, private val images: List<Int>) : PagerAdapter() {
    fun getRealCount() = images.size

    /**
     * Int.MAX_VALUE pages make the pager effectively endless. An empty list gives 0 pages, so
     * instantiateItem never takes a remainder by zero.
     */
    override fun getCount() = if (images.isEmpty()) 0 else Int.MAX_VALUE

    override fun isViewFromObject(view: View, obj: Any) = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val image = ImageView(context).apply {
            scaleType = ImageView.ScaleType.FIT_XY
            setImageResource(images[position % images.size])
        }
        container.addView(image)
        return image
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) = container.removeView(obj as View)
}
