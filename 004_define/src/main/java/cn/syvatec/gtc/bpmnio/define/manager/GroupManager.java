package cn.syvatec.gtc.bpmnio.define.manager;

import cn.syvatec.gtc.bpmnio.define.model.entity.Group;

import java.util.List;

/**
 * @Description 元素组
 */
public interface GroupManager {
    /**
     * 查询元素组
     *
     * @return groups
     */
    public List findAllBy();

    /**
     * 根据ID查询元素组
     *
     * @param id id
     * @return Group
     */
    public Group findById(String id);

    /**
     * 根据分类标识查询元素组
     *
     * @param categoryIds categoryIds
     * @return groups
     */
    public List<Group> findByCategoryIds(List<String> categoryIds);

    /**
     * 保存元素组
     *
     * @param group group
     * @return group
     */
    public Group save(Group group);

    /**
     * 保存多个元素组
     *
     * @param groups groups
     * @return groups
     */
    public List<Group> save(List<Group> groups);

    /**
     * 删除元素组
     *
     * @param group group
     */
    public void delete(Group group);

    /**
     * 删除元素组
     *
     * @param groupId groupId
     */
    public void delete(String groupId);

    /**
     * 删除元素组
     *
     * @param groups groups
     */
    public void delete(List<Group> groups);

}
