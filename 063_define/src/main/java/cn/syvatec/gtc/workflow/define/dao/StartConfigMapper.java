package cn.syvatec.gtc.workflow.define.dao;

import cn.syvatec.gtc.workflow.define.entity.StartConfigBean;
import cn.syvatec.gtc.workflow.define.utils.SyvatecSqlMapper;

/**
 * This adds no queries; StartConfigBean access comes entirely from SyvatecSqlMapper.
 */
public interface StartConfigMapper extends SyvatecSqlMapper<StartConfigBean> {
}
