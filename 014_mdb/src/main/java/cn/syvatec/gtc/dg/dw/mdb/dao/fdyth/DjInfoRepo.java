/*
 * Looks up DjInfo records by xmmc pattern page by page, counts matches, fetches by id or loads
 * all.
 */
package cn.syvatec.gtc.dg.dw.mdb.dao.fdyth;

import cn.syvatec.gtc.common.domain.dw.mdb.entity.fdyth.DjInfo;

import java.util.List;

import org.springframework.data.domain.Pageable;
import org.springframework.data.repository.CrudRepository;

public interface DjInfoRepo extends CrudRepository<DjInfo,String> {
    Long countDjInfosByXmmcLike(String xmmc);

    List<DjInfo> findAll();
    /**
     * Returns only the requested page's rows; the count method with the same pattern gives the
     * total.
     */
    List<DjInfo> findDjInfosByXmmcLike(String xmmc,Pageable pageable);
    DjInfo findDjInfoById(String id);
}
