package cn.syvatec.gtc.resource;

/**
 * 常量
 */
public class Constant {

    /**
     * 行政区代码中市级代码的位数
     */
    public static final int CITY = 4;

    /**
     * 行政区代码中区县级代码的位数
     */
    public static final int AREA = 6;
}
