/*
 * Converts JSON text to a Map and back with a default Jackson ObjectMapper. Nested objects come
 * back as nested maps and lists. Malformed JSON throws an IOException.
 */
package cn.syvatec.gtc.landplan.core.utils;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.Map;

/**
 * JSON 与 Map 互转
 */
public class MapperUtils {

    private static final ObjectMapper MAPPER = new ObjectMapper();

    public static Map<String, Object> json2map(String json) throws IOException {
        return MAPPER.readValue(json, new TypeReference<Map<String, Object>>() {
        });
    }

    public static String mapToJson(Map<String, Object> map) throws IOException {
        return MAPPER.writeValueAsString(map);
    }
}
