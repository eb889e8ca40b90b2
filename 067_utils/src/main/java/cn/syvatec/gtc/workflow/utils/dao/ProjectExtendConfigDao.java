package cn.syvatec.gtc.workflow.utils.dao;

import cn.syvatec.gtc.workflow.utils.entity.ProjectExtendConfigBean;

import tk.mybatis.mapper.common.Mapper;

/**
 *          desc: 项目扩展
 */

public interface ProjectExtendConfigDao extends Mapper<ProjectExtendConfigBean> {
}
