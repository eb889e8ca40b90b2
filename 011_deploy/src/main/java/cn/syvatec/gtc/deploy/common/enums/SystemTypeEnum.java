/*
 * Maps operating-system types between integer codes and name strings in both directions, falling
 * back to CENTOS_7 when the input is missing or unknown.
 */
package cn.syvatec.gtc.deploy.common.enums;

public enum SystemTypeEnum {
    /**
     * centos 7
     */
    CENTOS_7(1, "centos7"),
    /**
     * UOS 20
     */
    UOS_20(2,"uos20"),
    /**
     * UOS_SERVER_20 服务器
     */
    UOS_SERVER_20(3,"uos_server_20"),
    KY_SERVER_10(4,"ky_server_10"),
    NFS_CHINA_4(5,"nfs_china_4"),
    ALMA_9(6,"almaLinux_9");

    private final Integer type;

    private final String name;

    SystemTypeEnum(int type, String name) {
        this.type = type;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Integer getType() {
        return type;
    }

    /**
     * Compares by intValue so that distinct Integer instances holding the same number still match;
     * null or an unmatched code such as 9 returns "centos7".
     */
    public static String getSystemName(Integer type) {
        if (type != null) {
            for (SystemTypeEnum systemTypeEnum : values()) {
                if (systemTypeEnum.type.intValue() == type.intValue()) {
                    return systemTypeEnum.name;
                }
            }
        }
        return CENTOS_7.name;
    }

    /**
     * Matching ignores case, so "ALMALINUX_9" yields 6; null, empty or unknown names yield 1.
     */
    public static int getSystemType(String name) {
        if (name != null && !"".equals(name)) {
            for (SystemTypeEnum systemTypeEnum : values()) {
                if (systemTypeEnum.name.equalsIgnoreCase(name)) {
                    return systemTypeEnum.type;
                }
            }
        }
        return CENTOS_7.type;
    }
}
