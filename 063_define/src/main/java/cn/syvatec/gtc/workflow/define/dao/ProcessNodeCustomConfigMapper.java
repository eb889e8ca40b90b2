package cn.syvatec.gtc.workflow.define.dao;

import cn.syvatec.gtc.workflow.define.config.SyvatecSqlMapper;
import cn.syvatec.gtc.workflow.define.entity.ProcessNodeCustomConfigBean;

/**
 * 流程节点自定义拓展属性的Mapper
 */
public interface ProcessNodeCustomConfigMapper extends SyvatecSqlMapper<ProcessNodeCustomConfigBean> {
}
