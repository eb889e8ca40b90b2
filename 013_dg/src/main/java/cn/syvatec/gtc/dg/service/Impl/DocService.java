/*
 * Spring service that stores and queries articles and article menus through two repositories,
 * returning the repository results unchanged.
 */
package cn.syvatec.gtc.dg.service.Impl;

import cn.syvatec.gtc.dg.dao.ArticleRepo;
import cn.syvatec.gtc.dg.dao.MenuRepo;
import cn.syvatec.gtc.dg.entity.Article;
import cn.syvatec.gtc.dg.entity.ArticleMenu;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class DocService {
    @Autowired
    private ArticleRepo articleRepo;
    @Autowired
    private MenuRepo menuRepo;

    public Article saveArticle(Article article) {
        return articleRepo.save(article);
    }

    /**
     * Accepts one id or a comma-separated list. Each id is checked and then deleted in turn, so
     * ids listed before a missing one have already been passed to deleteById when the exception is
     * thrown. A run that finishes always returns true.
     */
    public boolean deleteArticle(String id) throws Exception {
        String[] ids;
        if (id.contains(",")) {
            ids = id.split(",");
        } else {
            ids = new String[]{id};
        }
        for (int i = 0; i < ids.length; i++) {
            if (!articleRepo.existsById(ids[i])) {
                throw new Exception("not find the ArticleId" + ids[i]);
            }
            articleRepo.deleteById(ids[i]);
        }
        return true;
    }

    public Article findArticleByMenuId(String id) {
        // The menu id is matched against the article's catalogId, and only the first match is
        // returned.
        return articleRepo.findFirstByCatalogId(id);
    }

    public ArticleMenu saveMenu(ArticleMenu articleMenu) {
        return menuRepo.save(articleMenu);
    }

    public ArticleMenu getMenu(String tplName) {
        return menuRepo.findFirstByTplName(tplName);
    }
}
