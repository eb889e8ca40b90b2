/*
 * Reflection helpers that read and write JPA entity properties through public get/set accessors,
 * whose names are built by prefixing the field name after upper-casing its first letter. readIdOf
 * and writeIdOf first locate the @Id field among the runtime class's own declared fields, then
 * call the matching accessor, so an id declared only in a superclass is not found. clearEmptyIdOf
 * walks an entity graph: it sets a String id equal to "" to null by direct field access, then
 * descends into every other field's value and into each element of Collection fields. All members
 * are static and keep no state.
 */
package cn.syvatec.gtc.model.domain.helpers;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Optional;

import javax.persistence.Id;

/**
 * 实体协助类
 */
public class EntityHelper {

    /**
     * 私有构造器，防止实例化
     */
    private EntityHelper() {
    }

    private static final String GETTER_PREFIX = "get";

    private static final String SETTER_PREFIX = "set";

    /**
     * 读取 ORM 模型 id
     */
    public static Serializable readIdOf(Object entity)
            throws NoSuchFieldException, InvocationTargetException, IllegalAccessException, NoSuchMethodException {
        // A missing @Id field throws NoSuchFieldException before any accessor is looked up.
        Optional<Field> fieldOptional = findIdField(entity);
        if (!fieldOptional.isPresent()) {
            throw new NoSuchFieldException("no id field found");
        }
        Class<?> entityClass = entity.getClass();
        String getterName = getterNameFromFieldName(fieldOptional.get().getName());
        // getMethod finds only public methods, inherited ones included; an id field named "id"
        // needs a public no-argument getId().
        Method getterMethod = entityClass.getMethod(getterName);
        Object returnValue = getterMethod.invoke(entity);
        // A null id and a value that does not implement Serializable both come back as null.
        return returnValue instanceof Serializable
                ? (Serializable) returnValue
                : null;
    }

    /**
     * 写 ORM 模型 id
     */
    public static <T> void writeIdOf(Object entity, T value)
            throws NoSuchFieldException, InvocationTargetException, IllegalAccessException, NoSuchMethodException {
        Optional<Field> fieldOptional = findIdField(entity);
        if (!fieldOptional.isPresent()) {
            throw new NoSuchFieldException("no id field found");
        }
        String fieldName = fieldOptional.get().getName();
        Class<?> entityClass = entity.getClass();
        // The field is read again to get its declared type, which the setter must take exactly;
        // for a Long id, setId(Long) is found but setId(long) would not be.
        Field field = entityClass.getDeclaredField(fieldName);
        Class<?> fieldTypeClass = field.getType();
        String setterName = setterNameFromFieldName(fieldName);
        Method setterMethod = entityClass.getMethod(setterName, fieldTypeClass);
        setterMethod.invoke(entity, value);
    }

    /**
     * 重置 ORM 对象各个类型为字符串的 Id 字段为 null（如果值为 ""）
     */
    public static void clearEmptyIdOf(Object entity) {
        // The walk starts at depth 0 with the given object as root.
        clearEmptyIdOf(entity, 0);
    }

    /**
     * 读取任意指定字段值
     */
    public static Object readFieldOf(Object entity, String fieldName)
            throws NoSuchMethodException, IllegalAccessException, InvocationTargetException {
        Class<?> entityClass = entity.getClass();
        String getterName = getterNameFromFieldName(fieldName);
        // No field is required here, only a public no-argument getter; for example, "name" calls
        // getName().
        Method getterMethod = entityClass.getMethod(getterName);
        return getterMethod.invoke(entity);
    }

    /**
     * 写任意指定字段值
     */
    public static <T> void writeFieldOf(Object entity, String fieldName, T fieldValue)
            throws NoSuchMethodException, NoSuchFieldException, IllegalAccessException, InvocationTargetException {
        Class<?> entityClass = entity.getClass();
        // Unlike readFieldOf, the field must be declared on the runtime class itself, because its
        // type selects the setter overload; an inherited field throws NoSuchFieldException.
        Field field = entityClass.getDeclaredField(fieldName);
        Class<?> fieldTypeClass = field.getType();
        String setterName = setterNameFromFieldName(fieldName);
        Method setterMethod = entityClass.getMethod(setterName, fieldTypeClass);
        setterMethod.invoke(entity, fieldValue);
    }

    /**
     * 通过字段名获取 getter 名
     */
    public static String getterNameFromFieldName(String fieldName) {
        // For example, "userName" gives "getUserName"; no "is" form is produced for boolean
        // fields.
        return GETTER_PREFIX + toFirstUpperCase(fieldName);
    }

