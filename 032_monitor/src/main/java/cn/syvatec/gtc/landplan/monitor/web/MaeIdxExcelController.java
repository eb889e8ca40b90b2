/*
 * REST endpoints for rows that tie an index item to a value pulled from a project's uploaded
 * files, plus a review pipeline built on those rows. The CRUD and paging endpoints copy between
 * the entity and its DTO with Spring BeanUtils. modelHandler drives the pipeline. It finds the
 * project's check-result ids, then turns each distinct idxId's rows into one compliance record and
 * one text/graph consistency record, and replaces the stored records through the clients. It then
 * calls analysisExcel, which runs the compliance, consistency and spatial analyses in that order;
 * each sets pass flags and writes opinion summaries. Access databases are opened only when
 * inAccessFolder accepts their path.
 */
package cn.syvatec.gtc.landplan.monitor.web;

import cn.syvatec.gtc.landplan.core.utils.CommonUtil;
import cn.syvatec.gtc.landplan.core.utils.UUIDUtil;
import cn.syvatec.gtc.landplan.examine.common.client.ExamineResultsClient;
import cn.syvatec.gtc.landplan.examine.common.client.KjyzxClient;
import cn.syvatec.gtc.landplan.examine.common.client.OrProjectClient;
import cn.syvatec.gtc.landplan.examine.common.client.TwyzxClient;
import cn.syvatec.gtc.landplan.examine.common.client.ZbfhxClient;
import cn.syvatec.gtc.landplan.examine.common.domain.dto.OrCkOpinionSummaryDTO;
import cn.syvatec.gtc.landplan.examine.common.domain.dto.OrCkResultDTO;
import cn.syvatec.gtc.landplan.examine.common.domain.dto.OrProjectDTO;
import cn.syvatec.gtc.landplan.examine.common.domain.dto.OrSpaceItemDTO;
import cn.syvatec.gtc.landplan.examine.common.domain.dto.OrUniformityDTO;
import cn.syvatec.gtc.landplan.examine.common.domain.dto.ZbCheckIdxDTO;
import cn.syvatec.gtc.landplan.index.common.client.DictClient;
import cn.syvatec.gtc.landplan.index.common.client.IdxCkClient;
import cn.syvatec.gtc.landplan.index.common.client.MaeIdxSystemClient;
import cn.syvatec.gtc.landplan.index.common.domain.dto.MaeIdxSystemDTO;
import cn.syvatec.gtc.landplan.index.common.domain.dto.MaeIdxSystemRelDTO;
import cn.syvatec.gtc.landplan.monitor.common.domain.dto.MaeIdxExcelDTO;
import cn.syvatec.gtc.landplan.monitor.entity.Access;
import cn.syvatec.gtc.landplan.monitor.entity.implementEvaluation.MaeIdxExcel;
import cn.syvatec.gtc.landplan.monitor.service.interf.MaeIdxExcelService;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Paths;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * excel表中抽取的指标项管理
 *
 */
@RestController
@RequestMapping("rest/maeIdxExcel")
@Api(value = "MaeIdxExcelController",tags = "excel表中抽取的指标项")
public class MaeIdxExcelController {
    private static final Logger log = LoggerFactory.getLogger(MaeIdxExcelController.class);
    /**
     * Reads and writes the extracted-item rows; its excelHandler(rowId, projectPath) returns the
     * raw string value that a row points to in the project's files.
     */
    @Resource
    private MaeIdxExcelService maeIdxExcelService;
    /**
     * Remote clients for index trees, check results, the three check types and projects; every
     * analysis step reads and writes its data through them rather than locally.
     */
    @Autowired
    private IdxCkClient idxCkClient;
    @Autowired
    private MaeIdxSystemClient maeIdxSystemClient;
    @Autowired
    private ExamineResultsClient examineResultsClient;
    @Autowired
    private DictClient dictClient;
    @Autowired
    private ZbfhxClient zbfhxClient;
    @Autowired
    private TwyzxClient twyzxClient;
    @Autowired
    private OrProjectClient orProjectClient;
    @Autowired
    private KjyzxClient kjyzxClient;

    /**
     * GIS 分析服务地址
     */
    @Value("${app.gis-analysis-host:http://203.0.113.10:9016}")
    private String gisAnalysisHost;

    /**
     * 上传目录（与 monitor-ui 的 upload.path 相同），access 数据库只从其下 access 目录读取
     */
    @Value("${upload.path:${java.io.tmpdir}/monitor-ui}")
    private String uploadPath;

    /**
     * Compared with each row's busiType to route it to compliance handling, and with
     * OrCkResultDTO.getCkItemName() to find that check type's result id.
     */
    private static final String ZBFH_BUSITYPE = "指标符合性";
    /**
     * Rows with this busiType feed saveTwCheckList; the same text identifies the text/graph
     * consistency check result.
     */
    private static final String TWYZ_BUSITYPE = "图文一致性";
    /**
     * Used only to find the spatial check result id; no row is routed by it.
     */
    private static final String KJYZ_BUSITYPE = "空间一致性";
    /**
     * Compared with a system's getSystemName(); a matching system takes its records from
     * getYtflOrUniformityList, not from the relation items.
     */
    private static final String TWYZ_YTFL_BUSITYPE = "用途分类";


    /**
     * Upsert: a blank id gets a fresh UUID. A non-blank id is updated when that row exists and
     * inserted under the given id when it does not. A null body returns null.
     */
    @PostMapping("")
    @ApiOperation("保存")
    public MaeIdxExcelDTO save(@RequestBody MaeIdxExcelDTO maeIdxExcelDTO){
        if(maeIdxExcelDTO !=null){
            MaeIdxExcel maeIdxExcel = new MaeIdxExcel();
            BeanUtils.copyProperties(maeIdxExcelDTO,maeIdxExcel);
            String id = maeIdxExcel.getId();
            if(StringUtils.isBlank(id)){
                // The new id is written back into the DTO so the caller gets the stored id in the
                // response.
                maeIdxExcel.setId(UUID.randomUUID().toString());
                maeIdxExcelDTO.setId(maeIdxExcel.getId());
                maeIdxExcelService.save(maeIdxExcel);
            }else {
                // This lookup decides between update and insert, so a client-chosen id that is not
                // yet stored still gets created, not ignored.
                MaeIdxExcel maeIdxExcelServiceById = maeIdxExcelService.getById(id);
                if(maeIdxExcelServiceById!=null){
                    maeIdxExcelService.updateById(maeIdxExcel);
                }else {
                    maeIdxExcelService.save(maeIdxExcel);
                }
            }
            return maeIdxExcelDTO;
        }
        return null;
    }

