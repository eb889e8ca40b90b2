package cn.syvatec.gtc.workflow.manage.dao;

import cn.syvatec.gtc.workflow.manage.entity.HiActInstBean;
import cn.syvatec.gtc.workflow.manage.utils.SyvatecSqlMapper;

/**
 * @description 历史活动
 */
public interface HiActInstDao extends SyvatecSqlMapper<HiActInstBean> {
}
