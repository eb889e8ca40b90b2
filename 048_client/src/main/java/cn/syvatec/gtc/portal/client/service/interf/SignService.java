/*
 * Service contract for Sign entities, offering only what BaseService declares.
 */
package cn.syvatec.gtc.portal.client.service.interf;

import cn.syvatec.gtc.portal.client.entity.Sign;
import cn.syvatec.gtc.xzsp.core.service.BaseService;

public interface SignService extends BaseService<Sign> {
}
