/*
 * Shows the templates of one type, read from a bundled JSON asset, as cards in a container, and
 * marks those whose addTime appears in a list from the tag-type DAO. onViewCreated reads the type
 * from the arguments, registers with EventBus and calls reLoadData. reLoadData reads the asset and
 * the DAO off the main thread, then rebuilds the cards on the main thread. Tapping a card opens
 * ListTemplateDetailFragment, and an AddTempTodoSuccessEvent closes this page.
 */
package com.calsavik.calendartime.ui.schedule.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.calsavik.calendartime.AddTempTodoSuccessEvent
import com.calsavik.calendartime.DaoProvider
import com.calsavik.calendartime.DimenUtils
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ResourceUtils
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.databinding.FragmentListTemplateItemBinding
import com.calsavik.calendartime.databinding.FragmentListTemplateSubBinding
import com.calsavik.calendartime.onClick
import com.calsavik.calendartime.setVisible
import com.calsavik.calendartime.ui.base.BaseFragment
import com.calsavik.calendartime.ui.base.ContainerActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.IOException
import java.io.InputStreamReader

class ListTemplateItemFragment : BaseFragment() {
    private lateinit var binding: FragmentListTemplateSubBinding
    private var templateType = ""

    /**
     * Reads and parses the whole config on the IO dispatcher on every call; an IOException, such
     * as a missing asset, gives an empty list.
     */
    private suspend fun fetchTemplates(templateType: String): List<Map<String, String>> {
        return withContext(Dispatchers.IO) {
            try {
                val context = ZjzyApplication.INSTANCE.appContext()
                val inputStream = context.assets.open("json/ListTemplateConfig.json")
                val reader = InputStreamReader(inputStream)
                val type = object : TypeToken<List<Map<String, List<Map<String, String>>>>>() {}.type
                val data: List<Map<String, List<Map<String, String>>>> = Gson().fromJson(reader, type)
                // Each config entry maps one template type (its first key) to that type's templates
                val targetMap = data.find {
                    it.entries.firstOrNull()?.key == templateType
                }
                // An unknown type or a matched entry with no entries both give an empty list, so
                // no cards are drawn.
                targetMap?.entries?.firstOrNull()?.value ?: emptyList()
            } catch (e: IOException) {
                e.printStackTrace()
                emptyList()
            }
        }
    }

    /**
     * Can be called again to refresh, because old cards are removed before new ones are added; the
     * coroutine is bound to the fragment's lifecycleScope.
     */
    fun reLoadData() {
        lifecycleScope.launch {
            val tagList = fetchTemplates(templateType)
            val selectList =  withContext(Dispatchers.IO) {
                // A null DAO gives an empty list, so no card shows its select mark.
                DaoProvider.scheduleTagTypeDao?.addTimeList() ?: ArrayList()
            }
            binding.container.removeAllViews()
            tagList.forEach{ template ->
                val addTime = template["addTime"]
                val title = template["title"]
                // attachToRoot is true, so each card joins the container at once; its layout
                // params are then replaced to add a 12dp top margin.
                val cellBind = FragmentListTemplateItemBinding.inflate(LayoutInflater.from(context), binding.container,true)
                val layoutParams: LinearLayout.LayoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT)
                layoutParams.topMargin = DimenUtils.dpToPxInt(12f)
                cellBind.root.layoutParams = layoutParams
                cellBind.root.background = ResourceUtils.getDrawable(ZjzyApplication.INSTANCE.appContext(),R.drawable.cell_common_bg)
                cellBind.title.text = title
                cellBind.content.text = template["content"]
                // The mark shows only when this template's addTime string is one of the DAO's
                // times.
                cellBind.selectTag.setVisible(selectList.contains(addTime))
                cellBind.root.onClick{
                    // The detail page receives the template's fileName as indexName, plus title,
                    // addTime and the current type.
                    val b = Bundle().apply {
                        putString("indexName",template["fileName"])
                        putString("title",title)
                        putString("addTime",addTime)
                        putString("type",templateType)
                    }
                    ContainerActivity.start(activity,ListTemplateDetailFragment::class.java,b)
                }

            }
            
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun addTodoTempSuc(event: AddTempTodoSuccessEvent) {
        finishPage()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentListTemplateSubBinding.inflate(inflater, container,false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onViewCreated can run again when the view is recreated, while unregistering only happens
        // in onDestroy, and EventBus throws if an object registers twice.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        // With no "type" argument it returns before loading, and the container stays empty.
        templateType = arguments?.getString("type")?:return
        reLoadData()
    }
}
