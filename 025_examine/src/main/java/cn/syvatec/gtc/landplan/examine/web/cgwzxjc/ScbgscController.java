/*
 * REST endpoints for the results-completeness stage of land-plan examination. ghcgsc saves an
 * uploaded project and creates one pending check result per configured check item. It then walks
 * the uploaded directory tree against rule items from the index service and stores a pass or fail
 * integrity record per rule; the read endpoints turn those records into NAME/ISPASS lists. A
 * second path, townAnalysis, asks the transfer service to load layer data and then runs
 * insertExcelTable. That method reads the 合计 rows of two village summary workbooks and calls
 * insertMapTable, which tallies village points from two layers fetched through queryResult; each
 * writes 表格数据 or 图上数据 records per project by upsert. The static ispass and sort fields carry state
 * through the recursive ruleCheck, and ghcgsc resets and reads them inside a lock on the class.
 */
package cn.syvatec.gtc.landplan.examine.web.cgwzxjc;

import cn.syvatec.gtc.gis.clients.sde.SdeClient;
import cn.syvatec.gtc.gis.domain.esm.Feature;
import cn.syvatec.gtc.gis.domain.esm.FeatureCollection;
import cn.syvatec.gtc.landplan.core.utils.CommonUtil;
import cn.syvatec.gtc.landplan.core.utils.FileUtil;
import cn.syvatec.gtc.landplan.core.utils.UUIDUtil;
import cn.syvatec.gtc.landplan.examine.common.domain.dto.OrCkResultDTO;
import cn.syvatec.gtc.landplan.examine.common.domain.dto.OrProjectDTO;
import cn.syvatec.gtc.landplan.examine.entity.OrCkResult;
import cn.syvatec.gtc.landplan.examine.entity.OrIntrgrity;
import cn.syvatec.gtc.landplan.examine.entity.OrProject;
import cn.syvatec.gtc.landplan.examine.entity.OrZcbjghCzhz;
import cn.syvatec.gtc.landplan.examine.entity.OrZcbjghJqghczhz;
import cn.syvatec.gtc.landplan.examine.service.interf.OrCkResultService;
import cn.syvatec.gtc.landplan.examine.service.interf.OrIntrgrityService;
import cn.syvatec.gtc.landplan.examine.service.interf.OrProjectService;
import cn.syvatec.gtc.landplan.examine.service.interf.OrZcbjghCzhzService;
import cn.syvatec.gtc.landplan.examine.service.interf.OrZcbjghJqghczhzService;
import cn.syvatec.gtc.landplan.examine.web.queryResult.QueryScResult;
import cn.syvatec.gtc.landplan.index.common.client.DictClient;
import cn.syvatec.gtc.landplan.index.common.client.IdxCkClient;
import cn.syvatec.gtc.landplan.index.common.client.ItemClient;
import cn.syvatec.gtc.landplan.index.common.client.YwscClient;
import cn.syvatec.gtc.landplan.index.common.domain.dto.LspDictDTO;
import cn.syvatec.gtc.landplan.index.common.domain.dto.MaeIdxItemDTO;
import cn.syvatec.gtc.landplan.index.common.domain.dto.OrCkItemDTO;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.core.conditions.Wrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.google.common.collect.Maps;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;
import org.apache.commons.compress.utils.IOUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.poi.hssf.usermodel.HSSFDataFormat;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFDataFormat;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cglib.beans.BeanMap;
import org.springframework.cloud.context.config.annotation.RefreshScope;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@Api(value = "ScbgscController", tags = {"成果完整性检查"})
@RestController
@RefreshScope
@CrossOrigin
@RequestMapping(value = "/rest/cgwzxjc")
public class ScbgscController {


    // Overall verdict of the running completeness check. ruleCheck clears it on the first missing
    // rule, and ghcgsc resets it to true before the walk and reads it afterwards. Being static, it
    // is shared by every request and every controller instance, which is why the reset, walk and
    // read sit in one synchronized block.
    private static boolean ispass = true;
    // Next SORT value handed to an integrity record. ruleCheck increments it once per rule it
    // records, across recursion levels, so the records of one check are numbered 1, 2, 3 ... in
    // depth-first order. It is reset to 1 per check inside the same lock as ispass.
    private static Integer sort = 1;//排序

    @Autowired
    OrProjectService orProjectService;
    @Autowired
    OrCkResultService orCkResultService;
    @Autowired
    OrIntrgrityService orIntrgrityService;

    @Autowired
    IdxCkClient idxCkClient;
    @Autowired
    ItemClient itemClient;
    @Autowired
    DictClient dictClient;
    @Autowired
    SdeClient sdeClient;
    @Autowired
    OrZcbjghCzhzService orZcbjghCzhzService;
    @Autowired
    OrZcbjghJqghczhzService orZcbjghJqghczhzService;
    @Autowired
    YwscClient ywscClient;
    @Autowired
    QueryScResult queryScResult;

    /**
     * @param id 主键id
     * @return
     * @description 表述规范性查询
     */
    @GetMapping(value = "/bsgfx-check-result-word")
    @ApiOperation(value = "表述规范性检查")
    public List bsgfxCheckResultWord(@RequestParam(name = "id", required = false) String id) {
        // Builds one NAME/ISPASS map for each check result of project id whose check item is the
        // one named 表述规范性; the list is empty when the project has no such result. The three
        // endpoints below follow the same steps with a different item name.
        List list = new ArrayList();
        // The check item is looked up by its NAME column on each call, and its id is then compared
        // with each result's CI id.
        OrCkItemDTO orCkItem = idxCkClient.getOrCkItemByForeignId("NAME", "表述规范性");
        List<OrCkResult> orCkResultList = orCkResultService.findListByForeignId("PRO_ID", id);
        for (OrCkResult orCkResult : orCkResultList) {
            // Only results that belong to the named item are kept; a project holding several
            // results for that item yields several maps.
            if (StringUtils.equals(orCkItem.getId(), orCkResult.getCiId())) {
                HashMap hashMap = Maps.newHashMapWithExpectedSize(2);
                hashMap.put("NAME", "表述规范性");
                hashMap.put("ISPASS", orCkResult.getIspass());
                list.add(hashMap);
            }
        }
        return list;
    }


    /**
     * @param id 主键id
     * @return
     * @description 图文一致性检查
     */
    @GetMapping(value = "/twyzx-check-result-word")
    @ApiOperation(value = "图文一致性检查")
    public List twyzxCheckResultWord(@RequestParam(name = "id", required = false) String id) {
        // Same steps as bsgfxCheckResultWord, filtered to the check item named 图文一致性.
        List list = new ArrayList();
        OrCkItemDTO orCkItem = idxCkClient.getOrCkItemByForeignId("NAME", "图文一致性");
        List<OrCkResult> orCkResultList = orCkResultService.findListByForeignId("PRO_ID", id);
        for (OrCkResult orCkResult : orCkResultList) {
            if (StringUtils.equals(orCkItem.getId(), orCkResult.getCiId())) {
                HashMap hashMap = Maps.newHashMapWithExpectedSize(2);
                hashMap.put("NAME", "图文一致性");
                hashMap.put("ISPASS", orCkResult.getIspass());
                list.add(hashMap);
            }
        }
        return list;
    }


    /**
     * @param id 主键id
     * @return
     * @description 指标符合性检查
     */
    @GetMapping(value = "/zbfhx-check-result-word")
    @ApiOperation(value = "指标符合性检查")
    public List zbfhxCheckResultWord(@RequestParam(name = "id", required = false) String id) {
        // Same steps as bsgfxCheckResultWord, filtered to the check item named 指标符合性.
        List list = new ArrayList();
        OrCkItemDTO orCkItem = idxCkClient.getOrCkItemByForeignId("NAME", "指标符合性");
        List<OrCkResult> orCkResultList = orCkResultService.findListByForeignId("PRO_ID", id);
        for (OrCkResult orCkResult : orCkResultList) {
            if (StringUtils.equals(orCkItem.getId(), orCkResult.getCiId())) {
                HashMap hashMap = Maps.newHashMapWithExpectedSize(2);
                hashMap.put("NAME", "指标符合性");
                hashMap.put("ISPASS", orCkResult.getIspass());
                list.add(hashMap);
            }
        }
        return list;
    }

    /**
     * @param id 主键id
     * @return
     * @description 空间一致性检查
     */
    @GetMapping(value = "/kjyzx-check-result-word")
    @ApiOperation(value = "空间一致性检查")
    public List kjyzxCheckResultWord(@RequestParam(name = "id", required = false) String id) {
        // Same steps as bsgfxCheckResultWord, filtered to the check item named 空间一致性.
        List list = new ArrayList();
        OrCkItemDTO orCkItem = idxCkClient.getOrCkItemByForeignId("NAME", "空间一致性");
        List<OrCkResult> orCkResultList = orCkResultService.findListByForeignId("PRO_ID", id);
        for (OrCkResult orCkResult : orCkResultList) {
            if (StringUtils.equals(orCkItem.getId(), orCkResult.getCiId())) {
                HashMap hashMap = Maps.newHashMapWithExpectedSize(2);
                hashMap.put("NAME", "空间一致性");
                hashMap.put("ISPASS", orCkResult.getIspass());
                list.add(hashMap);
            }
        }
        return list;
    }


