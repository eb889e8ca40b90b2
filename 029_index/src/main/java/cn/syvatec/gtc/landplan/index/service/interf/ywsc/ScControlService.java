/*
 * Declares a service over ScControl records whose one extra query lists the method records for a
 * given service id.
 */
package cn.syvatec.gtc.landplan.index.service.interf.ywsc;

import cn.syvatec.gtc.landplan.core.base.BaseService;
import cn.syvatec.gtc.landplan.index.entity.ywsc.ScControl;

import java.util.List;

public interface ScControlService extends BaseService<ScControl> {
    /**
     * 根据服务id查询方法
     *
     * @param id
     * @return
     */
    List<ScControl> findMethodById(String id);
}
