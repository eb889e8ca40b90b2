/*
 * Looks up JsInfo records by xmmc pattern page by page, counts matches, fetches by id or loads
 * all.
 */
package cn.syvatec.gtc.dg.dw.mdb.dao.fdyth;

import cn.syvatec.gtc.common.domain.dw.mdb.entity.fdyth.JsInfo;

import java.util.List;

import org.springframework.data.domain.Pageable;
import org.springframework.data.repository.CrudRepository;

public interface JsInfoRepo extends CrudRepository<JsInfo,String> {
    Long countJsInfosByXmmcLike(String xmmc);

    List<JsInfo> findAll();
    /**
     * Returns only the requested page's rows; the count method with the same pattern gives the
     * total.
     */
    List<JsInfo> findJsInfosByXmmcLike(String xmmc,Pageable pageable);
    JsInfo findJsInfoById(String id);

}
