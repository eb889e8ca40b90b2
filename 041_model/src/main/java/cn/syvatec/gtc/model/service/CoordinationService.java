package cn.syvatec.gtc.model.service;

import java.util.List;

/**
 * 协同服务
 */
public interface CoordinationService {
    /**
     * 同级转发请求头
     */
    String PEER_REDIRECTED_HEADER = "Peer-Redirected";

    /**
     * 当前节点是否能处理该 ORM 实体数据源
     *
     * @param connectionName ORM 实体连接数据源名称
     * @return 能处理，或不能处理
     */
    boolean canHandle(String connectionName);

    /**
     * 列出当前节点可以处理的数据源列表
     *
     * @return 数据源名称列表
     */
    List<String> listLocalHandledDatabaseConnectionNames();

    /**
     * 获取能处理该 ORM 实体数据源的同级节点地址
     *
     * @param connectionName ORM 实体连接数据源名称
     * @return 同级节点地址
     */
    String getPeerLocation(String connectionName);

    /**
     * 更新数据源所标注的主分片（集群所有节点）
     *
     * @param connectionName ORM 实体连接数据源名称
     */
    void updateShardByAll(String connectionName, Long version);

    /**
     * 更新数据源所标注的主分片（本节点）
     *
     * @param connectionName ORM 实体连接数据源名称
     */
    void updateShardBySelf(String connectionName, Long version);

    /**
     * 删除数据源所标注的主分片（集群所有节点）
     *
     * @param connectionName ORM 实体连接数据源名称
     */
    void deleteShardByAll(String connectionName);

    /**
     * 删除数据源所标注的主分片（本节点）
     *
     * @param connectionName ORM 实体连接数据源名称
     */
    void deleteShardBySelf(String connectionName);

    /**
     * 获取数据新版本号
     *
     * @return 下一个数据版本号
     */
    long getNextVersion();
}
