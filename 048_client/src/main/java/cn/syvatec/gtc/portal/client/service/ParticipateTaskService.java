/*
 * Declares one paged query that returns process instances with project data for a text parameter.
 */
package cn.syvatec.gtc.portal.client.service;

import cn.syvatec.gtc.portal.core.model.LayPage;
import cn.syvatec.gtc.portal.core.model.LayPageable;
import cn.syvatec.gtc.workflow.domain.manage.ProcessInsWithProjectDto;

public interface ParticipateTaskService {

    /**
     * Implemented by ParticipateTaskServiceImpl, which also marks the instances the current user
     * has collected.
     */
    LayPage<ProcessInsWithProjectDto> page(String param, LayPageable pageable);
}
