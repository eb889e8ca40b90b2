package cn.syvatec.gtc.workflow.define.dao;

import cn.syvatec.gtc.workflow.define.config.SyvatecSqlMapper;
import cn.syvatec.gtc.workflow.define.entity.ProcessFormRelBean;

/**
 * 流程定义和表单关联表的Mapper，用于展示项目列表
 */
public interface ProcessFormRelMapper extends SyvatecSqlMapper<ProcessFormRelBean>{
}
