/*
 * Serves REST endpoints for work calendars: "works" are settings, "work days" are entries queried
 * by work id, date range or page, and relations tie a work setting to another record by relation
 * id and an integer type. Each handler converts between the HTTP domain types (Work, WorkDay,
 * WorkDayRelation) and the entity beans the services use, via BeanUtil or WorkDayBulider, then
 * delegates to WorkService or WorkDayService. Paged endpoints rebuild a Page from converted
 * content while keeping the service's total count. The two injected services are the only state.
 */
package cn.syvatec.gtc.workflow.define.web.v1;

import cn.syvatec.gtc.workflow.define.builder.WorkDayBulider;
import cn.syvatec.gtc.workflow.define.entity.WorkBean;
import cn.syvatec.gtc.workflow.define.entity.WorkDayBean;
import cn.syvatec.gtc.workflow.define.entity.WorkDayRelationBean;
import cn.syvatec.gtc.workflow.define.service.WorkDayService;
import cn.syvatec.gtc.workflow.define.service.WorkService;
import cn.syvatec.gtc.workflow.domain.define.Work;
import cn.syvatec.gtc.workflow.domain.define.WorkDay;
import cn.syvatec.gtc.workflow.domain.define.WorkDayRelation;
import cn.syvatec.gtc.workflow.utils.BeanUtil;

import com.google.common.collect.Lists;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;
import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * @Description 工作日对外控制层
 */
@Api(value = "WorkDayController", tags = "工作日操作控制层")
@RestController
@RequestMapping("define/v1")
public class WorkDayController {
    /**
     * Handles work settings and their relations, including the relation-based work-day lookup.
     */
    @Autowired
    private WorkService workService;

    /**
     * Handles individual work-day entries, their paging, counts and batch saves and deletes.
     */
    @Autowired
    private WorkDayService workDayService;

    /**
     * @return java.util.List
     * @description 获取工作日设置列表
     */
    @ApiOperation(("获取工作日的设置列表"))
    @RequestMapping(value = "/works", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE)
    public List<Work> getWorks() {
        List<Work> works = new ArrayList<>();
        List<WorkBean> workBeans = workService.getWorks();
        // The converted Work list, not the entity beans, is what the client receives.
        works = BeanUtil.copyBeanList(workBeans, Work.class);
        return works;
    }

    /**
     * @return org.springframework.data.domain.Page
     * @description 获取工作日设置列表
     */
    @ApiOperation(("获取工作日的设置列表"))
    @RequestMapping(value = "/works/Condition", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE)
    public Page<Work> getWorksByCondition(@RequestParam("name") String name, Pageable pageable) {
        // name is required, and the service applies it together with the requested page.
        Page<WorkBean> workBeanPage = workService.getWorksByCondition(name, pageable);
        List<Work> workList = new ArrayList<>();
        workList = BeanUtil.copyBeanList(workBeanPage.getContent(), Work.class);
        // The converted content is wrapped with the caller's Pageable and the service's total, so
        // paging metadata stays right. With size 10 and 25 matches, page index 2 holds 5 items and
        // reports 3 total pages.
        Page<Work> workPage = new PageImpl<Work>(workList, pageable, workBeanPage.getTotalElements());
        return workPage;
    }


    /**
     * @param work
     * @return void
     * @description 保存工作日设置
     */
    @ApiOperation("保存工作日的设置")
    @RequestMapping(value = "/works", method = RequestMethod.POST)
    public void saveWork(@RequestBody Work work) {
        WorkBean workBean = new WorkBean();
        // The request body is copied onto a fresh WorkBean, so the service gets an entity bean
        // rather than the HTTP object.
        BeanUtil.copyBean(work, workBean);
        workService.saveWork(workBean);
    }


    /**
     * @param id 工作日设置的ID
     * @description 删除工作日设置
     */
    @ApiOperation("删除工作日的设置")
    @RequestMapping(value = "/works/{id}", method = RequestMethod.DELETE)
    public void delWork(@PathVariable("id") String id) {
        // Goes through delWork. The /works/{id}/sub endpoint below calls delWorkAndSub instead, so
        // the path picks which service routine runs.
        workService.delWork(id);
    }

    /**
     * @param id 工作日设置的Id
     * @return cn.syvatec.gtc.workflow.domain.define.Work
     * @description 获取某个工作日的设置
     */
    @ApiOperation("获取某个工作日的设置")
    @RequestMapping(value = "/works/{id}", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE)
    public Work getWork(@PathVariable("id") String id) {
        Work work = new Work();
        WorkBean workBean = workService.getWork(id);
        // Whatever the service returns for the id is copied into the new Work, and that Work is
        // the response.
        BeanUtil.copyBean(workBean, work);
        return work;
    }

