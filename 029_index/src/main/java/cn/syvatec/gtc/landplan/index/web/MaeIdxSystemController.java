/*
 * Spring REST endpoints for a tree of index-system nodes and the relation rows that link each node
 * to index items. Writes go through MaeIdxSystemService for nodes and MaeIdxItemSystemRelService
 * for relations, and most reads are passed straight to those services. Sibling order is kept in a
 * numeric sort field: adding a node appends after the current maximum, and deleting one shifts a
 * set of nodes down by one. Write endpoints report success with the text "success" or "false".
 * addSystemNode and saveSystemCkNode return that text bare, while updateSystemNode and
 * deleteSystemNode wrap it as JSON through returnMessage.
 */
package cn.syvatec.gtc.landplan.index.web;

import cn.syvatec.gtc.landplan.index.common.domain.dto.MaeIdxSystemDTO;
import cn.syvatec.gtc.landplan.index.common.domain.dto.MaeIdxSystemRelDTO;
import cn.syvatec.gtc.landplan.index.entity.MaeIdxItem;
import cn.syvatec.gtc.landplan.index.entity.MaeIdxSystem;
import cn.syvatec.gtc.landplan.index.entity.MaeIdxitemSystemRel;
import cn.syvatec.gtc.landplan.index.service.interf.ItemService;
import cn.syvatec.gtc.landplan.index.service.interf.MaeIdxItemSystemRelService;
import cn.syvatec.gtc.landplan.index.service.interf.MaeIdxSystemService;
import cn.syvatec.gtc.landplan.index.util.EntityTransf;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.core.conditions.Wrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cloud.context.config.annotation.RefreshScope;
import org.springframework.util.CollectionUtils;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * @desc :指标体系
 */
@RestController
@RefreshScope
@CrossOrigin
@Api(value = "MaeIdxSystemController", tags = "指标体系接口")
@RequestMapping("rest/maeidxsystem")
public class MaeIdxSystemController {
    /**
     * Used by every write endpoint to log a caught exception before it reports "false".
     */
    protected final Logger logger = LoggerFactory.getLogger(getClass());

    @Autowired
    private MaeIdxSystemService maeIdxSystemService;

    /**
     * Used here only to clear a node's item links in updateSystemNode and to load items in
     * getIdxListDataBysysid.
     */
    @Autowired
    private ItemService itemService;

    @Autowired
    private MaeIdxItemSystemRelService maeIdxItemSystemRelService;

    /**
     * Creates a node as the last child of parentId, or as the last root when parentId is blank,
     * and returns the bare string "success" or "false".
     */
    @PostMapping("/addSystemNode")
    @ApiOperation("添加指标体系节点")
    public String addSystemNode(@RequestBody MaeIdxSystemDTO maeIdxSystemDTO,
                                @RequestParam(name = "parentId", required = false) String pId) {
        String result = "success";
        Integer sort = 0;
        MaeIdxSystem maeIdxSystem = new MaeIdxSystem();
        BeanUtils.copyProperties(maeIdxSystemDTO, maeIdxSystem);
        // Ids are random UUIDs with the dashes removed and letters upper-cased, which gives 32 hex
        // characters; relation rows below use the same form.
        String dictId = UUID.randomUUID().toString().replace("-", "").toUpperCase();
        maeIdxSystem.setId(dictId);
        if (StringUtils.isNotBlank(pId)) {
            // Next sort is the largest existing sibling sort plus one, for example siblings sorted
            // 1, 2, 3 give 4; a null maximum means no siblings yet, so the node starts at 1.
            sort = maeIdxSystemService.findMaxSortByParentId(pId);
            if (sort == null) {
                maeIdxSystem.setParentId(pId);
                maeIdxSystem.setSort(1L);
            } else {
                sort = sort + 1;
                maeIdxSystem.setParentId(pId);
                maeIdxSystem.setSort(sort.longValue());
            }
        } else {
            sort = maeIdxSystemService.findMaxSortRoot();
            if (sort == null) {
                maeIdxSystem.setSort(1L);
                // Root nodes are stored with an empty-string parentId rather than null, so lookups
                // of roots must match "".
                maeIdxSystem.setParentId("");
            } else {
                sort = sort + 1;
                maeIdxSystem.setSort(sort.longValue());
                maeIdxSystem.setParentId("");
            }
        }
        // Only the insert is guarded; an exception from either max-sort lookup above is not caught
        // here and leaves the method.
        try {
            maeIdxSystemService.save(maeIdxSystem);
        } catch (Exception e) {
            logger.error("异常信息{}", e);
            result = "false";
        }
        return result;
    }

