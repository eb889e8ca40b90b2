/*
 * Exposes REST endpoints that save and read business-logic review results (GhxgBusinessLogic rows)
 * for a case identified by crId. Saving converts posted maps to entities and batch saves them
 * through IGhxgBusinessLogicService. The read endpoints filter rows by crId and IS_PASS; two of
 * them first fetch the item list for a sysId from ItemClient and group the results per item, while
 * the third reads a single itemId. A blank isPass selects rows whose IS_PASS is null rather than
 * leaving that column unfiltered.
 */
package cn.syvatec.gtc.landplan.examine.web.ghxg;

import cn.syvatec.gtc.landplan.core.model.TableRequestList;
import cn.syvatec.gtc.landplan.core.utils.MapUtil;
import cn.syvatec.gtc.landplan.core.utils.UUIDUtil;
import cn.syvatec.gtc.landplan.examine.common.domain.dto.GhxgBusinessLogicDTO;
import cn.syvatec.gtc.landplan.examine.entity.GhxgBusinessLogic;
import cn.syvatec.gtc.landplan.examine.service.interf.IGhxgBusinessLogicService;
import cn.syvatec.gtc.landplan.index.common.client.ItemClient;
import cn.syvatec.gtc.landplan.index.common.domain.dto.MaeIdxItemDTO;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;

import io.swagger.annotations.ApiOperation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * @Description 规划修改业务数据逻辑审查控制类
 **/
@RestController
@RequestMapping("/ghxg/ghxg-business-logic")
public class GhxgBusinessLogicController {


    private static final Logger log = LoggerFactory.getLogger(GhxgBusinessLogicController.class);

    @Autowired
    private IGhxgBusinessLogicService iGhxgBusinessLogicService;

    /**
     * Remote client that supplies the review items for a sysId; both per-item endpoints build
     * their output in the order of its list.
     */
    @Autowired
    ItemClient itemClient;

    /**
     * @param mapList
     * @Description 保存业务逻辑审查结果列表
     */
    @PostMapping("save/ghxg/businessLogic/list")
    public Boolean saveOrUpdateGhxgBusinessLogicList(@RequestBody List<Map<String, Object>> mapList) {
        // Stays false when the posted list is null or empty, so no save is attempted.
        Boolean save_isSuccess = false;
        if (CollectionUtils.isNotEmpty(mapList)) {
            List<GhxgBusinessLogic> ghxgBusinessLogics = new ArrayList<>();
            mapList.stream().forEach(map -> {
                GhxgBusinessLogic ghxgBusinessLogic = (GhxgBusinessLogic) MapUtil.mapToEntity(map, GhxgBusinessLogic.class);
                // Entries that convert to null are skipped rather than saved.
                if (Objects.nonNull(ghxgBusinessLogic)) {
                    // A blank id is replaced by a generated UUID, so that row is written as a new
                    // record, while rows that already carry an id are handed to saveOrUpdateBatch
                    // as possible updates.
                    if (StringUtils.isBlank(ghxgBusinessLogic.getId())) {
                        ghxgBusinessLogic.setId(UUIDUtil.generate());
                    }
                    ghxgBusinessLogics.add(ghxgBusinessLogic);
                }
            });
            save_isSuccess = iGhxgBusinessLogicService.saveOrUpdateBatch(ghxgBusinessLogics);
        }
        return save_isSuccess;
    }

