/*
 * Keeps memos in tb_memos keyed by addTime, with two flags per row: deleteState for logical
 * deletion and state for sync status. Local edits (saveMemo, markDeleted, verifyData) stamp
 * updateTime and reset state to NO_SYNC, which is what getNotSyncedMemos selects. syncMemos merges
 * a server list in one transaction and overwrites local rows only when the server copy is newer.
 * resetSyncState and deleteByAddTime bypass the flags with bulk or physical writes.
 */
package com.calsavik.calendartime.ui.schedule.dao

import com.core.baselibrary.db.BaseDao
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.DeleteState
import com.calsavik.calendartime.SyncState
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.ui.schedule.model.MemosModel

class MemosDao : BaseDao<MemosModel>() {
    override fun createTable(): String =
        "create table if not exists tb_memos(addTime integer NOT NULL PRIMARY KEY,state text," +
        "updateTime integer,title text,content text,deleteState integer)"

    /**
     * 保存备忘录：已存在则更新，否则插入
     */
    fun saveMemo(model: MemosModel): Long? {
        // Takes the update path only when a row with this addTime exists; otherwise it falls
        // through to insert. Update returns the affected row count and insert returns the base
        // insert result, both as Long.
        if (model.addTime != null) {
            val qModel = MemosModel().apply{
                this.addTime = model.addTime
            }
            val memos = query(qModel)
            if (!memos.isNullOrEmpty()) {
                Analytics.onEvent("operate","更新备忘录")
                val rawMemo = memos[0]
                model.updateTime = TimeUtils.getNowMillis()
                // Saving a memo also restores a logically deleted one.
                model.deleteState = DeleteState.DEFAULT.value
                //未同步
                model.state = SyncState.NO_SYNC.value
                model.addTime = rawMemo.addTime
                val where = MemosModel().apply {
                    this.addTime = rawMemo.addTime
                }
                return update(model, where).toLong()
            }
        }
        Analytics.onEvent("operate","创建备忘录")
        //设置本地当前时间
        if(model.addTime == null){
            // The creation time becomes the primary key, so the caller-supplied addTime is kept
            // whenever present.
            model.addTime = System.currentTimeMillis()
        }
        model.updateTime = TimeUtils.getNowMillis()
        model.deleteState = DeleteState.DEFAULT.value
        //未同步
        model.state = SyncState.NO_SYNC.value
        return insert(model)
    }

    /**
     * 标记删除（逻辑删除）
     */
    fun markDeleted(addTime: Long): Int {
        val qModel = MemosModel().apply {
            this.addTime = addTime
        }
        val localMemos = this.query(qModel)
        if (localMemos.isNullOrEmpty())
            // Returns -1 when no row has this addTime; otherwise it returns the update count.
            return -1
        val localMemo = localMemos[0]
        localMemo.updateTime = TimeUtils.getNowMillis()
        // The row is kept and flagged instead of removed. Because it is also set to NO_SYNC,
        // getNotSyncedMemos will still return it.
        localMemo.deleteState = DeleteState.DELETE.value
        //未同步
        localMemo.state = SyncState.NO_SYNC.value
        return this.update(localMemo, qModel)
    }

    /**
     * 升级后校验备忘录（只做一次）：缺删除标记的记为未删除，缺标题的取正文第一行；改过的行置为未同步
     */
    fun verifyData() {
        query(MemosModel())?.forEach { memo ->
            val addTime = memo.addTime ?: return@forEach
            var changed = false
            if (memo.deleteState == null) { memo.deleteState = DeleteState.DEFAULT.value; changed = true }
            if (memo.title.isNullOrBlank() && !memo.content.isNullOrBlank()) {
                // The title comes from the first line, capped at 50 chars; for example, content
                // "Buy milk\nand eggs" gives the title "Buy milk".
                memo.title = memo.content!!.lineSequence().first().take(50); changed = true
            }
            if (changed) {
                memo.state = SyncState.NO_SYNC.value
                memo.updateTime = TimeUtils.getNowMillis()
                update(memo, MemosModel().apply { this.addTime = addTime })
            }
        }
    }

