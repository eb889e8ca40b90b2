/*
 * Static helpers that reach Spring through SpringConfig or use reflection. They read a
 * configuration property, flatten an object's fields into an ordered map, and test whether any
 * enum constant's getter returns a given string.
 */
package cn.syvatec.gtc.control.core.util;

import cn.syvatec.gtc.control.core.annotation.Comment;
import cn.syvatec.gtc.control.core.config.common.SpringConfig;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.core.env.Environment;

/**
 * 公共工具
 */
public class CommonUtil {

    /**
     * 获取配置文件的配置；key 为空或无配置环境时为 null
     */
    public static String getProperty(String key) {
        if (StringUtils.isNotBlank(key)) {
            // The Environment comes from the static context, so before startup this gives null
            // rather than throwing.
            Environment env = SpringConfig.getBean(Environment.class);
            if (env != null) {
                return env.getProperty(key);
            }
        }
        return null;
    }

    /**
     * 对象转 map：键为字段的 @Comment 说明（无说明时为字段名），值为非空的字段值
     */
    public static Map<String, Object> convertObjectToMap(Object obj, Class<?> clazz) throws IllegalAccessException {
        Map<String, Object> map = new LinkedHashMap<>();
        // A null object gives an empty map, not null.
        if (obj == null) {
            return map;
        }
        // Only fields declared on clazz itself are read, not inherited ones. clazz must be obj's
        // class or a superclass of it, or field.get throws IllegalArgumentException.
        for (Field field : clazz.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            field.setAccessible(true);
            Object value = field.get(obj);
            if (value != null) {
                Comment comment = field.getAnnotation(Comment.class);
                // The LinkedHashMap keeps the order that getDeclaredFields returns. Two fields
                // with the same Comment text share one key, and the later field's value wins.
                map.put(comment != null ? comment.value() : field.getName(), value);
            }
        }
        return map;
    }

    /**
     * 枚举类中是否有一项的 methodName 取值等于 value
     */
    public static boolean isInclude(Class<? extends Enum<?>> enumClass, String value, String methodName) {
        try {
            for (Enum<?> item : enumClass.getEnumConstants()) {
                // methodName must name a public method with no arguments. For example, with
                // Constants.ytgzBusiCode and getBm, the value "XS" matches. A null value never
                // matches.
                Object itemValue = enumClass.getMethod(methodName).invoke(item);
                if (itemValue != null && itemValue.toString().equals(value)) {
                    return true;
                }
            }
        } catch (ReflectiveOperationException e) {
            // A missing or inaccessible method surfaces as IllegalArgumentException wrapping the
            // reflection error.
            throw new IllegalArgumentException(e);
        }
        return false;
    }
}
