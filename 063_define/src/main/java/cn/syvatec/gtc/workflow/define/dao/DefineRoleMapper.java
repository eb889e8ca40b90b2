package cn.syvatec.gtc.workflow.define.dao;

import cn.syvatec.gtc.workflow.define.entity.DefineRoleRelBean;
import cn.syvatec.gtc.workflow.define.utils.SyvatecSqlMapper;

/**
 * This adds no queries; DefineRoleRelBean access comes entirely from SyvatecSqlMapper.
 */
public interface DefineRoleMapper extends SyvatecSqlMapper<DefineRoleRelBean> {
}
