/*
 * REST endpoints under rest/examineManger for the planning review overview: region navigation
 * trees, home-page index and chart data, a paged project list, review opinions, opinion summaries
 * and check results. Most handlers pass their parameters straight to an injected service or remote
 * client and return its result. The region and index readers catch every exception, log it through
 * logger, and return null. ghcgGhqfData instead returns whatever list it has built so far. The
 * write handlers copy DTOs into entities with BeanUtils before saving. They report the outcome as
 * "success"/"fail" strings or as booleans.
 */
package cn.syvatec.gtc.landplan.examine.web.manager;

import cn.syvatec.gtc.landplan.core.model.TableRequestList;
import cn.syvatec.gtc.landplan.core.utils.CalendarUtil;
import cn.syvatec.gtc.landplan.core.utils.CommonUtil;
import cn.syvatec.gtc.landplan.core.utils.UUIDUtil;
import cn.syvatec.gtc.landplan.examine.common.client.ScbgscClient;
import cn.syvatec.gtc.landplan.examine.common.domain.dto.OrCkOpinionDTO;
import cn.syvatec.gtc.landplan.examine.common.domain.dto.OrCkOpinionSummaryDTO;
import cn.syvatec.gtc.landplan.examine.common.domain.dto.OrCkResultDTO;
import cn.syvatec.gtc.landplan.examine.common.domain.dto.OrProjectDTO;
import cn.syvatec.gtc.landplan.examine.entity.GhBaseYear;
import cn.syvatec.gtc.landplan.examine.entity.GhTargetYear;
import cn.syvatec.gtc.landplan.examine.entity.OrCkOpinion;
import cn.syvatec.gtc.landplan.examine.entity.OrCkOpinionSummary;
import cn.syvatec.gtc.landplan.examine.service.interf.GhBaseYearService;
import cn.syvatec.gtc.landplan.examine.service.interf.GhTargetYearService;
import cn.syvatec.gtc.landplan.examine.service.interf.OrCkOpinionService;
import cn.syvatec.gtc.landplan.examine.service.interf.OrCkOpinionSummaryService;
import cn.syvatec.gtc.landplan.examine.service.interf.OrCkResultService;
import cn.syvatec.gtc.landplan.examine.service.interf.OrCkWordService;
import cn.syvatec.gtc.landplan.examine.service.interf.OrProjectService;
import cn.syvatec.gtc.landplan.index.common.client.DictClient;
import cn.syvatec.gtc.landplan.index.common.client.MaeIdxValueClient;
import cn.syvatec.gtc.landplan.index.common.domain.dto.LspDictDTO;
import cn.syvatec.gtc.landplan.index.common.domain.dto.LspDictTreeDTO;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 规划审查成果总览
 */
@RestController
@CrossOrigin
@RequestMapping("rest/examineManger")
@Api(value = "ExamineManagerController", tags = "规划成果总览")
public class ExamineManagerController {
    private static final Logger log = LoggerFactory.getLogger(ExamineManagerController.class);


    /**
     * Every catch block in this class logs through this instance logger, which is named after the
     * runtime class.
     */
    protected final Logger logger = LoggerFactory.getLogger(this.getClass());

    @Autowired
    private OrProjectService orProjectService;

    @Autowired
    private GhBaseYearService ghBaseYearService;

    @Autowired
    private GhTargetYearService ghTargetYearService;

    @Autowired
    private OrCkOpinionService orCkOpinionService;

    @Autowired
    private OrCkOpinionSummaryService orCkOpinionSummaryService;

    @Autowired
    private OrCkResultService orCkResultService;

    @Autowired
    private OrCkWordService orCkWordService;

    @Autowired
    private DictClient dictClient;

    /**
     * Optional injection: the controller still starts when no bean of this client type exists, and
     * the field then stays null.
     */
    @Autowired(required = false)
    private ScbgscClient scbgscClient;



    @Autowired
    private MaeIdxValueClient maeIdxValueClient;

