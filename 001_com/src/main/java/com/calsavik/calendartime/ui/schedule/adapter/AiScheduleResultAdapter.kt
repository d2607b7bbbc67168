/*
 * Shows a list of schedule items as cards in a RecyclerView, grouped under date headers, with
 * inline editing of title and description, swipe-to-delete, and taps on the time and category tags
 * passed to callbacks. The shared state is the items list and editingPosition. onBindViewHolder
 * draws each card from items and from whether its index equals editingPosition, while
 * beginEditing, stopEditing, finishPendingEdit and removeItem move that index. Typed text stays
 * only in the bound EditTexts until saveItemEdits copies it into items, so each path that leaves
 * or changes the edited card saves first and only then triggers a rebind, because a rebind refills
 * the EditTexts from items. Saving needs the RecyclerView stored in onAttachedToRecyclerView to
 * find the visible holder.
 */
package com.calsavik.calendartime.ui.schedule.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.kproduce.roundcorners.RoundLinearLayout
import com.calsavik.calendartime.DateUtils
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ScheduleCheckItem
import com.calsavik.calendartime.TagLogoRepository
import com.calsavik.calendartime.DaoProvider
import com.calsavik.calendartime.ScreenUtils
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.AllDayType
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.widget.SlidingItemMenuLayout
import java.lang.ref.WeakReference
import java.util.Date

/**
 * AI 日程结果列表的适配器。
 *
 * 将 [ScheduleCheckItem] 列表渲染为卡片，支持：
 *  - 内联编辑标题与描述（点击 → EditText）；
 *  - 滑动删除；
 *  - 分类 / 时间标签点击回调。
 */
class AiScheduleResultAdapter : RecyclerView.Adapter<AiScheduleResultAdapter.ViewHolder>() {

    /**
     * Backing list that every bind, click handler and update method indexes by adapter position;
     * setItems, removeItem and the update methods replace its entries and then send the matching
     * notify call.
     */
    val items = mutableListOf<ScheduleCheckItem>()

    /**
     * Called with the position and item when the delete button under the sliding menu is tapped;
     * the tap itself removes nothing, since removal happens only through removeItem.
     */
    var onDeleteClickListener: ((Int, ScheduleCheckItem) -> Unit)? = null
    /** 标题或描述内容发生变化时回调，参数为 (position, 新标题, 新描述)。 */
    var onContentChangedListener: ((Int, String?, String?) -> Unit)? = null
    /** 点击分类标签时回调。 */
    var onCategoryClickListener: ((Int, ScheduleCheckItem) -> Unit)? = null
    /** 点击时间标签时回调。 */
    var onTimeClickListener: ((Int, ScheduleCheckItem) -> Unit)? = null

    /**
     * Held weakly so the adapter does not keep a detached RecyclerView alive; saveItemEdits uses
     * it to find the holder whose EditTexts hold the typed text, and while it is null no edit can
     * be saved.
     */
    private var recyclerViewRef: WeakReference<RecyclerView>? = null
    /** 当前处于编辑状态的项 position，-1 表示无。 */
    private var editingPosition: Int = -1

