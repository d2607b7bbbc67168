/*
 * Holds the display switches kept in a widget config's newConfigJson. It is a plain mutable bean
 * with a getter and a setter for each field.
 */
package com.calsavik.calendartime.desktop_widget.data;

/**
 * The newConfigJson part of a widget config: display switches added after the table columns (1 = on).
 */
public class WidgetExtraConfigModel {
    private int viewWidgetFontSizeBig;
    private int todoSwitchOpen;
    private int showLastDay;
    private int showBirth;
    private int showDiary;
    /**
     * showTarget is the only switch that starts at 1. The other ints start at 0 and chooseTagInfo
     * starts as null.
     */
    private int showTarget = 1;
    private String chooseTagInfo;

    public int getViewWidgetFontSizeBig() { return viewWidgetFontSizeBig; }
    public void setViewWidgetFontSizeBig(int value) { viewWidgetFontSizeBig = value; }
    public int getTodoSwitchOpen() { return todoSwitchOpen; }
    public void setTodoSwitchOpen(int value) { todoSwitchOpen = value; }
    public int getShowLastDay() { return showLastDay; }
    public void setShowLastDay(int value) { showLastDay = value; }
    /**
     * The is-prefixed getters return int, not boolean, so callers compare them with 1 like the
     * other switches.
     */
    public int isShowBirth() { return showBirth; }
    public void setShowBirth(int value) { showBirth = value; }
    public int isShowDiary() { return showDiary; }
    public void setShowDiary(int value) { showDiary = value; }
    public int isShowTarget() { return showTarget; }
    public void setShowTarget(int value) { showTarget = value; }
    public String getChooseTagInfo() { return chooseTagInfo; }
    public void setChooseTagInfo(String value) { chooseTagInfo = value; }
}