    @GetMapping("")
    @ApiOperation("根据id查找一个")
    public  MaeIdxExcelDTO one(@RequestParam(value = "id",required = false) String id){
        // A blank id and an unknown id both give null, not an error.
        if(!StringUtils.isEmpty(id)){
            MaeIdxExcel maeIdxExcel = maeIdxExcelService.getById(id);
            if(maeIdxExcel!=null){
                MaeIdxExcelDTO maeIdxExcelDTO = new MaeIdxExcelDTO();
                BeanUtils.copyProperties(maeIdxExcel,maeIdxExcelDTO);
                return maeIdxExcelDTO;
            }else {
                return null;
            }
        }else {
            return null;
        }
    }

    @GetMapping("findListByIdxId")
    @ApiOperation("根据指标项id查询规则")
    public  List<MaeIdxExcelDTO> findListByIdxId(@RequestParam("idxId")String idxId){
        // Gives null, not an empty list, both for a blank idxId and when no row matches.
        if(!StringUtils.isEmpty(idxId)){
            QueryWrapper<MaeIdxExcel> wrapper = new QueryWrapper<>();
            wrapper.eq("IDX_ID",idxId);
            List<MaeIdxExcel> maeIdxExcelList = maeIdxExcelService.list(wrapper);
            if(CollectionUtils.isNotEmpty(maeIdxExcelList)){
                ArrayList<MaeIdxExcelDTO> maeIdxExcelDTOS = new ArrayList<>();
                for (MaeIdxExcel maeIdxExcel : maeIdxExcelList) {
                    MaeIdxExcelDTO maeIdxExcelDTO = new MaeIdxExcelDTO();
                    BeanUtils.copyProperties(maeIdxExcel,maeIdxExcelDTO);
                    maeIdxExcelDTOS.add(maeIdxExcelDTO);
                }
                return maeIdxExcelDTOS;
            }else {
                return null;
            }
        }else {
            return null;
        }
    }

    @PostMapping("maeIdxExcelDtoLayPage")
    public Page<MaeIdxExcelDTO> maeIdxExcelDtoLayPage(@RequestParam(name = "fileName",required = false)String fileName,
                                                      @RequestParam(name = "parentId",required = false) String parentId,
                                                      Pageable pageable){
        // The map is keyed by business type; each value lists leaf index nodes as maps with "ID"
        // and "NAME". Every leaf yields one page entry, whether or not a row exists for it.
        Map<String, List<Map<String, Object>>> checkRuleLeafNode = idxCkClient.getCheckRuleLeafNode(parentId);
        if(MapUtils.isNotEmpty(checkRuleLeafNode)){
            ArrayList<MaeIdxExcelDTO> maeIdxExcelDTOS = new ArrayList<>();
            // An empty or blank fileName adds no condition (eq is applied only when its first
            // argument is true), so every row is a match candidate.
            List<MaeIdxExcel> records = maeIdxExcelService.list(new QueryWrapper<MaeIdxExcel>().eq(StringUtils.isNotBlank(fileName), "FILE_NAME", fileName));

            for (Iterator<Map.Entry<String,List<Map<String,Object>>>> iterator = checkRuleLeafNode.entrySet().iterator(); iterator.hasNext();) {
                Map.Entry<String, List<Map<String, Object>>> next = iterator.next();
                String key = next.getKey();
                List<Map<String, Object>> list = next.getValue();
                for (Map<String, Object> map : list) {
                    MaeIdxExcelDTO maeIdxExcelDTO = new MaeIdxExcelDTO();
                    // A leaf with no stored row keeps this random id, so the id changes from call
                    // to call until a row is saved.
                    maeIdxExcelDTO.setId(UUID.randomUUID().toString());
                    maeIdxExcelDTO.setIdxId(map.get("ID").toString());
                    maeIdxExcelDTO.setName(map.get("NAME").toString());
                    maeIdxExcelDTO.setBusiType(key);
                    // The first stored row with the same idxId overwrites the defaults: BeanUtils
                    // copies every property, so the id, name and busiType all come from the row.
                    for (MaeIdxExcel record : records) {
                        if(StringUtils.equals(map.get("ID").toString(),record.getIdxId())){
                            BeanUtils.copyProperties(record,maeIdxExcelDTO);
                            break;
                        }
                    }
                    maeIdxExcelDTOS.add(maeIdxExcelDTO);
                }
            }
            // Paging is done in memory. With 25 entries, offset 20 and page size 10 give from=20,
            // to=min(30,25)=25, so five items. Offset 40 clamps from to 25 and gives an empty
            // sublist with total still 25.
            int from = (int) Math.min(pageable.getOffset(), maeIdxExcelDTOS.size());
            return new PageImpl<>(maeIdxExcelDTOS.subList(from, Math.min(from + pageable.getPageSize(), maeIdxExcelDTOS.size())),pageable,maeIdxExcelDTOS.size());
        }else {
            // No leaf nodes for the parent means an empty page with total 0.
            return new PageImpl<>(new ArrayList<>(),pageable,0);
        }


    }
    @GetMapping("list")
    @ApiOperation("查询所有")
    public List<MaeIdxExcelDTO> list(){
        // Gives null, not an empty list, when the table has no rows.
        List<MaeIdxExcel> idxExcels = maeIdxExcelService.list();
        if(CollectionUtils.isNotEmpty(idxExcels)){
            ArrayList<MaeIdxExcelDTO> maeIdxExcelDTOS = new ArrayList<>();
            idxExcels.forEach(obj->{
                MaeIdxExcelDTO maeIdxExcelDTO = new MaeIdxExcelDTO();
                BeanUtils.copyProperties(obj,maeIdxExcelDTO);
                maeIdxExcelDTOS.add(maeIdxExcelDTO);
            });
            return maeIdxExcelDTOS;
        }else {
            return null;
        }

    }
    @GetMapping("page")
    @ApiOperation("分页查询")
    public  Page<MaeIdxExcelDTO> page(@RequestParam(name = "idxId",required = false)String idxId, Pageable pageable){
        // The service pages by idxId. The total comes from that result even when the requested
        // page holds no records.
        IPage<MaeIdxExcel> page = maeIdxExcelService.page(idxId,pageable);
        ArrayList<MaeIdxExcelDTO> maeIdxExcelDTOS = new ArrayList<>();
        List<MaeIdxExcel> idxExcels = page.getRecords();
        if(CollectionUtils.isNotEmpty(idxExcels)){
            idxExcels.forEach(obj->{
                MaeIdxExcelDTO maeIdxExcelDTO = new MaeIdxExcelDTO();
                BeanUtils.copyProperties(obj,maeIdxExcelDTO);
                maeIdxExcelDTOS.add(maeIdxExcelDTO);
            });
            return new PageImpl<>(maeIdxExcelDTOS,pageable,page.getTotal());
        }else {
            return new PageImpl<>(new ArrayList<>(),pageable,page.getTotal());
        }
    }
    @DeleteMapping("")
    @ApiOperation("根据id删除")
    public boolean delete(@RequestParam("id")String id){
        // A blank id does not reach the service and returns false.
        if(!StringUtils.isEmpty(id)){
            return maeIdxExcelService.removeById(id);
        }else {
            return false;
        }
    }

