/*
 * Generic base class that maps an entity class T to one SQLite table through reflection. init must
 * run first. It picks the table name, runs the subclass's createTable SQL, then caches which
 * declared fields match the table's real columns. Before init succeeds, insert returns 0, update
 * and delete return -1, and the query methods return null. toColumnMap turns an entity into
 * column→string pairs, which serve both as row values and, through WhereBuilder, as equality
 * filters. cursorToList builds one new T per row. For listed entity names, insert and update also
 * hand the bean to AppBridge.putExtra.
 */
package com.core.baselibrary.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteBlobTooBigException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import androidx.collection.ArrayMap;

import com.core.baselibrary.app.AppBridge;
import com.calsavik.calendartime.Column;
import com.calsavik.calendartime.DaoContract;
import com.calsavik.calendartime.ModuleRoute;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * <pre>
 *     desc   : 数据表管理基类
 * </pre>
 */

public abstract class BaseDao<T> implements DaoContract<T> {
    /**
     * Log helpers start with the milliseconds elapsed since startTime, then the operation name and
     * the entity's toString. For example, an insert started 12 ms ago gives "12insert:" followed
     * by the entity. They only run inside a MessageSupplier, so the string is built only if
     * printMethod calls it.
     */
    public static final String TAG = "BaseDao";
    protected SQLiteDatabase mDataBase;
    // 表名
    private String mTableName;

    /**
     * Set only after the table exists and the column cache has been built. Every instance
     * operation except clear and execSQL checks this flag first.
     */
    private boolean mIsInit = false;
    // 缓存表的列
    private ArrayMap<String, Field> mCacheMap;

    /**
     * Assigned in init. cursorToList creates rows through newInstance, so T needs an accessible
     * no-argument constructor.
     */
    private Class<T> mEntityClass;
    public static String insertLog(Long startTime,Object entity){
        return (System.currentTimeMillis() - startTime) + "insert" + ":" + entity;
    }

    public static String updateLog(Long startTime,Object entity,Object entity2){
        return (System.currentTimeMillis() - startTime) + "update" + ":" + entity +"where"+":"+entity2;
    }

    public static String execSQLLog(Long startTime,String sql){
        return (System.currentTimeMillis() - startTime) + "execSQL" + ":" + sql;
    }

    public static String querySqlLog(Long startTime,String sql){
        return (System.currentTimeMillis() - startTime) + "querysql" + ":" + sql;
    }

    public static String deleteLog(Long startTime,Object entity){
        return (System.currentTimeMillis() - startTime) + "delete" + ":" + entity;
    }

    public static String queryLog(Long startTime,Object entity){
        return (System.currentTimeMillis() - startTime) + "query" + ":" + entity;
    }

    public static String exceptionMessage(Exception e,String sql){
        return e.toString() + "--" + sql;
    }

    /**
     * 初始化后返回
     *
     * @param entity   实体类
     * @param database 数据库
     * @return 是否已初始化
     */
    public synchronized boolean init(Class<T> entity, SQLiteDatabase database) {
        // Only the first successful call does any work. Later calls return true without checking
        // that the class or database match. After a failed call, a later call retries and
        // overwrites mEntityClass and mDataBase.
        if (!mIsInit) {
            this.mEntityClass = entity;
            this.mDataBase = database;
            // A ModuleRoute annotation's value replaces the simple class name as the table name.
            if (mEntityClass.getAnnotation(ModuleRoute.class) == null) {
                this.mTableName = mEntityClass.getSimpleName();
            } else {
                this.mTableName = mEntityClass.getAnnotation(ModuleRoute.class).value();
            }
            // Returns false with the fields already assigned but mIsInit still false, so the next
            // call tries again.
            if (!database.isOpen()) {
                return false;
            }


            // createTable is called twice, once to test and once to run, so it must return the
            // same SQL both times. An empty or null result skips creation and assumes the table
            // already exists.
            if (!TextUtils.isEmpty(createTable())) {
                try {
                    database.execSQL(createTable());
                } catch (Exception e) {
                    // Any failure while running the create statement, such as invalid SQL, makes
                    // init return false and skips the column cache.
                    return false;
                }
            }


            // The cache is built only after the table exists, because cacheColumnFields reads the
            // column names by querying that table.
            mCacheMap = new ArrayMap<>(50);
            cacheColumnFields();
            mIsInit = true;
        }

        return mIsInit;
    }

    /**
     * 先执行这个，再执行{@link #cacheColumnFields()}
     *
     * @return 返回创建表的sql
     */
    public abstract String createTable();

