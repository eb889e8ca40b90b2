package cn.syvatec.gtc.bpmnio.define.manager;

import cn.syvatec.gtc.bpmnio.define.model.entity.Elements;
import cn.syvatec.gtc.bpmnio.define.model.entity.MappingDesc;

import java.util.List;

/**
 * 字段映射关系描述
 *
 */
public interface MappingDescManager {
    /**
     * 通过映射关系描述ID查询映射关系描述
     *
     * @param id id
     * @return MappingDesc
     */
    public MappingDesc findById(String id);

    /**
     * 查询所有的映射关系描述
     *
     * @return mappingDescList
     */
    public List<MappingDesc> findAll();

    /**
     * 保存映射描述
     *
     * @param mappingDesc mappingDesc
     * @return mappingDesc
     */
    public MappingDesc save(MappingDesc mappingDesc);

    /**
     * 保存多个映射描述
     *
     * @param mappingDescList mappingDescList
     * @return mappingDescList
     */
    public List<MappingDesc> save(List<MappingDesc> mappingDescList);

    /**
     * 删除映射描述
     *
     * @param mappingDesc mappingDesc
     */
    public void delete(MappingDesc mappingDesc);

    /**
     * 根据id删除映射描述
     *
     * @param descId descId
     */
    public void delete(String descId);

    /**
     * 删除多个映射描述
     *
     * @param descList descList
     */
    public void delete(List<MappingDesc> descList);

    /**
     * 根据元素查询该元素下所有的映射描述
     *
     * @param elements elements
     * @return mappingDesc
     */
    List<MappingDesc> findAllByElements(Elements elements);

    /**
     * 根据元素Id查询该元素下的所有映射描述
     *
     * @param elementsId elementsId
     * @return mappingDesc
     */
    List<MappingDesc> findAllByElements(String elementsId);
}
