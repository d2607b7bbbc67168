package com.calsavik.calendartime;

import com.calsavik.calendartime.ui.schedule.bean.BirthPhoneBean;

/** Posted on EventBus when a contact was picked for a birthday; the bean holds the contact's name and birthday. */
public class BirthPhoneEvent {
    private BirthPhoneBean bean;

    public BirthPhoneBean getBean() {
        return bean;
    }

    public void setBean(BirthPhoneBean bean) {
        this.bean = bean;
    }
}
