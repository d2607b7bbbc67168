/*
 * Builds one row of an upcoming-schedule list. For items of type 7, the row holds a vertical list
 * of the item's schedule tags. Each tag row shows an icon chosen from addTime or classLogo, a
 * background, and the tag name. A shared tag also gets a join marker and a strip of member
 * avatars, capped at five plus a count badge. createView must run before bind, because bind uses
 * the lateinit views it assigns. Clicking a tag either opens the tag-management screen or moves
 * the current-tag marker to the clicked row.
 */
package com.calsavik.calendartime

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.kproduce.roundcorners.RoundImageView
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.ui.main.MainActivity
import com.calsavik.calendartime.ui.schedule.adapter.UncomingScheduleAdapter
import com.calsavik.calendartime.ui.schedule.bean.UncomingScheduleBean
import com.calsavik.calendartime.ui.schedule.dao.ScheduleTagTypeDao
import com.calsavik.calendartime.ui.schedule.fragment.ManagerTagFragment
import com.calsavik.calendartime.ui.schedule.model.ScheduleTagTypeModel
import com.calsavik.calendartime.ui.schedule.model.TagAssociatedPersonnelModel
import com.calsavik.calendartime.utils.ActivityStateUtil
import com.calsavik.calendartime.widget.SlidingItemMenuLayout
import kotlin.jvm.internal.Ref

