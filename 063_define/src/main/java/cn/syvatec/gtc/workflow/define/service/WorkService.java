/*
 * Declares management of work calendars: listing, a paged search by condition, and save, get and
 * delete by id. delWorkAndSub also removes the matching day records. The interface also covers
 * relation records that link a calendar to a type code and an Integer type, which can be saved,
 * found and deleted.
 */
package cn.syvatec.gtc.workflow.define.service;

import cn.syvatec.gtc.workflow.define.entity.WorkBean;
import cn.syvatec.gtc.workflow.define.entity.WorkDayBean;
import cn.syvatec.gtc.workflow.define.entity.WorkDayRelationBean;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface WorkService {

    List<WorkBean> getWorks();

    void saveWork(WorkBean workBean);

    void delWork(String id);

    WorkBean getWork(String id);

    /**
     * 删除工作日信息时，同时删除对应日期信息（未考虑重复使用情形）
     *
     * @param id 工作日信息主键id
     */
    void delWorkAndSub(String id);

    List<WorkDayBean> findWorkDaysByRelationId(String workId, Integer type);

    void saveWorkRelation(WorkDayRelationBean workBean);

    WorkDayRelationBean findWorkDayRelation(String typeCode, Integer type);

    void delWorkRelation(String id);

    Page<WorkBean> getWorksByCondition(String condition, Pageable pageable);
}
