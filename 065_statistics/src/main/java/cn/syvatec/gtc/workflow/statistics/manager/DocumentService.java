package cn.syvatec.gtc.workflow.statistics.manager;

import cn.syvatec.gtc.workflow.bean.ResultBean;

/**
 * @description: 写入指定文档
 */
public interface DocumentService {


    /**
     * 新增文档
     *
     * @param indexName 索引名称
     * @param typeName  类型名称
     * @param id        文档唯一标识
     * @param json      文档数据
     * @return 执行结果
     */
    ResultBean add(String indexName, String typeName, String id, String json);


    /**
     * 更新文档 （全量更新：不存在则新增）
     *
     * @param indexName 索引名称
     * @param typeName  类型名称
     * @param id        文档唯一标识
     * @param json      文档数据
     * @return 执行结果
     */

    ResultBean update(String indexName, String typeName, String id, String json);

    /**
     * 局部更新文档
     *
     * @param indexName 索引名称
     * @param typeName  类型名称
     * @param id        文档唯一标识
     * @param json      文档数据
     * @return 执行结果
     */

    ResultBean updatePartial(String indexName, String typeName, String id, String json);

    /**
     * 删除文档
     *
     * @param indexName 索引名称
     * @param typeName  类型名称
     * @param id        文档唯一标识
     * @return 执行结果
     */
    ResultBean delete(String indexName, String typeName, String id);

    /**
     * 根据id查询文档
     *
     * @param indexName 索引名称
     * @param typeName  类型名称
     * @param id        文档唯一标识
     * @return 对应文档json
     */
    String queryById(String indexName, String typeName, String id);
}