    /**
     * @param id 工作日ID
     * @return void
     * @Description 删除某个工作日的和关联子表
     */
    @ApiOperation("删除某个工作日的和关联子表")
    @RequestMapping(value = "/works/{id}/sub", method = RequestMethod.DELETE)
    public void delWorkAndSub(@PathVariable("id") String id) {
        workService.delWorkAndSub(id);
    }

    /**
     * @param workId
     * @param startDate
     * @param endDate
     * @return java.util.List
     */
    @ApiOperation("根據工作日設置的id獲取工作日的詳情")
    @RequestMapping(value = "/works/{workId}/work-days", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE)
    public List<WorkDay> getWorkDays(@PathVariable("workId") String workId,
                                     @RequestParam("startDate") String startDate, @RequestParam("endDate") String endDate) {
        List<WorkDay> workDayList = Lists.newArrayList();
        List<WorkDayBean> workDayListBean = workDayService.getWorkDays(workId, startDate, endDate);
        // The dates pass through as raw strings, so their format is left to the service; the
        // builder then turns the beans into WorkDay objects.
        workDayList = WorkDayBulider.buildListByWorkDayBean(workDayListBean);
        return workDayList;
    }

    /**
     * @param workId
     * @param pageable
     * @return org.springframework.data.domain.Page
     */
    @ApiOperation("根據工作日設置的id获取工作日的詳情(分页)")
    @RequestMapping(value = "/works/{workId}/work-days/page", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE)
    public Page<WorkDay> getWorkDaysByPage(@PathVariable("workId") String workId,Pageable pageable) {
        List<WorkDay> workDayList = new ArrayList<>();
        Page<WorkDayBean> workDayBeanPage = workDayService.getWorkDaysByPage(workId, pageable);
        workDayList = WorkDayBulider.buildListByWorkDayBean(workDayBeanPage.getContent());
        // Only the current page's content is converted, and the total comes from the service page,
        // as in getWorksByCondition.
        Page<WorkDay> workDayPage = new PageImpl<>(workDayList, pageable, workDayBeanPage.getTotalElements());
        return workDayPage;
    }

    /**
     * @param workDay
     * @return void
     * @Description 保存一个工作日
     */
    @ApiOperation("保存一个工作日详情确保唯一")
    @RequestMapping(value = "/work-days/only", method = RequestMethod.POST)
    public void saveWorkDay(@RequestBody WorkDay workDay) {
        // Conversion uses WorkDayBulider rather than BeanUtil, the same builder that turns beans
        // back into WorkDay on reads.
        WorkDayBean workDayBean = WorkDayBulider.buliderToWorkDayBean(workDay);
        workDayService.saveWorkDay(workDayBean);
    }

    /**
     * @param ids ids
     * @return void
     * @Description 删除工作日的設置詳情
     */
    @ApiOperation("删除工作日的設置詳情")
    @RequestMapping(value = "/work-days", method = RequestMethod.DELETE)
    public void delWorkDay(@RequestBody List<String> ids) {
        // The ids arrive as a JSON array in the DELETE request body, so the client must send a
        // body with this method.
        workDayService.delWorkDay(ids);
    }

    /**
     * @param id 工作日ID
     * @return cn.syvatec.gtc.workflow.domain.define.WorkDay
     * @Description 获取某個工作日的詳情
     */
    @ApiOperation("获取某個工作日的详情")
    @RequestMapping(value = "/work-days/{id}", method = RequestMethod.GET)
    public WorkDay getWorkDay(@PathVariable("id") String id) {
        WorkDayBean workDayBean = workDayService.getWorkDay(id);
        return WorkDayBulider.buliderToWorkDay(workDayBean);
    }

    /**
     * @param workId
     * @return void
     * @Description 根據工作日設置ID刪除所有關聯工作日詳情
     */
    @ApiOperation("根據工作日設置ID刪除所有关联工作日详情")
    @RequestMapping(value = "/work-days/{workId}", method = RequestMethod.DELETE)
    public void delWorkDayByWorkId(@PathVariable("workId") String workId) {
        // Here the path variable is a work setting id, while GET /work-days/{id} takes a work-day
        // id. The two share a path template and differ only by HTTP method.
        workDayService.delWorkDayByWorkId(workId);
    }

