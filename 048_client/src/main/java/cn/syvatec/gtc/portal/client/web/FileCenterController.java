/*
 * Builds a JSON string describing a tree of stored files and folders for a client id and a project
 * id. Root entries come from listAllRootStorages. buildTree then walks each root depth-first, and
 * getChildNodes calls listAllSubsetStorages once per node to fetch its children, so a tree of N
 * nodes costs N subset calls. Every node carries id, name, path, type, viewPath and children,
 * where children is an empty string for a leaf and a list otherwise.
 */
package cn.syvatec.gtc.portal.client.web;

import cn.syvatec.gtc.portal.core.utils.CommonUtil;
import cn.syvatec.gtc.portal.core.web.BaseController;
import cn.syvatec.gtc.storage.clients.v1.StorageClient;
import cn.syvatec.gtc.storage.domain.dto.StorageDto;

import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Maps;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/file")
public class FileCenterController extends BaseController {
    @Autowired
    StorageClient storageClient;

    /**
     * 获取所有文件信息并拼接storage下载地址树形结构
     *
     * @param clientId
     * @return
     */

    @RequestMapping("file")
    @ResponseBody
    public String getAllfilesByClientId(String clientId, String proid) {
        List<Map> firstStorageMapList = new ArrayList<>();
        List<Map> storageMapList = new ArrayList<>();
        List<Map> mapList = new ArrayList<>();
        //查询根节点
        List<StorageDto> storageDtos = storageClient.listAllRootStorages(clientId, proid, null, null, null, null, null);
        if (CollectionUtils.isNotEmpty(storageDtos)) {
            for (StorageDto storageDto : storageDtos) {
                // At this point a root's path holds the raw download URL; the loop further down
                // rewrites or clears it after the tree is built.
                HashMap<String, Object> hashMap = Maps.newHashMapWithExpectedSize(4);
                hashMap.put("id", storageDto.getId());
                hashMap.put("name", storageDto.getName());
                hashMap.put("path", storageDto.getDownUrl());
                hashMap.put("type", storageDto.getType());
                hashMap.put("viewPath", processViewUrl(storageDto.getId(), "viewer"));
                hashMap.put("children", "");
                mapList.add(hashMap);
            }
        }
        if (CollectionUtils.isNotEmpty(mapList)) {
            // buildTree attaches children to these same map objects, so firstStorageMapList holds
            // the roots with their subtrees filled in.
            firstStorageMapList.addAll(buildTree(mapList));
        }
        //url拼接
        if (CollectionUtils.isNotEmpty(firstStorageMapList)) {
            for (Map map : firstStorageMapList) {
                // Type 0 marks a folder, whose path is cleared and which gets isParent set to
                // true. Only roots get this treatment; nested folders keep the path set in
                // getChildNodes and get no isParent key.
                if (MapUtils.getInteger(map, "type") == 0) {//0为文件夹
                    map.put("path", null);
                    map.put("isParent", true);
                } else {
                    // Root file URLs are rewritten here, while child URLs were already rewritten
                    // in getChildNodes, so no node is rewritten twice.
                    String url = processDownLoadUrl(MapUtils.getString(map, "path"));
                    map.put("path", url);
                }
            }
        }
        return JSONObject.toJSONString(firstStorageMapList);
    }

    /**
     * 递归生成树型Map
     *
     * @param rootNodes
     * @return
     */
    public List<Map> buildTree(List<Map> rootNodes) {
        // Mutates the given maps in place and returns them in their original order; recursion
        // depth follows folder depth.
        List<Map> treeNodes = new ArrayList<>();

        for (Map rootNode : rootNodes) {
            buildChildNodes(rootNode);
            treeNodes.add(rootNode);
        }
        return treeNodes;
    }

    public void buildChildNodes(Map node) {
        List<Map> children = getChildNodes(node);
        // A node without children keeps the empty-string placeholder instead of getting an empty
        // list.
        if (children.isEmpty() == false) {
            for (Map child : children) {
                buildChildNodes(child);
            }
            node.put("children", children);
        }
    }

    /**
     * 查询下级目录
     *
     * @param pnode
     * @return
     */
    private List<Map> getChildNodes(Map pnode) {
        // Children are looked up by the parent's id, and their download URLs are rewritten at
        // once, unlike those of roots.
        List<StorageDto> storageDtos = storageClient.listAllSubsetStorages(MapUtils.getString(pnode, "id"), null, null, null, null);
        List<Map> returnMapList = new ArrayList<>();
        for (StorageDto dto : storageDtos) {
            HashMap<String, Object> innerMap = Maps.newHashMapWithExpectedSize(5);
            innerMap.put("id", dto.getId());
            innerMap.put("name", dto.getName());
            String url = processDownLoadUrl(dto.getDownUrl());
            innerMap.put("path", url);
            innerMap.put("type", dto.getType());
            innerMap.put("children", "");
            innerMap.put("viewPath", processViewUrl(dto.getId(), "viewer"));
            returnMapList.add(innerMap);
        }

        return returnMapList;
    }

    /**
     * url拼接
     *
     * @return
     */
    private String processDownLoadUrl(String url) {
        if (StringUtils.isNotBlank(url)) {
            url = url.replace("http://", "").replace("https://", "");
            String[] arr = url.split("/");
            arr[0] = CommonUtil.getServiceUrl("storage-app");
            url = String.join("/", arr);
        }
        return url;
    }

    private String processViewUrl(String fileId, String mode) {
        String url = "";
        // A blank id yields an empty string. Otherwise fileId f1 in mode viewer gives the
        // document-ui-app URL followed by /document-ui/viewer/f1.
        if (StringUtils.isNotBlank(fileId)) {
            //预览参数，编辑：edit ；查看:viewer

            url = CommonUtil.getServiceUrl("document-ui-app") + "/document-ui/" + mode + "/" + fileId;
        }
        return url;
    }

    @RequestMapping("onlyOffice")
    public String onlyOffice(Model model) {
        // Returns the common/word-common template and adds nothing to the model.
        return "common/word-common";
    }
}
