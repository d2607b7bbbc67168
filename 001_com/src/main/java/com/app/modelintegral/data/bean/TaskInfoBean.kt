/*
 * Reads points tasks from a JSON array into beans with Gson; TaskDescStateBean calls parseJson for
 * its "DayTasks" and "NoobTasks" arrays and later writes the same lists back with Gson.
 */
package com.app.modelintegral.data.bean

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import org.json.JSONArray

/** One points task: times done today ([dayTurn]) of at most [maxTime], the step reached, the points it gives. */
class TaskInfoBean {
    /**
     * Each field reads either spelling of its key and writes the first one, so a list cached by
     * TaskDescStateBean.toJson reads back the same.
     */
    @SerializedName("UnionName", alternate = ["unionName"]) var unionName: String? = null
    @SerializedName("TaskName", alternate = ["taskName"]) var taskName: String? = null
    @SerializedName("TaskDesc", alternate = ["taskDesc"]) var taskDesc: String? = null
    @SerializedName("IntegralDesc", alternate = ["integralDesc"]) var integralDesc: String? = null
    @SerializedName("ButtonName", alternate = ["buttonName"]) var buttonName: String? = null
    @SerializedName("Integral", alternate = ["integral"]) var integral: Int = 0
    @SerializedName("MaxTime", alternate = ["maxTime"]) var maxTime: Int = 0
    @SerializedName("DayTurn", alternate = ["dayTurn"]) var dayTurn: Int = 0
    @SerializedName("CompletedStep", alternate = ["completedStep"]) var completedStep: Int = 0
    @SerializedName("LastTime", alternate = ["lastTime"]) var lastTime: Long = 0

    companion object {
        @JvmStatic
        fun parseJson(array: JSONArray?): MutableList<TaskInfoBean>? = array?.let {
            // A null array gives null and an empty one gives an empty list; text Gson cannot map
            // yields null instead of an exception.
            runCatching { Gson().fromJson(it.toString(), Array<TaskInfoBean>::class.java).toMutableList() }.getOrNull()
        }
    }
}
