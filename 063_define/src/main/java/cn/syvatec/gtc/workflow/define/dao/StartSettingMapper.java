/*
 * MyBatis mapper for StartSettingBean. It keeps the generic SyvatecSqlMapper methods and adds two
 * list queries, both marked deprecated.
 */
package cn.syvatec.gtc.workflow.define.dao;

import cn.syvatec.gtc.workflow.define.entity.StartSettingBean;
import cn.syvatec.gtc.workflow.define.utils.SyvatecSqlMapper;
import cn.syvatec.gtc.workflow.domain.define.ProcessDefLInkConfigDto;
import cn.syvatec.gtc.workflow.domain.define.ProcessDefinedDto;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * queryProcessDefLinkConfig filters by name and category, while queryProcessDefines takes only a
 * name. ProcessDefineConfigMapper.listProcessDefinedDto returns the same ProcessDefinedDto type,
 * filtered by both name and category.
 */
public interface StartSettingMapper extends SyvatecSqlMapper<StartSettingBean> {
    /**
     * 获取流程定义关联配置
     *
     * @param name
     * @param category
     * @return
     */
    @Deprecated
    List<ProcessDefLInkConfigDto> queryProcessDefLinkConfig(@Param("name") String name,
                                                            @Param("category") String category);

    /**
     * 获取已发布流程定义信息
     *
     * @param name
     * @return
     */
    @Deprecated
    List<ProcessDefinedDto> queryProcessDefines(@Param("name") String name);
}
