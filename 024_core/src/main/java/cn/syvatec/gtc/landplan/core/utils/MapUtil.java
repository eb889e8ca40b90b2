/*
 * Converts between maps and objects through one shared Jackson ObjectMapper, and replaces null map
 * values in place.
 */
package cn.syvatec.gtc.landplan.core.utils;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Map 与实体的转换
 */
public class MapUtil {

    private static final Logger log = LoggerFactory.getLogger(MapUtil.class);

    /**
     * Unknown map keys are ignored instead of failing the whole conversion, and dates use the
     * pattern yyyy-MM-dd HH:mm:ss.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
            .setDateFormat(CalendarUtil.SDF_HMS);

    /**
     * Map 转实体，转换失败返回 null
     */
    public static Object mapToEntity(Map<String, Object> map, Class<?> clazz) {
        if (map == null) {
            return null;
        }
        try {
            // Jackson reports values that do not fit as IllegalArgumentException, which is logged
            // and turned into null. A null result therefore means either a null map or a failed
            // conversion.
            return MAPPER.convertValue(map, clazz);
        } catch (IllegalArgumentException e) {
            log.error(e.getMessage(), e);
            return null;
        }
    }

    /**
     * 值为 null 的项改为 0
     */
    public static void nullToZero(Map map) {
        if (map != null) {
            // Changes the given map in place, so a map that cannot be modified throws.
            map.replaceAll((k, v) -> v == null ? 0 : v);
        }
    }

    /**
     * 把集合对象转为指定元素类型的 List，不是集合时返回空 List
     */
    public static <T> List<T> castList(Object obj, Class<T> clazz) {
        List<T> result = new ArrayList<>();
        if (obj instanceof Collection) {
            for (Object o : (Collection<?>) obj) {
                // Each element is cast, so a wrong element type throws ClassCastException and null
                // elements stay null; a non-collection, including null, gives an empty list.
                result.add(clazz.cast(o));
            }
        }
        return result;
    }

    /**
     * 实体转 Map（属性名为键）
     */
    public static Map<String, Object> entityToMap(Object entity) {
        // Property names become keys, and nested objects become nested maps or lists.
        return MAPPER.convertValue(entity, new com.fasterxml.jackson.core.type.TypeReference<Map<String, Object>>() {
        });
    }

    /**
     * 值为 null 的项改为空串，返回同一个 Map
     */
    public static <M extends Map> M nullToEmpty(M map) {
        if (map != null) {
            // Returns the same instance, so the call can be chained.
            map.replaceAll((k, v) -> v == null ? "" : v);
        }
        return map;
    }
}
