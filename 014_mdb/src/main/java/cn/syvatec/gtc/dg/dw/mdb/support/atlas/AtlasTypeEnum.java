/*
 * Maps each metadata type name to a short key and finds a type by that key.
 */
package cn.syvatec.gtc.dg.dw.mdb.support.atlas;

/**
 * 映射atlas数据
 */
public enum AtlasTypeEnum {
    GT_DB("db"),
    GT_INSTANCE("dbInstance"),
    GT_TABLE("table"),
    GT_COLUMN("column"),
    GT_INDEX("index"),
    GT_FOREIGN_KEY("foreignKey");

    private String value;

    private AtlasTypeEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * Matches on the key, not the constant name, so "column" gives GT_COLUMN; an unknown or null
     * name returns null.
     */
    public static AtlasTypeEnum getValue(String name) {
        for (AtlasTypeEnum atlasTypeEnum : AtlasTypeEnum.values()) {
            if (atlasTypeEnum.getValue().equals(name)) {
                return atlasTypeEnum;
            }
        }
        return null;
    }
}
