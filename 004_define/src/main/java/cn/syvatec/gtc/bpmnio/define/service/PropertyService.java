package cn.syvatec.gtc.bpmnio.define.service;

import cn.syvatec.gtc.bpmnio.common.domain.PropertyDto;

import java.util.List;

/**
 * delete takes a PropertyDto, a String id or a List, and save takes one PropertyDto or a List. A
 * null argument to either needs a cast to choose an overload.
 */
public interface PropertyService {
    /**
     * 根据id查询属性
     * @param id 主键
     * @return PropertyDto 属性对象
     */
    PropertyDto findById(String id);

    /**
     * 查询所有
     * @return List<PropertyDto> 属性对象集合
     */
    List<PropertyDto> findAll();

    /**
     * 新增或修改
     * @param propertyDto 属性对象
     * @return PropertyDto 属性对象
     */
    PropertyDto save(PropertyDto propertyDto);

    /**
     *
     * @param propertyDtos 属性对象集合
     * @return List<PropertyDto> 属性对象集合
     */
    List<PropertyDto> save(List<PropertyDto> propertyDtos);

    /**
     * 删除属性实例
     * @param propertyDto 属性对象
     */
    void delete(PropertyDto propertyDto);

    /**
     * 删除属性实例
     * @param id 属性id
     */
    void delete(String id);

    /**
     * 批量删除属性实例
     * @param propertyDtos 属性对象集合
     */
    void delete(List<PropertyDto> propertyDtos);

    /**
     * 根据图元id查询属性
     * @param elemnstId 图元id
     * @return List<PropertyDto> 属性对象集合
     */
    List<PropertyDto> findAllByElementsId(String elemnstId);
}
