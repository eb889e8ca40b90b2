/*
 * Exposes the four JPA relationship annotation types as Class constants, so one-to-one,
 * one-to-many, many-to-one and many-to-many relations can be passed by value.
 */
package cn.syvatec.gtc.model.domain.helpers;

import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;

/**
 * 定义 ORM 实体外键关系
 */
public class ForeignRefAnn {

    /**
     * 私有构造器，防止实例化
     */
    private ForeignRefAnn(){
    }

    public static final Class<?> ONETOONE = OneToOne.class;

    public static final Class<?> ONETOMANY = OneToMany.class;

    public static final Class<?> MANYTOONE = ManyToOne.class;

    public static final Class<?> MANYTOMANY = ManyToMany.class;
}
