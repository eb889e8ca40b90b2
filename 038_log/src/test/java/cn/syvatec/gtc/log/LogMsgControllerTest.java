/*
 * Tests the audit-log listing, access statistics, per-day statistics and raw query endpoints
 * through LogMessageClient. The data is four span documents written directly into an index whose
 * name includes RUN. The @Before method indexes the spans once per JVM, guarded by a static flag,
 * and every test reads the same data. Each span carries a service, a time, a principal and an
 * event tag, and the LOGIN and ACCESS event values are unique to each run, so only these spans
 * match the filters.
 */
package cn.syvatec.gtc.log;

import cn.syvatec.gtc.clients.LogMessageClient;
import cn.syvatec.gtc.sso.domain.dto.AccessStatsDto;
import cn.syvatec.gtc.sso.domain.dto.AuditLogDto;
import cn.syvatec.gtc.sso.domain.dto.TimeAccessStatsDto;

import com.alibaba.fastjson.JSON;

import java.time.Instant;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The handlers that LogMessageClient reaches, over spans as the tracing server stores them.
 */
public class LogMsgControllerTest extends LogAppTest {
    private static final String INDEX = "zipkin:span-test-" + RUN;
    private static final String LOGIN = "login-" + RUN;
    private static final String ACCESS = "access-" + RUN;
    /**
     * D0, D1 and D2 are midnights UTC of three consecutive days, and each span is placed at an
     * hour offset within one of them.
     */
    private static final long D0 = Instant.parse("2026-01-09T00:00:00Z").toEpochMilli();
    private static final long D1 = Instant.parse("2026-01-10T00:00:00Z").toEpochMilli();
    private static final long D2 = Instant.parse("2026-01-11T00:00:00Z").toEpochMilli();
    private static final long HOUR = 3600_000L;
    /**
     * This flag is static because JUnit creates a new instance for each test method; an instance
     * field would start false every time and the spans would be indexed again.
     */
    private static boolean indexed;

    @Autowired
    private LogMessageClient logMessageClient;

    @Before
    public void spans() throws Exception {
        if (indexed) {
            return;
        }
        // Resulting data: s4 on D0, admin, ACCESS, account-app; s1 on D1 at 10h, admin, LOGIN; s2
        // on D1 at 11h, another principal, ACCESS, mdb-app; s3 on D2 at 9h, admin, ACCESS,
        // mdb-app.
        span("s1", "account-app", D1 + 10 * HOUR, "admin", LOGIN);
        span("s2", "mdb-app", D1 + 11 * HOUR, "bob", ACCESS);
        span("s3", "mdb-app", D2 + 9 * HOUR, "admin", ACCESS);
        span("s4", "account-app", D0 + 8 * HOUR, "admin", ACCESS);
        indexed = true;
    }

    private void span(String id, String service, long millis, String principal, String event) throws Exception {
        // timestamp is written in microseconds (millis × 1000) and timestamp_millis in
        // milliseconds. RUN is appended to id and traceId so they are unique to each run.
        index(INDEX, id, "{\"id\":\"" + id + RUN + "\",\"traceId\":\"t" + id + RUN + "\",\"name\":\"get /" + id + "\",\"timestamp\":"
                + millis * 1000 + ",\"timestamp_millis\":" + millis + ",\"duration\":5,\"localEndpoint\":{\"serviceName\":\""
                + service + "\",\"ipv4\":\"127.0.0.1\"},\"tags\":{\"principal\":\"" + principal + "\",\"event\":\"" + event + "\"}}");
    }

    @Test
    public void auditLogsAreFilteredSortedAndPaged() {
        // From D1 onward, admin with LOGIN or ACCESS matches s1 (D1+10h) and s3 (D2+9h). s4 lies
        // before D1 and s2 has another principal, and the newest span, s3, comes first.
        Page<AuditLogDto> page = logMessageClient.listAuditLogs(PageRequest.of(0, 10), LOGIN + "," + ACCESS, "admin", D1, null);
        assertEquals(2, page.getTotalElements());
        AuditLogDto latest = page.getContent().get(0);
        assertEquals("s3" + RUN, latest.getId());
        assertEquals("admin", latest.getPrincipal());
        assertEquals(ACCESS, latest.getEvent());
        assertEquals("mdb-app", latest.getAnnotations().get(0).getEndpoint().getServiceName());
        assertEquals("s1" + RUN, page.getContent().get(1).getId());

        // ACCESS spans before D2 are s2 and s4; page 1 with size 1 holds the older one, s4.
        Page<AuditLogDto> second = logMessageClient.listAuditLogs(PageRequest.of(1, 1), ACCESS, null, null, D2);
        assertEquals(2, second.getTotalElements());
        assertEquals(1, second.getContent().size());
        assertEquals("s4" + RUN, second.getContent().get(0).getId());
    }

    @Test
    public void accessStatisticsCountPerService() {
        // There are three ACCESS spans: two on mdb-app (s2, s3) and one on account-app (s4).
        AccessStatsDto stats = logMessageClient.accessStatistics(ACCESS, null, null, null);
        assertEquals(3, stats.getTotal());
        assertEquals(Integer.valueOf(2), stats.getDetails().get("mdb-app"));
        assertEquals(Integer.valueOf(1), stats.getDetails().get("account-app"));
        // Restricting to admin keeps s3 and s4, both inside 0..D2+23h.
        assertEquals(2, logMessageClient.accessStatistics(ACCESS, "admin", 0L, D2 + 23 * HOUR).getTotal());
    }

    @Test
    public void dayAccessStatisticsGiveOneBucketADay() {
        // The range D0..D2+23h gives one bucket per day, empty days included. The D0 bucket is 0
        // because s4 belongs to account-app; D1 holds s2 and D2 holds s3.
        List<TimeAccessStatsDto> days = logMessageClient.dayAccessStatistics("mdb-app", ACCESS, null, D0, D2 + 23 * HOUR);
        assertEquals(3, days.size());
        assertEquals("2026-01-09", days.get(0).getTime());
        assertEquals(0, days.get(0).getTotal());
        assertEquals("2026-01-10", days.get(1).getTime());
        assertEquals(1, days.get(1).getTotal());
        assertEquals(Integer.valueOf(1), days.get(2).getDetails().get("mdb-app"));
    }

    @Test
    public void generalQueryAnswersWithTheSearchResult() {
        // The search body is passed through as written. size 0 returns no hits but still reports
        // the total, and the cardinality aggregation counts distinct traceIds; the three ACCESS
        // spans have three distinct traceIds, so both numbers are 3.
        String rs = logMessageClient.generalQuery("{\"size\":0,\"query\":{\"term\":{\"tags.event\":\"" + ACCESS + "\"}},"
                + "\"aggs\":{\"u\":{\"cardinality\":{\"field\":\"traceId\"}}}}");
        assertEquals(3, JSON.parseObject(rs).getJSONObject("hits").getIntValue("total"));
        assertTrue(rs.contains("\"value\":3"));
    }
}
