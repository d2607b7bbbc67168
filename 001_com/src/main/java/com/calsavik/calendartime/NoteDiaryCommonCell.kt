/*
 * Renders one diary entry in the diary list, with date, title, a text excerpt and a cover image,
 * inside a swipe layout that can reveal delete and edit actions. createView must run first: it
 * inflates the layout and resolves every view that bind later fills. A full bind resets the swipe
 * menu, rewires all listeners for the current model and fills the text from the diary's JSON
 * content. A companion list, shared by every cell, records which rows have their menu open, so
 * that opening one row closes the others through the DiaryItemActionListener. A tap opens the
 * preview screen keyed by the diary's addTime.
 */
package com.calsavik.calendartime

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.ui.base.InternationalApp
import com.calsavik.calendartime.ui.diary.PreviewDiaryFragment
import com.calsavik.calendartime.ui.diary.component.edit.model.neo.HyperEditDataNew
import com.calsavik.calendartime.widget.CircleRectImageView
import com.calsavik.calendartime.widget.SlidingItemMenuLayout

class NoteDiaryCommonCell(inflater: LayoutInflater, parent: ViewGroup, operate: DiaryItemActionListener) : NoteDiaryCell(inflater, parent, operate) {

    private lateinit var mRootView: View

    private lateinit var mDay: TextView

    private lateinit var mWeek: TextView

    private lateinit var mTitle: TextView

    private lateinit var mContent: TextView

    private lateinit var mCover: CircleRectImageView

    private lateinit var mSwipeContent: SlidingItemMenuLayout
    private lateinit var mDeleteItem: View
    private lateinit var mEditView: View
    private lateinit var draftText: TextView

    companion object {
        /**
         * Lives in the companion object, so one list serves all cells; it is not tied to any
         * single row.
         */
        private val selectedModels = mutableListOf<DiaryListItem>() // 侧滑菜单已展开的项

        fun getSelectedModels(): MutableList<DiaryListItem> {
            return selectedModels
        }
    }

    /**
     * A payload rebind only closes the swipe menu; text, image and listeners stay as set by the
     * last full bind.
     */
    override fun bindPayloads(model: DiaryListItem, position: Int, data: List<DiaryListItem>, payloads: List<Any>) {
        mSwipeContent.closeMenu(true)
    }

    /**
     * Asks the listener to close the swipe for each recorded row, then empties the shared list, so
     * a newly opened row becomes the only entry.
     */
    fun deleteSelectedModels() {
        if (selectedModels.isNotEmpty()) {
            for (item in selectedModels) {
                operate.onCloseSwipe(item)
            }
            // 清空列表
            selectedModels.clear()
        }
    }

