/*
 * Spring Data paging and sorting repository for Mock entities keyed by String, adding a derived
 * query listing every Mock whose type and version both match.
 */
package cn.syvatec.gtc.dg.dao;

import cn.syvatec.gtc.dg.entity.Mock;

import java.util.List;

import org.springframework.data.repository.PagingAndSortingRepository;

public interface MockRepo extends PagingAndSortingRepository<Mock,String> {

	/**
	 * 根据类型和版本获取mock数据
	 *
	 * @param type
	 * @param version
	 * @return
	 */
	List<Mock> findAllByTypeAndVersion(String type, String version);
}
