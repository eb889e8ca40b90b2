/*
 * Gives CRUD, paging and sorting access to FeatureInfo records with String ids, declaring nothing
 * else.
 */
package cn.syvatec.gtc.dg.dw.mdb.dao;

import cn.syvatec.gtc.common.domain.dw.mdb.entity.FeatureInfo;

import org.springframework.data.repository.PagingAndSortingRepository;

public interface FeatureInfoRepo extends PagingAndSortingRepository<FeatureInfo,String> {
}
