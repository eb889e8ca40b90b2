/*
 * Holds constant enums. ytgzBusiCode's getBm returns each constant's own name.
 */
package cn.syvatec.gtc.control.core.util;

/**
 * 常量
 */
public class Constants {

    /**
     * 用途管制业务编码
     */
    public enum ytgzBusiCode {
        XX, ZZ, YSXZ, XS, YG, GG, XG, GT, HY;

        public String getBm() {
            return name();
        }
    }
}
