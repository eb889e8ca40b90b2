/*
 * Service contract for PortalIntranetReceiveOffice records. On top of BaseService it adds a paged
 * query driven by a parameter string and a save that takes JSON text.
 */
package cn.syvatec.gtc.portal.client.service.interf;

import cn.syvatec.gtc.portal.client.entity.PortalIntranetReceiveOffice;
import cn.syvatec.gtc.portal.core.model.LayPageable;
import cn.syvatec.gtc.xzsp.core.service.BaseService;

import com.baomidou.mybatisplus.core.metadata.IPage;

import java.util.Map;

public interface PortalIntranetReceiveOfficeService extends BaseService<PortalIntranetReceiveOffice> {
    IPage<Map> getPortalIntranetReceiveOfficeByPage(LayPageable pageable, String params);

    void saveByJson(String json);
}
