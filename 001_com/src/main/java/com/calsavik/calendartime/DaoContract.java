package com.calsavik.calendartime;

import java.util.List;

/**
 * 基础DAO操作，支持泛型。
 *
 * @param <T> 数据实体
 */
public interface DaoContract<T> {
    /**
     * 条件查询
     *
     * @param sql 外部查询条件
     * @return 数据实体
     */
    List<T> query(String sql);

    /**
     * 条件查询
     *
     * @param oldData 旧数据（条件）
     * @param sql     外部查询条件
     * @param offset  跳过多少
     * @param limit   查询最大的数量
     * @return 数据实体
     */
    List<T> query(T oldData, String sql, Integer offset, Integer limit);

    /**
     * 条件查询
     *
     * @param oldData 旧数据（条件）
     * @return 数据实体
     */
    List<T> query(T oldData);

    /**
     * 插入
     *
     * @param newData 新数据
     */
    Long insert(T newData);

    /**
     * 更新
     *
     * @param oldData 旧数据（更新条件）
     * @param newData 新数据（更新内容）
     */
    int update(T oldData, T newData);

    /**
     * 删除数据
     *
     * @param data 删除条件
     */
    int delete(T data);

    /**
     * 清空
     */
    void clear();
}
