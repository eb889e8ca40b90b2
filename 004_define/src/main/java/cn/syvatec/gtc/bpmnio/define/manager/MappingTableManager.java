package cn.syvatec.gtc.bpmnio.define.manager;

import cn.syvatec.gtc.bpmnio.define.model.entity.MappingTable;

import java.util.List;

/**
 * 数据表
 *
 */
public interface MappingTableManager {
    /**
     * 通过数据表ID查询数据表
     *
     * @param id id
     * @return MappingTable
     */
    public MappingTable findById(String id);

    /**
     * 查询所有的数据表
     *
     * @return mappingTableList
     */
    public List<MappingTable> findAll();

    /**
     * 保存映射表
     *
     * @param mappingTable mappingTable
     * @return mappingTable
     */
    public MappingTable save(MappingTable mappingTable);

    /**
     * 删除映射表
     *
     * @param id id
     */
    public void deleteById(String id);
}