    /**
     * 查询树父节点
     *
     * @param xzqdm
     * @return
     */
    @GetMapping("/parent-region-list")
    @ApiOperation(value = "查询行政区导航树父节点")
    List<LspDictDTO> getParentLspDicList(@RequestParam(value = "xzqdm", required = false) String xzqdm) {
        try {
            // The default is the current user's region code; it is replaced only in the
            // single-child case below.
            String xzq = CommonUtil.getUserRegionCode();
            List<LspDictDTO> lspDictDTOS = new ArrayList<>();
            // If the returned list is empty, get(0) throws; the catch block logs it and the method
            // returns null.
            List<LspDictTreeDTO> treeListByPidRoot = dictClient.getDicTreeListByPid(xzqdm);
            // When the root node for xzqdm has exactly one child, that child's key is used instead
            // of the user's region. One child with key K gives K; zero or two children keep the
            // user's code.
            if (treeListByPidRoot.get(0).getChildrenList() != null && treeListByPidRoot.get(0).getChildrenList().size() == 1) {
                xzq = treeListByPidRoot.get(0).getChildrenList().get(0).getDicKey();
            }
            // A null dictionary entry yields an empty list rather than null.
            LspDictDTO lspDictDTO = dictClient.getDict(xzq);
            if (lspDictDTO != null) {
                lspDictDTOS.add(lspDictDTO);
            }
            return lspDictDTOS;
        } catch (Exception e) {
            logger.error("异常信息{}", e);
        }
        // Reached only after an exception, so callers must tell null (failure) from an empty list
        // (no dictionary entry).
        return null;
    }

    /**
     * 查询直接子目录
     *
     * @param id
     * @return
     */
    @GetMapping("/region-list")
    @ApiOperation(value = "查询行政区导航树")
    public List<LspDictDTO> getLspDicList(@RequestParam(value = "id", required = false) String id) {
        try {
            // Returns the direct children of the given node; any client failure is logged and
            // turned into null.
            return dictClient.getDirectParentIdList(id);
        } catch (Exception e) {
            logger.error("异常信息{}", e);
        }
        return null;
    }


    /**
     * 现状指标数据(2035年规划情况)
     *
     * @param regioncode
     * @param dict_id
     */
    @GetMapping("overDetailsData")
    @ApiOperation(value = "规划成果首页 现状指标数据(2035年规划情况)")
    public List<HashMap> overDetailsData(@RequestParam(value = "regioncode", required = false) String regioncode, @RequestParam(value = "dict_id", required = false) String dict_id) {
        try {
            // Both literal identifiers are passed unchanged to the index client. ghcgSxgkData
            // shares the second one and differs only in the first, so the two endpoints query the
            // same client method with different sets.
            return maeIdxValueClient.getOverDetailValuesList("B7FDD24381CB4D0DB803B2177C75EBCE","5AE62F81E99D06BFC37C719EADB12C86", regioncode, dict_id);
        } catch (Exception e) {
            logger.error("异常信息{}", e);
        }
        return null;
    }

    /**
     * 三线管控数据
     *
     * @param regioncode
     * @param dict_id
     */
    @GetMapping("ghcgSxgkData")
    @ApiOperation(value = "规划成果首页 三线管控数据")
    List<HashMap> ghcgSxgkData(@RequestParam(value = "regioncode", required = false) String regioncode, @RequestParam(value = "dict_id", required = false) String dict_id) {
        try {
            return maeIdxValueClient.getOverDetailValuesList("5680DC67D9454E449CDF9B131B4051BC","5AE62F81E99D06BFC37C719EADB12C86", regioncode, dict_id);
        } catch (Exception e) {
            logger.error("异常信息{}", e);
        }
        return null;
    }

    /**
     * 规划区分占比数据
     *
     * @param regioncode
     * @param dict_id
     */
    @GetMapping("ghcgGhqfData")
    @ApiOperation(value = "规划成果首页 规划区分占比数据")
    List ghcgGhqfData(@RequestParam(value = "regioncode", required = false) String regioncode, @RequestParam(value = "dict_id", required = false) String dict_id) {
        // Stays empty when the dictionary node has no children. It also stays empty when an
        // exception occurs before the final adds, because those adds run only after the loop
        // completes.
        List list = new ArrayList<>();
        try {
            // The children of this fixed dictionary node define the categories, one output row per
            // child, in the order the client returns them.
            List<LspDictDTO> lspDictDTOS = dictClient.getDirectParentIdList("38126FF7DF2D467C9FD9189292C896BE");
            if (CollectionUtils.isNotEmpty(lspDictDTOS)) {
                List<HashMap<String,Object>> baseList = new ArrayList<>();
                List<HashMap<String,Object>> targetList = new ArrayList<>();
                // Base-year and target-year rows are fetched once with the same region and dict
                // filters, then matched in memory for every category.
                List<GhBaseYear> ghqfList = ghBaseYearService.getGhBaseYearList(regioncode,dict_id);
                List<GhTargetYear> czfzList =ghTargetYearService.getGhTargetYearList(regioncode,dict_id);
                for (LspDictDTO lspDictDTO : lspDictDTOS) {
                    HashMap<String,Object> ghqfMap = new HashMap<>();
                    HashMap<String, Object> czfzMap = new HashMap<>();
                    ghqfMap.put("TITLE",lspDictDTO.getTitle());
                    czfzMap.put("TITLE",lspDictDTO.getTitle());
                    // Matches on mcdm equal to the category's dicKey, and the first match wins. If
                    // no row matches, the map holds only TITLE, so the client sees a row without
                    // VALUE.
                    for (GhBaseYear ghBaseYear : ghqfList) {
                        if (StringUtils.equals(lspDictDTO.getDicKey(),ghBaseYear.getMcdm())) {
                            ghqfMap.put("VALUE",ghBaseYear.getValue());
                            break;
                        }
                    }
                    baseList.add(ghqfMap);
                    for (GhTargetYear ghTargetYear : czfzList) {
                        if (StringUtils.equals(lspDictDTO.getDicKey(),ghTargetYear.getMcdm())) {
                            czfzMap.put("VALUE",ghTargetYear.getValue());
                            break;
                        }
                    }
                    targetList.add(czfzMap);
                }
                // The response is a pair of parallel lists: index 0 holds base-year values and
                // index 1 target-year values. Both share the category order above.
                list.add(baseList);
                list.add(targetList);
            }
        } catch (Exception e) {
            logger.error("异常信息{}", e);
        }
        return list;
    }


