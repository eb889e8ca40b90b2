/*
 * Exposes data-mining model management under /rest/dmm: save, delete, list all, find by id and
 * paged listing. Each handler forwards to DataMiningModelClient and returns its response
 * unchanged. The only local logic is in save, which stamps a creation time on models that have no
 * id yet. Page numbers are forwarded exactly as received.
 */
package cn.syvatec.gtc.dg.web.rest;

import cn.syvatec.gtc.common.clients.dm.wdm.DataMiningModelClient;
import cn.syvatec.gtc.common.domain.core.ResultBean;
import cn.syvatec.gtc.common.domain.dm.wdm.entity.DMModelInfo;

import io.swagger.annotations.ApiOperation;

import java.text.SimpleDateFormat;
import java.util.Date;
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
 * @description 数据挖掘模型
 */
@RestController
@RequestMapping("/rest/dmm")
public class DMModelRestController {

    @Autowired
    private DataMiningModelClient dataMiningModelClient;

    @PostMapping("/model")
    @ApiOperation("增加或编辑模型")
    public ResultBean save(@RequestBody DMModelInfo dmModelInfo){
        // A null or empty id marks a new model, so only then is createTime filled in. An edit
        // keeps whatever createTime the request body carries, including none.
        if(dmModelInfo.getId() == null || dmModelInfo.getId().equals("")){
            // SimpleDateFormat is not thread-safe, so a new instance per request keeps concurrent
            // saves from sharing one. The server's local time is written as text in the pattern
            // shown.
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss" );
            dmModelInfo.setCreateTime(df.format(new Date()));
        }
        return dataMiningModelClient.save(dmModelInfo);
    }

    @DeleteMapping("/model/{id}")
    @ApiOperation("删除模型")
    public ResultBean delete(@PathVariable(name = "id") String id) throws Exception {
        return dataMiningModelClient.delete(id);
    }

    @GetMapping("/model")
    @ApiOperation("获取所有模型")
    public ResultBean list(){
        return dataMiningModelClient.list();
    }
    @GetMapping("/model/{id}")
    @ApiOperation("根据Id查找模型")
    public ResultBean findById(@PathVariable(name = "id") String id){
        return dataMiningModelClient.findById(id);
    }


    /**
     * GET /model/page and GET /model/{id} overlap. Spring prefers the literal segment, so
     * /model/page reaches this method and never findById. The page parameter defaults to 1 and is
     * not shifted before it reaches the client.
     */
    @GetMapping("/model/page")
    @ApiOperation("按页获取模型")
    public Map listByPage(@RequestParam(value = "page" , defaultValue = "1") int page,
                          @RequestParam(value = "size" , defaultValue = "10") int size,
                          @RequestParam(value = "keywords" , defaultValue = "") String keywords){
        return dataMiningModelClient.listByPage(page,size,keywords);
    }

    @GetMapping("/modeltype/page")
    @ApiOperation("按页及模型类型获取模型")
    public Map listByModeltype(@RequestParam(value = "page" , defaultValue = "1") int page,
                          @RequestParam(value = "size" , defaultValue = "10") int size,
                          @RequestParam(value = "keywords" , defaultValue = "") String keywords,
                               @RequestParam("modeltype") String modeltype){
        // modeltype has no default, so a request without it is rejected before reaching the
        // client.
        return dataMiningModelClient.listByModeltype(page,size,keywords,modeltype);
    }
}
