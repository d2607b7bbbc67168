/*
 * Gathers every list for one upload to the server into a single object, one field per key. Each
 * field starts null until its setter is called. Each setter stores the reference it is given, and
 * each getter returns that same reference, so a list changed after it is set is changed inside the
 * bean as well. Every field is typed List<?>, so any list type is accepted, and a reader gets its
 * elements back as Object and must cast them to the model it expects.
 */
package com.calsavik.calendartime.data.syncbean;

import java.util.List;

/** What one push sends to the server: each list under its server key (slist schedules, todolist to-dos, sp operate records, ...). Unset lists are left out of the JSON. */
public class RemoteAllDataBean {
    private List<?> slist;
    private List<?> todolist;
    private List<?> sp;
    private List<?> tloglist;
    private List<?> tcountrulelist;
    private List<?> sclist;
    private List<?> cu;
    private List<?> su;
    private List<?> sd;
    private List<?> courseSubRelated;
    private List<?> courseSubDel;
    private List<?> configlist;
    private List<?> pomodorolog;
    private List<?> tlist;
    private List<?> sticker;
    private List<?> todoChildrenlist;
    private List<?> schedule_sub;
    /**
     * Several keys differ only by case or prefix, such as sortedtodolist, sortedTodoChildrenlist,
     * sortedlistinglist and baseSortedListingList. Each is a separate field, so choose the
     * accessor by exact spelling: setSortedtodolist and setSortedTodoChildrenlist fill different
     * lists.
     */
    private List<?> sortedTodoChildrenlist;
    private List<?> sortedListingChildrenlist;
    private List<?> targetsortlist;
    private List<?> listingmultimedialist;
    private List<?> sortedtodolist;
    private List<?> baseSortedListingList;
    private List<?> hy;
    private List<?> sortedlistinglist;
    private List<?> listingChildrenlist;
    private List<?> term;
    private List<?> weekNote;
    private List<?> course;
    private List<?> courseSub;
    private List<?> diary;
    private List<?> pomodoro;
    private List<?> lastday;

    /**
     * Accessors follow bean naming on the exact field name, so schedule_sub keeps its underscore
     * in getSchedule_sub and setSchedule_sub.
     */
    public List<?> getSlist() { return slist; }
    public void setSlist(List<?> v) { this.slist = v; }
    public List<?> getTodolist() { return todolist; }
    public void setTodolist(List<?> v) { this.todolist = v; }
    public List<?> getSp() { return sp; }
    public void setSp(List<?> v) { this.sp = v; }
    public List<?> getTloglist() { return tloglist; }
    public void setTloglist(List<?> v) { this.tloglist = v; }
    public List<?> getTcountrulelist() { return tcountrulelist; }
    public void setTcountrulelist(List<?> v) { this.tcountrulelist = v; }
    public List<?> getSclist() { return sclist; }
    public void setSclist(List<?> v) { this.sclist = v; }
    public List<?> getCu() { return cu; }
    public void setCu(List<?> v) { this.cu = v; }
    public List<?> getSu() { return su; }
    public void setSu(List<?> v) { this.su = v; }
    public List<?> getSd() { return sd; }
    public void setSd(List<?> v) { this.sd = v; }
    public List<?> getCourseSubRelated() { return courseSubRelated; }
    public void setCourseSubRelated(List<?> v) { this.courseSubRelated = v; }
    public List<?> getCourseSubDel() { return courseSubDel; }
    public void setCourseSubDel(List<?> v) { this.courseSubDel = v; }
    public List<?> getConfiglist() { return configlist; }
    public void setConfiglist(List<?> v) { this.configlist = v; }
    public List<?> getPomodorolog() { return pomodorolog; }
    public void setPomodorolog(List<?> v) { this.pomodorolog = v; }
    public List<?> getTlist() { return tlist; }
    public void setTlist(List<?> v) { this.tlist = v; }
    public List<?> getSticker() { return sticker; }
    public void setSticker(List<?> v) { this.sticker = v; }
    public List<?> getTodoChildrenlist() { return todoChildrenlist; }
    public void setTodoChildrenlist(List<?> v) { this.todoChildrenlist = v; }
    public List<?> getSchedule_sub() { return schedule_sub; }
    public void setSchedule_sub(List<?> v) { this.schedule_sub = v; }
    public List<?> getSortedTodoChildrenlist() { return sortedTodoChildrenlist; }
    public void setSortedTodoChildrenlist(List<?> v) { this.sortedTodoChildrenlist = v; }
    public List<?> getSortedListingChildrenlist() { return sortedListingChildrenlist; }
    public void setSortedListingChildrenlist(List<?> v) { this.sortedListingChildrenlist = v; }
    public List<?> getTargetsortlist() { return targetsortlist; }
    public void setTargetsortlist(List<?> v) { this.targetsortlist = v; }
    public List<?> getListingmultimedialist() { return listingmultimedialist; }
    public void setListingmultimedialist(List<?> v) { this.listingmultimedialist = v; }
    public List<?> getSortedtodolist() { return sortedtodolist; }
    public void setSortedtodolist(List<?> v) { this.sortedtodolist = v; }
    public List<?> getBaseSortedListingList() { return baseSortedListingList; }
    public void setBaseSortedListingList(List<?> v) { this.baseSortedListingList = v; }
    /**
     * The setter for hy is not next to this getter; it comes after setLastday. Method order has no
     * effect in Java, so look for the pair across the whole class.
     */
    public List<?> getHy() { return hy; }
    public List<?> getSortedlistinglist() { return sortedlistinglist; }
    public void setSortedlistinglist(List<?> v) { this.sortedlistinglist = v; }
    public List<?> getListingChildrenlist() { return listingChildrenlist; }
    public void setListingChildrenlist(List<?> v) { this.listingChildrenlist = v; }
    public List<?> getTerm() { return term; }
    public void setTerm(List<?> v) { this.term = v; }
    public List<?> getWeekNote() { return weekNote; }
    public void setWeekNote(List<?> v) { this.weekNote = v; }
    public List<?> getCourse() { return course; }
    public void setCourse(List<?> v) { this.course = v; }
    public List<?> getCourseSub() { return courseSub; }
    public void setCourseSub(List<?> v) { this.courseSub = v; }
    public List<?> getDiary() { return diary; }
    public void setDiary(List<?> v) { this.diary = v; }
    public List<?> getPomodoro() { return pomodoro; }
    public void setPomodoro(List<?> v) { this.pomodoro = v; }
    public List<?> getLastday() { return lastday; }
    public void setLastday(List<?> v) { this.lastday = v; }
    /**
     * This is the setter that pairs with getHy further up. It stores the reference as given, like
     * every other setter here.
     */
    public void setHy(List<?> v) { this.hy = v; }
    /**
     * birthlist, memos and recycleBin are declared after the methods. Where a field sits in the
     * source does not change how it is accessed, and these three start null like the others.
     */
    private List<?> birthlist;
    public List<?> getBirthlist() { return birthlist; }
    public void setBirthlist(List<?> v) { this.birthlist = v; }
    private List<?> memos;
    public List<?> getMemos() { return memos; }
    public void setMemos(List<?> v) { this.memos = v; }
    /**
     * recycleBin is the last list in the bean. A new key needs its own List<?> field plus a getter
     * and a setter that follow this same naming pattern.
     */
    private List<?> recycleBin;
    public List<?> getRecycleBin() { return recycleBin; }
    public void setRecycleBin(List<?> v) { this.recycleBin = v; }
}
