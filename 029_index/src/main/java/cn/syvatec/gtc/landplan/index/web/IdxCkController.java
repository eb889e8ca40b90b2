/*
 * REST endpoints under rest/idxck that maintain check items (OrCkItem rows ordered by a sort
 * column) and their links to index items (OrIdxCkRel rows holding CI_ID and IDX_ID). Read
 * endpoints mostly pass straight to OrCkItemService, OrIdxCkRelService or ItemService, then copy
 * entities into DTOs with BeanUtils. Write endpoints build entities from request data and give new
 * rows an id made from a random UUID. They report the outcome as the string "success" or "false",
 * which update and delete wrap as JSON through returnMessage. Adding a node places it after the
 * current highest sort value. Deleting a node lowers the sort of each row returned by findDyXh and
 * removes the node's relation rows. Saving relations replaces every row for a check item.
 */
package cn.syvatec.gtc.landplan.index.web;

import cn.syvatec.gtc.landplan.index.common.domain.dto.MaeIdxItemDTO;
import cn.syvatec.gtc.landplan.index.common.domain.dto.OrCkItemDTO;
import cn.syvatec.gtc.landplan.index.common.domain.dto.OrIdxCkRelDTO;
import cn.syvatec.gtc.landplan.index.common.domain.model.CkItemRelMaeItems;
import cn.syvatec.gtc.landplan.index.entity.MaeIdxItem;
import cn.syvatec.gtc.landplan.index.entity.OrCkItem;
import cn.syvatec.gtc.landplan.index.entity.OrIdxCkRel;
import cn.syvatec.gtc.landplan.index.service.interf.ItemService;
import cn.syvatec.gtc.landplan.index.service.interf.OrCkItemService;
import cn.syvatec.gtc.landplan.index.service.interf.OrIdxCkRelService;
import cn.syvatec.gtc.landplan.index.util.EntityTransf;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.core.conditions.Wrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cloud.context.config.annotation.RefreshScope;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RefreshScope
@CrossOrigin
@RequestMapping("rest/idxck")
@Api(value = "DictController", tags = "检查项（规则项）接口")
public class IdxCkController {
    /**
     * The logger is named after the runtime class through getClass() rather than a fixed class
     * literal.
     */
    protected final Logger logger = LoggerFactory.getLogger(this.getClass());

    @Autowired
    private OrCkItemService orCkItemService;

    @Autowired
    private OrIdxCkRelService orIdxCkRelService;
    @Autowired
    private ItemService itemService;

    /**
     * 获取检查项
     *
     * @param id
     * @return
     */
    @GetMapping("/getIdxCkList")
    @ApiOperation("获取节点")
    public List getOrCkItemList(@RequestParam(name = "id", required = false) String id) {
        // The empty list is replaced on both branches below, so the caller never receives this
        // instance.
        List OrCkItemList = new ArrayList();
        // A null, empty or whitespace-only id returns every check item in ascending sort order;
        // any other id is passed to idxItemList.
        if(StringUtils.isBlank(id)) {
            OrCkItemList = orCkItemService.list(new QueryWrapper<OrCkItem>().orderByAsc(true,"sort")); //按照sort字段顺序
        }else {
            OrCkItemList = orCkItemService.idxItemList(id);
        }
        return OrCkItemList;
    }

    /**
     * 获取检查项
     *
     * @return
     */
    @GetMapping("/getIdxCkDataList")
    @ApiOperation("检查规则列表")
    public List getIdxCkDataList() {
        return orCkItemService.idxItemDataList();

    }

    /**
     * 返回检查规则列表的叶子节点
     *
     * @return
     */
    @GetMapping("/getCheckRuleLeafNode")
    @ApiOperation("返回检查规则列表的叶子节点")
    public Map<String,List<Map<String,Object>>> getCheckRuleLeafNode(@RequestParam(name = "parentId", required = false) String parentId){
        return orCkItemService.getCheckRuleLeafNode(parentId);
    }
    /**
     * 返回检查规则列表的根节点
     *
     * @return
     */
    @ApiOperation("返回检查规则列表的根节点")
    @GetMapping("/getCheckRuleRootNode")
    List<Map<String, Object>> getCheckRuleRootNode() {
        return orCkItemService.getCheckRuleRootNode();
    }