    /**
     * 规划审查首页项目列表
     *
     * @param page
     * @param limit
     * @param params  根据项目名称查询
     * @param xzqdm
     * @return
     */
    @GetMapping("getUploadOrProjectsPage")
    @ApiOperation(value = "规划审查首页项目表数据")
    public TableRequestList getUploadOrProjectsPage(int page, int limit, String params, String xzqdm) {
        long counts = 0L;
        // Normalises a null or whitespace-only search text to "", so the service always receives a
        // non-null name filter, e.g. "  " becomes "".
        if (StringUtils.isBlank(params)) {
            params = "";
        }

        IPage<OrProjectDTO> orProjectDTOIPage = orProjectService.pageOrProjectList(page, limit, params, xzqdm);

        // Wraps the page's total count and its current records into the table response shape.
        return new TableRequestList(orProjectDTOIPage.getTotal(), orProjectDTOIPage.getRecords());
    }

    @PostMapping(value = "delete/rel/orProject")
    @ApiOperation(value = "规划审查首页项目删除")
    public Boolean deleteRelOrProject(@RequestParam("project_id") String project_id) {
        // The whole deletion is delegated to the project service, and its boolean is returned
        // unchanged.
        return orProjectService.delCkWordAndResultAndProject(project_id);
    }


    /**
     * 获取规划审查审查意见数据
     *
     * @param crId
     * @param sysId
     * @return
     */
    @GetMapping("OrCkOpinion/list")
    public List<OrCkOpinionDTO> getOrCkOpinionDTOList(String crId, String sysId) {
        // Both ids are required; if either is blank the response is null rather than an empty
        // list.
        if (StringUtils.isNotBlank(crId) && StringUtils.isNotBlank(sysId)) {

            // Opinions are filtered on CR_ID and SYS_ID and sorted newest first by create_date.
            List<OrCkOpinion> orCkOpinions = orCkOpinionService.list(new QueryWrapper<OrCkOpinion>().eq("CR_ID",crId).eq("SYS_ID",sysId).orderByDesc("create_date"));
            //转化为dto
            List<OrCkOpinionDTO> orCkOpinionDTOS = new ArrayList<>();
            //日期处理
            for (OrCkOpinion orCkOpinion:orCkOpinions) {
                OrCkOpinionDTO orCkOpinionDTO = new OrCkOpinionDTO();
                // Copies same-named properties; date, time and week are derived separately below.
                BeanUtils.copyProperties(orCkOpinion,orCkOpinionDTO);
                //意见数据中分割日期和时间
                if (orCkOpinion.getCreateDate()!=null) {
                    //简洁展示时间
                    String date = CalendarUtil.format(orCkOpinion.getCreateDate(), CalendarUtil.SDF_HM_OTHER);
                    // The formatted timestamp is split at spaces: the first piece becomes the date
                    // and the second the time.
                    String dateArr[] = date.split(" ");
                    orCkOpinionDTO.setDate(dateArr[0]);
                    orCkOpinionDTO.setTime(dateArr[1]);
                    // The weekday is computed from the creation date reformatted with the SDF
                    // pattern.
                    orCkOpinionDTO.setWeek(CalendarUtil.getWeek(CalendarUtil.format(orCkOpinion.getCreateDate(), CalendarUtil.SDF)));
                } else {
                    // Without a creation date, date and time stay as copied and the weekday falls
                    // back to today's.
                    orCkOpinionDTO.setWeek(CalendarUtil.getWeek(CalendarUtil.getCurStrDate()));
                }
                orCkOpinionDTOS.add(orCkOpinionDTO);
            }
            return orCkOpinionDTOS;
        }
        return null;
    }


