package cn.syvatec.gtc.workflow.manage.dao;

import cn.syvatec.gtc.workflow.manage.entity.ProcessInsExtendBean;
import cn.syvatec.gtc.workflow.manage.utils.SyvatecSqlMapper;

/**
 * Mapper for ProcessInsExtendBean; it adds nothing to SyvatecSqlMapper.
 */
public interface ProcessInsExtendDao extends SyvatecSqlMapper<ProcessInsExtendBean> {

}