    override fun bind(model: DiaryListItem, position: Int, data: List<DiaryListItem>) {

        // 显示或隐藏删除按钮
        mSwipeContent.setIsDelete(operate.isSwipeEnabled())
        // A recycled view may still show the menu it had for an earlier item, so it is closed
        // before the new data is shown.
        mSwipeContent.closeMenu(false)
        // 点击删除按钮的事件监听
        mDeleteItem.setOnClickListener {
            operate.onDeleteItem(model) // 通过回调删除项
        }
        mEditView.setOnClickListener {
            operate.onItemClick(model) // 编辑
        }
        // 设置侧滑展开的回调
        mSwipeContent.setOnSlideOpenListener(object : SlidingItemMenuLayout.SlideOpenListener() {
            // If this row is not already recorded, the rows that are open are closed first. The
            // row is then added only if indexOf, which compares by equals, finds it in the current
            // data.
            override fun onSlideOpen() {
                val index = data.indexOf(model) // 查找当前模型在数据列表中的索引
                if (!getSelectedModels().contains(model)) {
                    deleteSelectedModels()
                }
                if (index != -1) {
                    // 模型在数据列表中时记为已展开
                    getSelectedModels().add(model)
                }
            }


        })
        // With swipe enabled, taps go through the swipe layout's own click callback so they can be
        // told apart from drags. Otherwise the root view takes the tap.
        if (operate.isSwipeEnabled()) {
            mSwipeContent.setOnClickListener(object : SlidingItemMenuLayout.ItemClickListener() {
                override fun onItemClick() {
                    openDiaryDetail(model)
                }

            })
        }else{
            mRootView.setOnClickListener {
                openDiaryDetail(model)
            }
        }

        val time = model.diary?.diaryTime
        val title = model.diary?.diaryTitle
        val content = model.diary?.diaryContent
        val cover = model.diary?.diaryCover

        if (cover != null && !cover.isBlank()) {
            mCover.visibility = View.VISIBLE
            // Glide.with(parent) ties the load to the parent view's lifecycle. The same drawable
            // serves as both placeholder and error image.
            Glide.with(parent).load(cover).placeholder(R.drawable.img_load_fail1).error(R.drawable.img_load_fail1).into(mCover)
        } else {
            mCover.visibility = View.GONE
        }
        if (title != null && !title.isBlank()) {
            mTitle.visibility = View.VISIBLE
            mTitle.text = title
        } else {
            mTitle.visibility = View.GONE
        }
        if (content != null && !content.isBlank()) {
            try {
                // The content is a JSON array of editor blocks. Only blocks of type 1 add their
                // inputStr. Once the text reaches 200 characters the loop stops, and take(200)
                // cuts off the excess. For example, blocks of 150 and 120 characters give 270
                // characters, and 200 are kept.
                val type = object : TypeToken<List<HyperEditDataNew>>() {}.type
                val list = Gson().fromJson<List<HyperEditDataNew>>(content, type)
                val builder = StringBuilder()
                for (item in list) {
                    if (item.type == 1) {
                        builder.append(item.inputStr)
                        if (builder.length >= 200) {
                            break
                        }
                    }
                }
                val contentStr = builder.take(200).toString()
                // An excerpt that ends up empty, such as content made only of non-text blocks,
                // hides the view.
                ViewUtils.setVisible(mContent, contentStr.isNotEmpty())
                if (contentStr.isNotEmpty()) {
                    mContent.text = contentStr
                }
            } catch (e: Exception) {
                // On a parse failure, mContent is cleared and hidden.
                e.printStackTrace()
                mContent.text = ""
                ViewUtils.setVisible(mContent, false)
            }
        } else {
            mContent.text = ""
            ViewUtils.setVisible(mContent, false)
        }

        // When diaryTime is null, the day and week text are left unchanged.
        time?.let {
            mDay.text = TimeUtils.getDayOfMonth(it).toString()
            // The week name from TimeUtils is passed to the InternationalApp implementation, which
            // returns the title that is shown.
            val week = TimeUtils.getChineseWeekName(it)
            mWeek.text = Internationalization.getImplementation(
                InternationalApp::class.java,
                true
            ).getWeekTitle(week)
        }
    }

    override fun createView(): View {
        // attachToRoot is false because the list adds the returned view itself.
        mRootView = inflater.inflate(R.layout.cell_diary_common_label, parent, false)
        // The !! makes a missing id fail here at creation, not later in bind.
        mDay = mRootView.findViewById<TextView>(R.id.tv_day)!!
        mWeek = mRootView.findViewById<TextView>(R.id.tv_week)!!
        mTitle = mRootView.findViewById<TextView>(R.id.tv_title)!!
        mContent = mRootView.findViewById<TextView>(R.id.tv_content)!!
        mCover = mRootView.findViewById<CircleRectImageView>(R.id.iv_cover)!!
        mSwipeContent = mRootView.findViewById<SlidingItemMenuLayout>(R.id.swipe_content)!!
        mDeleteItem = mRootView.findViewById<View>(R.id.tv_delete)!!
        mEditView = mRootView.findViewById<View>(R.id.item_edit)!!
        draftText = mRootView.findViewById<TextView>(R.id.tv_draft)!!
        return mRootView
    }

    private fun openDiaryDetail(model: DiaryListItem) {
        val addTime = model.diary?.addTime
        // Without addTime a tap does nothing. The preview gets the diary by its addTime; its edit
        // button opens the editor, which gets the diary through DiaryEditManager.
        if (addTime != null) {
            val bundle = Bundle()
            bundle.putLong("addTime", addTime)
            Analytics.onEvent("日记列表页", "点击日记详情")
            // The addTime goes both into the fragment arguments and into DiaryEditManager before
            // the screen starts. The cast needs the parent's context to be an Activity.
            DiaryEditManager.getInstance().setAddTime(addTime)
            ContainerActivity.start(
                parent.context as Activity,
                PreviewDiaryFragment::class.java, bundle
            )
        }
    }
}
