/*
 * Declares a service over ScXgqh records with one extra query returning the parameter records for
 * a method id.
 */
package cn.syvatec.gtc.landplan.index.service.interf.ywsc;

import cn.syvatec.gtc.landplan.core.base.BaseService;
import cn.syvatec.gtc.landplan.index.entity.ywsc.ScXgqh;

import java.util.List;

public interface ScXgqhService extends BaseService<ScXgqh> {
    /**
     * 根据方法id查询Param
     *
     * @param id
     * @return
     */
    List<ScXgqh> findParam(String id);
}
