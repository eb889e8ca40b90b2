/*
 * Checks GTAutoConfiguration's Feign error decoding and its Jackson module that reads Spring Page
 * JSON back into a Page.
 */
package cn.syvatec.gtc.starter.gcas.config;

import static org.junit.Assert.assertEquals;

import cn.syvatec.gtc.feign.common.exception.GtFeignException;

import com.fasterxml.jackson.databind.ObjectMapper;

import feign.Request;
import feign.Response;

import java.nio.charset.StandardCharsets;
import java.util.Collections;

import org.junit.Test;
import org.springframework.data.domain.Page;

public class GTAutoConfigurationTest {

    /**
     * Builds a Feign Response with the given status and UTF-8 body; the builder needs a request,
     * so a GET of /x is attached.
     */
    private static Response answer(int status, String body) {
        return Response.builder().status(status).headers(Collections.emptyMap())
                .request(Request.create(Request.HttpMethod.GET, "/x", Collections.emptyMap(), null, StandardCharsets.UTF_8))
                .body(body, StandardCharsets.UTF_8).build();
    }

    @Test
    public void errorAnswerGivesTheCalledServicesMessage() {
        // A JSON error body gives the exception its message field and the answer's status, here
        // 417.
        GtFeignException e = (GtFeignException) GTAutoConfiguration.decodeError("Client#call()",
                answer(417, "{\"status\":417,\"error\":\"Expectation Failed\",\"message\":\"退回失败\"}"));
        assertEquals("退回失败", e.getMessage());
        assertEquals(417, e.getStatus());
        // A body that is not JSON becomes the message as it stands.
        assertEquals("gateway down", GTAutoConfiguration.decodeError("Client#call()", answer(502, "gateway down")).getMessage());
        // An empty body gives a message made of the method key, the word answered and the status.
        assertEquals("Client#call() answered 500", GTAutoConfiguration.decodeError("Client#call()", answer(500, "")).getMessage());
    }

    @Test
    public void springPageJsonIsReadBack() throws Exception {
        // Jackson cannot build the Page interface on its own; the module supplies that. Fields
        // such as pageable, first and last appear in the input, and the test checks only totals,
        // number and content size.
        ObjectMapper mapper = new ObjectMapper().registerModule(new GTAutoConfiguration().pageJacksonModule());
        String json = "{\"content\":[{\"id\":\"u1\"}],\"pageable\":{\"pageNumber\":2},\"totalElements\":5,\"last\":true,"
                + "\"number\":2,\"size\":2,\"totalPages\":3,\"first\":false,\"numberOfElements\":1}";
        Page<?> page = mapper.readValue(json, Page.class);
        assertEquals(5, page.getTotalElements());
        assertEquals(2, page.getNumber());
        assertEquals(1, page.getContent().size());
    }
}