class UncomingScheduleTagCell(
   val inflater: LayoutInflater,
   var parent: ViewGroup,
   var adapter: ScheduleChooseListener

) : ScheduleCell(inflater, parent, adapter) {
    /**
     * All view fields are assigned in createView; reading them before it runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mRootView: View
    private lateinit var tvContent: TextView
    private lateinit var ivImg: ImageView
    private lateinit var mItemMenu: SlidingItemMenuLayout
    private lateinit var ivEdit: ImageView
    private lateinit var ivDelete: ImageView
    private lateinit var mChildContent: LinearLayout

    private lateinit var ivExpand: ImageView

    override fun bind(item: UncomingScheduleBean, items: MutableList<UncomingScheduleBean>, position: Int) {
        // Only type 7 items are rendered here; other types leave the view as it was.
        if (item.type == 7) {
            mChildContent.visibility = View.VISIBLE
            ivExpand.visibility = View.GONE

            // The cell can be bound again, so old tag rows are cleared first to avoid duplicates.
            mChildContent.removeAllViews()
            item.childBean?.scheduleTags?.forEach {
                // If one tag's view cannot be built, including a null entry hitting it!!, that tag
                // is skipped and the remaining tags are still added.
                try {
                    mChildContent.addView(createTagItemView(it!!))
                } catch (e: Exception) {

                }
            }
            // Turns off the sliding menu's delete action and its click listener, so the row reacts
            // only through the clicks on each tag.
            mItemMenu.setIsDelete(false)
            mItemMenu.setOnClickListener(null)
        }
    }


    private fun onTagClick(item: ScheduleTagTypeModel, cell: UncomingScheduleTagCell, it: View) {

        // addTime "-3" marks the tag-management entry. It opens ManagerTagFragment and logs an
        // event instead of marking a tag.
        if (item.addTime == "-3") {
            // Both casts throw ClassCastException unless the adapter is an UncomingScheduleAdapter
            // whose context is a MainActivity.
            ContainerActivity.startFragment(
                (cell.adapter as UncomingScheduleAdapter).context as MainActivity,
                ManagerTagFragment::class.java,
                null
            )
            Analytics.onEvent("MonthViewEditLabel")
            return;
        }


        val daysColumn = (cell.adapter as UncomingScheduleAdapter).recyclerView?.tag

        // Hide the current-tag marker on every item, then show it on the clicked one
        val childCont = cell.mChildContent
        for (i in 0 until childCont.childCount) {
            val vv = childCont.getChildAt(i);
            val curTagTip = vv.findViewById<ImageView>(R.id.curTagTip)
            if (curTagTip != null) {
                if (curTagTip.visibility == View.VISIBLE) {
                    curTagTip.visibility = View.INVISIBLE
                }
            }
        }
        val curTagTip = it.findViewById<ImageView>(R.id.curTagTip)
        curTagTip.visibility = View.VISIBLE
    }

    /**
     * Adds one 20dp round avatar per model. The -5dp left margin makes each avatar overlap the one
     * before it. The optional count view is passed in a Ref so the caller can leave it empty.
     */
    private fun addAvatars(
        list: List<TagAssociatedPersonnelModel>,
        numView: Ref.ObjectRef<View?>,
        cell: UncomingScheduleTagCell,
        layout: LinearLayout
    ) {
        for (model in list) {
            val img = RoundImageView(cell.parent.context)
            val params =
                LinearLayout.LayoutParams(cell.parent.context.dpToPxInt(20), cell.parent.context.dpToPxInt(20))
            params.setMargins(cell.parent.context.dpToPxInt(-5), 0, 0, 0)
            img.setRadius(10f)
            img.setStrokeColor(Color.WHITE)
            img.layoutParams = params
            img.scaleType = ImageView.ScaleType.CENTER_CROP
            // Glide loads only while the context is still alive; otherwise the avatar stays blank
            // but keeps its white stroke.
            if (ActivityStateUtil.isContextAlive(cell.parent.context)) {

                Glide.with(cell.parent.context).load(model.photoUrl)
                    .placeholder(R.mipmap.icon_mine_head)
                    .error(R.mipmap.icon_mine_head)
                    .into(img)


            }


            img.setStrokeWidth(1f)
            layout.addView(img)
        }
        // The count badge is appended after the avatars, so it sits at the end of the strip.
        numView.element?.let {
            layout.addView(it)
        }
    }


    override fun createView(): View {
        mRootView = inflater.inflate(R.layout.cell_uncoming_schedule1, parent, false)
        mItemMenu = mRootView.findViewById(R.id.item_menu)
        tvContent = mRootView.findViewById(R.id.tv_content)
        ivImg = mRootView.findViewById(R.id.iv_img)

        ivEdit = mRootView.findViewById(R.id.iv_edit)
        ivDelete = mRootView.findViewById(R.id.iv_delete)
        mChildContent = mRootView.findViewById(R.id.childLayout)
        ivExpand = mRootView.findViewById(R.id.iv_expand)


        return mRootView
    }


    /**
     * Clears the layout, then keeps only the adapter's associated persons whose classAddTime
     * equals this tag's addTime.
     */
    private fun loadSharedPersons(layout: LinearLayout, addTime: String) {
        layout.removeAllViews()
        val numView = Ref.ObjectRef<View?>()

        val associatedPersons =
            (adapter as UncomingScheduleAdapter).associatedPersons.filter { it.classAddTime == addTime }
                .toMutableList()
        // When nobody matches, a single creator entry is made from the current user's info. If no
        // user is returned, that entry has only its role set.
        val list = if (associatedPersons.isEmpty()) {
            val model = TagAssociatedPersonnelModel()
            model.role = ScheduleTagTypeDao.TagRole.ROOT_CREATE.value
            val user = UserManager.apiService.loadUserInfo()
            user?.let {
                model.photoUrl = it.photo
                model.nickName = it.nickName
                model.userID = it.id
            }
            associatedPersons.add(model)
            associatedPersons
        } else {
            associatedPersons
        }
        // The creator is always shown first
        val owner =
            list.firstOrNull { it.role == ScheduleTagTypeDao.TagRole.ROOT_CREATE.value }
        // Moves the creator to the front, for example [A, creator, C] becomes [creator, A, C].
        owner?.let {
            list.remove(it)
            list.add(0, it)
        }
        val maxVisible = 5
        val total = list.size
        // With 8 people, the first 5 are shown and the badge reads 3; with 5 or fewer, there is no
        // badge.
        val displayList = if (total > maxVisible) {
            numView.element = createCountView(total - maxVisible)
            list.subList(0, maxVisible)
        } else {
            list
        }
        // Avatar views are added inside ThreadUtils.runOnUiThread, after the display list has been
        // built.
        ThreadUtils.runOnUiThread {
            addAvatars(displayList, numView, this, layout)
        }
    }

    private fun createTagItemView(item: ScheduleTagTypeModel): View {
        val itemView = inflater.inflate(R.layout.cell_uncoming_schedule_tag_item, null)

        // The three special addTime values use fixed icons. Other tags look up classLogo, using
        // "ClassLogo_0" when it is null. getValue throws for an unknown key, which also falls back
        // to "ClassLogo_0".
        val resourceId = when (item.addTime) {
            "-1" -> R.mipmap.slide_home_tag_more_icon_all
            "-2" -> R.mipmap.slide_home_tag_more_icon_nor
            "-3" -> R.mipmap.slide_home_more_icon_tag_manger
            else -> {
                try {
                    TagLogoRepository.classLogoIcons.getValue(
                        item.classLogo ?: "ClassLogo_0"
                    )
                } catch (e: Exception) {
                    TagLogoRepository.classLogoIcons.getValue("ClassLogo_0")
                }
            }
        }

        itemView.setOnClickListener { onTagClick(item, this, it) }
        val gradientDrawable =
            if (arrayOf("-1", "-2", "-3").contains(item.addTime!!)) {
                GradientDrawable().apply {
                    cornerRadius = ScreenUtils.HELPER.dpToPxInt(20).toFloat()
                    setColor(ColorUtils.getColor(parent.context, R.color.e9))
                }
            } else item.getGradientDrawable()
        itemView.findViewById<ImageView>(R.id.iv_img).apply {
            setImageResource(resourceId)
            background = gradientDrawable
        }
        itemView.findViewById<TextView>(R.id.tv_content).text = item.className

        // Only tags with shared "1" load avatars. The join marker appears only when the user's
        // role is JOIN. For unshared tags, the avatar layout is left untouched.
        if (item.shared == "1") {
            if (item.role == ScheduleTagTypeDao.TagRole.JOIN.value) {
                itemView.findViewById<ImageView>(R.id.tipView).visibility = View.VISIBLE

            } else {
                itemView.findViewById<ImageView>(R.id.tipView).visibility = View.GONE

            }
            loadSharedPersons(itemView.findViewById(R.id.sharedPersonLayout),item.addTime!!)
        } else {
            itemView.findViewById<ImageView>(R.id.tipView).visibility = View.GONE

        }
        return itemView
    }

    /**
     * Makes a 17dp square badge with the same -5dp overlap as the avatars, centered 10dip text,
     * and the tag-person background.
     */
    private fun createCountView(count: Int): View {
        return TextView(parent.context).apply {
            layoutParams = LinearLayout.LayoutParams(
                this@UncomingScheduleTagCell.parent.context.dpToPxInt(17),
                this@UncomingScheduleTagCell.parent.context.dpToPxInt(17)
            ).apply {
                setMargins(this@UncomingScheduleTagCell.parent.context.dpToPxInt(-5), 0, 0, 0)
            }
            text = count.toString()
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f)
            setTextColor(getColorInt(this@UncomingScheduleTagCell.parent.context, R.color.a4_font_secondary))
            setBackgroundResource(R.drawable.bg_tag_item_person_num)
            gravity = Gravity.CENTER
        }
    }

}
