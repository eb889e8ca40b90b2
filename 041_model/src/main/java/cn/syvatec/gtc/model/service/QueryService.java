package cn.syvatec.gtc.model.service;

import cn.syvatec.gtc.utils.HttpUtils;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

/**
 * 执行数据库查询接口
 *
 */
public interface QueryService {

    /**
     * 执行已定义的命名查询
     *
     * @param queryName 命名查询名称
     * @param parameters 查询参数
     * @return 查询结果记录
     */
    default List<Object> listByNamedQuery(String queryName, Map<String, Object> parameters) {
        // 不分页
        Pageable pageable = HttpUtils.toPageable(-1, 0, Collections.emptyMap());
        // Page -1 and size 0 fall in the "not paged" range (≤0) documented below, so the whole
        // result is returned as one list.
        return listByNamedQuery(queryName, parameters, pageable).getContent();
    }

    /**
     * 执行已定义的命名查询
     *
     * @param queryName 命名查询名称
     * @param parameters 查询参数
     * @param pageNumber 分页页码，<i>小于等于0</i>表示不分页
     * @param pageSize 分页内记录数，<i>小于等于0</i>表示不分页
     * @return 查询结果记录
     *
     * @deprecated 分页参数应该放在Pageable实例中
     */
    @Deprecated
    default List<Object> listByNamedQuery(String queryName, Map<String, Object> parameters, int pageNumber, int pageSize) {
        // The empty map means no sort order is applied.
        Pageable pageable = HttpUtils.toPageable(pageNumber, pageSize, Collections.emptyMap());
        return listByNamedQuery(queryName, parameters, pageable).getContent();
    }

    /**
     * 执行已定义的命名查询
     *
     * @param queryName 命名查询名称
     * @param parameters 查询参数
     * @param pageable 分页排序参数
     * @return 查询结果页面
     */
    Page<Object> listByNamedQuery(String queryName, Map<String, Object> parameters, Pageable pageable);

    /**
     * 执行匿名查询
     *
     * @param statement 语句内容
     * @param parameters 查询参数
     * @param language 语句语言
     * @param databaseConnectionName 数据库连接名称
     * @return 查询结果记录
     */
    default List<Object> listByAnonymousQuery(String statement, Map<String, Object> parameters, String language, String databaseConnectionName) {
        // 不分页
        Pageable pageable = HttpUtils.toPageable(-1, 0, Collections.emptyMap());
        // Like the named variant, the whole result is returned as one list.
        return listByAnonymousQuery(statement, parameters, language, databaseConnectionName, pageable).getContent();
    }

    /**
     * 执行匿名查询
     *
     * @param statement 语句内容
     * @param parameters 查询参数
     * @param language 语句语言
     * @param databaseConnectionName 数据库连接名称
     * @param pageNumber 分页页码，<i>小于等于0</i>表示不分页
     * @param pageSize 分页内记录数，<i>小于等于0</i>表示不分页
     * @return 查询结果记录
     *
     * @deprecated 分页参数应该放在Pageable实例中
     */
    @Deprecated
    default List<Object> listByAnonymousQuery(String statement, Map<String, Object> parameters, String language, String databaseConnectionName, int pageNumber, int pageSize) {
        // The empty map means no sort order is applied.
        Pageable pageable = HttpUtils.toPageable(pageNumber, pageSize, Collections.emptyMap());
        return listByAnonymousQuery(statement, parameters, language, databaseConnectionName, pageable).getContent();
    }

    /**
     * 执行匿名查询
     *
     * @param statement 语句内容
     * @param parameters 查询参数
     * @param language 语句语言
     * @param databaseConnectionName 数据库连接名称
     * @param pageable 分页排序参数
     * @return 查询结果记录
     */
    Page<Object> listByAnonymousQuery(String statement, Map<String, Object> parameters, String language, String databaseConnectionName, Pageable pageable);
}
