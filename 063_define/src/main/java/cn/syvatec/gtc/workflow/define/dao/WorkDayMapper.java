package cn.syvatec.gtc.workflow.define.dao;

import cn.syvatec.gtc.workflow.define.entity.WorkDayBean;
import cn.syvatec.gtc.workflow.define.utils.SyvatecSqlMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface WorkDayMapper extends SyvatecSqlMapper<WorkDayBean> {

    /**
     * 批量插入
     *
     * @param workDayBeanList
     * @return
     */
    int insertWorkDayList(List<WorkDayBean> workDayBeanList);

    /**
     * 获取指定时间段节假日或工作日总数
     *
     * @param sDay
     * @param eDay
     * @param workId
     * @return
     */
    Integer getWorkDayCount(@Param("workId") String workId,
                            @Param("sDay") String sDay,
                            @Param("eDay") String eDay);

    /**
     * 删除指定时间段配置
     *
     * @param sDay
     * @param eDay
     * @param workId
     */
    void batchDelWorkDay(@Param("workId") String workId,
                         @Param("sDay") String sDay,
                         @Param("eDay") String eDay);
}
