package com.calsavik.calendartime;

/**
 * Creates a Transition from its data source and first-resource flag.
 */
public interface RequestFactory<R> {
    Transition<R> create(DataSource dataSource, boolean isFirstResource);
}
