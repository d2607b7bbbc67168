/*
 * Binds one row of a tag-management list, where ordinary tags and a trailing "add" entry share one
 * layout. An item counts as the "add" entry when its addTime is "add": it opens a creation dialog,
 * while real tags get a sliding menu that opens a detail editor or deletes or quits the tag. For
 * shared tags, member avatars are loaded from the database on a background thread and drawn on the
 * UI thread only if the row still shows that tag. Edits and deletions change adapter.tagList
 * directly and notify the adapter, so the list and the view stay in step.
 */
package com.calsavik.calendartime

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.Glide
import com.kproduce.roundcorners.RoundImageView
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.ui.schedule.adapter.ManagerScheduleTagAdapter
import com.calsavik.calendartime.ui.schedule.dao.ScheduleTagTypeDao
import com.calsavik.calendartime.ui.schedule.dao.TagAssociatedPersonnelDao
import com.calsavik.calendartime.ui.schedule.dialog.ScheduleMoreStatusDialog
import com.calsavik.calendartime.ui.schedule.fragment.TagDetailFragment
import com.calsavik.calendartime.ui.schedule.model.ScheduleTagTypeModel
import com.calsavik.calendartime.ui.schedule.model.TagAssociatedPersonnelModel
import com.calsavik.calendartime.utils.ActivityStateUtil
import com.calsavik.calendartime.utils.DialogUtils
import com.calsavik.calendartime.utils.LoadingHelper
import com.calsavik.calendartime.widget.SlidingItemMenuLayout

/**
 * Reads and writes adapter.tagList, and takes its context from the adapter for dialogs and from
 * parent for building views.
 */
