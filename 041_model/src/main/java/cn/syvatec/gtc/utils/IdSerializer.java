/*
 * Registered as a Jackson serializer, so an object is written as its identifier value alone, and
 * Jackson then writes that value according to its own type.
 */
package cn.syvatec.gtc.utils;

import cn.syvatec.gtc.model.domain.helpers.EntityHelper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;

/**
 * 只写出对象的标识：带 javax.persistence.Id 的字段，否则 getId()
 */
public class IdSerializer extends JsonSerializer<Object> {
    @Override
    public void serialize(Object value, JsonGenerator gen, SerializerProvider serializers) throws IOException {
        try {
            // findIdField is consulted first. Only when it comes back empty is a public
            // no-argument getId looked up, and a class without one throws NoSuchMethodException.
            Object id = EntityHelper.findIdField(value).isPresent()
                    ? EntityHelper.readIdOf(value)
                    : value.getClass().getMethod("getId").invoke(value);
            gen.writeObject(id);
        } catch (ReflectiveOperationException ex) {
            // serialize may only throw IOException, so reflection failures, including a missing
            // getId, are wrapped with their message and cause.
            throw new IOException(ex.getMessage(), ex);
        }
    }
}
