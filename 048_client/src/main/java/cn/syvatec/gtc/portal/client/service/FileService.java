package cn.syvatec.gtc.portal.client.service;

import java.util.List;
import java.util.Map;

/**
 * Builds preview and download addresses for stored files, and the storage folder tree.
 */
public interface FileService {
    /**
     * 生成文档预览地址
     * @param storageId
     * @param type
     * @return
     */
    String processViewUrl(String storageId,String type);

    /**
     * 构造树节点
     * @param rootNodes
     * @return
     */
    List<Map> buildTree(List<Map> rootNodes);

    /**
     * 处理下载路径，将主机替换为存储服务地址
     * @param downloadUrl
     * @return
     */
    String processDownLoadUrl(String downloadUrl);
}
