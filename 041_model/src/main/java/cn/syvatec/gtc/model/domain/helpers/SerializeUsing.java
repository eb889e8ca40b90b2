/*
 * Holds IdSerializer as a Jackson JsonSerializer class constant, for places where a serializer
 * class must be given by value.
 */
package cn.syvatec.gtc.model.domain.helpers;

import cn.syvatec.gtc.utils.IdSerializer;

import com.fasterxml.jackson.databind.JsonSerializer;

/**
 * 定义 ORM 实体序列化器注解
 */
public class SerializeUsing {

    private SerializeUsing(){}

    public static final Class<? extends JsonSerializer> ID_ONLY = IdSerializer.class;
}
