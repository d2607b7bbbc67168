/*
 * Builds and binds one row of the schedule side menu. bind uses the row's numeric type to make it
 * either a fixed, non-deletable entry that navigates on tap, or a deletable row whose sliding menu
 * offers edit and delete. Rows of type 6 or 7 also hold a list of tag items from createTagItem;
 * each item toggles keys in the row's childSelTag selection and reports it to the adapter. Shared
 * tags show overlapping member avatars built by renderSharedAvatars. createView must run before
 * bind, because it looks up every view and sets the analytics event name that every click handler
 * uses.
 */
package com.calsavik.calendartime

import android.app.Activity
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.kproduce.roundcorners.RoundImageView
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.ui.mine.MineStatisticsFragment
import com.calsavik.calendartime.ui.mine.RecycleBinFragment
import com.calsavik.calendartime.ui.plan.PlanListFragment
import com.calsavik.calendartime.ui.schedule.adapter.UncomingScheduleAdapter
import com.calsavik.calendartime.ui.schedule.bean.UncomingScheduleBean
import com.calsavik.calendartime.ui.schedule.dao.ScheduleTagTypeDao
import com.calsavik.calendartime.ui.schedule.dialog.ScheduleMoreStatusDialog
import com.calsavik.calendartime.ui.schedule.fragment.ListTemplateFragment
import com.calsavik.calendartime.ui.schedule.fragment.ManagerTagFragment
import com.calsavik.calendartime.ui.schedule.fragment.MemorandumEditFragment
import com.calsavik.calendartime.ui.schedule.fragment.UncomingScheduleListFragment
import com.calsavik.calendartime.ui.schedule.model.ScheduleTagTypeModel
import com.calsavik.calendartime.ui.schedule.model.TagAssociatedPersonnelModel
import com.calsavik.calendartime.utils.ActivityStateUtil
import com.calsavik.calendartime.utils.LoadingHelper
import com.calsavik.calendartime.utils.DialogUtils
import com.calsavik.calendartime.widget.SlidingItemMenuLayout

/**
 * When isExpandable is false, the tag list is always shown without an arrow, and taps on the "-1"
 * item log no analytics event; type only picks the analytics event name.
 */
