/*
 * Backs the screens for defining extraction rules over uploaded Excel and Access files. Page
 * handlers fill the Model from MaeIdxExcelClient records, DictClient lists and directory trees
 * built from the upload folder, while the @ResponseBody endpoints page, save and delete records
 * through the same client. recursionTree walks the excel or access subfolder under the converted
 * upload path into nested name, fileUrl and children maps, and getAccessList turns the top level
 * of that tree into file choices for the rule forms. No state is kept between requests beyond the
 * injected clients and configuration.
 */
package cn.syvatec.gtc.landplan.monitor.ui.web;

import cn.syvatec.gtc.landplan.core.model.page.LayPage;
import cn.syvatec.gtc.landplan.core.utils.CommonUtil;
import cn.syvatec.gtc.landplan.index.common.client.DictClient;
import cn.syvatec.gtc.landplan.index.common.client.IdxCkClient;
import cn.syvatec.gtc.landplan.index.common.domain.dto.LspDictDTO;
import cn.syvatec.gtc.landplan.monitor.common.client.MaeIdxExcelClient;
import cn.syvatec.gtc.landplan.monitor.common.domain.dto.MaeIdxExcelDTO;

import com.google.common.collect.Maps;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/maeIdxExcel")
public class MaeIdxExcelController {
    private static final Logger log = LoggerFactory.getLogger(MaeIdxExcelController.class);
    /**
     * Base folder whose converted form prefixes the excel and access subfolders scanned by the
     * tree builders.
     */
    @Value("${upload.path}")
    private String uploadPath;

    @Autowired
    private MaeIdxExcelClient maeIdxExcelClient;

    @Autowired
    private IdxCkClient idxCkClient;

    @Autowired
    private DictClient dictClient;
    /**
     * Dictionary key for the ytflDicKeyList options shown in the addLine form.
     */
    private static final String TWYZ_YTFL_DICKEY = "ytfllb";


    /***
    * @description: 在线打开文档界面
    * @param: [model, documentType 文档类型, fileName 文件名称, fileUrl 文件URL, fileType 文件类型]
    * @return: java.lang.String
    */
    @RequestMapping("/online-word")
    public String onlineWord(Model model,
                             @RequestParam(name = "documentType",required = false)String documentType,
                             @RequestParam(name = "fileName",required = false)String fileName,
                             @RequestParam(name = "fileUrl",required = false)String fileUrl,
                             @RequestParam(name = "fileType",required = false)String fileType){
        // Passes the four optional parameters to the viewer template unchanged; absent ones reach
        // it as null, and fileUrl is exposed under the key url.
        model.addAttribute("documentType", documentType);
        model.addAttribute("fileName", fileName);
        model.addAttribute("url", fileUrl);
        model.addAttribute("fileType", fileType);
        return "common/online-word";
    }

    /***
     * @description: 信息提取界面
     * @param: [model]
     * @return: java.lang.String
     */
    @RequestMapping("/extractExcelOverview")
    public String extractExcelOverview(Model model){
        List<Map<String,Object>> rootNodes = idxCkClient.getCheckRuleRootNode();
        model.addAttribute("rootNodes",rootNodes);
        // The template receives the upload path converted by CommonUtil.getSysCodeToUrl, the same
        // form the tree builders use as their base.
        model.addAttribute("uploadPath",CommonUtil.getSysCodeToUrl(uploadPath));
        return "extract-excel/overview";
    }

    /***
     * @description: 规则定义列表
     * @param: [model, idxId, fileName, fileUrl, name, busiType]
     * @return: java.lang.String
     */
    @RequestMapping("/rule-list")
    public String ruleList(Model model,String idxId,String fileName,String fileUrl,String name,String busiType){
        model.addAttribute("idxId",idxId);
        model.addAttribute("fileName",fileName);
        model.addAttribute("fileUrl",fileUrl);
        model.addAttribute("name",name);
        model.addAttribute("busiType",busiType);

        // Second-level options are found in two steps: the first idxExtractFiledType entry whose
        // title contains busiType supplies a dicKey, and that key's own dictionary list is loaded.
        // For example, if busiType matches the second and third entries, only the second entry's
        // key is used, and with no match the key stays an empty string. A null busiType throws
        // NullPointerException as soon as an entry is tested.
        List<LspDictDTO> directDictList = dictClient.getDirectDictList("idxExtractFiledType");
        List<LspDictDTO> collect = directDictList.stream().filter(lspDictDTO1 -> lspDictDTO1.getTitle().contains(busiType)).collect(Collectors.toList());
        LspDictDTO lspDictDTO = new LspDictDTO();
        String dicKey="";
        if(CollectionUtils.isNotEmpty(collect)){
            lspDictDTO=collect.get(0);
            if (lspDictDTO!=null){
                dicKey=lspDictDTO.getDicKey();
            }
        }
        List<LspDictDTO> secondDicList = dictClient.getDirectDictList(dicKey);

        model.addAttribute("secondDicList",secondDicList);
        return "extract-excel/rule-list";
    }
    /**
     * 分页查询
     *
     * @param idxId          指标标识
     * @param pageable    分页参数
     * @return {@link LayPage< MaeIdxExcelDTO >}
     */
    @GetMapping("page")
    @ResponseBody
    public LayPage<MaeIdxExcelDTO> page(@RequestParam(name = "idxId", required = false) String idxId, Pageable pageable) {
        // The long total from the Spring Page is narrowed to int for LayPage, which pairs it with
        // the current page's content.
        Page<MaeIdxExcelDTO> maeIdxExcelDTOS = maeIdxExcelClient.page(idxId,pageable);
        return new LayPage<>((int) maeIdxExcelDTOS.getTotalElements(), maeIdxExcelDTOS.getContent());
    }

