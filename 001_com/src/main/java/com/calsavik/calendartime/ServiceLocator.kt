package com.calsavik.calendartime

/**
 * Content of the onboarding guide (SplashGuideActivity): the options each life stage offers, the wishes each option
 * offers, and the plan shown at the end. [getRes] holds every item by key: a stage's name, an option or wish
 * ([DatePair] of icon, label, text), a plan picture (male, female), a plan's result rows ("title-text", banner pages).
 */
object ServiceLocator {
    /** Keys listed per key (a life stage): the options, or the wish lists of the options. */
    class Constraint(private val map: Map<String, List<String>>) {
        fun listFor(key: String): List<Any?> = map[key] ?: map.getValue("others")
    }

    class Res(private val items: Map<String, Any?>) {
        fun getItems(): Map<String, Any?> = items
    }

    /** Plan picture per option, and result list per category (student / worker) and option. */
    class GuideMapping(private val images: Map<String, Any?>, private val results: Map<String, Any?>) {
        fun planImages(): Map<String, Any?> = images
        fun planResults(): Map<String, Any?> = results
    }

    private val student = listOf("exam", "course", "homework", "habit")
    private val worker = listOf("meeting", "project", "study", "life")
    private val stages = mapOf(
        "highSchool" to "初高中", "university" to "大学生", "graduate" to "读研博士",
        "newWorker" to "新晋打工人", "seniorWorker" to "资深打工人", "others" to "其他"
    )
    private val options = mapOf(
        "exam" to DatePair(R.mipmap.guide_pic_schedule, "考试复习", "备考有计划"),
        "course" to DatePair(R.mipmap.guide_pic_course, "课程安排", "课表随身带"),
        "homework" to DatePair(R.mipmap.guide_pic_note, "作业任务", "作业不遗漏"),
        "habit" to DatePair(R.mipmap.guide_pic_daka, "习惯养成", "每天都打卡"),
        "meeting" to DatePair(R.mipmap.guide_pic_schedule, "会议日程", "会议不迟到"),
        "project" to DatePair(R.mipmap.guide_pic_note, "项目进度", "进度全掌握"),
        "study" to DatePair(R.mipmap.guide_pic_course, "学习提升", "每天进步一点"),
        "life" to DatePair(R.mipmap.guide_pic_daka, "生活习惯", "生活更规律")
    )
    private val wishes = mapOf(
        "exam" to listOf("按时复习", "错题整理", "模考倒计时", "早起背书"),
        "course" to listOf("上课提醒", "课表小组件", "课后作业", "选修安排"),
        "homework" to listOf("作业截止提醒", "每日清单", "学习计时", "周计划"),
        "habit" to listOf("早睡早起", "每天运动", "多喝水", "阅读打卡", "背单词"),
        "meeting" to listOf("会前提醒", "会议纪要", "周会安排", "日程共享"),
        "project" to listOf("任务拆解", "截止提醒", "四象限", "周报整理"),
        "study" to listOf("专注计时", "读书笔记", "考证计划", "每日复盘"),
        "life" to listOf("健身打卡", "记账", "纪念日", "生日提醒", "早睡早起")
    ).mapValues { (key, labels) ->
        labels.map { DatePair((options.getValue(key).iconRes() as Int), it, it) }
    }

    private fun rows(vararg titles: String) = titles.map { title ->
        title to listOf(
            Triple(R.mipmap.guide_pic_schedule, "日程", R.mipmap.guide_tab_pic_rili),
            Triple(R.mipmap.guide_pic_daka, "打卡", R.mipmap.guide_tab_pic_daka)
        )
    }

    private val res = Res(HashMap<String, Any?>().apply {
        putAll(stages)
        putAll(options)
        wishes.forEach { (key, list) -> put("want_$key", list) }
        options.forEach { (key, pair) -> put("img_$key", Pair(pair.iconRes(), pair.iconRes())) }
        (student + worker).forEach { key ->
            val name = options.getValue(key).label()
            put("result_$key", rows("${name}-把${name}排进日程，到点提醒", "坚持打卡-每天完成一点，看得见进步"))
        }
        put("top_student", rows("学习计划-课表、作业和考试一目了然").first())
        put("top_worker", rows("工作计划-会议、任务和截止日期一目了然").first())
    })
    private val constraint = Constraint(stages.keys.associateWith { if (it in listOf("highSchool", "university", "graduate")) student else worker })
    private val wantConstraint = Constraint(stages.keys.associateWith { stage -> constraint.listFor(stage).map { "want_$it" } })
    private val mapping = GuideMapping(
        options.keys.associateWith { "img_$it" },
        mapOf("student" to student.associateWith { "result_$it" }, "worker" to worker.associateWith { "result_$it" })
    )

    fun getInstance(): ServiceLocator = this
    fun getConstraint(): Constraint = constraint
    fun getWantConstraint(): Constraint = wantConstraint
    fun getRes(): Res = res
    fun guideMapping(): GuideMapping = mapping
}
