/*
 * Serves /v1/applydata endpoints for data application records and leaves storage and lookup to
 * ApplyDataService. Save and lookup return the service result in a ResultBean. A review update
 * replaces each record of a process instance with a rebuilt copy that carries the review outcome.
 * The paged queries build a Spring Data PageRequest and turn the returned Page into a PageBean.
 */
package cn.syvatec.gtc.dg.dw.mdb.web.v1;

import cn.syvatec.gtc.common.domain.core.PageBean;
import cn.syvatec.gtc.common.domain.core.ResultBean;
import cn.syvatec.gtc.common.domain.dw.mdb.entity.ApplyDataInfo;
import cn.syvatec.gtc.dg.dw.mdb.service.ApplyDataService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "/v1/applydata")
@Api(value = "数据申请", tags = "数据申请")
public class ApplyDataController {
    @Autowired
    ApplyDataService applyDataService;

    //保存数据申请
    @PostMapping("/save/applydata")
    @ApiOperation("保存申请记录")
    public ResultBean submitDownload(@RequestBody ApplyDataInfo info) {
        return new ResultBean(applyDataService.save(info));
    }
    @PostMapping("/query/applydata")
    @ApiOperation("查询申请记录")
    public ResultBean queryDownload(@RequestParam("id") String id) {
        // The id parameter is used as a process instance id, not as a record id, so the result is
        // every application under that instance.
        return new ResultBean(applyDataService.findApplyDataInfosByProcessInsId(id));
    }
    /**
     * Applies one review outcome to all applications under processInsId. If none match, nothing
     * changes and an empty id list comes back.
     */
    @PostMapping("/update/applydata")
    public ResultBean updateApply(@RequestParam("processInsId") String processInsId,@RequestParam("result") String result,@RequestParam("option") String option,@RequestParam("reviewer") String reviewer) {
        // Each record is rebuilt rather than edited. Its fields are copied to a new object, and
        // reviewer, state (taken from result) and option are set. Any field not set on newInfo is
        // not carried over.
        List<ApplyDataInfo> listInfos=applyDataService.findApplyDataInfosByProcessInsId(processInsId);
        List<String> listIds=new ArrayList<String>();
        for (ApplyDataInfo info:listInfos){
            ApplyDataInfo newInfo=new ApplyDataInfo();
            newInfo.setProcessInsId(info.getProcessInsId());
            newInfo.setReviewer(reviewer);
            newInfo.setTime(info.getTime());
            newInfo.setState(result);
            newInfo.setReason(info.getReason());
            newInfo.setLayerName(info.getLayerName());
            newInfo.setUserName(info.getUserName());
            newInfo.setUserId(info.getUserId());
            newInfo.setOption(option);
            // The old record is removed before its copy is stored. The list collects the ids the
            // service assigns to the saved copies, so callers get new ids rather than the old
            // ones.
            applyDataService.delete(info);
            listIds.add(applyDataService.save(newInfo).getId());

        }
        return new ResultBean(listIds);
    }
    @PostMapping("/query/userNameAndState")
    public PageBean queryApplyDataByUserNameAndState(@RequestParam("page") int page,@RequestParam("size") int size,@RequestParam("userName") String userName,@RequestParam("state") String state) {
        // PageRequest takes a zero-based page index, so page 0 is the first page. A negative page
        // or a size below 1 makes the constructor throw IllegalArgumentException.
        Pageable pageable = new PageRequest(page,size);
        Page<ApplyDataInfo> pageInfos = applyDataService.findApplyDataInfosByUserNameAndState(userName,state,pageable);
        // The long total is cast to int, and the requested page and size are echoed back rather
        // than read from the Page.
        return new PageBean(page, size, (int) pageInfos.getTotalElements(),pageInfos.getContent());
    }
    @PostMapping("/query/userNameAndStateAndLayerName")
    public PageBean queryApplyDataByUserNameAndStateAndLayerName(@RequestParam("page") int page,@RequestParam("size") int size,@RequestParam("userName") String userName,@RequestParam("state") String state,@RequestParam("layerName") String layerName) {
        Pageable pageable = new PageRequest(page,size);
        Page<ApplyDataInfo> pageInfos = applyDataService.findApplyDataInfosByUserNameAndStateAndLayerName(userName,state,layerName,pageable);
        return new PageBean(page, size, (int) pageInfos.getTotalElements(),pageInfos.getContent());
    }
    @PostMapping("/query/reviewerAndLayerName")
    public PageBean queryApplyDataByReviewerAndLayerName(@RequestParam("page") int page,@RequestParam("size") int size,@RequestParam("userName") String userName,@RequestParam("layerName") String layerName) {
        Pageable pageable = new PageRequest(page,size);
        Page<ApplyDataInfo> pageInfos =null;
        // An empty layerName means no layer filter, so only the reviewer, given as userName, is
        // matched. Any other value, including whitespace, filters by layer as well.
        if ("".equals(layerName)){
            pageInfos = applyDataService.findApplyDataInfosByReviewer(userName,pageable);
        }
        else pageInfos = applyDataService.findApplyDataInfosByReviewerAndLayerName(userName,layerName,pageable);
        return new PageBean(page, size, (int) pageInfos.getTotalElements(),pageInfos.getContent());
    }
}
