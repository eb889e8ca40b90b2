/*
 * Names four folder limit kinds, each with an integer code and a lowercase label, and converts a
 * stored code back into a constant.
 */
package cn.syvatec.gtc.storage.domain.enums;

public enum FolderLimitTypeEnum {
    //0=无限制 1=最大容量 2=单个文件大小上限  3=最大容量且单个文件大小上限
    NO_LIMIT(0, "no_limit"),
    MAX_CAPACITY(1, "max_capacity"),
    MAX_SINGLE_SIZE(2, "max_single_size"),
    BOTH_CAPACITY_AND_SINGLE(3, "both_capacity_and_single");

    int type;
    String msg;

    FolderLimitTypeEnum(int type, String msg) {
        this.type = type;
        this.msg = msg;
    }

    public int intValue() {
        return this.type;
    }

    public String stringValue() {
        return this.msg;
    }

    /**
     * A null code gives null, but any unknown code, such as 7 or -1, falls back to NO_LIMIT rather
     * than failing.
     */
    public static FolderLimitTypeEnum enumValue(Integer type){
        if (null == type) {
            return null;
        }
        switch (type){
            case 0:
                return NO_LIMIT;
            case 1:
                return MAX_CAPACITY;
            case 2:
                return MAX_SINGLE_SIZE;
            case 3:
                return BOTH_CAPACITY_AND_SINGLE;
            default:
                return NO_LIMIT;
        }
    }

}
