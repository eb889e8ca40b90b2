/*
 * Calls the index-manage service's rest/maeidxsystem endpoints to read and edit the MaeIdxSystem
 * tree. To add or update a node, the MaeIdxSystem is sent as the request body, and add also takes
 * an optional parentId query parameter. Deletes name the node by id, parentId and sort. Batch work
 * is keyed by sysid: saveSystemCkNode packs all its nodes into one nodes string built by the
 * caller, and getIdxListDataBysysid reads that sysid's data back as a raw List.
 */
package cn.syvatec.gtc.landplan.common.clients.index;

import cn.syvatec.gtc.landplan.common.entity.examine.MaeIdxSystem;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Here sort is a Long, while ItemClient and DictClient send it as Integer. getMaeIdxSystemList and
 * getSystemDataList set no HTTP method, so they are sent as GET.
 */
@FeignClient(value = "index-manage")
@RequestMapping(value = "rest/maeidxsystem")
public interface MaeIdxSystemClient {

    /**
     * 获取所有树检点
     * @return List<MaeIdxSystem>
     */
    @RequestMapping(value = "/getMaeIdxSystemList")
    List<MaeIdxSystem> getMaeIdxSystemList();

    /**
     * 获取清册项data列表
     * @return List
     */
    @RequestMapping(value = "/getSystemDataList")
    List getSystemDataList();

    /**
     * 根据id查询所有树节点数据
     * @param id
     * @return MaeIdxSystem
     */
    @PostMapping(value = "/findMaeIdxSystemById")
    MaeIdxSystem findMaeIdxSystemById(@RequestParam(value = "id") String id);

    /**
     * 增加树检点
     * @param maeIdxSystem
     */
    @PostMapping(value = "/addSystemNode")
    String addSystemNode(@RequestBody MaeIdxSystem maeIdxSystem,@RequestParam(name = "parentId",required = false)String parentId);

    /**
     * 修改树检点
     * @param maeIdxSystem
     */
    @PostMapping(value = "/updateSystemNode")
    String updateSystemNode(@RequestBody MaeIdxSystem maeIdxSystem);

    /**
     * 删除树检点，删除子节点
     * @param id
     */
    @PostMapping(value = "/deleteSystemNode")
    String deleteSystemNode(@RequestParam(name = "id",required = false)String id,
                            @RequestParam(name = "parentId",required = false)String parentId,
                            @RequestParam(name = "sort",required = false)Long sort);

    /**
     * 批量保存树节点
     * @param nodes
     */
    @PostMapping(value = "/saveSystemCkNode")
    String saveSystemCkNode(
            @RequestParam(name = "sysid",required = false) String sysid,
            @RequestParam(name = "nodes",required = false) String nodes);


    /**
     * 获取清册项data列表
     * @param sysid
     * @return List
     */
    @PostMapping(value = "/getIdxListDataBysysid")
    List getIdxListDataBysysid(@RequestParam(name = "sysid",required = false) String sysid);
}