    @GetMapping("/getMaeIdxSystemList")
    @ApiOperation("获取指标体系")
    public List<MaeIdxSystemDTO> getMaeIdxSystemList() {
        // Loads every node in the table ordered by sort ascending, then hands the flat list to
        // EntityTransf for conversion to DTOs.
        List<MaeIdxSystem> maeIdxSystemList = maeIdxSystemService.list(new QueryWrapper<MaeIdxSystem>().orderByAsc(true, "sort"));
        return EntityTransf.getMaeIdxSystemList(maeIdxSystemList);
    }

    @GetMapping("/getSystemDataList")
    @ApiOperation("获取指标体系列表")
    public List getSystemDataList() {
        return maeIdxSystemService.getSystemDataList();
    }

    @ApiOperation("根据id获取指标体系")
    @GetMapping("/findMaeIdxSystemById")
    MaeIdxSystemDTO findMaeIdxSystemById(@RequestParam("id") String id) {
        MaeIdxSystem maeIdxSystem = maeIdxSystemService.getById(id);
        // An unknown id yields null rather than an empty DTO.
        if (maeIdxSystem == null) {
            return null;
        }
        MaeIdxSystemDTO maeIdxSystemDTO = new MaeIdxSystemDTO();
        BeanUtils.copyProperties(maeIdxSystem, maeIdxSystemDTO);
        return maeIdxSystemDTO;
    }

    /**
     * Replaces all item links of the node with the ids listed in linkeds, then updates the node's
     * own fields from the DTO, and returns the JSON result.
     */
    @PostMapping("/updateSystemNode")
    @ApiOperation("修改节点")
    public String updateSystemNode(@RequestBody MaeIdxSystemDTO maeIdxSystemDTO,
                                   @RequestParam(name = "linkeds", required = false) String linkeds) {
        String result = "success";
        // The old links are deleted before the new ones are inserted, so an empty or missing
        // linkeds leaves the node with no links.
        itemService.deleteLinkedMap(maeIdxSystemDTO.getId());
        if (StringUtils.isNotBlank(linkeds)) {
            // Each comma-separated id becomes its own relation row, with no de-duplication: "A,A"
            // stores two rows. String.split drops trailing empty entries but keeps inner ones, so
            // "A,,B" also stores a row with an empty idxId.
            String[] nodeArray = linkeds.split(",");
            for (int i = 0; i < nodeArray.length; i++) {
                String id = UUID.randomUUID().toString().replace("-", "").toUpperCase();
                MaeIdxitemSystemRel maeIdxitemSystemRel = new MaeIdxitemSystemRel();
                maeIdxitemSystemRel.setId(id);
                maeIdxitemSystemRel.setSysId(maeIdxSystemDTO.getId());
                maeIdxitemSystemRel.setIdxId(nodeArray[i]);
                // A failed insert only marks the result "false"; the loop goes on with the
                // remaining ids, and the node update below still runs.
                try {
                    maeIdxItemSystemRelService.save(maeIdxitemSystemRel);
                } catch (Exception e) {
                    logger.error("异常信息{}", e);
                    result = "false";
                }
            }
        }
        try {
            MaeIdxSystem maeIdxSystem = new MaeIdxSystem();
            BeanUtils.copyProperties(maeIdxSystemDTO, maeIdxSystem);
            maeIdxSystemService.updateById(maeIdxSystem);
        } catch (Exception e) {
            logger.error("异常信息{}", e);
            result = "false";
        }
        return returnMessage(result);
    }

