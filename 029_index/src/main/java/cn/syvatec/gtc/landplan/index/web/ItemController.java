/*
 * Serves REST endpoints under rest/item for a tree of indicator items, where each item may point
 * to a parent through its parent id and carries a sort order, a DM code and an optional JSON
 * "resourced" text. Most handlers build a MyBatis-Plus QueryWrapper or a parameter map, pass it to
 * ItemService, and turn the entities into DTOs through EntityTransf or Spring BeanUtils. Deleting
 * a subtree also removes the MaeIdxValue rows keyed by each removed item's id, and the Excel
 * import rebuilds a subtree by matching each row's parent name to items created or found earlier
 * in the same file. The controller keeps no request state of its own, so each call stands alone.
 */
package cn.syvatec.gtc.landplan.index.web;

import cn.syvatec.gtc.landplan.core.model.enums.ErrorCodeEnum;
import cn.syvatec.gtc.landplan.core.utils.FileUtil;
import cn.syvatec.gtc.landplan.core.utils.UUIDUtil;
import cn.syvatec.gtc.landplan.index.common.domain.dto.MaeIdxItemDTO;
import cn.syvatec.gtc.landplan.index.common.domain.dto.ResponseResult;
import cn.syvatec.gtc.landplan.index.common.domain.model.DoubleEvalModel;
import cn.syvatec.gtc.landplan.index.entity.LspDict;
import cn.syvatec.gtc.landplan.index.entity.MaeIdxItem;
import cn.syvatec.gtc.landplan.index.entity.MaeIdxValue;
import cn.syvatec.gtc.landplan.index.service.interf.DictService;
import cn.syvatec.gtc.landplan.index.service.interf.ItemService;
import cn.syvatec.gtc.landplan.index.service.interf.MaeIdxItemService;
import cn.syvatec.gtc.landplan.index.service.interf.MaeIdxValueService;
import cn.syvatec.gtc.landplan.index.util.EntityTransf;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.google.common.collect.Maps;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.poi.hssf.usermodel.HSSFDataFormat;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFDataFormat;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cloud.context.config.annotation.RefreshScope;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 指标项 前端控制器
 * </p>
 */
@RestController
@RefreshScope
@CrossOrigin
@RequestMapping("rest/item")
@Api(value = "DictController", tags = "指标项接口")
public class ItemController {
    private static final Logger log = LoggerFactory.getLogger(ItemController.class);
    protected final Logger logger = LoggerFactory.getLogger(this.getClass());

    @Autowired
    private ItemService itemService;
    @Autowired
    private MaeIdxValueService maeIdxValueService;
    @Autowired
    MaeIdxItemService maeIdxItemService;

    @Autowired
    DictService dictService;

    @GetMapping("/getItemList")
    @ApiOperation(value = "读取指标节点")
    @SuppressWarnings("all")
    public List<MaeIdxItemDTO> getItemList() {
        // Sorting by the sort column ascending keeps siblings in their stored order; the tree is
        // not assembled here, only flattened into DTOs.
        List<MaeIdxItem> maeIdxItemList = itemService.list(new QueryWrapper<MaeIdxItem>().orderByAsc(true, "sort"));
        return EntityTransf.getMaeIdxItemList(maeIdxItemList);
    }

    @GetMapping("/getItemRemoveMapList")
    @ApiOperation(value = "读取排除地图展示指标的指标节点")
    @SuppressWarnings("all")
    public List<MaeIdxItemDTO> getItemRemoveMapList() {
        // The explicit isNull is needed because in SQL a not-equal test on a NULL column is not
        // true, so rows whose SHOWINMAP was never set would otherwise drop out of the result.
        List<MaeIdxItem> maeIdxItemList = itemService.list(new QueryWrapper<MaeIdxItem>().ne("SHOWINMAP", '1').or().isNull("SHOWINMAP").orderByAsc(true, "sort"));
        return EntityTransf.getMaeIdxItemList(maeIdxItemList);
    }

