/*
 * Shows schedule tag categories as rows in a dialog list, with a check icon on the row whose
 * addTime equals mStatusName and a swipe-open menu with edit and delete actions. bindItem sets up
 * each row: the check icon, the sliding-menu listeners, the edit and delete handlers, the logo and
 * background, and, for shared tags, a strip of member avatars built by addPerson2Layout. Tapping a
 * row reports the choice to ScheduleTagListener and AddStatusAdapterCallback, then stores the new
 * mStatusName and rebinds every row. Delete asks for confirmation, then deleteInBackground removes
 * the tag from stored filters and the database, notifies listeners and drops the row.
 * selectedPositions records rows whose menu was opened, so clearSelection can close them by
 * rebinding.
 */
package com.calsavik.calendartime.ui.schedule.dialog.adapter

import android.annotation.SuppressLint
import android.content.Context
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
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.kproduce.roundcorners.RoundImageView
import com.calsavik.calendartime.UserManager
import com.calsavik.calendartime.AddStatusAdapterCallback
import org.greenrobot.eventbus.EventBus
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.DatabaseManager
import com.calsavik.calendartime.DimenUtils
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ScheduleEvent
import com.calsavik.calendartime.ScheduleTagListener
import com.calsavik.calendartime.TagEvent
import com.calsavik.calendartime.CalendarPrefs
import com.calsavik.calendartime.ScheduleFilter
import com.calsavik.calendartime.TagLogoRepository
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.ViewUtils
import com.calsavik.calendartime.WidgetDataManager
import com.calsavik.calendartime.adapter.CommonRecyclerAdapter
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.databinding.ItemAddStatusBinding
import com.calsavik.calendartime.receiver.UpdateDataReceiver
import com.calsavik.calendartime.ui.schedule.dao.ScheduleDefaultTagTypeDao
import com.calsavik.calendartime.ui.schedule.dao.ScheduleTagTypeDao
import com.calsavik.calendartime.ui.schedule.model.ScheduleTagTypeModel
import com.calsavik.calendartime.ui.schedule.model.TagAssociatedPersonnelModel
import com.calsavik.calendartime.utils.DialogUtils
import com.calsavik.calendartime.utils.LoadingHelper
import com.calsavik.calendartime.widget.SlidingItemMenuLayout

