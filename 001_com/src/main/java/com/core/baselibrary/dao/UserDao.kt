/*
 * Stores login users in tb_user_info, matching rows by uid and marking the signed-in user with
 * isCurrent. Each method builds a fresh UserInfoModel that holds only the fields to match, then
 * passes it to the inherited query or update. saveUser and deactivateUser first look up an
 * existing row, then write, and both change isCurrent on the caller's object.
 */
package com.core.baselibrary.dao

import com.core.baselibrary.db.BaseDao
import com.core.baselibrary.modle.UserInfoModel

/**
 * 用户DAO
 */
class UserDao:BaseDao<UserInfoModel>(){


    /**
     * The filter model has only isCurrent set. The first matched row is returned, any other
     * matches are ignored, and null means no match.
     */
    fun getCurrentUser():UserInfoModel?{
        val currentModel = UserInfoModel()
        currentModel.isCurrent = true
        val users = query(currentModel)
        return  if (users.isNullOrEmpty()){
            null
        }else{
             users[0] as UserInfoModel?
        }
    }


    /**
     * 判断该用户数据是否存在
     */
    fun isUserExists(user: UserInfoModel?):Boolean{
        // A null user or a blank uid has nothing to match, so the result is false without a query.
        if (user==null){
            return false
        }
        val uid = user.uid
        if (uid.isNullOrBlank()){
            return false
        }

        val model = UserInfoModel()
        model.uid = user.uid
        val result=  query(model)
        return result!=null && (!result.isNullOrEmpty())
    }

    /**
     * 登录用户保存
     */
    fun saveUser(user: UserInfoModel?):Boolean{
        if (user==null){
            return  false
        }
        val uid = user.uid
        if (uid.isNullOrBlank()){
            return  false
        }
        // The flag is set before the write, so the caller's object stays marked current even if
        // the save fails.
        user.isCurrent  = true


        val whereModel = UserInfoModel()
        whereModel.uid = user.uid

        var insertRow:Long = -1
        val result = query(whereModel)

        // An existing row with this uid is updated; otherwise a new row is inserted. A positive
        // update count or insert result means success.
        if (null != result && result.isNotEmpty()){
            val count = update(user, whereModel)
            insertRow = count.toLong()
        }else{
            insertRow = insert(user)
        }

        return  insertRow>0

    }


    /**
     * 当前用户失效，取消该用户的当前用户标记
     */
    fun deactivateUser(user: UserInfoModel?):Boolean{
        // With a null user or blank uid there is nothing to deactivate, so the call reports
        // success.
        if (user==null){
            return  true
        }
        val uid = user.uid
        if (uid.isNullOrBlank()){
            return  true
        }

        val whereModel = UserInfoModel()
        whereModel.uid = user.uid

        var updataSucess:Boolean = false
        val result = query(whereModel)

        if (null != result && result.isNotEmpty()){
            user.isCurrent  = false
            val updateCount = update(user, whereModel)
            if (updateCount>0){
                updataSucess = true
            }else{
                // No rows changed, so the flag is restored to match the stored row, which is still
                // current.
                user.isCurrent  = true
                updataSucess = false
            }
        }else{
            updataSucess = false
        }
        return updataSucess
    }

    /**
     * "if not exists" makes repeated calls harmless. Note that isCurrent is declared as a text
     * column.
     */
    override fun createTable(): String {
        return "create table if not exists tb_user_info(nickName text,sex integer,uid text,platform text,iconUrl text,isCurrent text)"
    }
}
