/*
 * Declares a service over ScIntersect records with one extra query returning the parameter records
 * for a method id.
 */
package cn.syvatec.gtc.landplan.index.service.interf.ywsc;

import cn.syvatec.gtc.landplan.core.base.BaseService;
import cn.syvatec.gtc.landplan.index.entity.ywsc.ScIntersect;

import java.util.List;

public interface ScIntersectService extends BaseService<ScIntersect> {
    /**
     * 根据方法id查询Param
     *
     * @param id
     * @return
     */
    List<ScIntersect> findParam(String id);
}