    /**
     * @param id 主键id
     * @return
     * @description 表述规范性查询
     */
    @GetMapping(value = "/bsgfx/orCkResult")
    @ApiOperation(value = "查询表述规范性审查结果意见")
    public OrCkResultDTO getOrCkResult(@RequestParam(name = "id", required = false) String id) {
        OrCkResultDTO orCkResultDTO = new OrCkResultDTO();
        // Spring's BeanUtils.copyProperties rejects a null source with IllegalArgumentException,
        // so if the lookup yields null the call fails rather than returning an empty DTO.
        BeanUtils.copyProperties(orCkResultService.findOrCkResultById(id),orCkResultDTO);
        return orCkResultDTO;
    }

    /**
     * @param ispass  是否通过 （0待检查，1是，2否）
     * @param id      检查结果id
     * @param opinion 意见
     * @return
     * @description 表述规范性审查
     */
    @GetMapping(value = "/bsgfx-ispass")
    @ApiOperation(value = "表述规范性审查")
    public String bsgfxIspass(@RequestParam(name = "ispass", required = false) Integer ispass,
                              @RequestParam(name = "id", required = false) String id,
                              @RequestParam(name = "opinion", required = false) String opinion) {
        // Stays "false" when no result has this id; the caller learns the outcome from this
        // string, not from a status code.
        String msg = "false";
        OrCkResult orCkResult = orCkResultService.findOrCkResultById(id);
        if (orCkResult != null) {
            // The verdict and opinion are stored as given, without range checks, so any integer or
            // null reaches the record before saveOrUpdate writes it.
            orCkResult.setIspass(ispass);
            orCkResult.setOpinion(opinion);
            orCkResultService.saveOrUpdate(orCkResult);
            msg = "true";
        }
        return msg;
    }


    /**
     * 摘要:
     * 说明: 获取项目表
     * 参数：
     * 项目id
     * 返回: 当前项目所有数据
     */
    @GetMapping("/get-project-one")
    @ApiOperation(value = "获取项目表")
    public OrProjectDTO getProjectOne(@RequestParam(value = "id", required = false) String id) {
        OrProject orProject = orProjectService.findByForeignId("id", id);
        if (orProject == null) {
            // A missing project yields an empty entity, so the caller gets a DTO with all fields
            // unset instead of null.
            orProject = new OrProject();
        }
        OrProjectDTO orProjectDTO = new OrProjectDTO();
        BeanUtils.copyProperties(orProject,orProjectDTO);
        return orProjectDTO;
    }

    @GetMapping("/dic-message-one")
    @ApiOperation(value = "获取字典表")
    public LspDictDTO dicMessageOne(@RequestParam(value = "key", required = false) String key) {
        // Pass-through to the dictionary service for one entry by key; ghcgsc also uses it to
        // resolve the region title from the region code.
        return dictClient.getDict(key);
    }

    @GetMapping("/dic-message")
    @ApiOperation(value = "获取字典表list")
    public List<LspDictDTO> dicMessage(@RequestParam(value = "key", required = false) String key) {
        // Pass-through returning the dictionary entries directly under key.
        return dictClient.getDirectDictList(key);
    }

    @GetMapping("/xzq-message")
    @ApiOperation(value = "获取行政区信息")
    public List<LspDictDTO> xzqMessage(@RequestParam("xzqdm") String xzqdm) {
        // Lists the dictionary entries for xzqdm, then drops the one whose key equals the
        // configured default region.
        List<LspDictDTO> list = dictClient.getDictList(xzqdm);
        for (LspDictDTO lspDictDTO : list) {
            List<LspDictDTO> lspDictDTOList = dictClient.getDefalutListByDicKey();
            String region = getDictStrByKey(lspDictDTOList, "xzq");
            // The removal is followed at once by break, so at most one entry is removed;
            // continuing a for-each over a standard list after remove would throw
            // ConcurrentModificationException.
            if (StringUtils.equals(region, lspDictDTO.getDicKey())) {
                list.remove(lspDictDTO);
                break;
            }
        }
        return list;
    }

    public String getDictStrByKey(List<LspDictDTO> lspDictDTOList, String key) {
        // Two lookup modes. For nd or xzq it returns the key of the first entry whose parentId
        // equals the key. For sxq or sq it joins the keys of all entries whose description equals
        // the key. Any other key leaves the result empty.
        String resultStr = "";
        if (CollectionUtils.isNotEmpty(lspDictDTOList)) {
            for (LspDictDTO lspDictDTO : lspDictDTOList) {
                if (StringUtils.equals("nd", key) || StringUtils.equals("xzq", key)) {
                    // This branch returns on the first match, so when several entries share the
                    // parent the list order decides which key comes back.
                    if (StringUtils.equals(key, lspDictDTO.getParentId())) {
                        return lspDictDTO.getDicKey();
                    }
                } else if (StringUtils.equals("sxq", key) || StringUtils.equals("sq", key)) {
                    if (StringUtils.equals(key, lspDictDTO.getDescription())) {
                        // Example: entries with keys a and b, both described as sq, build "a,b,"
                        // here; the trailing comma is stripped below to give "a,b".
                        resultStr += lspDictDTO.getDicKey() + ",";
                    }
                }
            }
            // Only the final trailing comma is removed, so a single match gives just its key.
            resultStr = StringUtils.removeEnd(resultStr, ",");
        }
        // An empty result, whether from an empty list, no match or an unsupported key, only prints
        // a console reminder to configure the defaults; the caller still receives the empty
        // string.
        if (StringUtils.isBlank(resultStr)) {
            System.out.println("请在字典项中配置对应的年份、行政区的默认值，及可能需要的市辖区或者市区！");
        }
        return resultStr;
    }


    /**
     * 摘要:
     * 说明: 查询前台展示结果
     * 参数：
     * 返回: 用于前台展示的意见列表
     */
    @GetMapping(value = "/check-result-word")
    @ApiOperation(value = "获取检查结果数据")
    public List<Map<String, Object>> checkResultWord(@RequestParam(value = "crId", required = false) String crId) {
        // Turns the integrity records of one check result into NAME/ISPASS maps, ordered by their
        // SORT values.
        List<Map<String, Object>> checkResultList = new ArrayList<>();
        List<OrIntrgrity> orIntrgrities = orIntrgrityService.list(new QueryWrapper<OrIntrgrity>().eq("CR_ID", crId).orderByAsc("SORT"));
        if (CollectionUtils.isNotEmpty(orIntrgrities)) {
            // The item names depend on the project type, reached through the check result's
            // PRO_ID. If either record is missing or the type is blank, the method returns an
            // empty list.
            String proType = "";
            OrCkResult orCkResult = orCkResultService.getById(crId);
            if (orCkResult != null) {
                OrProject orProject = orProjectService.getById(orCkResult.getProId());
                if (orProject != null) {
                    proType = orProject.getProType();
                }
            }
            if (StringUtils.isNotBlank(proType)){
                List<Map<String, Object>> messageList = itemClient.getItemNamesAndIdsByProType(proType);
                for (OrIntrgrity orIntrgrity : orIntrgrities) {
                    Map<String, Object> orIntrMap = new HashMap<>(2);
                    // The first item whose id equals the record's REL_ID supplies the NAME. A
                    // record with no matching item leaves its map empty and is left out below, so
                    // the list can be shorter than the records.
                    for (Map itemMap : messageList) {
                        if (StringUtils.equals(orIntrgrity.getRelId(), MapUtils.getString(itemMap, "id"))) {
                            orIntrMap.put("NAME", itemMap.get("name"));
                            orIntrMap.put("ISPASS", orIntrgrity.getIspass());
                            break;
                        }
                    }
                    if (!orIntrMap.isEmpty()) {
                        checkResultList.add(orIntrMap);
                    }
                }
            }
        }
        return checkResultList;
    }


    /**
     * 摘要:
     * 说明: onlyoffice查看用的检查意见
     * 参数：
     * proName 未使用，项目id写死
     * 返回: 含各完整性检查项名称及是否通过的messageList
     */
    @GetMapping(value = "/check-result-word-onlyoffice")
    @ApiOperation(value = "onlyoffice查看")
    public HashMap checkResultWordOnlyoffice(@RequestParam("proName") String proName) {
        // Collects the integrity records of every check result of one project and pairs each
        // record's dictionary title with its ispass, all under the key messageList.
        HashMap hashMap = Maps.newHashMapWithExpectedSize(3);
        OrProject orProject = orProjectService.findByForeignId("ID", "9b049d45dd7a481ab7130ca0571969f7");
        List<OrCkResult> orCkResultList = orCkResultService.findListByForeignId("PRO_ID", orProject.getId());
        List<OrIntrgrity> orIntrgrityList = new ArrayList<>();
        for (OrCkResult orCkResult : orCkResultList) {
            // Records are appended result by result, in the order the services return them; unlike
            // checkResultWord, no SORT order is requested.
            List<OrIntrgrity> temp = orIntrgrityService.findListByForeignId("CR_ID", orCkResult.getId());
            for (OrIntrgrity orIntrgrityTemp : temp) {
                orIntrgrityList.add(orIntrgrityTemp);
            }
        }
        List messageList = new ArrayList();
        for (OrIntrgrity orIntrgrity : orIntrgrityList) {
            HashMap temp = Maps.newHashMapWithExpectedSize(2);
            // Each REL_ID is resolved here as a dictionary id, with one remote call per record,
            // whereas checkResultWord resolves REL_ID against index items.
            LspDictDTO lspDictDTO = dictClient.findDictByDicId(orIntrgrity.getRelId());
            temp.put("dicName", lspDictDTO.getTitle());
            temp.put("ispass", orIntrgrity.getIspass());
            messageList.add(temp);
        }
        hashMap.put("messageList", messageList);
        return hashMap;
    }