    /**
     * No-op by default. Subclasses can override it to log, and only then is the supplier's message
     * string actually built.
     */
    public void printMethod(MessageSupplier messageSupplier){

    }

    /**
     * 插入
     *
     * @param bean bean
     * @return 插入结果
     */

    @Override
    public Long insert(T bean) {
        Long startTime = System.currentTimeMillis();
        long insert = 0L;
        if (mIsInit) {
            // Null fields are left out of the map, so their columns get the table's default
            // values.
            ArrayMap<String, String> stringArrayMap = toColumnMap(bean);
            ContentValues contentValues = toContentValues(stringArrayMap);
            // SQLiteDatabase.insert returns the new row id, or -1 on error. If init has not run,
            // the value stays 0.
            insert = getDb().insert(mTableName, null, contentValues);
        }
        // Logged whether or not the insert actually ran.
        printMethod(()->insertLog(startTime,bean));
        AppBridge appBridge = AppBridge.INSTANCE;
        // The process id is passed as the int argument, and the result is compared with a package
        // name.
        String packageName = appBridge.getLocalizedString(android.os.Process.myPid());
        if(packageName != null){
            if(packageName.equals("com.calsavik.calendartime")){
                List<String> items = Arrays.asList("TargetRecordModel","PomodoroLogModel");
                String simpleName = bean.getClass().getSimpleName();
                // The bean is handed to putExtra, keyed by its simple class name, only when that
                // name is in this list and the string above matched.
                if(items.contains(simpleName)){
                    appBridge.putExtra(simpleName,bean);
                }
            }
        }
        return insert;
    }

    @Override
    public int update(T bean, T where) {
        Long startTime = System.currentTimeMillis();
        // Before init, returns -1 without touching the database.
        if (!mIsInit) return -1;
        ArrayMap<String, String> map = toColumnMap(bean);
        ArrayMap<String, String> whereMap = toColumnMap(where);
        // The filter comes from where's non-null fields. If every field of where is null, the
        // clause is just " 1=1 " and every row is updated.
        WhereBuilder whereBuilder = new WhereBuilder(whereMap);
        ContentValues values = toContentValues(map);

        // update returns the number of rows changed.
        int update = getDb().update(mTableName, values, whereBuilder.getWhereClause(), whereBuilder.getWhereArgs());
        printMethod(()->updateLog(startTime,bean,where));
        AppBridge appBridge = AppBridge.INSTANCE;
        String packageName = appBridge.getLocalizedString(android.os.Process.myPid());
        if(packageName != null){
            if(packageName.equals("com.calsavik.calendartime")){
                List<String> items = Arrays.asList("TargetModel",
                        "ScheduleModel","UncomingScheduleModel","LastDayModel","BirthScheduleModel",
                        "DiaryContentModel",
                        "PomodoroModel","CourseTable","MemosModel");
                String simpleName = bean.getClass().getSimpleName();
                if(items.contains(simpleName)){
                    Log.d("操作检测",""+where.toString());
                    appBridge.putExtra(simpleName,bean);
                }
            }
        }
        return update;
    }

    @Override
    public int delete(T where) {
        Long startTime = System.currentTimeMillis();
        if (!mIsInit) return -1;
        ArrayMap<String, String> map = toColumnMap(where);
        // As with update, a where object whose fields are all null deletes every row.
        WhereBuilder whereBuilder = new WhereBuilder(map);

        int delete = getDb().delete(mTableName, whereBuilder.getWhereClause(), whereBuilder.getWhereArgs());
        printMethod(()->deleteLog(startTime,where));
        return delete;
    }

