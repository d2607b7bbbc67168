package com.calsavik.calendartime

import com.calsavik.calendartime.ui.main.QuestionActivity
import com.calsavik.calendartime.ui.main.buildGuideTabSets
import com.calsavik.calendartime.ui.mine.bean.TabSet

/**
 * The answers given in the onboarding guide (SplashGuideActivity): gender (0 male, 1 female), life stage, the option
 * the user has, the effect and wish chosen, the scene; and the plan derived from them ([ServiceLocator] content).
 */
class GuideState {
    private var gender = 0
    private var lifeStage = "others"
    private var have = ""
    private var effect = ""
    private var want = ""
    private var scene = ""

    fun putGender(value: Int) { gender = value }
    fun putLifeStage(value: String) { lifeStage = value }
    fun putHave(value: String) { have = value }
    fun putEffect(value: String) { effect = value }
    fun putWant(value: String) { want = value }
    fun putScene(value: String) { scene = value }
    fun gender() = gender
    fun scene() = scene

    /** The option lists depend on the life stage. */
    fun optionKey() = lifeStage
    fun optionIndex() = ServiceLocator.getInstance().getConstraint().listFor(lifeStage).indexOf(have).coerceAtLeast(0)
    fun firstKey() = lifeStage
    fun secondKey() = planKey()
    fun thirdText(): String? = effect.ifEmpty { null }
    fun fourthText(): String? = want.ifEmpty { null }

    fun planKey(): String = have.ifEmpty { ServiceLocator.getInstance().getConstraint().listFor(lifeStage).first() as String }
    fun categoryKey() = if (isStudent()) "student" else "worker"
    fun schemeTitle() = "你的专属${if (isStudent()) "学习" else "效率"}计划"

    @Suppress("UNCHECKED_CAST")
    fun topResult() = ServiceLocator.getInstance().getRes().getItems()["top_${categoryKey()}"] as? Pair<String, List<Triple<Int, String, Int>>>

    /** The function the plan leads with; it decides the bottom tabs. */
    fun chosenFunction() = when (planKey()) {
        "course" -> QuestionActivity.FunctionChoice.CLASS
        "habit", "life" -> QuestionActivity.FunctionChoice.TARGET
        "homework", "study" -> QuestionActivity.FunctionChoice.NOTE
        else -> QuestionActivity.FunctionChoice.SCHEDULE
    }

    fun bottomTabs(): List<TabSet> =
        buildGuideTabSets(if (isStudent()) QuestionActivity.UserState.STUDENT else QuestionActivity.UserState.OFFICE, chosenFunction())

    private fun isStudent() = lifeStage in listOf("highSchool", "university", "graduate")
}
