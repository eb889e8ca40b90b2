/*
 * Gives each constant one fixed camelCase key, set by the constructor and read back through
 * getValue; the enum has no lookup from a key back to its constant.
 */
package cn.syvatec.gtc.workflow.enums.variable;

/**
 * Custom properties of an activity (form property ids in the model).
 */
public enum CustomActivityProperty {
    ABANDONED_URL("abandonedUrl"),
    AUTO_CREATE_URL("autoCreateUrl"),
    BACK_COMPENSATION_URL("backCompensationUrl"),
    BEFORE_DELETE_URL("beforeDeleteUrl"),
    BEFORE_FORWARD_URL("beforeForwardUrl"),
    CIRCULATE_TRANSMIT_ACTITYID("circulateTransmitActityId"),
    CIRCULATE_TRANSMIT_USERNAME("circulateTransmitUsername"),
    DEFAULT_RECEIVER("defaultReceiver"),
    END_URL("endUrl"),
    IGNORE_REQUEST_EXCEPTION("ignoreRequestException"),
    IS_AUTO_CREATE_TASK("isAutoCreateTask"),
    IS_BACK("isBack"),
    IS_BACK_TO_FIRST("isBackToFirst"),
    IS_BIND_STARR_USER("isBindStartUser"),
    IS_CIRCULATE("isCirculate"),
    IS_CIRCULATE_AUTO("isCirculateAuto"),
    IS_END("isEnd"),
    IS_JOIN_TASK("isJoinTask"),
    IS_PLATFORM_VERIFY("isPlatformVerify"),
    IS_SIGN("isSign"),
    SIGN_KEY("signKey");

    /**
     * Final and set once per constant, so a key never changes at run time; renaming a constant
     * leaves its key as it is, while editing a string changes what getValue returns.
     */
    private final String value;

    CustomActivityProperty(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
