/*
 * Looks up BpInfo records by xmmc pattern page by page with a matching count, by id, or all at
 * once.
 */
package cn.syvatec.gtc.dg.dw.mdb.dao.fdyth;

import cn.syvatec.gtc.common.domain.dw.mdb.entity.fdyth.BpInfo;

import java.util.List;

import org.springframework.data.domain.Pageable;
import org.springframework.data.repository.CrudRepository;

public interface BpInfoRepo extends CrudRepository<BpInfo,String> {
    Long countBpInfosByXmmcLike(String xmmc);
    /**
     * Redeclared to return a List instead of the Iterable that CrudRepository gives.
     */
    List<BpInfo> findAll();
    /**
     * Pair it with the count query for totals.
     */
    List<BpInfo> findBpInfosByXmmcLike(String xmmc, Pageable pageable);
    /**
     * Returns null when no record has this id.
     */
    BpInfo findBpInfoById(String id);

}
