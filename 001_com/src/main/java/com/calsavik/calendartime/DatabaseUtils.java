/*
 * Manages the app's private SQLite database and its schema upgrades, driven by the asset
 * update.xml and by a version record kept in update.txt inside the private "db" directory. The
 * constructor creates the directories and seeds update.txt. readVersionFile loads the file's
 * "current/previous" pair into currentVersion and latestVersion, and updateTo uses that pair with
 * the parsed UpdateConfig to pick an UpdateItem and a VersionInfo. An upgrade runs the item's
 * before-SQL, then the target version's create SQL, then the after-SQL, and only then rewrites
 * update.txt, so a failure at any step leaves the recorded version unchanged. Each database step
 * opens the database by name through openDb and runs its statements in one transaction via
 * executeSqls.
 */
package com.calsavik.calendartime;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;


import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;
import java.util.Iterator;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import kotlin.Pair;

public class DatabaseUtils {
    /**
     * 版本号的分割符
     */
    public static final String FILE_SEPARATOR = "/";
    /**
     * Subdirectory backDb of dbDir, created by the constructor alongside dbDir.
     */
    public File backDbDir;
    //数据库目录
    public File dbDir;
    /**
     * Tag passed to Logger when a statement fails in executeSqls.
     */
    public String updateDbName="updateDb";
    /**
     * 当前数据库版本号（update.txt 中的第一段）
     */
    public String currentVersion;
    /**
     * update.txt 中的第二段，即上一次记录的数据库版本号
     */
    public String latestVersion;

    public DatabaseUtils() {
        // Context.getDir with MODE_PRIVATE places the directory in the app's private storage.
        dbDir = AppContextHolder.INSTANCE.getContext().getDir("db", Context.MODE_PRIVATE);
        backDbDir = new File(dbDir, "backDb");

        if (!dbDir.exists()) {
            dbDir.mkdirs();
        }

        if (!backDbDir.exists()) {
            backDbDir.mkdirs();
        }
        // Must run after dbDir exists, because it writes update.txt there; currentVersion is still
        // null at this point, so a fresh file holds "V000/null", which readVersionFile still
        // splits into two parts with currentVersion "V000".
        initVersionFile();
    }

