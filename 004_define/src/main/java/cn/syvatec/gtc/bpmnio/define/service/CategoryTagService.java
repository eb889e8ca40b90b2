package cn.syvatec.gtc.bpmnio.define.service;

import cn.syvatec.gtc.bpmnio.common.domain.CategoryTagDto;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

/**
 *
 * Description: 分类标签服务接口
 */
public interface CategoryTagService {

    /**
     * 根据id 查询分类标签
     * @param id 分类标签id
     * @return CategoryTag 分类标签
     */
    CategoryTagDto findById(String id);

    /**
     * 根据id集合查询所有分类标签
     * @param ids 分类标签ids
     * @return List<CategoryTagDto> 分类标签集合
     */
    List<CategoryTagDto> findByIds(String ids);

    /**
     * 查询所有分类标签
     * @return List<CategoryTagDto> 分类标签集合
     */
    List<CategoryTagDto> findAll();

    /**
     * 分页查询所有分类标签
     * @return Page<CategoryTagDto> 分类标签分页对象
     */
    Page<CategoryTagDto> findAll(Pageable pageable);

    /**
     * 新增分类标签
     * @param categoryTagDto 分类标签对象
     * @return 新增的分类标签对象
     */
    CategoryTagDto save(CategoryTagDto categoryTagDto);

    /**
     * 根据id删除 分类标签
     * @param id 分类标签id
     */
    void delete(String id);

    /**
     * 删除分类标签实例
     * @param categoryTagDto 分类标签实例
     */
    void delete(CategoryTagDto categoryTagDto);
}