    /**
     * Deletes a node together with the nodes returned by findNodeIdById and all their item links,
     * then lowers by one the sort of each node returned by findDyXh for the given parentId and
     * sort.
     */
    @PostMapping("/deleteSystemNode")
    @ApiOperation("删除节点")
    public String deleteSystemNode(@RequestParam(name = "id", required = false) String id,
                                   @RequestParam(name = "parentId", required = false) String pid,
                                   @RequestParam(name = "sort", required = false) Long sort) {
        String result = "success";
        List<MaeIdxSystem> maeIdxSystemList = new ArrayList<>();
        try {
            List<String> sysIdList = maeIdxSystemService.findNodeIdById(id);
            // The nodes to renumber are read before anything is removed.
            maeIdxSystemList = maeIdxSystemService.findDyXh(pid, sort);
            for (String sysId : sysIdList) {
                // Links are removed per id in sysIdList through the sys_id column; the deleted
                // node's own id is removed below but is not passed here unless findNodeIdById
                // returns it.
                maeIdxItemSystemRelService.deleteByForeignKey("sys_id", sysId);
            }
            maeIdxSystemService.removeById(id);
            maeIdxSystemService.removeByIds(sysIdList);
            // Worked example: if findDyXh returns nodes sorted 4 and 5, they are saved back as 3
            // and 4 in one batch.
            if (maeIdxSystemList.size() > 0) {
                for (MaeIdxSystem maeIdxSystem : maeIdxSystemList) {
                    Long intNodeSort = maeIdxSystem.getSort();
                    maeIdxSystem.setSort(intNodeSort = intNodeSort - 1);
                }
                maeIdxSystemService.saveOrUpdateBatch(maeIdxSystemList);
            }
        } catch (Exception e) {
            logger.error("异常信息{}", e);
            result = "false";
        }
        return returnMessage(result);
    }

    /**
     * Replaces all relation rows for sysid with one row per comma-separated item id in nodes, and
     * returns the bare string "success" or "false".
     */
    @PostMapping("/saveSystemCkNode")
    @ApiOperation("保存检查配置关联指标项")
    public String saveSystemCkNode(@RequestParam(name = "sysid", required = false) String sysid,
                                   @RequestParam(name = "nodes", required = false) String nodes) {
        String result = "success";
        // The delete condition is a QueryWrapper typed on the node entity but cast to the raw
        // Wrapper type, so it can be passed to the relation service; only the SYS_ID column
        // condition matters.
        maeIdxItemSystemRelService.remove((Wrapper) new QueryWrapper<MaeIdxSystem>().eq("SYS_ID", sysid));

        // A blank nodes value leaves sysid with no relations at all, because the delete above has
        // already run.
        if (StringUtils.isNotBlank(nodes)) {
            String[] nodeArray = nodes.split(",");
            // This check is needed: for input that is only commas, such as ",", split drops every
            // trailing empty entry and returns an empty array.
            if (nodeArray.length > 0) {
                for (int i = 0; i < nodeArray.length; i++) {
                    String id = UUID.randomUUID().toString().replace("-", "").toUpperCase();
                    MaeIdxitemSystemRel maeIdxitemSystemRel = new MaeIdxitemSystemRel();
                    maeIdxitemSystemRel.setId(id);
                    maeIdxitemSystemRel.setSysId(sysid);
                    maeIdxitemSystemRel.setIdxId(nodeArray[i]);
                    try {
                        maeIdxItemSystemRelService.save(maeIdxitemSystemRel);
                    } catch (Exception e) {
                        logger.error("异常信息{}", e);
                        result = "false";
                    }
                }
            }
        }
        return result;
    }

    /**
     * Returns the items found for sysid as plain maps holding only id, name and parentId; a null
     * item list gives an empty list, not null.
     */
    @GetMapping("/getIdxListDataBysysid")
    @ApiOperation("根据指标体系编号查找指标")
    public List getIdxListDataBysysid(@RequestParam(name = "sysid", required = false) String sysid) {
        List<Map> data = new ArrayList<>();
        List<MaeIdxItem> maeIdxItemList = itemService.getItemBysysid(sysid);
        if (maeIdxItemList != null) {
            for (MaeIdxItem maeIdxItem : maeIdxItemList) {
                Map map = new HashMap<>();
                map.put("id", maeIdxItem.getId());
                map.put("name", maeIdxItem.getName());
                map.put("parentId", maeIdxItem.getParentId());
                data.add(map);
            }
        }
        return data;
    }

    @GetMapping("getDirectChildrenIndexSystemByParentId")
    @ApiOperation("根据parentId查找指标体系")
    List<MaeIdxSystemDTO> getDirectChildrenIndexSystemByParentId(@RequestParam(name = "parentId", required = false) String parentId) {
        // Direct children only, ordered by SORT; roots are found by passing the empty string,
        // since that is the parentId addSystemNode gives them.
        List<MaeIdxSystem> maeIdxSystemList = maeIdxSystemService.list(new QueryWrapper<MaeIdxSystem>().eq("PARENT_ID", parentId).orderByAsc("SORT"));
        ArrayList<MaeIdxSystemDTO> maeIdxSystemDTOArrayList = new ArrayList<>();
        for (MaeIdxSystem maeIdxSystem : maeIdxSystemList) {
            MaeIdxSystemDTO maeIdxSystemDTO = new MaeIdxSystemDTO();
            BeanUtils.copyProperties(maeIdxSystem, maeIdxSystemDTO);
            maeIdxSystemDTOArrayList.add(maeIdxSystemDTO);
        }
        return maeIdxSystemDTOArrayList;
    }

