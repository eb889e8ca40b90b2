/*
 * Reads Access mdb files through the UCanAccess JDBC driver, which is loaded once when the class
 * initialises. A caller first opens a connection with getAccessConnection and then passes it to
 * the other methods. getTableList reads user table names from the system catalog, getColumnsList
 * turns those names into a map of column names, and select reduces a query to one formatted
 * number. Each method opens and closes its own statements and result sets, but none of them closes
 * the connection, which stays with the caller.
 */
package cn.syvatec.gtc.landplan.monitor.entity;

import java.math.BigDecimal;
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

/**
 * mdb 文件访问工具
 */
public class Access {
    private static final Logger log = LoggerFactory.getLogger(Access.class);
    private Connection connection;
    /**
     * Reading this catalog needs the system schema, which the connection URL turns on with
     * sysSchema=true. The type and flag filters narrow the catalog rows to table entries.
     */
    private static final String TABLE_SQL = "select Name from sys.MSysObjects where type=1 and Flags=0 ";
    private static final String ALL_SQL = "select * from ";

    static {
        try {
            // If the driver is missing, class initialisation fails and every later use of Access
            // throws.
            Class.forName("net.ucanaccess.jdbc.UcanaccessDriver");
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage());
        }
    }

    /**
     * 获取数据库连接
     *
     * @param path --mdb文件路径
     * @param user
     * @param pwd
     * @return
     */
    public Connection getAccessConnection(String path, String user, String pwd) {

        //建立数据库连接(mdb)
        try {
            // The new connection also overwrites the connection field, so repeated calls keep only
            // the latest one there.
            connection = DriverManager.getConnection("jdbc:ucanaccess://" +
                    path + ";immediatelyReleaseResources=true;sysSchema=true", user, pwd);
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage());
        }
        return connection;
    }

    public String select(Connection connection, String sql) {

        String result = null;
        //连接mdb数据库，获取查询语句
        try (Statement statement = connection.createStatement();
             ResultSet rs = statement.executeQuery(sql)) {
            //处理结果集
            while (rs.next()) {
                // The query must expose a column labelled result, and getDouble yields 0 for SQL
                // NULL. Null and zero values are therefore both skipped and the last non-zero row
                // wins: rows 3, 0 and 2.50 give "2.5".
                double total_column = rs.getDouble("result");
                if (total_column != 0) {
                    // BigDecimal.valueOf uses the double's shortest decimal form, so 0.1 prints as
                    // 0.1 and whole numbers print without a trailing fraction.
                    result = BigDecimal.valueOf(total_column).stripTrailingZeros().toPlainString();
                }
            }
        } catch (Exception e) {
            log.error(e.getLocalizedMessage());
            // A failing query returns null, the same value as a result with no non-zero rows.
            return null;
        }
        return result;
    }

    /**
     * 获取表名集合
     *
     * @param connection
     * @return
     */
    public List<String> getTableList(Connection connection) {
        //连接mdb数据库，获取查询表名语句
        try (Statement statement = connection.createStatement();
             ResultSet rs = statement.executeQuery(TABLE_SQL)) {
            //处理结果集
            List<String> tableArray = new ArrayList<String>();
            while (rs.next()) {
                tableArray.add(rs.getString("Name"));
            }
            return tableArray;
        } catch (Exception e) {
            log.error(e.getLocalizedMessage());
        }
        // Reached only when the catalog query fails; a catalog with no tables gives an empty list
        // instead.
        return null;
    }

    /**
     * 获取表字段
     *
     * @param connection
     * @return
     */
    public Map<String, List<String>> getColumnsList(Connection connection, List<String> tableNameList) {
        if (CollectionUtils.isNotEmpty(tableNameList)) {
            Map<String, List<String>> listMap = new HashMap<>(tableNameList.size());
            //根据表名查询结果集
            for (String tableName : tableNameList) {
                try (Statement statement = connection.createStatement();
                     ResultSet rs = statement.executeQuery(ALL_SQL + tableName)) {
                    //处理结果集，获取字段名
                    List<String> tableArray = new ArrayList<String>();
                    ResultSetMetaData metaData = rs.getMetaData();
                    int colCount = metaData.getColumnCount();

                    String[] columns = new String[colCount];
                    for (int i = 0; i < columns.length; i++) {
                        // JDBC column indexes start at 1, hence i + 1.
                        columns[i] = metaData.getColumnName(i + 1);
                        tableArray.add(columns[i]);
                    }
                    listMap.put(tableName, tableArray);
                } catch (Exception e) {
                    // A table whose query fails is logged and left out of the map, and the
                    // remaining tables are still read.
                    log.error(e.getLocalizedMessage());
                }
            }
            return listMap;
        }
        // A null or empty name list gives null rather than an empty map.
        return null;
    }
}
