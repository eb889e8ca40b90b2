/*
 * An empty public class with no fields or methods.
 */
package cn.syvatec.gtc.chain.generator.util;

public class Constant {
}
