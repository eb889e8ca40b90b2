/*
 * REST endpoints for reading, writing, deleting and counting records in a caller-named index,
 * where every request carries the index name as a query parameter. Each method passes its
 * arguments to the injected CustomRecordService and returns its result unchanged; the controller
 * keeps no other state.
 */
package cn.syvatec.gtc.log.web;

import cn.syvatec.gtc.log.service.CustomRecordService;
import cn.syvatec.gtc.sso.domain.dto.LogStatisticResDto;
import cn.syvatec.gtc.sso.domain.dto.QueryLogCondition;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 定制化分页查询
 *
 */
@Api(value = "LogMsgController", tags = "自定义es记录查询")
@RestController
@RequestMapping("/rest/v1/customs")
public class CustomRecordController {

    /**
     * Injected by Spring and used by every endpoint, so it is its only collaborator.
     */
    @Autowired
    private CustomRecordService customRecordService;

    @ApiOperation("多字段模糊匹配查询")
    @GetMapping("/page")
    public Page<Map<String, Object>> multiWildcard(Pageable pageable,
                                                   @RequestParam(name = "index") String index,
                                                   @RequestParam(name = "value") String value,
                                                   @RequestParam(name = "keys") String keys) {
        // Splits on commas without trimming and drops duplicates, so "name,msg,name" yields {name,
        // msg} while "a, b" yields "a" and " b"; an empty string yields an empty set.
        Set<String> ks = StringUtils.commaDelimitedListToSet(keys);
        // The paging and sort settings come from the request's query parameters via the Pageable
        // argument.
        return customRecordService.pageMultiWildcard(pageable, index, value, ks);
    }

    @ApiOperation("保存更新记录")
    @PostMapping
    public void saveOrUpdate(@RequestParam(name = "index") String index,
                             @RequestParam(name = "id") String id,
                             @RequestBody Map<String, Object> data) throws IOException {
        // The body map holds the record's fields under the given id; any IOException from the
        // service reaches the caller.
        customRecordService.saveOrUpdate(index, id, data);
    }

    @ApiOperation("删除记录")
    @DeleteMapping
    public void delete(@RequestParam(name = "index") String index,
                       @RequestParam(name = "id") String id) throws IOException {
        // Any IOException from the service propagates to the caller.
        customRecordService.delete(index, id);
    }

    @ApiOperation("通过ID查询")
    @GetMapping
    public Map<String, Object> findById(@RequestParam(name = "index") String index,
                                        @RequestParam(name = "id") String id) {
        // The service's map is returned as is.
        return customRecordService.findById(index, id);
    }

    @ApiOperation("按字段统计记录数")
    @PostMapping("/statistic")
    public List<LogStatisticResDto> statisticLog(@RequestParam(name = "index") String index,
                                                 @RequestParam(name = "statisticKey") String statisticKey,
                                                 @RequestParam(name = "begin", required = false) Long begin,
                                                 @RequestParam(name = "end", required = false) Long end,
                                                 @RequestBody(required = false) List<QueryLogCondition> conditions) {
        // Omitting begin, end or the body leaves them null, and they are passed on as null for the
        // service to handle.
        return customRecordService.statisticLog(index, statisticKey, begin, end, conditions);
    }
}
