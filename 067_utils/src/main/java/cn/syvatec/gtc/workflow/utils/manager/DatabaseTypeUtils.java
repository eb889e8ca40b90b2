/*
 * Classifies database column types for MySQL, Oracle and PostgreSQL, and builds SQL fragments that
 * convert dates to text and back. Static sets list the known type names for each database. Smaller
 * date sets mark which of those types hold dates. Maps reduce each type to a coarse kind: number,
 * string or date. The static checks first look up a column's declared type in the maps that
 * ProjectExtendConfigUtils fills at startup, then test that type against the set or map for the
 * databaseType argument. Until that load has run, the checks return false or null. MySQL and
 * PostgreSQL names are lower case and Oracle names are upper case, and every lookup is
 * case-sensitive.
 */
package cn.syvatec.gtc.workflow.utils.manager;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Value;

/**
 * @desc 获取数据库类型 和不同数据库字段类型的映射
 */


public class DatabaseTypeUtils {

    /**
     * These three constants are compared with equals against the configured or passed database
     * type, so the match is exact and case-sensitive; a value such as MySQL would fall through to
     * the empty or null branch of every method.
     */
    public static final String DATABASE_TYPE_MYSQL = "mysql";
    public static final String DATABASE_TYPE_ORACLE = "oracle";
    public static final String DATABASE_TYPE_PGSQL = "postgresql";


    /**
     * Spring fills this from the mybatis.databaseType property, and getDataCloumnType calls equals
     * on it, so it must hold a value before that method runs.
     */
    @Value("${mybatis.databaseType}")
    private String databaseType;

    public String getDataBaseType() {
        return databaseType;
    }

    /**
     * 数据库字段类型Set集合
     */
    public static final Set<String> MYSQL_SET = new HashSet<String>() {{
        // MySQL type names in lower case, returned by getDataCloumnType when the configured type
        // is mysql; each set and map here is an anonymous HashSet or HashMap subclass whose
        // instance initializer performs these adds.
        add("bigint");
        add("binary");
        add("bit");
        add("blob");
        add("char");
        add("date");
        add("datetime");
        add("decimal");
        add("double");
        add("enum");
        add("float");
        add("geometry");
        add("geometrycollection");
        add("int");
        add("integer");
        add("longtext");
        add("linestring");
        add("longblob");
        add("json");
        add("mediumblob");
        add("mediumblob");
        add("mediumint");
        add("mediumtext");
        add("multilinestring");
        add("multipoint");
        add("multipolygon");
        add("numeric");
        add("point");
        add("polygon");
        add("real");
        add("set");
        add("smallint");
        add("text");
        add("time");
        add("timestamp");
        add("tinyblob");
        add("tinyint");
        add("tinytext");
        add("varbinary");
        add("varchar");
        add("year");
    }};

    /**
     * MySQL types that isDateOfCloumnType and isDateOfCloumnTypeByCloumnName accept as dates; year
     * counts as a date, while char or varchar columns holding date text do not.
     */
    public static final Set<String> MYSQL_DATE_SET = new HashSet<String>() {{
        add("date");
        add("datetime");
        add("time");
        add("timestamp");
        add("year");
    }};
    /**
     * Reduces a MySQL type to number, string or date for boolDataType, and a type missing here
     * gives null there; for example, varchar maps to string, bigint to number and datetime to
     * date.
     */
    public static final Map<String, String> MYSQL_DATA_TYPE_MAP = new HashMap<String, String>() {{
        put("bigint", "number");
        put("binary", "number");
        put("bit", "number");
        put("blob", "string");
        put("char", "string");
        put("date", "date");
        put("datetime", "date");
        put("decimal", "number");
        put("double", "number");
        put("enum", "number");
        put("float", "string");
        put("geometry", "string");
        put("geometrycollection", "string");
        put("int", "number");
        put("integer", "number");
        put("longtext", "string");
        put("linestring", "string");
        put("longblob", "string");
        put("json", "string");
        put("mediumblob", "string");
        put("mediumblob", "string");
        put("mediumint", "number");
        put("mediumtext", "string");
        put("multilinestring", "string");
        put("multipoint", "number");
        put("multipolygon", "string");
        put("numeric", "number");
        put("point", "number");
        put("polygon", "string");
        put("real", "string");
        put("set", "string");
        put("smallint", "number");
        put("text", "string");
        put("time", "date");
        put("timestamp", "date");
        put("tinyblob", "string");
        put("tinyint", "number");
        put("tinytext", "string");
        put("varbinary", "string");
        put("varchar", "string");
        put("year", "date");
    }};