    @Override
    public List<T> query(T where, String orderBy, Integer startIndex, Integer limit) {
        Long startTime = System.currentTimeMillis();
        if (!mIsInit) return null;

        ArrayMap<String, String> map = toColumnMap(where);
        StringBuffer stringBuffer = new StringBuffer();
        String limitString = null;

        // The LIMIT string has the form "offset , count". For example, startIndex 20 and limit 10
        // give "20 , 10", which returns rows 21 to 30. If either value is null, no limit is
        // applied.
        if (startIndex != null && limit != null) {
            stringBuffer.append(startIndex).append(" , ").append(limit);
            limitString = stringBuffer.toString();
        }
        BaseDao.WhereBuilder whereBuilder = new BaseDao.WhereBuilder(map);


        // orderBy is placed as given into ORDER BY, and null means no ordering.
        Cursor cursor = getDb().query(mTableName, null, BaseDao.WhereBuilder.whereClauseOf(whereBuilder), whereBuilder.getWhereArgs(), null, null, orderBy, limitString);
        // If cursorToList throws one of the caught exceptions, this empty list is returned instead
        // of partial results.
        List<T> result = new ArrayList<>();

        try {
            //查询步骤
            result = cursorToList(cursor);
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (SQLiteBlobTooBigException e){
            e.printStackTrace();
            AppBridge appBridge = AppBridge.INSTANCE;
            String packageName = appBridge.getLocalizedString(android.os.Process.myPid());
            String message = this.mTableName+"->"+where+"->"+packageName+"->"+e.getMessage()+"->"+appBridge.getChannel();
            appBridge.reportError(message);
        }finally {
            try {
                // The cursor is closed on every path, and any error while closing is ignored.
                if (cursor != null && !cursor.isClosed()) cursor.close();
            } catch (Exception e) {
            }
        }
        printMethod(()->queryLog(startTime,where));
        return result;
    }

    @Override
    public void clear() {

        // The reference is held while the delete runs. This needs init to have assigned mDataBase,
        // but there is no mIsInit check. SQL errors are printed and swallowed.
        getDb().acquireReference();
        try {
            String sql = "delete from " + mTableName;
            getDb().execSQL(sql);
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            getDb().releaseReference();
        }
    }


    @Override
    public List<T> query(T where) {
        // Runs the filter with no ordering and no limit.
        return query(where, null, null, null);
    }

    public void execSQL( String sql) {
        Long startTime = System.currentTimeMillis();
        SQLiteDatabase db = getDb();
        // There is no init check, and exceptions are swallowed, so the caller cannot tell whether
        // the statement ran.
        db.acquireReference();
        try {
            getDb().execSQL( sql);
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            getDb().releaseReference();
        }

        printMethod(()->execSQLLog(startTime,sql));
    }

    @Override
    public List<T> query(String sql) {
        Long startTime = System.currentTimeMillis();
        if (!mIsInit) return null;
        Cursor cursor = null;
        List<T> result = new ArrayList<>();
        SQLiteDatabase db = getDb();
        db.acquireReference();

        try {
            // Raw SQL with no bound arguments. result is replaced only if mapping finishes, so any
            // SQL or mapping exception leaves it an empty list.
            cursor = getDb().rawQuery(sql, null);
            //查询步骤
            result = cursorToList(cursor);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("BaseDaoFactory", exceptionMessage(e, sql));
        }finally {
            try {
                if (cursor != null && !cursor.isClosed()) cursor.close();
            } catch (Exception e){

            }
            getDb().releaseReference();
        }
        printMethod(()->querySqlLog(startTime,sql));
        return result;
    }

    /** Every row of the table; an empty list before init. */
    public List<T> queryAll() {
        List<T> all = query("select * from " + mTableName);
        return all != null ? all : new ArrayList<>();
    }

    /**
     * 获取sql数据库
     *
     * @return sqlDb
     */
    public SQLiteDatabase getDb() {
        return mDataBase;
    }

    /**
     * 得到列名
     *
     * @param field 引用（反射）
     * @return 列名
     */
    public final String getColumnName(Field field) {
        // A Column annotation's value replaces the field name. Caching and the column maps both
        // use this method, so they always agree on column names.
        if (field == null) return null;
        String result;
        if (field.getAnnotation(Column.class) != null) {
            result = field.getAnnotation(Column.class).value();
        } else {
            result = field.getName();
        }
        return result;
    }

    public final ContentValues toContentValues(ArrayMap<String, String> where) {
        ContentValues contentValues = new ContentValues();
        for (Map.Entry<String, String> map : where.entrySet()) {
            String key = map.getKey();
            String value = map.getValue();
            // Null values are dropped. Every value is bound as a string, and SQLite converts it
            // according to the column's type affinity.
            if (value != null) {
                contentValues.put(key, value);
            }
        }
        return contentValues;
    }

    public final List<T> cursorToList(Cursor cursor) throws IllegalAccessException, InstantiationException {
        ArrayList<T> list = new ArrayList<T>();
        //光标移动，Sqlite创建的cursor所拥有的特性，指定哪些是成员变量对应的列名
        while (cursor.moveToNext()) {
            // Exceptions from newInstance propagate to the query methods.
            T entity = mEntityClass.newInstance();
            for (Map.Entry<String, Field> entry : mCacheMap.entrySet()) {
                String keyFromCursor = entry.getKey();
                // Columns missing from this cursor, for example when a raw query selects only some
                // columns, give -1 and leave the field at its initial value.
                int index = cursor.getColumnIndex(keyFromCursor);
                Field value = entry.getValue();
                Class type = value.getType();
                if (index != -1) {
                    // Only String, the boxed Double, Integer and Long, and byte[] are filled. A
                    // field declared as primitive int has type int.class, not Integer.class, so it
                    // is skipped, as are other types.
                    if (type == String.class) {
                        value.set(entity, cursor.getString(index));
                    } else if (type == Double.class) {
                        value.set(entity, cursor.getDouble(index));
                    } else if (type == Integer.class) {
                        value.set(entity, cursor.getInt(index));
                    } else if (type == Long.class) {
                        value.set(entity, cursor.getLong(index));
                    } else if (type == byte[].class) {
                        value.set(entity, cursor.getBlob(index));
                    }
                }
            }
            list.add(entity);
        }
        return list;
    }


    public final ArrayMap<String, String> toColumnMap(T where) {
        ArrayMap<String, String> map = new ArrayMap<>();

        // Only fields cached from real table columns are read, so fields with no matching column
        // never reach the SQL.
        for (Field value : mCacheMap.values()) {
            String column = getColumnName(value);
            String encryption = null;
            try {
                // where must not be null. Reading an instance field from null throws a
                // NullPointerException, which this catch does not handle.
                Object o = value.get(where);
                if(o == null){
                    continue;
                }
                // Values are stored as their toString. For example, a Long of 42 becomes "42".
                encryption = value.get(where).toString();
            } catch (IllegalAccessException e) {
            }

            // If the field read failed, the column is still added with a null value, which
            // toContentValues and WhereBuilder then skip.
            map.put(column, encryption);
        }
        return map;
    }


    public final void cacheColumnFields() {
        Cursor cursor = null;
        try {
            // "limit 1 , 0" means offset 1 and count 0, so no rows are returned, but the cursor
            // still reports every column name.
            String sql = "select * from " + mTableName + " limit 1 , 0";
            cursor = getDb().rawQuery(sql, null);
            //getColumnNames 只取表的列名，不取数据
            String[] columnNames = cursor.getColumnNames();
            //根据返回的类型返回成员变量数组（反射）
            Field[] fields = mEntityClass.getDeclaredFields();

            //设置为暴力反射，私有成员变量也可以反射出来
            for (Field field : fields) {
                // Needed because both cursorToList and toColumnMap read and write private fields.
                field.setAccessible(true);
            }
            for (String columnName : columnNames) {
                Field columnFields = null;
                for (Field field : fields) {
                    //getColumnName表中列名怎么写的（使用注解解决）
                    if (TextUtils.equals(columnName, getColumnName(field))) {
                        columnFields = field;
                        break;
                    }
                }

                // Any exception in this method is swallowed, so the cache may stay partial or
                // empty while init still sets mIsInit to true.
                if (columnFields != null) {
                    mCacheMap.put(columnName, columnFields);
                }
            }
        } catch (Exception e) {

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Lets printMethod build its log text only when it is actually used.
     */
    public interface MessageSupplier{
        String get();
    }
    public static class WhereBuilder {

        /**
         * The clause starts with " 1=1 " so that every condition can begin with "and". For
         * example, {title:"A", id:null, day:"3"} gives " 1=1  and title =? and day =?" with the
         * arguments ["A","3"]. Keys are joined straight into the SQL text, while values are bound
         * as arguments.
         */
        public String whereClause;
        public String[] whereArgs;

        /**
         * Static accessor that returns the same value as getWhereClause.
         */
        public static String whereClauseOf(WhereBuilder wb) {
            return wb.whereClause;
        }

        public WhereBuilder(ArrayMap<String, String> where) {
            ArrayList list = new ArrayList();
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(" 1=1 ");
            //取where中的key
            for (String key : where.keySet()) {
                String value = where.get(key);
                // Clause and arguments are appended in the same loop, so each "?" lines up with
                // its value whatever order the ArrayMap iterates in.
                if (value != null) {
                    stringBuffer.append(" and ").append(key).append(" =?");
                    list.add(value);
                }
            }
            this.whereClause = stringBuffer.toString();
            this.whereArgs = (String[]) list.toArray(new String[list.size()]);
        }

        public String[] getWhereArgs() {
            return whereArgs;
        }

        public String getWhereClause() {
            return whereClause;
        }
    }
}
