package com.core.baselibrary.dao

import com.core.baselibrary.db.BaseDao
import com.core.baselibrary.modle.UserConfigModel

/** Saved values of the account layer, one row per key. */
class UserConfigDao : BaseDao<UserConfigModel>() {
    /** The row saved under the key, or null. */
    fun find(key: String): UserConfigModel? = query(UserConfigModel(configKey = key)).firstOrNull()

    /** Replaces the row of the model's key, or adds it. */
    fun save(model: UserConfigModel): Boolean {
        val where = UserConfigModel(configKey = model.configKey ?: return false)
        return if (query(where).isNotEmpty()) update(model, where) > 0 else insert(model) > 0
    }

    override fun createTable(): String =
        "create table if not exists tb_user_config(configKey text,content text,time integer,state integer)"
}
