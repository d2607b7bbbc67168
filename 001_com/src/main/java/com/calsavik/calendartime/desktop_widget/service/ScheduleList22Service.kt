/*
 * Supplies the rows of a home-screen widget's schedule list. The service hands each list request a
 * factory built on the application context. The host calls onDataSetChanged to refill the
 * factory's records from WidgetDataManager, then getCount and getViewAt build one row per record.
 * Each row gets a state icon and a title chosen by the record's type and state, plus fill-in
 * intents on the title and, except for state 16 records, on the state icon. The records list is
 * the only state the refill and the row building share, so rows always reflect the most recent
 * refill.
 */
package com.calsavik.calendartime.desktop_widget.service

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import com.calsavik.calendartime.Logger
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ScheduleFilter
import com.calsavik.calendartime.WidgetDataManager
import com.calsavik.calendartime.desktop_widget.ScheduleWidget
import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean

class ScheduleList22Service : RemoteViewsService() {
    /**
     * 返回负责加载列表数据并生成 RemoteViews 的 RemoteViewsFactory
     * @param intent
     * @return
     */
    override fun onGetViewFactory(intent: Intent?): RemoteViewsFactory {

        // The intent is passed to the factory, but the factory never reads it.
        return ScheduleList22Factory(applicationContext, intent)
    }


