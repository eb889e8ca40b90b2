package cn.syvatec.gtc.model.service;

import cn.syvatec.gtc.model.domain.dto.EntityTreeMeta;

import java.util.List;

/**
 * 树状结构模型服务
 */
public interface EntityTreeCrudService {
    /**
     * 列举根节点
     *
     * @param entityTreeMeta 树状结构模型
     * @return 根节点实例列表
     */
    List<Object> listRoots(EntityTreeMeta entityTreeMeta);

    /**
     * 添加子树
     *
     * @param entityTreeMeta 树型结构模型
     * @param path           节点路径（各级节点的键）
     * @param jsonString     节点数据JSON
     */
    void save(EntityTreeMeta entityTreeMeta, String path, String jsonString);

    /**
     * 获取树
     *
     * @param entityTreeMeta 树型结构模型
     * @param rootId         树根ID
     * @return 实例树
     */
    Object get(EntityTreeMeta entityTreeMeta, String rootId);

    /**
     * 删除子树
     *
     * @param entityTreeMeta 树型结构模型
     * @param rootId         子树根ID
     */
    void delete(EntityTreeMeta entityTreeMeta, String rootId);
}
