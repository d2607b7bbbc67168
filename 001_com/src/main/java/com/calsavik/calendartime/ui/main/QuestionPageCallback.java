/*
 * Contract through which a question page asks its host to refresh, show or hide loading, dismiss
 * itself, and read or replace the current question and answer.
 */
package com.calsavik.calendartime.ui.main;

import androidx.annotation.NonNull;

public interface QuestionPageCallback {
    void refresh();

    void showLoading();

    void hideLoading();

    void dismiss();

    @NonNull
    QuestionActivity.Answer getAnswer();

    void setAnswer(@NonNull QuestionActivity.Answer answer);

    @NonNull
    QuestionActivity.Question getQuestion();

    void setQuestion(@NonNull QuestionActivity.Question question);
}
