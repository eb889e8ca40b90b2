/*
 * Checks how PageResult carries a Spring Page as JSON with data and meta.page, and that it turns
 * back into a Page, including for plain lists and results without meta.
 */
package cn.syvatec.gtc.common.http.result;

import static org.junit.Assert.assertEquals;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.Arrays;

import org.junit.Test;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.PageRequest;

public class PageResultTest {

    private final ObjectMapper mapper = new ObjectMapper();

    @Test
    public void pageTravelsAsDataAndMetaAndComesBackWhole() throws Exception {
        // Page index 1 of size 2 over 5 elements: the content c, d is the second page, and
        // totalPages is ceil(5/2) = 3.
        Page<String> page = new PageImpl<>(Arrays.asList("c", "d"), PageRequest.of(1, 2), 5);
        String json = mapper.writeValueAsString(PageResult.from(page));
        assertEquals("{\"data\":[\"c\",\"d\"],\"meta\":{\"page\":{\"number\":1,\"size\":2,\"totalElements\":5,\"totalPages\":3}}}", json);

        // Read as the raw class, so the elements come back untyped while the page numbers survive.
        PageResult<?> read = mapper.readValue(json, PageResult.class);
        assertEquals(5L, read.getMeta().getPage().getTotalElements().longValue());
        Page<?> back = read.toPage();
        assertEquals(Arrays.asList("c", "d"), back.getContent());
        assertEquals(1, back.getNumber());
        assertEquals(3, back.getTotalPages());
    }

    @Test
    public void listIsOnePageAndResultWithoutMetaIsUnpaged() {
        // A list becomes one page holding all its elements.
        PageResult<String> fromList = PageResult.from(Arrays.asList("a", "b", "c"));
        assertEquals(3L, fromList.getMeta().getPage().getTotalElements().longValue());
        assertEquals(1, fromList.getMeta().getPage().getTotalPages().intValue());

        PageResult<String> bare = new PageResult<>();
        bare.setData(Arrays.asList("x"));
        // Without meta, toPage takes the data as the only page, so its totals come from the data
        // size.
        Page<String> page = bare.toPage();
        assertEquals(1L, page.getTotalElements());
        assertEquals(1, page.getTotalPages());
    }
}
