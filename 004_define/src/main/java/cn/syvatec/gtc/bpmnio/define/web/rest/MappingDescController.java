/*
 * Serves mapping descriptions under /rest/mappingDesc: it lists those tied to an elements id,
 * saves one, and deletes one by id. Calls go through MappingDescManager. MappingDescBuilder maps
 * DTOs for the manager with reverseToDesc and maps results back with buildList or buildDescDto.
 */
package cn.syvatec.gtc.bpmnio.define.web.rest;

import cn.syvatec.gtc.bpmnio.common.domain.MappingDescDto;
import cn.syvatec.gtc.bpmnio.define.manager.MappingDescManager;
import cn.syvatec.gtc.bpmnio.define.model.builder.MappingDescBuilder;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@Api(value = "MappingDescController", tags = "映射描述控制层")
@RestController
@RequestMapping(value = "/rest/mappingDesc")
public class MappingDescController {

    @Autowired
    MappingDescManager mappingDescManager;

    @ApiOperation(value = "根据elementsId查询映射描述")
    @GetMapping(value = "/findByElementsId")
    public List<MappingDescDto> findByElementsId(@RequestParam(value = "elementsId") String elementsId) {

        // Looks up by elementsId through findAllByElements and converts the whole result list.
        return MappingDescBuilder.buildList(mappingDescManager.findAllByElements(elementsId));
    }

    @ApiOperation(value = "根据elementsId查询映射描述")
    @PutMapping(value = "/save")
    public MappingDescDto save(@RequestBody MappingDescDto mappingDescDto) {
        // Save uses reverseToDesc going in and buildDescDto coming out, a different pair from the
        // list conversion above.
        return MappingDescBuilder.buildDescDto(mappingDescManager.save(MappingDescBuilder.reverseToDesc(mappingDescDto)));
    }

    @ApiOperation(value = "根据elementsId删除映射描述")
    @DeleteMapping(value = "/delete")
    public void delete(@RequestParam(value = "descId") String descId) {
        // descId is the description's own id, not an elementsId.
        mappingDescManager.delete(descId);
    }
}
