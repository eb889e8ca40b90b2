/*
 * Spring Data paging and sorting repository for Favorites keyed by String, with a derived lookup
 * of the first record for a user id.
 */
package cn.syvatec.gtc.dg.dao;

import cn.syvatec.gtc.dg.entity.Favorites;

import org.springframework.data.repository.PagingAndSortingRepository;

public interface FavRepo extends PagingAndSortingRepository<Favorites, String> {

    /**
     * 获取收藏夹信息
     * @param userid
     * @return
     */
    Favorites getFirstByUserId(String userid);
}
