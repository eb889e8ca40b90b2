package cn.syvatec.gtc.workflow.manage.dao;

import cn.syvatec.gtc.workflow.entity.UserWeightInfo;
import cn.syvatec.gtc.workflow.manage.utils.SyvatecSqlMapper;

/**
 * @description 人员权重
 */
public interface UserWeightInfoDao extends SyvatecSqlMapper<UserWeightInfo> {
}
