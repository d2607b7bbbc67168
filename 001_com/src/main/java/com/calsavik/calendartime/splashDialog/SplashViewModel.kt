/*
 * Holds SplashData for observers. postData may be called from any thread, and liveData delivers
 * the value on the main thread, where only the last value posted before dispatch arrives.
 */
package com.calsavik.calendartime.splashDialog

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.calsavik.calendartime.SplashData

class SplashViewModel : ViewModel() {
    private val mutableLiveData = MutableLiveData<SplashData>()
    val liveData: LiveData<SplashData>
        get() = mutableLiveData

    fun postData(data: SplashData) = mutableLiveData.postValue(data)
}
