package cn.syvatec.gtc.bc.domain.enums;

/**
 * Deploy state of a local chaincode, kept as an empty file "value.status" in its folder.
 */
public enum ChainCodeDeployStatus {
    UPLOAD("upload", "已上传"),
    ENCODE("encode", "已生成");

    private final String value;

    private final String remark;

    ChainCodeDeployStatus(String value, String remark) {
        this.value = value;
        this.remark = remark;
    }

    public String value() {
        return value;
    }

    public String remark() {
        return remark;
    }

    public static ChainCodeDeployStatus enumValue(String value) {
        for (ChainCodeDeployStatus status : values()) {
            if (status.value.equals(value)) {
                return status;
            }
        }
        return null;
    }
}