    /**
     * @param sysId 系统id
     * @param crId  业务id
     * @param isPass 是否通过
     * @Description 获取业务审查数据
     */
    @GetMapping("getGhxgBusinessLogicList")
    @ApiOperation(value = "获取业务审查数据")
    public TableRequestList getGhxgBusinessLogicList(@RequestParam("sysId") String sysId, @RequestParam("crId") String crId, @RequestParam("isPass") String isPass) {
        // Returns null, not an empty table, when sysId or crId is blank or when any step below
        // throws.
        if (StringUtils.isNotBlank(sysId) && StringUtils.isNotBlank(crId)) {
            List<GhxgBusinessLogic> ghxgBusinessLogics = null;
            List<GhxgBusinessLogicDTO> ghxgBusinessLogicDTOS = new ArrayList<>();
            long counts;
            try {
                List<MaeIdxItemDTO> maeIdxItemDTOS = itemClient.getItemsBySysId(sysId);
                if (CollectionUtils.isNotEmpty(maeIdxItemDTOS)) {
                        // isPass is a required request parameter but may be empty: a request with
                        // isPass= is blank and matches only rows where IS_PASS is null, while
                        // isPass=1 matches rows whose IS_PASS equals 1.
                        if (StringUtils.isBlank(isPass))
                            ghxgBusinessLogics = iGhxgBusinessLogicService.list(new QueryWrapper<GhxgBusinessLogic>().eq("CR_ID", crId).isNull("IS_PASS"));
                        else
                            ghxgBusinessLogics = iGhxgBusinessLogicService.list(new QueryWrapper<GhxgBusinessLogic>().eq("CR_ID", crId).eq("IS_PASS", isPass));
                    // Emits one DTO per item, matched or not; an item with no matching row yields
                    // a DTO carrying only its item name.
                    for (MaeIdxItemDTO maeIdxItemDTO : maeIdxItemDTOS) {
                        GhxgBusinessLogicDTO ghxgBusinessLogicDTO = new GhxgBusinessLogicDTO();
                        ghxgBusinessLogicDTO.setItemName(maeIdxItemDTO.getName());
                        // Matches on itemId; the break means that when several rows share an item,
                        // only the first one listed is copied.
                        for (GhxgBusinessLogic ghxgBusinessLogic : ghxgBusinessLogics) {
                            if (StringUtils.equals(maeIdxItemDTO.getId(), ghxgBusinessLogic.getItemId())) {
                                BeanUtils.copyProperties(ghxgBusinessLogic, ghxgBusinessLogicDTO);
                                break;
                            }
                        }
                        ghxgBusinessLogicDTOS.add(ghxgBusinessLogicDTO);
                    }
                }
                // counts is the number of items, not the number of matching rows: 5 items with 2
                // matching rows gives 5.
                counts = ghxgBusinessLogicDTOS.size();
                return new TableRequestList(counts, ghxgBusinessLogicDTOS);
            } catch (Exception e) {
                // Failures from the item client or the query are logged, and the method then
                // returns null.
                log.error(e.getMessage(), e);
            }
        }
        return null;
    }

    /**
     * @Description 指定事项获取事项审查结果
     */
    @GetMapping("getGhxgBusinessLogicList/byItemId")
    @ApiOperation(value = "获取业务审查数据")
    public TableRequestList getGhxgBusinessLogicListByItemId(@RequestParam("itemId") String itemId, @RequestParam("crId") String crId, @RequestParam("isPass") String isPass) {
        // Unlike the sysId variant, this endpoint always returns a table object, empty with counts
        // 0 when itemId or crId is blank.
        List<GhxgBusinessLogicDTO> ghxgBusinessLogicDTOS = new ArrayList<>();
        long counts = 0;
        if (StringUtils.isNotBlank(itemId) && StringUtils.isNotBlank(crId)) {
            List<GhxgBusinessLogic> ghxgBusinessLogics = new ArrayList<>();
            try {
                if (StringUtils.isBlank(isPass))
                    ghxgBusinessLogics = iGhxgBusinessLogicService.list(new QueryWrapper<GhxgBusinessLogic>().eq("CR_ID", crId).eq("ITEM_ID", itemId).isNull("IS_PASS"));
                else
                    ghxgBusinessLogics = iGhxgBusinessLogicService.list(new QueryWrapper<GhxgBusinessLogic>().eq("CR_ID", crId).eq("ITEM_ID", itemId).eq("IS_PASS", isPass));
                // Every matching row becomes its own DTO, so here counts is the number of rows
                // found.
                for (GhxgBusinessLogic ghxgBusinessLogic : ghxgBusinessLogics) {
                    GhxgBusinessLogicDTO ghxgBusinessLogicDTO = new GhxgBusinessLogicDTO();
                    BeanUtils.copyProperties(ghxgBusinessLogic, ghxgBusinessLogicDTO);
                    ghxgBusinessLogicDTOS.add(ghxgBusinessLogicDTO);
                }
                counts = ghxgBusinessLogicDTOS.size();
            } catch (Exception e) {
                // The exception is logged and does not reach the caller; counts keeps 0 if the
                // failure happens before it is set.
                log.error(e.getMessage(), e);
            }
        }
        return new TableRequestList(counts, ghxgBusinessLogicDTOS);
    }

