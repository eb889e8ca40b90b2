package cn.syvatec.gtc.bpmnio.define.manager;

import cn.syvatec.gtc.bpmnio.define.model.entity.CategoryTag;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

/**
 * Lookup and storage of category tags. findById gives null when nothing matches. findByIds takes
 * one comma-separated string, such as "a,b", rather than a list.
 */
public interface CategoryTagManager {
    /**
     * 通过分类标识ID查询分类标识
     *
     * @param id id
     * @return categoryTag
     */
    CategoryTag findById(String id);

    /**
     * 通过ids批量查询分类标识
     *
     * @param ids ids
     * @return categoryTag
     */
    List<CategoryTag> findByIds(String ids);

    /**
     * 查询所有的分类标识
     *
     * @return categoryTag
     */
    List<CategoryTag> findAll();

    /**
     * 分页查询分类标识
     *
     * @param page page
     * @return categoryTag
     */
    Page<CategoryTag> findAll(Pageable page);

    /**
     * 保存分类标识
     *
     * @param categoryTag categoryTag
     * @return categoryTag
     */
    CategoryTag save(CategoryTag categoryTag);

    /**
     * 删除分类标识
     *
     * @param categoryTag categoryTag
     */
    void delete(CategoryTag categoryTag);

    /**
     * 删除分类标识
     *
     * @param id id
     */
    void delete(String id);
}
