/*
 * Handles REST requests for planning projects: it saves or updates a project from a DTO, reads one
 * back by id, and starts an examination chosen by project type. Saving and reading copy same-named
 * properties between OrProjectDTO and the OrProject entity, and OrProjectService does the storage.
 * The examine endpoint branches on proType. "ztgh" hands the whole job to MaeIdxExcelClient.
 * "lx-ghxg" asks IdxCkClient for the check items with their linked indicator items, then attaches
 * to each one the id of this project's stored check result for that item. No state is shared apart
 * from the injected clients and services.
 */
package cn.syvatec.gtc.landplan.examine.web.orProject;

import cn.syvatec.gtc.landplan.examine.common.domain.dto.OrCkResultDTO;
import cn.syvatec.gtc.landplan.examine.common.domain.dto.OrProjectDTO;
import cn.syvatec.gtc.landplan.examine.entity.OrProject;
import cn.syvatec.gtc.landplan.examine.service.interf.OrCkResultService;
import cn.syvatec.gtc.landplan.examine.service.interf.OrProjectService;
import cn.syvatec.gtc.landplan.index.common.client.IdxCkClient;
import cn.syvatec.gtc.landplan.index.common.client.ItemClient;
import cn.syvatec.gtc.landplan.index.common.domain.dto.MaeIdxItemDTO;
import cn.syvatec.gtc.landplan.index.common.domain.dto.MaeIdxSystemDTO;
import cn.syvatec.gtc.landplan.index.common.domain.model.CkItemRelMaeItems;
import cn.syvatec.gtc.landplan.monitor.common.client.MaeIdxExcelClient;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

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

@RestController
@RequestMapping("/rest/opProject")
@Api(value = "OrProjectController", tags = "规划项目接口")
public class OrProjectController {
    private static final Logger log = LoggerFactory.getLogger(OrProjectController.class);
    @Autowired
    MaeIdxExcelClient maeIdxExcelClient;
    @Autowired
    IdxCkClient idxCkClient;
    @Autowired
    ItemClient itemClient;
    @Autowired
    OrProjectService orProjectService;
    @Autowired
    OrCkResultService orCkResultService;

    /**
     * A null body returns false and the service is never called. Otherwise the result is whatever
     * saveOrUpdate reports. Entity properties that have no same-named, type-compatible property in
     * the DTO keep the entity's defaults.
     */
    @PostMapping("project/saveOrUpdate")
    @ApiOperation("规划项目保存或更新")
    public Boolean orProjectSaveOrUpdate(@RequestBody OrProjectDTO orProjectDTO) {
        if (orProjectDTO != null) {
            OrProject orProject = new OrProject();
            BeanUtils.copyProperties(orProjectDTO, orProject);
            return orProjectService.saveOrUpdate(orProject);
        }
        return false;
    }

    /**
     * Never returns null. A blank id, or an id with no stored project, gives an empty DTO. Callers
     * must check its fields to tell "not found" apart from a real project.
     */
    @GetMapping("project/selectOneById")
    @ApiOperation("规划项目查询")
    OrProjectDTO selectOrProjectById(@RequestParam("projectId") String projectId) {
        OrProjectDTO orProjectDTO = new OrProjectDTO();
        if (StringUtils.isNotBlank(projectId)) {
            OrProject orProject = orProjectService.getById(projectId);
            if (orProject != null) {
                BeanUtils.copyProperties(orProject, orProjectDTO);
            }
        }
        return orProjectDTO;
    }


