/*
 * A RecyclerView adapter drives a five-page guide hosted by SplashGuideActivity, and each position
 * has its own layout and holder class. Every holder's bind clears the page's highlighted options
 * and sets its click listeners. A tap is debounced, highlights one option, writes the choice into
 * activity.params and logs an Analytics event. After the click animation it calls
 * activity.goToNextPage, or activity.showSchemeStep on the last page. Two position sets, filled by
 * markSelected and markPayloadChanged, tell the next bind of that page whether to fade its views
 * in and whether to hide them first; onBindViewHolder clears both.
 */
package com.calsavik.calendartime.ui.main.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.calsavik.calendartime.AnimationUtil
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.utils.LoadingHelper
import com.calsavik.calendartime.DatePair
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ServiceLocator
import com.calsavik.calendartime.databinding.ItemGuidePage1Binding
import com.calsavik.calendartime.databinding.ItemGuidePage2Binding
import com.calsavik.calendartime.databinding.ItemGuidePage3Binding
import com.calsavik.calendartime.databinding.ItemGuidePage4Binding
import com.calsavik.calendartime.databinding.ItemGuidePage5Binding
import com.calsavik.calendartime.ui.main.SplashGuideActivity

/**
 * Item view type equals the position, so each of the five positions inflates its own layout and
 * never shares a holder with another page.
 */
