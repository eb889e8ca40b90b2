/*
 * Declares a Feign client for the service registered in discovery as "dev", covering articles,
 * comments and index entries. Every call is an HTTP POST under /dev/data/. Ids and queries go as
 * request parameters and whole objects go as JSON bodies. Paged searches pass a Spring Data
 * Pageable alongside the id and get a Page back.
 */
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
 * Feign resolves the service name through discovery. The class-level RequestMapping prefixes every
 * method path, so add/article is sent as /dev/data/add/article. The prefix's trailing slash and
 * the method paths' lack of a leading slash give a single separator.
 */
@FeignClient(value = "dev")
@RequestMapping("/dev/data/")
public interface DevDataClient {

    /**
     * @param article 文章内容和标题
     * @return
     */
    @PostMapping("add/article")
    String addArticle(@RequestBody Article article);

    /**
     * 通过文章id查找文章
     *
     * @param id 文章id
     * @return
     */
    @PostMapping("search/article")
    Article searchArticle(@RequestParam("id") String id);

    /**
     * 通过目录id查找文章
     *
     * @param id
     * @param pageable
     * @return
     */
    @PostMapping("search/category")
    Page<Article> searchArticleByCategoryId(@RequestParam("id") String id, Pageable pageable);

    /**
     * 添加评论
     *
     * @param comment
     * @return
     */
    @PostMapping("add/comment")
    String addComment(@RequestBody Comment comment);

    /**
     * 通过commentId查找数据
     *
     * @param id
     * @return
     */
    @PostMapping("search/comment/id")
    Comment searchComment(@RequestParam("id") String id);

    /**
     * 通过articleId查找评论集合
     *
     * @param articleId
     * @param pageable
     * @return
     */
    @PostMapping("search/comment/articleid")
    Page<Comment> searchCommentByArticleId(@RequestParam("articleId") String articleId, Pageable pageable);

    /**
     * 通过commentId查找回复
     *
     * @param commentId
     * @param pageable
     * @return
     */
    @PostMapping("search/comment/commentid")
    Page<Comment> searchCommentByCommentId(@RequestParam("commentId") String commentId, Pageable pageable);

    /**
     * 通过CommentId删除数据
     *
     * @param commentId
     */
    @PostMapping("delete/comment")
    void deleteCommentById(@RequestParam("commentId") String commentId);

    /**
     * 通过articleId删除数据
     *
     * @param articleId 文章id
     */
    @PostMapping("delete/article")
    void deleteArticleById(@RequestParam("articleId") String articleId);

    /**
     * 通过articleId进行修改文章
     *
     * @param article 文章
     */
    @PostMapping("update/article")
    void updateArticleById(@RequestBody Article article);

    /**
     * 修改评论内容
     *
     * @param comment 评论数据
     */
    @PostMapping("update/comment")
    void updateComment(@RequestBody Comment comment);


    /**
     * Sends the id under the lowercase request parameter categoryid and returns a plain list,
     * unlike the paged search/category call above.
     */
    @PostMapping("search/index/article")
    List<Article> getArticleByCatgoryId(@RequestParam("categoryid") String categoryid);

    /**
     * Free-text search: the text goes out as the query parameter, and results come back one page
     * at a time as set by pageable.
     */
    @PostMapping("search/article/fuzz")
    Page<Article> getArticleFuzz(@RequestParam("query") String query, Pageable pageable);


    /**
     * This is the only call here with no arguments, so which Index entries come back is decided
     * entirely by the dev service.
     */
    @PostMapping("get/index")
    List<Index> getParentIndex();

    /**
     * Adding an index returns a String from the service, while updateIndex and deleteIndex below
     * report a boolean.
     */
    @PostMapping("add/index")
    String addIndex(@RequestBody Index index);

    @PostMapping("update/index")
    boolean updateIndex(@RequestBody Index index);

    @PostMapping("get/parentid")
    List<Index> getParentIdIndex(@RequestParam("parentId") String parentId);

    /**
     * The Java parameter is id, but the wire name is indexId, the same as getIndxById. Renaming
     * the Java parameter does not change what the service receives.
     */
    @PostMapping("delete/index")
    boolean deleteIndex(@RequestParam("indexId") String id);

    @PostMapping("get/indexId")
    Index getIndxById(@RequestParam("indexId") String indexId);
}
