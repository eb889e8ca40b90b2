/*
 * Service contract for SignKeyConfig entities, offering only what BaseService declares.
 */
package cn.syvatec.gtc.portal.client.service.interf;

import cn.syvatec.gtc.portal.client.entity.SignKeyConfig;
import cn.syvatec.gtc.xzsp.core.service.BaseService;

public interface SignKeyConfigService extends BaseService<SignKeyConfig> {
}