class ManagerScheduleTagCell(
    val inflater: LayoutInflater,
    val parent: ViewGroup,
    private val adapter: ManagerScheduleTagAdapter
) : BaseViewHolder3<ScheduleTagTypeModel>(inflater, parent, adapter) {

    /**
     * These views are assigned only in createView, so bind and the helpers read them only after
     * createView has run; otherwise lateinit access throws.
     */
    lateinit var mRootView: View
    lateinit var itemMenu: SlidingItemMenuLayout
    lateinit var ivDel: ImageView
    lateinit var ivTag: ImageView
    lateinit var tvTag: TextView
    lateinit var ivDel2: ImageView
    lateinit var personLayout: LinearLayout
    lateinit var sharedTipView: ImageView
    lateinit var iconViewLayout: FrameLayout

    override fun bind(item: ScheduleTagTypeModel, position: Int) {
        itemMenu.closeMenu()
        itemMenu.setIntercept(true)

        // JOIN members can only quit a tag, so they get the quit icon; every other role gets the
        // delete icon.
        ivDel2.setImageResource(if (item.role == ScheduleTagTypeDao.TagRole.JOIN.value) R.mipmap.home_more_icon_quit else R.mipmap.home_more_icon_delete)
        if (item.addTime == "add") {
            iconViewLayout.visibility = View.GONE
            ivDel.setImageResource(R.mipmap.home_more_icon_add_tag)
            itemMenu.setIsDelete(false)
            mRootView.setOnClickListener {
                // The index is looked up at click time rather than taken from the bound position,
                // because inserts and removals may have shifted the item since binding.
                val index = adapter.tagList.indexOf(item)
                if (index != -1) {
                    openTagEditor(item, index)
                }
            }
        } else {
            iconViewLayout.visibility = View.VISIBLE
            ivDel.setImageResource(R.mipmap.classify_icon_delete)
            itemMenu.setIsDelete(true)
            mRootView.setOnClickListener(null)
            // For real tags, tapping the icon slides the menu open, and a click on the menu body
            // opens the editor instead of a click on the root.
            ivDel.setOnClickListener {
                itemMenu.openMenu()
            }
            itemMenu.setOnClickListener(object : SlidingItemMenuLayout.ItemClickListener() {
                override fun onItemClick() {
                    val index = adapter.tagList.indexOf(item)
                    if (index != -1) {
                        openTagEditor(item, index)
                    }
                }
            })
        }
        // getValue throws when classLogo names no known icon, so the catch falls back to the
        // "ClassLogo_0" icon; a null classLogo goes straight to that key.
        val resourceId = if (item.addTime == "add") R.mipmap.home_more_icon_add_tag else {
            try {
                TagLogoRepository.classLogoIcons.getValue(item.classLogo ?: "ClassLogo_0")
            } catch (e: Exception) {
                TagLogoRepository.classLogoIcons.getValue("ClassLogo_0")
            }
        }
        ivTag.setImageResource(resourceId)
        // This plain 20dp-rounded drawable is kept only for the add entry; real tags replace it
        // with their own gradient below.
        var background: Drawable = GradientDrawable()
        (background as GradientDrawable).cornerRadius =
            ScreenUtils.dpToPxInt(20).toFloat()
        // The tag id is stored on the layout as a token, so the async avatar render can tell
        // whether this holder was rebound before it finished.
        personLayout.tag = item.addTime
        if (item.addTime != "add") {
            if (item.shared == "1") {
                personLayout.removeAllViews()
                // A null addTime returns early, and the layout then stays empty.
                ThreadUtils.runInBackground {
                    renderSharedPersons(personLayout, item.addTime ?: return@runInBackground)
                }
                // The shared tip shows only when the user joined someone else's shared tag.
                if (item.role == ScheduleTagTypeDao.TagRole.JOIN.value) {
                    sharedTipView.visibility = View.VISIBLE
                } else {
                    sharedTipView.visibility = View.GONE
                }
            } else {
                personLayout.removeAllViews()
                sharedTipView.visibility = View.GONE
            }
            background = item.getGradientDrawable()
        } else {
            personLayout.removeAllViews()
        }
        ivTag.background = background
        tvTag.text = item.className
        ivDel2.setOnClickListener {
            itemMenu.closeMenu()
            // An empty or missing role counts as owning the tag, so the dialog offers deletion;
            // only the JOIN role is offered quitting.
            val isDelete = item.role.isNullOrEmpty() || item.role != ScheduleTagTypeDao.TagRole.JOIN.value
            val title: String
            val content: String
            if (isDelete) {
                title = ZjzyApplication.getAppContext().getString(R.string.del_the_project_title)
                // Deleting a shared tag uses a different warning text from deleting a private one.
                content = if (item.shared == "1") {
                    ZjzyApplication.getAppContext().getString(R.string.del_the_project_content)
                } else {
                    ZjzyApplication.getAppContext().getString(R.string.del_todo_the_project_content)
                }
            } else {
                title = ZjzyApplication.getAppContext().getString(R.string.exit_the_project_title)
                content = ZjzyApplication.getAppContext().getString(R.string.exit_the_project_content)
            }
            DialogUtils.showConfirmDialog(adapter.context, title, content, object : DialogUtils.OnConfirmListener {
                override fun onConfirm(dialog: Dialog) {
                    if (isDelete) {
                        Analytics.onEvent("LabelManagePage", "删除项目")
                    } else {
                        Analytics.onEvent("LabelManagePage", "退出共享项目")
                    }
                    try {
                        // The row is removed from the list and animated out first, and the stored
                        // tag is deleted afterwards on a background thread, so the UI does not
                        // wait for storage; exceptions here are swallowed.
                        val oldPosition = adapter.tagList.indexOf(item)
                        adapter.tagList.remove(item)
                        adapter.notifyItemRemoved(oldPosition)
                        ThreadUtils.runInBackground ({
                            adapter.deleteTag(item)
                        })
                    } catch (e: Exception) {
                    }
                }
            })
        }
    }

    override fun createView(): View {
        mRootView =
            inflater.inflate(R.layout.item_manager_schedule_tag, parent, false)
        ivDel = mRootView.findViewById<ImageView>(R.id.iv_del)!!
        ivTag = mRootView.findViewById<ImageView>(R.id.iv_img)!!
        tvTag = mRootView.findViewById<TextView>(R.id.tv_content)!!
        ivDel2 = mRootView.findViewById<ImageView>(R.id.iv_delete)!!
        itemMenu = mRootView.findViewById<SlidingItemMenuLayout>(R.id.item_menu)!!
        personLayout = mRootView.findViewById<LinearLayout>(R.id.sharedPersonLayout)!!
        sharedTipView = mRootView.findViewById<ImageView>(R.id.sharedTipImg)!!
        iconViewLayout = mRootView.findViewById<FrameLayout>(R.id.iconLayout)!!
        return mRootView
    }

    /**
     * Runs on a background thread. It reads the tag's members, puts the creator first, caps the
     * list at five avatars plus an overflow count, and hands drawing to the UI thread.
     */
    private fun renderSharedPersons(
        layout: LinearLayout,
        tagId: String,
    ) {
        var personList: MutableList<TagAssociatedPersonnelModel> =
            DatabaseManager.getInstance()
                .getDao(
                    TagAssociatedPersonnelDao::class.java,
                    TagAssociatedPersonnelModel::class.java
                )
                .getByTag(tagId)
                .toMutableList()

        // With no stored members, the fallback list holds a single entry. Because addAvatarViews
        // draws only when there are two or more people, nothing is shown in that case.
        val noData = personList.isEmpty()
        if (noData){
            // Without stored members, show the current user as the creator
            val model = TagAssociatedPersonnelModel()
            model.role = ScheduleTagTypeDao.TagRole.ROOT_CREATE.value
            UserManager.apiService.loadUserInfo()?.let {
                model.photoUrl = it.photo
                model.nickName = it.nickName
                model.userID = it.ID
            }
            personList.add(model)
        }

        // The first ROOT_CREATE member is moved to index 0 so the creator's avatar is always drawn
        // leftmost.
        personList.firstOrNull { it.role == ScheduleTagTypeDao.TagRole.ROOT_CREATE.value }?.let {
            personList.remove(it)
            personList.add(0, it)
        }

        val size = personList.size
        var numView: View? = null
        // Example: 8 members give an overflow view reading 3, and only the first 5, creator
        // included, get avatars.
        if (size > 5) {
            numView = createPersonCountView(size - 5)
            personList = personList.subList(0, 5)
        }
        val finalPersonList = personList
        ThreadUtils.runOnUiThread(runnable = {
            // A holder rebound to another tag in the meantime discards this result.
            if (layout.tag == tagId) {
                layout.removeAllViews()
                addAvatarViews(finalPersonList, numView, layout)
            }
        })
    }

    /**
     * Draws nothing when the context is no longer alive or when there are fewer than two people,
     * so a lone member never shows avatars.
     */
    private fun addAvatarViews(finalPersonList: List<TagAssociatedPersonnelModel>, numView: View?, layout: LinearLayout) {
        val context = parent.context
        if (!ActivityStateUtil.isContextAlive(context)) return
        if (finalPersonList.size > 1) {
            finalPersonList.forEach {
                val imageView = RoundImageView(context)
                val lp = LinearLayout.LayoutParams(
                    context.dpToPxInt(20),
                    context.dpToPxInt(20)
                )
                // A -5dp left margin makes each 20dp avatar overlap the one before it, forming a
                // stacked row.
                lp.setMargins(context.dpToPxInt(-5), 0, 0, 0)

                imageView.setRadius(10f)
                imageView.setStrokeColor(Color.WHITE)
                imageView.layoutParams = lp
                imageView.scaleType = ImageView.ScaleType.FIT_XY
                // While the photo loads, and when it fails or is missing, the default head icon is
                // shown.
                Glide.with(context)
                    .load(it.photoUrl)
                    .placeholder(R.mipmap.icon_mine_head)
                    .error(R.mipmap.icon_mine_head)
                    .into(imageView)
                imageView.setStrokeWidth(1f)
                layout.addView(imageView)
            }
            // The count view, when present, goes after the avatars so the overflow number closes
            // the row.
            if (numView != null) {
                layout.addView(numView)
            }
        }
    }

    /**
     * Builds a 17dp centered label holding the count of hidden members, using the same -5dp
     * overlap as the avatars so it joins the stack.
     */
    fun createPersonCountView(i: Int): View {
        val context = parent.context
        val tvNum = TextView(context)
        val lp2 =
            LinearLayout.LayoutParams(
                parent.context.dpToPxInt(17),
                parent.context.dpToPxInt(17)
            )
        lp2.setMargins(parent.context.dpToPxInt(-5), 0, 0, 0)
        tvNum.text = i.toString()
        tvNum.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f)
        tvNum.setTextColor(getContentView().context.getColorInt(R.color.a4_font_secondary))
        tvNum.setBackgroundResource(R.drawable.bg_tag_item_person_num)
        tvNum.gravity = Gravity.CENTER
        tvNum.layoutParams = lp2
        return tvNum
    }

    /**
     * Ignores rapid repeat taps. The add entry opens ScheduleMoreStatusDialog with a null model to
     * create a tag, and a real tag opens TagDetailFragment full screen for editing.
     */
    private fun openTagEditor(tag: ScheduleTagTypeModel?, position: Int) {
        if (LoadingHelper.isFastClick()){
            return
        }
        val scheduleTagTypeModel = if (tag?.addTime == "add") {
            null
        } else {
            tag
        }
        if (scheduleTagTypeModel != null) {
            // The !! cannot fail here, since a non-null scheduleTagTypeModel is the same object as
            // tag.
            val detail = TagDetailFragment(tag!!)
            detail.setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_FullScreen)
            detail.show(
                (adapter.context as AppCompatActivity).supportFragmentManager,
                "tagDetailDialog"
            )
            // The listener is set after show(), and the edited tag replaces the list entry at the
            // position captured when the editor was opened.
            detail.listener = object : TagDetailFragment.OnTagChangedListener {
                override fun onTagSelected(tag: ScheduleTagTypeModel) {
                    adapter.tagList[position] = tag
                    adapter.notifyItemChanged(position)
                }

            }
            Analytics.onEvent("LabelManagePage", "点击分类")
        } else {
            ScheduleMoreStatusDialog(
                adapter.context as Activity,
                scheduleTagTypeModel,
                0,
                object : TagSelectListener {
                    override fun onTagSelected(result: ScheduleTagTypeModel) {
                        try {
                            // A new tag is inserted before the last slot so the add entry stays
                            // last. Example: with 3 tags plus the add entry (size 4), the result
                            // goes in at index 3.
                            if (tag?.addTime == "add") {
                                //保持添加按钮在最后一个
                                adapter.tagList.add(adapter.tagList.size - 1, result)
                                adapter.notifyDataSetChanged()
                            } else {
                                // This branch only refreshes the row; tagList is left unchanged.
                                adapter.notifyItemChanged(position)
                            }

                        } catch (e: Exception) {

                        }
                    }
                },
                "管理项目页"
            ).show()
            Analytics.onEvent("LabelManagePage", "点击新建分类")
        }


    }


}
