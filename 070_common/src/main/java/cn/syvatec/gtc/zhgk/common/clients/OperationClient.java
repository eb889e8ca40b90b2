/*
 * Declares a Feign client to bigScreen-manage under manage/v1 for generic record and table
 * maintenance. Most calls name the target table with a tableName query parameter and pass rows as
 * Map<String, Object> JSON bodies. Writes return the server's reply as a String, while reads
 * return maps, raw lists or a TableRequestList for paged results. Mappings with no HTTP method,
 * such as getDataById and saveFile, are sent as GET.
 */
package cn.syvatec.gtc.zhgk.common.clients;

import cn.syvatec.gtc.zhgk.common.model.TableRequestList;

import com.netflix.hystrix.contrib.javanica.annotation.HystrixCommand;
import com.netflix.hystrix.contrib.javanica.annotation.HystrixProperty;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(value = "${app.services.bigScreen-manage:bigScreen-manage}")
@RequestMapping("manage/v1")
public interface OperationClient {

    @RequestMapping("/getDataById")
    Map<String, Object> getDataById (@RequestParam("id") String id, @RequestParam("tableName") String tableName);

    @PostMapping("/insertNewData")
    String insertNewData (@RequestBody Map<String, Object> data, @RequestParam("tableName") String tableName);


    /**
     * This takes the same arguments as insertNewData, so only the path, spelled /updataNewData,
     * decides between insert and update. Keep that spelling so the URL stays the same.
     */
    @PostMapping("/updataNewData")
    String updataNewData (@RequestBody Map<String, Object> data, @RequestParam("tableName") String tableName);


    @PostMapping("/deleteData")
    String deleteData (@RequestParam("id") String id, @RequestParam("tableName") String tableName);


    @RequestMapping("/saveFile")
    @HystrixCommand(commandProperties = {
            @HystrixProperty(name = "execution.isolation.thread.timeoutInMilliseconds", value = "30000"),
    })
    String saveFile (@RequestParam(name ="excel")File excel, @RequestParam("tableName") String tableName);


    @PostMapping("/getTableList")
    List getTableList();

    /**
     * Shares the page, limit and params shape of the DataListClient methods; page and limit are
     * int, so they are always sent.
     */
    @PostMapping("/getTableData")
    TableRequestList getTableData(@RequestParam(name = "page",required = false) int page, @RequestParam(name = "limit",required = false) int limit, @RequestParam(name = "params") String params);


    @PostMapping("/getTableCols")
    List getTableCols(@RequestParam("tableName") String tableName);

    @PostMapping("/getDataDetails")
    TableRequestList getDataDetails(@RequestParam(name = "page",required = false) int page, @RequestParam(name = "limit",required = false) int limit, @RequestParam(name = "params") String params);


    @PostMapping("/getMapServers")
    Map<String, Object> getMapServers(@RequestParam("map") HashMap<String, Object> map);


    @PostMapping("/getItemList")
    List<Map<String, Object>> getItemList(@RequestParam("map") HashMap<String, Object> map);

    /**
     * deleteItemNode, insertItemNode and updataItemNode all take an optional parentId alongside
     * the node id or the node body.
     */
    @PostMapping("/deleteItemNode")
    String deleteItemNode(@RequestParam(name = "id", required = false) String id,
                      @RequestParam(name = "parentId", required = false) String parentId);

    @PostMapping("/insertItemNode")
    String insertItemNode (@RequestBody Map<String, Object> data, @RequestParam(name = "parentId", required = false) String parentId);


    @PostMapping("/updataItemNode")
    String updataItemNode (@RequestBody Map<String, Object> data, @RequestParam(name = "parentId", required = false) String parentId);

    @PostMapping("/insertSysData")
    String insertSysData (@RequestBody Map<String, Object> data);


    @PostMapping("/updataSysData")
    String updataSysData (@RequestBody Map<String, Object> data);
}
