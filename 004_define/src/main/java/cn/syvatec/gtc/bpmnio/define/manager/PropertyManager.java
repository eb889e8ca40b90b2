package cn.syvatec.gtc.bpmnio.define.manager;

import cn.syvatec.gtc.bpmnio.define.model.entity.Elements;
import cn.syvatec.gtc.bpmnio.define.model.entity.Property;

import java.util.List;

/**
 * Lookup and storage of properties. Both findAll and findAllByElements return properties ordered
 * by sort. Saving one property goes through saveNotNull, while the list overload uses plain
 * saveAll.
 */
public interface PropertyManager {
    /**
     * 根据ID查询属性
     *
     * @param id id
     * @return property
     */
    public Property findById(String id);

    /**
     * 查询所有的属性
     *
     * @return propertyList
     */
    public List<Property> findAll();

    /**
     * 保存属性
     *
     * @param property property
     * @return property
     */
    public Property save(Property property);

    /**
     * 保存多个属性
     *
     * @param property property
     * @return property
     */
    public List<Property> save(List<Property> property);

    /**
     * 删除属性
     *
     * @param property property
     */
    public void delete(Property property);

    /**
     * 删除属性
     *
     * @param propertyId propertyId
     */
    public void delete(String propertyId);


    /**
     * 删除属性
     *
     * @param propertyList propertyList
     */
    public void delete(List<Property> propertyList);

    /**
     * 根据元素查询对应的属性
     *
     * @param elements elements
     * @return propertyList
     */
    List<Property> findAllByElements(Elements elements);
}