    /**
     * 规划审查新增审查意见
     *
     * @param orCkOpinionDTO
     * @return
     */
    @PostMapping(value = "save/opinion")
    public String saveOrCkOpinion(@RequestBody OrCkOpinionDTO orCkOpinionDTO) {
        // A null body skips saving and returns "fail".
        if (orCkOpinionDTO != null) {
            OrCkOpinion orCkOpinion = new OrCkOpinion();
            BeanUtils.copyProperties(orCkOpinionDTO, orCkOpinion);
            // A caller-supplied id is kept; only a blank id gets a freshly generated one.
            if (StringUtils.isBlank(orCkOpinion.getId())) {
                orCkOpinion.setId(UUIDUtil.generate());
            }
            //新增当前时间
            Date curDate = CalendarUtil.getCurHMSDate();
            orCkOpinion.setCreateDate(curDate);
            // "success" only when the save reports true; a false result falls through to "fail".
            Boolean isSave = orCkOpinionService.save(orCkOpinion);
            if (isSave) {
                return "success";
            }
        }
        return "fail";
    }


    /**
     * 规划审查删除审查意见
     *
     * @param opinionId
     * @return
     */
    @PostMapping(value = "del/opinion")
    public String delOpinion(@RequestParam(name = "opinionId") String opinionId) {
        // A blank id returns "fail" without calling the service.
        if (StringUtils.isNotBlank(opinionId)) {
            Boolean isDelete = orCkOpinionService.removeById(opinionId);
            if (isDelete) {
                return "success";
            }
        }
        return "fail";
    }

    /**
     * 获取意见综述
     *
     * @param project_id
     * @return
     */
    @GetMapping(value = "examineOpinion/summary")
    public List<Map<String, String>> getExamineOpinionSummary(@RequestParam("project_id") String project_id) {
        // Returns the service's summary rows for the project as key/value maps, unchanged.
        return orCkOpinionSummaryService.getOpinionSummaryList(project_id);
    }

    /**
     * 批量保存意见综述
     *
     * @param orCkOpinionSummaryDTOS
     * @return
     */
    @PostMapping("opinion/summary/save")
    public Boolean saveOpinionSummary(@RequestBody List<OrCkOpinionSummaryDTO> orCkOpinionSummaryDTOS) {
        // Each DTO is copied into a new entity, preserving the request order.
        List<OrCkOpinionSummary> orCkOpinionSummaries = new ArrayList<>();
        //类型转化
        for (OrCkOpinionSummaryDTO orCkOpinionSummaryDTO : orCkOpinionSummaryDTOS) {
            OrCkOpinionSummary orCkOpinionSummary = new OrCkOpinionSummary();
            BeanUtils.copyProperties(orCkOpinionSummaryDTO, orCkOpinionSummary);
            orCkOpinionSummaries.add(orCkOpinionSummary);
        }
        // MyBatis-Plus saveOrUpdateBatch inserts entities without a persisted id and updates the
        // others; the returned boolean is passed back as is.
        return orCkOpinionSummaryService.saveOrUpdateBatch(orCkOpinionSummaries);
    }

    /**
     * 删除意见综述
     *
     * @param resultId
     * @return
     */
    @PostMapping("opinion/summary/delete")
    public Boolean deleteOpinionSummary(@RequestParam("resultId") String resultId) {
        // Passes the column name CR_ID together with the result id, so summaries are removed by
        // that column, not by their own primary key.
        return orCkOpinionSummaryService.deleteByForeignKey("CR_ID", resultId);
    }

    /**
     * 根据项目id和规划类型查询审查意见
     *
     * @param project_id
     * @param plan_type
     * @return
     */
    @GetMapping("examineCk/opinion")
    public List<Map<String, Object>> getExamineCkOpinion(@RequestParam("project_id") String project_id, @RequestParam("plan_type") String plan_type) {
        // The project id and plan type go to the opinion service unchanged, and its list of maps
        // is returned as is.
        return orCkOpinionService.getExamineCkOpinionList(project_id, plan_type);
    }


    /**
     * 获取检查结果及检查项名称
     *
     * @param projectId
     * @return
     */
    @GetMapping(value = {"ckResult/list"})
    @ApiOperation("获取检查结果及检查项名称")
    public List<OrCkResultDTO> getCkResultByProjectId(@RequestParam("projectId") String projectId) {
        // Check results and item names come entirely from the result service for the given project
        // id.
        return orCkResultService.getCkResultByProjectId(projectId);
    }
}
