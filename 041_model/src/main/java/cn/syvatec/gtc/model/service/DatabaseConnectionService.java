package cn.syvatec.gtc.model.service;

import cn.syvatec.gtc.model.domain.entity.DatabaseConnection;
import cn.syvatec.gtc.model.exception.DatabaseConnectionException;
import cn.syvatec.gtc.utils.HttpUtils;

import java.util.List;
import java.util.Map;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

/**
 * 数据库连接服务
 *
 */
public interface DatabaseConnectionService {
    /**
     * 验证数据库连接的合法性
     *
     * @param entity 实体
     * @return 连接是否合法
     * @throws DatabaseConnectionException    验证异常
     */
    boolean validate(DatabaseConnection entity) throws DatabaseConnectionException;

    /**
     * 创建一个连接
     *
     * @param entity 实体
     * @return 连接实体
     */
    DatabaseConnection insert(DatabaseConnection entity);

    /**
     * 获取连接
     *
     * @param name 连接名称
     * @return 连接实体
     */
    DatabaseConnection get(String name);

    /**
     * 获取所有的数据库连接
     *
     * @return 所有数据库连接简略信息
     */
    List<DatabaseConnection> list();

    /**
     * 分页获取所有的连接
     *
     * @param pageNumber    页码
     * @param pageSize      页面大小
     * @param orderBy       排序依据
     * @return 数据库连接（分页）
     * @deprecated 建议使用 {@link #list(Pageable)}
     */
    @Deprecated
    default Page<DatabaseConnection> list(int pageNumber, int pageSize, Map<String, Boolean> orderBy) {
        // The raw page arguments are converted once here, so implementations only need to provide
        // list(Pageable).
        Pageable pageable = HttpUtils.toPageable(pageNumber, pageSize, orderBy);
        return list(pageable);
    }

    /**
     * 分页获取所有的连接
     *
     * @param pageable      分页
     * @return 连接（分页）
     */
    Page<DatabaseConnection> list(final Pageable pageable);

    /**
     * 修改连接
     *
     * @param entity 实体
     */
    void update(final DatabaseConnection entity);

    /**
     * 删除连接
     *
     * @param name 连接名称
     */
    void delete(final String name);
}
