/*
 * Declares storage of work-calendar days. Days can be read by relation id within a start and end
 * time passed as strings, or paged by work id. They can be saved one at a time or in batch, and
 * deleted by a list, by work id or by work id within a time range. It also declares counting the
 * days in a range.
 */
package cn.syvatec.gtc.workflow.define.service;

import cn.syvatec.gtc.workflow.define.entity.WorkDayBean;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface WorkDayService {

    /**
     * 获取工作日历
     *
     * @param relationId
     * @param startTime 开始时间
     * @param endTime 结束时间
     */
    List<WorkDayBean> getWorkDays(String relationId, String startTime, String endTime);

    Page<WorkDayBean> getWorkDaysByPage(String worId, Pageable pageable);


    /**
     * 新增/更新 工作日历
     *
     * @param dayBean
     */
    void saveWorkDay(WorkDayBean dayBean);


    void delWorkDay(List<String> days);

    WorkDayBean getWorkDay(String id);

    void delWorkDayByWorkId(String workId);

    void batchSaveWorkdays(List<WorkDayBean> workDayList);

    Integer getWorkDayCount(String worId, String startTime, String endTime);

    void batchDelWorkDay(String workId, String startTime, String endTime);
}
