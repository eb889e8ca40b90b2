package cn.syvatec.gtc.bpmnio.define.service;

import cn.syvatec.gtc.bpmnio.common.domain.ElementsDto;

import java.util.List;

/**
 * delete is overloaded for ElementsDto, List and String, so a bare delete(null) does not compile;
 * cast the argument. save is overloaded for one DTO and a List, so a null argument there needs a
 * cast too.
 */
public interface ElementsService {

    /**
     * 根据id查询页面元素
     * @param id 表单元素id
     * @return ElementsDto 表单元素对象
     */
    ElementsDto findById(String id);

    /**
     * 查询所有页面元素
     * @return List<ElementsDto> 表单元素对象集合
     */
    List<ElementsDto> findAll();

    /**
     * 新增或修改表单元素
     * @param elementsDto 表单元素对象
     * @return ElementsDto 表单元素对象
     */
    ElementsDto save(ElementsDto elementsDto);

    /**
     * 新增或修改表单元素
     * @param elementsDtos 表单元素对象集合
     * @return List<ElementsDto> 表单元素对象集合
     */
    List<ElementsDto> save(List<ElementsDto> elementsDtos);

    /**
     * 修改表单元素排序
     * @param elementsDtos 表单元素对象集合
     * @return List<ElementsDto> 表单元素对象集合
     */
    List<ElementsDto> updateSort(List<ElementsDto> elementsDtos);

    /**
     * 删除表单元素
     * @param elementsDto 表单元素对象
     */
    void delete(ElementsDto elementsDto);

    /**
     * @param elementsDtos 表单元素对象集合
     */
    void delete(List<ElementsDto> elementsDtos);

    /**
     * 根据id删除表单元素
     * @param id 表单元素id
     */
    void delete(String id);

    /**
     * 查询所有分组id下的表单
     * @param groupId 分组id
     * @return List<ElementsDto> 表单对象集合
     */
    List<ElementsDto> findByGroupId(String groupId);

}