    /**
     * 获取所有未删除的备忘录
     */
    fun getActiveMemos(): List<MemosModel>? {
        // A null deleteState does not equal 0 in SQL, so such rows are excluded until verifyData
        // fills them in.
        return this.query("select * from tb_memos where deleteState == 0 ORDER BY addTime")
    }

    /**
     * 根据 addTime 查找未删除的备忘录
     */
    fun findByAddTime(addTime: Long): MemosModel? {
        val qModel = MemosModel().apply {
            this.addTime = addTime
            this.deleteState = DeleteState.DEFAULT.value
        }
        return this.query(qModel)?.firstOrNull()
    }

    /**
     * 同步备忘录列表：网络数据比本地新的作为冲突数据覆盖本地，其余按删除状态删除或插入
     * @return 是否执行了更新/插入/删除操作
     */
    @Synchronized
    fun syncMemos(memos: MutableList<MemosModel>): Boolean {
        var isUpdate = false
        val localMemos = this.query(MemosModel())
        // Throws if any server memo lacks addTime; when addTimes are duplicated, the later one
        // wins in the map.
        val netMemoMap = memos.associateBy { it.addTime!! }
        val conflictMemos = mutableListOf<MemosModel>()
        // Throws if the query returns null, before any transaction starts.
        localMemos!!.forEach {
            val netMemo = netMemoMap.get(it.addTime!!)
            // Example: local updateTime 100 and server 200 makes a conflict. Server 50 or 100
            // stays in memos and goes to the insert or delete loop below.
            if (netMemo != null && netMemo.deleteState != DeleteState.DELETE.value && netMemo.updateTime!! > it.updateTime!!) {
                conflictMemos.add(netMemo)
                // This mutates the caller's list.
                memos.remove(netMemo)
            }
        }
        db.beginTransaction()
        try {
            conflictMemos.forEach {
                //冲突数据：用网络数据覆盖本地数据
                val model = MemosModel().apply {
                    this.addTime = it.addTime
                }
                it.state = SyncState.SYNC.value  //已同步
                it.updateTime = TimeUtils.getNowMillis()
                it.deleteState = DeleteState.DEFAULT.value
                // Per-row failures are caught so that one bad row does not abort the whole
                // transaction.
                try {
                    this.update(it,model)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                isUpdate = true
            }
            // Every memo left in the list sets isUpdate, so the method returns false only when
            // there are neither conflicts nor remaining server memos.
            memos.forEach {
                if (it.deleteState == 1) {
                    //处理已删除
                    val qModel = MemosModel().apply{
                        this.addTime = it.addTime
                    }
                    try {
                        this.delete(qModel)
                    } catch (e: Exception) {
                    }
                } else {
                    //只新增服务器中的活跃数据
                    it.state = SyncState.SYNC.value  //已同步
                    it.updateTime = TimeUtils.getNowMillis()
                    it.deleteState = DeleteState.DEFAULT.value

                    try {
                        this.insert(it)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                isUpdate = true
            }
            db.setTransactionSuccessful()
        } catch (e: Exception) {
            e.printStackTrace()
            isUpdate = true
        } finally {
            db.endTransaction()
        }
        return isUpdate
    }

    /**
     * 根据 addTime 删除备忘录（物理删除）
     */
    fun deleteByAddTime(addTime: Long): Int {
        val qModel = MemosModel().apply {
            this.addTime = addTime
        }
        return this.delete(qModel)
    }

    /**
     * 重置所有备忘录的同步状态（批量更新）
     */
    fun resetSyncState() {
        // Touches every row, including deleted ones, and leaves updateTime unchanged.
        db.execSQL("UPDATE tb_memos SET state = 0")
    }

    /**
     * 获取未同步的备忘录
     */
    fun getNotSyncedMemos(): List<MemosModel>? {
        val qModel = MemosModel().apply{
            // There is no deleteState filter, so logically deleted memos are included.
            this.state = SyncState.NO_SYNC.value
        }
        return this.query(qModel)
    }
}
