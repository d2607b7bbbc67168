/*
 * Supplies a new default strategy, built with a null argument, on each call.
 */
package com.calsavik.calendartime;

public class StrategyFactory implements Strategies.Factory {

    @Override
    public Strategies.Strategy createStrategy() {
        return new Strategies.DefaultStrategy(null);
    }
}
