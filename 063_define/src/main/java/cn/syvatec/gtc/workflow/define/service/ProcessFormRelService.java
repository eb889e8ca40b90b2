package cn.syvatec.gtc.workflow.define.service;

import cn.syvatec.gtc.workflow.define.entity.ProcessFormRelBean;

public interface ProcessFormRelService {
    /**
     * 插入新的关联
     * @param processFormRelBean
     * @return
     */
    int insert(ProcessFormRelBean processFormRelBean);

    /**
     * 根据id删除指定记录
     * @param id
     * @return
     */
    int delete(String id);

    /**
     * 根据ProcessDefKey删除记录
     * @param processDefKey
     */
    void deleteByProcessDefKey(String processDefKey);

    /**
     * 根据流程定义明获取实体
     * @param processDefKey
     * @return
     */
    ProcessFormRelBean findByProcessDefKey(String processDefKey);
}
