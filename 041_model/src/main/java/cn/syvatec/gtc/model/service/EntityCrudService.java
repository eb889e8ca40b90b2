/*
 * Declares create, read, update and delete operations on model instances addressed by entity name
 * and id. The default list overloads all lead into the two abstract list methods. Those without a
 * Pageable reach list(entityName, proId), and the others reach list(entityName, proId, pageable).
 * The deprecated page-number forms build a Pageable through HttpUtils.toPageable and return only
 * the page content.
 */
package cn.syvatec.gtc.model.service;

import cn.syvatec.gtc.utils.HttpUtils;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

/**
 * 模型实例服务
 * <p>
 * 定义模型实例相关的操作
 *
 */
public interface EntityCrudService {
    Serializable insert(String entityName, String jsonString);

    <T extends Serializable> Object get(String entityName, T id, String... fieldChain);

    default List<Object> list(String entityName) {
        // The cast selects the proId overload; a bare null would fit both the String and the
        // Pageable forms.
        return list(entityName, (String) null);
    }

    @Deprecated
    default List<Object> list(String entityName, int pageNumber, int pageSize, Map<String, Boolean> orderBy) {
        Pageable pageable = HttpUtils.toPageable(pageNumber, pageSize, orderBy);
        return list(entityName, pageable).getContent();
    }

    default Page<Object> list(String entityName, Pageable pageable) {
        return list(entityName, null, pageable);
    }

    List<Object> list(String entityName, String proId);

    @Deprecated
    default List<Object> list(String entityName, String proId, int pageNumber, int pageSize, Map<String, Boolean> orderBy) {
        Pageable pageable = HttpUtils.toPageable(pageNumber, pageSize, orderBy);
        return list(entityName, proId, pageable).getContent();
    }

    Page<Object> list(String entityName, String proId, Pageable pageable);

    <T extends Serializable> void update(String entityName, T id, String jsonString);

    <T extends Serializable> void updateFields(String entityName, T id, String jsonString);

    <T extends Serializable> void delete(String entityName, T id);

}
