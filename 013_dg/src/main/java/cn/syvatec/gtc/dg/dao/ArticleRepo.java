/*
 * Spring Data paging and sorting repository for Article entities keyed by String, adding a derived
 * lookup of the first article in a catalog.
 */
package cn.syvatec.gtc.dg.dao;

import cn.syvatec.gtc.dg.entity.Article;

import org.springframework.data.repository.PagingAndSortingRepository;

public interface ArticleRepo extends PagingAndSortingRepository<Article, String> {

    /**
     * 根据目录id获取目录下的第一条数据
     *
     * @param id
     * @return
     */
    Article findFirstByCatalogId(String id);
}
