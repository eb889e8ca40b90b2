package cn.syvatec.gtc.workflow.manage.service;

import cn.syvatec.gtc.workflow.domain.common.RequestCondition;
import cn.syvatec.gtc.workflow.domain.manage.MessagesNumDto;

import java.util.List;
import java.util.Map;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

/**
 * 任务和流程的查询（带业务扩展属性的）：每行一个 Map，列为查询的别名和扩展字段的别名。
 * pageNeedCount 为 false 时不查询记录数。
 */
public interface TaskCustomExtendService {

    /**
     * 待办任务
     *
     * @param requestList
     * @param pageable
     * @param pageNeedCount 是否查询记录数
     * @return
     */
    Page<Map<String, Object>> todoTaskExtendList(List<RequestCondition> requestList, Pageable pageable, boolean pageNeedCount);

    /***
     * 已办任务
     * @param requestList
     * @param pageable
     * @param pageNeedCount 是否查询记录数
     * @return
     */
    Page<Map<String, Object>> completeTaskExtendList(List<RequestCondition> requestList, Pageable pageable, boolean pageNeedCount);

    /**
     * 所有任务
     *
     * @param requestList
     * @param pageable
     * @param hasBackInfo 是否包含退回的任务
     * @param pageNeedCount 是否查询记录数
     * @return
     */
    Page<Map<String, Object>> allTaskExtendList(List<RequestCondition> requestList, Pageable pageable, boolean hasBackInfo, boolean pageNeedCount);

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
     * @param pageNeedCount 是否查询记录数
     * @return
     */
    Page<Map<String, Object>> claimTaskExtendList(String userId, List<RequestCondition> requestList, Pageable pageable, boolean pageNeedCount);

    /**
     * 某个用户待办任务的流程（办理中页面流程下拉）
     *
     * @param userName
     * @return 每个流程一项：processKey、processDefName
     */
    List<Map<String, String>> queryUserProcessDefKeyConditionForBacklog(String userName);

    /**
     * 某个用户可签收任务的流程（认领页面流程下拉）
     *
     * @param userName
     * @return 每个流程一项：processKey、processDefName
     */
    List<Map<String, String>> queryUserProcessDefKeyConditionForClaimTask(String userName);

    /**
     * 流程信息查询
     * @param requestList
     * @param pageable
     * @param pageNeedCount 是否查询记录数
     * @return
     */
    Page<Map<String, Object>> queryProcessInsWithProject(List<RequestCondition> requestList, Pageable pageable, boolean pageNeedCount);

    /**
     * 任务办结状态流程查询
     * @param requestList
     * @param pageable
     * @param pageNeedCount 是否查询记录数
     * @return
     */
    Page<Map<String, Object>> queryTaskFinishProcessIns(List<RequestCondition> requestList, Pageable pageable, boolean pageNeedCount);

    /***
     * 已收件查询
     * @param requestList
     * @param pageable 为 null 时不分页
     * @param pageNeedCount 是否查询记录数
     * @return
     */
    Page<Map<String, Object>> allReceiptExtend(List<RequestCondition> requestList, Pageable pageable, boolean pageNeedCount);
}
