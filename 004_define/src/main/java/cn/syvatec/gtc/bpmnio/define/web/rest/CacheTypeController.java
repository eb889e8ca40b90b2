/*
 * Exposes REST endpoints under /rest/cacheType to read, save and delete cache type records. Each
 * handler forwards to the injected VariableCacheTypeManager. VariableCacheTypeBuilder converts in
 * both directions: reverse on the way in, build or buildList on the way out. The controller holds
 * no state beyond the manager field.
 */
package cn.syvatec.gtc.bpmnio.define.web.rest;

import cn.syvatec.gtc.bpmnio.common.domain.VariableCacheTypeDto;
import cn.syvatec.gtc.bpmnio.define.manager.VariableCacheTypeManager;
import cn.syvatec.gtc.bpmnio.define.model.builder.VariableCacheTypeBuilder;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@Api(value = "CacheTypeController", tags = "参数结构化控制层，缓存类型接口")
@RestController
@RequestMapping(value = "/rest/cacheType")
public class CacheTypeController {
    /**
     * Spring injects this field, and every handler assumes it is set, so an instance built outside
     * the container has a null manager.
     */
    @Autowired
    VariableCacheTypeManager variableCacheTypeManager;

    @ApiOperation(value = "根据id查询mappingTable")
    @GetMapping(value = "findById")
    public VariableCacheTypeDto findById(@RequestParam(name = "id") String id) {
        return VariableCacheTypeBuilder.build(variableCacheTypeManager.findById(id));
    }

    @GetMapping(value = "findAll")
    public List<VariableCacheTypeDto> findAll() {
        return VariableCacheTypeBuilder.buildList(variableCacheTypeManager.findAll());
    }

    @PostMapping(value = "save")
    public VariableCacheTypeDto save(@RequestBody VariableCacheTypeDto variableCacheTypeDto) {
        // Save runs in three steps: reverse maps the request DTO to the manager's type, the
        // manager saves it, and build converts the returned value into the response.
        return VariableCacheTypeBuilder.build(variableCacheTypeManager.save(VariableCacheTypeBuilder.reverse(variableCacheTypeDto)));
    }

    @DeleteMapping(value = "delete")
    public void delete(@RequestParam(value = "cacheId") String cacheId) {
        // The query parameter here is named cacheId, while findById reads id.
        variableCacheTypeManager.deleteById(cacheId);
    }
}
