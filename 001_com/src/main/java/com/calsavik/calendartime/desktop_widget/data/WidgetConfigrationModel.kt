/*
 * Holds one saved widget configuration row: plain columns for theme, colors, background and
 * display mode, plus newConfigJson, a JSON string that carries the extra switches. Every getter
 * for those switches goes through extraConfig, which parses newConfigJson into a fresh
 * WidgetExtraConfigModel on each read. Every setter does a read-modify-write of the whole JSON: it
 * parses, changes one field and serializes back, so the other switches are kept. String fields
 * that name resources are turned into resource ids only when read. The companion turns a saved tag
 * selection string into a ScheduleFilter.
 */
package com.calsavik.calendartime.desktop_widget.data

import com.calsavik.calendartime.BaseModel
import com.calsavik.calendartime.Column
import com.calsavik.calendartime.DatabaseManager
import com.calsavik.calendartime.ModuleRoute
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ScheduleFilter
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.getResourceId
import com.calsavik.calendartime.ui.schedule.dao.ScheduleTagTypeDao
import com.calsavik.calendartime.ui.schedule.model.ScheduleTagTypeModel
import com.calsavik.calendartime.utils.GsonUtils

/**
 * 小组件配置表
 */
@ModuleRoute("tb_widget_configration")
data class WidgetConfigrationModel(
    @Column("widgetName")
    var widgetName: String? = "",
    @Column("nightModel") // 是否开启了夜间模式(-1或者0:未开启,1:开启)
    var nightModel: Int? = null,
    @Column("chooseTheme") // 主题引擎(1 代表朋克主题，0 代表自带主题)
    var chooseTheme: Int? = null,
    @Column("themeType") //Android原生, 朋克, 其他
    var themeType: String? = null,
    @Column("localUri")// 主题引擎json的uri(旧的图片id或本地图片地址)
    var localUri: String? = null,
    @Column("picRes")// 旧的引擎图片id(新的是drawable_res 新字段代替)
    var picRes: Int? = null,
    @Column("fontColor")// 字体颜色
    var fontColor: Int? = null,
    @Column("showRuleType")// 展示内容被切换的类型(0 原生,1 所有,2 分类,3 此刻,4 即将开始,5 今日)
    var showRuleType: Int? = null,
    @Column("extra")// 扩展字段，json字符串
    var extra: String? = null,
    @Column("chooseLocal")// 是否启用本地图片
    var chooseLocal: Int? = null,
    @Column("drawableRes")// 背景图片的ResId,新的主题切换到本地图片时存，以及text color id
    var drawableRes: Int? = null,
    @Column("alpha")// 背景透明度
    var alpha: Int? = null,
    @Column("targetThemeType")// 主题模式目标ID
    var targetThemeType: Int? = null,
    @Column("isDefault")// 是否默认背景 1代表默认，不是查看更多主题的设置的
    var isDefault: Int? = null,

    @Column("fontColorStr")// 字体颜色
    var fontColorStr: String? = null,
    @Column("drawableResStr")// 背景图片或背景颜色
    var drawableResStr: String? = null,

    @Column("scheduleStatus")
    var scheduleStatus: Int? = null,//0隐藏图标和图标展示

    @Column("newConfigJson")
    var newConfigJson: String? = null,

    @Column("furloughStatus")
    var furloughStatus: Int? = null,//0隐藏放假信息 1显示

) : BaseModel<WidgetConfigrationModel>() {


    // Takes a comma-separated list of name|id entries and checks the ids against the stored tag
    // list.
    companion object {
        /**
         * 根据widgetTagInfo（分类名|分类id）获取对应的分类信息
         */
        fun getSelTagModelByWidgetTagInfo(widgetTagInfo: String): ScheduleFilter {
            // The tag list is loaded before any parsing, and becomes an empty list if the manager
            // or dao is null. An empty input, or any entry whose text after its last | is -1,
            // means all tags and returns ScheduleFilter(true) at once.
            val tagList = DatabaseManager.getInstance()?.getDao(
                ScheduleTagTypeDao::class.java,
                ScheduleTagTypeModel::class.java
            )?.addTimeList() ?: mutableListOf()
            //过滤所有
            if (widgetTagInfo.isEmpty() || widgetTagInfo.split(",").any { it.substringAfterLast("|") == "-1" }) return ScheduleFilter(true)
            val selTagIdList = mutableListOf<String>()
            val tagInfoList = widgetTagInfo.split(",")
            for (nameAndId in tagInfoList) {
                // Empty entries, such as the one after a trailing comma, are skipped. The id is
                // taken as the second |-separated part of the entry.
                if (nameAndId.isEmpty()) continue
                //0标签名,1标签id
                val tagId = nameAndId.split("|")[1]
                if (tagId.isEmpty()) continue
                // An id of -4 adds an empty-string id instead of a tag id. For example,
                // "Work|12,None|-4" with 12 stored gives ScheduleFilter(false, ["12", ""]).
                if (tagId == "-4") {
                    selTagIdList.add("")
                } else if (tagList.contains(tagId)) {
                    //有可能分类在数据库中已被删除
                    selTagIdList.add(tagId)
                }
            }
            // If every id was dropped, for example "A|99" where 99 is no longer stored, the code
            // falls through to ScheduleFilter(true).
            if (selTagIdList.isNotEmpty()) {
                return ScheduleFilter(false, selTagIdList)
            }
            return ScheduleFilter(true)
        }

    }

    // Parses newConfigJson again on every access, through extraConfig.
    val viewWidgetFontSizeBig: Int
        get() = extraConfig.getViewWidgetFontSizeBig()



    // With no JSON yet, it starts from a new model. Otherwise it parses the JSON and falls back to
    // a new model if parsing returns null. Both branches write the full model back, so the other
    // saved switches stay as they were.
    fun setViewWidgetFontSizeBig(isOpen: Int) {
        val configJson = newConfigJson
        if (configJson.isNullOrEmpty()) {
            val configModel = WidgetExtraConfigModel()
            configModel.setViewWidgetFontSizeBig(isOpen)
            newConfigJson = GsonUtils.toJson(configModel)
        } else {
            val configModel = GsonUtils.fromJson(configJson, WidgetExtraConfigModel::class.java) ?: WidgetExtraConfigModel()
            configModel.setViewWidgetFontSizeBig(isOpen)
            newConfigJson = GsonUtils.toJson(configModel)
        }
    }



    fun setTodoSwitchOpen(isOpen: Boolean) {
        val configJson = newConfigJson
        if (configJson.isNullOrEmpty()) {
            val configModel = WidgetExtraConfigModel()
            configModel.setTodoSwitchOpen(if (isOpen) 1 else 0)
            newConfigJson = GsonUtils.toJson(configModel)
        } else {
            val configModel = GsonUtils.fromJson(configJson, WidgetExtraConfigModel::class.java) ?: WidgetExtraConfigModel()
            configModel.setTodoSwitchOpen(if (isOpen) 1 else 0)
            newConfigJson = GsonUtils.toJson(configModel)
        }
    }

    val todoSwitchOpen: Int get() {
        return extraConfig.getTodoSwitchOpen()
    }


    // The setter uses the same parse, change one field and reserialize steps as
    // setViewWidgetFontSizeBig.
    var showLastDay: Int get() = extraConfig.getShowLastDay()
    set(isOpen) {
        val configJson = newConfigJson
        if (configJson.isNullOrEmpty()) {
            val configModel = WidgetExtraConfigModel()
            configModel.setShowLastDay(isOpen)
            newConfigJson = GsonUtils.toJson(configModel)
        } else {
            val configModel = GsonUtils.fromJson(configJson, WidgetExtraConfigModel::class.java) ?: WidgetExtraConfigModel()
            configModel.setShowLastDay(isOpen)
            newConfigJson = GsonUtils.toJson(configModel)
        }
    }


    // Reads and writes the birth switch inside newConfigJson, not a table column.
    var birthOpen: Int get() = extraConfig.isShowBirth()
    set(isOpen) {
        val configJson = newConfigJson
        if (configJson.isNullOrEmpty()) {
            val configModel = WidgetExtraConfigModel()
            configModel.setShowBirth(isOpen)
            newConfigJson = GsonUtils.toJson(configModel)
        } else {
            val configModel = GsonUtils.fromJson(configJson, WidgetExtraConfigModel::class.java) ?: WidgetExtraConfigModel()
            configModel.setShowBirth(isOpen)
            newConfigJson = GsonUtils.toJson(configModel)
        }
    }

    // Stores the raw name|id list. curWidgetTagName and the companion's parser read it back.
    fun setChooseTagInfo(info: String) {
        val configJson = newConfigJson
        if (configJson.isNullOrEmpty()) {
            val configModel = WidgetExtraConfigModel()
            configModel.setChooseTagInfo(info)
            newConfigJson = GsonUtils.toJson(configModel)
        } else {
            val configModel = GsonUtils.fromJson(configJson, WidgetExtraConfigModel::class.java) ?: WidgetExtraConfigModel()
            configModel.setChooseTagInfo(info)
            newConfigJson = GsonUtils.toJson(configModel)
        }
    }

    // Returns the display names joined with 、 and the raw info. For example, "Work|12,Home|7"
    // gives ("Work、Home", "Work|12,Home|7"). An empty stored value becomes the all-projects label
    // followed by |-1.
    val curWidgetTagName: Pair<String, String> get() {//分类名，分类信息
        val info = extraConfig.getChooseTagInfo().orEmpty().ifEmpty {
            val appContext = ZjzyApplication.INSTANCE.getApplication()
            appContext.resources.getString(R.string.fragment_uncoming_schedule_all_project) + "|-1"
        }
        val strBuilder = StringBuilder()
        val array = info.split(",")
        array.forEach {
            // Empty entries and empty names are left out of the joined name. An entry with no |
            // adds the whole entry as its name.
            if(it.isNotEmpty()){
                val item = it.split("|")
                if(item[0].isNotEmpty()){
                    strBuilder.append(item[0] + "、")
                }
            }
        }
        // Removes the trailing 、 added after the last name.
        val name = strBuilder.removeSuffix("、").toString()
        return Pair(name, info)
    }

    // Diary switch, kept in newConfigJson with the same read-modify-write pattern.
    var diaryOpen: Int get() = extraConfig.isShowDiary()
    set(isOpen) {
        val configJson = newConfigJson
        if (configJson.isNullOrEmpty()) {
            val configModel = WidgetExtraConfigModel()
            configModel.setShowDiary(isOpen)
            newConfigJson = GsonUtils.toJson(configModel)
        } else {
            val configModel = GsonUtils.fromJson(configJson, WidgetExtraConfigModel::class.java) ?: WidgetExtraConfigModel()
            configModel.setShowDiary(isOpen)
            newConfigJson = GsonUtils.toJson(configModel)
        }
    }

    // Target switch, kept in newConfigJson with the same read-modify-write pattern.
    var targetOpen: Int get() = extraConfig.isShowTarget()
    set(isOpen) {
        val configJson = newConfigJson
        if (configJson.isNullOrEmpty()) {
            val configModel = WidgetExtraConfigModel()
            configModel.setShowTarget(isOpen)
            newConfigJson = GsonUtils.toJson(configModel)
        } else {
            val configModel = GsonUtils.fromJson(configJson, WidgetExtraConfigModel::class.java) ?: WidgetExtraConfigModel()
            configModel.setShowTarget(isOpen)
            newConfigJson = GsonUtils.toJson(configModel)
        }
    }

    // Looks up fontColorStr as a color resource name. An empty or null name, or any exception from
    // the lookup, gives null.
    val widgetFontColor: Int?
        get() {
            return fontColorStr.takeUnless { it.isNullOrEmpty() }?.run {
                try {
                    ZjzyApplication.INSTANCE.getApplication().getResourceId(this, "color")
                } catch (e: Exception) {
                    null
                }
            }
        }

    /**
     * 根据 drawableResStr 获取背景图片或背景颜色的资源id
     */
    val drawable: Int?
        get() {
            // An empty or null name, or a failed lookup, gives null instead of throwing.
            return drawableResStr.takeUnless { it.isNullOrEmpty() }?.run {
                try {
                    ZjzyApplication.INSTANCE.getApplication().getResourceId(this, "drawable")
                } catch (e: Exception) {
                    null
                }
            }
        }

    // The checks run in order, so night mode 1 wins first, then the 朋克 theme with chooseTheme 1.
    // After those, isDefault 1 returns false before either color list is consulted.
    val isNightFontMode: Boolean
        get() {
            if (nightModel == 1) {
                return true
            } else if (themeType == "朋克" && chooseTheme == 1) {
                return true
            } else if (isDefault == 1) {
                return false
            } else {
                val fontColorArr = listOf(
                    "white",
                    "widget_textcolor_EEF3F5",
                    "widget_textcolor_FDA8BC",
                    "widget_textcolor_50DAFA",
                    "widget_textcolor_44B7B0",
                    "widget_textcolor_A1D1BF",
                    "widget_textcolor_ABD35C",
                    "widget_textcolor_FECC50",
                    "widget_textcolor_F7F4C3",
                    "widget_textcolor_D6AB7D",
                    "widget_textcolor_FCC02D"
                )
                val nameArr = listOf(
                    "widget_theme_5_foreColor",
                    "widget_theme_6_foreColor",
                    "widget_theme_7_foreColor",
                    "widget_theme_8_foreColor",
                    "widget_theme_9_foreColor"
                )
                val bgNameArr = listOf(
                    "widget_bg_5",
                    "widget_bg_6",
                    "widget_bg_7",
                    "widget_bg_8",
                    "widget_bg_9"
                )
                // Any of these light font color names counts as night font mode on its own.
                if (fontColorStr in fontColorArr) {
                    return true
                }
                // Both names are only checked for membership, not paired by index. For example,
                // widget_theme_5_foreColor with widget_bg_9 also returns true.
                if (fontColorStr in nameArr && drawableResStr in bgNameArr) {
                    return true
                }
                return false
            }
        }

    /**
     * 获取配置信息
     */
    private val extraConfig: WidgetExtraConfigModel get() {
        // Builds a new model on every access, so changing the returned object does not persist
        // anything. Setters must serialize back into newConfigJson.
        val configJson = newConfigJson
        return if(!configJson.isNullOrEmpty()){
            GsonUtils.fromJson(configJson, WidgetExtraConfigModel::class.java) ?: WidgetExtraConfigModel()
        }else{
            WidgetExtraConfigModel().apply {
                // With no JSON, the tag info is set to an empty string, which curWidgetTagName
                // then swaps for the all-projects label.
                setChooseTagInfo("")
            }
        }
    }

}
