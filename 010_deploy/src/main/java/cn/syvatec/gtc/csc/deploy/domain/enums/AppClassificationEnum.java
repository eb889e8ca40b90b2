/*
 * Deprecated two-level tree of application categories. Five top-level entries have parentId -1.
 * Every other entry's parentId equals a top-level authorityId, and its parentName is that parent's
 * constant name. enumValue maps an application name to its constant and falls back to BSAPP.
 */
package cn.syvatec.gtc.csc.deploy.domain.enums;

/**
 * app的分类
 */
@Deprecated
public enum AppClassificationEnum {

    /**
     * authorityId runs from 0 to 22 in declaration order. For example, COLLECTORAPP has parentId
     * 1, which is APPGOV's authorityId, and parentName APPGOV.
     */
    BS(0, -1, "业务系统"),
        APPGOV(1, -1, "微服务治理"),
            FORMFLOW(2, -1, "表单流程"),
                DOCCENTER(3, -1, "文档中心"),
                    CERTIFY(4, -1, "认证授权"),
                        COLLECTORAPP(5, 1, "APPGOV"),
                            APOLLOUI(6, 1, "APPGOV"),
                                REGISTERCENTERAPP(7, 1, "APPGOV"),
                                    LOGAPP(8, 1, "APPGOV"),
                                        MESSAGEAPP(9, 1, "APPGOV"),
                                            MONITORUI(10, 1, "APPGOV"),
                                                BPMMANAGE(11, 2, "FORMFLOW"),
                                                    BPMSTATISTICS(12, 2, "FORMFLOW"),
                                                        BPMDEFINE(13, 2, "FORMFLOW"),
                                                            BPMUIAPP(14, 2, "FORMFLOW"),
                                                                CATEGORYCENTER(15, 2, "FORMFLOW"),
                                                                    FORMAPP(16, 2, "FORMFLOW"),
                                                                        REPORTUI(17, 2, "FORMFLOW"),
                                                                            STORAGEAPP(18, 3, "DOCCENTER"),
                                                                                STORAGEUI(19, 3, "DOCCENTER"),
                                                                                    ACCOUNT(20, 4, "CERTIFY"),
                                                                                        ACCOUNTUI(21, 4, "CERTIFY"),
                                                                                            BSAPP(22, 0, "BS");;

    private Integer authorityId;
    private Integer parentId;
    private String parentName;

    /**
     * Matches the constant name exactly and case-sensitively. An unknown name throws
     * IllegalArgumentException and null throws NullPointerException; both are caught. The result
     * is therefore never null: enumValue("collectorapp") returns BSAPP, not COLLECTORAPP.
     */
    public static AppClassificationEnum enumValue(String appName) {
        try {
            return valueOf(appName);
        } catch (Exception e) {
            return BSAPP;
        }
    }

    AppClassificationEnum(Integer authorityId, Integer parentId, String parentName) {
        this.authorityId = authorityId;
        this.parentId = parentId;
        this.parentName = parentName;
    }

    public Integer getAuthorityId() {
        return authorityId;
    }

    /**
     * Each setter changes the single shared constant, so every caller in the JVM sees the new
     * value. The parentId-to-authorityId links hold only while both sides are changed together.
     */
    public void setAuthorityId(Integer authorityId) {
        this.authorityId = authorityId;
    }

    public Integer getParentId() {
        return parentId;
    }

    public void setParentId(Integer parentId) {
        this.parentId = parentId;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }


    public String getParentName() {
        return parentName;
    }
}
