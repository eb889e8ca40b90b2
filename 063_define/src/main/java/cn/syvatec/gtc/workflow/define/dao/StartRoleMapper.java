package cn.syvatec.gtc.workflow.define.dao;

import cn.syvatec.gtc.workflow.define.entity.StartRoleBean;
import cn.syvatec.gtc.workflow.define.utils.SyvatecSqlMapper;

/**
 * This is deprecated and adds no queries beyond SyvatecSqlMapper for StartRoleBean.
 */
@Deprecated
public interface StartRoleMapper extends SyvatecSqlMapper<StartRoleBean> {
}
