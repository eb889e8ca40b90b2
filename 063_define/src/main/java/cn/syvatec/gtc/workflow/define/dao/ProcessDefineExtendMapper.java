/*
 * Deprecated MyBatis mapper for ProcessDefineExtendBean, registered as a Spring component, with
 * one annotated query for the largest sort value.
 */
package cn.syvatec.gtc.workflow.define.dao;

import cn.syvatec.gtc.workflow.define.config.SyvatecSqlMapper;
import cn.syvatec.gtc.workflow.define.entity.ProcessDefineExtendBean;

import org.apache.ibatis.annotations.Select;
import org.springframework.stereotype.Component;

/**
 * MAX over an empty table yields SQL NULL, so selectProcessDefineExtendMax can return null.
 */
@Component
@Deprecated
public interface ProcessDefineExtendMapper extends SyvatecSqlMapper<ProcessDefineExtendBean> {
    /**
     * 获取最大排序号
     *
     * @return
     */
    @Select("select MAX(sort) max_sort from ACT_RE_PROCDEF_EXTEND")
    Integer selectProcessDefineExtendMax();
}
