/*
 * MyBatis mapper for ProcessDefineConfigBean. It keeps the generic single-table methods of
 * SyvatecSqlMapper and adds two list queries filtered by name and category. Each argument reaches
 * the statement under its @Param name.
 */
package cn.syvatec.gtc.workflow.define.dao;

import cn.syvatec.gtc.workflow.define.entity.ProcessDefineConfigBean;
import cn.syvatec.gtc.workflow.define.utils.SyvatecSqlMapper;
import cn.syvatec.gtc.workflow.domain.define.ProcessDefineInfoAndConfig;
import cn.syvatec.gtc.workflow.domain.define.ProcessDefinedDto;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * Both added queries return domain DTO types instead of ProcessDefineConfigBean, so their rows map
 * to those types and not to this table's entity.
 */
public interface ProcessDefineConfigMapper extends SyvatecSqlMapper<ProcessDefineConfigBean> {
    /**
     * 获取启动页面配置信息
     *
     * @param name
     * @param category
     * @return
     */
    List<ProcessDefineInfoAndConfig> listProcessDefineInfoAndConfig(@Param("name") String name,
                                                                    @Param("category") String category);

    /**
     * 获取流程定义列表
     *
     * @param name
     * @param category
     * @return
     */
    List<ProcessDefinedDto> listProcessDefinedDto(@Param("name") String name,
                                                  @Param("category") String category);

}
