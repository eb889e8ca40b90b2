/*
 * Serves indicator values over REST under "rest/mae". It offers single-record add, update, delete
 * and lookup, a paged list, an Excel import, and several read endpoints that gather values for the
 * indicators linked to an indicator system. Entities from the value, item, system, relation and
 * dictionary services are copied into DTOs. District codes (XZQDM) and indicator ids are resolved
 * to a district title and an item name on the way out, and the reverse happens on import. The
 * controller keeps no mutable state of its own, so each request only shares the injected services
 * and the database behind them.
 */
package cn.syvatec.gtc.landplan.index.web;

import cn.syvatec.gtc.landplan.core.model.TableRequestList;
import cn.syvatec.gtc.landplan.core.utils.CommonUtil;
import cn.syvatec.gtc.landplan.core.utils.FileUtil;
import cn.syvatec.gtc.landplan.core.utils.MapUtil;
import cn.syvatec.gtc.landplan.core.utils.UUIDUtil;
import cn.syvatec.gtc.landplan.index.common.domain.dto.MaeIdxItemDTO;
import cn.syvatec.gtc.landplan.index.common.domain.dto.MaeIdxSystemDTO;
import cn.syvatec.gtc.landplan.index.common.domain.dto.MaeIdxSystemRelDTO;
import cn.syvatec.gtc.landplan.index.common.domain.dto.MaeIdxValueDTO;
import cn.syvatec.gtc.landplan.index.entity.LspDict;
import cn.syvatec.gtc.landplan.index.entity.MaeIdxItem;
import cn.syvatec.gtc.landplan.index.entity.MaeIdxSystem;
import cn.syvatec.gtc.landplan.index.entity.MaeIdxValue;
import cn.syvatec.gtc.landplan.index.entity.MaeIdxitemSystemRel;
import cn.syvatec.gtc.landplan.index.service.interf.DictService;
import cn.syvatec.gtc.landplan.index.service.interf.ItemService;
import cn.syvatec.gtc.landplan.index.service.interf.MaeIdxItemService;
import cn.syvatec.gtc.landplan.index.service.interf.MaeIdxItemSystemRelService;
import cn.syvatec.gtc.landplan.index.service.interf.MaeIdxSystemService;
import cn.syvatec.gtc.landplan.index.service.interf.MaeIdxValueService;
import cn.syvatec.gtc.landplan.index.util.EntityTransf;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.fasterxml.jackson.databind.ObjectMapper;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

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
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * @description 指标值接口
 */
@RestController
@CrossOrigin
@RequestMapping("rest/mae")
@Api(value = "MaeIdxValueController", tags = {"指标值接口"})
public class MaeIdxValueController {
    private static final Logger log = LoggerFactory.getLogger(MaeIdxValueController.class);

    protected final Logger logger = LoggerFactory.getLogger(this.getClass());
    @Autowired
    private MaeIdxValueService maeIdxValueService;

    @Autowired
    private ItemService itemService;

    @Autowired
    private DictService dictService;

    @Autowired
    private MaeIdxItemService maeIdxItemService;

    @Autowired
    MaeIdxSystemService maeIdxSystemService;

    @Autowired
    MaeIdxItemSystemRelService maeIdxItemSystemRelService;

    // Map key under which the paged list stores each row's resolved district title.
    private static final String xzqName = "xzqName";

    @GetMapping(value = "/getMaeIdxValueList")
    @ApiOperation(value = "获取指标指列表")
    List<MaeIdxValueDTO> getMaeIdxValueList() {
        // Returns every stored value with no paging or filter, converted by EntityTransf.
        return EntityTransf.getMaeIdxValueList(maeIdxValueService.list());
    }