    /**
     * 桌面小部件日程列表的 RemoteViewsFactory
     */
    class ScheduleList22Factory(var context: Context, var intent: Intent?) :
        RemoteViewsFactory {
        /**
         * 需要展示的日程记录
         */
        private var records: MutableList<ScheduleRecordBean> = ArrayList()

        /**
         * 初始化
         */
        public override fun onCreate() {
        }

        /**
         * 重新加载今天的日程数据
         */
        public override fun onDataSetChanged() {
            // Clearing first makes each refill replace the list rather than append to it; if
            // loading throws after the clear, the list stays empty.
            records.clear()
            val list = getTodaySchedule()
            records.addAll(list)
        }


        /**
         * 获取 RemoteViews 集合元素个数
         */
        public override fun getCount(): Int {
            return records.size
        }

        /**
         * 对集合中每一个元素实例化为 RemoteViews
         * 并在该方法中通过 fillInIntent 设置集合中每个子 View（RemoteViews）的点击事件
         */
        public override fun getViewAt(position: Int): RemoteViews {
            // Both guards return the empty layout instead of throwing when the host asks for a
            // position the current list does not have.
            if (records.size == 0) return getLoadingView()
            if (position >= records.size) {
                return getLoadingView()
            }

            val eachRecord: ScheduleRecordBean = records.get(position)

            val rv = RemoteViews(context.packageName, R.layout.widget_list_item_schedule)
            // The date slot of the item layout is hidden on every row built here.
            rv.setInt(R.id.scheduleDate, "setVisibility", View.GONE)
            var scheduleTitle: String? = null
            var scheduleState = false//默认都未完成
            // Type 18 records take their icon and title from uncomingModel, and their state field
            // does not affect the icon.
            if(eachRecord.type ==18){
               val isFinished= eachRecord.scheduleBean?.uncomingModel?.finished
                // Only finished equal to 1 counts as done; null or any other value shows the open
                // circle and leaves scheduleState false.
                if (isFinished!=null&& isFinished==1){
                    rv.setImageViewResource(
                        R.id.scheduleState,
                        R.mipmap.icon_circle_done
                    )
                    scheduleState=true
                }else{
                    rv.setImageViewResource(
                        R.id.scheduleState,
                        R.mipmap.icon_priority_circle_medium
                    )
                }
                scheduleTitle=eachRecord.scheduleBean?.uncomingModel?.listingContent

            }else {
                // For other types, state 5 means done, 16 means a birthday, and every other value
                // is treated as open.
                when (eachRecord.state) {

                    5 -> {

                        rv.setImageViewResource(
                            R.id.scheduleState,
                            R.mipmap.icon_circle_done
                        )
                        scheduleState =true
                        scheduleTitle = eachRecord.scheduleBean?.scheduleModel?.listingContent
                    }
                    16 ->{
                        rv.setImageViewResource(
                            R.id.scheduleState,
                            R.mipmap.home_icon_birthday
                        )
                        scheduleState =false
                        // Kotlin's nullable string plus turns a null birthTitle into the text null
                        // followed by the suffix.
                        scheduleTitle = eachRecord.scheduleBean?.birthScheduleModel?.birthTitle+"的生日"
                    }
                    else -> {
                        scheduleState =false
                        //无状态或者待办状态
                        rv.setImageViewResource(
                            R.id.scheduleState,
                            R.mipmap.icon_priority_circle_medium
                        )
                        scheduleTitle = eachRecord.scheduleBean?.scheduleModel?.listingContent
                    }
                }

            }
            rv.setTextViewText(R.id.scheduleTitle, scheduleTitle)


            //用 Intent（fillInIntent，其实也是 Intent） 通过 Bundle 携带需要的数据
            val fillIntent = Intent()
            val bundle = Bundle()
            var id = 0L
            // Branch order matters: type 18 is tested first, so such a record is tagged uncoming
            // whatever its state, and the birth branch is reached only for state 16 records of
            // another type.
            when {
                 eachRecord.type == 18 ->{
                     bundle.putString("type", "uncoming")
                     id = eachRecord.scheduleBean?.uncomingModel?.addTime?:0
                 }
                 eachRecord.state != 16 ->{
                     bundle.putString("type", "schedule")
                     id = eachRecord.scheduleBean?.scheduleModel?.addTime?:0
                 }

                else -> {
                    bundle.putString("type", "birth")
                    id = eachRecord.scheduleBean?.birthScheduleModel?.addTime?:0
                }
            }
            // detailId is the addTime of the chosen model, or 0 when that model or value is
            // missing.
            bundle.putLong("detailId",id)
            fillIntent.putExtras(bundle)
            //为条目标题设置填充 Intent
            rv.setOnClickFillInIntent(R.id.scheduleTitle, fillIntent)
            // Any record with state 16, type 18 included, gets no click action on its state icon.
            if (eachRecord.state != 16){
                //给“完成”状态按钮设定点击事件,

                val stateFillIntent = Intent()
                val bundle = Bundle()
                var id = 0L
                var beginTime = 0L
                // State 16 is already excluded above, so one of these two branches always runs; a
                // missing id or begin date stays 0.
                when {
                    eachRecord.type == 18 ->{
                        bundle.putString("type", "uncoming")
                        id = eachRecord.scheduleBean?.uncomingModel?.addTime?:0
                        beginTime = eachRecord.scheduleBean?.uncomingModel?.showBeginDate?:0
                    }
                    eachRecord.state != 16 ->{
                        bundle.putString("type", "schedule")
                        id = eachRecord.scheduleBean?.scheduleModel?.addTime?:0
                        beginTime = eachRecord.scheduleBean?.scheduleModel?.showBeginDate?:0
                    }
                }

                bundle.putLong("stateId",id)
                bundle.putLong("beginDate",beginTime)
                // Sends the done flag the row showed when it was built, so a done row sends 1 and
                // an open row sends 0.
                bundle.putInt("state",if(scheduleState)1 else 0)
                stateFillIntent.putExtras(bundle)
                rv.setOnClickFillInIntent(R.id.scheduleState, stateFillIntent)
            }

            //返回需要加入RemoteViews集合中的每一个元素

            return rv
        }

        /**
         * 返回一个表示正在加载的 View。
         */
        public override fun getLoadingView(): RemoteViews {
            // This empty layout serves both as the loading placeholder and as the row for
            // out-of-range positions.
            val rv = RemoteViews(context.packageName, R.layout.widget_list_empty)
            return rv
        }

        /**
         * 返回条目布局种类的数量
         */
        public override fun getViewTypeCount(): Int {
            // Every built row uses the same item layout, so one view type is enough.
            return 1
        }

        /**
         * 根据 position 定义 item 的 id
         */
        public override fun getItemId(position: Int): Long {
            // Ids are just positions, so they change whenever a refill reorders or resizes the
            // list, which hasStableIds false reports to the host.
            return position.toLong()
        }

        /**
         * 条目的 ID 是唯一且稳定的
         */
        public override fun hasStableIds(): Boolean {
            return false
        }

        override fun onDestroy() {
        }

        private fun getTodaySchedule():List<ScheduleRecordBean>{
            // The current time is the reference from which the data manager picks today's records.
            val time = System.currentTimeMillis()
            // All of today's rows (-1: no limit), under no tag filter; the 2x2 widget's settings
            // decide whether birthdays and to-dos join them. The list order sets the row order.
            val maxData = WidgetDataManager.loadWidgetScheduleRecords(time, -1, ScheduleFilter(), ScheduleWidget.config)
            // Logs how many records the refill loaded.
            Logger.log("ScheduleListFactory", "ScheduleListFactory->getTodaySchedule->${maxData.size}")
            return maxData
        }
    }
}
