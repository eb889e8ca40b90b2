/*
 * Defines one shared string constant, SESSION_USER.
 */
package cn.syvatec.gtc.workflow.utils.util;

/**
 * 工作流相关常用常量
 */
public interface Const {

    String SESSION_USER = "session-user";
}