    /**
     * 读取检查项指标节点
     *
     * @return
     */
    @GetMapping("/getIdxCkTreeList")
    @ApiOperation("读取检查项指标节点")
    public List<MaeIdxItemDTO> getIdxCkTreeList() {

        // Only top-level index items (PARENT_ID is null) are read, in ascending sort order, before
        // EntityTransf converts them to DTOs.
        List<MaeIdxItem> maeIdxItemList = itemService.list(new QueryWrapper<MaeIdxItem>().isNull("PARENT_ID").orderByAsc(true,"sort"));
        return EntityTransf.getMaeIdxItemList(maeIdxItemList);
    }

    /**
     * 添加节点
     *
     * @param orCkItemDTO
     * @return result
     */
    @PostMapping("/addIdxCkNode")
    @ApiOperation("添加节点")
    public String addIdxCkNode(@RequestBody OrCkItemDTO orCkItemDTO) throws Exception {
        String result = "success";
        Integer sort = 0;
        OrCkItem orCkItem = new OrCkItem();
        BeanUtils.copyProperties(orCkItemDTO, orCkItem);
        // The id is the UUID with its hyphens removed and its letters uppercased, which gives 32
        // hex characters, for example "123e4567-e89b-..." becomes "123E4567E89B...".
        String id = UUID.randomUUID().toString().replace("-", "").toUpperCase();
        orCkItem.setId(id);
        // findMaxSort gives null when there is nothing to take a maximum of, and the new node then
        // gets sort 1; otherwise it gets the maximum plus one, so a maximum of 7 gives 8.
        sort = orCkItemService.findMaxSort();
        if (sort == null) {
            orCkItem.setSort(1);
        } else {
            orCkItem.setSort(sort += 1);
        }
        // A failed save is logged and reported as the bare string "false", while update and delete
        // return JSON from returnMessage.
        try {
            orCkItemService.save(orCkItem);
        } catch (Exception e) {
            logger.error("异常信息{}",e);
            result = "false";
        }
        return result;
    }

    /**
     * 更新节点
     *
     * @param orCkItemDTO
     * @return result
     */
    @PostMapping("/updateIdxCkNode")
    @ApiOperation("更新节点")
    public String updateIdxCkNode(@RequestBody OrCkItemDTO orCkItemDTO) {
        String result = "success";
        OrCkItem orCkItem = new OrCkItem();
        // The DTO has to carry the row id, because updateById finds the row to change by that id.
        BeanUtils.copyProperties(orCkItemDTO, orCkItem);
        try {
            orCkItemService.updateById(orCkItem);
        } catch (Exception e) {
            logger.error("异常信息{}",e);
            result = "false";
        }
        // The caller receives JSON text, either {"result":"success"} or {"result":"false"}.
        return returnMessage(result);
    }

    /**
     * 根据id获取数据
     *
     */
    @GetMapping("/findOrCkItemById")
    @ApiOperation("根据id获取数据")
    OrCkItemDTO findOrCkItemById(@RequestParam("id") String id) {
        OrCkItemDTO orCkItemDTO = new OrCkItemDTO();
        OrCkItem orCkItem = orCkItemService.getById(id);
        // If no row has this id, getById gives null and null is returned.
        if (orCkItem == null) {
            return null;
        }
        BeanUtils.copyProperties(orCkItem, orCkItemDTO);
        return orCkItemDTO;
    }

    /**
     * 删除节点
     *
     * @param id
     * @param sort
     * @return result
     */
    @PostMapping("/deleteIdxCkNode")
    @ApiOperation("删除节点")
    public String deleteIdxCkNode(@RequestParam(name = "id", required = false) String id,
                                  @RequestParam(name = "sort", required = false) Integer sort) {
        String result = "success";
        List<Map> listNode = new ArrayList<Map>();
        List<OrCkItem> orCkItemList = new ArrayList<OrCkItem>();
        // If any step throws, the remaining steps are skipped and "false" is returned.
        try {
            // Both lookups run before removeById. relIdList holds the relation ids removed at the
            // end, and listNode holds the rows whose sort is lowered.
            List<String> relIdList = orIdxCkRelService.findNodeIdById(id);
            listNode = orCkItemService.findDyXh(sort);
            orCkItemService.removeById(id);
            // Each returned row's SORT is lowered by one, so rows at 5 and 6 become 4 and 5, and
            // then all of them are written in one updateBatchById call.
            if (listNode.size() > 0) {
                for (Map node : listNode) {
                    // The row is loaded whole, since updateById writes every column.
                    OrCkItem orCkItem = orCkItemService.getById(node.get("ID").toString());
                    // The raw row map uses uppercase column keys, and this cast requires SORT to
                    // arrive as a BigDecimal.
                    BigDecimal nodesort = (BigDecimal) node.get("SORT");
                    int intNodeSort = nodesort.intValue();
                    intNodeSort--;
                    orCkItem.setSort(intNodeSort);
                    orCkItemList.add(orCkItem);

                }
                orCkItemService.updateBatchById(orCkItemList);
            }
            if (relIdList.size() > 0) {
                orIdxCkRelService.removeByIds(relIdList);
            }
        } catch (Exception e) {
            logger.error("异常信息{}",e);
            result = "false";
        }
        return returnMessage(result);
    }


