/*
 * Exercises the custom-record REST endpoints of the log service end to end. Records are written by
 * POST under an index and id, read back by GET, removed by DELETE, searched page by page, and
 * counted through the CustomRecordClient Feign client. Each test builds its index name from RUN,
 * so data from earlier runs or from other tests in the shared context never reaches its
 * assertions. The helpers save, find and page wrap the raw HTTP calls that the tests combine.
 */
package cn.syvatec.gtc.log;

import cn.syvatec.gtc.clients.CustomRecordClient;
import cn.syvatec.gtc.sso.domain.dto.LogStatisticResDto;
import cn.syvatec.gtc.sso.domain.dto.QueryLogCondition;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

public class CustomRecordControllerTest extends LogAppTest {

    @Autowired
    private CustomRecordClient customRecordClient;

    /**
     * Posts the body with an explicit JSON content type and fails the test at once on any status
     * but 200, so later assertions never run against a record that was not stored.
     */
    private void save(String index, String id, String json) {
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON);
        assertEquals(200, http.postForEntity("/rest/v1/customs?index={i}&id={d}", new HttpEntity<>(json, headers), String.class, index, id)
                .getStatusCodeValue());
    }

    private String find(String index, String id) {
        return http.getForObject("/rest/v1/customs?index={i}&id={d}", String.class, index, id);
    }

    /**
     * Searches for "road" in either tableName or owner, two records to a page; page is zero-based,
     * so page 0 holds the first two matches and page 1 holds the rest.
     */
    private JSONObject page(String index, int page) {
        return JSON.parseObject(http.getForObject("/rest/v1/customs/page?index={i}&value=road&keys=tableName,owner&page={p}&size=2",
                String.class, index, page));
    }

    @Test
    public void savedRecordIsFoundById() {
        String index = "custom-save-" + RUN;
        save(index, "a", "{\"tableName\":\"roads\",\"createTime\":1}");
        // Saving the same id a second time replaces the record, so find returns the second body
        // alone and not a merge of both.
        save(index, "a", "{\"tableName\":\"rivers\",\"createTime\":2}");
        // Both sides are parsed before comparing, so key order and whitespace in the returned JSON
        // do not matter.
        assertEquals(JSON.parseObject("{\"tableName\":\"rivers\",\"createTime\":2}"), JSON.parseObject(find(index, "a")));
    }

    @Test
    public void missingRecordGivesEmptyMap() {
        save("custom-missing-" + RUN, "a", "{\"x\":1}");
        // Looking up an id that is absent from an existing index returns the literal text "{}"
        // rather than an error status.
        assertEquals("{}", find("custom-missing-" + RUN, "b"));
    }

    @Test
    public void deletedRecordIsGone() {
        String index = "custom-delete-" + RUN;
        save(index, "a", "{\"x\":1}");
        http.delete("/rest/v1/customs?index={i}&id={d}", index, "a");
        assertEquals("{}", find(index, "a"));
    }

    @Test
    public void pageMatchesAnyKeyAndPagesDoNotOverlap() {
        String index = "custom-page-" + RUN;
        save(index, "1", "{\"tableName\":\"road-a\",\"owner\":\"x\"}");
        save(index, "2", "{\"tableName\":\"b\",\"owner\":\"road-b\"}");
        save(index, "3", "{\"tableName\":\"road-c\",\"owner\":\"y\"}");
        save(index, "4", "{\"tableName\":\"lake\",\"owner\":\"z\"}");
        // Three of the four records contain "road" in one of the two keys: records 1 and 3 in
        // tableName, record 2 in owner. That gives a total of 3, with 2 on page 0.
        JSONObject first = page(index, 0);
        assertEquals(3, first.getIntValue("totalElements"));
        assertEquals(2, first.getJSONArray("content").size());
        JSONObject second = page(index, 1);
        assertEquals(1, second.getJSONArray("content").size());
        // The one record on page 1 must differ from both records on page 0, which shows that the
        // pages do not overlap.
        String last = second.getJSONArray("content").getString(0);
        assertNotEquals(first.getJSONArray("content").getString(0), last);
        assertNotEquals(first.getJSONArray("content").getString(1), last);
    }

    @Test
    public void statisticCountsByKeyWithinConditionsAndTime() throws Exception {
        String index = "custom-stats-" + RUN;
        save(index, "1", "{\"dataType\":\"vector\",\"dataSource\":\"pg\",\"timestamp\":100}");
        save(index, "2", "{\"dataType\":\"vector\",\"dataSource\":\"file\",\"timestamp\":200}");
        save(index, "3", "{\"dataType\":\"raster\",\"dataSource\":\"file\",\"timestamp\":300}");
        save(index, "4", "{\"dataType\":\"vector\",\"dataSource\":\"file\",\"timestamp\":900}");

        // The range 0..1000 covers all four timestamps, so vector counts 3 and raster counts 1,
        // and the test expects the vector bucket first.
        List<LogStatisticResDto> all = customRecordClient.statisticLog(index, "dataType", 0L, 1000L, Collections.emptyList());
        assertEquals(2, all.size());
        assertEquals("vector", all.get(0).getKey());
        assertEquals(3, all.get(0).getCount());
        assertEquals(1, all.get(1).getCount());

        QueryLogCondition vector = new QueryLogCondition().setKey("dataType").setValue("vector").setType("equal");
        // Only record 2 (200) and record 3 (300) fall within 150..500, and the equal condition on
        // vector keeps record 2 alone. That leaves one bucket, "file", with count 1.
        List<LogStatisticResDto> bySource = customRecordClient.statisticLog(index, "dataSource", 150L, 500L, Collections.singletonList(vector));
        assertEquals(1, bySource.size());
        assertEquals("file", bySource.get(0).getKey());
        assertEquals(1, bySource.get(0).getCount());

        // With null time bounds and null conditions all four records are counted, and "file"
        // occurs in records 2, 3 and 4.
        assertEquals(3, customRecordClient.statisticLog(index, "dataSource", null, null, null).stream()
                .filter(s -> "file".equals(s.getKey())).findFirst().get().getCount());
        // a like condition without a value matches any value
        QueryLogCondition anySource = new QueryLogCondition().setKey("dataSource").setType("like");
        // So no record is dropped, and grouping by dataType still yields the two buckets vector
        // and raster.
        assertEquals(2, customRecordClient.statisticLog(index, "dataType", 0L, 1000L, Collections.singletonList(anySource)).size());
    }
}
