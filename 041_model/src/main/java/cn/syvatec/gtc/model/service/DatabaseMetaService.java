package cn.syvatec.gtc.model.service;

import cn.syvatec.gtc.model.domain.entity.EntityFieldMeta;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

/**
 * 实体表列表服务
 *
 */
public interface DatabaseMetaService {

    /**
     * 获取数据库中的表（分页）
     *
     * @param databaseConnectionName    数据库连接名称
     * @param pageable                  分页
     * @return  表（分页）
     */
    Page<String> listDatabaseTables(final String databaseConnectionName, final Pageable pageable);

    /**
     * 获取表中的字段
     *
     * @param databaseConnectionName    数据库连接名称
     * @param tableName                 表名称
     * @return 表的字段
     */
    List<EntityFieldMeta> listTableFields(final String databaseConnectionName, final String tableName);
}
