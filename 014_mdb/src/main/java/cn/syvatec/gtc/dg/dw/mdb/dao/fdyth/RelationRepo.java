/*
 * Adds to paging and sorting access for RelationInfo a lookup of every relation with a given
 * proId.
 */
package cn.syvatec.gtc.dg.dw.mdb.dao.fdyth;

import cn.syvatec.gtc.common.domain.dw.mdb.entity.fdyth.RelationInfo;

import java.util.List;

import org.springframework.data.repository.PagingAndSortingRepository;

/**
 * findAllBy derives the same equality query on proId as findBy would.
 */
public interface RelationRepo extends PagingAndSortingRepository<RelationInfo, String> {

    /**
     * The list is empty when none match.
     */
    List<RelationInfo> findAllByProId(String proId);
}
