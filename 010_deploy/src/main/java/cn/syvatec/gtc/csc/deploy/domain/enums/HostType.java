/*
 * Host roles, each with an integer value and a Chinese remark.
 */
package cn.syvatec.gtc.csc.deploy.domain.enums;

public enum HostType {
    NFS_CLIENT(1, "NFS客户机"),
    NFS_SERVER(2, "NFS服务机"),
    OTHER_SERVER(3, "其他");


    public Integer getValue() {
        return value;
    }

    public String getRemark() {
        return remark;
    }

    private Integer value;
    private String remark;
    HostType(int value , String remark){
        this.value = value;
        this.remark = remark;
    }
    /**
     * Maps 1, 2 and 3 to literal texts written here, not to the constants' remark fields, so both
     * places must be edited together. Null or any other number gives null.
     */
    public static String getRemark(Integer value) {
        if(value == null){
            return null;
        }
        switch (value) {
            case 1:
                return "NFS客户机";
            case 2:
                return "NFS服务机";
            case 3:
                return "中间服务机";
            default:
                return null;
        }
    }

}
