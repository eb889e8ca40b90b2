package cn.syvatec.gtc.workflow.manage.dao;

import cn.syvatec.gtc.workflow.manage.entity.ProjectExtendConfigBean;
import cn.syvatec.gtc.workflow.manage.utils.SyvatecSqlMapper;

/**
 * @description 流程和项目的扩展字段
 */
public interface ProjectExtendConfigDao extends SyvatecSqlMapper<ProjectExtendConfigBean> {
}
