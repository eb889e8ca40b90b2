package cn.syvatec.gtc.storage.domain.enums;

/**
 * How long a share link lasts: time is the number of days, "0" for ever.
 */
public enum ShareTimeEnum {
    ONE_DAY("1", "1天"), SEVEN_DAYS("7", "7天"), FOREVER("0", "永久有效");

    private String time;
    private String desc;

    ShareTimeEnum(String time, String desc) {
        this.time = time;
        this.desc = desc;
    }

    public String getTime() {
        return time;
    }

    public String getDesc() {
        return desc;
    }

    public static ShareTimeEnum enumValue(String time) {
        for (ShareTimeEnum value : values()) {
            if (value.time.equals(time)) {
                return value;
            }
        }
        return null;
    }
}
