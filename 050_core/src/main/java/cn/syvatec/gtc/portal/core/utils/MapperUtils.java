/*
 * Parses JSON text into a Map with one shared Jackson ObjectMapper.
 */
package cn.syvatec.gtc.portal.core.utils;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.Map;

public class MapperUtils {
    private static final ObjectMapper MAPPER = new ObjectMapper();

    private MapperUtils() {
    }

    /**
     * JSON 文本转 Map
     */
    public static Map<String, Object> json2map(String json) throws Exception {
        // Invalid JSON propagates from readValue, and nested objects become nested maps.
        return MAPPER.readValue(json, Map.class);
    }
}
