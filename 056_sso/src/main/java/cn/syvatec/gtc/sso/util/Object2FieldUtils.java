/*
 * Reads bean properties by reflection, calling the public no-argument "get" + capitalized field
 * name method on each object. It offers a single value, a list of values, a joined string of
 * values, and a de-duplication of objects by one property. The collection helpers catch reflection
 * failures, log them and return whatever they gathered before the failure.
 */
package cn.syvatec.gtc.sso.util;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.CollectionUtils;

public class Object2FieldUtils {

    private static final Logger logger = LoggerFactory.getLogger(Object2FieldUtils.class);

    /**
     * 获得对象属性值
     *
     * @param obj
     * @param field
     * @param eClass
     * @param <T>
     * @param <E>
     * @return
     */
    public static <T, E> E toField(T obj, String field, Class<E> eClass) throws Exception {
        // getMethod finds public methods only, including inherited ones. A missing getter throws
        // NoSuchMethodException to the caller. eClass is used only for type inference, and the
        // unchecked cast means a wrong type fails later, where the value is used.
        Class<?> clazz = obj.getClass();
        Method method = clazz.getMethod("get" + firstLetterUpperCase(field));
        Object result = method.invoke(obj);
        if (result == null) {
            return null;
        }
        return (E) result;
    }

    /**
     * 获得对象集合属性值集合
     *
     * @param objs
     * @param field
     * @param eClass
     * @param <T>
     * @param <E>
     * @return
     */
    public static <T, E> List<E> toFields(Collection<T> objs, String field, Class<E> eClass) {
        List<E> results = new LinkedList<>();
        try {
            // A null or empty collection gives an empty list. If one object fails, it and all
            // later objects are left out.
            if (!CollectionUtils.isEmpty(objs)) {
                for (T obj : objs) {
                    results.add(toField(obj, field, eClass));
                }
            }
        } catch (Exception e) {
            logger.warn("toFields", e);
        }
        return results;
    }

    public static <T, E> String toFieldString(List<T> objs, String field, Class<E> eClass, String split) {
        if (CollectionUtils.isEmpty(objs)) {
            return "";
        }
        StringBuilder result = new StringBuilder();
        try {
            int i = 0;
            for (T obj : objs) {
                i++;
                // StringBuilder writes a null property as "null". The separator goes only between
                // items: three roles with aliases a, b, c and "," give "a,b,c". On a failure, the
                // text built so far is returned.
                result.append(toField(obj, field, eClass));
                if (i == objs.size()) {
                    break;
                }
                result.append(split);
            }
        } catch (Exception e) {
            logger.warn("toFieldString", e);
        }
        return result.toString();
    }


    /**
     * 首字母大写(用于get获取方法名)
     *
     * @param str
     * @return
     */
    public static String firstLetterUpperCase(String str) {
        // The string must be non-empty, or ch[0] throws. Subtracting 32 turns an ASCII 'a'..'z'
        // into 'A'..'Z', so "alias" becomes "Alias" and the getter used is getAlias.
        char[] ch = str.toCharArray();
        if (ch[0] >= 'a' && ch[0] <= 'z') {
            ch[0] -= 32;
        }
        return new String(ch);
    }

    public static <T> List<T> filterSameObject(List<T> objs, String field) {
        if (CollectionUtils.isEmpty(objs)) {
            new ArrayList<>();
        }
        List<T> filterObjs = new ArrayList<>();
        List<String> vals = new ArrayList<>();
        try {
            // Keeps the first object for each distinct property value, in list order. A null list
            // lands in the catch block and yields an empty list.
            for (T obj : objs) {
                String val = toField(obj, field, String.class);
                if (!vals.contains(val)) {
                    filterObjs.add(obj);
                    vals.add(val);
                }
            }
        } catch (Exception e) {
            logger.warn("filterSameObject", e);
        }
        return filterObjs;

    }
}
