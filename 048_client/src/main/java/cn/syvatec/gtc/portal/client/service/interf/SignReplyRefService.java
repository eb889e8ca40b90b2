/*
 * Service contract for SignReplyRef entities, offering only what BaseService declares.
 */
package cn.syvatec.gtc.portal.client.service.interf;

import cn.syvatec.gtc.portal.client.entity.SignReplyRef;
import cn.syvatec.gtc.xzsp.core.service.BaseService;

public interface SignReplyRefService extends BaseService<SignReplyRef> {
}
