/*
 * Serves the index-system tree: plain views for the tree, add, edit and item-relation screens,
 * plus JSON endpoints. Those endpoints list systems, add, update and delete nodes, and save
 * checked item nodes, all delegated to MaeIdxSystemClient. The edit view also uses ItemClient to
 * flag which map-shown items are already linked to the system being edited. List endpoints wrap
 * client results in a single-key map so the JSON has a named field.
 */
package cn.syvatec.gtc.landplan.index.ui.web;

import cn.syvatec.gtc.landplan.index.common.client.ItemClient;
import cn.syvatec.gtc.landplan.index.common.client.MaeIdxSystemClient;
import cn.syvatec.gtc.landplan.index.common.domain.dto.MaeIdxSystemDTO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * @Description 指标体系
 */
@Controller
@RequestMapping("/systemUi")
public class MaeIdxSystemController {
    private static final Logger log = LoggerFactory.getLogger(MaeIdxSystemController.class);

    @Autowired
    MaeIdxSystemClient maeIdxSystemClient;
    @Autowired
    ItemClient itemClient;


    @RequestMapping(value = "/maeIdxSystem")
    public String dictDeploy(Model model) {
        return "index/maeidxsystem/maeIdxSystem";
    }

    // 新增指标树
    @RequestMapping(value = "/idxSystemAdd")
    public String idxSystemAdd(Model model, String pId) {
        // The parent id is echoed into the add view unchanged and may be null.
        model.addAttribute("pId", pId);
        return "index/maeidxsystem/addIdxSystem";
    }

    // 修改指标树
    @RequestMapping(value = "/idxSystemEdit")
    public String idxSystemEdit(Model model, String id) {
        MaeIdxSystemDTO maeIdxSystem = maeIdxSystemClient.findMaeIdxSystemById(id);
        // All map-shown items, together with the subset linked to this system, are shown so the
        // view can render linked ones as selected.
        List mapList = itemClient.getShowInMapList();
        List linkedMapList = itemClient.getLinkedMapList(id);

        // Marks each mapList row whose "ID" equals the "ID" of any linkedMapList row with
        // linked="true". For IDs [a,b,c] against linked [b], only b is marked. Rows are cast to
        // HashMap, and each "ID" must be non-null.
        if(mapList != null) {
            for (int i = 0; i < mapList.size(); i++) {
                for (int j = 0; j < linkedMapList.size(); j++) {
                    if (StringUtils.equals(((HashMap) mapList.get(i)).get("ID").toString(), ((HashMap) linkedMapList.get(j)).get("ID").toString())) {
                        ((HashMap) mapList.get(i)).put("linked", "true");
                    }
                }
            }
        }

        model.addAttribute("id", id);
        model.addAttribute("maeIdxSystem", maeIdxSystem);
        model.addAttribute("mapList", mapList);
        model.addAttribute("linkedMapList", linkedMapList);
        return "index/maeidxsystem/editIdxSystem";
    }

    @ResponseBody
    @RequestMapping(value = "/getMaeIdxSystemList")
    public Object getMaeIdxSystemList() {
        // The list is returned under the key "maeIdxSystemList".
        Map<String, Object> map = new HashMap<>();
        List<MaeIdxSystemDTO> maeIdxSystemList = maeIdxSystemClient.getMaeIdxSystemList();
        map.put("maeIdxSystemList", maeIdxSystemList);
        return map;
    }

    @RequestMapping(value = "/relateItem")
    public String relateItem(Model model, String id) {
        model.addAttribute("id", id);
        return "index/maeidxsystem/systemRelateItem";
    }

    @ResponseBody
    @RequestMapping(value = "/getSystemDataList")
    public Object getSystemDataList() {
        Map<String, Object> map = new HashMap<>();
        // The list is returned under the key "systemDatasList".
        List systemDatasList = maeIdxSystemClient.getSystemDataList();
        map.put("systemDatasList", systemDatasList);

        return map;
    }

    /**
     * 新增结点
     *
     * @param maeIdxSystem
     * @param pId
     * @return
     */
    @ResponseBody
    @RequestMapping(value = "/addSystemNode")
    public String addSystemNode(MaeIdxSystemDTO maeIdxSystem, @RequestParam(name = "pId", required = false) String pId) {
        // The optional pId goes to the client with the node, which returns the response string.
        return maeIdxSystemClient.addSystemNode(maeIdxSystem, pId);
    }

    //更新结点
    @ResponseBody
    @RequestMapping(value = "/updateSystemNode")
    public String updateSystemNode(MaeIdxSystemDTO maeIdxSystem, @RequestParam(name = "linkeds", required = false) String linkeds) {
        // linkeds is passed through as the raw string, and the client decides its format.
        return maeIdxSystemClient.updateSystemNode(maeIdxSystem, linkeds);
    }

    @RequestMapping("/deleteSystemNode")
    @ResponseBody
    public String deleteSystemNode(@RequestParam(name = "id", required = false) String id, @RequestParam(name = "parentId", required = false) String pid, @RequestParam(name = "sort", required = false) Long sort) {
        // The optional id, parentId and sort are forwarded as given, so any of them can be null.
        return maeIdxSystemClient.deleteSystemNode(id, pid, sort);
    }

    @ResponseBody
    @RequestMapping(value = "/saveSystemCkNode")
    public String saveSystemCkNode(@RequestParam(name = "sysid", required = false) String sysid, @RequestParam(name = "nodes", required = false) String nodes) throws Exception {
        // sysid and nodes reach the client as raw request strings, and any exception propagates to
        // Spring.
        return maeIdxSystemClient.saveSystemCkNode(sysid, nodes);
    }

    @ResponseBody
    @RequestMapping(value = "/getIdxListDataBysysid")
    public Object getIdxListDataBysysid(@RequestParam(name = "sysid", required = false) String sysid) {
        Map<String, Object> map = new HashMap<>();
        // Rows for the given system are returned under the key "idxListData".
        List idxListData = maeIdxSystemClient.getIdxListDataBysysid(sysid);
        map.put("idxListData", idxListData);
        return map;
    }

}
