/*
 * Holds a single Random instance for callers to share.
 */
package cn.syvatec.gtc.util.utils;

import java.util.Random;

public class Constants {
    public static final Random random = new Random();

    private Constants() {
    }
}