    /**
     * There is no method restriction, so any HTTP verb is accepted. The result is false when
     * either parameter is blank, the remote modelHandler result for "ztgh", and false for every
     * other type.
     */
    @RequestMapping("project/examine/model")
    public Boolean projectExamineModel(@RequestParam("projectId") String projectId,
                                       @RequestParam("proType") String proType) {
        Boolean is_success = false;
        if (StringUtils.isBlank(projectId) || StringUtils.isBlank(proType)) {
            log.error("projectId or proType is null.");
            return is_success;
        }
        if (StringUtils.equals(proType, "ztgh")) {
            return maeIdxExcelClient.modelHandler(projectId);
        } else if (StringUtils.equals(proType, "lx-ghxg")) {
            // Looks up the check items and links each one to this project's check result. A null
            // or empty list means the configuration has no items for this type.
            List<CkItemRelMaeItems> ckItemRelMaeItemsList = getCkResultIdsAndCkItemRelMaeItems(projectId, proType);
            if (CollectionUtils.isEmpty(ckItemRelMaeItemsList)) {
                log.error("not exist OrCkResults by projectId or no exist OrCkItem.");
                return is_success;
            }
        } else if (StringUtils.equals(proType, "lx-jszh")) {

        }
        return is_success;
    }

    private void ypydExamine(Map<String, Object> map){
        List<MaeIdxSystemDTO> maeIdxSystemDTOS = (List<MaeIdxSystemDTO>) map.get("children");
        for (MaeIdxSystemDTO maeIdxSystemDTO : maeIdxSystemDTOS) {
            List<MaeIdxItemDTO> maeIdxItemDTOS = itemClient.getItemsBySysId(maeIdxSystemDTO.getId());
            for (MaeIdxItemDTO maeIdxItemDTO : maeIdxItemDTOS) {

            }
        }
    }


    private List<Map<String, Object>> getCkResultIdsAndOrCkItemData(String projectId, String proType) {
        List<OrCkResultDTO> orCkResultDTOS = orCkResultService.getCkResultByProjectId(projectId);
        List<Map<String, Object>> ckClientOrCkItemRelSystemList = idxCkClient.getOrCkItemRelSystemList(proType);
        if (orCkResultDTOS.isEmpty() || ckClientOrCkItemRelSystemList.isEmpty()) {
            log.error("审查结果生成失败");
            return null;
        } else {
            List<Map<String, Object>> returnMapList = new ArrayList<>();
            for (OrCkResultDTO orCkResultDTO : orCkResultDTOS) {
                for (Map<String, Object> objectMap : ckClientOrCkItemRelSystemList) {
                    if (StringUtils.equals(orCkResultDTO.getCiId(), String.valueOf(objectMap.get("id")))) {
                        objectMap.put("ckReusltId", orCkResultDTO.getId());
                        returnMapList.add(objectMap);
                        break;
                    }
                }
            }
            return returnMapList;
        }
    }

    /**
     * Fills in ckResultId on the CkItemRelMaeItems objects returned by the client, changing them
     * in place, and returns that same list. Each item takes the id of the first result whose ciId
     * equals its ckItemId. For example, results {r1, ciId c1} and {r2, ciId c1} give item c1 the
     * id r1, because of the break. Items with no match are left unchanged. StringUtils.equals
     * treats two nulls as equal, so an item with a null ckItemId matches a result with a null
     * ciId.
     */
    private List<CkItemRelMaeItems> getCkResultIdsAndCkItemRelMaeItems(String projectId, String proType) {
        List<OrCkResultDTO> orCkResultDTOS = orCkResultService.getCkResultByProjectId(projectId);
        List<CkItemRelMaeItems> ckItemRelMaeItemsList = idxCkClient.getOrCkItemRelMaeItemList(proType);
        // A null or empty list from the client is returned as it is, without any result lookup.
        if (CollectionUtils.isNotEmpty(ckItemRelMaeItemsList)) {
            for (CkItemRelMaeItems ckItemRelMaeItems : ckItemRelMaeItemsList) {
                String ckItemId = ckItemRelMaeItems.getCkItemId();
                for (OrCkResultDTO orCkResultDTO : orCkResultDTOS) {
                    if (StringUtils.equals(orCkResultDTO.getCiId(), ckItemId)) {
                        ckItemRelMaeItems.setCkResultId(orCkResultDTO.getId());
                        break;
                    }
                }
            }
        }
        return ckItemRelMaeItemsList;
    }
}
