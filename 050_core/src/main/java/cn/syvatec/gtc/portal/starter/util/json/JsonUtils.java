/*
 * Turns objects into JSON through one Jackson ObjectMapper with default settings, created once
 * when the class loads.
 */
package cn.syvatec.gtc.portal.starter.util.json;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * JSON 转换
 */
public class JsonUtils {

    private static final ObjectMapper MAPPER = new ObjectMapper();

    public static String objectToJson(Object data) {
        try {
            return MAPPER.writeValueAsString(data);
        } catch (JsonProcessingException e) {
            // Wraps Jackson's checked exception so callers need no try block; the cause is kept.
            throw new IllegalArgumentException(e);
        }
    }
}
