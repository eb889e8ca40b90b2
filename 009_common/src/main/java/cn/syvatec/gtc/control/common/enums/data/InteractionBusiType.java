package cn.syvatec.gtc.control.common.enums.data;

/**
 * 数据交互业务类型
 */
public enum InteractionBusiType {
}
