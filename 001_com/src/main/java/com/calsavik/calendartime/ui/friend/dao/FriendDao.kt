/*
 * Stores friends in the SQLite table tb_friend, keyed by addTime, with a sync state and a delete
 * state on each row. Local removals are soft: markDeleted flags a row as deleted and not synced.
 * getUnsyncedFriends then still returns that row for upload, while getActiveFriends, which filters
 * on the default delete state, does not. syncFriends merges a server list into the table in one
 * transaction: it updates matched rows, inserts new ones and removes rows whose incoming
 * deleteState is 1.
 */
package com.calsavik.calendartime.ui.friend.dao

import android.content.Intent
import com.core.baselibrary.db.BaseDao
import com.calsavik.calendartime.AppContextHolder
import com.calsavik.calendartime.DeleteState
import com.calsavik.calendartime.SyncState
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.receiver.RemindReceiver
import com.calsavik.calendartime.ui.friend.model.FriendModel

class FriendDao : BaseDao<FriendModel>() {
    override fun createTable(): String {
        // addTime ，state,updateTime,deleteState,userID,calNumber,nickName,photoUrl
        return "create table if not exists tb_friend(addTime text NOT NULL PRIMARY KEY,state text,updateTime integer,deleteState integer,userID text,calNumber integer,nickName text,photoUrl text)"
    }

    /**
     * Returns the update result for the first row with this addTime, or -1 when no row has it.
     */
    fun markDeleted(addTime:String): Int {
        val condition = FriendModel().apply { this.addTime=addTime }
        val friendModels = query(condition)!!
        if(friendModels.isNotEmpty()){
            val friendModel = friendModels[0]
            friendModel.deleteState=DeleteState.DELETE.value
            friendModel.updateTime = TimeUtils.getNowMillis()
            //同步状态变为未同步
            friendModel.state=SyncState.NO_SYNC.value
            return update(friendModel,condition)
        }else{
            return -1
        }
    }

    /**
     * 同步好友列表
     * @return Boolean
     */
    @Synchronized
    fun syncFriends(friends: MutableList<FriendModel>, oriVerson: String): Boolean {
        // Becomes true once any incoming row is handled or the transaction fails, so false means
        // the incoming list was empty.
        var isSync = false
        val localFriends = query(FriendModel())
        //传入的好友列表作为 hashmap
        val localhashMap: MutableMap<String, FriendModel> = linkedMapOf()
        for (friend in friends) {
            // A later entry with the same addTime replaces an earlier one in the map, and a null
            // addTime throws.
            localhashMap[friend.addTime!!] = friend
        }
        //两张表都存在的 已经同步的 ，可以有些修改，共同保存 服务器数据的数据作准
        //如果是删除的忽略
        val syncFriends = mutableListOf<FriendModel>()
        for (localFriend in localFriends!!) {
            val friendModel = localhashMap[localFriend.addTime!!]
            if (friendModel != null) {
                if (friendModel.deleteState == null || friendModel.deleteState != DeleteState.DELETE.value) {
                    syncFriends.add(friendModel)
                    // Matched rows are taken out of the caller's list, so after this loop it holds
                    // only unmatched rows plus matched rows that are marked deleted.
                    friends.remove(friendModel)
                }
            }
        }
        db.beginTransaction()
        try {
            //已经同步的
            for (friendModel in syncFriends) {
                val  condition = FriendModel().apply { this.addTime = friendModel.addTime }
                friendModel.state = SyncState.SYNC.value
                friendModel.deleteState = DeleteState.DEFAULT.value
                try {
                    update(friendModel, condition)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                isSync = true
            }

            //以服务器数据为准
            for (friend in friends) {
                // Example: local rows A and B, incoming A, C and B with deleteState 1. A is
                // updated above, C is inserted here as synced, and B is deleted from the table in
                // the else branch.
                if (friend.deleteState == null || friend.deleteState != 1) {
                    friend.state=SyncState.SYNC.value
                    friend.deleteState = DeleteState.DEFAULT.value
                    friend.state = SyncState.SYNC.value
                    //忽略 addTime 或 userID 为空的错误数据
                    if (!friend.addTime.isNullOrEmpty() && !friend.userID.isNullOrEmpty()) {
                        try {
                            insert(friend)
                            // With an empty oriVerson, rows are inserted without the per-friend
                            // broadcast.
                            if (oriVerson != "") {
                                // 单个好友的加入广播
                                sendAddFriendBroadcast(friend)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                } else {
                    val deleteWhere = FriendModel().apply { this.addTime = friend.addTime }
                    try {
                        delete(deleteWhere)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                isSync = true
            }
            // Each row's own failure is caught and printed above, so only an error outside those
            // inner try blocks skips this commit.
            db.setTransactionSuccessful()
        } catch (e: Exception) {
            // 中途出错时也返回 true，事务不提交
            isSync = true
            e.printStackTrace()
        } finally {
            db.endTransaction()
        }
        return isSync
    }

    private fun sendAddFriendBroadcast(friendModel: FriendModel) {
        val photoUrl=friendModel.photoUrl?:""
        val nickName = friendModel.nickName
        // Joins photoUrl and nickName with a comma, using an empty photo part when photoUrl is
        // null; RemindReceiver receives it with operate set to addFriend.
        val content=photoUrl+","+nickName
        val intent = Intent(AppContextHolder.getContext(), RemindReceiver::class.java)
        intent.putExtra("content", content)
        intent.putExtra("operate", "addFriend")
        AppContextHolder.getContext()?.sendBroadcast(intent)
    }

    fun getActiveFriends():List<FriendModel>{
        val friendModel = FriendModel().apply { this.deleteState=DeleteState.DEFAULT.value }
        // A null query result becomes an empty list.
        return query(friendModel)?:mutableListOf()
    }

    fun deleteByAddTime(addTime:String):Int{
        val deleteWhere = FriendModel().apply { this.addTime = addTime }
        // Removes the row outright rather than flagging it, and returns the delete helper's
        // result.
        return delete(deleteWhere)
    }

    fun getUnsyncedFriends():List<FriendModel> {
        val nosync=FriendModel().apply { this.state=SyncState.NO_SYNC.value  }
        // Includes rows soft-deleted by markDeleted, because that method sets them to not synced.
        val friendModelList = query(nosync)!!
        return friendModelList
    }
}
