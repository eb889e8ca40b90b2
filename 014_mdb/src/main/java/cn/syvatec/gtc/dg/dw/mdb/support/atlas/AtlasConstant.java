/*
 * Holds a type name and a Chinese description for each of six metadata kinds: database, instance,
 * table, column, index and foreign key. Each name matches a constant name in AtlasTypeEnum in this
 * package, which maps that name to a short lowercase key.
 */
package cn.syvatec.gtc.dg.dw.mdb.support.atlas;

public class AtlasConstant {
    /**
     * gt数据库数据类型名称
     */
    public static final String DB_TYPE_NAME = "GT_DB";
    /**
     * gt数据库数据类型描述
     */
    public static final String DB_TYPE_DESCRIPTION = "数据库类别";

    /**
     * gt实例数据类型名称
     */
    public static final String INSTANCE_NAME = "GT_INSTANCE";
    /**
     * gt实例数据类型描述
     */
    public static final String INSTANCE_DESCRIPTION = "数据库实例信息";

    /**
     * gt table数据类型名称name
     */
    public static final String TABLE_NAME = "GT_TABLE";
    /**
     * gt table数据类型描述
     */
    public static final String TABLE_DESCRIPTION = "表信息";

    /**
     * gt column数据类型名称name
     */
    public static final String COLUMN_NAME = "GT_COLUMN";
    /**
     * gt column数据类型描述
     */
    public static final String COLUMN_DESCRIPTION = "字段信息";
    /**
     * gt index数据类型
     */
    public static final String INDEX_NAME = "GT_INDEX";
    /**
     * gt index数据类型描述
     */
    public static final String INDEX_DESCRIPTION = "索引信息";
    /**
     * gt foreignKey数据类型名称
     */
    public static final String FOREIGN_KEY_NAME = "GT_FOREIGN_KEY";
    /**
     * gt foreignKey数据类型描述
     */
    public static final String FOREIGN_KEY_DESCRIPTION = "外键信息";

}
