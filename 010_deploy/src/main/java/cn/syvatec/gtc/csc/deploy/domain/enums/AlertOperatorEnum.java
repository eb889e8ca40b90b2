/*
 * Holds the two comparison operators used for alert thresholds; each code is the symbol itself.
 */
package cn.syvatec.gtc.csc.deploy.domain.enums;

public enum AlertOperatorEnum {

    GT(">", "大于"),
    LT("<", "小于");

    private String code;
    private String name;

    AlertOperatorEnum(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    /**
     * Looks up by symbol: for example, ">" gives GT. Any other string, such as ">=", or null gives
     * null.
     */
    public static AlertOperatorEnum enumValue(String code) {
        AlertOperatorEnum[] enums = AlertOperatorEnum.values();
        for (AlertOperatorEnum levelEnum : enums) {
            if (levelEnum.getCode().equals(code)) {
                return levelEnum;
            }
        }
        return null;
    }
}