    /**
     * 保存检查配置关联指标项
     *
     * @param ciid
     * @param nodes
     * @return result
     */
    @PostMapping("/saveIdxCkNode")
    @ApiOperation("保存检查配置关联指标项")
    public String saveIdxCkNode(@RequestParam(name = "ciid", required = false) String ciid,
                                @RequestParam(name = "nodes", required = false) String nodes) {
        String result = "success";
        // The check item's existing relations are removed before nodes is examined, so an empty or
        // missing nodes value leaves the check item with no relations at all.
        orIdxCkRelService.remove(new QueryWrapper<OrIdxCkRel>().eq("CI_ID",ciid));
        if ("".equals(nodes) || null==nodes) {
            return result;
        } else {
            // For example, "A,B" creates two rows, both with CI_ID equal to ciid and with IDX_ID A
            // and B. split keeps inner empty strings, so "A,,B" also saves a row whose IDX_ID is
            // "".
            String[] nodeArray = nodes.split(",");
            if (nodeArray.length > 0) {
                for (int i = 0; i < nodeArray.length; i++) {
                    String id = UUID.randomUUID().toString().replace("-", "").toUpperCase();
                    OrIdxCkRel orIdxCkRel = new OrIdxCkRel();
                    orIdxCkRel.setId(id);
                    orIdxCkRel.setCiId(ciid);
                    orIdxCkRel.setIdxId(nodeArray[i]);
                    // Each save has its own try, so one failure sets the result to "false" while
                    // the loop still saves the remaining ids.
                    try {
                        orIdxCkRelService.save(orIdxCkRel);
                    } catch (Exception e) {
                        logger.error("异常信息{}",e);
                        result = "false";
                    }
                }
            }
        }
        return result;
    }

    /**
     * 根据ciid获取关联表数据
     *
     * @param ciid
     * @return
     */
    @GetMapping("/getIdxListDataByciid")
    @ApiOperation("根据ciid获取关联表数据")
    public List getIdxListDataByciid(@RequestParam(name = "ciid", required = false) String ciid) {
        List<Map> data = new ArrayList<Map>();
        // A null list from getItemByciid gives an empty result, and otherwise each relation
        // becomes a one-entry map {"id": idxId}.
        List<OrIdxCkRel> orIdxCkRelList = itemService.getItemByciid(ciid);
        if(orIdxCkRelList!=null) {
            for (OrIdxCkRel orIdxCkRel : orIdxCkRelList) {
                Map<String, Object> map = new HashMap<>(1);
                map.put("id", orIdxCkRel.getIdxId());
                data.add(map);
            }
        }
        return data;
    }

    /**
     * 获取检查指标项关联数据
     *
     * @return
     */
    @GetMapping("/getOrIdxCkRelListByCiId")
    @ApiOperation("获取检查指标项关联数据")
    public List<OrIdxCkRelDTO> getOrIdxCkRelListByCiId(@RequestParam(name = "ciId", required = false) String ciId) {
        List<OrIdxCkRelDTO> orIdxCkRelDTOS = new ArrayList<>();
        QueryWrapper<OrIdxCkRel> queryWrapper = new QueryWrapper<>();
        queryWrapper.eq("CI_ID",ciId);
        List<OrIdxCkRel> orIdxCkRels = orIdxCkRelService.list(queryWrapper);
        for (OrIdxCkRel orIdxCkRel:orIdxCkRels) {
            OrIdxCkRelDTO orIdxCkRelDTO = new OrIdxCkRelDTO();
            BeanUtils.copyProperties(orIdxCkRel,orIdxCkRelDTO);
            orIdxCkRelDTOS.add(orIdxCkRelDTO);
        }
        return orIdxCkRelDTOS;
    }

