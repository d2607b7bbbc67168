package com.calsavik.calendartime.ui.main;

import com.calsavik.calendartime.NonNull2;

/**
 * Implemented by the question page host. A page uses it to drive the loading state, to close
 * itself, and to read or replace the current question and answer.
 */
public interface QuestionPageCallback {
    void refresh();

    void showLoading();

    void hideLoading();

    void dismiss();

    @NonNull2
    QuestionActivity.Answer getAnswer();

    void setAnswer(@NonNull2 QuestionActivity.Answer answer);

    @NonNull2
    QuestionActivity.Question getQuestion();

    void setQuestion(@NonNull2 QuestionActivity.Question question);
}