    @GetMapping("getAccessTableByDbName")
    public Map<String,List<String>> getAccessTableByDbName(@RequestParam("dbPath")String dbPath){
        // Paths that do not normalize to a location under the upload folder's access directory get
        // null, and no connection is opened.
        if(!inAccessFolder(dbPath)){
            return null;
        }
        Access access = new Access();
        // The Access database is opened with empty user and password. The table names it lists are
        // then passed on to collect each table's columns.
        Connection accessConnection = access.getAccessConnection(dbPath, "", "");
        List<String> tableList = access.getTableList(accessConnection);
        return access.getColumnsList(accessConnection, tableList);
    }


    @GetMapping("modelHandler")
    public Boolean modelHandler(@RequestParam("projectId") String projectId){
        // Also supplies the upload path that every excelHandler call resolves row values against.
        OrProjectDTO orProject = orProjectClient.selectOrProjectById(projectId);
        if(orProject == null){
            log.error("not exist OrProject by projectId:"+projectId);
            return false;
        }
        String projectFilePath = orProject.getUploadPath();
        List<OrCkResultDTO> orCkResultDTOS = examineResultsClient.getCkResultByProjectId(projectId);
        // The ids start as empty strings, then take the map's values. A check type with no result
        // has no entry, so its ids become null, and the matching analysis later returns false.
        String zbfhResultId="",zbfhCkItemId="",twyzResultId="",twyzCkItemId="",kjyzResultId="",kjyzCkItemId="";
        Map<String,String> resultIdsMap = getCkResultIdsData(orCkResultDTOS);
        // getCkResultIdsData returns null for an empty result list and an empty map when no item
        // name matches; both stop the import before anything is deleted.
        if(resultIdsMap == null || resultIdsMap.isEmpty()){
            log.error("not exist OrCkResults by projectId:"+projectId);
            return false;
        }else {
            zbfhResultId=resultIdsMap.get("zbfhResultId");
            zbfhCkItemId=resultIdsMap.get("zbfhCkItemId");
            twyzResultId=resultIdsMap.get("twyzResultId");
            twyzCkItemId=resultIdsMap.get("twyzCkItemId");
            kjyzResultId=resultIdsMap.get("kjyzResultId");
            kjyzCkItemId=resultIdsMap.get("kjyzCkItemId");
        }

        List<MaeIdxExcel> maeIdxExcelList = maeIdxExcelService.list();
        // Distinct idxIds across all rows. Each id is handled once, though many rows share it.
        Set<String> idxIdSet = maeIdxExcelList.stream().map(MaeIdxExcel::getIdxId).collect(Collectors.toSet());
        try {


            if(CollectionUtils.isNotEmpty(idxIdSet)){
                Set<ZbCheckIdxDTO> zbCheckIdxDTOSet = new HashSet<>();
                Set<OrUniformityDTO> orUniformityDTOSet = new HashSet<>();

                for (String idxId : idxIdSet) {
                    QueryWrapper<MaeIdxExcel> wrapper = new QueryWrapper<>();
                    // A blank idxId leaves the query unfiltered. Both helpers check each row's
                    // idxId again, so only rows carrying that same blank value count.
                    if(StringUtils.isNotBlank(idxId)){
                        wrapper.eq("IDX_ID",idxId);
                    }
                    List<MaeIdxExcel> list = maeIdxExcelService.list(wrapper);


                    //保存指标符合性
                     zbCheckIdxDTOSet.addAll(saveZbCheckList(zbfhResultId,idxId,list,projectFilePath));

                    //保存图文一致性
                     orUniformityDTOSet.addAll(saveTwCheckList(twyzResultId,idxId,list,projectFilePath));


                }

                // The old compliance and consistency records are deleted before the new ones are
                // saved, so a rerun replaces earlier results rather than adding to them.
                zbfhxClient.zbCheckDel(zbfhResultId);
                twyzxClient.twCheckDel(twyzResultId);
                zbfhxClient.zbCheckSaveList(new ArrayList<>(zbCheckIdxDTOSet));
                twyzxClient.twCheckSaveList(new ArrayList<>(orUniformityDTOSet));
                // Must run after the saves above: each analysis reads those records back through
                // the clients.
                Boolean isSuccessAnalysis = analysisExcel(zbfhResultId,zbfhCkItemId,twyzResultId,twyzCkItemId,kjyzResultId,kjyzCkItemId);
                if(isSuccessAnalysis){
                    // The project is fetched again and marked shType "1" only when all three
                    // analyses succeed.
                    OrProjectDTO orProjectDTO = orProjectClient.selectOrProjectById(projectId);
                    if(orProjectDTO!=null){
                        orProjectDTO.setShType("1");
                        orProjectClient.orProjectSaveOrUpdate(orProjectDTO);
                    }
                }
                return isSuccessAnalysis;


            }else {
                // No extracted rows at all means nothing to import, so false.
                return false;
            }
        } catch (Exception e) {
            // Any exception from the clients or file reads is logged, and the import reports
            // false; deletions done before the failure stay done.
            log.error("导入出错：",e);
            return false;
        }
    }

