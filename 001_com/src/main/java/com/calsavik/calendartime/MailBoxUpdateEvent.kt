package com.calsavik.calendartime

/** Posted when the bound mailbox was added or changed. */
class MailBoxUpdateEvent
