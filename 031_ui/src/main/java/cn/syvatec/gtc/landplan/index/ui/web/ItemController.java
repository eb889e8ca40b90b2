/*
 * Serves the index-item configuration page and its AJAX endpoints by delegating to ItemClient and
 * DictClient. The page handler loads six dictionary groups into the model. The other endpoints
 * list, add or update, delete, import from Excel, check key uniqueness, read the maximum sort and
 * search by name. Each is a thin pass-through that returns the client result as a view name, a raw
 * JSON body or a ResponseResult carrying an HTTP status code. The injected clients are the only
 * state shared between requests.
 */
package cn.syvatec.gtc.landplan.index.ui.web;

import cn.syvatec.gtc.landplan.core.utils.CalendarUtil;
import cn.syvatec.gtc.landplan.core.utils.FileUtil;
import cn.syvatec.gtc.landplan.index.common.client.DictClient;
import cn.syvatec.gtc.landplan.index.common.client.ItemClient;
import cn.syvatec.gtc.landplan.index.common.client.MaeIdxValueClient;
import cn.syvatec.gtc.landplan.index.common.domain.dto.LspDictDTO;
import cn.syvatec.gtc.landplan.index.common.domain.dto.MaeIdxItemDTO;
import cn.syvatec.gtc.landplan.index.common.domain.dto.ResponseResult;

import io.swagger.annotations.ApiOperation;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.MultipartHttpServletRequest;

/**
 * @Description 指标体系
 */
@Controller
@RequestMapping("/item")
public class ItemController {
    private static final Logger log = LoggerFactory.getLogger(ItemController.class);

    @Autowired
    MaeIdxValueClient maeIdxValueClient;
    @Autowired
    ItemClient itemClient;
    @Autowired
    DictClient dictClient;


    @RequestMapping(value = "/item-deploy")
    public String dictDeploy(Model model) {
        // Each dictionary key found in the result becomes a model attribute named key + "List".
        // For example, "fw" becomes "fwList", so the template must use those names.
        List<String> searchList = Arrays.asList("jczq", "fw", "zbsx","scyz","zbShowType","zbMapShow");
        HashSet<String> objectHashSet = new HashSet<>(6);
        objectHashSet.addAll(searchList);
        // The result is keyed by dictionary key. A key missing from the map gets no model
        // attribute at all, so the template sees it as absent.
        Map<String, List<LspDictDTO>> keySet=dictClient.findByDicKeySet(objectHashSet);
        keySet.forEach((key, value) -> model.addAttribute(key + "List", value));
        return "index/item/index";

    }


    @ResponseBody
    @RequestMapping(value = "/getItemList")
    public Object getItemList(@RequestParam(name = "showInMap", required = false) String showInMap) {
        Map<String, Object> map = new HashMap<>();
        List<MaeIdxItemDTO> maeIdxItemList = null;
        // Any non-blank value selects getItemRemoveMapList, not only "true". A missing or blank
        // parameter falls back to the full getItemList.
        if (StringUtils.isNotBlank(showInMap)) {
            maeIdxItemList = itemClient.getItemRemoveMapList();
        } else {
            maeIdxItemList = itemClient.getItemList();
        }
        // The list itself is serialised as the response body.
        return maeIdxItemList;
    }


    @ResponseBody
    @RequestMapping(value = "/numInspReminder")
    public String numInspReminder(@RequestParam(name = "id", required = false) String id, @RequestParam(name = "dm", required = false) String dm) {
        return itemClient.numInspReminder(id, dm);
    }


    @ResponseBody
    @RequestMapping(value = "/addItemNode")
    public ResponseResult<MaeIdxItemDTO> addItemNode(MaeIdxItemDTO maeIdxItem) {
        // A blank id marks a new node, which gets a random UUID and a creation timestamp here. An
        // existing node keeps its createat, and the same client call then acts as an update.
        if (StringUtils.isBlank(maeIdxItem.getId())){
            maeIdxItem.setId(UUID.randomUUID().toString());
            maeIdxItem.setCreateat(CalendarUtil.getNowTimeHms());
        }
        // On success the DTO is returned with status 200, including any id generated above. On
        // failure the same DTO is returned with status 500.
        if (itemClient.addOrUpdateNode(maeIdxItem)) {
            return new ResponseResult(HttpStatus.OK.value(),maeIdxItem);
        }
        return new ResponseResult(HttpStatus.INTERNAL_SERVER_ERROR.value(),maeIdxItem);
    }


    @RequestMapping("/delete")
    @ResponseBody
    public ResponseResult<Object> delete(@RequestParam(name = "id", required = false) String id) {

        // The id may be null because it is optional. Success or failure of the recursive delete is
        // decided entirely by the client, and the response carries no data.
        if (itemClient.recursiveDelete(id)) {
            return new ResponseResult(HttpStatus.OK.value());
        }
        return new ResponseResult(HttpStatus.INTERNAL_SERVER_ERROR.value());
    }


    //excel文件导入
    @ResponseBody
    @RequestMapping(value = "/itemExcel")
    public String itemExcel(@RequestParam(name = "file") MultipartFile file, HttpServletRequest request, HttpServletResponse response) throws Exception {
        // The "file" part is re-read from the multipart request, replacing the bound argument.
        // FileUtil writes it under "dir_excel", and the client's string result becomes the
        // response body.
        MultipartHttpServletRequest multipartRequest = (MultipartHttpServletRequest) request;
        file = multipartRequest.getFile("file");
        File excel = FileUtil.getFileByMvc(file, request, "dir_excel");
        return itemClient.saveFile(excel);
    }

    @PostMapping("checkUniqueDicKey")
    @ResponseBody
    public ResponseResult checkUniqueDicKey(@RequestParam(value = "id",required = false) String id, @RequestParam("dicKey") String dicKey) {
        // Passes the optional id and the required dicKey to the client and returns its
        // ResponseResult unchanged.
        return itemClient.checkUniqueDicKey(id,dicKey);
    }


    @GetMapping("getMaxSort")
    @ResponseBody
    public Integer getMaxSort(@RequestParam("parentId") String parentId){
        // The client's Integer is serialised directly as the response body.
        return itemClient.getMaxSort(parentId);
    }

    /**
     * @description： 名称输入自动完成，按名称关键词查询已配置的指标
     * @param：name，名称中关键词
     * @return：匹配的指标列表
     */
    @ApiOperation("根据条件获取对应条件列表")
    @GetMapping("searchIndexNameBefore")
    @ResponseBody
    public ResponseResult<List<String>> searchIndexNameBefore(String name) {
        // The keyword goes into the filter map under the upper-case key "NAME". A null name is
        // still put into the map.
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("NAME", name);
        List<MaeIdxItemDTO> maeIdxItemDTOS = itemClient.listByParamap(paramMap);
        if (CollectionUtils.isNotEmpty(maeIdxItemDTOS)) {
            List<String> indexNameList = maeIdxItemDTOS.stream().map(MaeIdxItemDTO::getName).collect(Collectors.toList());
            // The data field carries only the item names.
            return new ResponseResult(HttpStatus.OK.value(), HttpStatus.OK.toString(),indexNameList);
        }
        // An empty or null client result still answers 200, but with null data rather than an
        // empty list, so callers must handle null.
        return new ResponseResult(HttpStatus.OK.value(), HttpStatus.OK.toString(),null);
    }

}
