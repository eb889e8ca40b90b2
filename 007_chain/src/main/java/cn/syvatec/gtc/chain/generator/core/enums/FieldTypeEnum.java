/*
 * Maps the type names used by the code generator to constants, each with a readable remark and an
 * isBasic flag that is false only for arrays and objects. enumValue turns a raw name back into a
 * constant: blank input or an unmatched name gives null, and matching is case-sensitive, so
 * "int32" yields INT32 while "INT32" yields null.
 */
package cn.syvatec.gtc.chain.generator.core.enums;

import org.apache.commons.lang3.StringUtils;

public enum FieldTypeEnum {

    STRING("string", "字符串类型", true),
    INT32("int32", "32位整型", true),
    INT64("int64", "64位整型", true),
    FLOAT32("float32", "32位浮点型数", true),
    FLOAT64("float64", "64位浮点型数", true),
    ARR("arr", "数组类型", false),
    OBJ("obj", "对象类型", false),
    ;

    private String value;

    private String remark;

    private boolean isBasic;

    public String getValue() {
        return value;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * True for the five scalar types STRING, INT32, INT64, FLOAT32 and FLOAT64.
     */
    public boolean getIsBasic() {
        return this.isBasic;
    }

    FieldTypeEnum(String value, String remark, boolean isBasic) {
        this.value = value;
        this.remark = remark;
        this.isBasic = isBasic;
    }

    public static FieldTypeEnum enumValue(String value) {
        if (StringUtils.isBlank(value)) {
            return null;
        }
        for (FieldTypeEnum fieldTypeEnum : FieldTypeEnum.values()) {
            if (StringUtils.equals(fieldTypeEnum.getValue(), value)) {
                return fieldTypeEnum;
            }
        }
        return null;
    }

}
