/*
 * Looks up GdInfo records by xmmc pattern page by page, counts matches, fetches by id or loads
 * all.
 */
package cn.syvatec.gtc.dg.dw.mdb.dao.fdyth;

import cn.syvatec.gtc.common.domain.dw.mdb.entity.fdyth.GdInfo;

import java.util.List;

import org.springframework.data.domain.Pageable;
import org.springframework.data.repository.CrudRepository;

public interface GdInfoRepo extends CrudRepository<GdInfo,String> {
    Long countGdInfosByXmmcLike(String xmmc);

    List<GdInfo> findAll();
    /**
     * Returns only the requested page's rows; the count method with the same pattern gives the
     * total.
     */
    List<GdInfo> findGdInfosByXmmcLike(String xmmc,Pageable pageable);
    GdInfo findGdInfoById(String id);
}
