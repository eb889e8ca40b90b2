package cn.syvatec.gtc.workflow.define.dao;

import cn.syvatec.gtc.workflow.define.entity.ModelBean;
import cn.syvatec.gtc.workflow.define.utils.SyvatecSqlMapper;

/**
 * This adds no queries; ModelBean access comes entirely from SyvatecSqlMapper.
 */
public interface ModelMapper extends SyvatecSqlMapper<ModelBean> {
}
