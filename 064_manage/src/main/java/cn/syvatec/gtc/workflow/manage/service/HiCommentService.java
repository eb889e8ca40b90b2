package cn.syvatec.gtc.workflow.manage.service;

import cn.syvatec.gtc.workflow.manage.entity.HiComment;

import java.util.List;

/**
 * 节点评论操作业务
 */
public interface HiCommentService {
    /**
     * 根据备注类型查询评论
     *
     * @param taskId 任务ID
     * @return 评论列表
     */
    List<HiComment> findCommentByCommentTypeAndTaskId(String taskId);
}