    @GetMapping("/getMaeIdxSystemsRelItemsBySysId")
    @ApiOperation("根据指标体系id关联指标项递归查询")
    public List<MaeIdxSystemRelDTO> getMaeIdxSystemsRelItemsBySysId(@RequestParam(name = "parentId", required = false) String parentId) {
        List<MaeIdxSystemRelDTO> maeIdxSystemRelDTOS = new ArrayList<>();
        // A blank parentId returns an empty list without querying, unlike
        // getCurrentBasicIndicator, which returns null in that case.
        if (StringUtils.isNotBlank(parentId)) {
            maeIdxSystemRelDTOS = maeIdxItemSystemRelService.findMaeIdxSystemsRelItemsBySysId(parentId);
        }
        return maeIdxSystemRelDTOS;
    }

    /**
     * Takes the first node returned by initSysRootByCiId as the root and returns its direct
     * children ordered by SORT; any further roots returned are ignored.
     */
    @GetMapping("initSecRootData")
    @ApiOperation("根据检查项id获取指标体系的二级菜单指标")
    public List<MaeIdxSystemDTO> initSecRootData(@RequestParam("ciId") String ciId) {
        try {
            /**1.获取一级根节点*/
            List<MaeIdxSystem> sysRootData = maeIdxSystemService.initSysRootByCiId(ciId);
            if (CollectionUtils.isEmpty(sysRootData)) {
                // Both an empty root lookup and a caught exception return null, so callers cannot
                // tell these cases apart from the response.
                return null;
            }
            /**2.获取二级根节点*/
            List<MaeIdxSystem> dictRootlist = maeIdxSystemService.list(new QueryWrapper<MaeIdxSystem>().eq("PARENT_ID", sysRootData.get(0).getId()).orderByAsc("SORT"));
            List<MaeIdxSystemDTO> maeIdxSystemDTOS = new ArrayList<>();
            for (MaeIdxSystem maeIdxSystem : dictRootlist) {
                MaeIdxSystemDTO maeIdxSystemDTO = new MaeIdxSystemDTO();
                BeanUtils.copyProperties(maeIdxSystem, maeIdxSystemDTO);
                maeIdxSystemDTOS.add(maeIdxSystemDTO);
            }
            return maeIdxSystemDTOS;
        } catch (Exception e) {
            logger.error("异常信息{}", e);
        }
        return null;
    }

    @GetMapping("/getCurrentBasicIndicator")
    @ApiOperation("根据体系id查关联指标")
    public List<MaeIdxSystemRelDTO> getCurrentBasicIndicator(@RequestParam(name = "sysId", required = false) String sysId) {

        // A blank sysId returns null instead of an empty list.
        if (StringUtils.isNotBlank(sysId)) {
            return maeIdxItemSystemRelService.getCurrentBasicIndicator(sysId);
        }
        return null;
    }

    @ApiOperation("国土空间开发保护现状指标-基本指标")
    @GetMapping("/getCurrentBasicIndicatorByParentId")
    List<MaeIdxSystemRelDTO> getCurrentBasicIndicatorByParentId(@RequestParam(name = "parentId", required = false) String parentId) {
        // Same null-on-blank rule as getCurrentBasicIndicator, here keyed on parentId.
        if (StringUtils.isNotBlank(parentId)) {
            return maeIdxItemSystemRelService.getCurrentBasicIndicatorByParentId(parentId);
        }
        return null;
    }

    @ApiOperation("根据父节点Id获取获取可展示的指标体系")
    @GetMapping("findShowIndexSystemSortByParentId")
    List<MaeIdxSystemDTO> findShowIndexSystemSortByParentId(@RequestParam(name = "parentId", required = false) String parentId) {

        // The service result is iterated without a null check, so this depends on the service
        // returning a list, possibly empty.
        List<MaeIdxSystem> maeIdxSystemList = maeIdxSystemService.findShowIndexSystemSortByParentId(parentId);
        ArrayList<MaeIdxSystemDTO> maeIdxSystemDTOArrayList = new ArrayList<>();
        for (MaeIdxSystem maeIdxSystem : maeIdxSystemList) {
            MaeIdxSystemDTO maeIdxSystemDTO = new MaeIdxSystemDTO();
            BeanUtils.copyProperties(maeIdxSystem, maeIdxSystemDTO);
            maeIdxSystemDTOArrayList.add(maeIdxSystemDTO);
        }
        return maeIdxSystemDTOArrayList;
    }

