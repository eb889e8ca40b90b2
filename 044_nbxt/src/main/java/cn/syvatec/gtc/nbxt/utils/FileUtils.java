/*
 * Declares an empty public class with no fields or methods.
 */
package cn.syvatec.gtc.nbxt.utils;

public class FileUtils {
}
