/*
 * Pages through ServiceInfo records whose keywords or name match a pattern.
 */
package cn.syvatec.gtc.dg.dw.mdb.dao;

import cn.syvatec.gtc.common.domain.dw.mdb.entity.ServiceInfo;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface ServiceInfoRepo extends PagingAndSortingRepository<ServiceInfo, String> {
    /**
     * A record matches when either Like pattern matches; both are used unchanged, so callers add %
     * wildcards.
     */
    Page<ServiceInfo> getServiceInfoByKeywordsLikeOrNameLike(String keywords, String name, Pageable pageable);
}