    public static final Set<String> ORACLE_SET = new HashSet<String>() {{

        // Oracle type names in upper case, including multi-word names such as TIMESTAMP WITH TIME
        // ZONE; a type stored as lower-case timestamp would not be found here or in the other
        // Oracle lookups.
        add("BFILE");
        add("BINARY_DOUBLE");
        add("BINARY_FLOAT");
        add("BLOB");
        add("CHAR");
        add("CHAR VARYING");
        add("CHARACTER");
        add("CHARACTER VARYING");
        add("CLOB");
        add("DATE");
        add("DECIMAL");
        add("DOUBLE PRECISION");
        add("FLOAT");
        add("INT");
        add("INTEGER");
        add("INTERVAL DAY TO SECOND");
        add("INTERVAL YEAR TO MONTH");
        add("LONG");
        add("LONG RAW");
        add("LONG VARCHAR");
        add("NATIONAL CHAR");
        add("NATIONAL CHAR VARYING");
        add("NATIONAL CHARACTER");
        add("NATIONAL CHARACTER VARYING");
        add("NCHAR");
        add("NCHAR VARYING");
        add("NCLOB");
        add("NUMBER");
        add("NUMERIC");
        add("NVARCHAR2");
        add("RAW");
        add("REAL");
        add("ROWID");
        add("SMALLINT");
        add("TIMESTAMP");
        add("TIMESTAMP WITH LOCAL TIME ZONE");
        add("TIMESTAMP WITH TIME ZONE");
        add("UROWID");
        add("VARCHAR");
        add("VARCHAR2");
    }};


    public static final Set<String> ORACLE_DATE_SET = new HashSet<String>() {{
        // Only DATE and the three TIMESTAMP variants count as Oracle dates; the INTERVAL types are
        // absent, so isDateOfCloumnType returns false for them, although boolDataType reports them
        // as date.
        add("DATE");
        add("TIMESTAMP");
        add("TIMESTAMP WITH LOCAL TIME ZONE");
        add("TIMESTAMP WITH TIME ZONE");
    }};

    /**
     * Oracle counterpart of MYSQL_DATA_TYPE_MAP, keyed by the same upper-case names as ORACLE_SET;
     * for example, NUMBER gives number, VARCHAR2 gives string and TIMESTAMP gives date.
     */
    public static final Map<String, String> ORACLE_DATA_TYPE_MAP = new HashMap<String, String>() {{
        put("BFILE", "number");
        put("BINARY_DOUBLE", "number");
        put("BINARY_FLOAT", "number");
        put("BLOB", "string");
        put("CHAR", "string");
        put("CHAR VARYING", "string");
        put("CHARACTER", "string");
        put("CHARACTER VARYING", "string");
        put("CLOB", "string");
        put("DATE", "date");
        put("DECIMAL", "number");
        put("DOUBLE PRECISION", "number");
        put("FLOAT", "number");
        put("INT", "number");
        put("INTEGER", "number");
        put("INTERVAL DAY TO SECOND", "date");
        put("INTERVAL YEAR TO MONTH", "date");
        put("LONG", "string");
        put("LONG RAW", "string");
        put("LONG VARCHAR", "string");
        put("NATIONAL CHAR", "string");
        put("NATIONAL CHAR VARYING", "string");
        put("NATIONAL CHARACTER", "string");
        put("NATIONAL CHARACTER VARYING", "string");
        put("NCHAR", "string");
        put("NCHAR VARYING", "string");
        put("NCLOB", "string");
        put("NUMBER", "number");
        put("NUMERIC", "number");
        put("NVARCHAR2", "string");
        put("RAW", "string");
        put("REAL", "number");
        put("ROWID", "string");
        put("SMALLINT", "number");
        put("TIMESTAMP", "date");
        put("TIMESTAMP WITH LOCAL TIME ZONE", "date");
        put("TIMESTAMP WITH TIME ZONE", "date");
        put("UROWID", "string");
        put("VARCHAR", "string");
        put("VARCHAR2", "string");
    }};

    public static final Set<String> PGSQL_SET = new HashSet<String>() {{

        // PostgreSQL types appear under their short internal names such as int4, float8 and
        // timestamptz, so a column type recorded as integer or double precision is not matched.
        add("bit");
        add("bool");
        add("box");
        add("bytea");
        add("char");
        add("cidr");
        add("circle");
        add("date");
        add("decimal");
        add("float4");
        add("float8");
        add("inet");
        add("int2");
        add("int4");
        add("int8");
        add("interval");
        add("json");
        add("jsonb");
        add("line");
        add("lseg");
        add("macaddr");
        add("money");
        add("path");
        add("point");
        add("polygon");
        add("serial2");
        add("serial4");
        add("serial8");
        add("text");
        add("time");
        add("set");
        add("smallint");
        add("text");
        add("time");
        add("timestamp");
        add("timestamptz");
        add("timetz");
        add("tsquery");
        add("tsvector");
        add("txid_snapshot");
        add("uuid");
    }};


