package cn.syvatec.gtc.workflow.manage.service;

import cn.syvatec.gtc.workflow.bean.ResultBean;

/**
 * Description 过程附件接口
 */
public interface DocumentService {
    /**
     * Attachments are addressed by process definition key and task id. delete takes an attachment
     * id where the others take a business key.
     */
    ResultBean add(String userId, String processDefKey, String businessKey, String taskId);

    ResultBean update(String userId, String processDefKey, String businessKey, String taskId);

    ResultBean updatePartial(String userId, String processDefKey, String businessKey, String taskId);

    ResultBean delete(String processDefKey, String id, String taskId);

    String queryById(String userId, String processDefKey, String taskId);

    /** Runs a search (JSON body) on an index pattern and type; the answer as text, empty on failure. */
    String queryCommom(String index, String type, String json);
}