    /**
     * @Description 所有事项审查返回结果
     */
    @RequestMapping("getGhxgBusinessLogicList/allItemIds")
    public List<Map<String, Object>> getGhxgBusinessLogicListByAllItemIds(@RequestParam("sysId") String sysId, @RequestParam("crId") String crId, @RequestParam("isPass") String isPass) {
        // The endpoint is mapped with @RequestMapping and no method, so any HTTP method reaches
        // it; it runs one query per item, so database round trips grow with the item list.
        List<Map<String, Object>> mapList = new ArrayList<>();
        if (StringUtils.isNotBlank(sysId) && StringUtils.isNotBlank(crId)) {
            List<GhxgBusinessLogic> ghxgBusinessLogics = new ArrayList<>();
            long counts = 0;
            // There is no try block here, so an exception from the item client or a query
            // propagates to the caller instead of being logged.
            List<MaeIdxItemDTO> maeIdxItemDTOS = itemClient.getItemsBySysId(sysId);
            if (CollectionUtils.isNotEmpty(maeIdxItemDTOS)) {
                for (MaeIdxItemDTO maeIdxItemDTO : maeIdxItemDTOS) {
                    // Holds the three keys set below: the item, its row count and its DTO list.
                    Map<String, Object> map = new HashMap<>(3);
                    List<GhxgBusinessLogicDTO> ghxgBusinessLogicDTOS = new ArrayList<>();
                    // Same IS_PASS rule as above: a blank isPass matches only rows with IS_PASS
                    // null.
                    if (StringUtils.isBlank(isPass))
                        ghxgBusinessLogics = iGhxgBusinessLogicService.list(new QueryWrapper<GhxgBusinessLogic>().eq("CR_ID", crId).eq("ITEM_ID", maeIdxItemDTO.getId()).isNull("IS_PASS"));
                    else
                        ghxgBusinessLogics = iGhxgBusinessLogicService.list(new QueryWrapper<GhxgBusinessLogic>().eq("CR_ID", crId).eq("ITEM_ID", maeIdxItemDTO.getId()).eq("IS_PASS", isPass));

                    for (GhxgBusinessLogic ghxgBusinessLogic : ghxgBusinessLogics) {
                        GhxgBusinessLogicDTO ghxgBusinessLogicDTO = new GhxgBusinessLogicDTO();
                        BeanUtils.copyProperties(ghxgBusinessLogic, ghxgBusinessLogicDTO);
                        ghxgBusinessLogicDTOS.add(ghxgBusinessLogicDTO);
                    }
                    if (CollectionUtils.isNotEmpty(ghxgBusinessLogicDTOS)) {
                    }
                    // The count is per item: an item with no matching rows still appears, with
                    // counts 0 and an empty list.
                    counts = ghxgBusinessLogicDTOS.size();
                    map.put("maeIdxItem", maeIdxItemDTO);
                    map.put("counts", counts);
                    map.put("ghxgBusinessLogicList", ghxgBusinessLogicDTOS);
                    mapList.add(map);
                }
            }
        }
        // Empty when sysId or crId is blank or the item client returns no items.
        return mapList;
    }


}
