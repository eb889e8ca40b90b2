/*
 * Declares a class with no fields or methods.
 */
package cn.syvatec.gtc.workflow.manage.utils;

public class requestConditionUtils {

}
