/*
 * Declares one shared string constant, "session-user", for other classes to reference.
 */
package cn.syvatec.gtc.workflow.ui.config;

public interface Const {

    String SESSION_USER = "session-user";
}
