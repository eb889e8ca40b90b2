package cn.syvatec.gtc.bpmnio.define.manager;

import cn.syvatec.gtc.bpmnio.define.model.entity.Elements;

import java.util.List;

/**
 * Lookup and storage of elements. findAll returns elements ordered by sort. findByGroupId returns
 * null, not an empty list, when the group id does not exist.
 */
public interface ElementsManager {
    /**
     * 根据元素的ID获取元素
     *
     * @param id id
     * @return Elements
     */
    public Elements findById(String id);

    /**
     * 查询元素列表
     *
     * @return elementsList
     */
    public List<Elements> findAll();

    /**
     * 保存元素
     *
     * @param elements elements
     * @return elements
     */
    public Elements save(Elements elements);

    /**
     * 保存元素
     *
     * @param elementsList elementsList
     * @return elementsList
     */
    public List<Elements> save(List<Elements> elementsList);

    /**
     * 删除元素
     *
     * @param elements elements
     */
    public void delete(Elements elements);

    /**
     * 删除元素
     *
     * @param elementsList elementsList
     */
    public void delete(List<Elements> elementsList);

    /**
     * 删除元素
     *
     * @param elementsId elementsId
     */
    public void delete(String elementsId);

    /**
     * @param id 元素组的ID
     * @return 根据元素组的id查询该组下对应的所有元素
     */
    public List<Elements> findByGroupId(String id);

}
