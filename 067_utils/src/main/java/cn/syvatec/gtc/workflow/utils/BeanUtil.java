/*
 * Static helpers that copy beans property by property. copyBeanList makes one new target per
 * element and fills it through copyBean, and copyBeanPage wraps that list in a new page.
 * convertMap reads a bean's getters into a map instead of copying onto another bean.
 */
package cn.syvatec.gtc.workflow.utils;

import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.BeanUtils;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;

/**
 * Copies beans into other types by their property names (Spring BeanUtils: same name and
 * assignable type).
 */
public class BeanUtil {

    /**
     * A null source or target makes this a silent no-op instead of an exception from Spring.
     */
    public static void copyBean(Object source, Object target) {
        if (source == null || target == null) {
            return;
        }
        BeanUtils.copyProperties(source, target);
    }

    /**
     * As copyBean, leaving the named properties of the target as they are.
     */
    public static void copyBean(Object source, Object target, String[] ignoreProperties) {
        if (source == null || target == null) {
            return;
        }
        BeanUtils.copyProperties(source, target, ignoreProperties);
    }

    /**
     * Null or empty input returns the immutable empty list, which callers cannot add to.
     */
    public static <T> List<T> copyBeanList(List<?> sources, Class<T> targetClass) {
        if (sources == null || sources.isEmpty()) {
            return Collections.emptyList();
        }
        List<T> result = new ArrayList<>(sources.size());
        for (Object source : sources) {
            // targetClass needs a usable no-arg constructor, or instantiateClass throws; a null
            // element still adds a target, left with its default values.
            T target = BeanUtils.instantiateClass(targetClass);
            copyBean(source, target);
            result.add(target);
        }
        return result;
    }

    public static <T> Page<T> copyBeanPage(Page<?> page, Pageable pageable, Class<T> targetClass) {
        // Only the content is converted. The total comes from the source page, while page number
        // and size come from the pageable passed in.
        return new PageImpl<>(copyBeanList(page.getContent(), targetClass), pageable, page.getTotalElements());
    }

    /**
     * The readable properties of a bean as a map (null values included).
     */
    public static Map<String, Object> convertMap(Object bean) {
        Map<String, Object> map = new HashMap<>();
        if (bean == null) {
            return map;
        }
        for (PropertyDescriptor pd : BeanUtils.getPropertyDescriptors(bean.getClass())) {
            Method read = pd.getReadMethod();
            // Every bean exposes getClass as a readable "class" property, so it is dropped;
            // write-only properties are skipped as well.
            if (read == null || "class".equals(pd.getName())) {
                continue;
            }
            try {
                map.put(pd.getName(), read.invoke(bean));
            } catch (Exception e) {
                // One failing getter aborts the whole map, and the exception names the property.
                throw new IllegalStateException("cannot read " + pd.getName(), e);
            }
        }
        return map;
    }
}
