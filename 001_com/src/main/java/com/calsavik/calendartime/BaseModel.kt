package com.calsavik.calendartime

import java.io.Serializable

/**
 * Base of the table-row models (T is the model itself); rows travel in bundles and intents, so they are Serializable.
 */
abstract class BaseModel<T> : Serializable
