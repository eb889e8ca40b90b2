/*
 * OpenFeign client for work calendars on bpm-define, covering Work records, their WorkDay entries
 * and WorkDayRelation records. Works live under /define/v1/works and days under
 * /define/v1/work-days. Day ranges are passed as plain strings, with no parsing in this client.
 * Paged listings use the client's PageableEncoderConfiguration.
 */
package cn.syvatec.gtc.workflow.clients.define.v1;

import cn.syvatec.gtc.clients.config.PageableEncoderConfiguration;
import cn.syvatec.gtc.workflow.domain.define.Work;
import cn.syvatec.gtc.workflow.domain.define.WorkDay;
import cn.syvatec.gtc.workflow.domain.define.WorkDayRelation;
import java.util.List;
import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Feign client of bpm-define (WorkDayController).
 */
@FeignClient(name = "bpm-define", contextId = "workDayClient", configuration = PageableEncoderConfiguration.class)
public interface WorkDayClient {

    /**
     * Takes a work id and the sDay/eDay pair, all required, and getWorkDayCount sends the same
     * three parameters.
     */
    @RequestMapping(value = "/define/v1/work-days/batch", method = RequestMethod.DELETE)
    void batchDelWorkDay(@RequestParam("workId") String workId, @RequestParam("sDay") String sDay, @RequestParam("eDay") String eDay);

    /**
     * The list goes as the JSON body, and the parameter name WorkDays affects only Java, not the
     * request.
     */
    @RequestMapping(value = "/define/v1/work-days/batch", method = RequestMethod.POST)
    void batchSaveWorkdays(@RequestBody List<WorkDay> WorkDays);

    @RequestMapping(value = "/define/v1/works/{id}", method = RequestMethod.DELETE)
    void delWork(@PathVariable("id") String id);

    /**
     * Differs from delWork only by the /sub suffix on the same id.
     */
    @RequestMapping(value = "/define/v1/works/{id}/sub", method = RequestMethod.DELETE)
    void delWorkAndSub(@PathVariable("id") String id);

    /**
     * The ids to delete are sent as a JSON body on a DELETE request, not in the path or query.
     */
    @RequestMapping(value = "/define/v1/work-days", method = RequestMethod.DELETE)
    void delWorkDay(@RequestBody List<String> ids);

    @RequestMapping(value = "/define/v1/work-days/{workId}", method = RequestMethod.DELETE)
    void delWorkDayByWorkId(@PathVariable("workId") String workId);

    @RequestMapping(value = "/define/v1/work_relation/{id}", method = RequestMethod.DELETE)
    void delWorkRelation(@PathVariable("id") String id);

    /**
     * relationId and the Integer type are both required query parameters, and
     * findWorkDaysByRelationId takes the same pair.
     */
    @RequestMapping(value = "/define/v1/workday-relation/workDayRelation", method = RequestMethod.GET)
    WorkDayRelation findWorkDayRelation(@RequestParam("relationId") String relationId, @RequestParam("type") Integer type);

    @RequestMapping(value = "/define/v1/work-days/workDays", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE)
    List<WorkDay> findWorkDaysByRelationId(@RequestParam("relationId") String relationId, @RequestParam("type") Integer type);

    @RequestMapping(value = "/define/v1/works/{id}", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE)
    Work getWork(@PathVariable("id") String id);

    @RequestMapping(value = "/define/v1/work-days/{id}", method = RequestMethod.GET)
    WorkDay getWorkDay(@PathVariable("id") String id);

    @RequestMapping(value = "/define/v1/work-days/workday-count", method = RequestMethod.GET)
    Integer getWorkDayCount(@RequestParam("workId") String workId, @RequestParam("sDay") String sDay, @RequestParam("eDay") String eDay);

    /**
     * startDate and endDate are strings passed through unchanged, and the work id goes in the
     * path.
     */
    @RequestMapping(value = "/define/v1/works/{workId}/work-days", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE)
    List<WorkDay> getWorkDays(@PathVariable("workId") String workId, @RequestParam("startDate") String startDate, @RequestParam("endDate") String endDate);

    /**
     * Paged form of the days of one work, with paging left to the configured encoder.
     */
    @RequestMapping(value = "/define/v1/works/{workId}/work-days/page", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE)
    Page<WorkDay> getWorkDaysByPage(@PathVariable("workId") String workId, Pageable pageable);

    @RequestMapping(value = "/define/v1/works", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE)
    List<Work> getWorks();

    /**
     * The capitalised Condition segment is sent exactly as written.
     */
    @RequestMapping(value = "/define/v1/works/Condition", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE)
    Page<Work> getWorksByCondition(@RequestParam("name") String name, Pageable pageable);

    @RequestMapping(value = "/define/v1/works", method = RequestMethod.POST)
    void saveWork(@RequestBody Work work);

    /**
     * The /only suffix separates single-day saving from the batch POST above.
     */
    @RequestMapping(value = "/define/v1/work-days/only", method = RequestMethod.POST)
    void saveWorkDay(@RequestBody WorkDay workDay);

    /**
     * Saving a relation goes through /works/relation, while reading uses /workday-relation and
     * deleting uses /work_relation.
     */
    @RequestMapping(value = "/define/v1/works/relation", method = RequestMethod.POST)
    void saveWorkRelation(@RequestBody WorkDayRelation workDayRelation);
}
