package cn.syvatec.gtc.workflow.manage.service;

import cn.syvatec.gtc.workflow.domain.manage.CategoryProcessDto;
import cn.syvatec.gtc.workflow.domain.manage.ProcessDefData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.flowable.bpmn.model.BpmnModel;
import org.flowable.engine.impl.persistence.deploy.ProcessDefinitionCacheEntry;
import org.flowable.engine.repository.ProcessDefinition;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

/**
 * @Description 流程定义对象接口
 */
public interface ProcessDefService {

    /**
     * 流程定义列表
     *
     * @param userId
     * @param pageable
     * @return
     */
    Page<ProcessDefData> findProcessDefDataListPage(String userId, Pageable pageable);


    /**
     * 流程定义列表
     *
     * @param username
     * @return
     */
    List<ProcessDefData> selectAllProcessDefListPage(String username);

    /**
     * @param processInsId 流程实例编号
     * @return 流程定义对象
     */
    ProcessDefData findProcessDefDataByProcInsId(String processInsId) throws Exception;

    /**
     * @return 全部版本最新的流程定义数据
     */
    List<ProcessDefData> findAllProcessDefEntityByDeploy() throws Exception;

    /**
     * 获取分类下流程定义的工作流
     *
     * @param username
     * @return
     */
    List<CategoryProcessDto> listCategoryProcess(String username);

    /**
     * 获取所有的对外提供服务流程
     *
     * @return
     */
    List<CategoryProcessDto> listAllCategoryProcess();

    /**
     * 根据条件查询流程
     *
     * @param username
     * @param processDefName
     * @param collectionType
     * @return
     */
    Map<String, Object> listCategoryProcess(String username, String processDefName, String collectionType);

    /**
     * 创建任务界面渲染信息
     *
     * @param userId
     * @return
     */
    HashMap<String, Object> taskCreateList(String userId);


    /**
     * Looks up by definition key, whereas getProcessDefinition and getBpmnModel take a definition
     * id.
     */
    ProcessDefData getProcessDefByProcessDefKey(String processdeFKey);

    /**
     * 查找 ProcessDefinition 实体类
     *
     * @param processDefinitionId
     * @return
     */
    ProcessDefinition getProcessDefinition(String processDefinitionId);


    /**
     * @param procDefId
     * @return
     */
    BpmnModel getBpmnModel(String procDefId);

    /**
     * 获取流程定义缓存对象
     *
     * @param processDefinitionId
     * @return
     */
    ProcessDefinitionCacheEntry getProcessDefinitionCacheEntry(String processDefinitionId) throws Exception;

    /**
     * 获取流程视图的流程同办件过期时间列表
     *
     * @return
     */
    List<String> listProcessDueTime();

    /**
     * 根据流程定义列表展示流程定义列表同步任务
     *
     * @param processInsId
     * @return
     */
    List<String> listHttpTask(String processInsId);
}
