package cn.syvatec.gtc.workflow.define.dao;

import cn.syvatec.gtc.workflow.define.entity.WorkBean;
import cn.syvatec.gtc.workflow.define.utils.SyvatecSqlMapper;

/**
 * This adds no queries; WorkBean access comes entirely from SyvatecSqlMapper.
 */
public interface WorkMapper extends SyvatecSqlMapper<WorkBean> {
}