    /**
     * 保存指标符合性指标项
     * @param zbfhResultId
     * @param idxId
     * @param list
     * @param projectFilePath
     * @return
     */
    private Set<ZbCheckIdxDTO> saveZbCheckList(String zbfhResultId,String idxId, List<MaeIdxExcel> list, String projectFilePath){
        // Builds one compliance record for idxId and fills it from every row with the compliance
        // busiType. Rows with filedType "commit" supply the submitted value, and rows with "send"
        // supply the assigned value. For example, rows reading "12.5" (commit) and "10" (send)
        // give submitvalue 12.5 and sendvalue 10.
        Set<ZbCheckIdxDTO> zbCheckIdxDTOSet = new HashSet<>();
        String commitValue = "";
        String sendValue = "";
        // Every matching row writes into this single DTO, so the rows of one idxId make one record
        // with a fresh id.
        ZbCheckIdxDTO zbCheckIdxDTO = new ZbCheckIdxDTO();
        zbCheckIdxDTO.setId(UUIDUtil.generate());
        zbCheckIdxDTO.setRelId(idxId);
        zbCheckIdxDTO.setCrId(zbfhResultId);
        for (MaeIdxExcel maeIdxExcel : list) {
            if(StringUtils.equals(maeIdxExcel.getIdxId(),idxId)){
                if(StringUtils.equals(maeIdxExcel.getBusiType(),ZBFH_BUSITYPE)){
                    if(StringUtils.equals(maeIdxExcel.getFiledType(),"commit")){
                        commitValue = maeIdxExcelService.excelHandler(maeIdxExcel.getId(), projectFilePath);
                        if(StringUtils.isNotBlank(commitValue)){
                            try {
                                zbCheckIdxDTO.setSubmitvalue(new BigDecimal(commitValue));
                            } catch (NumberFormatException e) {
                                // A non-numeric cell is logged and the value stays null. That
                                // record is later skipped by the value comparison in
                                // analysisExcelOrConformity.
                                log.warn("not numeric value:"+commitValue);
                            }
                        }
                    }else if(StringUtils.equals(maeIdxExcel.getFiledType(),"send")){
                        sendValue = maeIdxExcelService.excelHandler(maeIdxExcel.getId(), projectFilePath);
                        if(StringUtils.isNotBlank(sendValue)){
                            try {
                                zbCheckIdxDTO.setSendvalue(new BigDecimal(sendValue));
                            } catch (NumberFormatException e) {
                                log.warn("not numeric value:"+sendValue);
                            }
                        }
                    }
                    // Starts as 0. SubmitValueCompareSendValue later sets 1 or 2, and only when
                    // both values are present and the check rule is recognised.
                    zbCheckIdxDTO.setIspass(0);
                    zbCheckIdxDTOSet.add(zbCheckIdxDTO);
                }

            }
        }
        // Empty when no row of this idxId has the compliance busiType.
        return zbCheckIdxDTOSet;
    }

    /**
     * 保存一致性指标项
     * @param twyzResultId
     * @param idxId
     * @param list
     * @param projectFilePath
     * @return
     */
    private Set<OrUniformityDTO> saveTwCheckList(String twyzResultId,String idxId,List<MaeIdxExcel> list, String projectFilePath) {
        // Builds one consistency record for idxId from rows with the consistency busiType. "bgmj"
        // rows give the table area, "bgbl" rows give the table proportion, and a row's SQL run
        // against its Access database gives the graph area.
        Set<OrUniformityDTO> orUniformityDTOSet = new HashSet<>();
        // Accepts only non-negative plain decimals such as "12" or "3.45"; "-1", "1e3" and "1,000"
        // are rejected, and the field stays null.
        String reg = "^[0-9]+(\\.[0-9]+)?$";
        String tableValue = "",tableRatio="",geoValue="";
        OrUniformityDTO orUniformityDTO = new OrUniformityDTO();
        orUniformityDTO.setId(UUIDUtil.generate());
        orUniformityDTO.setRelId(idxId);
        orUniformityDTO.setCrId(twyzResultId);
        for (MaeIdxExcel maeIdxExcel : list) {
            if(StringUtils.equals(maeIdxExcel.getIdxId(),idxId)){
                if(StringUtils.equals(maeIdxExcel.getBusiType(),TWYZ_BUSITYPE)){
                    orUniformityDTO.setIspass("0");
                    // Each matching row overwrites the type, so the last such row decides it.
                    orUniformityDTO.setType(maeIdxExcel.getGhType());
                    if(StringUtils.equals(maeIdxExcel.getFiledType(),"bgmj")){
                        tableValue = maeIdxExcelService.excelHandler(maeIdxExcel.getId(), projectFilePath);
                        if(StringUtils.isNotBlank(tableValue)&&tableValue.matches(reg)){
                            orUniformityDTO.setTableArea(new BigDecimal(tableValue));
                        }

                    }else if(StringUtils.equals(maeIdxExcel.getFiledType(),"bgbl")){
                        tableRatio = maeIdxExcelService.excelHandler(maeIdxExcel.getId(), projectFilePath);
                        if(StringUtils.isNotBlank(tableRatio)&&tableRatio.matches(reg)){
                            orUniformityDTO.setTableProportion(new BigDecimal(tableRatio));
                        }
                    }

                    // The SQL runs only when the row's Access path passes inAccessFolder;
                    // otherwise the graph area is left unset.
                    if(StringUtils.isNotBlank(maeIdxExcel.getSql())&&inAccessFolder(maeIdxExcel.getAccessPath())){
                            Access access = new Access();
                            Connection connection  = access.getAccessConnection(maeIdxExcel.getAccessPath(),"","");
                        geoValue = access.select(connection, maeIdxExcel.getSql());
                        if(StringUtils.isNotBlank(geoValue)&&geoValue.matches(reg)){
                            orUniformityDTO.setGraphArea(new BigDecimal(geoValue));
                        }
                    }
                    // A row with neither a field type nor SQL does not add the record, so an idxId
                    // whose rows have neither gives an empty set.
                    if(StringUtils.isNotBlank(maeIdxExcel.getFiledType())||StringUtils.isNotBlank(maeIdxExcel.getSql()))
                    orUniformityDTOSet.add(orUniformityDTO);
                }

            }
        }
        return orUniformityDTOSet;

    }

    /**
     * 获取Excel抽取 检查项成果
     * 指标符合性/图文一致性/空间一致性
     *
     * @param orCkResultDTOS
     * @return
     */
    private Map<String, String> getCkResultIdsData(List<OrCkResultDTO> orCkResultDTOS) {
        // Picks, for each of the three check types, the first result whose item name equals that
        // type's constant, and returns its result id and check-item id.
        if (orCkResultDTOS.isEmpty()) return null;
        Map<String, String> bysiTypeMap = new HashMap<>(3);
        bysiTypeMap.put("ZBFH_BUSITYPE", ZBFH_BUSITYPE);
        bysiTypeMap.put("TWYZ_BUSITYPE", TWYZ_BUSITYPE);
        bysiTypeMap.put("KJYZ_BUSITYPE", KJYZ_BUSITYPE);
        Map<String, String> stringMap = new HashMap<>(6);
        for (Map.Entry<String, String> entry : bysiTypeMap.entrySet()) {
            List<OrCkResultDTO> orCkResultDTOList = orCkResultDTOS.stream().filter(orCkResultDTO1 -> orCkResultDTO1.getCkItemName().equals(entry.getValue())).collect(Collectors.toList());
            if (!orCkResultDTOList.isEmpty()) {
                // The key prefix comes from the map key: "ZBFH_BUSITYPE" splits to "ZBFH",
                // lowercases to "zbfh", and gives "zbfhResultId" and "zbfhCkItemId", the keys
                // modelHandler reads.
                String type = entry.getKey().split("_")[0].toLowerCase();
                OrCkResultDTO orCkResultDTO = orCkResultDTOList.get(0);
                stringMap.put(type + "ResultId", orCkResultDTO.getId());
                stringMap.put(type + "CkItemId", orCkResultDTO.getCiId());
            }
        }
        return stringMap;
    }


