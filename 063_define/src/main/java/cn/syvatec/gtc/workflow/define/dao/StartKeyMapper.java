package cn.syvatec.gtc.workflow.define.dao;

import cn.syvatec.gtc.workflow.define.entity.StartKeyBean;
import cn.syvatec.gtc.workflow.define.utils.SyvatecSqlMapper;

/**
 * This is deprecated and adds no queries beyond SyvatecSqlMapper for StartKeyBean.
 */
@Deprecated
public interface StartKeyMapper extends SyvatecSqlMapper<StartKeyBean> {
}