    /**
     * 通过字段名获取 setter 名
     */
    public static String setterNameFromFieldName(String fieldName) {
        return SETTER_PREFIX + toFirstUpperCase(fieldName);
    }

    /**
    * 查找有 javax.persistence.Id 注解的字段
    */
    public static Optional<Field> findIdField(Object entity) {
        // When several fields carry @Id, the first one returned by getDeclaredFields is used;
        // superclass fields are never examined.
        return Arrays.stream(entity.getClass().getDeclaredFields())
                .filter(field -> field.getAnnotation(Id.class) != null)
                .findFirst();
    }

    /**
    * 根据方法名称互换 get 和 set 前缀
    */
    private static String fieldNameFromMethodName(String methodName) {
        if (methodName.startsWith(GETTER_PREFIX)) {
            return String.format("%s%s%s",
                    SETTER_PREFIX, methodName.substring(0, 1).toLowerCase(), methodName.substring(GETTER_PREFIX.length() + 1));
        }
        if (methodName.startsWith(SETTER_PREFIX)) {
            return String.format("%s%s%s",
                    GETTER_PREFIX, methodName.substring(0, 1).toLowerCase(), methodName.substring(SETTER_PREFIX.length() + 1));
        }
        return methodName;
    }

    /**
     * 重置 ORM 对象各个类型为字符串的 Id 字段为 null（如果值为 "")
     * （内部调用）
     */
    private static void clearEmptyIdOf(Object entity, int level) {
        // Depths 0 to 5 are processed, so a value six references away from the root is left alone;
        // the cap also ends recursion on cyclic references between entities.
        if (level < 0 || level > 5) {
            // 递归深度限制为 5
            return;
        }
        // Only classes under the cn.syvatec.dynamic.entity package count; other values, including
        // maps, are skipped.
        if (!isEntity(entity)) {
            return;
        }
        Optional<Field> idFieldOptional = findIdField(entity);
        if (!idFieldOptional.isPresent()) {
            return;
        }
        Field idField = idFieldOptional.get();
        // Only the id is cleared; other empty String fields of the entity keep their value.
        setNullIfEmptyString(entity, idField);
        // The id field is excluded because it was just handled; every other field is visited one
        // level deeper.
        Arrays.stream(entity.getClass().getDeclaredFields())
                .filter(field -> idField != field)
                .forEach(field -> clearEmptyIdOfField(entity, field, level + 1));
    }

    /**
     * 字符串字段值为 "" 时设为 null
     */
    private static void setNullIfEmptyString(Object entity, Field field) {
        // Non-String ids, such as numeric ones, are left untouched.
        if (!String.class.isAssignableFrom(field.getType())) {
            return;
        }
        try {
            // Direct field access means no setter is needed and private fields can be read and
            // written.
            field.setAccessible(true);
            if ("".equals(field.get(entity))) {
                field.set(entity, null);
            }
        } catch (IllegalAccessException ignored) {
        }
    }

    /**
     * 遍历 ORM 对象各个字段，外键类型为字符串的 Id 字段为 null（如果值为 ""）
     * （内部调用）
     */
    private static void clearEmptyIdOfField(Object entity, Field field, int level) {
        try {
            field.setAccessible(true);
            Object fieldValue = field.get(entity);
            // A null reference ends this branch.
            if (null == fieldValue) {
                return;
            }
            // The check uses the declared field type. Each element of a List or Set field is
            // checked at the same depth a single reference would get. A Map field falls to the
            // else branch and is then dropped by the entity check.
            if (Collection.class.isAssignableFrom(field.getType())) {
                Collection collection = (Collection) fieldValue;
                Iterator iterator = collection.iterator();
                while (iterator.hasNext()) {
                    clearEmptyIdOf(iterator.next(), level);
                }
            } else {
                clearEmptyIdOf(fieldValue, level);
            }
        } catch (IllegalAccessException ignored) {
        }
    }

    /**
     * 判断是否是 ORM 实体对象
     */
    private static boolean isEntity(Object object) {
        if (null == object) {
            return false;
        }
        return object.getClass().getName().startsWith("cn.syvatec.dynamic.entity");
    }

    /**
     * 字符串首字母大写
     */
    private static String toFirstUpperCase(String str) {
        // The result is built in place: characters after the first are copied to positions 1
        // onward, then the upper-cased first character fills position 0, so "id" becomes "Id". An
        // empty string throws StringIndexOutOfBoundsException.
        char[] chars = new char[str.length()];
        str.getChars(1, str.length(), chars, 1);
        str.substring(0, 1).toUpperCase().getChars(0, 1, chars, 0);
        return new String(chars);
    }
}
