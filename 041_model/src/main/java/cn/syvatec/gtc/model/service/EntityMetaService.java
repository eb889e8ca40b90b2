package cn.syvatec.gtc.model.service;

import cn.syvatec.gtc.model.domain.entity.EntityMeta;
import cn.syvatec.gtc.model.domain.helpers.EntityBuilder;
import cn.syvatec.gtc.utils.HttpUtils;

import java.io.OutputStream;
import java.io.Serializable;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface EntityMetaService {
    /**
     * @param databaseConnectionName
     * @return cn.syvatec.gtc.model.domain.helpers.EntityBuilder
     * @description 返回数据库连接对应的实体构建器
     */
    EntityBuilder getEntityBuilder(String databaseConnectionName);

    /**
     * @description 新建模型
     * @return cn.syvatec.gtc.model.domain.entity.EntityMeta
     */
    EntityMeta insert(EntityMeta entityMeta);

    /**
     * @description 保存
     * @return cn.syvatec.gtc.model.domain.entity.EntityMeta
     */
    @Deprecated
    EntityMeta save(EntityMeta entityMeta);

    /**
     * @description 批量保存模型
     * @return java.util.List<cn.syvatec.gtc.model.domain.entity.EntityMeta>
     */
    @Deprecated
    default List<EntityMeta> saveMetas(EntityMeta... entityMetas) {
        return saveMetas(Arrays.asList(entityMetas));
    }

    /**
     * @description 批量插入或更新模型
     * @return java.util.List<cn.syvatec.gtc.model.domain.entity.EntityMeta>
     */
    default List<EntityMeta> saveMetas(Collection<EntityMeta> entityMetas) {
        Map<String, EntityMeta> entityMetaMap = new LinkedHashMap<>();

        for (EntityMeta entityMeta : entityMetas) {
            entityMetaMap.put(entityMeta.getEntityName(), entityMeta);
        }

        return writeMetas(entityMetaMap);
    }

    /**
     * @description 按名称查询模型
     * @return cn.syvatec.gtc.model.domain.entity.EntityMeta
     */
    EntityMeta get(String entityName);

    /**
     * @description 返回所有模型的定义
     * @return java.util.List<cn.syvatec.gtc.model.domain.entity.EntityMeta>
     */
    default List<EntityMeta> list() {
        return list(true);
    }

    /**
     * @description 返回所有模型的定义
     * @param shouldExpand 是否展开内部的字段并以树形结构返回
     * @return java.util.List<cn.syvatec.gtc.model.domain.entity.EntityMeta>
     */
    List<EntityMeta> list(boolean shouldExpand);

    /**
     * @description 分页查询
     * @return org.springframework.data.domain.Page<cn.syvatec.gtc.model.domain.entity.EntityMeta>
     */
    @Deprecated
    default Page<EntityMeta> list(int pageNumber, int pageSize, Map<String, Boolean> orderBy, boolean shouldExpand) {
        return list(shouldExpand, HttpUtils.toPageable(pageNumber, pageSize, orderBy));
    }

    /**
     * @description 分页查询
     * @return org.springframework.data.domain.Page<cn.syvatec.gtc.model.domain.entity.EntityMeta>
     */
    Page<EntityMeta> list(boolean shouldExpand, Pageable pageable);

    /**
     * @description 分页查询
     * @return org.springframework.data.domain.Page<cn.syvatec.gtc.model.domain.entity.EntityMeta>
     */
    @Deprecated
    default Page<EntityMeta> list(String keyWord, int pageNumber, int pageSize, Map<String, Boolean> orderBy, boolean shouldExpand) {
        return list(keyWord, shouldExpand, HttpUtils.toPageable(pageNumber, pageSize, orderBy));
    }

    /**
     * @description 分页查询
     * @return org.springframework.data.domain.Page<cn.syvatec.gtc.model.domain.entity.EntityMeta>
     */
    Page<EntityMeta> list(String keyWord, boolean shouldExpand, Pageable pageable);

    /**
     * @description 更新模型
     * @return void
     */
    void update(EntityMeta entityMeta);

    /**
     * @description 删除模型
     * @return void
     */
    void delete(String entityName);

    /**
     * @description 批量删除模型
     * @return void
     */
    @Deprecated
    default void deleteMetas(String... entityNames) {
        deleteMetas(Arrays.asList(entityNames));
    }

    /**
     * @description 批量删除模型
     * @return void
     */
    default void deleteMetas(Collection<String> entityNames) {
        Map<String, EntityMeta> entityMetaMap = new LinkedHashMap<>();

        for (String entityName : entityNames) {
            entityMetaMap.put(entityName, null);
        }

        writeMetas(entityMetaMap);
    }

    /**
     * @description 批量插入、更新、删除模型
     * @return java.util.List<cn.syvatec.gtc.model.domain.entity.EntityMeta>
     */
    List<EntityMeta> writeMetas(Map<String, EntityMeta> entityMetaMap);

    /**
     * @description 将 id 参数转为模型中定义的类型
     * @return java.io.Serializable
     */
    Serializable getTypedId(String entityName, String id);

    /**
     * @description 刷新模型配置
     * @return void
     */
    void refresh();

    /**
     * @param databaseConnectionName
     * @param out
     * @return void
     * @description 模型匹配的实体以JAR文件形式写入流
     */
    void getEntitiesAsJAR(String databaseConnectionName, OutputStream out);
}