    companion object {
        /**
         * These handlers read bindingAdapterPosition when the click happens rather than a position
         * captured at bind time, so a card that has moved still reports its current index;
         * NO_POSITION, for example while the card is being removed, turns the tap into a no-op.
         */
        private fun ViewHolder.handleTimeClick(adapter: AiScheduleResultAdapter, v: View) {
            val pos = bindingAdapterPosition
            if (pos != RecyclerView.NO_POSITION) {
                adapter.onTimeClickListener?.invoke(pos, adapter.items[pos])
            }
        }

        private fun ViewHolder.handleDeleteClick(adapter: AiScheduleResultAdapter, v: View) {
            val pos = bindingAdapterPosition
            if (pos != RecyclerView.NO_POSITION) {
                // Closes the swipe menu before reporting the delete, so the menu is not left open
                // on this card while the listener handles it.
                slidingMenu.closeMenu()
                adapter.onDeleteClickListener?.invoke(pos, adapter.items[pos])
            }
        }

        /**
         * Title and description, in both display and edit form, all go to beginEditing; tapping a
         * field of the card already being edited only refocuses that field.
         */
        private fun ViewHolder.startEditTitle(adapter: AiScheduleResultAdapter, v: View) {
            val pos = bindingAdapterPosition
            if (pos == RecyclerView.NO_POSITION) return
            adapter.beginEditing(this, pos, titleEdit)
        }

        private fun ViewHolder.startEditTitleField(adapter: AiScheduleResultAdapter, v: View) {
            val pos = bindingAdapterPosition
            if (pos == RecyclerView.NO_POSITION) return
            adapter.beginEditing(this, pos, titleEdit)
        }

        private fun ViewHolder.startEditDescription(adapter: AiScheduleResultAdapter, v: View) {
            val pos = bindingAdapterPosition
            if (pos == RecyclerView.NO_POSITION) return
            adapter.beginEditing(this, pos, descriptionEdit)
        }

        private fun ViewHolder.startEditDescriptionField(adapter: AiScheduleResultAdapter, v: View) {
            val pos = bindingAdapterPosition
            if (pos == RecyclerView.NO_POSITION) return
            adapter.beginEditing(this, pos, descriptionEdit)
        }

        /**
         * The IME action on the title moves focus to the description with the cursor at its end
         * instead of ending the edit; returning true consumes the action.
         */
        private fun ViewHolder.onTitleEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
            descriptionEdit.requestFocus()
            descriptionEdit.setSelection(descriptionEdit.text.length)
            return true
        }

        /**
         * The IME action on the description ends editing; passing this holder makes stopEditing
         * also hide the keyboard.
         */
        private fun ViewHolder.onDescriptionEditorAction(adapter: AiScheduleResultAdapter, v: TextView, actionId: Int, event: KeyEvent?): Boolean {
            adapter.stopEditing(this)
            return true
        }

        /**
         * SHOW_IMPLICIT asks for the keyboard without forcing it; the as? cast yields null if the
         * service is not an InputMethodManager, and then nothing is requested.
         */
        private fun showSoftKeyboard(focusTarget: EditText) {
            val imm = focusTarget.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            imm?.showSoftInput(focusTarget, InputMethodManager.SHOW_IMPLICIT)
        }

