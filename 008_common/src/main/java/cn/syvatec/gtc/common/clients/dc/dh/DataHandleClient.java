/*
 * Feign client for the dh-app service under /dh/v1/datahandle that handles geometry tasks: one
 * call creates a task for a table id and field name, and the other pages through existing tasks
 * with an optional search text. The client keeps no state between the two calls, and each one is a
 * separate HTTP request.
 */
package cn.syvatec.gtc.common.clients.dc.dh;

import cn.syvatec.gtc.common.domain.core.PageBean;
import cn.syvatec.gtc.common.domain.core.ResultBean;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * The service name is looked up through Spring Cloud, and the interface-level path is put in front
 * of every method path, so the create call goes to /dh/v1/datahandle/createaddgeometrytask.
 */
@FeignClient("dh-app")
@RequestMapping(value = "/dh/v1/datahandle")
public interface DataHandleClient {

    /**
     * 拓扑构面
     *
     * @param tableId
     * @param fieldName
     */
    @PostMapping(value = "/createaddgeometrytask")
    ResultBean createAddGeometryTask(@RequestParam(name = "tableId") String tableId, @RequestParam(name = "fieldName") String fieldName);

    /**
     * 查询拓扑构面任务
     *
     * @param pageIndex
     * @param pageSize
     * @param searchText
     * @return
     */
    @GetMapping(value = "/queryaddgeometrytask")
    PageBean queryAddGeometryTaskList(@RequestParam(name = "pageIndex", required = false, defaultValue = "1") int pageIndex, @RequestParam(name = "pageSize", required = false, defaultValue = "10") int pageSize, @RequestParam(name = "searchText", required = false) String searchText);
}
