/*
 * Reads the list of RuTaskWorkData records; no generic mapper methods are inherited.
 */
package cn.syvatec.gtc.workflow.manage.dao;

import cn.syvatec.gtc.workflow.domain.manage.RuTaskWorkData;

import java.util.List;

public interface RuTaskWorkDao {

    /**
     * 查询待办信息列表
     *
     * @return
     */
    List<RuTaskWorkData> getRuTaskList();
}
