package cn.syvatec.gtc.bpmnio.define.manager;

import cn.syvatec.gtc.bpmnio.define.model.entity.Icon;

import java.util.List;

/**
 * Icon storage. findByNameLike hands the name to a LIKE query unchanged, so callers add any %
 * wildcards themselves.
 */
public interface IconManager {
    /**
     * 查询所有图标
     *
     * @return iconList
     */
    List<Icon> findAll();

    /**
     * 添加图标
     *
     * @param icon icon
     * @return icon
     */
    Icon add(Icon icon);

    /**
     * 删除图标
     *
     * @param icon icon
     */
    void delete(Icon icon);

    /**
     * 通过Id删除图标
     *
     * @param id id
     */
    void deleteById(String id);

    /**
     * 通过输入的名字模糊查询图标
     *
     * @param name name
     * @return iconList
     */
    List<Icon> findByNameLike(String name);

}
