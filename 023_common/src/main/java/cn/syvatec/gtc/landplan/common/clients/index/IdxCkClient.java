package cn.syvatec.gtc.landplan.common.clients.index;

import cn.syvatec.gtc.landplan.common.entity.examine.MaeIdxItem;
import cn.syvatec.gtc.landplan.common.entity.examine.OrCkItem;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * @description 指标审查-指标维护-清册项客户端
 */
@FeignClient(value = "index-manage")
@RequestMapping(value = "rest/idxck")
public interface IdxCkClient {

    /**
     * 获取层级关系
     *
     * @param id
     * @return
     */
    @RequestMapping(value = "/getIdxCkList")
    List getIdxCkList(@RequestParam(name = "id", required = false) String id);

    /**
     * 获取清册项层级列表
     *
     * @return
     */
    @RequestMapping(value = "/getIdxCkDataList")
    List getIdxCkDataList();

    /**
     * 获取所有树节点
     *
     * @return
     */
    @RequestMapping(value = "/getIdxCkTreeList")
    List<MaeIdxItem> getIdxCkTreeList();

    /**
     * 增加清册项节点
     *
     * @param orCkItem
     * @return
     */
    @PostMapping(value = "/addIdxCkNode")
    String addIdxCkNode(@RequestBody OrCkItem orCkItem);


    /**
     * 编辑清册项节点
     *
     * @param orCkItem
     * @return
     */
    @PostMapping(value = "/updateIdxCkNode")
    String updateIdxCkNode(@RequestBody OrCkItem orCkItem);


    /**
     * 根据ID查询清册项节点
     *
     * @param id
     * @return
     */
    @PostMapping(value = "/findOrCkItemById")
    OrCkItem findOrCkItemById(@RequestParam(value = "id") String id);


    /**
     * 删除清册项节点
     *
     * @param id
     * @return
     */
    @PostMapping(value = "/deleteIdxCkNode")
    String deleteIdxCkNode(@RequestParam(name = "id", required = false) String id,
                           @RequestParam(name = "sort", required = false) Integer sort);


    /**
     * 批量保存清册项
     *
     * @param nodes
     * @return
     */
    @PostMapping(value = "/saveIdxCkNode")
    String saveIdxCkNode(@RequestParam(name = "ciid", required = false) String ciid,
                         @RequestParam(name = "nodes", required = false) String nodes);


    /**
     * 获取清册项data列表
     *
     * @param ciid
     * @return
     */
    @PostMapping(value = "/getIdxListDataByciid")
    List getIdxListDataByciid(@RequestParam(name = "ciid", required = false) String ciid);
}
