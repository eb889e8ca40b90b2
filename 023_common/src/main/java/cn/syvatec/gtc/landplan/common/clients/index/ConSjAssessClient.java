/*
 * Turns the index-manage service's rest/sj/assess endpoints into Feign calls to list, save, read
 * and delete ConSjAssessVo records. Each call is one HTTP POST whose reply body is decoded into
 * the return type. Ids and paging values go as query parameters, and the record being saved goes
 * as the request body.
 */
package cn.syvatec.gtc.landplan.common.clients.index;

import cn.syvatec.gtc.landplan.common.entity.index.ConSjAssessVo;
import cn.syvatec.gtc.landplan.core.model.TableRequestList;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(value = "index-manage")
@RequestMapping(value = "rest/sj/assess")
public interface ConSjAssessClient {

    /**
     * The Java name and the path differ: this method posts to getSjAssessData. page and limit are
     * int, so both are always sent even though required = false.
     */
    @PostMapping(value = {"getSjAssessData"})
    TableRequestList getSjAssessList(@RequestParam(name = "page", required = false) int page,
                                    @RequestParam(name = "limit", required = false) int limit);


    /**
     * 新增数据  实际
     *
     * @param conSjAssessVo
     */
    @PostMapping(value = {"sjDataSave"})
    String sjDataSave(@RequestBody ConSjAssessVo conSjAssessVo);

    /**
     * 根据主键获取数据实际
     *
     * @param id
     * @return ConSjAssessVo
     */
    @PostMapping(value = {"getSjAssessDataById"})
    ConSjAssessVo getSjAssessDataById(@RequestParam(name = "id") String id);

    /**
     * Deletes by id, which is required, and returns the service's reply as a plain String.
     */
    @PostMapping(value = "sjDataDel")
    String sjDataDel(@RequestParam(name = "id") String id);

}
