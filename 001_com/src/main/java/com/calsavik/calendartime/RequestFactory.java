/*
 * Builds a Glide transition for R from the data source and from whether this is the first
 * resource.
 */
package com.calsavik.calendartime;

import com.bumptech.glide.request.transition.Transition;

public interface RequestFactory<R> {
    Transition<R> create(DataSource dataSource, boolean isFirstResource);
}