    /**
     * 摘要:
     * 说明:
     * 参数：
     * file  成果目录
     * orProjectDTO 项目信息
     * 返回: 含检查结果id(crId)与结果字符串(msg)的map
     */
    @PostMapping(value = "/ghcgsc")
    @ApiOperation(value = "接收file解析")
    public HashMap ghcgsc(@RequestParam("file") File file, @RequestBody OrProjectDTO orProjectDTO) throws Exception {

        // The request body is copied into a new entity, and the file parameter is treated as the
        // root directory of the uploaded results.
        OrProject orProject = new OrProject();
        BeanUtils.copyProperties(orProjectDTO,orProject);
        HashMap returnMap = Maps.newHashMapWithExpectedSize(2);
        List<MaeIdxItemDTO> xjList = new ArrayList<>();
        String msg = "true";
        String zbFileName = "";
        getFileName(file.getName());//解析zip包名称

        String xzqdm = orProject.getRegionCode();
        // The region title comes from the dictionary entry keyed by the region code; it replaces
        // the 县级行政区 placeholder in rule names below.
        String xzqmc = dicMessageOne(orProject.getRegionCode()).getTitle();

        String proType = orProject.getProType();
        String jcName = "成果完整性";
        // Root index items of the check named 成果完整性 for this project type; only the first root is
        // used.
        List<MaeIdxItemDTO> zbRootlList = itemClient.getMaeIdxItemByCkItemNameList(jcName, proType);

        if (CollectionUtils.isNotEmpty(zbRootlList)) {
            xjList = itemClient.getMaeIdxItemListByPId(zbRootlList.get(0).getId());
            // For ztgh the rules sit one level deeper, so the first child's children replace the
            // list; other types use the root's children directly.
            if (StringUtils.equals("ztgh", proType) && CollectionUtils.isNotEmpty(xjList)) {
                String idStr = xjList.get(0).getId();
                xjList = itemClient.getMaeIdxItemListByPId(idStr);
            }
            // Expected results file name, built from the rule list with the region code and name
            // filled in; see zbFileNameCheck.
            zbFileName = zbFileNameCheck(xjList, proType, orProject.getProName(), xzqdm, xzqmc);
        }
        // Only ztgh projects are rejected on a name mismatch, and only when rule items exist. On
        // rejection nothing is saved, and the reply carries msg but no crId. An empty zbFileName
        // matches any project name, because every string starts with the empty string.
        if (CollectionUtils.isNotEmpty(zbRootlList) && !StringUtils.startsWith(orProject.getProName(), zbFileName) && StringUtils.equals("ztgh", proType)) {
            msg = "录入失败，文件名称不符合规范！<br>该行政区的规划成果文件名应为：" + zbFileName;
        } else {
            // Creation time is set on every upload that passes the name check, and saveOrUpdate
            // then inserts or updates by the copied id.
            orProject.setCreateat(new Date());
            orProjectService.saveOrUpdate(orProject);
            //写入检测结果

            List<OrCkItemDTO> orCkItemList = idxCkClient.getOrCkItemListByPlanType(proType);
            // One pending result (ispass 0) is saved per check item of the plan type. The first
            // one saved becomes crId and firstCkResult: the completeness walk belongs to it, and
            // it is the only result whose verdict is set here. firstCkResult starts as an unsaved
            // placeholder so it is never null.
            OrCkResult orCkResult = new OrCkResult();
            OrCkResult firstCkResult = orCkResult;
            String crId = "";
            for (OrCkItemDTO orCkItemTemp : orCkItemList
            ) {
                orCkResult = new OrCkResult();
                orCkResult.setId(UUIDUtil.generate());
                // Each result links the check item through CI id and the project through PRO_ID,
                // and gets a fresh UUID.
                orCkResult.setCiId(orCkItemTemp.getId());//检查项主键id
                orCkResult.setProId(orProject.getId());
                orCkResult.setCheckat(new Date());//检查时间
                orCkResult.setDescription("这是记录" + orCkItemTemp.getName() + "审查结果数据");//检查结果说明
                orCkResult.setIspass(0);//(0待检查，1是，2否)
                // crId is still blank only on the first pass, so it captures the first item's
                // result.
                if (StringUtils.isBlank(crId)) {
                    crId = orCkResult.getId();
                    firstCkResult = orCkResult;
                }
                orCkResultService.save(orCkResult);//写入检查结果数据
            }
            //指标名称符合规则
            String zbId = "";
            // The last rule whose name lacks 市本级 wins. With no such rule, zbId stays empty and the
            // walk is skipped, leaving every result at 0.
            for (MaeIdxItemDTO temp : xjList) {
                if (!StringUtils.contains(temp.getName(), "市本级")) {
                    zbId = temp.getId();
                }
            }
            if (StringUtils.isNotEmpty(zbId)) {

                List<MaeIdxItemDTO> zbList = new ArrayList<>();

                // For ztgh the walk uses the chosen rule's children; for other types it uses the
                // whole rule list, including any 市本级 items.
                if (StringUtils.equals("ztgh", proType)) {
                    zbList = itemClient.getMaeIdxItemListByPId(zbId);
                } else {
                    zbList = xjList;
                }

                // listFiles gives null when the upload is not a readable directory; ruleCheck
                // treats null as no files, so every top-level rule is then recorded as failed.
                File[] fileArray = file.listFiles();
                //比对校验规则中指标项是否在文件中
                boolean checkPass;
                // The static fields are shared across requests, so resetting them, running the
                // recursive walk and reading the verdict happen under one class-wide lock. Without
                // it, two uploads could interleave sort numbers or clear each other's verdict. As
                // a result, concurrent uploads are checked one at a time.
                synchronized (ScbgscController.class) {
                    ispass = true;
                    sort = 1;
                    ruleCheck(zbList, fileArray, xzqdm, xzqmc, crId);
                    checkPass = ispass;
                }
                //修改检查结果的状态
                if (checkPass) {
                    firstCkResult.setIspass(1);
                } else {
                    firstCkResult.setIspass(2);
                }
                orCkResultService.updateById(firstCkResult);
            }

            // crId stays empty when the plan type has no check items.
            returnMap.put("crId", crId);//结果id
        }
        returnMap.put("msg", msg);
        return returnMap;
    }

    // Picks the expected file name from the rule items. For a project name containing 市本级, the
    // last item with 市本级 in its name is taken as is; otherwise the last item without it is taken,
    // with placeholders filled. Example: item "（六位行政区代码）县级行政区规划成果", code 123456 and name 某县 give
    // "123456某县规划成果". Returns empty for an empty list or when no item matches.
    public String zbFileNameCheck(List<MaeIdxItemDTO> maeIdxItemList, String proType, String proName, String xzqdm, String xzqmc) {
        String zbFileName = "";
        if (CollectionUtils.isNotEmpty(maeIdxItemList)) {
            if (StringUtils.contains(proName, "市本级")) {
                for (MaeIdxItemDTO temp : maeIdxItemList) {
                    if (StringUtils.contains(temp.getName(), "市本级")) {
                        zbFileName = temp.getName();
                    }
                }
            } else {
                for (MaeIdxItemDTO temp : maeIdxItemList) {
                    if (!StringUtils.contains(temp.getName(), "市本级")) {
                        zbFileName = temp.getName().replace("（六位行政区代码）", xzqdm);
                        zbFileName = zbFileName.replace("县级行政区", xzqmc);
                    }
                }
            }
        }
        return zbFileName;
    }


    public String getFileName(String fileName) {
        // Strips the last underscore-separated segment. Example: "a_b" splits into two parts and
        // returns "a"; for "a_b_c" the last part "c" sits at index 4, so the substring up to index
        // 3 gives "a_b".
        String[] name = fileName.split("_");
        if (name.length == 2) {
            return name[0];
        }
        Integer wz = fileName.indexOf(name[name.length - 1]);
        return StringUtils.substring(fileName, 0, wz - 1);
    }

