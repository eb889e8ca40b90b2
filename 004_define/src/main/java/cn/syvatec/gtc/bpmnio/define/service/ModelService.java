package cn.syvatec.gtc.bpmnio.define.service;

import cn.syvatec.gtc.bpmnio.common.domain.ModelDto;
import cn.syvatec.gtc.bpmnio.common.domain.es.incidents.IncidentsByWorkflowGroupStatisticsDto;
import cn.syvatec.gtc.bpmnio.common.domain.es.listview.ListViewResponseDto;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

/**
 * Every method except findAllByCategoryId and getAllWorkflowVersion throws Exception, so callers
 * must catch or declare it. delete takes a String or a ModelDto, so delete(null) needs a cast.
 * getAllProcessInstances takes a boxed Integer version, so null can be passed, and delete returns
 * a boxed Boolean.
 */
public interface ModelService {

    /**
     * 模糊查询流程模型
     * @param key 模糊关键字 名称或key
     * @param pageable 分页对象
     * @return Page<ModelDto> 流程对象
     */
    Page<ModelDto> findAll(String key, Pageable pageable) throws Exception;

    /**
     * 获取所有流程
     * @param key 模糊关键字 名称或key
     * @return List<ModelDto> 流程对象集合
     */
    List<ModelDto> findAll(String key) throws Exception;

    /**
     * 获取流程
     * @param id 流程id
     * @return ModelDto 流程对象
     */
    ModelDto findById(String id) throws Exception;

    /**
     * 根据流程分类查询流程
     * @param categoryId 流程分类ids
     * @return List<ModelDto> 流程对象
     */
    List<ModelDto> findAllByCategoryId(String categoryId);

    /**
     * 获取所有的流程前端展示
     * @param modelId 流程id
     * @return ListViewResponseDto 流程前端展示
     */
    ListViewResponseDto getAllProcessInstances(String modelId, Integer version) throws Exception;

    /**
     * 新增或修改
     * @param modelDto 流程对象
     * @return ModelDto 流程对象
     */
    ModelDto save(ModelDto modelDto) throws Exception;

    /**
     * 根据流程id删除流程
     * @param id 流程id
     * @return Boolean
     */
    Boolean delete(String id) throws Exception;

    /**
     * 根据流程实例删除
     * @param modelDto 流程实例
     * @return Boolean
     */
    Boolean delete(ModelDto modelDto) throws Exception;

    /**
     * 获取流程模型分类id
     * @param id 模型id
     * @return String 模型分类id
     */
    String getModelCategoryIds(String id) throws Exception;

    /**
     * 获取流程所有的版本
     * @param key 流程key
     * @return IncidentsByWorkflowGroupStatisticsDto 流程所有的版本
     */
     IncidentsByWorkflowGroupStatisticsDto getAllWorkflowVersion(String key);
}
