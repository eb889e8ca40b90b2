/*
 * Serves the region management page and its AJAX calls for listing, saving and deleting regions.
 * list builds a full tree, starting from the root regions or from a given id, by calling
 * findJuniorRegions for every node flagged as a parent. delete walks the tree depth-first and
 * removes descendants before the node itself. Errors are logged and returned as null or false
 * rather than as an HTTP error.
 */
package cn.syvatec.gtc.util.modules.region.web;

import cn.syvatec.gtc.util.modules.region.service.RegionService;
import cn.syvatec.gtc.utilclient.common.dto.RegionDTO;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@RequestMapping("/config/region")
@Controller
public class RegionController {

    private static final Logger log = LoggerFactory.getLogger(RegionController.class);

    @Autowired
    RegionService regionService;

    @GetMapping("")
    public String init() {
        return "region/region";
    }

    @GetMapping("/list")
    @ResponseBody
    public Object list(String id) {
        // The response is null both when loading fails and when no regions are found.
        try {
            return recursionRegionList(id);
        } catch (Exception e) {
            log.error(e.getMessage(), e);
        }
        return null;
    }

    private List<RegionDTO> recursionRegionList(String id) {
        List<RegionDTO> districtDtoList = null;
        List<RegionDTO> regionDtoList = null;
        // An empty id starts the tree at the root regions; otherwise only the subtree below that
        // id is returned.
        if (StringUtils.isEmpty(id)) {
            regionDtoList = regionService.findRootRegions();
        } else {
            regionDtoList = regionService.findJuniorRegions(id);
        }
        if (CollectionUtils.isNotEmpty(regionDtoList)) {
            districtDtoList = new ArrayList<>(regionDtoList.size());
            for (RegionDTO regionDto : regionDtoList) {
                // The JSON round trip makes a fresh RegionDTO, so setChildren below changes a copy
                // rather than the object the service returned.
                String regionDtoJsonStr = JSON.toJSONString(regionDto);
                RegionDTO regionDTO = JSON.parseObject(regionDtoJsonStr, RegionDTO.class);
                districtDtoList.add(regionDTO);
                // Only nodes flagged as parents trigger another service call; leaves keep no
                // children list.
                if (regionDTO.getIsParent()) {
                    regionDTO.setChildren(recursionRegionList(regionDTO.getId()));
                }
            }
        }
        // Null rather than an empty list when a level has no regions.
        return districtDtoList;
    }

    @PostMapping("/save")
    @ResponseBody
    public RegionDTO save(RegionDTO regionDto) {
        if (regionDto != null) {
            try {
                if (StringUtils.isEmpty(regionDto.getId())) {
                    return regionService.saveOrUpdate(regionDto);
                } else {
                    return regionService.saveOrUpdate(regionDto);
                }
            } catch (Exception e) {
                log.error(e.getMessage(), e);
                return null;
            }
        }
        return null;
    }

    @PostMapping("/delete")
    @ResponseBody
    public boolean delete(String id) {
        // A blank id returns false without touching the service.
        if (StringUtils.isNotBlank(id)) {
            try {
                // An exception part-way through stops the walk and returns false, and any
                // descendants already deleted stay deleted.
                recursiveDelete(id);
                return true;
            } catch (Exception e) {
                log.error(e.getMessage(), e);
                return false;
            }
        }
        return false;
    }

    /**
     * Children are deleted before their parent, so a node is removed only after its entire subtree
     * is gone.
     */
    private void recursiveDelete(String id) {
        List<RegionDTO> regionList = regionService.findJuniorRegions(id);
        if (CollectionUtils.isNotEmpty(regionList)) {
            regionList.forEach(region ->
                recursiveDelete(region.getId())
            );
        }
        // An id that no longer exists is skipped without error.
        RegionDTO regionDto = regionService.findById(id);
        if (regionDto != null) {
            regionService.deleteRegion(id);
        }
    }
}
