/*
 * Spring Data repository for ArticleMenu entities keyed by String, plus a derived query for the
 * first menu matching tplName.
 */
package cn.syvatec.gtc.dg.dao;

import cn.syvatec.gtc.dg.entity.ArticleMenu;

import org.springframework.data.repository.PagingAndSortingRepository;

public interface MenuRepo extends PagingAndSortingRepository<ArticleMenu, String> {
    ArticleMenu findFirstByTplName(String name);
}