class DialogAddStatusAdapter(
    private val mContext: Context,
    mDatas: MutableList<ScheduleTagTypeModel>,
    val tagPersons: MutableList<TagAssociatedPersonnelModel>,
    var callBack: ScheduleTagListener,
    var mStatusName: String
) :
    CommonRecyclerAdapter<ScheduleTagTypeModel>(mContext, mDatas) {
    /**
     * 添加选择回调
     */
    private var addStatusCallback: AddStatusAdapterCallback? = null

    /**
     * Indexes into dataList of rows whose slide menu has been opened. onSlideOpen adds to it, and
     * clearSelection empties it after rebinding each recorded row.
     */
    private val selectedPositions = ArrayList<Int>()

    /**
     * The same list object given to the superclass constructor, so the removeAt in
     * deleteInBackground changes that list too.
     */
    private var dataList: MutableList<ScheduleTagTypeModel> = mDatas

    /** The adapter's own tag list; refilled in place when the tags are reloaded. */
    fun getDataList(): MutableList<ScheduleTagTypeModel> = dataList

    /**
     * Read once, when the adapter is created. Rows whose addTime is in this collection get no edit
     * button.
     */
    private var defaultTagNames = ScheduleDefaultTagTypeDao.getDefaultAddTimes()//默认分类的 addTime


    override fun createItemViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        // Inflated without attaching to the parent; the RecyclerView attaches the row itself.
        val binding = ItemAddStatusBinding.inflate(
            LayoutInflater.from(parent?.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    /**
     * Builds a 17dp square "+N" badge with the same size and -4dp overlap as the avatars. With 8
     * members it reads "+3".
     */
    private fun createCountTextView(count:Int):View {
        val textView = TextView(mContext)
        val layoutParams = LinearLayout.LayoutParams(
            DimenUtils.dpToPxInt(mContext, 17),
            DimenUtils.dpToPxInt(mContext, 17)
        )
        layoutParams.setMargins(DimenUtils.dpToPxInt(mContext, -4), 0, 0,0)
        textView.text = "+$count"
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f)  // 使用dp定义字体大小
        textView.setTextColor(ColorUtils.getColor(textView.context,R.color.a4_font_secondary))
        textView.setBackgroundResource(R.drawable.bg_tag_item_person_num)
        textView.gravity = Gravity.CENTER
        textView.layoutParams = layoutParams
        return textView
    }

    @SuppressLint("ResourceType")
    fun addPerson2Layout(layout: LinearLayout,addTime:String) {
        layout.removeAllViews()
        var countTextView : View ?= null

        // A filtered copy, so adding the fallback creator and reordering never change tagPersons.
        val personList = tagPersons.filter { it.classAddTime == addTime }.toMutableList()

        // loadUserInfo runs here, off the UI thread. The views are only touched inside the
        // runOnUiThread block below.
        ThreadUtils.runInBackground {
            if (personList.isEmpty()) {
                val tagAssociatedPersonnelModel = TagAssociatedPersonnelModel()
                tagAssociatedPersonnelModel.role = ScheduleTagTypeDao.TagRole.ROOT_CREATE.value
                val loginInfo = UserManager.apiService.loadUserInfo()
                loginInfo?.let {
                    tagAssociatedPersonnelModel.photoUrl = loginInfo.photo
                    tagAssociatedPersonnelModel.nickName = loginInfo.nickName
                    tagAssociatedPersonnelModel.userID = loginInfo.id
                }
                personList.add(tagAssociatedPersonnelModel)
            }

            ThreadUtils.runOnUiThread {
                // find takes the first entry with the creator role. Moving it to index 0 makes it
                // the leftmost avatar.
                val creator = personList.find { it.role == ScheduleTagTypeDao.TagRole.ROOT_CREATE.value }
                creator?.let {
                    // 从列表中移除创建者
                    personList.remove(it)
                    // 将创建者添加到列表的第一个位置
                    personList.add(0, it)
                }

                // With 7 members, this shows the first 5 avatars and a "+2" badge. With 5 or
                // fewer, all are shown and countTextView stays null.
                val visibleAvatars = if (personList.size > 5) {
                    // 当人数超过5个时，显示前5个头像 + 计数
                    countTextView = createCountTextView(personList.size - 5)
                    personList.subList(0, 5)  // 取前5个
                } else {
                    // 人数不超过5个时，全部显示
                    personList
                }

                // A tag with a single member, such as the fallback creator alone, shows no avatars
                // at all.
                if (visibleAvatars.size > 1) {
                    for (model in visibleAvatars) {
                        // 创建头像视图
                        val headImage = RoundImageView(mContext)
                        val layoutParams = LinearLayout.LayoutParams(
                            DimenUtils.dpToPxInt(mContext, 17),
                            DimenUtils.dpToPxInt(mContext, 17)
                        )
                        // The negative left margin makes each avatar overlap the one before it.
                        // The radius of 8.5 is half of the 17 used for the size.
                        layoutParams.setMargins(DimenUtils.dpToPxInt(mContext, -4), 0, 0,0)
                        headImage.setRadius(8.5f)
                        headImage.setStrokeColor(Color.WHITE)
                        headImage.layoutParams = layoutParams
                        headImage.scaleType = ImageView.ScaleType.CENTER_CROP

                        // The icon_mine_head image is shown while loading and also when photoUrl
                        // fails to load.
                        Glide.with(mContext)
                            .load(model.photoUrl)
                            .placeholder(R.mipmap.icon_mine_head)
                            .error(R.mipmap.icon_mine_head)
                            .into(headImage)

                        headImage.setStrokeWidth(1f)

                        // 添加到布局中
                        layout.addView(headImage)
                    }

                    // 如果有多余的头像，添加计数
                    countTextView?.let {
                        layout.addView(it)
                    }
                }
            }
        }
    }

    /**
     * The selected state comes from comparing data.addTime with mStatusName. All listeners are set
     * again on every bind, because row views are recycled.
     */
    override fun bindItem(viewHolder: RecyclerView.ViewHolder?, realPosition: Int, data: ScheduleTagTypeModel) {
        val viewHolder = viewHolder as ViewHolder

        // A null addTime never equals mStatusName, so such a row is always drawn unselected.
        if (data.addTime.equals(mStatusName)) {
            viewHolder.getBinding().chooseIcon.setImageResource(R.mipmap.todo_icon_todo_sele)
            viewHolder.getBinding().chooseIcon.setColorFilter(
                ColorUtils.getColor(
                    mContext,
                    R.color.a1_theme_main
                )
            )
        } else {
            viewHolder.getBinding().chooseIcon.setImageResource(R.mipmap.todo_icon_todo_nor)
            ViewUtils.setImageTint(viewHolder.getBinding().chooseIcon,R.color.e5)
        }
        val sml = viewHolder.getBinding().slidingLayout
        // Closes any menu left open by the row this recycled view showed before. clearSelection
        // relies on this when it rebinds rows.
        sml.closeMenu()
        // The default-tag branch and the other branch differ only in the edit button. INVISIBLE
        // hides it but still keeps its space.
        if(defaultTagNames.contains(dataList[realPosition].addTime)){
            sml.setIsDelete(true)
            // Removes whatever click listener the recycled view had before the row listener is
            // installed below.
            sml.setOnClickListener(null as View.OnClickListener?)
            viewHolder.getBinding().editText.visibility = View.INVISIBLE
            sml.setOnSlideOpenListener(object : SlidingItemMenuLayout.SlideOpenListener(){
                override fun onSlideOpen() {
                    // The index is looked up when the menu opens, not taken from realPosition,
                    // because deletions shift rows after binding.
                    val position = dataList.indexOf(data)  // 获取当前数据项的位置
                    // Opening a row that is not already recorded first closes all recorded rows,
                    // so normally only one menu stays open.
                    if (!selectedPositions.contains(position)) {
                        clearSelection()                    }
                    // 记录当前被打开的项目
                    if(position!=-1){
                        selectedPositions.add(position)
                    }
                }
            })
            sml.setOnClickListener(
                object : SlidingItemMenuLayout.ItemClickListener() {
                    override fun onItemClick() {
                        // The !! operators throw if className, classLogo or addTime is null.
                        callBack.onScheduleSaved(false, data.className!!, (data.classLogo!!), data.addTime!!,data.classLogoBackground)
                        // mStatusName is updated before the full rebind, so the check icon moves
                        // to this row.
                        mStatusName = data.addTime!!
                        notifyDataSetChanged()
                        addStatusCallback?.onItemSelected(data)
                    }
                }
            )
        }else{
            sml.setIsDelete(true)
            sml.setOnClickListener(null as View.OnClickListener?)
            viewHolder.getBinding().editText.visibility = View.VISIBLE
            sml.setOnSlideOpenListener(object : SlidingItemMenuLayout.SlideOpenListener(){
                override fun onSlideOpen() {
                    val position = dataList.indexOf(data)  // 获取当前数据项的位置
                    if (!selectedPositions.contains(position)) {
                        clearSelection()
                    }
                    // 记录当前被打开的项目
                    if(position!=-1){
                        selectedPositions.add(position)
                    }
                }
            })
            sml.setOnClickListener(
                object : SlidingItemMenuLayout.ItemClickListener() {
                    override fun onItemClick() {
                        callBack.onScheduleSaved(false, data.className!!, (data.classLogo!!), data.addTime!!,data.classLogoBackground)
                        mStatusName = data.addTime!!
                        notifyDataSetChanged()
                        addStatusCallback?.onItemSelected(data)
                    }
                }
            )
        }

        viewHolder.getBinding().editText.setOnClickListener {
            // Editing is left entirely to the callback; this adapter changes no data here.
            addStatusCallback?.onItemChanged(data)
        }

        // 删除
        viewHolder.getBinding().deleteText.setOnClickListener {
            // 判断是否是加入的项目
            var title = ""
            var msg = ""
            // For a tag the user joined, the wording is about leaving the tag. Otherwise it is
            // about deleting it, with different text for shared ("1") tags.
            if (data.role != null && data.role != "" && data.role == ScheduleTagTypeDao.TagRole.JOIN.value) {
                title = ZjzyApplication.getAppContext()
                    .getString(R.string.exit_the_project_title)
                msg = ZjzyApplication.getAppContext()
                    .getString(R.string.exit_the_project_content)
            } else {
                title = ZjzyApplication.getAppContext()
                    .getString(R.string.del_the_project_title)
                msg = ZjzyApplication.getAppContext()
                    .getString(
                        if (data.shared == "1") R.string.del_the_project_content
                        else R.string.del_todo_the_project_content
                    )
            }
            // deleteInBackground runs only after the user confirms; cancel does nothing.
            DialogUtils.showConfirmDialog(
                mContext, title, msg,
                object : DialogUtils.OnClickDialog {
                    override fun onSure(view: View?) {
                        deleteInBackground(data)
                    }

                    override fun onCancel(view: View?) {}
                }
            )
        }
        viewHolder.getBinding().nameText.text = data.className
        var classLogo = 0
        try {
            // A classLogo that is null or missing from the icon map throws, and the row falls back
            // to the ClassLogo_0 icon.
            classLogo = TagLogoRepository.classLogoIcons.getValue(data.classLogo!!)
        } catch (e: Exception) {
            classLogo = TagLogoRepository.classLogoIcons.getValue("ClassLogo_0")
        }
            viewHolder.getBinding().statusImage.setImageResource(classLogo)

        var gradientDrawable = GradientDrawable()
        // If building the gradient throws, the row keeps an empty GradientDrawable as its
        // background.
        try {
            gradientDrawable = data.getGradientDrawable()
        } catch (e: Exception) {
        }
            viewHolder.getBinding().statusImage.setBackground(gradientDrawable)

            // When addTime is null, the visibility of neither view is set here.
            data.addTime?.let {
                if(data.shared=="1"){
                    // The shared icon appears only on shared tags the user joined, not on ones the
                    // user owns.
                    if(data.role==ScheduleTagTypeDao.TagRole.JOIN.value){
                        viewHolder.getBinding().shardIcon.visibility = View.VISIBLE
                    }else{
                        viewHolder.getBinding().shardIcon.visibility = View.GONE
                    }
                    viewHolder.getBinding().sharedPersonLayout.visibility = View.VISIBLE
                    addPerson2Layout(viewHolder.getBinding().sharedPersonLayout,it)
                }else{
                    viewHolder.getBinding().shardIcon.visibility = View.GONE
                    viewHolder.getBinding().sharedPersonLayout.visibility = View.GONE
                }
            }
    }


    /**
     * Until this is called, the item-selected, edit and cancel notifications are skipped.
     */
    fun setAddStatusCallback(addStatusAdapterCallback: AddStatusAdapterCallback) {
        this.addStatusCallback = addStatusAdapterCallback
    }

    /**
     * The order is: filter preferences, then the database (both in the background), then
     * notifications and row removal on the UI thread.
     */
    fun deleteInBackground(data:ScheduleTagTypeModel){
        ThreadUtils.runInBackground {
            // 从筛选条件中移除该分类的 addTime，集合为空时置位标记
            fun removeTag(filter: ScheduleFilter, model: ScheduleTagTypeModel): ScheduleFilter? {
                if (filter.isAll) {
                    return null
                }
                (filter.selectedKeys as MutableCollection<String?>).remove(model.addTime)
                if (filter.selectedKeys.isEmpty()) {
                    filter.isAll = true
                }
                return filter
            }
            // The filter is saved back only when removeTag returns a changed filter.
            removeTag(CalendarPrefs.getScheduleMainUserChooseTag(), data)?.let { CalendarPrefs.setScheduleMainUserChooseTag(it) }
            removeTag(CalendarPrefs.getScheduleMainUserChooseTag(), data)?.let { CalendarPrefs.setScheduleMainUserChooseTag(it) }
            val dao = DatabaseManager.getInstance()
                .getDao(ScheduleTagTypeDao::class.java, ScheduleTagTypeModel::class.java) as ScheduleTagTypeDao
            // Throws if addTime is null, before any notification is sent.
            dao.deleteTag(data.addTime!!)
            ThreadUtils.runOnUiThread {
                // Tells the callback whether the deleted tag was the selected one.
                addStatusCallback?.onItemCanceled(data.addTime.equals(mStatusName))
                val tagEvent = TagEvent()
                tagEvent.type = "delete"
                tagEvent.addTime = data.addTime
                EventBus.getDefault().post(tagEvent)
                val scheduleEvent = ScheduleEvent()
                scheduleEvent.type = "deleteAll"
                EventBus.getDefault().post(scheduleEvent)
                UpdateDataReceiver.sendUpdateBroadcast()
                WidgetDataManager.updateAllWidgets()
                // The row is found again by equality, because its position may have changed since
                // the dialog opened. If it is not found (-1), nothing is removed.
                val index = dataList.indexOf(data)
                if (index != -1) {
                    dataList.removeAt(index)
                    notifyItemRemoved(index)
                }
            }
        }

    }

    /**
     * Also dismisses any loading indicator. Each recorded row is rebound, and bindItem closes its
     * menu.
     */
    fun clearSelection() {
        // 关闭提示框
        LoadingHelper.dismissLoading()
        // 关闭之前打开的 item
        if(selectedPositions.isNotEmpty()){
            // The row is rebound through notifyItemChanged, which makes bindItem close its menu.
            selectedPositions.forEach { position->
                notifyItemChanged(position,null)
            }
            selectedPositions.clear()
        }
    }

    // ================== 内部类 ==================
    internal inner class ViewHolder(private val binding: ItemAddStatusBinding) :
        CommonRecyclerAdapter.Holder(binding.root) {
        /**
         * Gives bindItem typed access to the inflated row views.
         */
        fun getBinding(): ItemAddStatusBinding = binding
    }

}
