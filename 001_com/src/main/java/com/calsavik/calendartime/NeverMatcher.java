/*
 * A Transition whose matches always returns false, shared as a single instance. The nested factory
 * hands out that same instance for every request.
 */
package com.calsavik.calendartime;

import com.bumptech.glide.request.transition.Transition;

public class NeverMatcher<R> implements Transition<R> {

    public static final NeverMatcher<?> instance = new NeverMatcher<>();

    /**
     * The class has no fields tied to R, so one object can serve every type argument behind the
     * unchecked cast.
     */
    @SuppressWarnings("unchecked")
    public static <R> Transition<R> getInstance() {
        return (Transition<R>) instance;
    }

    public static final RequestFactory<?> factory = new NeverMatcherFactory<>();

    @SuppressWarnings("unchecked")
    public static <R> RequestFactory<R> getFactory() {
        return (RequestFactory<R>) factory;
    }

    @Override
    public boolean matches(final Object current, final Transition.MatchContext matchContext) {
        return false;
    }

    public static class NeverMatcherFactory<R>
            implements RequestFactory<R> {

        /**
         * dataSource and isFirstResource are ignored, and each call returns the shared instance.
         */
        @SuppressWarnings("unchecked")
        @Override
        public Transition<R> create(final DataSource dataSource,
                                    final boolean isFirstResource) {
            return (Transition<R>) NeverMatcher.instance;
        }
    }
}
