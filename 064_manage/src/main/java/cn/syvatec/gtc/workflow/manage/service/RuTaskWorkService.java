/*
 * Declares one lookup that returns RuTaskWorkData rows and takes no user or paging argument.
 */
package cn.syvatec.gtc.workflow.manage.service;

import cn.syvatec.gtc.workflow.domain.manage.RuTaskWorkData;

import java.util.List;

public interface RuTaskWorkService {
    /**
     * 获取用户任务
     * @return List<RuTaskWorkData>
     */
    List<RuTaskWorkData> getRuTaskList();
}