    @GetMapping(value = "/getMaeIdxValueList1")
    @ApiOperation(value = "获取指标指分页列表")
    public TableRequestList getMaeIdxValueList1(@RequestParam(name = "page", required = false, defaultValue = "1") int page,
                                                @RequestParam(name = "limit", required = false, defaultValue = "10") int limit,
                                                @RequestParam(name = "params") String params) {
        List<MaeIdxValueDTO> maeIdxList = new ArrayList<>();
        // The service pages with the raw params string, and each record is a column-name map, so
        // the district code is read under the upper-case key "XZQDM".
        IPage<Map<String, Object>> hashMapIPage = maeIdxValueService.pageMaeIdxValueData(page, limit, params);
        List<Map<String, Object>> maeIdxValueList = hashMapIPage.getRecords();
        if (CollectionUtils.isNotEmpty(hashMapIPage.getRecords())) {
            for (Map maeIdxValue : maeIdxValueList) {
                maeIdxValue = MapUtil.nullToEmpty(maeIdxValue);
                // Each row costs one dictionary lookup keyed by its district code, so a page of 10
                // records makes 10 lookups after the page query.
                LspDict lspDict = dictService.findByDicKey(maeIdxValue.get("XZQDM").toString());
                if(null != lspDict){
                    if (StringUtils.isNotBlank(lspDict.getTitle())) {
                        // A row whose code has no dictionary entry or a blank title still gets the
                        // key with an empty string, so the client always finds xzqName.
                        maeIdxValue.put(xzqName, lspDict.getTitle());
                    } else {
                        maeIdxValue.put(xzqName, "");
                    }
                }else{
                    maeIdxValue.put(xzqName, "");
                }
            }
        }
        // The total comes from the page object, not from the list size, so the client sees the
        // count of all matching rows across pages.
        return new TableRequestList(hashMapIPage.getTotal(), maeIdxValueList);
    }

    @GetMapping(value = "/findMaeIdxValueById")
    @ApiOperation(value = "根据id查询指标值")
    MaeIdxValueDTO findMaeIdxValueById(@RequestParam("Id") String Id) {
        // An unknown id yields an empty DTO rather than null, so callers must check a field such
        // as the id to tell "not found" apart.
        MaeIdxValueDTO maeIdxValueDTO = new MaeIdxValueDTO();
        MaeIdxValue maeIdxValue = maeIdxValueService.getById(Id);
        if (maeIdxValue != null) {
            BeanUtils.copyProperties(maeIdxValue, maeIdxValueDTO);
        }
        return maeIdxValueDTO;
    }


    @GetMapping(value = "/findMaeItemNameById")
    @ApiOperation(value = "根据id查询指标")
    MaeIdxItemDTO findMaeItemNameById(@RequestParam("Id") String Id) {
        // Same pattern as the value lookup: an empty item DTO when the id matches nothing.
        MaeIdxItemDTO maeIdxItemDTO = new MaeIdxItemDTO();
        MaeIdxItem maeIdxItem = maeIdxItemService.getById(Id);
        if (maeIdxItem != null) {
            BeanUtils.copyProperties(maeIdxItem, maeIdxItemDTO);
        }
        return maeIdxItemDTO;
    }

    @PostMapping(value = "/addMaeIdxValue")
    @ApiOperation(value = "添加指标值")
    public String addMaeIdxValue(@RequestBody MaeIdxValueDTO maeIdxValueDTO) throws Exception {
        // Unlike update and delete, this returns the bare word "success", "repeat" or "false"
        // rather than a JSON object.
        String result = "success";
        try {//处理年份+行政区代码+指标id防重判断
            // All three of indicator id, year and district code must be non-blank; otherwise
            // nothing is saved and "false" is returned.
            if (StringUtils.isNotBlank(maeIdxValueDTO.getIdxId()) && StringUtils.isNotBlank(maeIdxValueDTO.getNd()) && StringUtils.isNotBlank(maeIdxValueDTO.getXzqdm())) {
                // The triple (IDX_ID, ND, XZQDM) acts as the uniqueness rule; the check and the
                // insert are separate calls with no lock between them.
                List<MaeIdxValue> valueList = maeIdxValueService.list(new QueryWrapper<MaeIdxValue>().eq("IDX_ID", maeIdxValueDTO.getIdxId()).eq("ND", maeIdxValueDTO.getNd()).eq("XZQDM", maeIdxValueDTO.getXzqdm()));
                if (CollectionUtils.isEmpty(valueList)) {//重复判定判定
                    MaeIdxValue maeIdxValue = new MaeIdxValue();
                    BeanUtils.copyProperties(maeIdxValueDTO, maeIdxValue);
                    // New ids are a random UUID with dashes removed and letters upper-cased,
                    // giving 32 upper-case hex characters; any id sent by the client is
                    // overwritten.
                    String id = UUID.randomUUID().toString().replace("-", "").toUpperCase();
                    maeIdxValue.setId(id);
                    maeIdxValueService.save(maeIdxValue);
                } else {
                    result = "repeat";
                }
            } else {
                result = "false";
            }
        } catch (Exception e) {
            // Any failure, including a database error on save, is reported as "false" and logged,
            // and the exception is not rethrown despite the throws clause.
            result = "false";
            logger.error(e.getMessage(), e);
        }
        return result;
    }

