package cn.syvatec.gtc.bpmnio.define.service;

import cn.syvatec.gtc.bpmnio.common.domain.IconDto;

import java.util.List;

/**
 * Deletion by id is a separately named method, so delete(null) resolves to the IconDto overload
 * without a cast.
 */
public interface IconService {
    /**
     * 获取所有图标
     * @return
     */
    List<IconDto> findAll();

    /**
     * 新增图标
     * @return
     */
    IconDto add(IconDto iconDto);

    /**
     * 删除图标
     * @param iconDto 图标实体
     */
    void delete(IconDto iconDto);

    /**
     * 根据id 删除图标
     * @param id 图标id
     */
    void deleteById(String id);

    /**
     * 模糊查询 根据图标的名称 name
     * @param name 图标名称模糊关键字
     */
    List<IconDto> findByNameLike(String name);
}
