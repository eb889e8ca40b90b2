/*
 * Builds a file-browser tree from the storage service and rewrites storage URLs for the browser.
 * buildTree walks each root map through buildChildNodes, which calls getChildNodes once per node,
 * recursing depth-first and attaching child lists in place. getChildNodes turns each StorageDto
 * into a plain map and calls processViewUrl and processDownLoadUrl to fill in the preview and
 * download links.
 */
package cn.syvatec.gtc.portal.client.service.impl;

import cn.syvatec.gtc.portal.client.service.FileService;
import cn.syvatec.gtc.portal.core.utils.CommonUtil;
import cn.syvatec.gtc.portal.core.utils.FileUtil;
import cn.syvatec.gtc.storage.clients.v1.StorageClient;
import cn.syvatec.gtc.storage.domain.dto.StorageDto;

import com.google.common.collect.Maps;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class FileServiceImpl implements FileService {

    @Autowired
    StorageClient storageClient;

    /**
     * 生成文档预览地址
     * @param storageId
     * @param type
     * @return
     */
    public String processViewUrl(String storageId,String type){
        // A blank or null storageId yields the empty string rather than null. For example, type
        // "viewer" and id "42" give the app URL followed by "/document-ui/viewer/42".
        String url="";
        if (StringUtils.isNotBlank(storageId)){
            url = CommonUtil.getAppUrl("app.document-ui-app","document-ui-app") + "/document-ui/" + type + "/" + storageId;
        }
        return url;
    }

    @Override
    public List<Map> buildTree(List<Map> rootNodes){
        // Each root map is changed in place and then added to a new list. An empty input list
        // gives an empty result and makes no storage calls.
        List<Map> treeNodes = new ArrayList<>();
       for(Map rootNode:rootNodes){
           buildChildNodes(rootNode);
           treeNodes.add(rootNode);
       }
       return treeNodes;
    }

    /**
     * 处理下载路径，将主机替换为存储服务地址
     * @param downloadUrl
     * @return
     */
    public String processDownLoadUrl(String downloadUrl){
        if (StringUtils.isNotBlank(downloadUrl)){
            // Every occurrence of either scheme is removed, not only a leading one.
            downloadUrl = downloadUrl.replace("http://", "")
                    .replace("https://", "");
            String[] arr = downloadUrl.split("/");
            arr[0] = CommonUtil.getServiceUrl("storage-app");
            downloadUrl = String.join("/", arr);
        }
        return downloadUrl;
    }

    public void buildChildNodes(Map node){
        List<Map> children = getChildNodes(node);
        //查询当前节点的子菜单
        if (!children.isEmpty()) {
            for (Map child : children) {
                buildChildNodes(child);
            }
            // The key is only overwritten when children exist. Leaf maps from getChildNodes keep
            // "" and root maps keep whatever they had.
            node.put("children", children);
        }
    }

    private List<Map> getChildNodes(Map pnode) {
        //查询当前节点的子菜单
        List<StorageDto> storageDtos=storageClient.listAllSubsetStorages(MapUtils.getString(pnode,"id"),null,1,null,null);
        List<Map> returnMapList = new ArrayList<>();
        for (StorageDto dto:storageDtos){
            HashMap<String, Object> innerMap= Maps.newHashMapWithExpectedSize(5);
            innerMap.put("id",dto.getId());
            innerMap.put("name",dto.getName());
            innerMap.put("type",dto.getType());
            innerMap.put("children","");
            innerMap.put("viewPath",processViewUrl(dto.getId(),"viewer"));
            // Type 0 is treated as a parent node with no download path. Any other type gets a
            // rewritten download URL and icon data, which FileUtil.fileIcon derives from the name
            // and the original, unrewritten URL.
            if (dto.getType() == 0){
                innerMap.put("path",null);
                innerMap.put("isParent",true);
            }else {
                String url = processDownLoadUrl(dto.getDownUrl());
                innerMap.put("path",url);
                FileUtil.fileIcon(innerMap,dto.getName(),dto.getDownUrl());
            }
            returnMapList.add(innerMap);
        }
        return returnMapList;
    }

}
