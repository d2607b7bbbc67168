package com.calsavik.calendartime

/** Posted on EventBus after a countdown-day record was changed; the operation is "add", "update" or "delete". */
class OperationEvent {
    private var operation: String = ""

    fun getOperation(): String = operation

    fun setOperation(operation: String) {
        this.operation = operation
    }
}