    @PostMapping("/addOrUpdateNode")
    @ApiOperation(value = "添加指标节点")
    @SuppressWarnings("all")
    public boolean addOrUpdateNode(@RequestBody MaeIdxItemDTO maeIdxItemDTO) {
        // The timestamp is set on the DTO before the copy so that copyProperties carries it into
        // the entity; MyBatis-Plus saveOrUpdate then inserts when the id is empty or not found and
        // updates otherwise.
        maeIdxItemDTO.setUpdateat(new Date(System.currentTimeMillis()));
        MaeIdxItem maeIdxItem = new MaeIdxItem();
        BeanUtils.copyProperties(maeIdxItemDTO, maeIdxItem);
        return itemService.saveOrUpdate(maeIdxItem);
    }

    @PostMapping("checkUniqueDicKey")
    ResponseResult checkUniqueDicKey
            (@RequestParam(value = "id", required = false) String id, @RequestParam("dicKey") String dicKey) {
        // The id is optional so the same check serves both a new item (no id) and an edit (its own
        // id passed); the service's answer is mapped to code A0000 when unique and A0001 with its
        // message when not.
        boolean unique = itemService.checkUniqueDicKey(id, dicKey);
        if (unique) {
            return new ResponseResult(Integer.valueOf(ErrorCodeEnum.A0000.getCode()));
        } else {
            return new ResponseResult(ErrorCodeEnum.A0001.getCode(), ErrorCodeEnum.A0001.getMsg());
        }
    }

    @GetMapping("/getMaxSort")
    Integer getMaxSort(String parentId) {
        // Next sort value for a new child is the sibling count plus one: with parentId blank the
        // root list is counted, otherwise the list from listAllStartWithParentId; for example
        // three entries give 4, and an empty list gives 1.
        List<MaeIdxItem> list = new ArrayList<>();
        if (StringUtils.isBlank(parentId)) {
            list = itemService.getRootList();
        } else {
            list = itemService.listAllStartWithParentId(parentId, null);
        }
        if (CollectionUtils.isNotEmpty(list)) {
            return list.size() + 1;
        } else {
            return 1;
        }

    }

    @PostMapping("/updateItemNode")
    @ApiOperation(value = "修改指标节点")
    @SuppressWarnings("all")
    public String updateItemNode(@RequestBody MaeIdxItemDTO maeIdxItemDTO) {
        String result = "success";
        Map map = new HashMap();
        map.put("pId", maeIdxItemDTO.getParentId());
        map.put("name", maeIdxItemDTO.getName());
        map.put("id", maeIdxItemDTO.getId());
        // checkItem receives the parent id, name and own id; any returned row means a clash for
        // this name, so the update is skipped and "fail" is returned.
        List<Map> maeIdxItemList = itemService.checkItem(map);
        if (!maeIdxItemList.isEmpty() && maeIdxItemList.size() > 0) {
            result = "fail";
            return returnMessage(result);
        }
        try {
            MaeIdxItem maeIdxItem = new MaeIdxItem();
            BeanUtils.copyProperties(maeIdxItemDTO, maeIdxItem);
            maeIdxItem.setUpdateat(new Date());
            // Any exception from the update is logged and reported as "false", which callers must
            // tell apart from the "fail" of the name clash; all three outcomes go through
            // returnMessage.
            itemService.updateById(maeIdxItem);
        } catch (Exception e) {
            logger.error("异常信息{}", e);
            result = "false";
        }
        return returnMessage(result);

    }

    @DeleteMapping("recursiveDelete")
    @ApiOperation(value = "递归删除")
    @SuppressWarnings("all")
    boolean recursiveDelete(@RequestParam("id") String id) {
        try {
            // The subtree is read before recursiveDelete runs, because once the items are deleted
            // their ids can no longer be looked up to clear the dependent values.
            List<MaeIdxItem> maeIdxItems =  itemService.listAllStartWithId(id,null);
            itemService.recursiveDelete(id);
            for (int i =0 ;i<maeIdxItems.size();i++){
                // For each item of the subtree, every MaeIdxValue whose IDX_ID equals that item's
                // id is loaded and removed by id; items with no values are skipped.
                List<MaeIdxValue> maeIdxValueList= maeIdxValueService.list(new QueryWrapper<MaeIdxValue>().eq("IDX_ID", maeIdxItems.get(i).getId()));
                if(CollectionUtils.isNotEmpty(maeIdxValueList)){
                    List<String> maeIdxIdlist = maeIdxValueList.stream().map(MaeIdxValue::getId).collect(Collectors.toList());
                    maeIdxValueService.removeByIds(maeIdxIdlist);
                }
            }
            return true;
        } catch (Exception e) {
            log.error("字典项递归删除失败 {}", e.getMessage());
            // Any failure, whether in the listing, the item delete or a value delete, turns into
            // false; steps already done before the failure are not undone by this method.
            return false;
        }
    }

