/*
 * Wraps the region manager client for the UI layer, mostly passing calls straight through. Saves
 * create a region when it has no id and update it otherwise. Two tree lookups start from the root
 * when the parent id is null or empty. commonSearch calls the client's root and junior listings,
 * while findLevelRegions calls their Enabled variants. The batch delete, disable and enable
 * methods issue one client call per id and do nothing for a null or empty list.
 */
package cn.syvatec.gtc.account.ui.service.impl;

import cn.syvatec.gtc.account.ui.service.RegionService;
import cn.syvatec.gtc.clients.RegionManagerClient;
import cn.syvatec.gtc.sso.domain.dto.ProvinceCityCountyDto;
import cn.syvatec.gtc.sso.domain.dto.RegionDto;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

@Service
public class RegionServiceImpl implements RegionService {

    @Autowired
    private RegionManagerClient regionManagerClient;

    @Override
    public RegionDto findRegionById(String id) {
        return regionManagerClient.findRegionById(id);
    }

    @Override
    public boolean validOnlyCode(String id, String code) {
        return regionManagerClient.validOnlyCode(id, code);
    }

    @Override
    public ProvinceCityCountyDto getProCityCounty(String id) {
        return regionManagerClient.getProCityCounty(id);
    }

    @Override
    public RegionDto save(RegionDto regionDto) {
        // An empty or null id means a new region; any other id is sent as an update.
        if (StringUtils.isEmpty(regionDto.getId())) {
            return regionManagerClient.createRegion(regionDto);
        } else {
            return regionManagerClient.updateRegion(regionDto);
        }
    }

    @Override
    public void delete(List<String> ids) {
        if (CollectionUtils.isEmpty(ids)) {
            return;
        }
        // Ids are processed in list order, and if one call throws, the remaining ids are not sent.
        ids.stream().forEach(id -> regionManagerClient.deleteRegion(id));
    }

    @Override
    public void disable(List<String> ids) {
        if (CollectionUtils.isEmpty(ids)) {
            return;
        }
        ids.stream().forEach(id -> regionManagerClient.disableRegion(id));
    }

    @Override
    public void enable(List<String> ids) {
        if (CollectionUtils.isEmpty(ids)) {
            return;
        }
        ids.stream().forEach(id -> regionManagerClient.enableRegion(id));
    }

    @Override
    public List<RegionDto> commonSearch(String pid) {
        if (StringUtils.isEmpty(pid)) {
            //搜索根行政区划
            return regionManagerClient.findRootRegions();
        } else {
            return regionManagerClient.findJuniorRegions(pid);
        }
    }

    @Override
    public List<RegionDto> findLevelRegions(String parentId) {
        // This uses the same root-or-children split as commonSearch, but through the client
        // methods named Enabled, so keep both branches in step when changing either.
        if (StringUtils.isEmpty(parentId)) {
            //搜索根行政区划
            return regionManagerClient.findRootRegionsEnabled();
        } else {
            return regionManagerClient.findJuniorRegionsEnabled(parentId);
        }
    }
}
