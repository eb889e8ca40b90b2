/*
 * Service contract for PortalWorkGuide entities, offering only what BaseService declares.
 */
package cn.syvatec.gtc.portal.client.service.interf;

import cn.syvatec.gtc.portal.client.entity.PortalWorkGuide;
import cn.syvatec.gtc.xzsp.core.service.BaseService;

public interface PortalWorkGuideService extends BaseService<PortalWorkGuide> {
}