    /**
     * 根据外键获取检查项数据
     *
     * @return
     */
    @GetMapping("/getOrCkItemByForeignId")
    public OrCkItemDTO getOrCkItemByForeignId(String key,String value) {
        try {
            OrCkItemDTO orCkItemDTO = new OrCkItemDTO();
            // When findByForeignId returns null, Spring's BeanUtils.copyProperties throws on the
            // null source, and the catch below then returns null.
            BeanUtils.copyProperties(orCkItemService.findByForeignId(key,value),orCkItemDTO);
            return orCkItemDTO;
        } catch (Exception e) {
            logger.error("异常信息{}",e);
            return null;
        }
    }


    /**
     * 获取启用的检查项，按sort排序
     *
     * @return
     */
    @GetMapping("/getOrCkItemList")
    @ApiOperation("获取检查项（规则项）")
    public List<OrCkItemDTO> getOrCkItemList() {
        try {
            List<OrCkItemDTO> orCkItemDTOS = new ArrayList<>();
            // Only rows with ENABLE = 1 are returned, in ascending sort order, and any failure
            // returns null instead of an empty list.
            List<OrCkItem> orCkItems = orCkItemService.list(new QueryWrapper<OrCkItem>().eq("ENABLE", 1).orderByAsc("sort"));
            for (OrCkItem orCkItem : orCkItems) {
                OrCkItemDTO orCkItemDTO = new OrCkItemDTO();
                BeanUtils.copyProperties(orCkItem,orCkItemDTO);
                orCkItemDTOS.add(orCkItemDTO);
            }
            return orCkItemDTOS;
        } catch (Exception e) {
            logger.error("异常信息{}",e);
            return null;
        }
    }

    /**
     * 根据规划类型获取启用的检查项，按sort排序
     * @param planType
     * @return
     */
    @GetMapping("/getOrCkItemListByPlanType")
    List<OrCkItemDTO> getOrCkItemListByPlanType(@RequestParam(name = "planType", required = false) String planType) {
        try {
            List<OrCkItemDTO> orCkItemDTOS = new ArrayList<>();
            // This is the same filter as getOrCkItemList with an added PLAN_TYPE match, and it
            // also returns null on failure.
            List<OrCkItem> orCkItems = orCkItemService.list(new QueryWrapper<OrCkItem>().eq("PLAN_TYPE", planType).eq("ENABLE", 1).orderByAsc("sort"));
            for (OrCkItem orCkItem : orCkItems) {
                OrCkItemDTO orCkItemDTO = new OrCkItemDTO();
                BeanUtils.copyProperties(orCkItem,orCkItemDTO);
                orCkItemDTOS.add(orCkItemDTO);
            }
            return orCkItemDTOS;
        } catch (Exception e) {
            logger.error("异常信息{}",e);
            return null;
        }
    }

    @GetMapping("/getOrCkItemRelSystemList")
    @ApiOperation("获取检查项及关联的指标体系（一、二级）")
    public List<Map<String,Object>> getOrCkItemRelSystemList(@RequestParam(name = "planType", required = false) String planType) {
        return orCkItemService.getOrCkItemRelSystemData(planType);
    }

    @GetMapping("/getOrCkItemRelMaeItemList")
    @ApiOperation("获取检查项及关联的指标")
    public List<CkItemRelMaeItems> getOrCkItemRelMaeItemList(@RequestParam(name = "planType", required = false) String planType) {
        return orCkItemService.getOrCkItemRelMaeItemData(planType);
    }

    @PostMapping("/getCkItemAndIdxSystemByCkItemIdList")
    @ApiOperation("获取检查项及关联的指标体系（二级指标名称）")
    public List<Map<String, String>> getCkItemAndIdxSystemByCkItemIdList(@RequestBody List<String> ckItemIdList) {
        return orCkItemService.getCkItemAndIdxSystemByCkItemId(ckItemIdList);
    }

    /**
     * Wraps the outcome string in a one-key JSON object, so "false" becomes {"result":"false"}.
     */
    private String returnMessage(String result) {
        Map<String, Object> resultMap = new HashMap<String, Object>();
        resultMap.put("result", result);
        return JSON.toJSONString(resultMap);
    }
}