    /**
     * Reads update.txt from the same private db directory as dbDir without needing an instance,
     * and returns the raw text, or an empty string when the file is missing or reading throws an
     * IOException.
     */
    public static String readUpdateFile() {
        InputStream inputStream = null;
        File updateFile = new File(AppContextHolder.INSTANCE.getContext().getDir("db", Context.MODE_PRIVATE),"update.txt");
        if(updateFile.exists()){
            byte[] bytes = new byte[100];
            StringBuilder stringBuilder = new StringBuilder();
            try {
                inputStream = new FileInputStream(updateFile);
                int count = 0;
                while ((count = inputStream.read(bytes)) != -1) {
                    // Each chunk of up to 100 bytes is decoded with the platform default charset
                    // and appended.
                    stringBuilder.append(new String(bytes, 0, count));
                }
                return stringBuilder.toString();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return "";
    }

    /**
     * 找到包含指定数据库版本号的版本配置
     *
     * @param updateConfig update.xml 配置信息
     * @param dbVersion    指定的数据库版本号，比如 V31
     */
    public final VersionInfo findVersion(UpdateConfig updateConfig, String dbVersion) {
        if (updateConfig == null || dbVersion == null) {
            return null;
        }

        VersionInfo item = null;

        List<VersionInfo> versions = updateConfig.getCreateVersions();
        if (versions != null) {
            // Entries are trimmed and compared case-insensitively, and the break leaves only the
            // inner loop, so scanning goes on and the last matching entry wins; for example,
            // entries "V30, V31" and "V31" with dbVersion "v31" return the second entry.
            for (VersionInfo version : versions) {
                String[] dbs = version.getVersions().split(",");//数据库版本号
                int length = dbs.length;
                for (int i = 0; i < length; i++) {
                    if (dbs[i].trim().equalsIgnoreCase(dbVersion)) {
                        item = version;
                        break;
                    }
                }
            }
        }
        return item;
    }

    /**
     * 找到数据库升级结构
     *
     * @param updateConfig update.xml 配置信息
     * @param curDbVersion 当前数据库版本
     * @param dbVersion    想要升级到的数据库版本版本
     */
    public final UpdateItem findUpdateItem(UpdateConfig updateConfig, String curDbVersion, String dbVersion) {
        if (curDbVersion == null || dbVersion == null) {
            return null;
        }
        if (updateConfig == null) {
            return null;
        }

        UpdateItem item = null;
        List<UpdateItem> updateItems = updateConfig.getUpdateItems();
        // No upgrade items means no upgrade path, reported as null.
        if (updateItems == null || updateItems.size() == 0) {
            return item;
        }
        for (UpdateItem updateItem : updateItems) {
            // Items lacking either bound are skipped.
            if (updateItem.getVersionFrom() == null || updateItem.getVersionTo() == null) {
                continue;
            }
            String[] lastVersions = updateItem.getVersionFrom().split(",");
            if (lastVersions != null && lastVersions.length > 0) {
                // Source versions are compared untrimmed, while target versions are trimmed in
                // containsVersion; as in findVersion, the last matching item wins. Example:
                // curDbVersion "V30" and dbVersion "V31" match an item with versionFrom "V29,V30"
                // and versionTo "V31, V32".
                for (int i = 0; i < lastVersions.length; i++) {
                    //起始版本中包含当前的数据库版本，且目标版本在该升级项的目标版本中
                    if (curDbVersion.equalsIgnoreCase(lastVersions[i])
                            && containsVersion(updateItem.getVersionTo(), dbVersion)) {
                        item = updateItem;
                        break;
                    }
                }
            }
        }
        return item;
    }

    /**
     * Case-insensitive membership test on a comma-separated list, trimming each entry.
     */
    private static boolean containsVersion(String versions, String version) {
        for (String v : versions.split(",")) {
            if (v.trim().equalsIgnoreCase(version)) {
                return true;
            }
        }
        return false;
    }


    /**
     * Failures, including a missing update.xml or an unknown version (both make createDbs throw),
     * are only printed, so callers cannot tell whether anything was created.
     */
    public void createDbsForVersion(Context context, String version) {
        //找出这个最新版本要求的 数据库版本，进行创建
        UpdateConfig updateConfig = parseUpdateXml(context);
        VersionInfo versionInfo = findVersion(updateConfig, version);
        try {
            createDbs(versionInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 新建数据库
     */
    public final void createDbs(VersionInfo versionInfo) throws Exception {
        // A failed version lookup becomes an exception, which makes updateTo skip writing the new
        // version.
        if (versionInfo == null || versionInfo.getCreateDbs() == null) {
            throw new Exception("createVersion or createDbs is null");
        }
        List<DbCreateInfo> dbCreateInfos = versionInfo.getCreateDbs();
        for (DbCreateInfo cur : dbCreateInfos) {
            if (cur == null || cur.getName() == null) {
                throw new Exception("db or dbName is null when createVersion");
            }
            List<String> sqls = cur.getSqlStatements();
            SQLiteDatabase sqDb = null;
            try {
                sqDb = openDb(cur.getName());
                executeSqls(sqDb, sqls);
                sqDb.close();
            } catch (Exception e) {
                e.printStackTrace();
                Log.d("数据升级", "升级表异常 " + e);
                // Rethrowing stops creation of the remaining databases in the list.
                throw e;
            } finally {
                if (sqDb != null) {
                    sqDb.close();
                }
            }

        }
    }

    /**
     * 数据库升级
     *
     * @param dbUpdateInfos 数据库升级操作的sql
     * @param type          升级类型 -1:预处理 1:补充处理  0：不处理
     */
    public final void updateDbs(List<DbUpdateInfo> dbUpdateInfos, int type) throws Exception {
        if (dbUpdateInfos == null) {
            throw new Exception("updateDbs is null;");
        }
        for (DbUpdateInfo cur : dbUpdateInfos) {
            if (cur == null || cur.getName() == null) {
                throw new Exception("db or dbName is null;");
            }
           final String dbName=cur.getName();
            List<String> sqls = null;
            // A negative type selects sqlBefore and a positive type selects sqlAfter; zero leaves
            // sqls null, so the database is opened but executeSqls runs nothing.
            if (type < 0) {
                sqls = cur.getSqlBefore();
            } else if (type > 0) {
                sqls = cur.getSqlAfter();
            }
            SQLiteDatabase sqDb = null;
            try {
                sqDb = openDb(cur.getName());
                // Each database gets its own transaction, so a failure in a later database does
                // not roll back statements already committed in earlier ones.
                executeSqls(sqDb, sqls);
                sqDb.close();
            } catch (Exception e) {
                e.printStackTrace();
                // Errors are reported per database and rethrown, so updateTo does not treat the
                // step as successful.
                EventReporter.report("updateDbError", dbName+"sql升级：error=>"+e.getMessage());
                throw e;
            } finally {
                if (sqDb != null) {
                    sqDb.close();
                }
            }
        }
    }

    /**
     * 数据库执行一批sql脚本
     */
    public final void executeSqls(SQLiteDatabase sqDb, List<String> sqls) {
        // A null or empty list is a no-op and starts no transaction.
        if (sqls == null || sqls.size() == 0) {
            return;
        }

        sqDb.beginTransaction();

        Iterator<String> iterator = sqls.iterator();
        while (iterator.hasNext()) {
            String sql = iterator.next();
            // Line breaks become spaces so multi-line statements from update.xml execute as one
            // string; entries that are blank after this are skipped.
            sql = sql.replaceAll("\r\n", " ");
            sql = sql.replaceAll("\n", " ");
            if (!"".equals(sql.trim())) {
                try {
                    sqDb.execSQL(sql);
                } catch (SQLException e) {
                    Logger.log(() -> new Pair<>(updateDbName,"executeSql err->"+e.toString()));
                    // Ending the transaction without setTransactionSuccessful rolls back every
                    // statement of this batch before the exception propagates.
                    sqDb.endTransaction();
                    throw e;
                }
            }
        }
        // Marking success before endTransaction commits the whole batch at once.
        sqDb.setTransactionSuccessful();
        sqDb.endTransaction();

    }

    /**
     * 打开数据库
     *
     * @param dbName 数据库名
     */
    public final SQLiteDatabase openDb(String dbName) {
        SQLiteDatabase sqlDb = null;
        String path = null;
       // Only the name calendarTime, in any case, maps to a file, dbDir/calendarTime.db; any other
       // name leaves path null, and the method returns null.
       if ("calendarTime".equalsIgnoreCase(dbName)) {
            path = dbDir.getAbsolutePath() + "/calendarTime.db";
        }

        if (path != null) {
            //先连同末级一起建出目录，再删掉末级目录，保证上级目录存在
            File dbPath = new File(path);
            dbPath.mkdirs();
            // If calendarTime.db already exists as a file, mkdirs creates nothing and isDirectory
            // is false, so the database file is kept.
            if (dbPath.isDirectory()) {
                dbPath.delete();
            }
        }

        if (path != null) {
            // With a null cursor factory, openOrCreateDatabase creates the file on first use.
            sqlDb = SQLiteDatabase.openOrCreateDatabase(path, null);
        }
        return sqlDb;
    }

    /**
     * 从update.txt文件读出记录的版本号
     */
    public final boolean readVersionFile() {
        boolean isSuccess = false;
        File updateFile = new File(dbDir, "update.txt");
        if (!updateFile.exists()) {
            return false;
        }
        InputStream inputStream = null;
        byte[] bytes = new byte[100];
        StringBuilder stringBuilder = new StringBuilder();
        try {
            inputStream = new FileInputStream(updateFile);
            int count = 0;
            while ((count = inputStream.read(bytes)) != -1) {
                stringBuilder.append(new String(bytes, 0, count));
            }
            String dbVerStr = stringBuilder.toString();
            // The text must split into exactly two parts on "/". For example, "V31/V30" sets
            // currentVersion to "V31" and latestVersion to "V30"; any other shape returns false
            // and leaves both fields as they were.
            String[] versions = dbVerStr.split(FILE_SEPARATOR);
            if (versions.length == 2) {
                currentVersion = versions[0];
                latestVersion = versions[1];
                isSuccess = true;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return isSuccess;
    }

    public void initVersionFile() {
        File updateFile = new File(dbDir, "update.txt");
        if (!updateFile.exists()) {
            // V000 is the starting version recorded when no update.txt exists yet.
            writeVersionFile("V000");
        }
    }

    /**
     * 解析 assets 下的数据库更新配置文件 update.xml
     */
    public final UpdateConfig parseUpdateXml(Context context) {
        InputStream inputStream = null;
        Document doc = null;
        try {
            inputStream = context.getAssets().open("update.xml");
            doc = DocumentBuilderFactory.newInstance()
                    .newDocumentBuilder().parse(inputStream);// 获取到xml的文档对象
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            //因为是文件流，一定要关闭
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // A missing or unparsable update.xml yields null, which findVersion and findUpdateItem
        // treat as no match.
        if (doc == null) {
            return null;
        }
        return new UpdateConfig(doc);
    }

    /**
     * 将版本号写入文件update.txt
     */
    public boolean writeVersionFile(String version) {
        boolean isSuccess = false;
        Writer fileWriter = null;
        try {
            // The false flag overwrites the file instead of appending to it.
            fileWriter = new FileWriter(new File(dbDir, "update.txt"), false);
            // The new version goes first and the current value of currentVersion second; after an
            // upgrade from V30 to V31 the file reads "V31/V30".
            fileWriter.write(version + FILE_SEPARATOR + currentVersion);
            fileWriter.flush();
            isSuccess = true;
        } catch (IOException e) {
        } finally {
            if (fileWriter != null) {
                try {
                    fileWriter.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return isSuccess;
    }

    /**
     * 数据库版本升级
     *
     * @param context
     * @param updateToVersion 升级到的数据库版本
     */
    public void updateTo(Context context, String updateToVersion) {
        UpdateConfig updateConfig = parseUpdateXml(context);//获取本地 数据库配置文件对象

        // Without a readable two-part update.txt, no upgrade is attempted.
        if (!readVersionFile()) {//读取 update.txt 中记录的版本号
            return;
        }
        final String curDbVersion = currentVersion;
        Log.d("数据升级", curDbVersion + "升级到" + updateToVersion);
        //找出从当前版本升级到目标版本的升级配置项
        UpdateItem updateItem = findUpdateItem(updateConfig, curDbVersion, updateToVersion);
        if (updateItem == null) {//找不到匹配的升级配置，不用升级
            return;
        }

        //获取 某个版本内的  增加表 更新表 删除表sql语句 等
        List<DbUpdateInfo> updateWithVersion = updateItem.getUpdateDbs();

        //获取到升级版本号的具体变化的表
        VersionInfo createVersion = findVersion(updateConfig, updateToVersion);
        // Before-SQL runs against the existing schema, createDbs then applies the target version's
        // create statements, and after-SQL runs on the result; the version is written last, so an
        // exception anywhere skips the write.
        try {
            //执行预处理 sql
            updateDbs(updateWithVersion,-1 );

            //升级到的数据库版本号  更改表 删表 创建表 等
            createDbs(createVersion);
            //更新数据
            updateDbs(updateWithVersion,1 );


            //写入新的版本号
            writeVersionFile(updateToVersion);
            // Runs on the success path.
            EventReporter.report("updateDbResult",updateToVersion+"成功");
            Log.d("数据升级", "升级成功 " + updateToVersion);
        } catch (Exception e) {
            e.printStackTrace();
            // Failure is reported and logged but not rethrown, so callers of updateTo see no
            // error.
            EventReporter.report("updateDbResult",updateToVersion+"失败");
            EventReporter.report("updateDbError",updateToVersion+"error=>"+e.getMessage());
            Log.d("数据升级", "升级异常 " + e);
        }

    }
}
