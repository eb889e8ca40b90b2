package cn.syvatec.gtc.model.service;

import cn.syvatec.gtc.model.domain.entity.QueryMeta;
import cn.syvatec.gtc.utils.HttpUtils;

import java.util.List;
import java.util.Map;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

/**
 * 查询元信息领域服务
 */
public interface QueryMetaService {
    /**
     * 新建一个查询
     *
     * @param queryMeta 要创建的查询的描述
     * @return 查询描述
     */
    QueryMeta insert(QueryMeta queryMeta);

    /**
     * 根据id查询查询
     *
     * @param queryId 要查询的查询id
     * @return 找到的查询实体
     */
    QueryMeta get(String queryId);

    /**
     * 获取全部查询列表
     *
     * @return 全部查询列表
     */
    List<QueryMeta> list();

    /**
     * 查询查询
     *
     * @param pageNumber 页码
     * @param pageSize   每页长度
     * @param orderBy    排序
     * @return 分页查询结果
     * @deprecated 请使用 {@link #list(Pageable)}
     */
    @Deprecated
    default Page<QueryMeta> list(int pageNumber, int pageSize, Map<String, Boolean> orderBy) {
        // The page number, size and order map are converted by HttpUtils.toPageable. Paging base
        // and sort meaning therefore follow that helper.
        return list(HttpUtils.toPageable(pageNumber, pageSize, orderBy));
    }

    /**
     * 查询全部查询
     *
     * @param pageable 分页信息
     * @return 分页查询结果
     */
    Page<QueryMeta> list(Pageable pageable);

    /**
     * 根据关键词查询获取查询列表
     *
     * @param keyWord    查询关键词
     * @param pageNumber 页码
     * @param pageSize   每页长度
     * @param orderBy    排序
     * @return 分页查询结果
     * @deprecated 请使用 {@link #list(String, Pageable)}
     */
    @Deprecated
    default Page<QueryMeta> list(String keyWord, int pageNumber, int pageSize, Map<String, Boolean> orderBy) {
        // Uses the same conversion as the keyword-less overload. The keyword is passed through
        // unchanged to the Pageable variant.
        return list(keyWord, HttpUtils.toPageable(pageNumber, pageSize, orderBy));
    }

    /**
     * 根据关键词查询获取查询列表
     *
     * @param keyword  查询关键词
     * @param pageable 分页信息
     * @return 分页查询结果
     */
    Page<QueryMeta> list(String keyword, Pageable pageable);

    /**
     * 更新查询的描述
     *
     * @param queryMeta 要更新的查询的描述
     */
    void update(QueryMeta queryMeta);

    /**
     * 删除查询
     *
     * @param queryId 要删除的查询的id
     */
    void delete(String queryId);
}
