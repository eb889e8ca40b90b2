/*
 * Looks up CbInfo records by xmmc pattern page by page with a matching count, by id, or all at
 * once.
 */
package cn.syvatec.gtc.dg.dw.mdb.dao.fdyth;

import cn.syvatec.gtc.common.domain.dw.mdb.entity.fdyth.CbInfo;

import java.util.List;

import org.springframework.data.domain.Pageable;
import org.springframework.data.repository.CrudRepository;

public interface CbInfoRepo extends CrudRepository<CbInfo,String> {
    Long countCbInfosByXmmcLike(String xmmc);
    /**
     * Redeclared to return a List instead of CrudRepository's Iterable.
     */
    List<CbInfo> findAll();
    /**
     * Pair it with the count query for totals.
     */
    List<CbInfo> findCbInfosByXmmcLike(String xmmc, Pageable pageable);
    /**
     * Returns null when no record has this id.
     */
    CbInfo findCbInfoById(String id);

}
