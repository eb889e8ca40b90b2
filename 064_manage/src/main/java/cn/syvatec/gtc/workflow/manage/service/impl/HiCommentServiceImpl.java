/*
 * Looks up comment rows through HiCommentDao, using a tk.mybatis Example with one equality
 * condition on taskId. Although the method name mentions comment type, only the task id filters
 * the result.
 */
package cn.syvatec.gtc.workflow.manage.service.impl;

import cn.syvatec.gtc.workflow.manage.dao.HiCommentDao;
import cn.syvatec.gtc.workflow.manage.entity.HiComment;
import cn.syvatec.gtc.workflow.manage.service.HiCommentService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import tk.mybatis.mapper.entity.Example;

@Service
public class HiCommentServiceImpl implements HiCommentService {
    @Autowired
    private HiCommentDao hiCommentDao;

    /**
     * 根据任务ID查询评论信息
     *
     * @param taskId taskId
     * @return List<HiComment>
     */
    @Override
    public List<HiComment> findCommentByCommentTypeAndTaskId(String taskId) {
        Example example = new Example(HiComment.class);
        Example.Criteria c = example.createCriteria();
        c.andEqualTo("taskId", taskId);
        return hiCommentDao.selectByExample(example);
    }
}
