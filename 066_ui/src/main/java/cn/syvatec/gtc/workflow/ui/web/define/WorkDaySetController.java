/*
 * Exposes the UI's REST endpoints for works and their work days, with each handler forwarding to
 * WorkDayClient and adding little of its own. List handlers wrap client results for the table
 * view. Plain lists go into ResultListData. Paged results go into TableRequestList, built from the
 * total count and the current page's rows, after the 1-based page from LayPageable is turned into
 * a 0-based PageRequest. Only saveWork reads the session user, stamping audit fields before
 * forwarding, and only batchSaveWorkdays chains two client calls, in a fixed delete-then-save
 * order.
 */
package cn.syvatec.gtc.workflow.ui.web.define;

import cn.syvatec.gtc.workflow.clients.define.v1.WorkDayClient;
import cn.syvatec.gtc.workflow.domain.common.ResultListData;
import cn.syvatec.gtc.workflow.domain.define.FlowableUser;
import cn.syvatec.gtc.workflow.domain.define.Work;
import cn.syvatec.gtc.workflow.domain.define.WorkDay;
import cn.syvatec.gtc.workflow.domain.define.WorkDayRelation;
import cn.syvatec.gtc.workflow.ui.config.SessionUserUtils;
import cn.syvatec.gtc.workflow.ui.vo.LayPageable;
import cn.syvatec.gtc.workflow.ui.vo.TableRequestList;

import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * getUser, inherited from SessionUserUtils, is where saveWork reads the editing user from.
 */
@RestController
@RequestMapping("ui/v1")
public class WorkDaySetController extends SessionUserUtils {

    @Autowired
    private WorkDayClient workDayClient;

    @RequestMapping(value = "/works", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE)
    public ResultListData getWorks() {
        ResultListData result = new ResultListData();
        result.setData(workDayClient.getWorks());
        return result;
    }

    @RequestMapping(value = "/works/Condition", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE)
    public TableRequestList getWorksByCondition(@RequestParam(required = false, value = "name") String name, LayPageable page) {
        // The request's page counts from 1 while PageRequest counts from 0, so page=1, limit=10
        // asks for rows 0 to 9; a page below 1 gives a negative index, which PageRequest rejects.
        Pageable pageable = new PageRequest(page.getPage() - 1, page.getLimit());
        TableRequestList resultList = null;
        // A missing or whitespace-only name, such as "  ", is sent to the client as the empty
        // string, so the client never receives null here.
        if (StringUtils.isBlank(name)) {
            name = "";
        }
        Page<Work> works = workDayClient.getWorksByCondition(name, pageable);
        // The pager needs the total across all pages, so the total comes from getTotalElements()
        // while the rows are only the current page's content.
        resultList = new TableRequestList(works.getTotalElements(), works.getContent());
        return resultList;
    }


    @RequestMapping(value = "/works", method = RequestMethod.POST)
    public void saveWork(@RequestBody Work work) {
        // The cast requires the session user to be a FlowableUser; any other type throws
        // ClassCastException before anything is saved.
        FlowableUser user = (FlowableUser) getUser();
        work.setLastUpdatedBy(user.getId());
        work.setLastUpdated(new Date());
        // A blank id marks a new record, so creator fields are set only then; on updates they stay
        // as sent in the body. Each new Date() is a separate call, so created and lastUpdated can
        // differ by milliseconds.
        if (StringUtils.isBlank(work.getId())) {
            work.setCreatedBy(user.getId());
            work.setCreated(new Date());
        }
        workDayClient.saveWork(work);
    }

    @RequestMapping(value = "/works/{id}", method = RequestMethod.DELETE)
    public void delWork(@PathVariable("id") String id) {
        workDayClient.delWork(id);
    }

    @RequestMapping(value = "/works/{id}", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE)
    public Work getWork(@PathVariable("id") String id) {
        return workDayClient.getWork(id);
    }


