/*
 * Shows the tag choices of a popup list and passes the clicked tag to a TagClickListener.
 * updateData replaces the whole list and refreshes the view. getView reuses row views through a
 * ViewHolder stored in the view's tag. It picks the row icon by the bean's icon key: two fixed
 * keys use bundled images, and any other key uses a logo from TagLogoRepository on a gradient
 * taken from the stored tag with the same class name.
 */
package com.calsavik.calendartime

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.calsavik.calendartime.ui.schedule.bean.ScheduleTagPopupBean

class TagPopupAdapter(mCtx: Context, mCallback: TagClickListener) : BaseAdapter() {
    var context: Context = mCtx
    var callback: TagClickListener = mCallback
    private var items: MutableList<ScheduleTagPopupBean> = ArrayList()

    override fun getCount(): Int {
        return items.size
    }

    override fun getItem(position: Int): Any {
        return items[position]
    }

    /**
     * The id is just the position, so ids do not follow an item across updateData calls.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var convertView: View? = convertView
        val holder: ViewHolder

        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_tag_popup_layout, null)
            holder = ViewHolder(convertView)
            convertView.setTag(holder)
        } else {
            holder = convertView.getTag() as ViewHolder
        }

        val item = getItem(position) as ScheduleTagPopupBean
        holder.title.setText(item.getTagName())
        // A reused row may still carry the previous item's gradient, so the background is cleared
        // before each bind.
        holder.icon.setBackground(null)
        if (item.getTagIcon() == "全部") {
            holder.icon.setImageResource(R.mipmap.icon_all)
        } else if (item.getTagIcon() == "生日") {
            holder.icon.setImageResource(R.mipmap.icon_list_birthday)
        } else {
            val tagDao = DbHelper.getScheduleTagTypeDao()
            // When several tags share a class name, the first one found gives the gradient. When
            // none match, the background stays null.
            val tagTypeModel = tagDao?.findByClassName(item.getClassName())?.firstOrNull()
            holder.icon.setBackground(tagTypeModel?.getGradientDrawable())
            holder.icon.setImageResource(
                TagLogoRepository.classLogoIcons.getValue(item.getTagIcon())
            )
        }
        val viewBtn = convertView.findViewById<LinearLayout>(R.id.tag_popup_item_ll)
        // The listener is set again on every bind, so a reused row reports the item it shows now,
        // not the one it was created for.
        viewBtn.setOnClickListener(View.OnClickListener { v: View? -> this.onItemClick(item, v) })
        return convertView
    }

    fun updateData(data: List<ScheduleTagPopupBean>) {
        // The data is copied into the adapter's own list, so later changes to the caller's list
        // have no effect until the next updateData call.
        this.items.clear()
        this.items.addAll(data)
        notifyDataSetChanged()
    }

    internal class ViewHolder(viewItem: View) {
        val icon: ImageView = viewItem.findViewById<View>(R.id.tag_popup_item_icon) as ImageView
        val title: TextView = viewItem.findViewById<View>(R.id.tag_popup_item_title) as TextView
    }

    /**
     * The view argument is ignored, and only the bean reaches the callback.
     */
    private fun onItemClick(popupBean: ScheduleTagPopupBean, view: View?) {
        callback.onTagClick(popupBean)
    }
}
