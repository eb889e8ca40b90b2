/*
 * Declares model management: a lookup by key or id, and paged searches by filter, status, user
 * name and model type. It also declares create, update and delete, with the status kept alongside
 * the model, and deploying a model together with its status.
 */
package cn.syvatec.gtc.workflow.define.service;

import cn.syvatec.gtc.workflow.define.entity.ModelBean;
import cn.syvatec.gtc.workflow.domain.define.ProcessModel;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface ProcessModelService {
    //根据流程模型key查看流程模型
    List<ModelBean> listByModelKey(String key);

    ModelBean findModelByID(String id);

    Page<ProcessModel> queryProcessModelList(String filter, String statusKey, String userName, Integer modelType, Pageable pageable);

    /**
     * This overload also filters by a model category key and otherwise takes the same arguments as
     * the one above.
     */
    Page<ProcessModel> queryProcessModelList(String filter, String modelCategoryKey, String statusKey, String userName, Integer modelType, Pageable pageable);

    void deleteProcessModel(String modelId);

    ProcessModel addModelAndUpdStatus(String userId, ProcessModel processModel);

    /**
     * It is the only method in this interface that declares Exception, so deploy callers must
     * handle a checked failure.
     */
    void deployModelAndStatus(String modelId) throws Exception;

    ProcessModel updateProcessModel(String modelId, ProcessModel processModel);

    ProcessModel getModel(String modelId);
}
