/*
 * Checks that ObjectMapperUtils skips unknown JSON fields and answers null for text that is not
 * JSON.
 */
package cn.syvatec.gtc.feign.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Map;

import org.junit.Test;

public class ObjectMapperUtilsTest {

    public static class Notice {
        public String title;
    }

    @Test
    public void readsWhatItKnowsAndSkipsTheRest() {
        // The unknown "extra" field is dropped instead of failing the read.
        Notice notice = ObjectMapperUtils.toObject("{\"title\":\"t\",\"extra\":1}", Notice.class);
        assertEquals("t", notice.title);
        assertEquals("{\"title\":\"t\"}", ObjectMapperUtils.toJson(notice));
    }

    @Test
    public void textThatIsNoJsonGivesNull() {
        // callers fall back on the raw text when the "message" inside a message is no JSON
        assertNull(ObjectMapperUtils.toObject("plain words", Map.class));
        // Empty and null input also give null rather than an exception.
        assertNull(ObjectMapperUtils.toObject("", Map.class));
        assertNull(ObjectMapperUtils.toObject(null, Map.class));
    }
}
