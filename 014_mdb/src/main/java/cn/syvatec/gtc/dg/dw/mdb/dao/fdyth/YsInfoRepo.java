/*
 * Looks up YsInfo records by xmmc pattern page by page, counts matches, fetches by id or loads
 * all.
 */
package cn.syvatec.gtc.dg.dw.mdb.dao.fdyth;

import cn.syvatec.gtc.common.domain.dw.mdb.entity.fdyth.YsInfo;

import java.util.List;

import org.springframework.data.domain.Pageable;
import org.springframework.data.repository.CrudRepository;

public interface YsInfoRepo extends CrudRepository<YsInfo,String> {
    Long countYsInfosByXmmcLike(String xmmc);
    List<YsInfo> findAll();
    /**
     * Returns only the requested page's rows; the count method with the same pattern gives the
     * total.
     */
    List<YsInfo> findYsInfosByXmmcLike(String xmmc,Pageable pageable);
    YsInfo findYsInfoById(String id);

}
