/*
 * Pairs each authentication kind with the lowercase string key that stringValue returns, such as
 * access_token for ACCESS_TOKEN.
 */
package cn.syvatec.gtc.developer.domian.enums;

/**
 * description: 鉴权类型
 */
public enum AuthTypeEnum {
    /**
     * token
     */
    ACCESS_TOKEN("access_token"),

    /**
     * 数据权限
     */
    DATA_AUTHORITY("data_authority");

    private String type;

    private AuthTypeEnum(String type){
        this.type = type;
    }

    public String stringValue() {
        return this.type;
    }
}