    /***
    * @description: 添加
    * @param: [model, id, idxId, fileName, fileUrl, name, busiType]
    * @return: java.lang.String
    */
    @RequestMapping("/addLine")
    public String addLine(Model model,String id,String idxId,String fileName,String fileUrl,String name,String busiType){
        MaeIdxExcelDTO maeIdxExcelDTO;
        // A blank id means a new rule, so an empty DTO backs the form; otherwise the stored record
        // is loaded for editing.
        if (StringUtils.isBlank(id)){
            maeIdxExcelDTO=new MaeIdxExcelDTO();
        }else {
            maeIdxExcelDTO= maeIdxExcelClient.one(id);
        }
        // Same busiType lookup as ruleList, so both pages show the same second-level options for a
        // given business type.
        List<LspDictDTO> directDictList = dictClient.getDirectDictList("idxExtractFiledType");
        List<LspDictDTO> collect = directDictList.stream().filter(lspDictDTO1 -> lspDictDTO1.getTitle().contains(busiType)).collect(Collectors.toList());
        LspDictDTO lspDictDTO = new LspDictDTO();
        String dicKey="";
        if(CollectionUtils.isNotEmpty(collect)){
            lspDictDTO=collect.get(0);
            if (lspDictDTO!=null){
                dicKey=lspDictDTO.getDicKey();
            }
        }
        List<LspDictDTO> secondDicList = dictClient.getDirectDictList(dicKey);
        List<LspDictDTO> ytflDicKeyList = dictClient.getDirectDictList(TWYZ_YTFL_DICKEY);

        model.addAttribute("secondDicList",secondDicList);
        model.addAttribute("ytflDicKeyList",ytflDicKeyList);
        model.addAttribute("maeIdexExcel",maeIdxExcelDTO);
        model.addAttribute("fileName",fileName);
        model.addAttribute("name",name);
        model.addAttribute("id",id);
        model.addAttribute("idxId",idxId);
        model.addAttribute("busiType",busiType);
        model.addAttribute("fileUrl",fileUrl);
        // The Access file choices are read from disk again on each request, so newly uploaded
        // files appear without a restart.
        List<HashMap<String,Object>> dbList = getAccessList(null);
        model.addAttribute("dbList",dbList);
        return "extract-excel/rule-info-extraction";
    }
    /***
    * @description: 根据文件名称和父级id分页查询
    * @param: [fileName, parentId, pageable]
    * @return: cn.syvatec.gtc.landplan.core.model.page.LayPage<cn.syvatec.gtc.landplan.monitor.common.domain.dto.MaeIdxExcelDTO>
    */
    @RequestMapping("/maeIdxExcelDtoLayPage")
    @ResponseBody
    public LayPage<MaeIdxExcelDTO> maeIdxExcelDtoLayPage(String fileName,String parentId, Pageable pageable){
        Page<MaeIdxExcelDTO> maeIdxExcelDTOS =maeIdxExcelClient.maeIdxExcelDtoLayPage(fileName,parentId,pageable);
        return new LayPage<>((int) maeIdxExcelDTOS.getTotalElements(), maeIdxExcelDTOS.getContent());
    }
    /***
    * @description: 保存从表字段 maeIdxExcel
    * @param: [maeIdxExcel]
    * @return: java.lang.String
    */
    @RequestMapping("/extractExcelSave")
    @ResponseBody
    public String extractExcelSave(MaeIdxExcelDTO maeIdxExcel){
        // Any exception from the client is logged and reported as the plain string fail instead of
        // an error status, so callers must check the body.
        try {
            maeIdxExcelClient.save(maeIdxExcel);
            return "success";
        }catch (Exception e){
            log.error(e.getMessage(), e);
            return "fail";
        }
    }

    /***
    * @description: 根据id删除maeIdxExcel
    * @param: [id]
    * @return: java.lang.String
    */
    @RequestMapping("/extractExcelDelete")
    @ResponseBody
    public String extractExcelDelete(String id){
        // Errors are handled the same way as in save: logged, with fail returned instead of an
        // error status.
        try {
            maeIdxExcelClient.delete(id);
            return "success";
        }catch (Exception e){
            log.error(e.getMessage(), e);
            return "fail";
        }
    }
    /***
    * @description: 规则设置使用的左侧文件tree
    * @param: [proId]
    * @return: java.util.Map<java.lang.String,java.lang.Object>
    */
    @RequestMapping("/extractExcelTree")
    @ResponseBody
    public Map<String, Object> extractExcelTree(String proId) throws Exception {

        // Walks the excel subfolder; afterwards the root's name is replaced by a fixed display
        // label while its fileUrl stays excel, so child paths begin with excel/.
        String filePath = CommonUtil.getSysCodeToUrl(uploadPath)+"/excel/";
        File dirFile = new File(filePath);
        Map<String, Object> treeMap = Maps.newHashMapWithExpectedSize(10);
        recursionTree(dirFile, treeMap,"");
        treeMap.put("name","文件列表");
        return treeMap;
    }

