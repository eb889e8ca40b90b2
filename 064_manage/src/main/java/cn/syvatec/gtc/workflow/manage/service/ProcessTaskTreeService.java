package cn.syvatec.gtc.workflow.manage.service;

import cn.syvatec.gtc.workflow.domain.manage.ProcessTaskTreeDto;

import java.util.List;

public interface ProcessTaskTreeService {

    /**
     * 流程实例任务树形结构列表
     *
     * @param userId
     * @param taskType 任务类型
     * @return
     */
    List<ProcessTaskTreeDto> listTodoAllTaskTree(String userId,Integer taskType);


    /**
     * Completed-task counterpart of listTodoAllTaskTree, with the same taskType filter.
     */
    List<ProcessTaskTreeDto> listCompletedAllTaskTree(String userId,Integer taskType);


}
