/*
 * Models an on/off status coded 0 or 1, read back as an int, as a boolean, or looked up from an
 * Integer.
 */
package cn.syvatec.gtc.developer.domian.enums;

/**
 * description: 启用禁用状态
 */
public enum EnableStatusEnum {
    /**
     * 禁用（或者不适用的）
     */
    DISABLED(0),
    /**
     * 启用（或者适用的）
     */
    ENABLED(1);

    private int status;

    EnableStatusEnum(int status){
        this.status = status;
    }

    public int intValue(){
        return this.status;
    }

    /**
     * Nonzero codes count as true.
     */
    public boolean boolValue(){
        return this.status!=0;
    }

    public static EnableStatusEnum enumValue(Integer status){
        EnableStatusEnum enumValue = null;
        if (null == status) {
            return enumValue;
        }
        // Only 1 gives ENABLED; any other number, such as 2, gives DISABLED, while null returns
        // null.
        if(status == 1){
            enumValue = ENABLED;
        }else{
            enumValue = DISABLED;
        }
        return enumValue;
    }
}
