/*
 * Provides REST access to mapping tables under /rest/mappingTable through find-by-id, list, save
 * and delete. MappingTableManager does the work. MappingTableBuilder converts between
 * MappingTableDto and the manager's type, with reverse for incoming data and buildRelative or
 * buildRelativeList for results.
 */
package cn.syvatec.gtc.bpmnio.define.web.rest;

import cn.syvatec.gtc.bpmnio.common.domain.MappingTableDto;
import cn.syvatec.gtc.bpmnio.define.manager.MappingTableManager;
import cn.syvatec.gtc.bpmnio.define.model.builder.MappingTableBuilder;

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

@Api(value = "MappingDescController", tags = "参数结构化控制层")
@RestController
@RequestMapping(value = "/rest/mappingTable")
public class MappingTableController {
    @Autowired
    MappingTableManager mappingTableManager;

    @ApiOperation(value = "根据id查询mappingTable")
    @GetMapping(value = "findById")
    public MappingTableDto findById(@RequestParam(name = "id") String id) {
        // Uses buildRelative, the same conversion save applies to its result, so both
        // single-record responses share one shape.
        return MappingTableBuilder.buildRelative(mappingTableManager.findById(id));
    }

    @GetMapping(value = "findAll")
    public List<MappingTableDto> findAll() {
        return MappingTableBuilder.buildRelativeList(mappingTableManager.findAll());
    }

    @PostMapping(value = "save")
    public MappingTableDto save(@RequestBody MappingTableDto mappingTableDto) {
        // The DTO is reversed before saving, and the saved value is converted back with
        // buildRelative.
        return MappingTableBuilder.buildRelative(mappingTableManager.save(MappingTableBuilder.reverse(mappingTableDto)));
    }

    @DeleteMapping(value = "delete")
    public void delete(@RequestParam(value = "mappingId") String mappingId) {
        // The delete key is the mappingId query parameter.
        mappingTableManager.deleteById(mappingId);
    }
}
