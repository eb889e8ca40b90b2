/*
 * Turns the index-manage service's rest/sxj/assess endpoints into Feign calls to page, save, read
 * and delete ConSxjAssessVo records. Each method issues one POST. getSxjAssessList posts to
 * getSxjAssessData, and because its int page and limit cannot be null they are always sent. The Vo
 * being saved goes as the request body, and ids go as query parameters.
 */
package cn.syvatec.gtc.landplan.common.clients.index;

import cn.syvatec.gtc.landplan.common.entity.index.ConSxjAssessVo;
import cn.syvatec.gtc.landplan.core.model.TableRequestList;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(value = "index-manage")
@RequestMapping(value = "rest/sxj/assess")
public interface ConSxjAssessClient {
    /**
     * 获取实施评价数据
     */
    @PostMapping(value = {"getSxjAssessData"})
    TableRequestList getSxjAssessList(@RequestParam(name = "page", required = false) int page,
                                      @RequestParam(name = "limit", required = false) int limit);



    /**
     * 新增数据  实施
     *
     * @param conSxjAssessVo
     */
    @PostMapping(value = {"sxjDataSave"})
    String sxjDataSave(@RequestBody ConSxjAssessVo conSxjAssessVo);


    /**
     * 根据ID查询实施
     *
     * @param id
     * @return ConSxjAssessVo
     */
    @PostMapping(value = {"getSxjAssessDataById"})
    ConSxjAssessVo getSxjAssessDataById(@RequestParam(name = "id") String id);


    /**
     * Sends the required id parameter to sxjDataDel and hands the service's reply back as a
     * String.
     */
    @PostMapping(value = "sxjDataDel")
    String sxjDataDel(@RequestParam(name = "id") String id);

}
