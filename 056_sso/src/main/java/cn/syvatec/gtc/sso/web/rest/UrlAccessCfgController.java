/*
 * Serves URL access-control configurations under /rest/v1/url-access-cfgs, and every operation
 * goes to UrlAccessConfigService. Listing wraps two optional filters in a UrlAccessConfigSpec,
 * deletion turns one comma-separated parameter into a set of ids, and save and lookup pass the DTO
 * or id straight through.
 */
package cn.syvatec.gtc.sso.web.rest;

import cn.syvatec.gtc.sso.dao.spec.UrlAccessConfigSpec;
import cn.syvatec.gtc.sso.domain.dto.UrlAccessConfigDto;
import cn.syvatec.gtc.sso.service.UrlAccessConfigService;

import org.springframework.util.StringUtils;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * URL 访问控制配置接口（UrlAccessCfgClient）
 */
@Api(value = "UrlAccessCfgController", tags = "URL 访问控制配置接口")
@RestController
@RequestMapping("/rest/v1/url-access-cfgs")
public class UrlAccessCfgController {

    /**
     * Field-injected service holding all logic; this controller only adapts request parameters to
     * its calls.
     */
    @Autowired
    private UrlAccessConfigService urlAccessConfigService;

    @ApiOperation("客户端的访问控制配置")
    @GetMapping
    public List<UrlAccessConfigDto> listByClient(@RequestParam(name = "clientId", required = false) String clientId,
                                                 @RequestParam(name = "accessType", required = false) String accessType) {
        // The spec setters are chained, so each returns the spec; a missing clientId or accessType
        // is set as null. CatalogJobsTest expects one entry for a fresh client after one save and
        // an empty list after that entry is deleted.
        return urlAccessConfigService.list(new UrlAccessConfigSpec().setClientId(clientId).setAccessType(accessType));
    }

    @ApiOperation("保存访问控制配置")
    @PostMapping
    public UrlAccessConfigDto save(@RequestBody UrlAccessConfigDto dto) {
        // The saved DTO is returned so callers get its id; the catalog test uses that id for
        // queryById and delete.
        return urlAccessConfigService.save(dto);
    }

    @ApiOperation("删除访问控制配置（逗号分隔的 id）")
    @PostMapping("/delete")
    public void delete(@RequestParam("ids") String ids) {
        // Deletion is a POST to /delete with a required ids parameter. commaDelimitedListToSet
        // splits on commas without trimming and drops repeats, so "a,b,a" becomes {a, b}; a single
        // id without commas becomes a one-element set.
        urlAccessConfigService.delete(StringUtils.commaDelimitedListToSet(ids));
    }

    @ApiOperation("访问控制配置详情")
    @GetMapping("/{id}")
    public UrlAccessConfigDto queryById(@PathVariable("id") String id) {
        // The DTO comes back as the service builds it; the catalog test expects its accessNames to
        // hold the name of the module whose code was saved in accessIds.
        return urlAccessConfigService.queryById(id);
    }
}
