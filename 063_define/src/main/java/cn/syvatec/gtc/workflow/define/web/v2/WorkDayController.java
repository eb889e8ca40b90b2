/*
 * Lists work-day settings filtered by name, and the work days belonging to one setting, one page
 * at a time. Each endpoint gets a Page of entity beans from its service, copies the page content
 * into domain objects with BeanUtil.copyBeanList, and rebuilds a PageImpl with the caller's
 * Pageable and the service's total count. The result is wrapped in PageResult. The two injected
 * services are independent; each endpoint uses only one.
 */
package cn.syvatec.gtc.workflow.define.web.v2;

import cn.syvatec.gtc.common.http.result.PageResult;
import cn.syvatec.gtc.workflow.define.entity.WorkBean;
import cn.syvatec.gtc.workflow.define.entity.WorkDayBean;
import cn.syvatec.gtc.workflow.define.service.WorkDayService;
import cn.syvatec.gtc.workflow.define.service.WorkService;
import cn.syvatec.gtc.workflow.domain.define.Work;
import cn.syvatec.gtc.workflow.domain.define.WorkDay;
import cn.syvatec.gtc.workflow.utils.BeanUtil;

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
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * @description: 工作日的控制类
 */
@RestController(value = "WorkDayController-v2")
@RequestMapping(value = "define/v2")
@Api(value = "WorkDayController-v2", tags = "工作日的控制类的 v2.0")
public class WorkDayController {

    /**
     * Used only by getWorksByCondition.
     */
    @Autowired
    private WorkService workService;
    /**
     * Used only by getWorkDaysByPage.
     */
    @Autowired
    private WorkDayService workDayService;

    @ApiOperation("获取工作日的设置列表")
    @RequestMapping(value="/works/Condition",method = RequestMethod.GET,produces = MediaType.APPLICATION_JSON_VALUE)
    public PageResult<Work> getWorksByCondition(@RequestParam(value = "name")String name, Pageable pageable){
        Page<WorkBean>  workBeanPage=workService.getWorksByCondition(name,pageable);
        List<Work> workList=new ArrayList<Work>();
        workList = BeanUtil.copyBeanList(workBeanPage.getContent(),Work.class);
        // The total comes from the bean page, not from workList.size(), so paging metadata covers
        // all matching rows. For example, 45 matches with size 10 gives 5 pages even though this
        // list holds only 10 items.
        Page<Work> workPage=new PageImpl<Work>(workList,pageable,workBeanPage.getTotalElements());
        return PageResult.from(workPage);
    }

    @ApiOperation("根據工作日設置的id獲取工作日的詳情(分页)")
    @RequestMapping(value="/works/{workId}/work-days/page",method = RequestMethod.GET,produces = MediaType.APPLICATION_JSON_VALUE)
    public PageResult<WorkDay> getWorkDaysByPage(@PathVariable(value = "workId") String workId,Pageable pageable){
        List<WorkDay> workDayList=new ArrayList<WorkDay>();
         Page<WorkDayBean> workDayBeanPage=workDayService.getWorkDaysByPage(workId,pageable);
        workDayList = BeanUtil.copyBeanList(workDayBeanPage.getContent(),WorkDay.class);
        // Rebuilt the same way as in getWorksByCondition: the copied list, the original Pageable
        // and the bean page's total element count.
        Page<WorkDay>workDayPage=new PageImpl<WorkDay>(workDayList,pageable,workDayBeanPage.getTotalElements());
        return PageResult.from(workDayPage);
    }



}
