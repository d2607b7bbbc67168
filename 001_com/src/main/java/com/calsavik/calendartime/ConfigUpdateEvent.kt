package com.calsavik.calendartime

/** Posted on EventBus after the basic schedule settings changed; changed is set when a synced system-calendar option differs. */
class ConfigUpdateEvent {
    private var changed = false

    fun isChanged(): Boolean = changed

    fun setChanged(changed: Boolean) {
        this.changed = changed
    }
}
