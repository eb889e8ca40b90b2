package cn.syvatec.gtc.resource.clients.dev;

import cn.syvatec.gtc.resource.domain.dev.Article;
import cn.syvatec.gtc.resource.domain.dev.Comment;
import cn.syvatec.gtc.resource.domain.dev.Index;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * @description 开发者模块
 */
@FeignClient(name = "${app.services.dev:dev}")
@RequestMapping("/dev/data/")
public interface DevDataClient {

    /*--------------------------------Article--------------------------------------*/

    /**
     * @param article
     * @return String id
     * @description 新增文章
     */
    @PostMapping(value = "add/article")
    String addArticle(@RequestBody Article article);

    /**
     * @param articleId
     * @return Article
     * @description 根据id查询文章明细
     */
    @PostMapping(value = "search/article")
    Article searchArticle(@RequestParam("id") String articleId);

    /**
     * @param categoryId
     * @return Page<Article>
     * @description 根据文章类型id查询列表
     */
    @PostMapping(value = "search/category")
    Page<Article> searchArticleByCategoryId(@RequestParam("id") String categoryId, Pageable page);

    /*--------------------------------Comment--------------------------------------*/

    /**
     * @param comment
     * @return Comment id
     * @description 新增评论
     */
    @PostMapping(value = "add/comment")
    String addComment(@RequestBody Comment comment);

    /**
     * @param commentId
     * @return Comment
     * @description 根据id查询评论明细
     */
    @PostMapping(value = "search/comment/id")
    Comment searchComment(@RequestParam("id") String commentId);

    /**
     * @param articleId
     * @return Page<Comment>
     * @description 根据文章ID分页查询评论
     */
    @PostMapping(value = "search/comment/articleid")
    Page<Comment> searchCommentByArticleId(@RequestParam("articleId") String articleId, Pageable page);

    /**
     * @param commentId
     * @return Page<Comment>
     * @description 根据评论id查询子评论
     */
    @PostMapping(value = "search/comment/commentid")
    Page<Comment> searchCommentByCommentId(@RequestParam("commentId") String commentId, Pageable page);

    /**
     * @param commentId
     * @return void
     * @description 根据评论id删除评论
     */
    @PostMapping(value = "delete/comment")
    void deleteCommentById(@RequestParam("commentId") String commentId);

    /**
     * @param articleId
     * @return void
     * @description 根据文章id删除文章
     */
    @PostMapping(value = "delete/article")
    void deleteArticleById(@RequestParam("articleId") String articleId);

    /**
     * @param article
     * @return void
     * @description 更新文章
     */
    @PostMapping(value = "update/article")
    void updateArticleById(@RequestBody Article article);

    /**
     * @param comment
     * @return void
     * @description 更新评论
     */
    @PostMapping(value = "update/comment")
    void updateComment(@RequestBody Comment comment);

    /**
     * @param categoryId
     * @return List<Article>
     * @description 根据文章类型查询全部文章
     */
    @PostMapping(value = "search/index/article")
    List<Article> getArticleByCatgoryId(@RequestParam("categoryid") String categoryId);

    /**
     * @param queryStr
     * @return Page<Article>
     * @description 模糊查询文章
     */
    @PostMapping(value = "search/article/fuzz")
    Page<Article> getArticleFuzz(@RequestParam("query") String queryStr, Pageable page);

    /**
     * @return List<Index>
     * @description 获取目录
     */
    @PostMapping(value = "get/index")
    List<Index> getParentIndex();

    /**
     * @param index
     * @return String
     * @description 新增目录
     */
    @PostMapping(value = "add/index")
    String addIndex(@RequestBody Index index);

    /**
     * Updates a directory entry. The whole Index is sent as the JSON body and the boolean result
     * comes back from the dev service. Paths in this interface have no leading slash because the
     * type-level prefix already ends in one, so this call resolves to /dev/data/update/index.
     * Every method here is a POST, including the search and get calls, so their ids travel as
     * query parameters on a POST. The target service comes from app.services.dev and defaults to
     * dev.
     */
    @PostMapping(value = "update/index")
    boolean updateIndex(@RequestBody Index index);

    /**
     * @param parentId
     * @return List<Index>
     * @description 根据上级id查询目录
     */
    @PostMapping(value = "get/parentid")
    List<Index> getParentIdIndex(@RequestParam("parentId") String parentId);

    /**
     * @param indexId
     * @return boolean
     * @description 删除目录
     */
    @PostMapping(value = "delete/index")
    boolean deleteIndex(@RequestParam("indexId") String indexId);

    /**
     * @param indexId
     * @return Index
     * @description 根据id查询目录
     */
    @PostMapping(value = "get/indexId")
    Index getIndxById(@RequestParam("indexId") String indexId);
}
