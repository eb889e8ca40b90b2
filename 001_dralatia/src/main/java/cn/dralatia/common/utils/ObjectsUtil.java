package cn.dralatia.common.utils;

/**
 * Null-safe object helpers.
 */
public final class ObjectsUtil {

    private ObjectsUtil() {
    }

    /**
     * Two nulls are equal; a null never equals a value.
     */
    public static boolean equals(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }
}
