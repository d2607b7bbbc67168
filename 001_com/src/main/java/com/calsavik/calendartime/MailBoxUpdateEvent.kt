package com.calsavik.calendartime

/** Posted on EventBus after a mailbox was added or removed, so mailbox lists reload. */
class MailBoxUpdateEvent