    @ApiOperation("根据父节点和是否展示递归获取指标体系")
    @GetMapping("findIndexSystemTreeByPidAndShow")
    List<MaeIdxSystemDTO> findIndexSystemTreeByPidAndShow(String parentId, int show, String ywbs) {

        // The ywbs value is passed through unchanged; this endpoint and
        // findIndexSystemListTreeByPidAndShow share a description but call different service
        // methods.
        return maeIdxSystemService.findIndexSystemRecursionByPidAndShow(parentId, show, ywbs);
    }

    @ApiOperation("根据父节点和是否展示获取指标体系List")
    @GetMapping("findAllIndexSystemListByPidAndShow")
    List<MaeIdxSystemDTO> findAllIndexSystemListByPidAndShow(String parentId, int show) {
        // Unlike the tree endpoints, the service returns the nodes under parentId as a list.
        return maeIdxSystemService.findAllIndexSystemListByPidAndShow(parentId, show);
    }


    @ApiOperation("根据父节点和是否展示递归获取指标体系")
    @GetMapping("findIndexSystemListTreeByPidAndShow")
    public List<MaeIdxSystemDTO> findIndexSystemListTreeByPidAndShow(String parentId, int show) {

        return maeIdxSystemService.findIndexSystemListTreeByPidAndShow(parentId, show);
    }

    @ApiOperation("根据父节点和是否展示获取所有的叶子节点")
    @GetMapping("findAllLeafNodeByPidAndShow")
    List<MaeIdxSystemDTO> findAllLeafNodeByPidAndShow(String parentId, int show) {
        // Only the leaf nodes under parentId that match show are returned, according to the
        // service method called.
        return maeIdxSystemService.findAllLeafNodeByPidAndShow(parentId, show);
    }


    @GetMapping("getCurrentBasicIndicatorTree")
    @ApiOperation("获取 国土空间开发保护现状指标 树状结构")
    List<MaeIdxSystemRelDTO> getCurrentBasicIndicatorTree(@RequestParam(name = "sysId", required = false) String sysId) {

        // sysId is not checked for blank here and goes straight to the service.
        return maeIdxItemSystemRelService.getCurrentBasicIndicatorTree(sysId);
    }


    @GetMapping("processedIndicatorDataList")
    @ApiOperation("获取 经过处理的国土空间开发保护现状指标")
    public List<MaeIdxSystemRelDTO> processedIndicatorDataList(@RequestParam(name = "sysId", required = false) String sysId, @RequestParam(name = "basicIndexSystemId", required = false) String basicIndexSystemId, @RequestParam(name = "recommendIndexSystemId", required = false) String recommendIndexSystemId) {
        // All three ids are optional and passed to the service unchanged; which of them may be
        // missing is decided there.
        return maeIdxItemSystemRelService.processedIndicatorDataList(sysId, basicIndexSystemId, recommendIndexSystemId);
    }



    @GetMapping("getIdxByIdxRelId")
    @ApiOperation("根据指标体系id获取指标项id")
    public String getIdxByIdxRelId(@RequestParam(name = "relId") String relId) {
        // relId is the id of a relation row, not of a node; the method returns the item id stored
        // on that row, or null when no row has this id.
        MaeIdxitemSystemRel service = maeIdxItemSystemRelService.getById(relId);
        if (service != null) {
            return service.getIdxId();
        }
        return null;
    }

    /**
     * 根据指标id列表获取关联的指标体系信息
     *
     * @param itemIds 指标id列表
     * @return 指标体系信息列表
     */
    @PostMapping("getMaeIdxSystemRelDTOByItemIds")
    List<MaeIdxSystemRelDTO> getMaeIdxSystemRelDTOByItemIds(@RequestBody List<String> itemIds){
        // A null or empty id list returns null without querying.
        if(!CollectionUtils.isEmpty(itemIds)){
            return  maeIdxItemSystemRelService.getMaeIdxSystemRelDTOByItemIdsList(itemIds);
        }
        return null;
    }

    /**
     * Wraps the status in a one-key JSON object, for example "success" becomes
     * {"result":"success"}.
     */
    public String returnMessage(String result) {
        Map<String, Object> resultMap = new HashMap<>();
        resultMap.put("result", result);
        return JSON.toJSONString(resultMap);
    }
}
