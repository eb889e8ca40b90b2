/*
 * Declares a service over ScTransfer records with one extra query returning the parameter records
 * for a method id.
 */
package cn.syvatec.gtc.landplan.index.service.interf.ywsc;

import cn.syvatec.gtc.landplan.core.base.BaseService;
import cn.syvatec.gtc.landplan.index.entity.ywsc.ScTransfer;

import java.util.List;

public interface ScTransferService extends BaseService<ScTransfer> {
    /**
     * 根据方法id查询Param
     *
     * @param id
     * @return
     */
    List<ScTransfer> findParam(String id);
}
