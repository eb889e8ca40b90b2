package cn.syvatec.gtc.bpmnio.common.clients;

import cn.syvatec.gtc.bpmnio.common.domain.ModelDto;

import io.swagger.annotations.ApiOperation;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * @desc: 流程图接口
 */
@FeignClient(value = "${app.services.bpmnio-define:bpmnio-define}")
@RequestMapping(value = "/define/rest")
public interface ModelClient {
    /**
     * 根据名称分页查询所有模型
     *
     * @param name     名称
     * @param pageable 分页参数
     * @return
     */
    @GetMapping(value = "/models")
    Page<ModelDto> findAll(@RequestParam(value = "name", required = false) String name, Pageable pageable);

    /**
     * 根据名称和类型分页查询所有模型
     *
     * @param name     名称
     * @param tagIds   标签id
     * @param pageable 分页参数
     * @return
     */
    @ApiOperation(value = "根据名称和类型分页查询所有模型")
    @GetMapping(value = "/models/tag-or-name")
    Page<ModelDto> findAllByTag(@RequestParam(value = "name", required = false) String name, @RequestParam(value = "tagIds", required = false) String tagIds, Pageable pageable);

    /**
     * 根据Id查询
     *
     * @param id id
     * @return
     */
    @GetMapping(value = "/model/{id}")
    ModelDto findById(@PathVariable("id") String id);

    /**
     * 保存
     *
     * @param modelDto
     * @return ModelDto
     */
    @PostMapping(value = "/model")
    ModelDto save(@RequestBody ModelDto modelDto);

    /**
     * 删除当前ModelDto信息
     *
     * @param ids
     */
    @DeleteMapping(value = "/model")
    Boolean delete(@RequestParam(value = "Id") String ids);

    /**
     * 删除当前ModelDto信息
     *
     * @param modelDto
     */
    @DeleteMapping(value = "/model/condition")
    Boolean delete(@RequestBody ModelDto modelDto);
}
