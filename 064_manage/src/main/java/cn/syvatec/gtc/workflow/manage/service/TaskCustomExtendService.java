package cn.syvatec.gtc.workflow.manage.service;

import cn.syvatec.gtc.workflow.domain.common.RequestCondition;
import cn.syvatec.gtc.workflow.domain.manage.MessagesNumDto;

import java.util.List;
import java.util.Map;

import org.springframework.data.domain.Pageable;

/**
 * Returns plain map lists instead of Page, so a total count is not part of the result. Method
 * names match the deprecated TaskExtendService, which returns typed Page results. In
 * queryProcessInsWithProject the Pageable parameter is named units. claimTaskExtendList is the
 * only method that also takes a userId.
 */
public interface TaskCustomExtendService {

    /**
     * 待办任务
     *
     * @param requestList
     * @param pageable
     * @return
     */
    List<Map<String, Object>> todoTaskExtendList(List<RequestCondition> requestList, Pageable pageable);

    /***
     * 已办任务
     * @param requestList
     * @param pageable
     * @return
     */
    List<Map<String, Object>> completeTaskExtendList(List<RequestCondition> requestList, Pageable pageable);

    /***
     * 统计待办、签收任务、超时任务数
     * @param userId
     * @return 任务数数量Dto
     */
    MessagesNumDto getTaskNoticeNum(String userId);

    /**
     * 可签收任务查询
     *
     * @param userId
     * @param requestList
     * @param pageable
     * @return
     */
    List<Map<String, Object>> claimTaskExtendList(String userId, List<RequestCondition> requestList, Pageable pageable);

    /**
     * 流程信息查询
     * @param requestList
     * @param units
     * @return
     */
    List<Map<String, Object>> queryProcessInsWithProject(List<RequestCondition> requestList, Pageable units);

    /**
     * 任务办结状态流程查询
     * @param requestList
     * @param pageable
     * @return
     */
    List<Map<String, Object>> queryTaskFinishProcessIns(List<RequestCondition> requestList, Pageable pageable);

    /***
     * 已收件查询
     * @param requestList
     * @param pageable
     * @return
     */
    List<Map<String, Object>> allReceiptExtend(List<RequestCondition> requestList, Pageable pageable);
}
