/*
 * Spring MVC controller under /idxckUi for index check items. Page mappings return template names
 * and fill dropdown data from DictClient. The JSON mappings forward to IdxCkClient and wrap each
 * returned list in a one-key map. Node add, edit, delete and save calls return the client's String
 * unchanged. getLspDictGhlxList is the only method with its own logic: it flattens a two-level
 * dictionary into a single list shaped for a grouped select.
 */
package cn.syvatec.gtc.landplan.index.ui.web;

import cn.syvatec.gtc.landplan.index.common.client.DictClient;
import cn.syvatec.gtc.landplan.index.common.client.IdxCkClient;
import cn.syvatec.gtc.landplan.index.common.domain.dto.LspDictDTO;
import cn.syvatec.gtc.landplan.index.common.domain.dto.OrCkItemDTO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@CrossOrigin
@RequestMapping("/idxckUi")
public class IdxCkController {
    private static final Logger log = LoggerFactory.getLogger(IdxCkController.class);
    @Autowired
    IdxCkClient idxCkClient;
    @Autowired
    DictClient dictClient;

    @RequestMapping("/idxCkShow")
    public String idxCkShow(Model model){
        return "index/idxck/idxCkShow";
    }

    @RequestMapping("/idxCkAdd")
    public String idxCkAdd(Model model){
        // Dropdown data for the add form comes from the "jclx" and "ghlx" dictionary keys.
        List jclxList = dictClient.getDictByKeyList("jclx");
        List ghlxList = dictClient.getDictByKeyList("ghlx");
        model.addAttribute("jclxList",jclxList);
        model.addAttribute("ghlxList",ghlxList);
        return "index/idxck/addIdxCk";
    }

    @RequestMapping("/idxCkEdit")
    public String idxCkEdit(Model model,String id){
        // The edit form gets only the "jclx" list; the item's planType is passed as its own
        // attribute next to the item.
        OrCkItemDTO orCkItem = idxCkClient.findOrCkItemById(id);
        List jclxList = dictClient.getDictByKeyList("jclx");
        model.addAttribute("jclxList",jclxList);
        model.addAttribute("planType",orCkItem.getPlanType());
        model.addAttribute("orCkItem",orCkItem);
        return "index/idxck/editIdxCk";
    }

    /**
     * 关联指标
     * @param model
     * @return
     */
    @RequestMapping("/relateItem")
    public String relateItem(Model model,String id){
        // Only the item id is placed in the model for the relate page.
        model.addAttribute("id",id);
        return "index/idxck/relateItem";
    }

    @ResponseBody
    @RequestMapping("/getIdxCkList")
    public Object getIdxCkList(@RequestParam(name="id",required = false) String id){
        // Wrapped under "idxCkList" so the JSON reply is an object with one key; id is optional
        // and forwarded as is, possibly null.
        HashMap<String, Object> map = new HashMap<>();
        List idxCkList = idxCkClient.getIdxCkList(id);
        map.put("idxCkList", idxCkList);
        return map;
    }

    @ResponseBody
    @RequestMapping("/getIdxCkDataList")
    public Object getIdxCkDataList(){
        HashMap<String, Object> map = new HashMap<>();
        List idxCkDataList = idxCkClient.getIdxCkDataList();
        map.put("idxCkDataList", idxCkDataList);
        return map;
    }

    @ResponseBody
    @RequestMapping("/getIdxCkTreeList")
    public Object getIdxCkTreeList(){
        HashMap<String, Object> map = new HashMap<>();
        List idxCkTreeList = idxCkClient.getIdxCkTreeList();
        map.put("idxCkTreeList", idxCkTreeList);
        return map;
    }

    @ResponseBody
    @RequestMapping("/addIdxCkNode")
    public String addIdxCkNode(OrCkItemDTO orCkItem) throws Exception{
        return idxCkClient.addIdxCkNode(orCkItem);
    }

    @ResponseBody
    @RequestMapping("/editIdxCkNode")
    public String editIdxCkNode(OrCkItemDTO orCkItem) throws Exception{
        return idxCkClient.updateIdxCkNode(orCkItem);
    }

    @RequestMapping("/deleteIdxCkNode")
    @ResponseBody
    public String deleteIdxCkNode(@RequestParam(name="id",required = false) String id,@RequestParam(name="sort",required = false) Integer sort){
        return idxCkClient.deleteIdxCkNode(id,sort);
    }

    @ResponseBody
    @RequestMapping("/saveIdxCkNode")
    public String saveIdxCkNode(@RequestParam(name="ciid",required = false) String ciid,@RequestParam(name="nodes",required = false) String nodes) throws Exception{
        return idxCkClient.saveIdxCkNode(ciid,nodes);
    }

    @ResponseBody
    @RequestMapping("/getIdxListDataByciid")
    public Object getIdxListDataByciid(@RequestParam(name="ciid",required = false) String ciid){
        HashMap<String, Object> map = new HashMap<>();
        List idxListData = idxCkClient.getIdxListDataByciid(ciid);
        map.put("idxListData", idxListData);
        return map;
    }
    @GetMapping("/ghlxData/list")
    @ResponseBody
    public List<Map<String,Object>> getLspDictGhlxList(@RequestParam(name="dictKey",required = false) String dictKey){
        List<LspDictDTO> dictList= dictClient.getDirectDictList(dictKey);
        // When the client returns null or an empty list, the method returns null, not an empty
        // list.
        if(CollectionUtils.isNotEmpty(dictList)){
            List<Map<String,Object>> returnMapList = new ArrayList<>();
            for(LspDictDTO lspDictDTO:dictList){
                Map<String,Object> map = new HashMap<>(3);
                // Entries with a blank id get no header and no children, since children are looked
                // up by that id.
                if(StringUtils.isNotBlank(lspDictDTO.getId())){
                    map.put("name",lspDictDTO.getTitle());
                    map.put("value",lspDictDTO.getDicKey());
                    map.put("type","optgroup");

                    returnMapList.add(map);
                    // One client call per parent, so n parents cost n+1 client calls in one
                    // request.
                    List<LspDictDTO> lspDictDTOS = dictClient.getDirectParentIdList(lspDictDTO.getId());
                    if(CollectionUtils.isNotEmpty(lspDictDTOS)){
                        for(LspDictDTO dictDTO:lspDictDTOS){
                            Map<String,Object> objectMap = new HashMap<>(2);
                            objectMap.put("name",dictDTO.getTitle());
                            objectMap.put("parentName",lspDictDTO.getTitle());
                            objectMap.put("value",dictDTO.getDicKey());
                            returnMapList.add(objectMap);
                        }
                    }
                }
            }
            return returnMapList;
        }
        return null;
    }
}