class GuideViewPagerAdapter(private val activity: SplashGuideActivity) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // 标记需要播放动画的页面
    private val checkedPages = mutableSetOf<Int>()

    /**
     * Passing selected = false does not remove an existing flag; it only forces a rebind, which
     * reads and clears whatever flag is already set.
     */
    fun markSelected(position: Int, selected: Boolean = true) {
        if (selected) checkedPages.add(position)
        notifyItemChanged(position)
    }

    /**
     * Positions whose next bind must first set the fade-in views to INVISIBLE, so the following
     * fade-in starts from hidden.
     */
    private val payloadPages = mutableSetOf<Int>()

    /**
     * With the default changed = false the call only rebinds, so callers pass true to request
     * hiding.
     */
    fun markPayloadChanged(position: Int, changed: Boolean = false) {
        if (changed) payloadPages.add(position)
        // A null payload makes RecyclerView do a full bind, and the adapter has no payload-aware
        // bind override, so this ends in the two-argument onBindViewHolder like markSelected does.
        notifyItemChanged(position, null) // 触发 onBindViewHolder 回调
    }

    /**
     * Both flags are read before binding and removed after it, so one mark affects exactly one
     * bind; a later rebind of the same position, for example after scrolling back, runs with both
     * false.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val isAnimate = checkedPages.contains(position)
        val hasPayload = payloadPages.contains(position)

        when (holder) {
            is Page1ViewHolder -> holder.bindViews(isAnimate, hasPayload)
            is Page2ViewHolder -> holder.bindViews(isAnimate, hasPayload)
            is Page3ViewHolder -> holder.bindViews(isAnimate, hasPayload)
            is Page4ViewHolder -> holder.bindViews(isAnimate, hasPayload)
            is Page5ViewHolder -> holder.bindViews(isAnimate, hasPayload)
        }
        // Flags are cleared even when no holder branch matched, so a mark never carries over to a
        // later bind.
        checkedPages.remove(position)
        payloadPages.remove(position) // 清除标志位
    }

    /**
     * Positions 0 to 3 map to the first four layouts; the else branch takes position 4 and any
     * other type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):
            RecyclerView.ViewHolder = when (viewType) {
        TYPE_PAGE_1 -> Page1ViewHolder(
            LayoutInflater.from(activity)
                .inflate(R.layout.item_guide_page_1, parent, false)
        )
        TYPE_PAGE_2 -> Page2ViewHolder(
            LayoutInflater.from(activity)
                .inflate(R.layout.item_guide_page_2, parent, false)
        )
        TYPE_PAGE_3 -> Page3ViewHolder(
            LayoutInflater.from(activity)
                .inflate(R.layout.item_guide_page_3, parent, false)
        )
        TYPE_PAGE_4 -> Page4ViewHolder(
            LayoutInflater.from(activity)
                .inflate(R.layout.item_guide_page_4, parent, false)
        )
        else -> Page5ViewHolder(
            LayoutInflater.from(activity)
                .inflate(R.layout.item_guide_page_5, parent, false)
        )
    }

    /**
     * Fixed at five so it agrees with the five TYPE constants and the five holder classes.
     */
    override fun getItemCount() = 5

    override fun getItemViewType(position: Int): Int = position

    // 页面1 ViewHolder
    inner class Page1ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Bound once per holder and reused across binds; listeners set in bindViews replace the
         * ones set on the previous bind.
         */
        val binding = ItemGuidePage1Binding.bind(itemView)
        /**
         * Page 1 ignores both flags: every bind hides the step prompt and its two lines and clears
         * all gender and stage highlights, so a rebind returns the page to its initial state.
         */
        fun bindViews(isAnimate: Boolean  = false, payloadChanged: Boolean = false) {
            binding.tvStep1.visibility = View.INVISIBLE
            binding.step1Line1.visibility = View.INVISIBLE
            binding.step1Line2.visibility = View.INVISIBLE
            binding.maleCheck.isSelected = false
            binding.femaleCheck.isSelected = false
            binding.stageHighSchool.isSelected = false
            binding.stageUniversity.isSelected = false
            binding.stageGraduate.isSelected = false
            binding.stageNewWorker.isSelected = false
            binding.stageSeniorWorker.isSelected = false
            binding.stageOthers.isSelected = false

            // Gender and stage are independent: a stage tap advances the flow whether or not a
            // gender was chosen.
            binding.flMaleContent.setOnClickListener {
                selectGender(true)
            }

            binding.flFelmaleContent.setOnClickListener {
                selectGender(false)
            }

            binding.stageHighSchool.setOnClickListener {
                selectStage(it, 0)
            }

            binding.stageUniversity.setOnClickListener {
                selectStage(it, 1)
            }

            binding.stageGraduate.setOnClickListener {
                selectStage(it, 2)
            }

            binding.stageNewWorker.setOnClickListener {
                selectStage(it, 3)
            }

            binding.stageSeniorWorker.setOnClickListener {
                selectStage(it, 4)
            }

            binding.stageOthers.setOnClickListener {
                selectStage(it, 5)
            }
        }

        private fun selectGender(male: Boolean) {
            // Debounce window is 200 ms here, shorter than the 400 ms used for stage taps, so a
            // quick gender change is still accepted.
            if (LoadingHelper.isFastClick(200)) return
            Analytics.onEvent(
                "BProcessOnePageClick81",
                if (male) "男生" else "女生"
            )
            binding.maleCheck.isSelected = male
            binding.femaleCheck.isSelected = !male
            // Gender is stored as 0 for male and 1 for female.
            activity.params.putGender(if (male) 0 else 1)

            val click = if (male) binding.flMaleContent else binding.flFelmaleContent
            // The step prompt is revealed only while tvStep1 is not yet visible, so changing
            // gender after the first choice does not replay the fade-in.
            AnimationUtil.animateClick(click) {
                if (binding.tvStep1.visibility != View.VISIBLE) {
                    animateSteps()
                }
            }
        }

        /**
         * Fades in the prompt that appears after a gender is chosen.
         */
        private fun animateSteps() {
            val views = listOf(binding.tvStep1, binding.step1Line1, binding.step1Line2)
            AnimationUtil.animateFadeIns(views)
        }

        /**
         * Each stage option passes its index 0 to 5; the comparisons below highlight exactly that
         * one option and clear the other five.
         */
        private fun selectStage(view: View, lifeStage: Int) {
            if (LoadingHelper.isFastClick(400)) return // 过滤连续点击

            // 设置选中状态
            binding.stageHighSchool.isSelected = lifeStage == 0
            binding.stageUniversity.isSelected = lifeStage == 1
            binding.stageGraduate.isSelected = lifeStage == 2
            binding.stageNewWorker.isSelected = lifeStage == 3
            binding.stageSeniorWorker.isSelected = lifeStage == 4
            binding.stageOthers.isSelected = lifeStage == 5

            // 更新参数
            activity.params.putLifeStage(getStageKey(lifeStage))

            // 埋点
            Analytics.onEvent(
                "BProcessOnePageClick81",
                getStageLabel(lifeStage)
            )

            // 动画结束后进入下一页
            AnimationUtil.animateClick(view) {
                Analytics.onEvent("BProcessHaveShow81")
                activity.goToNextPage()
            }
        }

        /**
         * Any index other than 0 to 4 falls to "others"; the listeners only pass 0 to 5.
         */
        private fun getStageKey(stage: Int) = when (stage) {
            0 -> "highSchool"
            1 -> "university"
            2 -> "graduate"
            3 -> "newWorker"
            4 -> "seniorWorker"
            else -> "others"
        }

        private fun getStageLabel(stage: Int) = when (stage) {
            0 -> "初高中"
            1 -> "大学生"
            2 -> "读研博士"
            3 -> "新晋打工人"
            4 -> "资深打工人"
            else -> "其他"
        }
    }

    inner class Page2ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = ItemGuidePage2Binding.bind(itemView)
        /**
         * Page 2 builds its four options from data: its payload flag hides the prompt and lines
         * before a possible fade-in.
         */
        fun bindViews(isAnimate: Boolean  = false, payload: Boolean = false) {
            if (payload) {
                binding.tvStep0.visibility = View.INVISIBLE
                binding.step0Line1.visibility = View.INVISIBLE
                binding.step0Line2.visibility = View.INVISIBLE

            }
            binding.haveOption1.isSelected = false
            binding.haveOption2.isSelected = false
            binding.haveOption3.isSelected = false
            binding.haveOption4.isSelected = false
            // The constraint list for params.optionKey() holds keys into the resource items;
            // option N uses entry N.
            val list = ServiceLocator.getInstance().getConstraint().listFor(activity.params.optionKey())
            (ServiceLocator.getInstance().getRes().getItems()[list.getOrNull(0)] as? DatePair)?.let {
                // iconRes() is cast to Int because setImageResource takes a resource id.
                binding.ivHave1.setImageResource(it.iconRes() as Int)
                binding.tvHave1.text = it.label().toString()
            }
            (ServiceLocator.getInstance().getRes().getItems()[list.getOrNull(1)] as? DatePair)?.let {
                binding.ivHave2.setImageResource(it.iconRes() as Int)
                binding.tvHave2.text = it.label().toString()
            }
            (ServiceLocator.getInstance().getRes().getItems()[list.getOrNull(2)] as? DatePair)?.let {
                binding.ivHave3.setImageResource(it.iconRes() as Int)
                binding.tvHave3.text = it.label().toString()
            }
            (ServiceLocator.getInstance().getRes().getItems()[list.getOrNull(3)] as? DatePair)?.let {
                binding.ivHave4.setImageResource(it.iconRes() as Int)
                binding.tvHave4.text = it.label().toString()
            }
            if (isAnimate) {
                val views = listOf(binding.tvStep0, binding.step0Line1, binding.step0Line2)
                AnimationUtil.animateFadeIns(views)
            }

            // The label currently shown on the option is passed along and used only as the
            // analytics name.
            binding.haveOption1.setOnClickListener {
                selectItem(
                    it,
                    0,
                    binding.tvHave1.text.toString()
                )
            }
            binding.haveOption2.setOnClickListener {
                selectItem(
                    it,
                    1,
                    binding.tvHave2.text.toString()
                )
            }
            binding.haveOption3.setOnClickListener {
                selectItem(
                    it,
                    2,
                    binding.tvHave3.text.toString()
                )
            }
            binding.haveOption4.setOnClickListener {
                selectItem(
                    it,
                    3,
                    binding.tvHave4.text.toString()
                )
            }
        }

        fun selectItem(view: View, index: Int, name: String) {
            if (LoadingHelper.isFastClick(400)) return
            // The list is fetched again on every tap rather than cached from bind, so it reflects
            // params.optionKey() at the moment of the tap.
            val have = ServiceLocator.getInstance().getConstraint().listFor(activity.params.optionKey()).getOrNull(index) ?: return

            // 设置选中状态
            binding.haveOption1.isSelected = index == 0
            // Highlighting happens after the guard above, so an ignored tap leaves the previous
            // highlight untouched.
            binding.haveOption2.isSelected = index == 1
            binding.haveOption3.isSelected = index == 2
            binding.haveOption4.isSelected = index == 3

            // 更新参数
            Analytics.onEvent(
                "BProcessHaveClick81",
                name
            )
            // This reads the same list as the labels above. A tap beyond the list size is
            // ignored, and the cast assumes the entries are Strings.
            activity.params.putHave(
                have as String
            )

            // 动画结束后进入下一页
            AnimationUtil.animateClick(view) {
                Analytics.onEvent("BProcessEffectShow81")
                activity.goToNextPage()
            }
        }
    }

    inner class Page3ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = ItemGuidePage3Binding.bind(itemView)
        /**
         * Page 3's six options come from the layout as they are; only the visibility and the
         * highlights are reset on bind.
         */
        fun bindViews(isAnimate: Boolean  = false, payloadChanged: Boolean = false) {
            if (payloadChanged) {
                binding.tvStep0.visibility = View.INVISIBLE
                binding.step0Line1.visibility = View.INVISIBLE
                binding.step0Line2.visibility = View.INVISIBLE
                binding.step0Line3.visibility = View.INVISIBLE
                binding.step0Line4.visibility = View.INVISIBLE
                binding.step0Line5.visibility = View.INVISIBLE
                binding.step0Line6.visibility = View.INVISIBLE
            }
            binding.step0Line1.isSelected = false
            binding.step0Line2.isSelected = false
            binding.step0Line3.isSelected = false
            binding.step0Line4.isSelected = false
            binding.step0Line5.isSelected = false
            binding.step0Line6.isSelected = false
            if (isAnimate) {
                val views = listOf(
                    binding.tvStep0,
                    binding.step0Line1,
                    binding.step0Line2,
                    binding.step0Line3,
                    binding.step0Line4,
                    binding.step0Line5,
                    binding.step0Line6
                )
                AnimationUtil.animateFadeIns(views)
            }

            // Option text is read when the tap happens, so the stored effect is whatever the row
            // shows at that time.
            binding.step0Line1.setOnClickListener {
                selectEffect(
                    it,
                    0,
                    binding.tvEffect1.text.toString()
                )
            }
            binding.step0Line2.setOnClickListener {
                selectEffect(
                    it,
                    1,
                    binding.tvEffect2.text.toString()
                )
            }
            binding.step0Line3.setOnClickListener {
                selectEffect(
                    it,
                    2,
                    binding.tvEffect3.text.toString()
                )
            }
            binding.step0Line4.setOnClickListener {
                selectEffect(
                    it,
                    3,
                    binding.tvEffect4.text.toString()
                )
            }
            binding.step0Line5.setOnClickListener {
                selectEffect(
                    it,
                    4,
                    binding.tvEffect5.text.toString()
                )
            }
            binding.step0Line6.setOnClickListener {
                selectEffect(
                    it,
                    5,
                    binding.step0Line6.text.toString()
                )
            }
        }

        /**
         * Options are identified by index 0 to 5, and exactly one of the six rows ends up
         * highlighted.
         */
        fun selectEffect(view: View, index: Int, effectName: String) {
            if (LoadingHelper.isFastClick(400)) return

            // 设置选中状态
            binding.step0Line1.isSelected = index == 0
            binding.step0Line2.isSelected = index == 1
            binding.step0Line3.isSelected = index == 2
            binding.step0Line4.isSelected = index == 3
            binding.step0Line5.isSelected = index == 4
            binding.step0Line6.isSelected = index == 5

            // 更新参数
            Analytics.onEvent(
                "BProcessEffectClick81",
                effectName
            )
            // The same text goes to both the analytics event and the params, so the stored effect
            // is the visible label.
            activity.params.putEffect(effectName)

            // 动画结束后进入下一页
            AnimationUtil.animateClick(view) {
                Analytics.onEvent("BProcessWantShow81")
                activity.goToNextPage()
            }
        }
    }

    inner class Page4ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = ItemGuidePage4Binding.bind(itemView)
        /**
         * Page 4 fills up to seven rows from data in a shuffled order; with the payload flag the
         * title and all seven rows are hidden first.
         */
        fun bindViews(isAnimate: Boolean  = false, payload: Boolean = false) {
            if (payload) {
                val views = arrayOf(
                    binding.tvTitle,
                    binding.step0Line1,
                    binding.step0Line2,
                    binding.step0Line3,
                    binding.step0Line4,
                    binding.step0Line5,
                    binding.step0Line6,
                    binding.step0Line7
                )
                views.forEach { it.visibility = View.INVISIBLE }
            }
            binding.step0Line1.isSelected = false
            binding.step0Line2.isSelected = false
            binding.step0Line3.isSelected = false
            binding.step0Line4.isSelected = false
            binding.step0Line5.isSelected = false
            binding.step0Line6.isSelected = false
            binding.step0Line7.isSelected = false

            // Rows are listed from 7 down to 1, so when the data has fewer items the
            // lower-numbered rows are the ones dropped; for example 4 items keep rows 7, 6, 5 and
            // 4 and hide rows 3, 2 and 1.
            var views: MutableList<View> = mutableListOf(
                binding.step0Line7,
                binding.step0Line6,
                binding.step0Line5,
                binding.step0Line4,
                binding.step0Line3,
                binding.step0Line2,
                binding.step0Line1
            )
            (ServiceLocator.getInstance().getRes().getItems()[ServiceLocator.getInstance().getWantConstraint().listFor(activity.params.optionKey())[activity.params.optionIndex()]] as? List<*>)?.let { list ->
                views.subList(list.size, views.size)
                    .forEach { it.visibility = View.INVISIBLE }
                // 只保留可用的条目并打乱顺序
                views = views.subList(0, list.size)
                // views is a new list on each bind, so the shuffle assigns items to rows in a new
                // order every time the page is bound.
                views.shuffle()
                // Item N goes to the Nth row of the shuffled list; the icon and text are found by
                // the child tags "iv" and "tv", and a non-DatePair item leaves its row as it was.
                list.forEachIndexed { index, item ->
                    (item as? DatePair)?.let { pair ->
                        views[index].apply {
                            findViewWithTag<ImageView>("iv").setImageResource((pair.iconRes() as Number).toInt())
                            findViewWithTag<TextView>("tv").text = pair.label() as CharSequence
                            setOnClickListener {
                                // The label itself is stored as the want, so the choice does not
                                // depend on which row it landed in.
                                selectWant(it, pair.label() as String)
                            }
                        }
                    }
                }
            }

            // The title is put in front, so the fade-in covers the title and then only the rows
            // kept for this data, in the shuffled order.
            views.add(0, binding.tvTitle)

            if (isAnimate) {
                AnimationUtil.animateFadeIns(views.toList())
            }
        }

        /**
         * Rows carry no fixed index after shuffling, so the highlight is chosen by comparing each
         * row with the tapped view.
         */
        fun selectWant(view: View, want: String) {
            if (LoadingHelper.isFastClick(400)) return

            binding.step0Line1.isSelected = (view == binding.step0Line1)
            binding.step0Line2.isSelected = (view == binding.step0Line2)
            binding.step0Line3.isSelected = (view == binding.step0Line3)
            binding.step0Line4.isSelected = (view == binding.step0Line4)
            binding.step0Line5.isSelected = (view == binding.step0Line5)
            binding.step0Line6.isSelected = (view == binding.step0Line6)
            binding.step0Line7.isSelected = (view == binding.step0Line7)

            // 更新参数
            Analytics.onEvent(
                "BProcessWantClick81",
                want
            )
            // Stored value is the label cast from pair.label() in the row's listener.
            activity.params.putWant(want)

            // 动画结束后进入下一页
            AnimationUtil.animateClick(view) {
                Analytics.onEvent("BProcessSceneShow81")
                activity.goToNextPage()
            }
        }
    }

    inner class Page5ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = ItemGuidePage5Binding.bind(itemView)
        /**
         * Page 5 has four fixed scene rows; the payload and animate flags act only on the title
         * and the two lines, not on the rows.
         */
        fun bindViews(isAnimate: Boolean  = false, payloadChanged: Boolean = false) {
            if (payloadChanged) {
                binding.tvTitle5.visibility = View.INVISIBLE
                binding.step0Line1.visibility = View.INVISIBLE
                binding.step0Line2.visibility = View.INVISIBLE
            }
            binding.llClick1.isSelected = false
            binding.llClick2.isSelected = false
            binding.llClick3.isSelected = false
            binding.llClick4.isSelected = false

            binding.llClick1.setOnClickListener { selectScene(it, 0) }
            binding.llClick2.setOnClickListener { selectScene(it, 1) }
            binding.llClick3.setOnClickListener { selectScene(it, 2) }
            binding.llClick4.setOnClickListener { selectScene(it, 3) }

            if (isAnimate) {
                val views = listOf(binding.tvTitle5, binding.step0Line1, binding.step0Line2)
                AnimationUtil.animateFadeIns(views)
            }
        }

        fun selectScene(view: View, sceneIndex: Int) {
            // Debounce window here is 500 ms, the longest of the five pages.
            if (LoadingHelper.isFastClick(500)) return

            // 设置选中状态
            binding.llClick1.isSelected = sceneIndex == 0
            binding.llClick2.isSelected = sceneIndex == 1
            binding.llClick3.isSelected = sceneIndex == 2
            binding.llClick4.isSelected = sceneIndex == 3

            // 更新参数
            val sceneName = view.findViewWithTag<TextView>("tv").text.toString()
            activity.params.putScene(sceneName)
            // Logs the value read back from params after putScene, not the local sceneName.
            Analytics.onEvent(
                "BProcessSceneClick81",
                activity.params.scene()
            )

            // 动画结束后展示步骤
            AnimationUtil.animateClick(view) {
                Analytics.onEvent("BProcessGenerateShow81")
                // On the last page the flow leaves the pager by calling showSchemeStep instead of
                // goToNextPage.
                activity.showSchemeStep()
            }
        }
    }

    /**
     * The values equal the page positions 0 to 4 because getItemViewType returns the position
     * unchanged; reordering pages means changing these and the layouts together.
     */
    companion object {
        const val TYPE_PAGE_1 = 0
        const val TYPE_PAGE_2 = 1
        const val TYPE_PAGE_3 = 2
        const val TYPE_PAGE_4 = 3
        const val TYPE_PAGE_5 = 4
    }
}
