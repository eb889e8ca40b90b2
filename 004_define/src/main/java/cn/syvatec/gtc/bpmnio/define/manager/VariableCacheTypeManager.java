package cn.syvatec.gtc.bpmnio.define.manager;

import cn.syvatec.gtc.bpmnio.define.model.entity.VariableCacheType;

import java.util.List;

/**
 * 变量缓存类型
 *
 */
public interface VariableCacheTypeManager {

    /**
     * 通过变量缓存类型ID查询变量缓存类型
     *
     * @param id id
     * @return VariableCacheType
     */
    public VariableCacheType findById(String id);

    /**
     * 查询所有的变量缓存类型
     *
     * @return variableCacheTypeList
     */
    public List<VariableCacheType> findAll();

    /**
     * 保存变量缓存类型
     *
     * @param variableCacheType variableCacheType
     * @return variableCacheType
     */
    public VariableCacheType save(VariableCacheType variableCacheType);

    /**
     * 根据id删除变量缓存类型
     *
     * @param id id
     */
    public void deleteById(String id);

}