    /**
     * 摘要:检查递归
     * 说明:list  校验规则数据
     * 参数：fileArray  当前层级的成果文件
     * crId 检查结果 id,用于进行拼接外键
     * 返回: 无，校验结果写入完整性检查记录
     */
    public void ruleCheck(List<MaeIdxItemDTO> list, File[] fileArray, String xzqdm, String xzqmc, String crId) {
        // Depth-first comparison of rule items with the files of one directory level. Each rule
        // becomes one integrity record under crId: 1 when some file name contains the rule name, 2
        // otherwise. Callers must reset ispass and sort first and hold the class lock, as ghcgsc
        // does.
        for (int i = 0; i < list.size(); i++) {
            String ruleName = list.get(i).getName(); //规则名称
            boolean flag = false;
            Integer fileNum = 0;
            if (fileArray != null && fileArray.length > 0) {
                // The first file whose name matches is used, and later matches are ignored.
                for (int j = 0; j < fileArray.length; j++) {
                    if (isEqual(list.get(i).getName(), fileArray[j].getName(), xzqdm, xzqmc)) {
                        flag = true;
                        fileNum = j;
                        break;
                    }
                }
            }
            // A missing rule clears the shared verdict and is recorded as failed. Its child rules
            // are not visited, so they get no records at all.
            if (!flag) {//如果缺少规则，则添加一条意见
                System.out.println("缺少规则：" + list.get(i).getName());
                OrIntrgrity orIntrgrity = new OrIntrgrity();
                orIntrgrity.setId(UUIDUtil.generate());
                orIntrgrity.setIspass(2);//(1通过，2不通过)
                orIntrgrity.setRelId(list.get(i).getId());//规则指标项id
                orIntrgrity.setCrId(crId);//检查结果id
                orIntrgrity.setSort(sort);
                ispass = false;
                sort++;
                orIntrgrityService.save(orIntrgrity);
            } else {
                OrIntrgrity orIntrgrity = new OrIntrgrity();
                orIntrgrity.setId(UUIDUtil.generate());
                orIntrgrity.setIspass(1);//(1通过，2不通过)
                orIntrgrity.setRelId(list.get(i).getId());//规则指标项id
                orIntrgrity.setCrId(crId);//检查结果id
                orIntrgrity.setSort(sort);
                sort++;
                orIntrgrityService.save(orIntrgrity);
                // Children are fetched for every matched rule, but the walk only descends when the
                // matched entry is a directory; a matched plain file with child rules records no
                // children.
                List<MaeIdxItemDTO> childrenList = itemClient.getMaeIdxItemListByPId(list.get(i).getId());
                if (CollectionUtils.isNotEmpty(childrenList) && fileArray[fileNum].isDirectory()) {
                    File[] childFiles = fileArray[fileNum].listFiles();
                    // The child rules are checked against the matched directory's contents, so the
                    // nesting of rules mirrors the nesting of folders. Example: rules A (with
                    // children A1 and A2) and B, all present, get sort 1 for A, 2 and 3 for A1 and
                    // A2, then 4 for B.
                    ruleCheck(childrenList, childFiles, xzqdm, xzqmc, crId);
                }
            }
        }
    }


    //比对校验规则中指标项是否在文件中
    public boolean isEqual(String dicName, String fileName, String xzqdm, String xzqmc) {
        // Placeholders in the rule name are filled with the region code and name before a
        // substring test, so a file name only has to contain the result. Example: rule "县级行政区说明"
        // with region name 某县 matches a file named "01某县说明.pdf".
        dicName = dicName.replace("（六位行政区代码）", xzqdm);
        dicName = dicName.replace("县级行政区", xzqmc);
        if (StringUtils.contains(fileName, dicName)) {
            return true;
        } else {
            return false;
        }
    }

    //以下方法用于审查分析前的图层数据和表格数据处理

    /**
     * 摘要:图形表格数据入库
     * 说明:
     * 参数：projectId  项目id
     * proType 项目类型
     * 返回: 是否解析完结果字符串
     */
    @PostMapping(value = "/townAnalysis")
    public String townAnalysis(@RequestParam("projectId") String projectId, @RequestParam("proType") String proType) throws Exception {
        // Chains the pre-analysis steps for a project: layer transfer, then workbook import with
        // map tallies, then the review analysis. An empty return means every step reported
        // success; otherwise the message of the last failing step is returned.
        Boolean result = true;
        String massage = "";
        //图形数据入库
        List transferResult = ywscClient.transferData(projectId, proType);
        for (Object layer : transferResult) {
            // Any transfer entry whose text contains false stops the chain before the workbook and
            // analysis steps run.
            if (layer.toString().indexOf("false") != -1) {
                result = false;
                massage = "转存失败，请检查图层字段";
                break;
            }
        }
        if (result) {
            //表格数据入库
            String ExcelResult = insertExcelTable(projectId);
            // A workbook failure does not stop the analysis; if the analysis also fails, its
            // message replaces this one.
            if (ExcelResult.indexOf("false") != -1) {
                massage = "excel读取失败";
            }
            //审查分析
            Map analysisResult = queryScResult.ScStart("['CZ_TDYT','CZ_JSYD']", projectId, null);
            if (analysisResult.toString().indexOf("false") != -1) {
                massage = "审查分析失败";
            }


        }
        return massage;
    }


