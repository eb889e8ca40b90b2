/*
 * Mapper for WorkDayRelationBean. It adds two lookups keyed by a relation id and an Integer type:
 * one returns the WorkDayBean days between start and end dates given as strings, the other the
 * single relation row.
 */
package cn.syvatec.gtc.workflow.define.dao;

import cn.syvatec.gtc.workflow.define.entity.WorkDayBean;
import cn.syvatec.gtc.workflow.define.entity.WorkDayRelationBean;
import cn.syvatec.gtc.workflow.define.utils.SyvatecSqlMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * findWorkDayRelation returns one bean, so MyBatis gives null when no row matches and throws
 * TooManyResultsException when several do. findWorkDaysByRelationId returns an empty list instead
 * of null when nothing matches.
 */
public interface WorkDayRelationMapper extends SyvatecSqlMapper<WorkDayRelationBean> {
    /**
     * 获取指定关联配置指定范围日历
     *
     * @param startDate
     * @param endDate
     * @param relationId
     * @param type
     * @return
     */
    List<WorkDayBean> findWorkDaysByRelationId(@Param("startDate") String startDate,
                                               @Param("endDate") String endDate,
                                               @Param("relationId") String relationId,
                                               @Param("type") Integer type);

    /**
     * 根据关联id，和类型获取日历
     * @param relationId
     * @param type
     * @return
     */
    WorkDayRelationBean findWorkDayRelation(@Param("relationId") String relationId,
                                            @Param("type") Integer type);


}
