/*
 * Spring Data paging and sorting repository for MapCollections entities keyed by String, with no
 * added queries.
 */
package cn.syvatec.gtc.dg.dao;

import cn.syvatec.gtc.dg.entity.MapCollections;

import org.springframework.data.repository.PagingAndSortingRepository;

public interface CollectionRepo extends PagingAndSortingRepository<MapCollections, String> {

}
