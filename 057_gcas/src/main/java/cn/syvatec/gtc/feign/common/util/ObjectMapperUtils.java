package cn.syvatec.gtc.feign.common.util;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * JSON text to objects and back. Neither direction throws: what cannot be written or read gives
 * null, and properties the target type lacks are skipped.
 */
public final class ObjectMapperUtils {

    private static final Logger log = LoggerFactory.getLogger(ObjectMapperUtils.class);

    private static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    private ObjectMapperUtils() {
    }

    public static String toJson(Object value) {
        try {
            return MAPPER.writeValueAsString(value);
        } catch (IOException e) {
            log.debug("toJson", e);
            return null;
        }
    }

    public static <T> T toObject(String json, Class<T> type) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return MAPPER.readValue(json, type);
        } catch (IOException e) {
            log.debug("toObject", e);
            return null;
        }
    }
}