    /***
     * @description: access文件列表
     * @param: [projectId]
     * @return: java.util.List<java.util.HashMap<java.lang.String,java.lang.Object>>
     */
    private  List<HashMap<String,Object>> getAccessList(String projectId) {
        // Keeps only the direct children of the access folder, each with its relative fileUrl such
        // as access/a.mdb rewritten to the converted upload path plus a slash plus that value. A
        // missing or empty folder produces no children key and so an empty list.
        String filePath = CommonUtil.getSysCodeToUrl(uploadPath)+"/access/";
        File dirFile = new File(filePath);
        Map<String, Object> treeMap = Maps.newHashMapWithExpectedSize(10);
        recursionTree(dirFile, treeMap,"");
        List<HashMap<String,Object>> children =(List)MapUtils.getObject(treeMap,"children");
        if (children == null) {
            return new ArrayList<>();
        }
        // The child maps are changed in place, so the returned list holds the rewritten URLs,
        // while deeper descendants keep their relative paths.
        children.stream().forEach(map1->{
            String fileUrl= MapUtils.getString(map1,"fileUrl");
            map1.put("fileUrl",CommonUtil.getSysCodeToUrl(uploadPath)+"/"+fileUrl);
        });
        return children;
    }

    /***
     * @description: 进入access 界面
     * @param: [model, id, name, idxId]
     * @return: java.lang.String
     */
    @RequestMapping("/accessOverView")
    public String accessOverView(Model model,String id,String name,String idxId) {

        MaeIdxExcelDTO maeIdxExcelDTO;
        // As in addLine, a blank id gives an empty DTO and otherwise the stored record is loaded.
        if (StringUtils.isBlank(id)){
            maeIdxExcelDTO=new MaeIdxExcelDTO();
        }else {
            maeIdxExcelDTO= maeIdxExcelClient.one(id);
        }
        List<HashMap<String,Object>> dbList = getAccessList(null);
        model.addAttribute("dbList",dbList);
        model.addAttribute("maeIdexExcel",maeIdxExcelDTO);
        model.addAttribute("name",name);
        model.addAttribute("idxId",idxId);
        return "extract-excel/access-overview";
    }

    /***
    * @description: 根据文件全路径 dbPath 查询access
    * @param: [dbPath]
    * @return: java.util.Map<java.lang.String,java.util.List<java.lang.String>>
    */
    @GetMapping("getAccessTableByDbName")
    @ResponseBody
    public Map<String,List<String>> getAccessTableByDbName(String dbPath){
        Map<String,List<String>> accessTableByDbName = maeIdxExcelClient.getAccessTableByDbName(dbPath);
        // A null or empty map from the client is returned as null rather than as an empty map.
        if (MapUtils.isNotEmpty(accessTableByDbName)){
            return accessTableByDbName;
        }else {
            return null;
        }
    }
    /**
     * Fills treeMap in place with name, a fileUrl relative to the walk's root, and, for a
     * non-empty directory, a children list built by recursing into each entry; the return value is
     * always null. Each child's path is its parent's fileUrl plus a slash and its own name, so the
     * root excel leads to excel/sub and then excel/sub/a.xlsx. A file, an empty directory, or a
     * directory that listFiles cannot read gets no children key.
     */
    private HashMap recursionTree(File file, Map<String, Object> treeMap,String parentName) {
        treeMap.put("name", file.getName());
        //判断是否是根目录下的文件
        if (StringUtils.isNotBlank(parentName)) {
            treeMap.put("fileUrl", parentName + "/" + file.getName());
        } else {
            treeMap.put("fileUrl", file.getName());
        }
        if (file.isDirectory()) {
            List<HashMap<String, Object>> listTemp = new ArrayList<>();
            File[] fileList = file.listFiles();
            if (fileList != null && fileList.length > 0) {
                for (File fileTemp : fileList) {
                    HashMap<String, Object> hashMapTemp = Maps.newHashMapWithExpectedSize(10);
                    // Passing this node's fileUrl down makes every path build up from the root.
                    recursionTree(fileTemp, hashMapTemp,(String)treeMap.get("fileUrl"));
                    listTemp.add(hashMapTemp);
                }
                treeMap.put("children", listTemp);
            }
        }
        return null;
    }
    @GetMapping("modelHandler")
    @ResponseBody
    public void modelHandler(@RequestParam("projectId")String projectId){
        // Delegates to the client; the void return leaves the HTTP response body empty.
        maeIdxExcelClient.modelHandler(projectId);
    }

}