    @RequestMapping(value = "/works/{id}/sub", method = RequestMethod.DELETE)
    public void delWorkAndSub(@PathVariable("id") String id) {
        // Unlike delWork, this forwards to the client's delWorkAndSub; the controller itself makes
        // only that one call.
        workDayClient.delWorkAndSub(id);
    }


    @RequestMapping(value = "/works/{workId}/work-days", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE)
    public ResultListData getWorkDays(@PathVariable("workId") String workId) {
        ResultListData result = new ResultListData();
        // Both trailing arguments of getWorkDays are passed as null; the paged variant below uses
        // a different client method.
        result.setData(workDayClient.getWorkDays(workId, null, null));
        return result;
    }

    @RequestMapping(value = "/works/{workId}/work-days/page", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE)
    public TableRequestList getWorkDaysByPage(@PathVariable("workId") String workId, LayPageable page) {
        // Same 1-based to 0-based page conversion as in getWorksByCondition.
        Pageable pageable = new PageRequest(page.getPage() - 1, page.getLimit());
        TableRequestList resultList = null;
        Page<WorkDay> workDays = workDayClient.getWorkDaysByPage(workId, pageable);
        resultList = new TableRequestList(workDays.getTotalElements(), workDays.getContent());
        return resultList;
    }

    @RequestMapping(value = "/work-days/only", method = RequestMethod.POST)
    public void saveWorkDay(@RequestBody WorkDay workDay) {
        workDayClient.saveWorkDay(workDay);
    }

    /**
     * Ids arrive as a JSON array in the DELETE body rather than in the path, so several work days
     * go in one request.
     */
    @RequestMapping(value = "/work-days", method = RequestMethod.DELETE)
    public void delWorkDay(@RequestBody List<String> ids) {
        workDayClient.delWorkDay(ids);
    }


    @RequestMapping(value = "/work-days/{id}", method = RequestMethod.GET)
    public WorkDay getWorkDay(@PathVariable("id") String id) {
        return workDayClient.getWorkDay(id);
    }

    /**
     * Shares the /work-days/{...} pattern with getWorkDay; only the HTTP method decides whether
     * the segment is treated as a work day id or a work id.
     */
    @RequestMapping(value = "/work-days/{workId}", method = RequestMethod.DELETE)
    public void delWorkDayByWorkId(@PathVariable("workId") String workId) {
        workDayClient.delWorkDayByWorkId(workId);
    }

    @RequestMapping(value = "/work-days/workDays", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE)
    public List<WorkDay> findWorkDaysByRelationId(@RequestParam("relationId") String relationId,
                                                  @RequestParam("type") Integer type) {
        return workDayClient.findWorkDaysByRelationId(relationId, type);
    }

    @RequestMapping(value = "/works/relation", method = RequestMethod.POST)
    public void saveWorkRelation(@RequestBody WorkDayRelation workDayRelation) {
        workDayClient.saveWorkRelation(workDayRelation);
    }

    @RequestMapping(value = "/WorkRelation/{id}", method = RequestMethod.DELETE)
    public void delWorkRelation(@PathVariable("id") String id) {
        workDayClient.delWorkRelation(id);
    }

    @RequestMapping(value = "/work-days/batch", method = RequestMethod.POST)
    public void batchSaveWorkdays(@RequestParam("workId") String workId,
                                  @RequestParam("sDay") String sDay,
                                  @RequestParam("eDay") String eDay,
                                  @RequestBody List<WorkDay> WorkDays) {
        // The delete runs first so the posted list replaces what was stored for workId between
        // sDay and eDay instead of adding to it; the calls are separate, so a failing save happens
        // after the delete was already sent.
        workDayClient.batchDelWorkDay(workId, sDay, eDay);
        workDayClient.batchSaveWorkdays(WorkDays);
    }

    @RequestMapping(value = "/work-days/workday-count", method = RequestMethod.GET)
    public Integer getWorkDayCount(@RequestParam("workId") String workId,
                                   @RequestParam("sDay") String sDay,
                                   @RequestParam("eDay") String eDay) {
        return workDayClient.getWorkDayCount(workId, sDay, eDay);
    }

}