    public static final Set<String> PGSQL_DATE_SET = new HashSet<String>() {{
        // PostgreSQL date types, including the time-zone variants timestamptz and timetz; interval
        // is not in this set even though PGSQL_DATA_TYPE_MAP reduces it to date.
        add("date");
        add("time");
        add("timestamp");
        add("timestamptz");
        add("timetz");
    }};

    public static final Map<String, String> PGSQL_DATA_TYPE_MAP = new HashMap<String, String>() {{
        // Coarse kind per PostgreSQL type for boolDataType; for example, int8 gives number, text
        // gives string and timestamptz gives date.
        put("bit", "number");
        put("bool", "number");
        put("box", "number");
        put("bytea", "string");
        put("char", "string");
        put("cidr", "number");
        put("circle", "number");
        put("date", "date");
        put("decimal", "number");
        put("float4", "number");
        put("float8", "number");
        put("inet", "number");
        put("int2", "number");
        put("int4", "number");
        put("int8", "number");
        put("interval", "date");
        put("json", "date");
        put("jsonb", "date");
        put("line", "number");
        put("lseg", "number");
        put("macaddr", "number");
        put("money", "number");
        put("path", "number");
        put("point", "number");
        put("polygon", "number");
        put("serial2", "number");
        put("serial4", "number");
        put("serial8", "number");
        put("text", "string");
        put("time", "date");
        put("set", "number");
        put("smallint", "number");
        put("timestamp", "date");
        put("timestamptz", "date");
        put("timetz", "date");
        put("tsquery", "string");
        put("tsvector", "string");
        put("txid_snapshot", "string");
        put("uuid", "string");

    }};

    /**
     * 时间查询条件字段别名
     */

    public static final Set<String> QUERY_DATE_SET = new HashSet<String>() {{
        // Query parameter aliases that isDateOfCommonCloumnType reports as dates for every
        // database; they are matched exactly, so starttime or StartTime would not match.
        add("startTime");
        add("endTime");
        add("procDueTime");
        add("startTime_todo");
        add("startTime_complete");
    }};

    /**
     * 日期查询字段别名对应的通用字段别名
     */
    public static final Map<String, String> QUERY_DATE_MAP_COMMOM = new HashMap<String, String>() {{
        // Both suffixed startTime variants resolve to the shared alias startTime, so
        // startTime_todo and startTime_complete end up on the same column alias as plain
        // startTime, while the other three keys map to themselves.
        put("startTime", "startTime");
        put("endTime", "endTime");
        put("procDueTime", "procDueTime");
        put("startTime_todo", "startTime");
        put("startTime_complete", "startTime");
    }};

    /*
    需要特殊处理的日期字段别名
     */
    public static final Set<String> COLUMN_ALIAS_DATE_SET = new HashSet<String>() {{
        // These names match quoted column aliases in the ProjectSearchSql SELECT lists, such as
        // claimTime from the task query and procDueTime from the process query.
        add("startTime");
        add("endTime");
        add("claimTime");
        add("procDueTime");
        add("taskDueDate");
    }};

    /**
     * Picks the type-name set for this instance's configured database. An unrecognised type yields
     * a new empty set rather than null, so the result can be iterated without a null check. For
     * the three known types, the shared static set itself is returned, so adding to it changes the
     * set for every caller.
     */
    public Set<String> getDataCloumnType() {
        if (databaseType.equals(DATABASE_TYPE_MYSQL)) {
            return MYSQL_SET;
        } else if (databaseType.equals(DATABASE_TYPE_ORACLE)) {
            return ORACLE_SET;
        } else if (databaseType.equals(DATABASE_TYPE_PGSQL)) {
            return PGSQL_SET;
        } else {
            return new HashSet<String>();
        }
    }

    /**
     * Resolves an alias to its configured column type through
     * ProjectExtendConfigUtils.ProjectExtendConfigCloumnTypeMap, then tests that type against the
     * date set of the given database. It returns false when the alias has no entry, the type is
     * blank, or the database is none of the three constants. A null databaseType throws only after
     * a non-blank type is found. Example: an alias configured as datetime gives true on mysql but
     * false on oracle, because ORACLE_DATE_SET holds only upper-case names.
     */
    public static boolean isDateOfCloumnType(String databaseType, String CloumnAllas) {


        String ColumnType = ProjectExtendConfigUtils.ProjectExtendConfigCloumnTypeMap.get(CloumnAllas);

        if (StringUtils.isNotBlank(ColumnType)) {
            if (databaseType.equals(DATABASE_TYPE_MYSQL)) {
                return MYSQL_DATE_SET.contains(ColumnType);
            } else if (databaseType.equals(DATABASE_TYPE_ORACLE)) {
                return ORACLE_DATE_SET.contains(ColumnType);
            } else if (databaseType.equals(DATABASE_TYPE_PGSQL)) {
                return PGSQL_DATE_SET.contains(ColumnType);
            }
        }

        return false;
    }

