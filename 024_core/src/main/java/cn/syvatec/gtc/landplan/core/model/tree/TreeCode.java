package cn.syvatec.gtc.landplan.core.model.tree;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 功能描述：树形注解类
 *
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface TreeCode {

    /**
     * 编码字段名, 默认DIC_KEY字段.
     */
    String code() default "DIC_KEY";

    /**
     * 排序字段名, 默认SORT字段.
     */
    String sort() default "SORT";

    /**
     * ID字段, 默认ID字段.
     */
    String id() default "ID";

    /**
     * 父节点字段, 默认PARENT_ID字段.
     */
    String parentId() default "PARENT_ID";
}
