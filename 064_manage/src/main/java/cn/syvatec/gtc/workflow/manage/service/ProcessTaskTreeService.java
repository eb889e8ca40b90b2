package cn.syvatec.gtc.workflow.manage.service;

import cn.syvatec.gtc.workflow.domain.manage.ProcessTaskTreeDto;

import java.util.List;

public interface ProcessTaskTreeService {

    /**
     * 流程实例任务树形结构列表
     *
     * @param userId
     * @param flag 1:正序 2:倒序
     * @return
     */
    List<ProcessTaskTreeDto> listTodoAllTaskTree(String userId,Integer flag);


    /**
     * Completed-task counterpart of listTodoAllTaskTree, with the same flag values: 1 ascending, 2
     * descending.
     */
    List<ProcessTaskTreeDto> listCompletedAllTaskTree(String userId,Integer flag);


}
