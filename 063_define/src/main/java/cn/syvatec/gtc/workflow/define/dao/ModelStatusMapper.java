package cn.syvatec.gtc.workflow.define.dao;

import cn.syvatec.gtc.workflow.define.entity.ModelStatusBean;
import cn.syvatec.gtc.workflow.define.utils.SyvatecSqlMapper;

/**
 * This adds no queries; ModelStatusBean access comes entirely from SyvatecSqlMapper.
 */
public interface ModelStatusMapper extends SyvatecSqlMapper<ModelStatusBean> {
}