    @PostMapping(value = "/updateMaeIdxValue")
    @ApiOperation(value = "修改指标值")
    public String updateMaeIdxValue(@RequestBody MaeIdxValueDTO maeIdxValueDTO) {
        String result = "success";
        try {
            MaeIdxValue maeIdxValue = new MaeIdxValue();
            // All DTO properties are copied, so the DTO must carry the id of the row to change.
            BeanUtils.copyProperties(maeIdxValueDTO, maeIdxValue);
            Boolean isPass = maeIdxValueService.updateById(maeIdxValue);
            // The service reports false when no row was updated, for example when the id does not
            // exist, and that maps to {"result":"false"}.
            if (!isPass) {
                result = "false";
            }
        } catch (Exception e) {
            result = "false";
            e.printStackTrace();
        }
        return returnMessage(result);
    }

    @PostMapping(value = "/deleteMaeIdxValue")
    @ApiOperation(value = "删除指标值")
    public String deleteMaeIdxValue(@RequestParam(name = "id", required = false) String id) {
        String result = "success";
        try {
            // The row is removed by matching column "ID"; a missing id parameter still reaches the
            // service, and only an exception turns the answer into "false".
            maeIdxValueService.deleteByForeignKey("ID", id);
        } catch (Exception e) {
            result = "false";
        }
        return returnMessage(result);
    }

    @GetMapping(value = "/findTotalCount")
    @ApiOperation(value = "获取条数")
    Integer findTotalCount() {
        // Counts all value rows, with no filter.
        return maeIdxValueService.count();
    }

    // Wraps a status word in a one-key JSON object, for example "success" becomes
    // {"result":"success"}.
    public String returnMessage(String result) {
        Map<String, Object> resultMap = new HashMap<String, Object>();
        resultMap.put("result", result);
        return JSON.toJSONString(resultMap);
    }