    /**
     * @param relationId
     * @param type
     * @return java.util.List
     * @Description 根據流程實例ID獲取相關聯的工作日詳情的數據
     */
    @ApiOperation("根據流程實例ID獲取相關聯的工作日詳情的數據")
    @RequestMapping(value = "/work-days/workDays", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE)
    public List<WorkDay> findWorkDaysByRelationId(@RequestParam("relationId") String relationId,
                                                  @RequestParam("type") Integer type) {
        // This lookup goes through workService, not workDayService, and is keyed by relationId
        // plus the integer type.
        List<WorkDayBean> workDayBeans = workService.findWorkDaysByRelationId(relationId, type);
        return WorkDayBulider.buildListByWorkDayBean(workDayBeans);
    }

    /**
     * @param workDayRelation
     * @return void
     * @Description 保存工作日設置關聯流程實例
     */
    @ApiOperation("保存工作日設置關聯流程實例")
    @RequestMapping(value = "/works/relation", method = RequestMethod.POST)
    public void saveWorkRelation(@RequestBody WorkDayRelation workDayRelation) {
        WorkDayRelationBean workDayRelationBean = new WorkDayRelationBean();
        // The relation is copied onto an entity bean before saving, the same pattern saveWork
        // uses.
        BeanUtil.copyBean(workDayRelation, workDayRelationBean);
        workService.saveWorkRelation(workDayRelationBean);
    }

    /**
     * @param relationId
     * @param type
     * @return cn.syvatec.gtc.workflow.domain.define.WorkDayRelation
     * @Description 根据关联id查询工作时间关联数据
     */
    @ApiOperation("根据关联id查询工作时间关联数据")
    @RequestMapping(value = "/workday-relation/workDayRelation", method = RequestMethod.GET)
    WorkDayRelation findWorkDayRelation(@RequestParam("relationId") String relationId,
                                        @RequestParam("type") Integer type) {
        WorkDayRelationBean workDayRelationBean = workService.findWorkDayRelation(relationId, type);
        WorkDayRelation workDayRelation = new WorkDayRelation();
        // A missing relation yields null rather than the empty WorkDayRelation built above; that
        // object is returned only when the service found a bean to copy from.
        if (workDayRelationBean != null) {
            BeanUtil.copyBean(workDayRelationBean, workDayRelation);
            return workDayRelation;
        }
        return null;
    }

    /**
     * @param id ID
     * @return void
     * @Description 根據ID删除关联
     */
    @ApiOperation("根據Id删除关联")
    @RequestMapping(value = "/work_relation/{id}", method = RequestMethod.DELETE)
    public void delWorkRelation(@PathVariable("id") String id) {
        // The path uses an underscore (/work_relation), unlike the hyphenated paths elsewhere, so
        // clients must use it exactly as written.
        workService.delWorkRelation(id);

    }

    /**
     * @Description 批量保存工作日的詳情
     */
    @ApiOperation("批量保存工作日的详情")
    @RequestMapping(value = "/work-days/batch", method = RequestMethod.POST)
    public void batchSaveWorkdays(@RequestBody List<WorkDay> WorkDays) {
        List<WorkDayBean> workDayBeans = new ArrayList<>();
        // The whole list is converted in one builder call and saved in a single service call.
        workDayBeans = WorkDayBulider.buildListByWorkDay(WorkDays);
        workDayService.batchSaveWorkdays(workDayBeans);
    }

    /**
     * @param workId
     * @param sDay
     * @param eDay
     * @Description 根据工作日Id 以及开始和结束的时间获取数目
     */
    @ApiOperation("根据工作日Id 以及开始和结束的时间获取数目")
    @RequestMapping(value = "/work-days/workday-count", method = RequestMethod.GET)
    public Integer getWorkDayCount(@RequestParam("workId") String workId, @RequestParam("sDay") String sDay, @RequestParam("eDay") String eDay) {
        // sDay and eDay pass to the service unchanged as strings, and the service computes the
        // count.
        return workDayService.getWorkDayCount(workId, sDay, eDay);
    }

    /**
     * 根据工作日Id 以及开始和结束的时间删除工作日的详情
     *
     * @param workId
     * @param sDay
     * @param eDay
     */
    @ApiOperation("根据工作日Id 以及开始和结束的时间删除工作日的详情")
    @RequestMapping(value = "/work-days/batch", method = RequestMethod.DELETE)
    public void batchDelWorkDay(@RequestParam("workId") String workId, @RequestParam("sDay") String sDay, @RequestParam("eDay") String eDay) {
        // Takes the same parameters as the count endpoint. This DELETE on /work-days/batch pairs
        // with the POST on the same path that saves a list.
        workDayService.batchDelWorkDay(workId, sDay, eDay);
    }

}