    private void excelHandler(String filePath){
    }

    /**
     * 路径规范化后是否在上传目录的 access 目录内
     */
    private boolean inAccessFolder(String dbPath){
        // Path.startsWith compares whole path elements, so a path under a sibling folder named
        // "access2" does not match "access". Normalizing first folds ".." segments, so
        // "…/access/../x.mdb" resolves outside and is rejected. Relative paths resolve against the
        // working directory.
        return Paths.get(dbPath).toAbsolutePath().normalize().startsWith(Paths.get(CommonUtil.getSysCodeToUrl(uploadPath), "access").toAbsolutePath().normalize());
    }


    /**
     * 对Excel抽取的内容进行分析
     *
     * @param zbfhResultId
     * @param zbfhCkItemId
     * @param twyzResultId
     * @param twyzCkItemId
     * @param kjyzCkItemId
     * @param kjyzResultId
     * @return
     */
    @RequestMapping("analysisExcel")
    public Boolean analysisExcel(String zbfhResultId, String zbfhCkItemId, String twyzResultId, String twyzCkItemId,String kjyzResultId,String kjyzCkItemId) {
        // All three analyses run, because each result is computed before the && test. The overall
        // result is true only when all three return true. Any exception gives false.
        Boolean isSuccess_analysisExcel = false;
        try {
            //指标符合性数据分析
            Boolean isOrConformity = analysisExcelOrConformity(zbfhResultId, zbfhCkItemId);
            //图文一致性数据分析
            Boolean isOrUniformity = analysisExcelOrUniformity(twyzResultId, twyzCkItemId);
            //空间落空
            Boolean isOrSpace = analysisOrSpace(kjyzResultId,kjyzCkItemId);

            if (isOrConformity && isOrUniformity && isOrSpace) {
                isSuccess_analysisExcel = true;
            }
        } catch (Exception e) {
            log.error("数据分析错误：", e);
            isSuccess_analysisExcel = false;

        }
        return isSuccess_analysisExcel;
    }

    /**
     * Stores intersecting map features from the GIS service as spatial-check items and writes one
     * opinion giving their count and total area.
     */
    private Boolean analysisOrSpace(String kjyzResultId,String kjyzCkItemId){

        //空间落空分析
        String jsonValues =  getSpaceAnalyisDatas();
        // A failed or empty GIS call ends the check with false before anything is deleted.
        if(StringUtils.isBlank(jsonValues)){
            return false;
        }
        //空间落空分析成果意见生成
        int i=0;

        List<OrCkOpinionSummaryDTO> orCkOpinionSummaryDTOS = new ArrayList<>();
        List<OrSpaceItemDTO> orSpaceItemDTOS = new ArrayList<>();
        List<MaeIdxSystemDTO> maeIdxSystemDTOS = maeIdxSystemClient.initSecRootData(kjyzCkItemId);
        // Only the first system with a non-blank id is processed, because of the break at the end
        // of this loop body.
        for (MaeIdxSystemDTO maeIdxSystemDTO : maeIdxSystemDTOS) {
            if(StringUtils.isBlank(maeIdxSystemDTO.getId())){
                continue;
            }
            int areaNums=0;
            BigDecimal areaValues = new BigDecimal("0");

            List<MaeIdxSystemRelDTO> maeIdxSystemRelDTOS = maeIdxSystemClient.getMaeIdxSystemsRelItemsBySysId(maeIdxSystemDTO.getId());
            for (MaeIdxSystemRelDTO maeIdxSystemRelDTO : maeIdxSystemRelDTOS) {
                if(StringUtils.isBlank(maeIdxSystemRelDTO.getId())){
                    continue;
                }
                // The response is parsed into a list of feature maps. Features without an "area"
                // key are skipped.
                JSONArray jsonArray = JSON.parseArray(jsonValues);
                List<Map<String, Object>> listObjectSec = (List<Map<String,Object>>)JSONArray.parseObject(jsonArray.toString(),List.class);
              for (Map<String, Object> map : listObjectSec) {
                    if(map.get("area")!=null){
                        i++;
                        OrSpaceItemDTO orSpaceItemDTO = new OrSpaceItemDTO();
                        orSpaceItemDTO.setId(UUIDUtil.generate());
                        orSpaceItemDTO.setItemId(maeIdxSystemRelDTO.getId());
                        orSpaceItemDTO.setCrId(kjyzResultId);
                        // i counts features across the whole call, so plots are numbered "地块1",
                        // "地块2", and so on, in response order.
                        orSpaceItemDTO.setName("地块"+i);
                        orSpaceItemDTO.setGeometry(String.valueOf(map.get("geometry")));
                        orSpaceItemDTO.setArea(String.valueOf(map.get("area")));
                        orSpaceItemDTO.setPlotNumber(String.valueOf(map.get("id")));
                       orSpaceItemDTOS.add(orSpaceItemDTO);
                        areaNums++;
                        // The area text must parse as a BigDecimal, or the NumberFormatException
                        // ends the call.
                        BigDecimal areaTemp = new BigDecimal(String.valueOf(map.get("area")));
                        areaValues = areaValues.add(areaTemp);
                    }
              }
             // Only the first relation item with a non-blank id gets the features, so each feature
             // is stored once.
             break;
            }
            // The total is rounded half-up to two decimals. Areas "10.004" and "5.001" sum to
            // 15.005 and are shown as "15.01".
            String spaceOpinion = maeIdxSystemDTO.getSystemName()+"机器审查检测到冲突图斑"+areaNums+"个,总面积"+(areaValues.setScale(2,BigDecimal.ROUND_HALF_UP)).toString()+"平方米。";
            OrCkOpinionSummaryDTO orCkOpinionSummaryDTO = new OrCkOpinionSummaryDTO();
            orCkOpinionSummaryDTO.setCrId(kjyzResultId);
            orCkOpinionSummaryDTO.setId(UUIDUtil.generate());
            orCkOpinionSummaryDTO.setCreateDate(new Date());
            orCkOpinionSummaryDTO.setCiId(kjyzCkItemId);
            orCkOpinionSummaryDTO.setSysId(maeIdxSystemDTO.getId());
            orCkOpinionSummaryDTO.setOpinion(spaceOpinion);
            orCkOpinionSummaryDTOS.add(orCkOpinionSummaryDTO);

          break;
        }
        // If no feature had an area, or the system had no usable relation item, the opinion built
        // above is dropped and the check returns false.
        if(orSpaceItemDTOS.isEmpty()){
            log.info("space check is failure");
            return false;
        }
        try {
            // Old items and opinions for the result id are deleted before saving. The check
            // succeeds only when both saves report true; a client exception is logged and gives
            // false.
            kjyzxClient.deleteKjSpaceList(kjyzResultId);
            Boolean isSaveSpace = kjyzxClient.saveExceptionList(orSpaceItemDTOS);

            examineResultsClient.deleteOpinionSummary(kjyzResultId);
            Boolean isSaveSpaceOpinion = examineResultsClient.saveOpinionSummary(orCkOpinionSummaryDTOS);

            if(isSaveSpace&&isSaveSpaceOpinion){
                return true;
            }
        } catch (Exception e) {
            log.error("空间一致性检查分析失败:"+e.getMessage(),e);
        }
        return false;

    }