        private fun ViewHolder.handleCategoryClick(adapter: AiScheduleResultAdapter, v: View) {
            val pos = bindingAdapterPosition
            if (pos != RecyclerView.NO_POSITION) {
                adapter.onCategoryClickListener?.invoke(pos, adapter.items[pos])
            }
        }
    }

    /**
     * Looks up every view of the item layout once per holder; each findViewById is asserted
     * non-null, so a layout missing one of these ids throws when the holder is created.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /** 滑动菜单容器。 */
        val slidingMenu: SlidingItemMenuLayout = itemView.findViewById(R.id.slidingItemMenuLayout)!!
        /** 卡片容器。 */
        val cardContainer: RoundLinearLayout = itemView.findViewById(R.id.cardContainer)!!
        /** 日期标签区，同一天的多条日程只显示一次。 */
        val dateLayout: LinearLayout = itemView.findViewById(R.id.layoutDate)!!
        val dateLabel: TextView = itemView.findViewById(R.id.tvDateLabel)!!
        val yearLabel: TextView = itemView.findViewById(R.id.tvYearLabel)!!
        val calendarIcon: ImageView = itemView.findViewById(R.id.ivCalendarIcon)!!
        val topLine: View = itemView.findViewById(R.id.viewTopLine)!!
        val bottomLine: View = itemView.findViewById(R.id.viewBottomLine)!!
        /** 只读标题展示（点击后切换到编辑视图）。 */
        val titleDisplay: TextView = itemView.findViewById(R.id.tvTitleDisplay)!!
        /** 可编辑标题输入框。 */
        val titleEdit: EditText = itemView.findViewById(R.id.tvTitle)!!
        /** 描述区包裹层，非编辑且无描述时整体隐藏。 */
        val descriptionLayout: View = itemView.findViewById(R.id.layoutDescription)!!
        /** 只读描述展示。 */
        val descriptionDisplay: TextView = itemView.findViewById(R.id.tvDescriptionDisplay)!!
        /** 可编辑描述输入框。 */
        val descriptionEdit: EditText = itemView.findViewById(R.id.tvDescription)!!
        val timeTagLayout: View = itemView.findViewById(R.id.layoutTimeTag)!!
        val timeLabel: TextView = itemView.findViewById(R.id.tvTimeLabel)!!
        val categoryTagLayout: View = itemView.findViewById(R.id.layoutCategoryTag)!!
        val categoryIcon: ImageView = itemView.findViewById(R.id.ivCategoryIcon)!!
        val categoryLabel: TextView = itemView.findViewById(R.id.tvCategoryLabel)!!
        val deleteButton: View = itemView.findViewById(R.id.btnDelete)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflated with attachToRoot false because RecyclerView adds the view to the parent
        // itself.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_ai_schedule_result, parent, false)
        return ViewHolder(view)
    }

    // ── 公共 API ──────────────────────────────────────────────────────────

    /**
     * 返回当前日程列表的快照。
     */
    fun getItemsSnapshot(): List<ScheduleCheckItem> = items.toList()

    /**
     * 提交新的日程列表并刷新视图。
     */
    fun setItems(data: List<ScheduleCheckItem>) {
        items.clear()
        items.addAll(data)
        // editingPosition is reset because its index referred to the old list; nothing is saved
        // first, so callers that want pending text kept call finishPendingEdit before this.
        editingPosition = -1
        notifyDataSetChanged()
    }

    /** 将指定位置的日程类名更新为 [className]。 */
    fun updateClassName(position: Int, className: String?) {
        // Out-of-range positions are ignored here and in the other position-based methods, so a
        // stale index coming from a callback does nothing.
        if (position < 0 || position >= items.size) return
        // copy replaces the element with every other field kept, and the rebind makes
        // resolveCategoryStyle look up the new class for the tag.
        items[position] = items[position].copy(className = className)
        notifyItemChanged(position)
    }

    /** 指定位置刷新一次（列表不变化，仅重绘）。 */
    fun refreshItem(position: Int) {
        if (position < 0 || position >= items.size) return
        notifyItemChanged(position)
    }

    /** 更新指定位置的起止时间、全天类型与待办标记并刷新视图。 */
    fun updateTime(position: Int, beginDate: Long?, endDate: Long?, allDay: Int, isTodo: Boolean) {
        if (position < 0 || position >= items.size) return
        // Only these four fields change; title, description and class name are carried over
        // unchanged.
        items[position] = items[position].copy(
            isTodo = isTodo,
            allDay = allDay,
            startAt = beginDate,
            endAt = endDate
        )
        notifyItemChanged(position)
    }

    /** 从列表中删除指定位置的项。 */
    fun removeItem(position: Int) {
        if (position < 0 || position >= items.size) return
        // Text typed into a different card is saved before indexes shift, because saveItemEdits
        // finds the holder by the current adapter position.
        if (editingPosition != position && editingPosition in items.indices) saveItemEdits(editingPosition)
        // Keeps editingPosition on the same item: removing the edited card clears it, and removing
        // an earlier card shifts it down, so editing 3 and removing 1 leaves editing 2.
        if (editingPosition == position) editingPosition = -1
        else if (editingPosition > position) editingPosition--
        items.removeAt(position)
        notifyItemRemoved(position)
        // Every remaining card is rebound because connector lines and which card carries a date
        // header depend on neighbours; removing the first card of a day makes the next card of
        // that day show the header.
        if (items.isNotEmpty()) notifyItemRangeChanged(0, items.size)
    }

    /**
     * 外部在其他时机结束编辑时调用。
     * 会先保存再退出编辑状态。
     */
    fun finishPendingEdit() {
        // Saves, clears the index and then rebinds, so onBindViewHolder redraws the card from the
        // saved item in display mode; with no edit in progress nothing happens.
        val ep = editingPosition
        if (ep in items.indices) {
            saveItemEdits(ep)
            val oldEp = editingPosition
            editingPosition = -1
            notifyItemChanged(oldEp)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]

        // ── 滑动菜单：绑定时收起 ──
        holder.slidingMenu.closeMenu(false)

        // ── 连接线 ──
        holder.topLine.visibility = if (position > 0) View.VISIBLE else View.INVISIBLE
        // Connector lines join neighbouring cards: the first card hides its top line, the last
        // hides its bottom line, and a single card hides both.
        holder.bottomLine.visibility = if (position < items.size - 1) View.VISIBLE else View.INVISIBLE

        // ── 日期标签（同一天只显示一次，待办只在第一条待办上显示） ──
        if (item.isTodo) {
            if ((0 until position).any { items[it].isTodo }) {
                holder.dateLayout.visibility = View.GONE
            } else {
                holder.dateLayout.visibility = View.VISIBLE
                holder.calendarIcon.visibility = View.VISIBLE
                holder.yearLabel.text = ZjzyApplication.getContext().getString(R.string.mine_todo_str)
                // Typeface is reset because a recycled holder may still carry the font set for a
                // dated header.
                holder.yearLabel.typeface = null
                holder.dateLabel.visibility = View.GONE
            }
        } else {
            val dateStr = item.startAt?.let { TimeUtils.formatDefaultDate(it) }
            val hasPrevSameDay = (0 until position).any { i ->
                !items[i].isTodo &&
                    items[i].startAt?.let { TimeUtils.formatDefaultDate(it) } == dateStr
            }

            if (!hasPrevSameDay && dateStr != null) {
                holder.dateLayout.visibility = View.VISIBLE
                holder.calendarIcon.visibility = View.GONE

                holder.dateLabel.text = TimeUtils.formatTime(item.startAt!!, "MM-dd") ?: ""
                holder.dateLabel.visibility = View.VISIBLE
                holder.dateLabel.typeface = ResourcesCompat.getFont(holder.dateLabel.context, R.font.rany_medium)

                holder.yearLabel.text = TimeUtils.getYear(item.startAt!!).toString()
                holder.yearLabel.typeface = ResourcesCompat.getFont(holder.yearLabel.context, R.font.rany_medium)
            } else {
                holder.dateLayout.visibility = View.GONE
            }
        }

        // ── 标题 / 描述展示文本（与编辑 EditText 同步） ──
        holder.titleDisplay.text = item.title
        // The EditTexts are refilled from items on every bind, which is why unsaved text must be
        // copied by saveItemEdits before any notify that rebinds this card.
        holder.titleEdit.setText(item.title)
        holder.descriptionDisplay.text = item.description ?: ""
        holder.descriptionEdit.setText(item.description ?: "")

        // ── 时间标签 ──
        if (item.isTodo) {
            holder.timeLabel.text = ZjzyApplication.getContext().getString(R.string.mine_todo_str)
        } else {
            val isSameDay = DateUtils.isSameDay(Date(item.startAt!!), Date(item.endAt!!))
            if (isSameDay) {
                // Within one day, allDay equal to 1 shows the all-day text, and any other value
                // shows start~end in 12- or 24-hour form as ZjzyApplication.isHour12 selects.
                holder.timeLabel.text = if (item.allDay == 1) {
                    ZjzyApplication.getContext().getString(R.string.text_all_day)
                } else {
                    val startTime = TimeUtils.toDisplayTime(
                        TimeUtils.formatTime(item.startAt!!, "HH:mm"), ZjzyApplication.isHour12
                    )
                    val endTime = TimeUtils.toDisplayTime(
                        TimeUtils.formatTime(item.endAt!!, "HH:mm"), ZjzyApplication.isHour12
                    )
                    "$startTime~$endTime"
                }
            } else {
                val startAt = item.startAt!!
                val endAt = item.endAt!!
                // Across days only the half-day type keeps clock times, otherwise only dates are
                // shown; if the two formatted dates still match, the shorter form without a second
                // date is used.
                val isHalfDay = item.allDay == AllDayType.HALF_DAY.value
                val startDate = TimeUtils.formatDate(startAt)
                val endDate = TimeUtils.formatDate(endAt)
                val timeStr = if (isHalfDay) {
                    val startTime = TimeUtils.toDisplayTime(
                        TimeUtils.formatTime(startAt, "HH:mm"), ZjzyApplication.isHour12
                    )
                    val endTime = TimeUtils.toDisplayTime(
                        TimeUtils.formatTime(endAt, "HH:mm"), ZjzyApplication.isHour12
                    )
                    if (startDate == endDate) {
                        TimeUtils.formatDateRange(startAt, "$startDate $startTime", null, endTime)
                    } else {
                        TimeUtils.formatDateRange(startAt, "$startDate $startTime", endAt, "$endDate $endTime")
                    }
                } else {
                    if (startDate == endDate) {
                        TimeUtils.formatSingleDate(startAt, startDate)
                    } else {
                        TimeUtils.formatDateRange(startAt, startDate, endAt, endDate)
                    }
                }
                holder.timeLabel.text = timeStr
            }
        }

        // ── 内联编辑状态切换 ──
        val isEditing = position == editingPosition
        // 描述区：正在编辑时始终显示，否则仅有内容时显示
        val hasDescription = !isEditing && !item.description.isNullOrBlank()
        // While editing, the description area is always shown so it can be filled; otherwise it
        // appears only for non-blank text. setEditingState below applies the same rule using the
        // EditText content.
        holder.descriptionLayout.visibility = if (isEditing || hasDescription) View.VISIBLE else View.GONE
        setEditingState(holder, isEditing)

        // ── 标题交互 ──
        holder.titleDisplay.setOnClickListener { holder.startEditTitle(this, it) }
        holder.titleEdit.setOnClickListener { holder.startEditTitleField(this, it) }
        holder.descriptionDisplay.setOnClickListener { holder.startEditDescription(this, it) }
        holder.descriptionEdit.setOnClickListener { holder.startEditDescriptionField(this, it) }
        holder.titleEdit.setOnEditorActionListener { v, actionId, event -> holder.onTitleEditorAction(v, actionId, event) }
        holder.descriptionEdit.setOnEditorActionListener { v, actionId, event -> holder.onDescriptionEditorAction(this, v, actionId, event) }

        // ── 分类标签 ──
        val (iconRes, iconBg, className) = resolveCategoryStyle(item.className ?: "")
        holder.categoryIcon.setImageResource(iconRes)
        holder.categoryIcon.background = iconBg
        holder.categoryLabel.text = className.ifBlank { ZjzyApplication.getContext().getString(R.string.no) }
        holder.categoryTagLayout.setOnClickListener { holder.handleCategoryClick(this, it) }

        holder.timeTagLayout.setOnClickListener { holder.handleTimeClick(this, it) }

        // ── 删除按钮 ──
        holder.deleteButton.setOnClickListener { holder.handleDeleteClick(this, it) }
    }

    override fun getItemCount(): Int = items.size

    /**
     * 开始编辑指定位置：记录编辑位置，展示对应 EditText。
     */
    fun beginEditing(holder: ViewHolder, position: Int, focusTarget: EditText) {
        // The same card was tapped again, so only focus and cursor move and nothing is saved or
        // rebound.
        if (editingPosition == position) {
            // 已在编辑中，只需重新聚焦
            focusTarget.requestFocus()
            focusTarget.setSelection(focusTarget.text.length)
            return
        }

        // 先保存当前正在编辑的项的修改（如果有）
        val oldEditingPosition = editingPosition
        if (oldEditingPosition in items.indices) {
            saveItemEdits(oldEditingPosition)
        }

        // 设置新编辑位置，并刷新原编辑项
        editingPosition = position
        // The old card is rebound after its text was saved, so it redraws from the saved values;
        // the new card is switched directly with setEditingState, so the focus requested next
        // stays on this holder.
        if (oldEditingPosition in items.indices) notifyItemChanged(oldEditingPosition)

        setEditingState(holder, true)

        focusTarget.requestFocus()
        focusTarget.setSelection(focusTarget.text.length)
        // The keyboard is requested 100 ms after focus, so the field is already visible and
        // focused when the request is made.
        focusTarget.postDelayed({ showSoftKeyboard(focusTarget) }, 100)
    }

    /**
     * 保存指定 position 项的编辑内容到数据源并触发回调。
     */
    fun saveItemEdits(position: Int) {
        // Only a card that is currently laid out can be saved; without the RecyclerView or its
        // holder the method returns and items keeps the old text.
        if (position !in items.indices) return
        val rv = recyclerViewRef?.get() ?: return
        val holder = rv.findViewHolderForAdapterPosition(position) as? ViewHolder ?: return
        val newTitle = holder.titleEdit.text.toString()
        // A blank title keeps the old title, while a blank description becomes null, so clearing
        // both fields keeps the title and removes the description.
        val newDescription = holder.descriptionEdit.text
            .toString()
            .takeIf { it.isNotBlank() }
        val updatedItem = items[position].let { oldItem ->
            oldItem.copy(
                title = newTitle.ifBlank { oldItem.title },
                description = newDescription
            )
        }
        items[position] = updatedItem
        // The listener receives the stored values, so after the title fallback it gets the old
        // title rather than blank text.
        onContentChangedListener?.invoke(position, updatedItem.title, updatedItem.description)
    }

    /**
     * 停止编辑：收起编辑区，展示文本，保存修改。
     */
    fun stopEditing(holder: ViewHolder? = null) {
        // Does nothing without an edit in progress; otherwise it saves, clears the index and
        // rebinds, in that order, because the rebind refills the EditTexts from items.
        val oldEditingPosition = editingPosition
        if (oldEditingPosition !in items.indices) return
        saveItemEdits(oldEditingPosition)
        editingPosition = -1
        notifyItemChanged(oldEditingPosition)
        // 传入 holder 时隐藏键盘
        if (holder != null) {
            val imm = holder.itemView.context.getSystemService(
                Context.INPUT_METHOD_SERVICE
            ) as? InputMethodManager
            imm?.hideSoftInputFromWindow(holder.itemView.windowToken, 0)
        }
    }

    /** 根据编辑状态切换 ViewHolder 中文本标签与输入框的显示。 */
    fun setEditingState(holder: ViewHolder, isEditing: Boolean) {
        if (isEditing) {
            // This stroke colour marks the card being edited; the else branch restores the normal
            // stroke.
            holder.cardContainer.setStrokeColor(Color.parseColor("#FF8700"))
            holder.titleDisplay.visibility = View.GONE
            holder.titleEdit.visibility = View.VISIBLE
            holder.descriptionDisplay.visibility = View.GONE
            holder.descriptionEdit.visibility = View.VISIBLE
            holder.descriptionLayout.visibility = View.VISIBLE
        } else {
            holder.cardContainer.setStrokeColor(Color.parseColor("#0A000000"))
            // Leaving edit mode copies the EditText contents into the display views so they match
            // what was typed.
            holder.titleDisplay.text = holder.titleEdit.text
            holder.descriptionDisplay.text = holder.descriptionEdit.text
            holder.titleDisplay.visibility = View.VISIBLE
            holder.titleEdit.visibility = View.GONE
            holder.titleEdit.clearFocus()
            holder.descriptionDisplay.visibility = View.VISIBLE
            holder.descriptionEdit.visibility = View.GONE
            holder.descriptionEdit.clearFocus()
            // The description area is hidden only when the edit field is blank; a non-blank field
            // leaves whatever visibility was set before.
            if (holder.descriptionEdit.text.isNullOrBlank()) {
                holder.descriptionLayout.visibility = View.GONE
            }
        }
    }

    /**
     * 根据分类名称解析对应的图标 ID、背景 Drawable 和分类名。
     */
    private fun resolveCategoryStyle(className: String?): Triple<Int, GradientDrawable, String> {
        // The tag lookup runs on every bind; if the DAO is null or finds no row, dbClass is null
        // and the defaults below apply.
        val dbClass = DaoProvider.scheduleTagTypeDao?.findByClassName(className ?: "")?.firstOrNull()
        val iconRes = if (className.isNullOrBlank()) {
            // ClassLogo_0 is the icon for a blank name or an unknown tag; the !! lookups throw if
            // a tag's classLogo key is missing from classLogoIcons.
            TagLogoRepository.classLogoIcons["ClassLogo_0"]!!
        } else {
            dbClass?.let { TagLogoRepository.classLogoIcons[it.classLogo]!! }
                ?: TagLogoRepository.classLogoIcons["ClassLogo_0"]!!
        }
        // The default background, a rounded shape with a 20 dp radius and a fixed fill colour, is
        // used only when no tag row was found.
        val iconBg = dbClass?.getGradientDrawable() ?: GradientDrawable().apply {
            cornerRadius = ScreenUtils.dpToPx(20f).toFloat()
            setColor(Color.parseColor("#A3A3A3"))
        }
        return Triple(iconRes, iconBg, dbClass?.className ?: "")
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Stored here and cleared on detach; saveItemEdits reads it to reach the visible holders.
        recyclerViewRef = WeakReference(recyclerView)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        recyclerViewRef = null
    }
}
