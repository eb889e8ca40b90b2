/*
 * Gives RuProcessCountersign rows the generic SyvatecSqlMapper operations and declares nothing
 * more.
 */
package cn.syvatec.gtc.workflow.manage.dao;

import cn.syvatec.gtc.workflow.manage.entity.RuProcessCountersign;
import cn.syvatec.gtc.workflow.manage.utils.SyvatecSqlMapper;

public interface RuProcessCountersignDao extends SyvatecSqlMapper<RuProcessCountersign> {
}