    /**
     * Wraps a status word into a one-key JSON object, for example "fail" becomes
     * {"result":"fail"}.
     */
    public String returnMessage(String result) {
        Map<String, Object> resultMap = new HashMap<>();
        resultMap.put("result", result);
        return JSON.toJSONString(resultMap);
    }

    @PostMapping("/itemSaveFile")
    @ApiOperation(value = "指标项导入")
    @SuppressWarnings("all")
    public String itemSaveFile(@RequestParam(name = "excel") File excel) {
        // The reply starts as a failure message with result false; these stay unless the batch
        // save succeeds, and the counters are added only when the file was found and read.
        HashMap<String, Object> param = new HashMap<>(12);
        param.put("msg", "操作失败,请检查Excel文件数据是否合法！");
        param.put("result", false);

        InputStream inputStream = null;
        // Five columns, indexes 0 to 4, are read per row: parent name (or 0 for a root), name,
        // unit, data source and description.
        int totalCol = 4;// 表格的总列数
        int failCount = 0;
        int successCount = 0;
        List<HashMap> tempList = new ArrayList<>();
        List<String> errorList = new ArrayList<>();
        List<MaeIdxItem> maeIdxItemList = new ArrayList<>();
        try {
            //获取上传Excel文件内容
            if (excel != null && excel.exists() && FileUtil.isInDir(excel, "dir_excel")) {
                // The file is opened only when it exists and FileUtil.isInDir accepts it for
                // "dir_excel"; otherwise the initial failure reply is returned unchanged.
                inputStream = new FileInputStream(excel);
                Workbook workbook;
                //判断Excel是哪个版本
                if (excel.getName().endsWith("xlsx")) {
                    workbook = new XSSFWorkbook(inputStream);
                    XSSFDataFormat dataFormat = (XSSFDataFormat) workbook.createDataFormat();
                    CellStyle cellStyle = workbook.createCellStyle();
                    cellStyle.setDataFormat(dataFormat.getFormat("@"));
                } else {
                    POIFSFileSystem fs = new POIFSFileSystem(inputStream);
                    workbook = new HSSFWorkbook(fs);
                    HSSFDataFormat dataFormat = (HSSFDataFormat) workbook.createDataFormat();
                    CellStyle cellStyle = workbook.createCellStyle();
                    cellStyle.setDataFormat(dataFormat.getFormat("@"));
                }
                //获取第一个工作表，即表格
                Sheet sheet = workbook.getSheetAt(0);
                //获取表格有效数据的总行数
                int totalRow = sheet.getLastRowNum();
                //存放当前行各列的值,这里将数据看作String类型的数值
                String[] valueTemp = new String[totalCol + 1];
                // Reading starts at row index 2, so the first two rows of the sheet are treated as
                // headers; getLastRowNum is a zero-based index, hence the inclusive bound, and
                // missing rows are skipped.
                for (int i = 2; i <= totalRow; i++) {
                    Row row = sheet.getRow(i);
                    if (row == null) {
                        continue;
                    }
                    // Every slot of valueTemp is rewritten per row, with empty cells set to "", so
                    // no value from the previous row leaks into the next.
                    for (int k = 0; k <= totalCol; k++) {
                        if (row.getCell(k) != null) {
                            valueTemp[k] = FileUtil.handleExcleType(row.getCell(k)).toString();
                        } else {
                            valueTemp[k] = "";
                        }
                    }
                    MaeIdxItem maeIdxItem = new MaeIdxItem();
                    HashMap<String, Object> hashMap = new HashMap<>();
                    List<HashMap> nameTempList = new ArrayList<>();
                    //根据名称查询是否已存在同名的指标项
                    List<MaeIdxItem> list = itemService.list(new QueryWrapper<MaeIdxItem>().eq("NAME", valueTemp[1]));
                    // A parent column of "0" or "0.0" marks a root; tempList is replaced with a
                    // fresh list, so child rows can only name a parent inside the current root's
                    // block.
                    if ("0".equals(valueTemp[0]) || "0.0".equals(valueTemp[0])) {
                        tempList = new ArrayList<>();
                        if (CollectionUtils.isNotEmpty(list) && StringUtils.isNotBlank(list.get(0).getId())) {
                            failCount += 1;
                            errorList.add(list.get(0).getName());
                            hashMap.put("id", list.get(0).getId());
                            hashMap.put("name", list.get(0).getName());
                            tempList.add(hashMap);
                        } else {
                            // A new root gets a generated id and no parent id; its id and name go
                            // into tempList so following rows can find it.
                            maeIdxItem.setId(UUIDUtil.generate());
                            maeIdxItem.setName(valueTemp[1]);
                            maeIdxItem.setUnit(valueTemp[2]);
                            maeIdxItem.setDatascoure(valueTemp[3]);
                            maeIdxItem.setDescription(valueTemp[4]);
                            maeIdxItemList.add(maeIdxItem);

                            hashMap.put("id", maeIdxItem.getId());
                            hashMap.put("name", maeIdxItem.getName());
                            tempList.add(hashMap);
                            successCount += 1;
                        }
                    } else {
                        // A child row scans tempList for entries whose name equals its parent
                        // column. Example: rows (0,A), (A,B), (B,C) give tempList [A], then [A,B],
                        // then [A,B,C]; a later (0,D) resets it to [D], after which a row naming A
                        // as parent no longer matches.
                        Boolean rootNameExist = false;
                        for (HashMap map : tempList) {
                            if (valueTemp[0].equals(map.get("name").toString())) {
                                if (CollectionUtils.isNotEmpty(list) && StringUtils.isNotBlank(list.get(0).getId())) {
                                    failCount += 1;
                                    errorList.add(list.get(0).getName());
                                    hashMap.put("id", list.get(0).getId());
                                    hashMap.put("name", list.get(0).getName());
                                    // Entries found during the scan go into nameTempList and are
                                    // merged after the loop, since adding to tempList while
                                    // iterating it would throw ConcurrentModificationException.
                                    nameTempList.add(hashMap);
                                } else {
                                    maeIdxItem.setId(UUIDUtil.generate());
                                    // The parent id comes from the matched tempList entry, which
                                    // may be a new item from this file or an existing one found by
                                    // name.
                                    maeIdxItem.setParentId(map.get("id").toString());
                                    maeIdxItem.setName(valueTemp[1]);
                                    maeIdxItem.setUnit(valueTemp[2]);
                                    maeIdxItem.setDatascoure(valueTemp[3]);
                                    maeIdxItem.setDescription(valueTemp[4]);
                                    maeIdxItemList.add(maeIdxItem);

                                    hashMap.put("id", maeIdxItem.getId());
                                    hashMap.put("name", maeIdxItem.getName());
                                    nameTempList.add(hashMap);
                                    successCount += 1;
                                }
                                rootNameExist = true;
                            }
                        }
                        tempList.addAll(nameTempList);

                        //上级名称不存在
                        if (!rootNameExist) {
                            String name = valueTemp[1];
                            param.put("name", name);
                            return JSON.toJSONString(param);
                        }
                    }

                }
                // All new items are written in one batch after every row has been read; the reply
                // switches to success only if that batch save reports true, and with no new items
                // it stays a failure while still carrying the counts.
                if (CollectionUtils.isNotEmpty(maeIdxItemList)) {
                    Boolean saveSuccess = itemService.saveOrUpdateBatch(maeIdxItemList);
                    if (saveSuccess) {
                        param.put("msg", "操作成功！");
                        param.put("result", true);
                    }
                }
                param.put("failCount", failCount);
                param.put("successCount", successCount);
                // errorList holds the names of rows that already existed, one entry per such row,
                // matching failCount.
                param.put("errorList", errorList);
            }
        } catch (Exception e) {
            logger.error(e.getMessage());
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                }
            }
        }
        return JSON.toJSONString(param);
    }

    @GetMapping("/getAllNodes")
    @ApiOperation(value = "递归指标列表")
    @SuppressWarnings("all")
    public List<MaeIdxItemDTO> getAllNodes() {
        // Items with no parent get "0" as parent id, so roots share one marker value instead of
        // null in the returned list.
        List<MaeIdxItem> maeIdxItemList = itemService.getItemAllNodes();
        List<MaeIdxItemDTO> maeIdxItemDTOList = EntityTransf.getMaeIdxItemList(maeIdxItemList);
        if (maeIdxItemDTOList != null) {
            for (MaeIdxItemDTO item : maeIdxItemDTOList) {
                if (item.getParentId() == null) {
                    item.setParentId("0");
                }
            }
        }
        return maeIdxItemDTOList;
    }

    @GetMapping("/getItemsBySysId")
    @ApiOperation(value = "根据关联表体系id获取指标列表")
    @SuppressWarnings("all")
    public List<MaeIdxItemDTO> getItemsBySysId(@RequestParam(name = "sysId") String sysId) {
        // Passes the system id straight to the service, which already returns DTOs, so no
        // conversion is done here.
        return itemService.getItemsBySysId(sysId);
    }

    /**
     * 获取传入的主题体系的所有下级节点，如ck中的msg_xjd_ck
     *
     * @param proType 字典项的key
     */
    @GetMapping("/getItemNamesAndIdsByProType")
    public List<Map<String, Object>> getItemNamesAndIdsByProType(String proType) {
        String id = "";
        String name = "";

        try {
            //由proType -》lspDict ---》description   接口
            List<Map<String, Object>> mapList = null;
            // The dictionary entry found by the proType key supplies, in its description, the root
            // id of the subtree to list, and its title for the message below.
            LspDict lspDict = dictService.findValueByKey(proType);
            if (lspDict != null) {
                id = lspDict.getDescription();
                name = lspDict.getTitle();
            }
            // A missing entry or a blank description leaves the id empty; a hint is printed to
            // standard output and null is returned instead of an empty list.
            if (StringUtils.isBlank(id)) {
                System.out.println("请在“字典配置”=》“规划类型中的”" + name + "的“描述信息”中补全正确的指标检完整性的id！");
                return null;
            }

            mapList = itemService.getItemNamesAndIds(id);
            return mapList;
        } catch (Exception e) {
            logger.error("异常信息{}", e);
            // Any exception is logged and rethrown wrapped in IllegalStateException, so the caller
            // gets an error rather than an empty result; the next two handlers do the same.
            throw new IllegalStateException(e);
        }
    }

    /**
     * CK数据关联指标项
     */
    @PostMapping("/getMaeIdxItemByCkItemNameList")
    public List<MaeIdxItemDTO> getMaeIdxItemByCkItemNameList(String jcName, String proType) {
        try {
            // Both request values go into a two-key map under the names jcName and proType, which
            // the named statement getMaeIdxItemByCkItemName reads.
            HashMap<String, Object> selectMap = Maps.newHashMapWithExpectedSize(2);
            selectMap.put("jcName", jcName);
            selectMap.put("proType", proType);
            return itemService.selectList("getMaeIdxItemByCkItemName", selectMap);
        } catch (Exception e) {
            logger.error("异常信息{}", e);
            throw new IllegalStateException(e);
        }
    }

    @GetMapping("/getMaeIdxItemListByPId")
    public List<MaeIdxItemDTO> getMaeIdxItemListByPId(String pId) {
        try {
            // Returns only the direct children whose PARENT_ID equals pId, ordered by SORT; a null
            // pId is passed to the query as given.
            List<MaeIdxItem> maeIdxItemList = maeIdxItemService.list(new QueryWrapper<MaeIdxItem>().eq("PARENT_ID", pId).orderByAsc("SORT"));
            return EntityTransf.getMaeIdxItemList(maeIdxItemList);
        } catch (Exception e) {
            logger.error("异常信息{}", e);
            throw new IllegalStateException(e);
        }
    }

    @GetMapping("/getShowInMapList")
    @SuppressWarnings("all")
    public List getShowInMapList() {
        return itemService.getShowInMapList();
    }

    @GetMapping("/getLinkedMapList")
    @SuppressWarnings("all")
    public List getLinkedMapList(String id) {
        // The id is wrapped in a one-key map because the service method takes its parameters as a
        // map.
        Map param = new HashMap();
        param.put("id", id);
        return itemService.getLinkedMapList(param);
    }

    @GetMapping("/maeIdxItem/{dm}")
    public MaeIdxItemDTO getMaeIdxItemByDm(@PathVariable(name = "dm", required = false) String dm) {
        // A blank dm or no match yields an empty DTO, not null; with several items sharing the
        // code, only the first returned is copied.
        MaeIdxItemDTO maeIdxItemDTO = new MaeIdxItemDTO();
        if (StringUtils.isNotBlank(dm)) {
            List<MaeIdxItem> maeIdxItems = itemService.list(new QueryWrapper<MaeIdxItem>().eq("DM", dm));
            if (CollectionUtils.isNotEmpty(maeIdxItems)) {
                MaeIdxItem maeIdxItem = maeIdxItems.get(0);
                BeanUtils.copyProperties(maeIdxItem, maeIdxItemDTO);
            }
        }
        return maeIdxItemDTO;
    }

    @GetMapping("/recursion/maeIdxItem/list/{pId}")
    public List<MaeIdxItemDTO> recursionItemListByParentId(@PathVariable(name = "pId", required = false) String pId) {
        List<MaeIdxItemDTO> maeIdxItemDTOS = new ArrayList<>();
        if (StringUtils.isNotBlank(pId)) {
            Map<String, Object> paramMap = new HashMap<String, Object>();
            // An empty parameter map is passed along with the parent id; a blank pId or an empty
            // result gives an empty list.
            List<MaeIdxItem> maeIdxItems = itemService.listAllStartWithParentId(pId, paramMap);
            if (CollectionUtils.isNotEmpty(maeIdxItems)) {
                maeIdxItemDTOS = MaeIdxItemPo2Dto(maeIdxItems);
            }
        }
        return maeIdxItemDTOS;
    }

    /**
     * Copies each entity into a new DTO by matching property names and types with BeanUtils,
     * keeping the input order.
     */
    List<MaeIdxItemDTO> MaeIdxItemPo2Dto(List<MaeIdxItem> maeIdxItemList) {
        List<MaeIdxItemDTO> dtoList = new ArrayList<MaeIdxItemDTO>();
        for (MaeIdxItem maeIdxItem : maeIdxItemList
        ) {
            MaeIdxItemDTO maeIdxItemDTO = new MaeIdxItemDTO();
            BeanUtils.copyProperties(maeIdxItem, maeIdxItemDTO);
            dtoList.add(maeIdxItemDTO);
        }

        return dtoList;
    }

    /**
     * Answers "true" when the DM code is already used by another item. When adding (no id) any
     * match counts; when editing, the item's own row is skipped. Example: matches [X] with id X
     * give "false", matches [X,Y] with id X give "true". A blank dm always gives "false".
     */
    @GetMapping(value = "/numInspReminder")
    public String numInspReminder(@RequestParam(name = "id", required = false) String id,
                                  @RequestParam(name = "dm", required = false) String dm) {
        String result = "false";
        if (StringUtils.isNotBlank(dm)) {
            List<MaeIdxItem> maeIdxItemList = itemService.getItemByDm(dm);
            if (CollectionUtils.isNotEmpty(maeIdxItemList)) {
                if (!StringUtils.isBlank(id)) {
                    // 编辑
                    for (MaeIdxItem maeIdxItem : maeIdxItemList) {
                        if (StringUtils.equals(id, maeIdxItem.getId())) {
                            continue;
                        }
                        result = "true";
                        break;
                    }
                } else {
                    result = "true";
                }
            }
        }
        return result;
    }

    @PostMapping("/listByParamap")
    List<MaeIdxItemDTO> listByParamap(@RequestBody HashMap<String, Object> paramMap) {
        // The request body map is handed to the service unchanged.
        return itemService.listByParamap(paramMap);
    }

    @GetMapping("doble/evaluation/model/{parentItemId}")
    public ResponseResult<DoubleEvalModel> doubleEvaluationModel(@PathVariable("parentItemId") String parentItemId) {
        // A blank id or an id with no stored item both return code B0000 with its message, and no
        // model is built.
        if (StringUtils.isBlank(parentItemId)) {
            log.error("parentItemId param id is null:");
            return new ResponseResult<>(ErrorCodeEnum.B0000.getCode(), ErrorCodeEnum.B0000.getMsg());
        }

        //selected data:选择的数据
        MaeIdxItem maeIdxItem = itemService.getById(parentItemId);
        if (Objects.isNull(maeIdxItem)) {
            log.error("selected data is not null,please check it");
            return new ResponseResult<>(ErrorCodeEnum.B0000.getCode(), ErrorCodeEnum.B0000.getMsg());
        }

        DoubleEvalModel doubleEvalModel = new DoubleEvalModel();
        //maeIdxItemDTOList 封装对象
        List<MaeIdxItemDTO> maeIdxItemDTOList = new ArrayList<>();
        //1.生成数据基值
        if (StringUtils.isNotBlank(maeIdxItem.getResourced())) {
            // The parent's resourced text is parsed as a JSON object; rasterLayer, name and PJTC
            // are copied into the model, each falling back to "" when absent.
            JSONObject json = JSONObject.parseObject(maeIdxItem.getResourced());
            //图层
            doubleEvalModel.setRasterLayer(
                    json.getString("rasterLayer") == null ? "" : json.getString("rasterLayer")
            );
            //图层名称
            doubleEvalModel.setName(
                    json.getString("name") == null ? "" : json.getString("name")
            );
            //参数(必须) 涉及到双评价矩阵运算的必须添加参数
            doubleEvalModel.setPjtc(
                    json.getString("PJTC") == null ? "" : json.getString("PJTC")
            );
        }

        //2.生成数据重分类值
        List<MaeIdxItem> maeIdxItemList = itemService.list(new QueryWrapper<MaeIdxItem>().eq("PARENT_ID", maeIdxItem.getId()));
        if (CollectionUtils.isNotEmpty(maeIdxItemList)) {

            List<String> resourceList = new ArrayList<>();
            maeIdxItemList.stream().forEach(
                    maeIdxItem1 -> {
                        //1.获取重分类参数列表
                        if (StringUtils.isNotBlank(maeIdxItem1.getResourced())) {
                            resourceList.add(maeIdxItem1.getResourced());
                        }

                        //2.获取需要返回的[]list
                        MaeIdxItemDTO maeIdxItemDTO = new MaeIdxItemDTO();
                        BeanUtils.copyProperties(maeIdxItem1, maeIdxItemDTO);
                        maeIdxItemDTOList.add(maeIdxItemDTO);

                    }
            );

            // The reclassification string joins the children's texts in list order with
            // semicolons; with no children it is never set, and the DTO list stays empty.
            String reclassification = listToString(resourceList);
            doubleEvalModel.setReclassification(reclassification);

        }

        doubleEvalModel.setMaeIdxItemDTOList(maeIdxItemDTOList);

        //3.返回结果
        return new ResponseResult<>(ErrorCodeEnum.A0000.getCode(), doubleEvalModel);
    }

    //将list转化为以分号分隔的字符串
    private String listToString(List<String> resourceList) {
        // The flag places a semicolon only between entries: ["a","b","c"] becomes "a;b;c", a
        // single entry has no separator, and an empty list gives "".
        StringBuilder result = new StringBuilder();
        boolean flag = false;
        for (String string : resourceList) {
            if (flag) {
                result.append(";");
            } else {
                flag = true;
            }
            result.append(string);
        }
        return result == new StringBuilder() ? "" : result.toString();
    }

}
