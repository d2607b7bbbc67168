/*
 * Pushes the user's cached friend list to the server in a background job, or hands friend syncing
 * to DataSyncService. pushData starts syncFriendData through ThreadUtils.runInBackground and
 * stores the returned job with setFuture. Both pushData and cancelSync read that stored job, so a
 * new push is skipped while the previous one is unfinished.
 */
package com.calsavik.calendartime

import android.content.Intent
import com.google.gson.Gson
import com.calsavik.calendartime.data.ZHttpDataSync
import com.calsavik.calendartime.data.syncbean.RemoteAllDataBean
import com.calsavik.calendartime.service.DataSyncService
import com.calsavik.calendartime.ui.friend.dao.FriendDao
import com.calsavik.calendartime.ui.friend.model.FriendModel

class FriendSyncTask: BaseSyncTask<FriendModel>() {

    /**
     * 取消朋友同步
     */
    override fun cancelSync() {
        if (getFuture() != null && getFuture()?.isCancelled == false) {
            getFuture()?.cancel(true)
        }
    }


    /**
     * 获取同步数据
     */
    override fun loadLocalData(): MutableList<FriendModel>? {
        val dao = DatabaseManager.getInstance().getDao(FriendDao::class.java, FriendModel::class.java)
        // Returns null when no DAO is available; otherwise it returns a mutable copy of the
        // unsynced friends.
        return dao?.getUnsyncedFriends()?.toMutableList()
    }


    /**
     * 需要立即同步的数据
     */
    override fun pullData(uid: String) {

    }


    /**
     * 启动同步服务
     */
    override fun startSyncService(uid: String) {
        try{
            val intent = Intent(AppContextHolder.getContext(), DataSyncService::class.java).apply {
                // sync_type marks the request as a friend sync for DataSyncService, and user_uid
                // carries the account. Any exception while building or enqueuing is logged, not
                // rethrown.
                putExtra("sync_type", "sync_friend_person")
                putExtra("user_uid", uid)
            }
            DataSyncService.enqueue(AppContextHolder.getContext(), intent)
        } catch (e: Exception) {
            ErrorLogger.log()
        }
    }


    /**
     * 同步朋友数据
     */
    override fun pushData(uid: String) {
        // 检查是否有任务正在处理
        if (getFuture() != null) {
            // A finished job is simply replaced. An unfinished one makes this call return without
            // starting another push.
            if(getFuture()?.isDone==false) return
        }
        setFuture(ThreadUtils.runInBackground {
            syncFriendData(uid)
        })
    }

    companion object{
        /**
         * 同步朋友数据
         * @param userUid 用户标识
         */
        private fun syncFriendData(userUid:String) {
            try {
                val gson = Gson()
                val data = UserCache.getFriends()
                //构建-远端数据模型
                val remote = RemoteAllDataBean().apply {
                    // data!! throws if the friend cache returns null; the catch logs the error and
                    // nothing is sent.
                    hy = DataTransform.toRemoteFriendList(data!!)
                }
                //数据刷新
                val userData: String = gson.toJson(remote)
                // The Gson JSON of the remote bean is sent together with the raw friend list
                // passed as hy.
                ZHttpDataSync.pushScheduleAndTargetData(userUid, userData, hy = data!!.toMutableList())
            }catch (e: Exception){
                ErrorLogger.log()
            }
        }

    }
}
