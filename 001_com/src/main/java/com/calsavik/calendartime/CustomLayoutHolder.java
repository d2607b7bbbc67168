package com.calsavik.calendartime;

import android.view.View;

/** Binds the views of a picker's custom layout once it is inflated. */
public interface CustomLayoutHolder {
    void bind(View view);
}
