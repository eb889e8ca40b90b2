/*
 * Exposes data source records under /rest/inputSource through find-by-id, list, save and delete
 * endpoints. Each call goes to VariableInputSourceManager. VariableInputSourceBuilder maps the
 * request DTO with reverse before saving, and maps manager results back with build or bulidList.
 */
package cn.syvatec.gtc.bpmnio.define.web.rest;

import cn.syvatec.gtc.bpmnio.common.domain.VariableInputSourceDto;
import cn.syvatec.gtc.bpmnio.define.manager.VariableInputSourceManager;
import cn.syvatec.gtc.bpmnio.define.model.builder.VariableInputSourceBuilder;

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

@Api(value = "InputSourceController", tags = "参数结构化控制层，数据来源接口")
@RestController
@RequestMapping(value = "/rest/inputSource")
public class InputSourceController {
    @Autowired
    VariableInputSourceManager inputSourceManager;

    @ApiOperation(value = "根据id查询mappingTable")
    @GetMapping(value = "findById")
    public VariableInputSourceDto findById(@RequestParam(name = "id") String id) {
        return VariableInputSourceBuilder.build(inputSourceManager.findById(id));
    }

    @GetMapping(value = "findAll")
    public List<VariableInputSourceDto> findAll() {
        // bulidList is the builder's list conversion, applied to the records that findAll returns.
        return VariableInputSourceBuilder.bulidList(inputSourceManager.findAll());
    }

    @PostMapping(value = "save")
    public VariableInputSourceDto save(@RequestBody VariableInputSourceDto variableInputSourceDto) {
        // Save converts in both directions: reverse maps the incoming DTO for the manager, and
        // build turns what save returns into the response.
        return VariableInputSourceBuilder.build(inputSourceManager.save(VariableInputSourceBuilder.reverse(variableInputSourceDto)));
    }

    @DeleteMapping(value = "delete")
    public void delete(@RequestParam(value = "sourceId") String sourceId) {
        // The delete key is the sourceId query parameter.
        inputSourceManager.deleteById(sourceId);
    }
}