    /**
     * 摘要:图形表格数据入库
     * 参数：projectId  项目id
     * 返回: 是否导入成功的返回字符串
     */
    @PostMapping(value = "/insertExcelTable")
    public String insertExcelTable(@RequestParam("projectId") String projectId) throws Exception {
        // Returns "true" once the scan finishes, even when no directory or matching workbook is
        // found; it returns "false" only when an IOException is caught. Other exceptions,
        // including those from insertMapTable, propagate to the caller.
        String result = "false";
        InputStream inputStream = null;
        try {
            if (StringUtils.isNotBlank(projectId)) {
                OrProject orProject = orProjectService.getById(projectId);
                if (orProject != null && StringUtils.isNotBlank(orProject.getUploadPath())) {
                    // The workbooks are read from the 03备案表 folder under the project's upload
                    // path, joined with a backslash separator.
                    String path = orProject.getUploadPath() + "\\03备案表";
                    File file = new File(path);
                    if (file.isDirectory()) {
                        File[] files = file.listFiles();
                        Workbook workbook = null;
                        for (File excel : files) {
                            if (excel != null && excel.exists()) {
                                // The previous file's stream and workbook are closed before the
                                // next file is opened, so at most one of each is open. The close
                                // after the loop and the finally block handle the last ones.
                                IOUtils.closeQuietly(inputStream);
                                IOUtils.closeQuietly(workbook);
                                workbook = null;
                                inputStream = new FileInputStream(excel);
                                // Only names ending in xlsx or xls are opened, each with the
                                // matching POI workbook class; other files are skipped.
                                if (StringUtils.endsWith(excel.getName(), "xlsx")) {
                                    workbook = new XSSFWorkbook(inputStream);
                                    XSSFDataFormat dataFormat = (XSSFDataFormat) workbook.createDataFormat();
                                    CellStyle cellStyle = workbook.createCellStyle();
                                    cellStyle.setDataFormat(dataFormat.getFormat("@"));
                                } else if (StringUtils.endsWith(excel.getName(), "xls")) {
                                    POIFSFileSystem fs = new POIFSFileSystem(inputStream);
                                    workbook = new HSSFWorkbook(fs);
                                    HSSFDataFormat dataFormat = (HSSFDataFormat) workbook.createDataFormat();
                                    CellStyle cellStyle = workbook.createCellStyle();
                                    cellStyle.setDataFormat(dataFormat.getFormat("@"));
                                } else {
                                    continue;
                                }
                                // Village summary workbook: the last row of the first sheet whose
                                // first cell contains 合计 holds the totals, and columns 2 to 20 are
                                // read into the project's 表格数据 record.
                                if (excel.getName().endsWith("镇村布局规划村庄汇总表.xlsx")) {
                                    Sheet sheet = workbook.getSheetAt(0);
                                    // getStrRowNum returns 0 when no row matches, so the check
                                    // below that the first cell really ends with 合计 keeps a header
                                    // row from being saved as totals.
                                    Integer rowIndex = getStrRowNum(sheet, "合计");
                                    Row row = sheet.getRow(rowIndex);
                                    if (row != null && row.getCell(0) != null && StringUtils.endsWith(FileUtil.handleExcleType(row.getCell(0)).toString().trim(), "合计")) {
                                        OrZcbjghCzhz zcbjghCzhz = null;
                                        // Upsert: the first existing 表格数据 record for the project
                                        // is reused, or else a new one gets a fresh id, so
                                        // repeated imports overwrite rather than add rows.
                                        List<OrZcbjghCzhz> czhzList = orZcbjghCzhzService.list(new QueryWrapper<OrZcbjghCzhz>().eq("PROJECT_ID", projectId).eq("DATA_TYPE", "表格数据"));
                                        if (CollectionUtils.isNotEmpty(czhzList)) {
                                            zcbjghCzhz = czhzList.get(0);
                                        }
                                        if (zcbjghCzhz == null) {
                                            zcbjghCzhz = new OrZcbjghCzhz();
                                            zcbjghCzhz.setId(UUIDUtil.generate());
                                        }
                                        zcbjghCzhz.setProjectId(projectId);
                                        zcbjghCzhz.setDataType("表格数据");
                                        BeanMap.create(zcbjghCzhz);
                                        zcbjghCzhz.setXzxzcsl(tableData(row, 2));//现状保留村庄数量
                                        zcbjghCzhz.setXzcpjgmHs(tableData(row, 3));//现状村庄平均规模户数（户）
                                        zcbjghCzhz.setXzcpjgmRk(tableData(row, 4));//现状村庄平均规模人口（人）
                                        zcbjghCzhz.setXzczsl(tableData(row, 5));//安置村庄数量小计（个）
                                        zcbjghCzhz.setJjtslcz(tableData(row, 6));//进京进城落村（个）
                                        zcbjghCzhz.setJjtslczXzpjgmHs(tableData(row, 7));//进京进城落村现状平均规模户数（户）
                                        zcbjghCzhz.setJjtslczXzpjgmRk(tableData(row, 8));//进京进城落村现状平均规模人口（人）
                                        zcbjghCzhz.setTsbhlcz(tableData(row, 9));//特色保护类村庄（个）
                                        zcbjghCzhz.setTsbhlczXzpjgmHs(tableData(row, 10));//特色保护类村庄现状平均规模户数（户）
                                        zcbjghCzhz.setTsbhlczXzpjgmRk(tableData(row, 11));//特色保护类村庄现状平均规模人口（人）
                                        zcbjghCzhz.setCjrhlcz(tableData(row, 12));//城郊融合类村庄（个）
                                        zcbjghCzhz.setCjrhlczXzpjgmHs(tableData(row, 13));//城郊融合类村庄现状平均规模户数（户）
                                        zcbjghCzhz.setCjrhlczXzpjgmRk(tableData(row, 14));//城郊融合类村庄现状平均规模人口（人）
                                        zcbjghCzhz.setBqcblcz(tableData(row, 15));//搬迁撤并类村庄（个）
                                        zcbjghCzhz.setBqcblczXzpjgmHs(tableData(row, 16));//搬迁撤并类村庄现状平均规模户数（户）
                                        zcbjghCzhz.setBqcblczXzpjgmRk(tableData(row, 17));//搬迁撤并类村庄现状平均规模人口（人）
                                        zcbjghCzhz.setQtybcz(tableData(row, 18));//其他一般类村庄（个）
                                        zcbjghCzhz.setQtybczXzpjgmHs(tableData(row, 19));//其他一般类村庄现状平均规模户数（户）
                                        zcbjghCzhz.setQtybczXzpjgmRk(tableData(row, 20));//其他一般类村庄现状平均规模人口（人）
                                        orZcbjghCzhzService.saveOrUpdate(zcbjghCzhz);
                                        System.out.println("村镇布局规划表单数据表入库成功！");
                                    }
                                } else if (excel.getName().endsWith("近期规划村庄汇总表.xlsx")) {
                                    // Recent-plan workbook: same row search and upsert, with
                                    // columns 2 to 26 mapped onto the planning record.
                                    Sheet sheet = workbook.getSheetAt(0);
                                    Integer rowIndex = getStrRowNum(sheet, "合计");
                                    Row row = sheet.getRow(rowIndex);
                                    if (row != null && row.getCell(0) != null && StringUtils.endsWith(FileUtil.handleExcleType(row.getCell(0)).toString().trim(), "合计")) {
                                        OrZcbjghJqghczhz jqghczhz = null;
                                        List<OrZcbjghJqghczhz> jqghczhzList = orZcbjghJqghczhzService.list(new QueryWrapper<OrZcbjghJqghczhz>().eq("PROJECT_ID", projectId).eq("DATA_TYPE", "表格数据"));
                                        if (CollectionUtils.isNotEmpty(jqghczhzList)) {
                                            jqghczhz = jqghczhzList.get(0);
                                        }
                                        if (jqghczhz == null) {
                                            jqghczhz = new OrZcbjghJqghczhz();
                                            jqghczhz.setId(UUIDUtil.generate());
                                        }
                                        jqghczhz.setProjectId(projectId);
                                        jqghczhz.setDataType("表格数据");
                                        jqghczhz.setGatImpVillages(tableData(row, 2));//进城落户进京类村庄
                                        jqghczhz.setGatImpPopPresent(tableData(row, 3));//进城落户进京类村庄现状常住人口（人）
                                        jqghczhz.setGatImpPopPlan(tableData(row, 4));//进城落户进京类村庄规划安置人口（人）
                                        jqghczhz.setGatImpHousPresent(tableData(row, 5));//进城落户进京类村庄现状户籍人口（户）
                                        jqghczhz.setGatImpHousPlan(tableData(row, 6));//进城落户进京类村庄规划安置户数（户）
                                        jqghczhz.setGatImpLandPresent(tableData(row, 7));//进城落户进京类村庄现状村庄用地面积(公顷)
                                        jqghczhz.setGatImpLandPlan(tableData(row, 8));//进城落户进京类村庄规划保留村庄用地面积(公顷)
                                        jqghczhz.setCharaProtVillages(tableData(row, 9));//生态保护搬迁类村庄
                                        jqghczhz.setCharaProtPopPresent(tableData(row, 10));//生态保护搬迁类村庄现状常住人口（人）
                                        jqghczhz.setCharaProtPopPlan(tableData(row, 11));//生态保护搬迁类村庄规划安置人口（人）
                                        jqghczhz.setCharaProtHousPresent(tableData(row, 12));//生态保护搬迁类村庄现状户籍人口（户）
                                        jqghczhz.setCharaProtHousPlan(tableData(row, 13));//生态保护搬迁类村庄规划安置户数（户）
                                        jqghczhz.setCharaProtLandPresent(tableData(row, 14));//生态保护搬迁类村庄现状村庄用地面积(公顷)
                                        jqghczhz.setCharaProtLandPlan(tableData(row, 15));//生态保护搬迁类村庄规划保留村庄用地面积(公顷)
                                        jqghczhz.setSuburIntegVillages(tableData(row, 16));//城郊融合搬迁类村庄
                                        jqghczhz.setSuburIntegPopPresent(tableData(row, 17));//城郊融合搬迁类村庄现状常住人口（人）
                                        jqghczhz.setSuburIntegPopPlan(tableData(row, 18));//城郊融合搬迁类村庄规划安置人口（人）
                                        jqghczhz.setSuburIntegHousPresent(tableData(row, 19));//城郊融合搬迁类村庄现状户籍人口（户）
                                        jqghczhz.setSuburIntegHousPlan(tableData(row, 20));//城郊融合搬迁类村庄规划安置户数（户）
                                        jqghczhz.setSuburIntegLandPresent(tableData(row, 21));//城郊融合搬迁类村庄现状村庄用地面积(公顷)
                                        jqghczhz.setSuburIntegLandPlan(tableData(row, 22));//城郊融合搬迁类村庄规划保留村庄用地面积(公顷)
                                        jqghczhz.setRelocMergerVillages(tableData(row, 23));//就近搬迁合并类村庄
                                        jqghczhz.setRelocMergerPopPresent(tableData(row, 24));//就近搬迁合并类村庄现状常住人口（人）
                                        jqghczhz.setRelocMergerHousPresent(tableData(row, 25));//就近搬迁合并类村庄现状户籍人口（户）
                                        jqghczhz.setRelocMergerLandPresent(tableData(row, 26));//就近搬迁合并类村庄现状村庄用地面积(公顷)
                                        orZcbjghJqghczhzService.saveOrUpdate(jqghczhz);
                                        System.out.println("村镇近期布局规划表单数据表入库成功！");
                                    }
                                }
                            }
                        }
                        IOUtils.closeQuietly(workbook);
                    }
                }
            }
            // Map tallies are computed only after the workbook pass, and only when that pass
            // raised no IOException.
            result = "true";
            insertMapTable(projectId);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                IOUtils.closeQuietly(inputStream);
            }
        }
        return result;
    }

    /**
     * 摘要:获取镇村布局规划等excel中合计行的行号
     * 说明:遍历sheet页中是否包含输入的关键词，并返回对应的行号
     * 参数：sheet  工作表
     * type 关键词
     * 返回: 需要的行号
     */
    public Integer getStrRowNum(Sheet sheet, String type) throws Exception {
        // Scans every row of the sheet and keeps the index of the last one whose first-cell text
        // contains type, so a later match overrides an earlier one. Returns 0 when the sheet is
        // null, type is blank or nothing matches, which callers must tell apart from a real match
        // in row 0.
        Integer rowIndex = 0;
        if (sheet != null && StringUtils.isNotBlank(type)) {
            int i = 0;
            while (i <= sheet.getLastRowNum()) {
                boolean isbegin = false;
                Row row = sheet.getRow(i);
                if (row != null) {
                    Cell cell = row.getCell(0);
                    String text;

                    if (cell != null) {
                        // Numeric and formula cells are converted to text too, so only the text
                        // form is tested for the keyword.
                        text = getRowCellStringValue(cell, 0);
                        if (StringUtils.isNotBlank(text) && text.indexOf(type) > -1) {
                            rowIndex = i;
                        }
                    }
                }
                i = i + 1;
            }
        }
        return rowIndex;
    }

    public String getRowCellStringValue(Cell cell, Integer point) throws Exception {
        // Returns the cell as text with ordinary and full-width spaces removed, or null for blank,
        // boolean, error or unknown cells. Any exception while reading is swallowed rather than
        // passed on.
        String nextText = null;
        try {

            if (cell != null) {
                switch (cell.getCellType()) {
                    case NUMERIC:
                        BigDecimal bigDecimal = new BigDecimal(cell.getNumericCellValue());
                        nextText = CommonUtil.bigDecimalToString(bigDecimal, point);
                        break;
                    case STRING:
                        nextText = cell.getStringCellValue();
                        break;
                    case FORMULA:
                        // Formula cells are first read as numbers; if that throws, the cached
                        // string is parsed instead. Only a value above zero is kept, so a formula
                        // yielding 0 or a negative number returns null.
                        BigDecimal value = null;
                        try {
                            value = CommonUtil.bigDecimalToBigDecimal(new BigDecimal(cell.getNumericCellValue()), point);
                        } catch (Exception e) {
                            value = CommonUtil.stringtoBigDecimal(String.valueOf(cell.getRichStringCellValue()), point);
                        }
                        if (value != null && value.compareTo(BigDecimal.ZERO) > 0) {
                            nextText = CommonUtil.bigDecimalToString(value, point);
                        }
                        break;
                    case BLANK:
                    case BOOLEAN:
                    case ERROR:
                        break;
                    default:
                        System.out.print("未知类型   ");
                        break;
                }
            }
        } catch (Exception e) {
        }
        if (org.apache.commons.lang.StringUtils.isNotBlank(nextText)) {
            // The second search string is the full-width space, so both kinds of space are
            // removed; for example "合 计" becomes "合计".
            nextText = org.apache.commons.lang.StringUtils.replaceEach(nextText, new String[]{" ", "　"}, new String[]{"", ""});
        }
        return nextText;
    }

    /**
     * 摘要:表格获取单元格属性信息
     * 说明:获取合计行中单元格的数据，数据处理是先由handleExcleType方法判断是否是空，是空的话，直接置为0，不是空的话，再由stringtoBigDecimal方法转为BigDecimal值
     * 参数：row  行
     * cell 列
     * 返回: 数据值
     */
    private BigDecimal tableData(Row row, int cell) {
        // Reads the column as a BigDecimal through stringtoBigDecimal, with 4 as its second
        // argument. The endsWith call takes the dash first, so it tests whether the value is the
        // dash "—" or a suffix of it; such a cell is taken as zero instead of being parsed.
        BigDecimal cellValue = BigDecimal.ZERO;
        if (row != null && cell > 0) {
            String value = FileUtil.handleExcleType(row.getCell(cell)).toString();
            if (StringUtils.isNotBlank(value) && !StringUtils.endsWith("—", value)) {
                cellValue = CommonUtil.stringtoBigDecimal(value, 4);
            }
        }
        return cellValue;
    }

    /**
     * 摘要:图形数据入库
     * 说明: 依次读取村庄规划和近期规划中的点数据
     * 参数：projectId  项目id
     * 返回: 是否导入成功的返回字符串
     */
    @PostMapping("/insertMapTable")
    public String insertMapTable(@RequestParam("projectId") String projectId) throws Exception {
        // Rebuilds the 图上数据 records of the project from two point layers. CZBD gives present
        // households and population per village class, and JQGHCZ gives planned households,
        // population and land. All tallies start at zero, and each call recomputes them from the
        // queried features.
        BigDecimal xzczsl = BigDecimal.ZERO;//安置村庄数量小计
        BigDecimal jjtslcz = BigDecimal.ZERO;//进京进城落村
        BigDecimal jjtslczXzpjgmHs = BigDecimal.ZERO;//进京进城落村现状平均规模户数（户）
        BigDecimal jjtslczXzpjgmRk = BigDecimal.ZERO;//进京进城落村现状平均规模人口（人）
        BigDecimal tsbhlcz = BigDecimal.ZERO;//特色保护类村庄（个）
        BigDecimal tsbhlczXzpjgmHs = BigDecimal.ZERO;//特色保护类村庄现状平均规模户数（户）
        BigDecimal tsbhlczXzpjgmRk = BigDecimal.ZERO;//特色保护类村庄现状平均规模人口（人）
        BigDecimal cjrhlcz = BigDecimal.ZERO;//城郊融合类村庄（个）
        BigDecimal cjrhlczXzpjgmHs = BigDecimal.ZERO;//城郊融合类村庄现状平均规模户数（户）
        BigDecimal cjrhlczXzpjgmRk = BigDecimal.ZERO;//城郊融合类村庄现状平均规模人口（人）
        BigDecimal bqcblcz = BigDecimal.ZERO;//搬迁撤并类村庄（个）
        BigDecimal bqcblczXzpjgmHs = BigDecimal.ZERO;//搬迁撤并类村庄现状平均规模户数（户）
        BigDecimal bqcblczXzpjgmRk = BigDecimal.ZERO;//搬迁撤并类村庄现状平均规模人口（人）
        BigDecimal qtybcz = BigDecimal.ZERO;//其他一般类村庄（个）
        BigDecimal qtybczXzpjgmHs = BigDecimal.ZERO;//其他一般类村庄现状平均规模户数（户）
        BigDecimal qtybczXzpjgmRk = BigDecimal.ZERO;//其他一般类村庄现状平均规模人口（人）

        BigDecimal gatImpVillages = BigDecimal.ZERO;//进城落户进京类村庄
        BigDecimal gatImpPopPresent = BigDecimal.ZERO;//进城落户进京类村庄现状常住人口（人）
        BigDecimal gatImpPopPlan = BigDecimal.ZERO;//进城落户进京类村庄规划安置人口（人）
        BigDecimal gatImpHousPresent = BigDecimal.ZERO;//进城落户进京类村庄现状户籍人口（户）
        BigDecimal gatImpHousPlan = BigDecimal.ZERO;//进城落户进京类村庄规划安置户数（户）
        BigDecimal gatImpLandPresent = BigDecimal.ZERO;//进城落户进京类村庄现状村庄用地面积(公顷)
        BigDecimal gatImpLandPlan = BigDecimal.ZERO;//进城落户进京类村庄规划保留村庄用地面积(公顷)
        BigDecimal charaProtVillages = BigDecimal.ZERO;//生态保护搬迁类村庄
        BigDecimal charaProtPopPresent = BigDecimal.ZERO;//生态保护搬迁类村庄现状常住人口（人）
        BigDecimal charaProtPopPlan = BigDecimal.ZERO;//生态保护搬迁类村庄规划安置人口（人）
        BigDecimal charaProtHousPresent = BigDecimal.ZERO;//生态保护搬迁类村庄现状户籍人口（户）
        BigDecimal charaProtHousPlan = BigDecimal.ZERO;//生态保护搬迁类村庄规划安置户数（户）
        BigDecimal charaProtLandPresent = BigDecimal.ZERO;//生态保护搬迁类村庄现状村庄用地面积(公顷)
        BigDecimal charaProtLandPlan = BigDecimal.ZERO;//生态保护搬迁类村庄规划保留村庄用地面积(公顷)
        BigDecimal suburIntegVillages = BigDecimal.ZERO;//城郊融合搬迁类村庄
        BigDecimal suburIntegPopPresent = BigDecimal.ZERO;//城郊融合搬迁类村庄现状常住人口（人）
        BigDecimal suburIntegPopPlan = BigDecimal.ZERO;//城郊融合搬迁类村庄规划安置人口（人）
        BigDecimal suburIntegHousPresent = BigDecimal.ZERO;//城郊融合搬迁类村庄现状户籍人口（户）
        BigDecimal suburIntegHousPlan = BigDecimal.ZERO;//城郊融合搬迁类村庄规划安置户数（户）
        BigDecimal suburIntegLandPresent = BigDecimal.ZERO;//城郊融合搬迁类村庄现状村庄用地面积(公顷)
        BigDecimal suburIntegLandPlan = BigDecimal.ZERO;//城郊融合搬迁类村庄规划保留村庄用地面积(公顷)
        BigDecimal relocMergerVillages = BigDecimal.ZERO;//就近搬迁合并类村庄
        BigDecimal relocMergerPopPresent = BigDecimal.ZERO;//就近搬迁合并类村庄现状常住人口（人）
        BigDecimal relocMergerHousPresent = BigDecimal.ZERO;//就近搬迁合并类村庄现状户籍人口（户）
        BigDecimal relocMergerLandPresent = BigDecimal.ZERO;//就近搬迁合并类村庄现状村庄用地面积(公顷)

        // The where clause 1=1 selects every feature of CZBD in the GH_TDGH source.
        List featuresXz = queryResult("GH_TDGH", "CZBD", "1=1");//获取图层中的所有村庄布点数据
        System.out.println("现状图层数据获取成功！");

        if (CollectionUtils.isNotEmpty(featuresXz)) {
            for (Object obj : featuresXz) {
                // Each feature must carry non-null CZFL, XZRK and XZHS values, since toString is
                // called on them directly; blank population or household values count as zero.
                String czflStr = ((Feature) obj).getProperties().get("CZFL").toString();//村庄分类  01进京进城落村     03特色保护    02城郊融合     04拆建并     05其他一般
                System.out.println(czflStr);
                BigDecimal xzrk = BigDecimal.ZERO;//现状常住人口
                if (StringUtils.isNotBlank(((Feature) obj).getProperties().get("XZRK").toString())) {
                    xzrk = CommonUtil.stringtoBigDecimal(((Feature) obj).getProperties().get("XZRK").toString(), 0);
                }
                BigDecimal xzhs = BigDecimal.ZERO;//现状户数
                if (StringUtils.isNotBlank(((Feature) obj).getProperties().get("XZHS").toString())) {
                    xzhs = CommonUtil.stringtoBigDecimal(((Feature) obj).getProperties().get("XZHS").toString(), 0);
                }
                // The first two digits pick the village class, and a third digit of 1 also adds
                // the same population and households to the present totals of the recent-plan
                // record. Example: CZFL 011 with XZRK 120 and XZHS 35 adds 1 to jjtslcz, 35 and
                // 120 to its two sums, and 120 and 35 to gatImpPopPresent and gatImpHousPresent. A
                // CZFL with any other prefix is not counted.
                if (StringUtils.startsWith(czflStr, "01")) {
                    jjtslcz = jjtslcz.add(new BigDecimal(1));//统计进京进城落村
                    jjtslczXzpjgmHs = jjtslczXzpjgmHs.add(xzhs);//统计进京进城落村现状户数
                    jjtslczXzpjgmRk = jjtslczXzpjgmRk.add(xzrk);//统计进京进城落村现状人口
                    if (StringUtils.startsWith(czflStr, "011")) {//统计进城落户进京类村庄
                        gatImpPopPresent = gatImpPopPresent.add(xzrk);//统计进城落户进京类村庄现状常住人口（人）
                        gatImpHousPresent = gatImpHousPresent.add(xzhs);//统计进城落户进京类村庄现状户籍人口（户）
                    }
                } else if (StringUtils.startsWith(czflStr, "03")) {
                    tsbhlcz = tsbhlcz.add(new BigDecimal(1));//统计特色保护类村庄（个）
                    tsbhlczXzpjgmHs = tsbhlczXzpjgmHs.add(xzhs);//统计特色保护类村庄现状户数
                    tsbhlczXzpjgmRk = tsbhlczXzpjgmRk.add(xzrk);//统计特色保护类村庄现状人口
                    if (StringUtils.startsWith(czflStr, "031")) {//统计生态保护搬迁类村庄
                        charaProtPopPresent = charaProtPopPresent.add(xzrk);//统计生态保护搬迁类村庄现状常住人口（人）
                        charaProtHousPresent = charaProtHousPresent.add(xzhs);//统计生态保护搬迁类村庄现状户籍人口（户）
                    }
                } else if (StringUtils.startsWith(czflStr, "02")) {
                    cjrhlcz = cjrhlcz.add(new BigDecimal(1));//统计城郊融合类村庄（个）
                    cjrhlczXzpjgmHs = cjrhlczXzpjgmHs.add(xzhs);//统计城郊融合类村庄现状户数
                    cjrhlczXzpjgmRk = cjrhlczXzpjgmRk.add(xzrk);//统计城郊融合类村庄现状人口
                    if (StringUtils.startsWith(czflStr, "021")) {//统计城郊融合搬迁类村庄
                        suburIntegPopPresent = suburIntegPopPresent.add(xzrk);//统计城郊融合搬迁类村庄现状常住人口（人）
                        suburIntegHousPresent = suburIntegHousPresent.add(xzhs);//统计城郊融合搬迁类村庄现状户籍人口（户）
                    }
                } else if (StringUtils.startsWith(czflStr, "04")) {
                    bqcblcz = bqcblcz.add(new BigDecimal(1));//统计搬迁撤并类村庄（个）
                    bqcblczXzpjgmHs = bqcblczXzpjgmHs.add(xzhs);//统计搬迁撤并类村庄现状户数
                    bqcblczXzpjgmRk = bqcblczXzpjgmRk.add(xzrk);//统计搬迁撤并类村庄现状人口
                    if (StringUtils.startsWith(czflStr, "041")) {//统计就近搬迁合并类村庄
                        relocMergerPopPresent = relocMergerPopPresent.add(xzrk);//统计就近搬迁合并类村庄现状常住人口（人）
                        relocMergerHousPresent = relocMergerHousPresent.add(xzhs);//统计就近搬迁合并类村庄现状户籍人口（户）
                    }
                } else if (StringUtils.startsWith(czflStr, "05")) {
                    qtybcz = qtybcz.add(new BigDecimal(1));//统计其他一般类村庄（个）
                    qtybczXzpjgmHs = qtybczXzpjgmHs.add(xzhs);//统计其他一般类村庄现状户数
                    qtybczXzpjgmRk = qtybczXzpjgmRk.add(xzrk);//统计其他一般类村庄现状人口
                }
            }
            // Subtotal of the five classes; for example 2, 1, 0, 3 and 4 villages give 10.
            xzczsl = xzczsl.add(jjtslcz).add(tsbhlcz).add(cjrhlcz).add(bqcblcz).add(qtybcz);//统计安置村庄数量小计
            // 保存总数现状村庄汇总数据
            OrZcbjghCzhz zcbjghCzhz = null;
            List<OrZcbjghCzhz> zcbjghCzhzList = orZcbjghCzhzService.list(new QueryWrapper<OrZcbjghCzhz>().eq("PROJECT_ID", projectId).eq("DATA_TYPE", "图上数据"));
            if (CollectionUtils.isNotEmpty(zcbjghCzhzList)) {
                zcbjghCzhz = zcbjghCzhzList.get(0);
            }
            if (zcbjghCzhz == null) {
                zcbjghCzhz = new OrZcbjghCzhz();
                zcbjghCzhz.setId(UUIDUtil.generate());
            }
            zcbjghCzhz.setProjectId(projectId);
            zcbjghCzhz.setDataType("图上数据");
            // These three fields have no map source and are written as zero.
            zcbjghCzhz.setXzxzcsl(BigDecimal.ZERO);//现状保留村庄数量（个）
            zcbjghCzhz.setXzcpjgmHs(BigDecimal.ZERO);//现状村庄平均规模户数（户）
            zcbjghCzhz.setXzcpjgmRk(BigDecimal.ZERO);//现状村庄平均规模人口（人）
            zcbjghCzhz.setXzczsl(xzczsl);//安置村庄数量小计（个）
            zcbjghCzhz.setJjtslcz(jjtslcz);//进京进城落村（个）
            zcbjghCzhz.setJjtslczXzpjgmHs(jjtslczXzpjgmHs);//进京进城落村现状平均规模户数（户）
            zcbjghCzhz.setJjtslczXzpjgmRk(jjtslczXzpjgmRk);//进京进城落村现状平均规模人口（人）
            zcbjghCzhz.setTsbhlcz(tsbhlcz);//特色保护类村庄（个）
            zcbjghCzhz.setTsbhlczXzpjgmHs(tsbhlczXzpjgmHs);//特色保护类村庄现状平均规模户数（户）
            zcbjghCzhz.setTsbhlczXzpjgmRk(tsbhlczXzpjgmRk);//特色保护类村庄现状平均规模人口（人）
            zcbjghCzhz.setCjrhlcz(cjrhlcz);//城郊融合类村庄（个）
            zcbjghCzhz.setCjrhlczXzpjgmHs(cjrhlczXzpjgmHs);//城郊融合类村庄现状平均规模户数（户）
            zcbjghCzhz.setCjrhlczXzpjgmRk(cjrhlczXzpjgmRk);//城郊融合类村庄现状平均规模人口（人）
            zcbjghCzhz.setBqcblcz(bqcblcz);//搬迁撤并类村庄（个）
            zcbjghCzhz.setBqcblczXzpjgmHs(bqcblczXzpjgmHs);//搬迁撤并类村庄现状平均规模户数（户）
            zcbjghCzhz.setBqcblczXzpjgmRk(bqcblczXzpjgmRk);//搬迁撤并类村庄现状平均规模人口（人）
            zcbjghCzhz.setQtybcz(qtybcz);//其他一般类村庄（个）
            zcbjghCzhz.setQtybczXzpjgmHs(qtybczXzpjgmHs);//其他一般类村庄现状平均规模户数（户）
            zcbjghCzhz.setQtybczXzpjgmRk(qtybczXzpjgmRk);//其他一般类村庄现状平均规模人口（人）
            orZcbjghCzhzService.saveOrUpdate(zcbjghCzhz);
            System.out.println("村镇布局规划村庄汇总-图上数据入库成功！");
        }

        // The recent-plan record is saved only if JQGHCZ has features. The present totals gathered
        // above are written into that record, so without planned points they are not stored.
        List featuresGh = queryResult("GH_TDGH", "JQGHCZ", "1=1");//获取图层中的规划布点数据
        System.out.println("规划图层数据获取成功！");

        if (CollectionUtils.isNotEmpty(featuresGh)) {
            for (Object obj : featuresGh) {
                String czflStr = ((Feature) obj).getProperties().get("CZFL").toString();//村庄分类  01进京进城落村     03特色保护    02城郊融合     04拆建并     05其他一般
                BigDecimal xzrk = BigDecimal.ZERO;//规划人口
                if (StringUtils.isNotBlank(((Feature) obj).getProperties().get("GHRK").toString())) {
                    xzrk = CommonUtil.stringtoBigDecimal(((Feature) obj).getProperties().get("GHRK").toString(), 0);
                }
                BigDecimal xzhs = BigDecimal.ZERO;//规划户数
                if (StringUtils.isNotBlank(((Feature) obj).getProperties().get("GHHS").toString())) {
                    xzhs = CommonUtil.stringtoBigDecimal(((Feature) obj).getProperties().get("GHHS").toString(), 0);
                }
                BigDecimal ydmj = BigDecimal.ZERO;//占地面积
                if (StringUtils.isNotBlank(((Feature) obj).getProperties().get("GHYD").toString())) {
                    ydmj = CommonUtil.stringtoBigDecimal(((Feature) obj).getProperties().get("GHYD").toString(), 4);
                }
                // Here the two-digit prefix alone decides. 01, 03 and 02 add one village plus
                // planned households, population and land; 04 only counts villages; 05 and other
                // codes are ignored.
                if (StringUtils.startsWith(czflStr, "01")) {
                    gatImpVillages = gatImpVillages.add(new BigDecimal(1));//统计进城落户进京类村庄
                    gatImpHousPlan = gatImpHousPlan.add(xzhs);//统计进城落户进京类村庄规划安置户数（户）
                    gatImpPopPlan = gatImpPopPlan.add(xzrk);//统计进城落户进京类村庄规划安置人口（人）
                    gatImpLandPlan = gatImpLandPlan.add(ydmj);//统计进城落户进京类村庄规划保留村庄用地面积(公顷)
                } else if (StringUtils.startsWith(czflStr, "03")) {//统计生态保护搬迁类村庄
                    charaProtVillages = charaProtVillages.add(new BigDecimal(1));//统计生态保护搬迁类村庄
                    charaProtHousPlan = charaProtHousPlan.add(xzhs);//统计生态保护搬迁类村庄规划安置户数（户）
                    charaProtPopPlan = charaProtPopPlan.add(xzrk);//统计生态保护搬迁类村庄规划安置人口（人）
                    charaProtLandPlan = charaProtLandPlan.add(ydmj);//统计生态保护搬迁类村庄规划保留村庄用地面积(公顷)
                } else if (StringUtils.startsWith(czflStr, "02")) {//统计城郊融合搬迁类村庄
                    suburIntegVillages = suburIntegVillages.add(new BigDecimal(1));//统计城郊融合搬迁类村庄
                    suburIntegHousPlan = suburIntegHousPlan.add(xzhs);//统计城郊融合搬迁类村庄规划安置户数（户）
                    suburIntegPopPlan = suburIntegPopPlan.add(xzrk);//统计城郊融合搬迁类村庄规划安置人口（人）
                    suburIntegLandPlan = suburIntegLandPlan.add(ydmj);//统计城郊融合搬迁类村庄规划保留村庄用地面积(公顷)
                } else if (StringUtils.startsWith(czflStr, "04")) {//统计就近搬迁合并类村庄
                    relocMergerVillages = relocMergerVillages.add(new BigDecimal(1));//统计就近搬迁合并类村庄
                }
            }
            OrZcbjghJqghczhz jqghczhz = null;
            List<OrZcbjghJqghczhz> jqghczhzList = orZcbjghJqghczhzService.list(new QueryWrapper<OrZcbjghJqghczhz>().eq("PROJECT_ID", projectId).eq("DATA_TYPE", "图上数据"));
            if (CollectionUtils.isNotEmpty(jqghczhzList)) {
                jqghczhz = jqghczhzList.get(0);
            }
            if (jqghczhz == null) {
                jqghczhz = new OrZcbjghJqghczhz();
                jqghczhz.setId(UUIDUtil.generate());
            }
            jqghczhz.setProjectId(projectId);
            jqghczhz.setDataType("图上数据");
            jqghczhz.setGatImpVillages(gatImpVillages);//进城落户进京类村庄
            jqghczhz.setGatImpPopPresent(gatImpPopPresent);//进城落户进京类村庄现状常住人口（人）
            jqghczhz.setGatImpPopPlan(gatImpPopPlan);//进城落户进京类村庄规划安置人口（人）
            jqghczhz.setGatImpHousPresent(gatImpHousPresent);//进城落户进京类村庄现状户籍人口（户）
            jqghczhz.setGatImpHousPlan(gatImpHousPlan);//进城落户进京类村庄规划安置户数（户）
            // The present land areas have no map source and stay zero.
            jqghczhz.setGatImpLandPresent(gatImpLandPresent);//进城落户进京类村庄现状村庄用地面积(公顷)
            jqghczhz.setGatImpLandPlan(gatImpLandPlan);//进城落户进京类村庄规划保留村庄用地面积(公顷)
            jqghczhz.setCharaProtVillages(charaProtVillages);//生态保护搬迁类村庄
            jqghczhz.setCharaProtPopPresent(charaProtPopPresent);//生态保护搬迁类村庄现状常住人口（人）
            jqghczhz.setCharaProtPopPlan(charaProtPopPlan);//生态保护搬迁类村庄规划安置人口（人）
            jqghczhz.setCharaProtHousPresent(charaProtHousPresent);//生态保护搬迁类村庄现状户籍人口（户）
            jqghczhz.setCharaProtHousPlan(charaProtHousPlan);//生态保护搬迁类村庄规划安置户数（户）
            jqghczhz.setCharaProtLandPresent(charaProtLandPresent);//生态保护搬迁类村庄现状村庄用地面积(公顷)
            jqghczhz.setCharaProtLandPlan(charaProtLandPlan);//生态保护搬迁类村庄规划保留村庄用地面积(公顷)
            jqghczhz.setSuburIntegVillages(suburIntegVillages);//城郊融合搬迁类村庄
            jqghczhz.setSuburIntegPopPresent(suburIntegPopPresent);//城郊融合搬迁类村庄现状常住人口（人）
            jqghczhz.setSuburIntegPopPlan(suburIntegPopPlan);//城郊融合搬迁类村庄规划安置人口（人）
            jqghczhz.setSuburIntegHousPresent(suburIntegHousPresent);//城郊融合搬迁类村庄现状户籍人口（户）
            jqghczhz.setSuburIntegHousPlan(suburIntegHousPlan);//城郊融合搬迁类村庄规划安置户数（户）
            jqghczhz.setSuburIntegLandPresent(suburIntegLandPresent);//城郊融合搬迁类村庄现状村庄用地面积(公顷)
            jqghczhz.setSuburIntegLandPlan(suburIntegLandPlan);//城郊融合搬迁类村庄规划保留村庄用地面积(公顷)
            jqghczhz.setRelocMergerVillages(relocMergerVillages);//就近搬迁合并类村庄
            jqghczhz.setRelocMergerPopPresent(relocMergerPopPresent);//就近搬迁合并类村庄现状常住人口（人）
            jqghczhz.setRelocMergerHousPresent(relocMergerHousPresent);//就近搬迁合并类村庄现状户籍人口（户）
            jqghczhz.setRelocMergerLandPresent(relocMergerLandPresent);//就近搬迁合并类村庄现状村庄用地面积(公顷)
            orZcbjghJqghczhzService.saveOrUpdate(jqghczhz);
            System.out.println("镇村布局规划近期规划村庄汇总表-图上数据入库成功！");
        }
        System.out.println("图上数据入库成功");
        // Always returns an empty string; failures surface as exceptions, such as the one
        // queryResult throws for a missing layer.
        return "";
    }


    /**
     * 摘要:查询图形数据
     * 说明: 按条件查询图层中的要素，不返回几何
     * 参数：dataSource  数据源
     * layerName 图层名
     * where 查询条件
     * 返回: 要素列表
     */
    @PostMapping("/query")
    public List queryResult(@RequestParam("dataSource") String dataSource, @RequestParam("layerName") String layerName,
                            @RequestParam("where") String where) throws Exception {
        // The layer is checked as dataSource.layerName before querying. A missing layer, or a
        // reply without a result key, ends in an Exception.
        if (!sdeClient.checkLayer(dataSource + "." + layerName)) {
            throw new Exception("未找到该图层");
        } else {

            Map<String, String> queryMap = new HashMap<String, String>();
            queryMap.put("layerName", layerName);
            queryMap.put("where", where);
            // All fields are requested without geometry, so callers get features that carry
            // attributes only.
            queryMap.put("outFields", "*");
            queryMap.put("dataSource", dataSource);
            queryMap.put("returnGeometry", "false");
            Map resultMap = sdeClient.query(queryMap);
            if (!resultMap.containsKey("result")) {
                throw new Exception("query failed ");
            }
            // The result value is a JSON string, parsed with fastjson into a FeatureCollection
            // whose feature list is returned.
            FeatureCollection featureCollection = JSON.parseObject((String) resultMap.get("result"), FeatureCollection.class);
            return featureCollection.getFeatures();
        }
    }
}
