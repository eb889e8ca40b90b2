/*
 * Maps each result outcome to a fixed int that intValue returns: 0, 1 and 2 in declaration order.
 */
package cn.syvatec.gtc.workflow.enums;

/**
 * Result codes of BaseResult.
 */
public enum BaseResultCode {
    SECUCCESS(0),
    FAILURE(1),
    WARNING(2);

    private final int code;

    BaseResultCode(int code) {
        this.code = code;
    }

    public int intValue() {
        return code;
    }
}
