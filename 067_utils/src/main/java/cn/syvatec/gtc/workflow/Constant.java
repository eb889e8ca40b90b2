package cn.syvatec.gtc.workflow;

/**
 * Workflow constants.
 */
public class Constant {

    /**
     * Offset of Beijing time (UTC+8) from UTC in milliseconds.
     */
    public static final long B_UTC = 8 * 60 * 60 * 1000L;
}
