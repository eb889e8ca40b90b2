/*
 * Forwards add-geometry task requests under /datahandle to DataHandleClient. A POST creates a task
 * for a table and field, and a GET pages through the existing tasks. Each client response is
 * returned unchanged.
 */
package cn.syvatec.gtc.dg.web.rest;

import cn.syvatec.gtc.common.clients.dc.dh.DataHandleClient;
import cn.syvatec.gtc.common.domain.core.PageBean;
import cn.syvatec.gtc.common.domain.core.ResultBean;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 数据处理
 */
@RestController
@RequestMapping("/datahandle")
public class DataHandleController {
    @Autowired
    DataHandleClient dataHandleClient;

    /**
     * 创建添加几何字段任务
     *
     * @param tableId   表id
     * @param fieldName 字段名
     */
    @PostMapping("/createaddgeometrytask")
    ResultBean createAddGeometryTask(@RequestParam(name = "tableId") String tableId,
                                     @RequestParam(name = "fieldName") String fieldName) {
       return dataHandleClient.createAddGeometryTask(tableId,fieldName);
    }

    /**
     * 查询添加几何字段任务
     *
     * @param pageIndex 页码
     * @param pageSize  页大小
     * @param searchText 查询文本
     * @return 任务列表
     */
    @GetMapping("/queryaddgeometrytask")
    public PageBean queryAddGeometryTaskList(@RequestParam(name = "page", required = false, defaultValue = "1") int pageIndex,
                                             @RequestParam(name = "limit", required = false, defaultValue = "10") int pageSize,
                                             @RequestParam(name = "searchText", required = false) String searchText) {
        // page and limit default to 1 and 10 and are passed on without any shift, so whether the
        // page is 0-based or 1-based is left to the client.
        return dataHandleClient.queryAddGeometryTaskList(pageIndex, pageSize, searchText);
    }
}
