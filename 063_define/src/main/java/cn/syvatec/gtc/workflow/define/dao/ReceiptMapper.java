package cn.syvatec.gtc.workflow.define.dao;

import cn.syvatec.gtc.workflow.define.entity.ReceiptBean;
import cn.syvatec.gtc.workflow.define.utils.SyvatecSqlMapper;

/**
 * This adds no queries; ReceiptBean access comes entirely from SyvatecSqlMapper.
 */
public interface ReceiptMapper extends SyvatecSqlMapper<ReceiptBean> {
}
