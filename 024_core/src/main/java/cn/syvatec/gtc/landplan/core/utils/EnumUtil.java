/*
 * Finds an enum constant by calling its public getCode through reflection.
 */
package cn.syvatec.gtc.landplan.core.utils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Objects;

/**
 * 枚举工具
 */
public class EnumUtil {

    /**
     * 按 getCode() 的值找枚举常量，找不到返回 null
     */
    public static <E extends Enum<E>> E getEnumByCode(Object code, Class<E> enumClass) {
        try {
            Method getCode = enumClass.getMethod("getCode");
            for (E e : enumClass.getEnumConstants()) {
                // Both sides are compared as strings, so Integer 200 matches "200", and a null
                // code matches a null getCode because both become "null". The first constant in
                // declaration order wins; for example, 500 on ErrorCodeEnum gives A0001.
                if (Objects.equals(String.valueOf(getCode.invoke(e)), String.valueOf(code))) {
                    return e;
                }
            }
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            throw new IllegalArgumentException(enumClass.getName() + " has no getCode()", e);
        }
        return null;
    }
}
