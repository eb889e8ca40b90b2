/*
 * Exposes data-mining record management under /rest/dmr: save, delete, list all, paged listing and
 * find by id. Each handler forwards to DataMiningRecordClient, and only the paged listing changes
 * its input first.
 */
package cn.syvatec.gtc.dg.web.rest;

import cn.syvatec.gtc.common.clients.dm.wdm.DataMiningRecordClient;
import cn.syvatec.gtc.common.domain.core.ResultBean;
import cn.syvatec.gtc.common.domain.dm.wdm.entity.DMRecordInfo;

import io.swagger.annotations.ApiOperation;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * @description 数据挖掘记录
 */
@RestController
@RequestMapping("/rest/dmr")
public class DMRecordRestController {
    @Autowired
    private DataMiningRecordClient dataMiningRecordClient;

    @PostMapping("/record")
    @ApiOperation("增加或编辑记录")
    public ResultBean save(@RequestBody DMRecordInfo dmRecordInfo){
        // The body goes to the client as it is. No creation time is stamped here, unlike the model
        // save.
        return dataMiningRecordClient.save(dmRecordInfo);
    }

    @DeleteMapping("/record/{id}")
    @ApiOperation("删除记录")
    public ResultBean delete(@PathVariable(name = "id") String id){
        return dataMiningRecordClient.delete(id);
    }

    @GetMapping("/record")
    @ApiOperation("获取所有记录")
    public ResultBean list(){
        return dataMiningRecordClient.list();
    }

    @GetMapping("/record/page")
    @ApiOperation("按页获取记录")
    public Map listByPage(@RequestParam(value = "page" , defaultValue = "1") int page,
                          @RequestParam(value = "size" , defaultValue = "10") int size,
                            @RequestParam(value = "modelType" , defaultValue = "") String modelType){
        // Converts the client's 1-based page to 0-based: the default page=1 is sent as 0, and
        // page=4 as 3. modelType defaults to an empty string.
        return dataMiningRecordClient.listByPage(page-1,size,modelType);
    }

    /**
     * Spring prefers the literal /record/page mapping, so only other path segments reach this
     * method as an id.
     */
    @GetMapping("/record/{id}")
    @ApiOperation("根据Id获取模型")
    public ResultBean findById(@PathVariable(name = "id") String id){
        return dataMiningRecordClient.findById(id);
    }
}
