/*
 * Declares an empty public class with no fields or methods.
 */
package cn.syvatec.gtc.message.util;

public class Constant {
}
