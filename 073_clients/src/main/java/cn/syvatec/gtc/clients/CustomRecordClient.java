/*
 * Declares the log-app endpoint that counts custom records as a Feign client, registered under
 * contextId customRecordClient and with no Pageable encoder. Callers are expected to use the
 * statisticLog default method, which replaces a null condition list with an empty one before
 * delegating to the mapped statistic call.
 */
package cn.syvatec.gtc.clients;

import cn.syvatec.gtc.sso.domain.dto.LogStatisticResDto;
import cn.syvatec.gtc.sso.domain.dto.QueryLogCondition;

import java.util.Collections;
import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 日志服务：自定义 es 记录（038_log /rest/v1/customs）
 */
@FeignClient(name = "log-app", contextId = "customRecordClient")
public interface CustomRecordClient {

    /**
     * index and statisticKey are required query parameters; begin and end are optional Long
     * values, and the conditions go in the request body.
     */
    @PostMapping("/rest/v1/customs/statistic")
    List<LogStatisticResDto> statistic(@RequestParam(name = "index") String index,
                                       @RequestParam(name = "statisticKey") String statisticKey,
                                       @RequestParam(name = "begin", required = false) Long begin,
                                       @RequestParam(name = "end", required = false) Long end,
                                       @RequestBody List<QueryLogCondition> conditions);

    /**
     * 按 statisticKey 统计 index 中 timestamp 在 begin、end 之间且满足 conditions 的记录数；conditions 为 null 即不加条件
     */
    default List<LogStatisticResDto> statisticLog(String index, String statisticKey, Long begin, Long end, List<QueryLogCondition> conditions) {
        // A null condition list is replaced with an empty list, so a JSON array is still sent as
        // the body. For example, statisticLog(index, key, null, null, null) sends "[]" with no
        // time bounds.
        return statistic(index, statisticKey, begin, end, conditions == null ? Collections.<QueryLogCondition>emptyList() : conditions);
    }
}