class UncomingCommonCell(
    val inflater: LayoutInflater,
    var parent: ViewGroup,
    var adapter: ScheduleChooseListener,
    var isExpandable: Boolean = true,
    val type: ScheduleKind
) : ScheduleCell(inflater, parent, adapter) {
    private lateinit var mRootView: View
    private lateinit var mItemMenu: SlidingItemMenuLayout
    private lateinit var mContent: TextView
    private lateinit var mImg: ImageView
    private lateinit var mEdit: ImageView
    private lateinit var mDelete: ImageView
    private lateinit var mChildContent: LinearLayout
    private lateinit var ivExpand: ImageView
    private lateinit var mRedDot: TextView
    /**
     * Event name passed to Analytics.onEvent by every click in this cell; it keeps "indexMenu"
     * unless createView finds type ScheduleKind.View.
     */
    private var sourceTag = "indexMenu"

    override fun createView(): View {
        mRootView = cellInflater.inflate(R.layout.cell_uncoming_schedule, cellParent, false)
        mItemMenu = mRootView.findViewById(R.id.item_menu)
        mContent = mRootView.findViewById(R.id.tv_content)
        mImg = mRootView.findViewById(R.id.iv_img)
        mEdit = mRootView.findViewById(R.id.iv_edit)
        mDelete = mRootView.findViewById(R.id.iv_delete)
        mChildContent = mRootView.findViewById(R.id.childLayout)
        ivExpand = mRootView.findViewById(R.id.iv_expand)
        mRedDot = mRootView.findViewById(R.id.redDot)

        if (type == ScheduleKind.View) {
            sourceTag = "ViewLeftMenuClick"
        }

        return mRootView
    }

    /**
     * 分享人头像+人数展示
     *
     */
    private fun renderSharedAvatars(layout: LinearLayout, addTimeKey: String) {
        layout.removeAllViews()

        // The cast requires cellAdapter to be an UncomingScheduleAdapter; any other listener
        // throws ClassCastException here.
        val adapter = cellAdapter as UncomingScheduleAdapter
        // Keeps only the people whose classAddTime matches this tag's addTime, so each tag shows
        // just its own members.
        val associatedPersons = adapter.associatedPersons.filter {
            it.classAddTime == addTimeKey
        }

        // 2.获取彼此关联用户
        val personList = associatedPersons.toMutableList()
        // With no matching members, one entry standing for the current user is added and marked as
        // creator, so the list is never empty after this block.
        if (personList.isEmpty()) {
            // 3.如果没有则默认加一个自己
            val tagAssociatedPersonnelModel = TagAssociatedPersonnelModel()
            tagAssociatedPersonnelModel.role = ScheduleTagTypeDao.TagRole.ROOT_CREATE.value
            // If no cached user info is returned, the added entry carries only the creator role,
            // with no photo, name or ID.
            val userInfoBean = UserManager.apiService.getCachedUserInfo(false)
            if (userInfoBean != null) {
                tagAssociatedPersonnelModel.photoUrl = userInfoBean.getPhoto()
                tagAssociatedPersonnelModel.nickName = userInfoBean.getNickName()
                tagAssociatedPersonnelModel.userID = userInfoBean.getID()
            }
            personList.add(tagAssociatedPersonnelModel)
        }

        // 4.重新排序，是owner的放第一个
        val ownerUser =
            personList.firstOrNull { it.role == ScheduleTagTypeDao.TagRole.ROOT_CREATE.value }
        // Only the first entry with the creator role moves to index 0; any further creator entries
        // keep their order.
        if (ownerUser != null) {
            personList.remove(ownerUser)
            personList.add(0, ownerUser)
        }

        // Example: 8 people give five avatars plus a count view showing 3; 5 or fewer people give
        // no count view.
        val maxShowCount = 5
        val countValue = personList.size

        var countView: View? = null
        val defaultList = if (countValue > maxShowCount) {
            countView = createCountView(countValue - maxShowCount)
            personList.subList(0, maxShowCount)
        } else {
            personList
        }
        // A list of one person, including the lone current-user entry added above, draws nothing,
        // so the layout stays empty after removeAllViews.
        if (defaultList.size > 1) {
            defaultList.forEachIndexed { index, personnelModel ->
                val imageV = RoundImageView(parent.context)
                val params = LinearLayout.LayoutParams(
                    DimenUtils.dpToPxInt(parent.context, 17),
                    DimenUtils.dpToPxInt(parent.context, 17)
                )
                // Every avatar after the first gets a -3dp left margin, so the avatars overlap
                // slightly in a row.
                if (index != 0) {
                    params.setMargins(DimenUtils.dpToPxInt(parent.context, -3), 0, 0, 0)
                }
                imageV.setRadius(8.5f)
                imageV.setStrokeColor(Color.WHITE)
                imageV.layoutParams = params
                imageV.scaleType = ImageView.ScaleType.CENTER_CROP
                // The image is loaded only while the context is alive; otherwise the view is added
                // with no image request.
                if (ActivityStateUtil.isContextAlive(parent.context)) {
                    Glide.with(parent.context)
                        .load(personnelModel.photoUrl)
                        .transform(CircleCrop())
                        .placeholder(R.mipmap.icon_mine_head)
                        .error(R.mipmap.icon_mine_head)
                        .into(imageV)
                }
                imageV.setStrokeWidth(1f)

                layout.addView(imageV)
            }
            if (countView != null) {
                layout.addView(countView)
            }
        }
        // Requests a new layout because the children were removed and added directly.
        layout.requestLayout()
    }

    override fun bind(model: UncomingScheduleBean, datas: MutableList<UncomingScheduleBean>, position: Int) {
        // Both views start hidden on every bind, so a row that is not type 6 or 7 never keeps an
        // expanded list or arrow from an earlier binding.
        mChildContent.visibility = View.GONE
        ivExpand.visibility = View.GONE
        mImg.setImageResource(model.leftRes)

        // 非卡通皮肤时给类型17的入口图标着色
        val isSkin =
            SkinManager.getInstance().skinName != AppConfig.SkinName.CARTOON_NIGHT.value && SkinManager.getInstance()
                .skinName != AppConfig.SkinName.CARTOON.value
        // isSkin is true only when the current skin is neither CARTOON nor CARTOON_NIGHT, so the
        // type 17 icon is tinted with e9 only under other skins.
        if (model.type == 17 && isSkin) {
            mImg.imageTintList =
                ColorStateList.valueOf(ColorUtils.getColor(ZjzyApplication.getAppContext(), R.color.e9))
        } else {
            // Clearing the tint is needed because the ImageView would otherwise keep a tint set by
            // an earlier bind of a type 17 row.
            mImg.imageTintList = null
        }
        // Closes any sliding menu left open, so each bound row starts closed.
        mItemMenu.closeMenu(false)
        mContent.text = model.content

        //固定入口：不可删除，点击跳转
        if (model.type == 2 || model.type == 1||model.type == 4 || model.type == 5||model.type == 6||model.type == 7||model.type == 8||model.type == 9||model.type == 16||model.type== 18||model.type== 17) {
            //标签列表入口处理
            if (model.type == 6 || 7 == model.type) {
                //处理标签为打开状态时恢复记录状态
                if (isExpandable) {
                    // The expanded state comes from a static flag on UncomingScheduleAdapter, so
                    // all cells that can expand show the same state, and onCellClick changes it
                    // for all of them.
                    ivExpand.visibility = View.VISIBLE
                    if (UncomingScheduleAdapter.isEnabled()) {
                        mChildContent.visibility = View.VISIBLE
                        ivExpand.setImageResource(R.mipmap.schedule_icon_compile_arrows_down)
                    } else {
                        mChildContent.visibility = View.GONE
                        ivExpand.setImageResource(R.mipmap.schedule_icon_compile_arrows)
                    }
                    ViewUtils.setTint(ivExpand, R.color.e8)
                }else{
                    // Without expansion the tag list is always visible and the arrow stays hidden
                    // from the reset above.
                    mChildContent.visibility = View.VISIBLE
                }

                // Old tag items are removed first, or each bind would add the tags again below the
                // previous ones.
                mChildContent.removeAllViews()

                        // A null entry in scheduleTags makes it!! throw; the catch stops the loop
                        // there and keeps the items already added.
                        try {
                            val childList = model.childBean?.scheduleTags
                            childList?.forEach {
                                mChildContent.addView(createTagItem(it!!, model))
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
            }


            // Type 8 shows its dot whenever CalendarStatisticsUtil reports one; every other type
            // starts hidden here.
            if(model.type== 8){
                if(CalendarStatisticsUtil.hasRedDot()){
                    mRedDot.visibility=View.VISIBLE
                }
                else{
                    mRedDot.visibility=View.GONE
                }
            }
            else{
                mRedDot.visibility=View.GONE
            }

            // This check runs after the type-8 check and hides the red dot for every type other
            // than 8 and 17, so the type-8 dot keeps the state set above.
            if(model.type==17){
                val redDotState=SpManager.getAgendaScheduleDot()
                // The stored value must equal the current day as yyyyMMdd followed by ":1"; a
                // value saved on an earlier day no longer matches, so the dot hides.
                if(redDotState==TimeUtils.formatTime(System.currentTimeMillis(),"yyyyMMdd")+":1"){//其中1表示有红点
                    mRedDot.visibility= View.VISIBLE
                }
                else{
                    mRedDot.visibility= View.GONE
                }
            }else if(model.type!=8){
                mRedDot.visibility=View.GONE
            }

            // This branch covers the fixed types 1, 2, 4, 5, 6, 7, 8, 9, 16, 17 and 18: the row
            // cannot be swiped to delete and taps go to the root view.
            mItemMenu.setIsDelete(false)
            // The explicit cast picks the View.OnClickListener overload, since a bare null would
            // match both setOnClickListener overloads of SlidingItemMenuLayout.
            mItemMenu.setOnClickListener(null as View.OnClickListener?)
            // Passes this cell into the companion's onCellClick, which reads and changes the
            // cell's private views.
            mRootView.setOnClickListener { onCellClick(model, this, it) }
        } else {
            // Every other type can be deleted; the root click is cleared so only the sliding
            // menu's item click responds.
            mItemMenu.setIsDelete(true)
            mRootView.setOnClickListener(null)
            mItemMenu.setOnClickListener(object : SlidingItemMenuLayout.ItemClickListener() {
                override fun onItemClick() {
                    val recyclerName = ZjzyApplication.getAppContext()
                        .getString(R.string.fragment_uncoming_schedule_recycler)
                    // Any content containing the recycler string is logged as that string alone,
                    // so such rows share one analytics label.
                    val sourceName =
                        if (model.content.contains(recyclerName)) {
                            ZjzyApplication.getAppContext()
                                .getString(R.string.fragment_uncoming_schedule_recycler)
                        } else {
                            model.content
                        }
                    Analytics.onEvent(sourceTag, sourceName!!)

                    // Of the deletable rows, only type 3 opens a screen: the memo editor, given
                    // the row title and, when present, the memo's addTime.
                    if (model.type == 3) {
                        val bean = model.memosModel
                        val bundle = Bundle()
                        bundle.putString("title", model.content)
                        // addTime goes into the bundle only when both memosModel and its addTime
                        // are non-null.
                        bean?.addTime?.let {
                            bundle.putLong("addTime", it)
                        }
                        ContainerActivity.startFragment(
                            cellParent.context as Activity,
                            MemorandumEditFragment::class.java,
                            bundle
                        )
                    }
                }
            })
        }
        // The edit dialog starts with the current content; a confirmed value updates the label,
        // the bean and its memo, then notifies the adapter.
        mEdit.setOnClickListener {
            if (LoadingHelper.isFastClick()) return@setOnClickListener
            mItemMenu.closeMenu()
            DialogUtils.createInputDialog(
                cellParent.context, model.content,
                object : DialogUtils.InputCallback {
                    override fun onConfirm(content: String) {
                        mContent.text = content
                        model.memosModel?.title = content
                        model.memosModel?.updateTime = TimeUtils.getNowMillis()
                        // The memo is marked NO_SYNC with a fresh updateTime, so the change counts
                        // as unsynced; when memosModel is null, only the bean and label change.
                        model.memosModel?.state = SyncState.NO_SYNC.value
                        model.content = content
                        cellAdapter.onMemoChanged(model.memosModel)
                    }
                }).show()
        }
        mDelete.setOnClickListener {
            if (LoadingHelper.isFastClick()) return@setOnClickListener
            mItemMenu.closeMenu()
            // indexOf returns the first equal element's position, or -1 if the bean is no longer
            // in datas.
            cellAdapter.onMemoRemoved(model.memosModel, datas.indexOf(model))
        }
    }

    fun createTagItem(
        model: ScheduleTagTypeModel,
        bean: UncomingScheduleBean
    ): View {

        // With a null root, the layout_ attributes on the inflated XML root are not applied; the
        // item's size is set later by the LinearLayout it is added to.
        val cellView = inflater.inflate(R.layout.cell_uncoming_schedule_tag_item, null)
        val tipView = cellView.findViewById<ImageView>(R.id.curTagTip)
        tipView.visibility = View.GONE


        //获取Icon
        val resId = when (model.addTime) {
            "-4" -> {
                // The "-4" item is checked only when "all" is off and the selected keys include
                // the empty string, the key this item adds on tap.
                tipView.visibility = View.VISIBLE
                updateTagIcon(
                    tipView,
                    this,
                    bean.childSelTag?.isAll() == false && bean.childSelTag?.getSelectedKeys()
                        ?.contains("") == true
                )
                R.mipmap.slide_home_tag_more_icon_nor
            }
            "-1" -> {
                tipView.visibility = View.VISIBLE
                // The "-1" item is checked exactly when the selection is in its "all" state.
                updateTagIcon(tipView, this,bean.childSelTag?.isAll() == true)
                R.mipmap.slide_home_tag_more_icon_all
            }
            "-2" -> {
                // The "-2" and "-3" items are actions, so their check icon stays hidden.
                R.mipmap.slide_home_more_icon_tag_manger
            }
            "-3" -> {
                R.mipmap.slide_sidebar_icon_add_project
            }
            else -> {
                tipView.visibility = View.VISIBLE
                updateTagIcon(
                    tipView,
                    this,
                    (bean.childSelTag?.isAll() == false && bean.childSelTag?.getSelectedKeys()
                        ?.contains(model.addTime) == true)
                )
                // getValue throws for a missing key, so an unknown classLogo falls back to the
                // ClassLogo_0 icon.
                try {
                    TagLogoRepository.classLogoIcons.getValue(model.classLogo ?: "ClassLogo_0")
                } catch (e: Exception) {
                    TagLogoRepository.classLogoIcons.getValue("ClassLogo_0")
                }
            }
        }
        cellView.setOnClickListener {
            when (model.addTime) {
                //选择全部标签
                "-1" -> {
                    // With no selection object on the bean, the tap does nothing.
                    val childSelTag = bean.childSelTag ?: return@setOnClickListener
                    if (bean.childSelTag != null && bean.childSelTag!!.isAll()) {
                        return@setOnClickListener
                    }
                    // Turning on "all" empties the key set, so later single-tag taps start from an
                    // empty selection.
                    childSelTag.getSelectedKeys().clear()
                    childSelTag.setAll(true)
                    updateTagIcon(tipView, this,true)
                    // Here adapter is the constructor's ScheduleChooseListener, not the local
                    // UncomingScheduleAdapter in renderSharedAvatars.
                    adapter.onTagSelected(childSelTag)
                    adapter.notifyItem()
                    if (isExpandable) {
                        Analytics.onEvent(sourceTag, "选择分类")
                    }
                    return@setOnClickListener
                }
                //管理项目
                "-2" -> {
                    ContainerActivity.startFragment(
                        cellParent.context as Activity,
                        ManagerTagFragment::class.java,
                        null
                    )
                    Analytics.onEvent(sourceTag, "管理项目")
                    return@setOnClickListener
                }
                "-3" -> {
                    ScheduleMoreStatusDialog(
                        cellParent.context as Activity,
                        null,
                        0,
                        object : TagSelectListener {
                            override fun onTagSelected(tag: ScheduleTagTypeModel) {
                                // 无需处理
                            }
                        },
                        "日程侧边栏"
                    ).show()
                    Analytics.onEvent(sourceTag, "添加项目")
                    return@setOnClickListener
                }
                //选择单个标签
                else -> {
                    Analytics.onEvent(sourceTag, "选择分类")
                    // This analytics event fires before the null check, so it is logged even when
                    // the tap changes nothing.
                    val childSelTag = bean.childSelTag ?: return@setOnClickListener
                    // "-4" maps to the empty-string key, the same key checked when its icon is
                    // drawn.
                    val idArray =
                        if (model.addTime == "-4") {
                            ""
                        } else {
                            model.addTime!!
                        }
                    if (childSelTag.getSelectedKeys().contains(idArray)) {
                        // The last remaining key cannot be removed, so a filter that is not "all"
                        // always keeps at least one tag; e.g. with keys {"a"}, tapping "a" changes
                        // nothing.
                        if (childSelTag.getSelectedKeys().size == 1) {
                            //当前筛选只剩一个按钮无法移除
                            return@setOnClickListener
                        }
                        childSelTag.getSelectedKeys().remove(idArray)
                        updateTagIcon(tipView, this,false)
                    } else {
                        childSelTag.getSelectedKeys().add(idArray)
                        updateTagIcon(tipView, this,true)
                    }
                    // Example: from "all" with empty keys, tapping tag "a" gives keys {"a"}, turns
                    // "all" off and calls notifyItem before reporting the selection.
                    if (childSelTag.isAll()) {
                        childSelTag.setAll(false)
                        adapter.notifyItem()
                    }

                    adapter.onTagSelected(childSelTag)
                }
            }
        }

        // The four special items share a 20dp rounded background filled with e9; real tags use the
        // tag's own drawable.
        val gd = if (arrayOf("-1", "-2", "-3", "-4").contains(model.addTime)) {
            GradientDrawable().apply {
                cornerRadius = ScreenUtils.dpToPx(20f).toFloat()
                setColor(ColorUtils.getColor(parent.context, R.color.e9))
            }
        } else {
            model.getGradientDrawable()
        }
        cellView.findViewById<ImageView>(R.id.iv_img).setImageResource(resId)
        cellView.findViewById<ImageView>(R.id.iv_img).background = gd

        cellView.findViewById<TextView>(R.id.tv_content).text = model.className

        // For shared tags, the tipView marker shows only when the user's role is JOIN, and member
        // avatars are drawn; unshared tags keep both hidden.
        if (model.shared == "1") {
            if (model.role == ScheduleTagTypeDao.TagRole.JOIN.value) {
                cellView.findViewById<ImageView>(R.id.tipView).visibility = View.VISIBLE
            } else {
                cellView.findViewById<ImageView>(R.id.tipView).visibility = View.GONE
            }
            // 人头像UI
            val personNumberView = cellView.findViewById<LinearLayout>(R.id.sharedPersonLayout)
            // addTime!! throws if a shared tag has no addTime.
            renderSharedAvatars(personNumberView, model.addTime!!)

        } else {
            cellView.findViewById<ImageView>(R.id.tipView).visibility = View.GONE
        }

        return cellView
    }

    /**
     * Builds the overflow bubble at the same 17dp size and -3dp overlap as an avatar, with the
     * hidden count as centred 10dp text.
     */
    private fun createCountView(countValue: Int): View {
        val countView = TextView(parent.context)
        val params = LinearLayout.LayoutParams(
            DimenUtils.dpToPxInt(parent.context, 17),
            DimenUtils.dpToPxInt(parent.context, 17)
        )
        params.setMargins(DimenUtils.dpToPxInt(parent.context, -3), 0, 0, 0)
        countView.text = countValue.toString()
        countView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f)
        countView.setTextColor(
            ColorUtils.getColor(
                cellParent.context,
                R.color.a4_font_secondary
            )
        )
        countView.setBackgroundResource(R.drawable.bg_tag_item_person_num)
        countView.gravity = Gravity.CENTER
        countView.layoutParams = params
        return countView
    }

    companion object {
        //选中tag变状态改变
        private fun updateTagIcon(view:ImageView,xp: UncomingCommonCell,isSel: Boolean){
            // Selected uses the theme colour a1_theme_main and unselected uses e5; the colour is
            // read from the cell's parent context.
            if(isSel){
                view.setImageResource(R.mipmap.todo_icon_todo_sele)
                view.setColorFilter(ColorUtils.getColor(xp.parent.context,R.color.a1_theme_main))
            }else{
                view.setImageResource(R.mipmap.todo_icon_todo_nor)
                view.setColorFilter(ColorUtils.getColor(xp.parent.context,R.color.e5))
            }
        }
        private fun onCellClick(
            item: UncomingScheduleBean,
            xp: UncomingCommonCell,
            v: View
        ) {
            // The same recycler-label rule as for deletable rows applies before the tap is logged.
            val recyclerName = ZjzyApplication.getAppContext()
                .getString(R.string.fragment_uncoming_schedule_recycler)
            val sourceName =
                if (item.content.contains(recyclerName)) {
                    ZjzyApplication.getAppContext()
                        .getString(R.string.fragment_uncoming_schedule_recycler)
                } else {
                    item.content
                }
            Analytics.onEvent(xp.sourceTag, sourceName!!)
            // Types 4, 5, 7 and 8 have no branch, so a tap on them only logs the event; every
            // navigating branch casts cellParent's context to Activity.
            when (item.type) {

                1 -> {
                    // If parse returns null, the safe call skips dispatch and nothing opens.
                    ActionResponder.parse("zjzy://ui/enter_schedule")?.mergeAndDispatch(xp.cellParent.context as Activity,null)
                }

                6 -> {
                    // 展开/收起标签列表
                    if (xp.isExpandable) {
                        // Only type 6 rows toggle here; the list's current visibility decides the
                        // new state, which is stored in the adapter-wide flag so later binds
                        // restore it.
                        if (xp.mChildContent.visibility == View.VISIBLE) {
                            xp.mChildContent.visibility = View.GONE
                            xp.ivExpand.setImageResource(R.mipmap.schedule_icon_compile_arrows)
                            UncomingScheduleAdapter.setEnabled(false)
                        } else {
                            xp.mChildContent.visibility = View.VISIBLE
                            xp.ivExpand.setImageResource(R.mipmap.schedule_icon_compile_arrows_down)
                            UncomingScheduleAdapter.setEnabled(true)
                        }
                        ViewUtils.setTint(xp.ivExpand, R.color.e8)
                    }
                }
                9 -> {
                    //废弃
                    ContainerActivity.startFragment(
                        xp.cellParent.context as Activity,
                        RecycleBinFragment::class.java,
                        null
                    )
                }
                2 -> {
                    ContainerActivity.startFragment(
                        xp.cellParent.context as Activity,
                        UncomingScheduleListFragment::class.java,
                        null
                    )
                }

                // Type 16 logs a second, fixed analytics event before opening the template list.
                16 -> {
                    //日程侧滑菜单栏
                    Analytics.onEvent(
                        "B-mubanrkEntranceClick2",
                        "日程侧滑菜单栏"
                    )
                    ContainerActivity.startFragment(
                        xp.cellParent.context as Activity,
                        ListTemplateFragment::class.java,
                        null
                    )
                }
                17 -> {
                    // The dot is hidden right away instead of waiting for a new bind.
                    xp.mRedDot.visibility=View.GONE
                    // The stored flag is reset to -1 only if it still holds the current day's ":1"
                    // value, so a flag left from another day stays as it is.
                    if (SpManager.getAgendaScheduleDot() == TimeUtils.formatTime(System.currentTimeMillis(), "yyyyMMdd") + ":1") {
                        SpManager.setAgendaScheduleDot(-1)
                    }
                    // The statistics screen gets pos 1 and a source label in its bundle.
                    val bundle = Bundle().apply {
                        putInt("pos", 1)
                        putString("source","日程页左上角菜单栏")
                    }
                    ContainerActivity.startFragment(
                        xp.cellParent.context as Activity,
                        MineStatisticsFragment::class.java,
                        bundle
                    )
                }

                18 -> {
                    ContainerActivity.startFragment(
                        xp.cellParent.context as Activity,
                        PlanListFragment::class.java,
                        null
                    )
                }
            }
        }
    }
}
