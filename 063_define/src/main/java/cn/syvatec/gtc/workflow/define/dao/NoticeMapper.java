package cn.syvatec.gtc.workflow.define.dao;

import cn.syvatec.gtc.workflow.define.entity.NoticeBean;
import cn.syvatec.gtc.workflow.define.utils.SyvatecSqlMapper;

/**
 * This adds no queries; NoticeBean access comes entirely from SyvatecSqlMapper.
 */
public interface NoticeMapper extends SyvatecSqlMapper<NoticeBean> {
}
