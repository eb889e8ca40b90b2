package cn.syvatec.gtc.workflow.manage.service;

import cn.syvatec.gtc.workflow.domain.common.RequestCondition;
import cn.syvatec.gtc.workflow.domain.manage.MessagesNumDto;
import cn.syvatec.gtc.workflow.domain.manage.ProcessInsWithProjectDto;
import cn.syvatec.gtc.workflow.domain.manage.TaskExtendDto;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

/**
 * 功能: 任务拓展查询
 */
@Deprecated
public interface TaskExtendService {


    /**
     * 待办任务
     *
     * @param requestConditions
     * @param pageable
     * @return
     */
    Page<TaskExtendDto> todoTaskExtendList(List<RequestCondition> requestConditions, Pageable pageable);

    /***
     * 已办任务
     * @param requestConditions
     * @param pageable
     * @return
     */
    Page<TaskExtendDto> completeTaskExtendList(List<RequestCondition> requestConditions, Pageable pageable);


    /***
     * 统计待办、签收任务、超时任务数
     * @param userId
     * @return 任务数数量Dto
     */
    MessagesNumDto getTaskNoticeNum(String userId);

    /***
     * 可签收任务查询
     * @param userCode 用户Code
     * @param requestConditions 条件
     * @param pageable 分页
     * @return
     */
    Page<TaskExtendDto> claimTaskExtendList(String userCode, List<RequestCondition> requestConditions, Pageable pageable);

    /**
     * Returns a Page of ProcessInsWithProjectDto from the same condition list.
     */
    Page<ProcessInsWithProjectDto> queryProcessInsWithProject(List<RequestCondition> requestConditions, Pageable pageable);

    /**
     * Returns the same DTO type as queryProcessInsWithProject.
     */
    Page<ProcessInsWithProjectDto> queryTaskFinishProcessIns(List<RequestCondition> requestConditions, Pageable pageable);

    /**
     * TaskCustomExtendService has methods with these names that return pages of maps.
     */
    Page<TaskExtendDto> allReceiptExtend(List<RequestCondition> requestConditions, Pageable pageable);
}
