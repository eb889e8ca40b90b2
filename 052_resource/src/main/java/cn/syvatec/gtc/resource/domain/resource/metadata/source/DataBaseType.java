/*
 * Enumerates database kinds, each with a display title, for use through the Title and Type
 * interfaces. getType returns the constant name, such as MYSQL, so renaming a constant changes the
 * type string that callers see.
 */
package cn.syvatec.gtc.resource.domain.resource.metadata.source;

import cn.syvatec.gtc.resource.domain.core.Title;
import cn.syvatec.gtc.resource.domain.core.Type;

public enum DataBaseType implements Title, Type {

    ORACLE("Oracle数据库"),
    SQL_SERVER("SQLServer数据库"),
    MYSQL("MySQL数据库"),
    DB2("DB2数据库"),
    INFORMIX("Informix数据库"),
    SYBASE("Sybase数据库"),
    POSTGRESQL("PostgreSQL数据库"),
    /**
     * ESRI Sde
     */
    SDE("SDE");

    DataBaseType(String title) {
        this.title = title;
    }

    /**
     * The constructor sets this once, and no setter exists.
     */
    private String title;

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getType() {
        return name();
    }
}
