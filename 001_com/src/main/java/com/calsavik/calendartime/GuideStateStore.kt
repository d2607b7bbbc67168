/*
 * Tracks which in-app guides the user has already seen. Each guide has one boolean in local
 * preferences, stored under guideStateKeyPrefix followed by the feature key, and that state is
 * mirrored to a server. applyUserInfoGuidance merges server user info into the local flags and
 * pushes the local set back when the two differ. markGuideShown writes the flag locally first,
 * then syncs on a background thread: the tomao guide has its own update call, and the others are
 * uploaded together as one JSON map. The read methods consult local storage only.
 */
package com.calsavik.calendartime

import com.app.modelintegral.data.ZhttpIntegral
import com.app.modelintegral.data.bean.UserInfoBean
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.calsavik.calendartime.app.AppConstants
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.utils.GsonUtils

class GuideStateStore {
    companion object {
        //指引key
        const val scheduleButtonFeature = "SCHEDULE_BUTTON"
        const val scheduleSidebarFeature = "SCHEDULE_SIDEBAR"
        const val quadrantFeature = "QUADRANT"
        const val todoFeature = "TODO"
        const val viewSidebarButtonFeature = "VIEW_SIDEBAR_BUTTON"
        const val viewSidebarFeature = "VIEW_SIDEBAR"
        const val otherViewFeature = "OTHER_VIEW"
        const val targetFeature = "TARGET"

        const val tomaoGuideFeature = "TomaoGuide"
        const val guideStateKeyPrefix: String = "key_guide_state"
        /**
         * The tomao guide is left out here because it is synced on its own. This list is what gets
         * compared with and uploaded in user info.
         */
        private val guideFeatures = arrayListOf(
            scheduleButtonFeature,
            scheduleSidebarFeature,
            quadrantFeature,
            todoFeature,
            viewSidebarButtonFeature,
            viewSidebarFeature,
            otherViewFeature,
            targetFeature
        )
        /**
         * Only isAllGuidesShown uses this list, so the all-shown check also requires the tomao
         * guide.
         */
        private val guideFeaturesWithTomao = arrayListOf(
            scheduleButtonFeature,
            scheduleSidebarFeature,
            quadrantFeature,
            todoFeature,
            viewSidebarButtonFeature,
            viewSidebarFeature,
            otherViewFeature,
            targetFeature,
            tomaoGuideFeature
        )
    }

    init {
        initState()
    }

    fun applyUserInfoGuidance(mUserInfo: UserInfoBean) {
        try {
            LogUtils.log("GuideStateDispose", "fetchGuideStateFormUserInfo:$mUserInfo")
            if (mUserInfo.guidance.isNotEmpty()) {
                val keyBooleanMap: Map<String, Boolean> =
                    Gson().fromJson(mUserInfo.guidance, object : TypeToken<Map<String, Boolean>>() {}.type)
                var needSync = false
                //然后检测是否一致
                for (featureKey in guideFeatures) {
                    if (keyBooleanMap[featureKey] != SpManager.get(guideStateKeyPrefix + featureKey, false)) {
                        needSync = true
                        break
                    }
                }
                keyBooleanMap.forEach { (key, value) ->
                    LogUtils.log("GuideStateDispose", "putValue:$key，value:$value")
                    // Only true values are written, so a false from the server never clears a
                    // local true. The upload that follows therefore carries the union of both
                    // sides.
                    if (value) {
                        SpManager.putValue(guideStateKeyPrefix + key, value)
                    }
                }
                if (needSync) {
                    ThreadUtils.runInBackground {
                        saveGuideStates()
                    }
                }
            } else {
                // With no guidance on the server, the current local flags are uploaded as its
                // starting state.
                ThreadUtils.runInBackground {
                    saveGuideStates()
                }
            }
            initState()
        } catch (e: Exception) {
            // A malformed guidance string makes fromJson throw before any flag is written, so
            // local state stays unchanged.
            e.printStackTrace()
        }
    }

    fun fetchUserGuideState() {
        // 获取新手指引状态
        val featureKey = tomaoGuideFeature
        val guideStates = try {
            ZhttpIntegral.getUserGuideState(
                AppConstants.channelName, AppConstants.packageName, AppConstants.buildFlavor
                , arrayOf(featureKey)
            )
        } catch (e: Exception) {
            // A failed request falls back to an empty list, which leaves featureStr null and
            // writes nothing.
            listOf<Map<String, String>>()
        }
        val featureStr: String? =
            guideStates.firstOrNull { it["ConfigKey"] == featureKey }?.get("ConfigValue")
        Logger.debug("GuideStateDispose") { "getFeatureGuideState:$featureStr" }
        // Only "YES" or "yes" sets the flag. Any other value leaves the local state as it is and
        // never resets it to false.
        if (featureStr == "YES" || featureStr == "yes") {
            SpManager.putValue(guideStateKeyPrefix + featureKey, true)
        }
    }

    fun hasBeenShownGuide(feature: String): Boolean {
        // A guide that was never recorded reads as false.
        val result = SpManager.get(guideStateKeyPrefix + feature, false) as Boolean
        LogUtils.log("GuideStateDispose", "hasBeenShownGuide:$feature,result:$result")
        return result
    }

    fun isAllGuidesShown(): Boolean {
        //判断是否所有引导都展示过了,展示过就直接过
        guideFeaturesWithTomao.forEach { featureKey ->
            if (!SpManager.getCommonBool(guideStateKeyPrefix + featureKey)) {
                // Stops at the first guide not yet shown.
                return false
            }
        }
        return true
    }

    private fun initState() {

    }

    private fun updateUserGuideState(feature: String) {
        val featureKey = feature
        val result = ZhttpIntegral.updateUserGuideState(
            AppConstants.channelName, AppConstants.packageName, AppConstants.buildFlavor
            , featureKey
        )
        Logger.debug("GuideStateDispose") { "updateCommonUserGuidance:$result" }
        result.first
    }

    fun markGuideShown(feature: String) {
        // The local write comes before the background sync, so readers see the guide as shown at
        // once, even if the sync fails or has not run yet.
        SpManager.putValue(guideStateKeyPrefix + feature, true)
        ThreadUtils.runInBackground {
            syncGuideState(feature)
        }
    }

    private fun syncGuideState(feature: String) {
        if (feature == tomaoGuideFeature) {
            updateUserGuideState(tomaoGuideFeature)
        } else {
            // Nothing is uploaded when loadUserInfo returns null, but the local flag is kept.
            if (UserManager.apiService.loadUserInfo() == null) {
                return
            }
            saveGuideStates()
        }
    }

    /**
     * 保存新手指引状态
     */
    private fun saveGuideStates() {
        val states = arrayListOf<Pair<String, Boolean>>()
        guideFeatures.forEach {
            val getValue = SpManager.get(guideStateKeyPrefix + it, false) as Boolean
            states.add(Pair(it, getValue))
        }
        val guideStateMap = GsonUtils.toJson(states.toMap())
        val result = ZhttpIntegral.updateUserInfo(
            AppConstants.channelName, AppConstants.packageName, AppConstants.buildFlavor,
            guideStateMap!!
        )
        LogUtils.log("GuideStateDispose", "result:$result")
    }
}
