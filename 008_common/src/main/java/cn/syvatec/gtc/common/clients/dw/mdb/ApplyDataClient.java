/*
 * Declares a Feign client for the mdb-app service that files, looks up, updates and lists data
 * applications under /mdb/v1/applydata. Submitting sends an ApplyDataInfo as a JSON request body,
 * while every other call passes its inputs as request parameters even though all of them use POST.
 * The status update is keyed by processInsId, a different key from the id used by the
 * single-record lookup. The three list queries return a PageBean directly, whereas the others
 * return a ResultBean wrapper.
 */
package cn.syvatec.gtc.common.clients.dw.mdb;

import cn.syvatec.gtc.common.domain.core.PageBean;
import cn.syvatec.gtc.common.domain.core.ResultBean;
import cn.syvatec.gtc.common.domain.dw.mdb.entity.ApplyDataInfo;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Parameter names on the wire differ from some Java names. updateApply sends val as result, and
 * queryApplyDataByReviewerAndLayerName sends the reviewer as userName, the same parameter name the
 * applicant queries use, so renaming either side breaks the mapping. Page and size are primitive
 * ints and are always sent, while each String parameter keeps the annotation's default required
 * setting.
 */
@FeignClient(name = "mdb-app")
@RequestMapping(value = "/mdb/v1/applydata")
public interface ApplyDataClient {

    /**
     * 申请自然资源数据
     *
     * @param applyDataInfo
     * @return
     */
    @PostMapping(value = "/save/applydata")
    ResultBean submitDownload(@RequestBody ApplyDataInfo applyDataInfo);

    /**
     * 依据主键查询申请记录
     *
     * @param id
     * @return
     */
    @PostMapping(value = "/query/applydata")
    ResultBean queryDownload(@RequestParam("id") String id);

    /**
     * 修改申请数据的状态
     *
     * @param processInsId
     * @param val
     * @return
     */
    @PostMapping(value = "/update/applydata")
    ResultBean updateApply(@RequestParam("processInsId") String processInsId,
                           @RequestParam("result") String val,
                           @RequestParam("option") String option,
                           @RequestParam("reviewer") String reviewer);

    /**
     * 查询用户所以申请的数据
     *
     * @param page
     * @param size
     * @param userName
     * @return
     */
    @PostMapping(value = "/query/userNameAndState")
    PageBean queryApplyDataByUserNameAndState(@RequestParam("page") int page,
                                              @RequestParam("size") int size,
                                              @RequestParam("userName") String userName,
                                              @RequestParam("state") String state);

    /**
     * 查询用户所以申请的数据
     *
     * @param page
     * @param size
     * @param userName
     * @return
     */
    @PostMapping(value = "/query/userNameAndStateAndLayerName")
    PageBean queryApplyDataByUserNameAndStateAndLayerName(@RequestParam("page") int page,
                                              @RequestParam("size") int size,
                                              @RequestParam("userName") String userName,
                                              @RequestParam("state") String state,
                                              @RequestParam("layerName") String layerName);

    /**
     * 查询用户待审核的数据
     *
     * @param page
     * @param size
     * @param reviewer
     * @return
     */
    @PostMapping(value = "/query/reviewerAndLayerName")
    PageBean queryApplyDataByReviewerAndLayerName(@RequestParam("page") int page,
                                                  @RequestParam("size") int size,
                                                  @RequestParam("userName") String reviewer,
                                                  @RequestParam("layerName") String layerName);

}