    private String getSpaceAnalyisDatas(){
        // The two data sources and layers are fixed in the query string; only the host comes from
        // configuration.
        String url = gisAnalysisHost + "/gis/analysis/twoLayerIntersect?dataSourceA=GH_TDGH&dataSourceB=GH_JTGH&layerA=GTKJGH_SJSTHX&layerB=CZKFBJ";
        try {
            JSONObject param = new JSONObject();
            StringBuilder sb = new StringBuilder();
            URL urlObj = new URL(url);
            HttpURLConnection conn = (HttpURLConnection)urlObj.openConnection();
            conn.setUseCaches(false);
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setRequestMethod("GET");
            conn.setRequestProperty("token", "token");
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");



            try (BufferedWriter writer = new BufferedWriter(
                    new OutputStreamWriter(conn.getOutputStream(), "UTF-8"))) {
                // The request body is an empty JSON object, written before the response is read.
                writer.write(param.toJSONString());
                writer.flush();
            }
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));) {
                String tmpLine;
                // Lines are joined without separators, which JSON parsing tolerates.
                while ((tmpLine = reader.readLine()) != null) {
                    sb.append(tmpLine);
                }
            }
            conn.disconnect();
            return sb.toString();

        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }



    /**
     * 指标符合性 成果数据解析
     *
     * @param zbfhResultId
     * @return
     */
    public Boolean analysisExcelOrConformity(String zbfhResultId, String zbfhCkItemId) {
        // Either id blank (including a check type with no result) returns false without touching
        // stored data.
        if (StringUtils.isNotBlank(zbfhResultId) && StringUtils.isNotBlank(zbfhCkItemId)) {
            List<OrCkOpinionSummaryDTO> orCkOpinionSummaryDTOS = new ArrayList<>();
            // These records are changed in place by the comparison and saved again at the end with
            // their new pass flags and differences.
            List<ZbCheckIdxDTO> zbCheckIdxDTOS = zbfhxClient.getOrConformityList(zbfhResultId);
            //生成模版数据
            List<MaeIdxSystemDTO> maeIdxSystemDTOS = maeIdxSystemClient.initSecRootData(zbfhCkItemId);
            // One opinion summary per system with an id. Its template collects the failure
            // sentences for that system's relation items.
            for (MaeIdxSystemDTO maeIdxSystemDTO : maeIdxSystemDTOS) {
                if (StringUtils.isNotBlank(maeIdxSystemDTO.getId())) {
                    OrCkOpinionSummaryDTO orCkOpinionSummaryDTO = new OrCkOpinionSummaryDTO();
                    StringBuilder opinionTepmlpate = new StringBuilder();
                    List<MaeIdxSystemRelDTO> maeIdxSystemRelDTOS = maeIdxSystemClient.getMaeIdxSystemsRelItemsBySysId(maeIdxSystemDTO.getId());
                    for (MaeIdxSystemRelDTO maeIdxSystemRelDTO : maeIdxSystemRelDTOS) {
                        // Only the first record whose relId matches the relation item is used,
                        // because of the break at 685. A record missing either value leaves that
                        // item out of the template.
                        for (ZbCheckIdxDTO zbCheckIdxDTO : zbCheckIdxDTOS) {
                            if (StringUtils.equals(maeIdxSystemRelDTO.getId(), zbCheckIdxDTO.getRelId())) {
                                if (zbCheckIdxDTO.getSubmitvalue() != null && zbCheckIdxDTO.getSendvalue() != null) {
                                    BigDecimal submitvalue = zbCheckIdxDTO.getSubmitvalue();
                                    BigDecimal sendvalue = zbCheckIdxDTO.getSendvalue();
                                    String itemName = maeIdxSystemRelDTO.getName();
                                    // Upper-limit rule: submitted values at or below the assigned
                                    // value pass. Submitted 120 against assigned 100 gives ispass
                                    // 2 and difference -20, and the sentence reports an excess of
                                    // 20 in the item's unit.
                                    if ("sxkz".equalsIgnoreCase(maeIdxSystemRelDTO.getCheckrule())) {
                                        BigDecimal sxkz_subtractVal = SubmitValueCompareSendValue(submitvalue, sendvalue, zbCheckIdxDTO);
                                        int compareToZreo = sxkz_subtractVal.compareTo(BigDecimal.ZERO);
                                        if (compareToZreo == -1) {
                                            opinionTepmlpate.append("至2035年，" + itemName + "应不高于" + sendvalue + "，表格上报数据超出省级要求" + sxkz_subtractVal.multiply(new BigDecimal(-1)) + maeIdxSystemRelDTO.getUnit() + "。");
                                        }

                                        break;
                                    } else if ("xxkz".equalsIgnoreCase(maeIdxSystemRelDTO.getCheckrule())) {
                                        BigDecimal xxkz_subtractVal = SubmitValueCompareSendValue(sendvalue, submitvalue, zbCheckIdxDTO);
                                        int compareToZreo = xxkz_subtractVal.compareTo(BigDecimal.ZERO);
                                        if (compareToZreo == -1) {
                                            opinionTepmlpate.append("至2035年，" + itemName + "应不低于" + sendvalue + "，表格上报数据超出省级要求" + xxkz_subtractVal.multiply(new BigDecimal(-1)) + maeIdxSystemRelDTO.getUnit() + "。");
                                        }

                                    }
                                }
                                break;
                            }
                        }
                    }
                    orCkOpinionSummaryDTO.setOpinionTemplate(opinionTepmlpate.toString());
                    orCkOpinionSummaryDTO.setCrId(zbfhResultId);
                    orCkOpinionSummaryDTO.setId(UUIDUtil.generate());
                    orCkOpinionSummaryDTO.setCreateDate(new Date());
                    orCkOpinionSummaryDTO.setCiId(zbfhCkItemId);
                    orCkOpinionSummaryDTO.setSysId(maeIdxSystemDTO.getId());
                    orCkOpinionSummaryDTOS.add(orCkOpinionSummaryDTO);

                }

            }
            // Every summary gets the same overall count sentence, built from all records, not just
            // that system's.
            String opinions = getZbCheckOpinionSum(zbCheckIdxDTOS);
            for (OrCkOpinionSummaryDTO opinionSummaryDTO : orCkOpinionSummaryDTOS) {
                opinionSummaryDTO.setOpinion(opinions);
            }

            zbfhxClient.zbCheckSaveList(zbCheckIdxDTOS);
            // Old summaries for the result are deleted before the new ones are saved, so a rerun
            // replaces them.
            examineResultsClient.deleteOpinionSummary(zbfhResultId);
            examineResultsClient.saveOpinionSummary(orCkOpinionSummaryDTOS);
            return true;
        } else {
            return false;

        }

    }

    /**
     * 图文一致性 数据处理
     *
     * @param twyzResultId
     * @return
     */
    public Boolean analysisExcelOrUniformity(String twyzResultId, String twyzCkItemId) {
        // Either id blank returns false without changes.
        if (StringUtils.isNotBlank(twyzResultId) && StringUtils.isNotBlank(twyzCkItemId)) {
            List<OrCkOpinionSummaryDTO> orCkOpinionSummaryDTOS = new ArrayList<>();
            List<OrUniformityDTO> ytflOrUniformityList = new ArrayList<>();
            List<OrUniformityDTO> twCheckIdxDTOS = twyzxClient.getOrUniformityList(twyzResultId);
            List<MaeIdxSystemDTO> secondMaeIdxSystemDTOS = maeIdxSystemClient.initSecRootData(twyzCkItemId);
            for (MaeIdxSystemDTO maeIdxSystemDTO : secondMaeIdxSystemDTOS) {
                if (StringUtils.isNotBlank(maeIdxSystemDTO.getId())) {
                    OrCkOpinionSummaryDTO orCkOpinionSummaryDTO = new OrCkOpinionSummaryDTO();
                    //成果判断
                    StringBuilder opinionTepmlpate = new StringBuilder();
                    if (StringUtils.equals(maeIdxSystemDTO.getSystemName(), TWYZ_YTFL_BUSITYPE)) {
                        // Records for the land-use classification system come from their own
                        // client call. The variable keeps only the last such system's list for the
                        // copy-back step below.
                        ytflOrUniformityList = twyzxClient.getYtflOrUniformityList(maeIdxSystemDTO.getId(), twyzResultId);
                        for (OrUniformityDTO orUniformityDTO : ytflOrUniformityList) {
                            String itemName = orUniformityDTO.getName();
                            opinionTepmlpate = setTwyzOpinionData(orUniformityDTO, itemName, opinionTepmlpate, TWYZ_YTFL_BUSITYPE);
                        }
                    } else {
                        List<MaeIdxSystemRelDTO> maeIdxSystemRelItemsList = maeIdxSystemClient.getMaeIdxSystemsRelItemsBySysId(maeIdxSystemDTO.getId());
                        for (MaeIdxSystemRelDTO maeIdxSystemRelDTO : maeIdxSystemRelItemsList) {
                            // The first record whose relId matches is given the relation item's
                            // unit, then described; later matches are ignored.
                            for (OrUniformityDTO orUniformityDTO : twCheckIdxDTOS) {
                                if (StringUtils.equals(maeIdxSystemRelDTO.getId(), orUniformityDTO.getRelId())) {
                                    String itemName = maeIdxSystemRelDTO.getName();
                                    orUniformityDTO.setUnit(maeIdxSystemRelDTO.getUnit());
                                    opinionTepmlpate = setTwyzOpinionData(orUniformityDTO, itemName, opinionTepmlpate, "");
                                    break;
                                }
                            }
                        }
                    }
                    orCkOpinionSummaryDTO.setOpinionTemplate(opinionTepmlpate.toString());
                    orCkOpinionSummaryDTO.setCrId(twyzResultId);
                    orCkOpinionSummaryDTO.setId(UUIDUtil.generate());
                    orCkOpinionSummaryDTO.setCreateDate(new Date());
                    orCkOpinionSummaryDTO.setCiId(twyzCkItemId);
                    orCkOpinionSummaryDTO.setSysId(maeIdxSystemDTO.getId());
                    orCkOpinionSummaryDTOS.add(orCkOpinionSummaryDTO);


                }

            }
            // The pass flags and differences computed on the classification records are copied
            // onto the stored records with the same id. A record matching a classification entry's
            // mbnId gets that entry's target-year flag and difference instead.
            if (!ytflOrUniformityList.isEmpty()) {
                for (OrUniformityDTO twCheckIdxDTO : twCheckIdxDTOS) {
                    for (OrUniformityDTO orUniformityDTO : ytflOrUniformityList) {
                        if (StringUtils.equals(twCheckIdxDTO.getId(), orUniformityDTO.getId())) {
                            twCheckIdxDTO.setIspass(orUniformityDTO.getIspass());
                            twCheckIdxDTO.setDifference(orUniformityDTO.getDifference());
                            break;
                        } else if (StringUtils.equals(twCheckIdxDTO.getId(), orUniformityDTO.getMbnId())) {
                            twCheckIdxDTO.setMbnIspass(orUniformityDTO.getMbnIspass());
                            twCheckIdxDTO.setDifference(orUniformityDTO.getMbnDifference());
                            break;
                        }
                    }
                }
            }
            String opinions = getTwCheckOpinionSum(twCheckIdxDTOS);
            for (OrCkOpinionSummaryDTO opinionSummaryDTO : orCkOpinionSummaryDTOS) {
                opinionSummaryDTO.setOpinion(opinions);
            }
            // The stored records are saved with their updated flags before the summaries are
            // replaced.
            twyzxClient.twCheckSaveList(twCheckIdxDTOS);
            examineResultsClient.deleteOpinionSummary(twyzResultId);
            examineResultsClient.saveOpinionSummary(orCkOpinionSummaryDTOS);
            return true;
        } else {
            return false;
        }

    }

    /**
     * 指标符合性 检查意见汇总模板
     *
     * @param zbCheckIdxDTOS 指标符合性检查列表
     * @return
     */
    private String getZbCheckOpinionSum(List<ZbCheckIdxDTO> zbCheckIdxDTOS) {
        // Only ispass 1 counts as passed; 0 (never compared) and 2 (failed) both count as not
        // passed. Five records with three at 1 give "5 … 3 … 2", with the assigned count taken
        // from records whose sendvalue is set.
        int ispass_num = 0;
        int noPass_num = 0;
        int send_num = 0;
        int ck_num = 0;
        ck_num = zbCheckIdxDTOS.size();
        for (ZbCheckIdxDTO zbCheckIdxDTO : zbCheckIdxDTOS) {
            if (zbCheckIdxDTO.getIspass() == 1) {
                ispass_num++;
            } else {
                noPass_num++;
            }
            if (zbCheckIdxDTO.getSendvalue() != null) {
                send_num++;
            }
        }

        return "文本上报指标" + ck_num + "项，上位规划下达指标" + send_num + "项，机审通过" + ispass_num + "项，未通过" + noPass_num + "项，详见附件二上位规划指标体系的传导与管控情况表";
    }

    /**
     * 图文一致性 检查意见汇总模板
     * @param orUniformityDTOS 图文一致性检查列表
     * @return
     */
    private String getTwCheckOpinionSum(List<OrUniformityDTO> orUniformityDTOS) {
        // The record count fills both the reported and the measured count. Only ispass "1" counts
        // as passed, so "0" and "2" both count as not passed.
        int ispass_num = 0;
        int noPass_num = 0;
        int ck_num = 0;
        ck_num = orUniformityDTOS.size();
        for (OrUniformityDTO orUniformityDTO : orUniformityDTOS) {
            if (StringUtils.equals(orUniformityDTO.getIspass(),"1")) {
                ispass_num++;
            } else {
                noPass_num++;
            }
        }

        return "文本上报用地类型" + ck_num + "项，图上实测用地类型" + ck_num + "项，机审通过" + ispass_num + "项，未通过" + noPass_num + "项，详见附件三国土用途规划分类用地平衡统计表";
    }

    /**
     * 图文一致性 成果意见生成
     * @param orUniformityDTO
     * @param itemName
     * @param opinionTepmlpate
     * @return
     */
    private StringBuilder setTwyzOpinionData(OrUniformityDTO orUniformityDTO, String itemName, StringBuilder opinionTepmlpate, String twType) {
        // Base-year comparison, done only when both areas are present: any difference sets ispass
        // "2", and an exact match sets "1". The sentence shows the absolute gap; table 105.5
        // against graph 100 gives 5.5.
        if (orUniformityDTO.getTableArea() != null && orUniformityDTO.getGraphArea() != null) {
            BigDecimal tableArea = orUniformityDTO.getTableArea();
            BigDecimal graphArea = orUniformityDTO.getGraphArea();
            BigDecimal subtractAreaVal = tableArea.subtract(graphArea);
            int compareToZreo = subtractAreaVal.compareTo(BigDecimal.ZERO);
            String ghType = "";
            orUniformityDTO.setIspass("2");
            if (compareToZreo == -1) {
                subtractAreaVal = subtractAreaVal.multiply(new BigDecimal(-1));// 小于0 则取反置为正数
            } else if (compareToZreo == 0) {
                orUniformityDTO.setIspass("1");
            }
            // The extra base-year label is added only for classification records, which are the
            // only ones passed with that type.
            if (StringUtils.equals(twType, TWYZ_YTFL_BUSITYPE)) {
                ghType = "规划基期年";
            }

            opinionTepmlpate.append(ghType + "表格中," + itemName + "文本上报值与GIS图上实测相差" + subtractAreaVal + orUniformityDTO.getUnit() + "。");


        }

        // The same comparison on the target-year areas sets mbnIspass instead, and always adds the
        // target-year label.
        if (orUniformityDTO.getMbnTableArea() != null && orUniformityDTO.getMbnGraphArea() != null) {
            BigDecimal mbnTableArea = orUniformityDTO.getMbnTableArea();
            BigDecimal mbnGraphArea = orUniformityDTO.getMbnGraphArea();
            BigDecimal subtractAreaVal = mbnTableArea.subtract(mbnGraphArea);
            int compareToZreo = subtractAreaVal.compareTo(BigDecimal.ZERO);
            orUniformityDTO.setMbnIspass("2");
            if (compareToZreo == -1) {
                subtractAreaVal = subtractAreaVal.multiply(new BigDecimal(-1));// 小于0 则取反置为正数
            } else if (compareToZreo == 0) {
                orUniformityDTO.setMbnIspass("1");

            }
            opinionTepmlpate.append("规划目标年表格中," + itemName + "文本上报值与GIS图上实测相差" + subtractAreaVal + orUniformityDTO.getUnit() + "。");
        }

        // Returns the same builder it was given, with sentences appended, so callers can chain
        // calls over many records.
        return opinionTepmlpate;
    }

    /**
     * 文本上报值 与 上级规划下达值 大小比较 及其 差值
     * @param val1 文本上报值
     * @param val2 上级规划下达值
     * @param zbCheckIdxDTO  指标符合性检查 指标项
     * @return
     */
    private BigDecimal SubmitValueCompareSendValue(BigDecimal val1, BigDecimal val2, ZbCheckIdxDTO zbCheckIdxDTO) {
        // val1 at or below val2 gives ispass 1 and above gives 2. The returned difference is val2
        // minus val1, also stored as diffvalue, so a negative result means val1 exceeded val2.
        int compareVal = val1.compareTo(val2);
        if (compareVal == -1) {

            zbCheckIdxDTO.setIspass(1);
        }else if( compareVal == 0){
            zbCheckIdxDTO.setIspass(1);
        } else if (compareVal == 1) {
            zbCheckIdxDTO.setIspass(2);

        }
        BigDecimal subtractVal = val2.subtract(val1);
        zbCheckIdxDTO.setDiffvalue(subtractVal);

        return subtractVal;
    }


    /**
     * Reads the whole file as UTF-8, one character at a time, and returns its text. An IOException
     * prints the stack trace and returns null.
     */
    public static String readJsonFile(String fileName) {
        String jsonStr = "";
        File jsonFile = new File(fileName);
        try (FileReader fileReader = new FileReader(jsonFile);
             Reader reader = new InputStreamReader(new FileInputStream(jsonFile),"utf-8")) {
            int ch = 0;
            StringBuffer sb = new StringBuffer();
            while ((ch = reader.read()) != -1) {
                sb.append((char) ch);
            }
            fileReader.close();
            reader.close();
            jsonStr = sb.toString();
            return jsonStr;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }


}
