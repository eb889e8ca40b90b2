/*
 * Reads Microsoft Access database files through the UCanAccess JDBC driver, which is loaded once
 * when the class initialises. A caller first opens a connection with getAccessConnection. It then
 * passes that connection to getTableList for the table names, to getColumnsList for each table's
 * column names, or to select for rows limited to chosen columns. Query failures are logged and
 * returned as null or as missing entries rather than thrown. Closing the connection is left to the
 * caller.
 */
package cn.syvatec.gtc.landplan.monitor.web;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Access {
    private static final Logger log = LoggerFactory.getLogger(Access.class);
    /**
     * Holds the connection from the latest getAccessConnection call, so each call replaces it; the
     * query methods take their connection as a parameter instead of reading this field.
     */
    private Connection connection;

    private static final String TABLE_SQL = "select Name from sys.MSysObjects where type=1 and Flags=0 ";
    private static final String ALL_SQL = "select * from ";

    static {
        try {
            // Loading the class registers the driver with DriverManager; if the driver is absent,
            // the RuntimeException makes initialisation of Access itself fail.
            Class.forName("net.ucanaccess.jdbc.UcanaccessDriver");
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage());
        }
    }

    /**
     * 获取Access数据库连接
     */
    public Connection getAccessConnection(String path, String user, String pwd) {
        try {
            //sysSchema=true 用于读取系统表 MSysObjects
            connection = DriverManager.getConnection("jdbc:ucanaccess://" + path + ";immediatelyReleaseResources=true;sysSchema=true", user, pwd);
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage());
        }
        return connection;
    }

    /**
     * Runs sql unchanged and builds one map per row holding only the columns named by returnMap's
     * keys, ignoring its values; keys {ID, NAME} give rows like {ID=1, NAME=x}. No rows give an
     * empty list; any failure, including a key that is not a column or a null returnMap, gives
     * null.
     */
    public List<Map<String, Object>> select(Connection connection, String sql, Map<String, Object> returnMap) {
        List<Map<String, Object>> valueList = null;
        try {
            try (Statement statement = connection.createStatement();
                 ResultSet result = statement.executeQuery(sql)){
                valueList = new ArrayList<>();
                while (result.next()) {
                    Map<String, Object> map = new HashMap<>(8);
                    for (Map.Entry<String, Object> next : returnMap.entrySet()) {
                        String key = next.getKey();
                        Object object = result.getObject(key);
                        map.put(key, object);
                    }
                    valueList.add(map);
                }
            }
        } catch (Exception e) {
            log.error(e.getLocalizedMessage());
            // Also drops rows read before the failure, so callers get every row or null, never
            // part of the result.
            valueList = null;
        }
        return valueList;
    }

    /**
     * Reads the system table MSysObjects, which is visible only because getAccessConnection sets
     * sysSchema=true; no matching rows give an empty list, a failure gives null.
     */
    public List<String> getTableList(Connection connection) {
        List<String> tableList = null;
        try {
            try (Statement statement = connection.createStatement();
                 ResultSet result = statement.executeQuery(TABLE_SQL)){
                tableList = new ArrayList<>();
                while (result.next()) {
                    String tableName = result.getString("Name");
                    tableList.add(tableName);
                }
            }
        } catch (Exception e) {
            log.error(e.getLocalizedMessage());
            tableList = null;
        }
        return tableList;
    }

    /**
     * Runs a select * on each named table only to read its result metadata, and maps each table
     * name to its column names in order. Null or empty input returns null.
     */
    public Map<String, List<String>> getColumnsList(Connection connection, List<String> tableNameList) {
        Map<String, List<String>> returnMap = null;
        if (CollectionUtils.isNotEmpty(tableNameList)) {
            returnMap = new HashMap<>(tableNameList.size());
            for (String tableName : tableNameList) {
                try {
                    try (Statement statement = connection.createStatement();
                         ResultSet result = statement.executeQuery(ALL_SQL + tableName)){
                        List<String> tableList = new ArrayList<>();
                        //通过结果集获取元信息
                        ResultSetMetaData metaData = result.getMetaData();
                        //获取列数
                        int number = metaData.getColumnCount();
                        //获取所有的列名
                        String[] column = new String[number];
                        for (int j = 0; j < column.length; j++) {
                            // JDBC column indexes start at 1, hence j + 1 for the zero-based
                            // array.
                            column[j] = metaData.getColumnName(j + 1);
                            tableList.add(column[j]);
                        }
                        returnMap.put(tableName, tableList);
                    }
                } catch (Exception e) {
                    // A failing table is skipped and the loop goes on, so the map can have fewer
                    // entries than the names passed in.
                    log.error(e.getLocalizedMessage());
                }
            }
        }
        return returnMap;
    }
}
