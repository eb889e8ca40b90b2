/*
 * Exposes a single GET endpoint under /v1/rm that passes a job id and table name to
 * RapidMinerService and returns its ResultBean unchanged.
 */
package cn.syvatec.gtc.dg.dw.mdb.web.v1;

import cn.syvatec.gtc.common.domain.core.ResultBean;
import cn.syvatec.gtc.dg.dw.mdb.service.RapidMinerService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/v1/rm")
@Api(value = "rm操作", tags = "rm操作")
public class RapidMinerController {

    @Autowired private RapidMinerService rapidMinerService;


    @ApiOperation("检查job")
    @GetMapping("/check/job")
    public ResultBean checkJob(@RequestParam(name = "id") String id, @RequestParam(name = "table") String table){
        // Both id and table are required parameters, so Spring rejects a request missing either
        // before this service call is made.
        return rapidMinerService.checkJob(id, table);
    }
}