    @PostMapping("/saveExcel")
    @ApiOperation(value = "指标值导入")
    public String saveExcel(@RequestParam(name = "excelPath") String excelPath) {
        // Collects the JSON response; if the path is blank or the file is not accepted, it stays
        // empty and the response is "{}".
        HashMap<String, Object> param = new HashMap<>(12);
        InputStream inputStream = null;
        /**指标值列表元素个数**/
        int totalCol = 6;
        /**初始化导入失败条数*/
        int failCount = 0;
        /**初始化导入成功条数*/
        int successCount = 0;
        /**初始化错误数组**/
        List<HashMap> errorList = new ArrayList<HashMap>();
        List<MaeIdxValue> maeIdxValueList = new ArrayList<MaeIdxValue>();

        try {
            if (StringUtils.isNotBlank(excelPath)) {
                File excel = new File(excelPath);
                // The import only proceeds when the file exists and FileUtil.isInDir accepts it
                // for the "zbz_excel" directory.
                if (excel != null && excel.exists() && FileUtil.isInDir(excel, "zbz_excel")) {
                    inputStream = new FileInputStream(excel);

                    Workbook workbook;
                    // The ".xlsx" suffix selects the XSSF reader; every other name is opened as
                    // the older binary format through POIFS.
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


                    // Every sheet is imported, and each sheet's name is taken as the year (ND) for
                    // all its rows, so a workbook with sheets "2019" and "2020" loads both years.
                    int sheetNum = workbook.getNumberOfSheets();
                    for (int j = 0; j < sheetNum; j++) {
                        String nd = workbook.getSheetName(j); //获取年
                        Sheet sheet = workbook.getSheetAt(j);
                        int totalRow = sheet.getLastRowNum();
                        // Reset per sheet, so a district name carried down never crosses from one
                        // sheet into the next.
                        String xzqNameTemp = "";
                        // Reused for every row; each of the first six slots is overwritten per
                        // row, with empty text for a missing cell, so no value leaks from the
                        // previous row.
                        String[] valueTemp = new String[totalCol + 1];
                        // Rows 0 and 1 are headers; row 2 is the first data row and seeds the
                        // carried district name from its column 1.
                        for (int i = 2; i <= totalRow; i++) {//从第三行开始
                            Row row = sheet.getRow(i);
                            // Rows absent from the sheet are skipped without counting as success
                            // or failure.
                            if (row == null) {
                                continue;
                            }
                            if (i == 2) {
                                xzqNameTemp = FileUtil.handleExcleType(row.getCell(1)).toString();
                            }
                            for (int k = 0; k < totalCol; k++) {//列元素数组
                                if(row.getCell(k)!=null) {
                                    valueTemp[k] = FileUtil.handleExcleType(row.getCell(k)).toString();
                                }else{
                                    valueTemp[k] = "";
                                }
                            }
                            // Column 1 holds the district name and is filled down: if row 3 names
                            // a district and rows 4 and 5 leave it blank, rows 4 and 5 take row
                            // 3's name, and the next non-blank name replaces it.
                            if (StringUtils.isBlank(valueTemp[1])) {
                                valueTemp[1] = xzqNameTemp;
                            } else {
                                xzqNameTemp = valueTemp[1];
                            }
                            MaeIdxValue maeIdxValueInsert = new MaeIdxValue();
                            String xzqdm = "";
                            // Column 3 is the indicator code; rows whose code matches no indicator
                            // are counted as failures and reported by the indicator name in column
                            // 2.
                            List<MaeIdxItem> maeIdxItems = itemService.getItemByDm(valueTemp[3]);
                            if (CollectionUtils.isNotEmpty(maeIdxItems)) {
                                if (StringUtils.isNotBlank(valueTemp[1])) {
                                    // The district name is matched exactly against dictionary
                                    // titles and the first hit's key becomes the code; with no
                                    // match the code stays empty and the row is still saved with
                                    // an empty XZQDM.
                                    List<LspDict> lspDicts = dictService.list(new QueryWrapper<LspDict>().eq("TITLE", valueTemp[1]));
                                    if (CollectionUtils.isNotEmpty(lspDicts)) {
                                        xzqdm = lspDicts.get(0).getDicKey();
                                    }
                                }
                                //判断是否修改
                                List<MaeIdxValue> maeIdxValues = maeIdxValueService.getIdxValueByIdxId(xzqdm, nd, maeIdxItems.get(0).getId(), null);
                                if (CollectionUtils.isNotEmpty(maeIdxValues) && maeIdxValues.size() > 0) {
                                    maeIdxValueInsert.setId(maeIdxValues.get(0).getId());
                                } else {
                                    maeIdxValueInsert.setId(UUIDUtil.generate());
                                }
                                maeIdxValueInsert.setIdxId(maeIdxItems.get(0).getId());
                                // An empty value cell gives no value instead of failing the import.
                                maeIdxValueInsert.setPlanvalue(StringUtils.isBlank(valueTemp[4]) ? null : Double.valueOf(valueTemp[4]));
                                // Columns 4 and 5 are the plan and calculated values; a
                                // non-numeric text makes Double.valueOf throw, which aborts the
                                // whole import in the catch block before anything is saved.
                                maeIdxValueInsert.setCalcuvalue(StringUtils.isBlank(valueTemp[5]) ? null : Double.valueOf(valueTemp[5]));
                                maeIdxValueInsert.setXzqdm(xzqdm);
                                maeIdxValueInsert.setNd(nd);
                                maeIdxValueList.add(maeIdxValueInsert);

                                // Counted when the row is staged, before the batch save, so the
                                // counts describe parsing and matching rather than the database
                                // result.
                                successCount++;
                            } else {
                                failCount++;
                                HashMap<String, Object> error = new HashMap<>();
                                error.put("name", valueTemp[2]);
                                error.put("cause", "指标名称不存在");
                                errorList.add(error);
                            }
                        }
                    }
                    if (CollectionUtils.isNotEmpty(maeIdxValueList)) {
                        // All staged rows are written in one call after every sheet is read;
                        // MyBatis-Plus saveOrUpdate updates rows whose id already exists and
                        // inserts the rest.
                        Boolean maeVlaue = maeIdxValueService.saveOrUpdateBatch(maeIdxValueList);
                        // When the batch reports false, no "result" or "msg" key is set, though
                        // the counts and error list are still returned.
                        if (maeVlaue) {
                            param.put("msg", "操作成功！");
                            param.put("result", true);
                        }
                        for (MaeIdxValue maeIdxValue : maeIdxValueList) {
                            System.out.println(maeIdxValue);
                        }
                    }

                    param.put("failCount", failCount);
                    param.put("successCount", successCount);
                    param.put("errorList", errorList);

                }
            }
        } catch (Exception e) {
            // On any exception the response carries result false together with the counts and
            // errors gathered up to that row.
            logger.error(e.getMessage(), e);
            param.put("result", false);
            param.put("failCount", failCount);
            param.put("successCount", successCount);
            param.put("errorList", errorList);
        } finally {
            // Closed here rather than by the workbook so the stream is released on every path,
            // including a failure while opening the workbook.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    logger.error(e.getMessage(), e);
                }
            }
        }
        return JSON.toJSONString(param);
    }

    @GetMapping("/getOverDetailValuesList")
    public List<HashMap<String, Object>> getOverDetailValuesList(@RequestParam(value = "sysRelId",required = false)String sysRelId,
                                                                 @RequestParam(value = "xzqmjId",required = false)String xzqmjId,
                                                                 @RequestParam(value = "regioncode",required = false)String regioncode,
                                                                 @RequestParam(value = "nf",required = false)String nf){
        try {
            // Passes the four optional filters to the service unchanged; on failure only the
            // message is logged and the client receives null.
            return maeIdxValueService.getGhqkList(sysRelId,xzqmjId,regioncode,nf);
        }catch (Exception e){
            logger.error("异常信息{}",e.getMessage());
            return null;
        }
    }

    @GetMapping("/getMaeIdxValue")
    public MaeIdxValueDTO getMaeIdxValue(@RequestParam(value = "idxId",required = false)String idxId,
                                         @RequestParam(value = "xzqdm",required = false)String xzqdm){
        try {
            MaeIdxValueDTO maeIdxValueDTO = new MaeIdxValueDTO();
            // Looks up one value by indicator id and district code; an empty DTO means no match
            // and null means an error was caught.
            MaeIdxValue maeIdxValue = maeIdxValueService.getMaeIdxValue(idxId, xzqdm);
            if(maeIdxValue != null){
                BeanUtils.copyProperties(maeIdxValue,maeIdxValueDTO);
            }
            return maeIdxValueDTO;
        }catch (Exception e){
            logger.error("异常信息{}",e.getMessage());
            return null;
        }
    }

    @GetMapping(value = "/assess/itemValue/list/{params}")
    List<MaeIdxValueDTO> assessItemValueList(@PathVariable(value = "params", required = false) String params) {
        // The whole path segment is handed to the service as a single string.
        return maeIdxValueService.getAssessItemValueList(params);
    }

    /**
     * 根据sysId获取统计table
     */
    @GetMapping("/getItemsysById")
    public List<MaeIdxSystemDTO> getItemsysById(@RequestParam(value = "sysId") String sysId) {
        List<MaeIdxSystemDTO> maeIdxSystemList = new ArrayList<MaeIdxSystemDTO>();
        if (StringUtils.isNotBlank(sysId)) {
            // Loads the system tree under the given parent with show flag 1; a blank sysId or an
            // empty service result both give an empty list, never null.
            maeIdxSystemList = maeIdxSystemService.findIndexSystemListTreeByPidAndShow(sysId, 1);
            if (CollectionUtils.isEmpty(maeIdxSystemList)) {
                maeIdxSystemList = new ArrayList<MaeIdxSystemDTO>();
            }
        }
        return maeIdxSystemList;
    }

    /**
     * 根据sysId行政区代码获取treegrid
     */
    @GetMapping("/getFxpjDatas")
    @ResponseBody
    public List<MaeIdxValueDTO> getFxpjDatas(@RequestParam(value = "nf", required = false) String nf,
                                              @RequestParam(value = "xzqdm") String xzqdm,
                                              @RequestParam(value = "sysId") String sysId,
                                              @RequestParam(value = "groupType", required = false) String groupType) {
        List<MaeIdxValueDTO> maeIdxValueDTOList = new ArrayList<MaeIdxValueDTO>();
        if (StringUtils.isNotBlank(xzqdm) && StringUtils.isNotBlank(sysId)) {
            // Values are gathered per indicator linked to the system, so the result is grouped in
            // relation order, not sorted overall.
            List<MaeIdxitemSystemRel> relList = maeIdxItemSystemRelService.findListByForeignId("SYS_ID", sysId);
            if (CollectionUtils.isNotEmpty(relList)) {
                for (MaeIdxitemSystemRel relDTO : relList) {
                    List<MaeIdxValue> maeIdxValueList = new ArrayList<MaeIdxValue>();
                    // groupType picks the query: blank calls the service with a null flag, "nd"
                    // loads a year window, and any other value calls it with the flag "true".
                    if (StringUtils.isBlank(groupType)) {
                        maeIdxValueList = maeIdxValueService.getIdxValueByIdxId(xzqdm, nf, relDTO.getIdxId(), null);
                    } else if(StringUtils.equals("nd",groupType)){
                    	maeIdxValueList = maeIdxValueService.list(new QueryWrapper<MaeIdxValue>()
                                .eq("XZQDM", xzqdm)
                                .eq("IDX_ID", relDTO.getIdxId())
                                .ge("ND", CommonUtil.StringToInteger(nf)- 5)
                                .orderByAsc("ND"));
                    }else {
                        maeIdxValueList = maeIdxValueService.getIdxValueByIdxId(xzqdm, nf, relDTO.getIdxId(), "true");
                    }
                    if (CollectionUtils.isNotEmpty(maeIdxValueList)) {
                        for (MaeIdxValue maeIdxValue : maeIdxValueList) {
                            MaeIdxValueDTO maeIdxValueDTO = new MaeIdxValueDTO();
                            BeanUtils.copyProperties(maeIdxValue, maeIdxValueDTO);
                            // Each value is enriched with its item name and district title before
                            // being returned.
                            maeIdxValueDTO = dmToString(maeIdxValueDTO);
                            maeIdxValueDTOList.add(maeIdxValueDTO);
                        }
                    }
                }
            }
        }
        return maeIdxValueDTOList;
    }

    /**
     * 根据sysId获取指标表头
     */
    @GetMapping("/getItemListBySysId")
    @ResponseBody
    public List itemList(@RequestParam(value = "sysId") String sysId) {
        // Returns only the indicator names, in relation order, as header labels; relations whose
        // item is missing or unnamed are skipped.
        List list = new ArrayList();
        if (StringUtils.isNotBlank(sysId)) {
            List<MaeIdxitemSystemRel> relList = maeIdxItemSystemRelService.findListByForeignId("SYS_ID", sysId);
            if (CollectionUtils.isNotEmpty(relList)) {
                for (MaeIdxitemSystemRel rel : relList) {
                    MaeIdxItem idxItem = maeIdxItemService.getById(rel.getIdxId());
                    if (idxItem!=null && StringUtils.isNotBlank(idxItem.getName()))
                        list.add(idxItem.getName());
                }
            }
        }
        return list;
    }

    // Fills the description with the indicator's name and xzqName with the dictionary title for
    // the district code, leaving either unchanged when the lookup gives nothing; a null input
    // yields a new empty DTO.
    public MaeIdxValueDTO dmToString(MaeIdxValueDTO maeIdxValueDTO) {
        if (maeIdxValueDTO != null) {
            MaeIdxItem idxItem = maeIdxItemService.getById(maeIdxValueDTO.getIdxId());
            if (idxItem!=null && StringUtils.isNotBlank(idxItem.getName()))
                maeIdxValueDTO.setDescription(idxItem.getName());
            if (StringUtils.isNotBlank(maeIdxValueDTO.getXzqdm())) {
                LspDict dict = dictService.findValueByKey(maeIdxValueDTO.getXzqdm());
                if (dict != null && StringUtils.isNotBlank(dict.getTitle())) {
                    maeIdxValueDTO.setXzqName(dict.getTitle());
                }
            }
            return maeIdxValueDTO;
        } else {
            return new MaeIdxValueDTO();
        }

    }

    // Appends the map's values to the given list, so the caller's list is changed as well as
    // returned, then sorts the whole list by year.
    public List<MaeIdxValueDTO> mapToListBySort(List<MaeIdxValueDTO> maeIdxValueDTOList, Map<String, MaeIdxValue> map){
        List<MaeIdxValue> list = new ArrayList<MaeIdxValue>();
        Iterator iter = map.entrySet().iterator();
        while(iter.hasNext()){
            Map.Entry entry = (Map.Entry) iter.next();
            list.add((MaeIdxValue) entry.getValue());
        }
        for (MaeIdxValue maeIdxValue : list) {
            MaeIdxValueDTO maeIdxValueDTO = new MaeIdxValueDTO();
            BeanUtils.copyProperties(maeIdxValue, maeIdxValueDTO);
            maeIdxValueDTOList.add(maeIdxValueDTO);
        }
        Collections.sort(maeIdxValueDTOList, new Comparator<MaeIdxValueDTO>() {
            @Override
            public int compare(MaeIdxValueDTO o1, MaeIdxValueDTO o2) {
                // Years are compared as integers, so "2019" against "2021" gives -2 and sorts
                // first; Collections.sort is stable, so rows of equal year keep their order.
                int diff = CommonUtil.StringToInteger(o1.getNd()) - CommonUtil.StringToInteger(o2.getNd());
                if (diff > 0) {
                    return 1;
                } else if (diff < 0) {
                    return -1;
                }
                return 0;
            }
        });
        return maeIdxValueDTOList;
    }

    /**
     * @param maeIdxSystemRelDTOS 规划 重分类等数据-一级
     * @return 规划数据 重分类数据
     */
    @PostMapping(value = "/assess/maeValue/list")
    List<MaeIdxValueDTO> getAssessMaeValueList(@RequestParam(value = "nf", required = false) String nf,
                                               @RequestParam(value = "xzqdm", required = false) String xzqdm,
                                               @RequestBody List<MaeIdxSystemRelDTO> maeIdxSystemRelDTOS) {
        List<MaeIdxValueDTO> maeIdxValueDTOS = new ArrayList<>();
        // The service selects values for the given year, district and system relations; each is
        // then copied one-to-one into a DTO.
        List<MaeIdxValue> maeIdxValues = maeIdxValueService.findAssessMaeValueList(nf, xzqdm, maeIdxSystemRelDTOS);
        if (CollectionUtils.isNotEmpty(maeIdxValues)) {
            maeIdxValues.stream().forEach(maeIdxValue -> {
                MaeIdxValueDTO maeIdxValueDTO = new MaeIdxValueDTO();
                BeanUtils.copyProperties(maeIdxValue, maeIdxValueDTO);
                maeIdxValueDTOS.add(maeIdxValueDTO);
            });
        }
        return maeIdxValueDTOS;
    }


    /**
     * @param params 参数
     *               曲线展示  指标详情
     */
    @PostMapping(value = "maeValue/details/list")
    List<MaeIdxValueDTO> maeValueDetailsList(@RequestBody Map<String, Object> params) {
        // Jackson rebuilds the item DTO from the nested map, and the date format lets date fields
        // given as "yyyy-MM-dd HH:mm:ss" text convert.
        ObjectMapper objectMapper = new ObjectMapper();
        objectMapper.setDateFormat(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));
        MaeIdxItemDTO maeIdxItemDTO = objectMapper.convertValue(params.get("maeIdxItemDTO"), MaeIdxItemDTO.class);
        // The year list is round-tripped through fastjson so that a JSON array of numbers or
        // strings ends up as a list of strings.
        List<String> yearList = JSON.parseArray(JSON.toJSONString(params.get("year")), String.class);
        String xzqdm = params.get("xzqdm") == null ? null : String.valueOf(params.get("xzqdm"));
        List<MaeIdxValueDTO> maeIdxValueDTOS = new ArrayList<>();
        if (CollectionUtils.isEmpty(yearList)) {
            log.error("年份数据为空");
            return maeIdxValueDTOS;
        } else {
            // The service is called only with a district code and an item id; otherwise an error
            // is logged and an empty list is returned.
            if (StringUtils.isNotBlank(xzqdm) &&
                    maeIdxItemDTO != null && StringUtils.isNotBlank(maeIdxItemDTO.getId())) {
                maeIdxValueDTOS = maeIdxValueService.findMaeValueDetailsList(xzqdm, maeIdxItemDTO, yearList);
            } else {
                log.error("Parameters of the problem , xzqdm or itemId parameter is empty!");
            }
        }
        return maeIdxValueDTOS;
    }

    /**
     * 根据业务标识获取二级目录(一二级目录不重复即可)
     */
    @GetMapping("/getItemsysByYwbs")
    public List<MaeIdxSystemDTO> getItemsysByYwbs(@RequestParam(value = "ywbs") String ywbs) {
        List<MaeIdxSystemDTO> maeIdxSystemList = new ArrayList<MaeIdxSystemDTO>();
        if (StringUtils.isNotBlank(ywbs)) {
            // Only the first system with the given business code is used, and its child tree with
            // show flag 1 is returned.
            List<MaeIdxSystem> list = maeIdxSystemService.list(new QueryWrapper<MaeIdxSystem>().eq("YWBS", ywbs));
            if(CollectionUtils.isNotEmpty(list)){
                MaeIdxSystem maeIdxSystem = list.get(0);
                if(maeIdxSystem!=null && StringUtils.isNotBlank(maeIdxSystem.getId())) {
                    maeIdxSystemList = maeIdxSystemService.findIndexSystemListTreeByPidAndShow(maeIdxSystem.getId(), 1);
                    if (CollectionUtils.isEmpty(maeIdxSystemList)) {
                        maeIdxSystemList = new ArrayList<MaeIdxSystemDTO>();
                    }
                }
            }
        }
        return maeIdxSystemList;
    }

    /**
     * 根据二级目录获取指标名称
     */
    @GetMapping("/getItemsBySysId")
    public List<MaeIdxItemDTO> getItemsBySysId(@RequestParam(value = "sysId")String sysId){
        List<MaeIdxItemDTO> idxItemDTOS = new ArrayList<>();
        if(StringUtils.isNotBlank(sysId)){
            // Resolves each related indicator id to its item and skips relations with a blank id
            // or a missing item.
            List<MaeIdxitemSystemRel> list = maeIdxItemSystemRelService.list(new QueryWrapper<MaeIdxitemSystemRel>().eq("SYS_ID", sysId));
            if(CollectionUtils.isNotEmpty(list)){
                for(MaeIdxitemSystemRel rel : list){
                    if(rel!=null && StringUtils.isNotBlank(rel.getIdxId())){
                        MaeIdxItem maeIdxItem = maeIdxItemService.getById(rel.getIdxId());
                        if(maeIdxItem!=null){
                            MaeIdxItemDTO maeIdxItemDTO = new MaeIdxItemDTO();
                            BeanUtils.copyProperties(maeIdxItem, maeIdxItemDTO);
                            idxItemDTOS.add(maeIdxItemDTO);
                        }
                    }
                }
            }
        }
        // Sorted ascending by each item's sort value.
        Collections.sort(idxItemDTOS, (a, b) -> a.getSort().compareTo(b.getSort()));
        return idxItemDTOS;
    }

    /**
     * 根据sysId行政区代码获取treegrid
     */
    @GetMapping("/getZttjDatas")
    @ResponseBody
    public List<MaeIdxValueDTO> getZttjDatas(@RequestParam(value = "nf", required = false) String nf,
                                             @RequestParam(value = "xzqdm", required = false) String xzqdm,
                                             @RequestParam(value = "sysId", required = false) String sysId,
                                             @RequestParam(value = "itemId", required = false) String itemId) {
        List<MaeIdxValueDTO> maeIdxValueDTOList = new ArrayList<>();
        List<MaeIdxValue> maeIdxValueList = new ArrayList<>();
        // Both district code and system id are required, else the result is an empty list.
        if (StringUtils.isNotBlank(xzqdm) && StringUtils.isNotBlank(sysId)) {
            if (StringUtils.isBlank(itemId)) {
                List<MaeIdxitemSystemRel> relList = maeIdxItemSystemRelService.findListByForeignId("SYS_ID", sysId);
                if (CollectionUtils.isNotEmpty(relList)) {
                    for (MaeIdxitemSystemRel relDTO : relList) {
                        // Without an item id, each indicator of the system contributes its values
                        // for the district from year nf onward, ordered by description within that
                        // indicator.
                        maeIdxValueList.addAll(maeIdxValueService.list(new QueryWrapper<MaeIdxValue>()
                                .eq("XZQDM", xzqdm)
                                .eq("IDX_ID", relDTO.getIdxId())
                                .ge("ND", nf)
                                .orderByAsc("DESCRIPTION")));
                    }
                }
            } else {
                // With an item id, the query compares other districts: MyBatis-Plus like matches
                // the first four code characters anywhere in XZQDM, and the given district itself
                // is excluded, so "320500" selects codes containing "3205" other than "320500".
                maeIdxValueList = maeIdxValueService.list(new QueryWrapper<MaeIdxValue>()
                        .like("XZQDM", xzqdm.substring(0, 4))
                        .ne("XZQDM", xzqdm)
                        .eq("IDX_ID", itemId)
                        .ge("ND", nf)
                        .orderByAsc("XZQDM"));
            }
            if (CollectionUtils.isNotEmpty(maeIdxValueList)) {
                for (MaeIdxValue maeIdxValue : maeIdxValueList) {
                    MaeIdxValueDTO maeIdxValueDTO = new MaeIdxValueDTO();
                    BeanUtils.copyProperties(maeIdxValue, maeIdxValueDTO);
                    // Same enrichment as the treegrid endpoint: item name into description and
                    // district title into xzqName.
                    maeIdxValueDTO = dmToString(maeIdxValueDTO);
                    maeIdxValueDTOList.add(maeIdxValueDTO);
                }
            }
        }
        return maeIdxValueDTOList;
    }
}
