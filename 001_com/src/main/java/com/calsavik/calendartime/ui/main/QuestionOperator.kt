/*
 * Implemented by QuestionActivity. A page moves between pages, shares the function choice and user
 * state, or skips or ends the questionnaire.
 */
package com.calsavik.calendartime.ui.main

/** What a questionnaire page (ItemQuestionFragment) asks of QuestionActivity. */
interface QuestionOperator {
    fun goToNextPage()
    fun goToPreviousPage()
    fun setFunctionChoice(choice: QuestionActivity.FunctionChoice)
    fun getFunctionChoice(): QuestionActivity.FunctionChoice
    fun setUserState(userState: QuestionActivity.UserState)
    fun getUserState(): QuestionActivity.UserState
    fun skipQuestions()
    fun finishQuestionnaire()
}
