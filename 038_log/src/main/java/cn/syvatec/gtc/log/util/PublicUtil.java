package cn.syvatec.gtc.log.util;

import org.springframework.beans.BeanWrapperImpl;

/**
 * 公共工具
 */
public class PublicUtil {

    /**
     * 通过属性名取对象的属性值
     *
     * @param fieldName 属性名
     * @param o         对象
     * @return 属性值，对象为空或无此属性时为 null
     */
    public static Object getFieldValueByName(String fieldName, Object o) {
        if (o == null) {
            return null;
        }
        BeanWrapperImpl wrapper = new BeanWrapperImpl(o);
        return wrapper.isReadableProperty(fieldName) ? wrapper.getPropertyValue(fieldName) : null;
    }
}
