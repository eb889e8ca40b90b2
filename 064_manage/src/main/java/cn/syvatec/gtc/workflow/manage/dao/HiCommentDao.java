package cn.syvatec.gtc.workflow.manage.dao;

import cn.syvatec.gtc.workflow.manage.entity.HiComment;
import cn.syvatec.gtc.workflow.manage.utils.SyvatecSqlMapper;

/**
 * 描述：历史意见dao层
 */
public interface HiCommentDao extends SyvatecSqlMapper<HiComment> {
}