    /**
     * Same test as isDateOfCloumnType, but keyed by physical column name through
     * ProjectExtendConfigCloumnTypeByNameMap, which holds the same types indexed by name instead
     * of alias.
     */
    public static boolean isDateOfCloumnTypeByCloumnName(String databaseType, String CloumnName) {


        String ColumnType = ProjectExtendConfigUtils.ProjectExtendConfigCloumnTypeByNameMap.get(CloumnName);

        if (StringUtils.isNotBlank(ColumnType)) {
            if (databaseType.equals(DATABASE_TYPE_MYSQL)) {
                return MYSQL_DATE_SET.contains(ColumnType);
            } else if (databaseType.equals(DATABASE_TYPE_ORACLE)) {
                return ORACLE_DATE_SET.contains(ColumnType);
            } else if (databaseType.equals(DATABASE_TYPE_PGSQL)) {
                return PGSQL_DATE_SET.contains(ColumnType);
            }
        }

        return false;
    }

    /**
     * Needs no database type and no loaded configuration: true only for the fixed aliases in
     * QUERY_DATE_SET, and false for null.
     */
    public static boolean isDateOfCommonCloumnType(String CloumnAllas) {


        return QUERY_DATE_SET.contains(CloumnAllas);
    }

    /**
     * Wraps a column expression in the database's date-to-text function. MySQL formats to the day
     * only, while Oracle and PostgreSQL keep hours, minutes and seconds, so the same value gives
     * text of different lengths. Example: created_at on mysql becomes
     * date_format(created_at,'%Y-%m-%d'). A blank name throws NullPointerException, and an unknown
     * database type returns null.
     */
    public static String toCharCloumnType(String databaseType, String cloumnName) {

        if (StringUtils.isNotBlank(cloumnName)) {
            if (databaseType.equals(DATABASE_TYPE_MYSQL)) {
                return "date_format(" + cloumnName + ",'%Y-%m-%d')";
            } else if (databaseType.equals(DATABASE_TYPE_ORACLE)) {
                return "to_char(" + cloumnName + ",'yyyy-MM-dd HH24:mi:ss')";
            } else if (databaseType.equals(DATABASE_TYPE_PGSQL)) {
                return "to_char(" + cloumnName + ", 'YYYY-MM-DD HH24:MI:SS')";
            }
        } else {
            throw new NullPointerException(cloumnName + " 不可以为空！");
        }

        return null;
    }

    /**
     * Reverse of toCharCloumnType: wraps the expression in the text-to-date function with the
     * matching pattern. For example, x on oracle becomes to_date( x ,'yyyy-MM-dd HH24:mi:ss'). A
     * blank argument throws NullPointerException, and an unknown database yields null.
     */
    public static String toDateCloumnType(String databaseType, String cloumnName) {

        if (StringUtils.isNotBlank(cloumnName)) {
            if (databaseType.equals(DATABASE_TYPE_MYSQL)) {
                return "str_to_date( " + cloumnName + " ,'%Y-%m-%d')";
            } else if (databaseType.equals(DATABASE_TYPE_ORACLE)) {
                return "to_date( " + cloumnName + " ,'yyyy-MM-dd HH24:mi:ss')";
            } else if (databaseType.equals(DATABASE_TYPE_PGSQL)) {
                return "to_date( " + cloumnName + " , 'YYYY-MM-DD HH24:MI:SS')";
            }
        } else {
            throw new NullPointerException(cloumnName + " 不可以为空！");
        }

        return null;
    }

    /**
     * Reports the coarse kind of the column behind a query key. The key is looked up as an alias
     * in ProjectExtendConfigCloumnTypeMap, and the resulting type is looked up in the database's
     * data-type map. It returns null when the key has no configured type, the type is missing from
     * the map, or the database is unknown. Unlike the other static methods here, the key comes
     * first and the database type second.
     */
    public static String boolDataType(String queryKey, String databaseType) {

        String ColumnType = ProjectExtendConfigUtils.ProjectExtendConfigCloumnTypeMap.get(queryKey);
        if (StringUtils.isNotBlank(ColumnType)) {
            if (databaseType.equals(DATABASE_TYPE_MYSQL)) {
                return MYSQL_DATA_TYPE_MAP.get(ColumnType);
            } else if (databaseType.equals(DATABASE_TYPE_ORACLE)) {
                return ORACLE_DATA_TYPE_MAP.get(ColumnType);
            } else if (databaseType.equals(DATABASE_TYPE_PGSQL)) {
                return PGSQL_DATA_TYPE_MAP.get(ColumnType);
            }
        }
        return null;
    }

}
