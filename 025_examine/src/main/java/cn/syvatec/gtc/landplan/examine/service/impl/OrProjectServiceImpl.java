/*
 * Serves project review data in three ways: it builds check-item result rows for one project,
 * pages project records with dictionary titles filled in, and deletes a project together with its
 * dependent records. Result rows come from matching the index service's check items against stored
 * results. Deletion cascades: delCkWordAndResultAndProject loads the project's check results, and
 * delCkItemList clears each result's type-specific detail rows through delCkItemByType, then its
 * opinions and summaries. After that, the word records, results, two summary tables and the
 * project row are removed. Both deletion methods share one REQUIRED transaction and report failure
 * as false after marking it rollback-only instead of throwing.
 */
package cn.syvatec.gtc.landplan.examine.service.impl;

import cn.syvatec.gtc.landplan.core.base.BaseServiceImpl;
import cn.syvatec.gtc.landplan.examine.common.domain.dto.OrCkResultDTO;
import cn.syvatec.gtc.landplan.examine.common.domain.dto.OrProjectDTO;
import cn.syvatec.gtc.landplan.examine.entity.OrCkResult;
import cn.syvatec.gtc.landplan.examine.entity.OrProject;
import cn.syvatec.gtc.landplan.examine.mapper.OrProjectMapper;
import cn.syvatec.gtc.landplan.examine.service.interf.OrCkOpinionService;
import cn.syvatec.gtc.landplan.examine.service.interf.OrCkOpinionSummaryService;
import cn.syvatec.gtc.landplan.examine.service.interf.OrCkResultService;
import cn.syvatec.gtc.landplan.examine.service.interf.OrCkWordService;
import cn.syvatec.gtc.landplan.examine.service.interf.OrConformityService;
import cn.syvatec.gtc.landplan.examine.service.interf.OrIntrgrityService;
import cn.syvatec.gtc.landplan.examine.service.interf.OrProjectService;
import cn.syvatec.gtc.landplan.examine.service.interf.OrSpaceService;
import cn.syvatec.gtc.landplan.examine.service.interf.OrZcbjghCzhzService;
import cn.syvatec.gtc.landplan.examine.service.interf.OrZcbjghJqghczhzService;
import cn.syvatec.gtc.landplan.examine.service.interf.TwCheckService;
import cn.syvatec.gtc.landplan.index.common.client.DictClient;
import cn.syvatec.gtc.landplan.index.common.client.IdxCkClient;
import cn.syvatec.gtc.landplan.index.common.domain.dto.LspDictDTO;
import cn.syvatec.gtc.landplan.index.common.domain.dto.OrCkItemDTO;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.interceptor.TransactionAspectSupport;
import org.springframework.web.bind.annotation.RequestParam;

@Service
public class OrProjectServiceImpl extends BaseServiceImpl<OrProjectMapper, OrProject> implements OrProjectService {
    /**
     * 日志
     */
    private static final Logger log = LoggerFactory.getLogger(OrProjectServiceImpl.class);

    @Autowired
    OrConformityService orConformityService;
    @Autowired
    TwCheckService twCheckService;
    @Autowired
    OrSpaceService orSpaceService;
    @Autowired
    OrIntrgrityService orIntrgrityService;
    @Autowired
    OrCkOpinionSummaryService orCkOpinionSummaryService;
    @Autowired
    OrCkOpinionService orCkOpinionService;
    @Autowired
    OrCkResultService orCkResultService;
    @Autowired
    OrCkWordService orCkWordService;
    @Autowired(required = false)
    private IdxCkClient idxCkClient;
    @Autowired
    private DictClient dictClient;
    @Autowired
    OrZcbjghCzhzService orZcbjghCzhzService;
    @Autowired
    OrZcbjghJqghczhzService orZcbjghJqghczhzService;
    /**
     * Compared exactly with "mysql" when paging: that value selects pageDataListForMysql, and any
     * other value selects pageDataList.
     */
    @Value("${datasource.dataType}")
    private String dataType;

    /**
     * 获取项目审查结果列表信息
     *
     * @param proId
     * @return
     */
    @Override
    public List<Map<String, Object>> ExamineDataList(String proId) {
        // 参数组装
        Map map=new HashMap();
        map.put("proId",proId);
        List<Map<String, Object>> examineList = new ArrayList<Map<String, Object>>();
        Map<String, Object> exaMap;
        // The check-item list drives the output, so an item with no stored result contributes no
        // row. When the list is null or empty, the mapper is never queried and an empty list is
        // returned.
        List<OrCkItemDTO> orCkItemDTOS = idxCkClient.getOrCkItemList();
        if (CollectionUtils.isNotEmpty(orCkItemDTOS)) {
            List<OrCkResult> orCkResults = baseMapper.ExamineDataList(map);
            for (OrCkItemDTO orCkItemDTO : orCkItemDTOS) {
                // A fresh map is made for each item, sized for the five keys put into it, so rows
                // never share state.
                exaMap = new HashMap(5);
                // Only the first result whose ciId equals the item id is used, because break stops
                // the scan. Later duplicates for the same item are ignored, and rows come out in
                // check-item order.
                for (OrCkResult orCkResult : orCkResults) {
                    //检查项结果
                    if (StringUtils.equals(orCkItemDTO.getId(), orCkResult.getCiId())) {
                        exaMap.put("RESULT_ID", orCkResult.getId());
                        exaMap.put("ID", orCkItemDTO.getId());
                        exaMap.put("NAME", orCkItemDTO.getName());
                        exaMap.put("PRO_ID", orCkResult.getProId());
                        exaMap.put("ISPASS", orCkResult.getIspass());
                        examineList.add(exaMap);
                        break;
                    }
                }
            }
        }
        return examineList;
    }

    /**
     * 拼结对象
     *
     * @param value
     * @return
     */
    public List<Object> paramlist(String value) {
        //拼结对象
        List<Object> object = new ArrayList<Object>();
        if (StringUtils.isNotBlank(value)) {
            // For example, "a,b" gives ["a","b"], and "a,,b," gives ["a","","b"] because split
            // keeps inner empty strings but drops trailing ones. A blank value gives an empty
            // list.
            String[] arrs = value.split(",");
            for (String arr : arrs) {
                object.add(arr);
            }
        }
        return object;
    }

    /**
     * 项目信息分页
     *
     * @param page
     * @param limit
     * @param params
     * @return
     */
    @Override
    public IPage<OrProjectDTO> pageOrProjectList(int page, int limit, String params, String xzqdm) {

        // The JSON filters, plus page, limit and xzqdm, travel to the mapper in one map. The xzq,
        // nd and ghlx values must be JSON strings, or the String casts below fail.
        Map<String, Object> paramMap = JSON.parseObject(params, Map.class);
        paramMap.put("page", page);
        paramMap.put("limit", limit);
        paramMap.put("xzqdm", xzqdm);
        List<Object> xzqnew = new ArrayList<>();
        String xzqArr = (String) paramMap.get("xzq");
        if (StringUtils.isNotBlank(xzqArr)) {
            // The comma-separated filter becomes a list under a separate key (xzqnew, ndnew or
            // ghlxNew). When the filter is blank, that key is absent, not an empty list.
            paramMap.put("xzqnew", this.paramlist(xzqArr));
        }

        List<Object> ndnew = new ArrayList<>();
        String ndArr = (String) paramMap.get("nd");
        if (StringUtils.isNotBlank(ndArr)) {
            paramMap.put("ndnew", this.paramlist(ndArr));
        }

        List<Object> ghlxNew = new ArrayList<>();
        String ghlxArr = (String) paramMap.get("ghlx");
        if (StringUtils.isNotBlank(ghlxArr)) {
            paramMap.put("ghlxNew", this.paramlist(ghlxArr));
        }


        // The same page object goes to the mapper and is returned. Its records are replaced with
        // DTOs only when rows come back; otherwise they are left as the mapper left them.
        IPage<OrProjectDTO> iPage = new Page<>(page, limit);
        List<OrProject> orProjectList = new ArrayList<>();
        if (StringUtils.equals("mysql", dataType)) {
            orProjectList = baseMapper.pageDataListForMysql(iPage, paramMap);
        } else {
            orProjectList = baseMapper.pageDataList(iPage, paramMap);
        }
        if (CollectionUtils.isNotEmpty(orProjectList)) {
            List<OrProjectDTO> orProjectDTOS = new ArrayList<>();
            //行政区划字典
            List<LspDictDTO> xzqList = dictClient.getDictList(xzqdm);
            //规划类型字典
            List<LspDictDTO> ghlxList = dictClient.getDictList("ghlx");
            //项目审查状态字典
            List<LspDictDTO> scztList = dictClient.getDirectDictList("sczt");
            for (OrProject orProject : orProjectList) {
                OrProjectDTO orProjectDTO = new OrProjectDTO();
                // Each display value defaults to the raw code, so a code with no matching dicKey
                // is shown as the code itself.
                String xzqName = orProject.getRegionCode();
                String ghType = orProject.getProType();
                String shTypeName = orProject.getShType();

                for (LspDictDTO xzqLspDictDTO : xzqList) {
                    if (StringUtils.equals(xzqLspDictDTO.getDicKey(), orProject.getRegionCode())) {
                        xzqName = xzqLspDictDTO.getTitle();
                        break;
                    }
                }

                for (LspDictDTO ghlxLspDictDTO : ghlxList) {
                    if (StringUtils.equals(orProject.getProType(), ghlxLspDictDTO.getDicKey())) {
                        ghType = ghlxLspDictDTO.getTitle();
                        break;
                    }
                }

                for (LspDictDTO scztLspDictDTO : scztList) {
                    if (StringUtils.equals(orProject.getShType(), scztLspDictDTO.getDicKey())) {
                        shTypeName = scztLspDictDTO.getTitle();
                        break;
                    }
                }

                // The three titles are set after the bean copy so that a same-named copied
                // property cannot overwrite them.
                BeanUtils.copyProperties(orProject, orProjectDTO);
                orProjectDTO.setXzqName(xzqName);
                orProjectDTO.setGhType(ghType);
                orProjectDTO.setShTypeName(shTypeName);
                orProjectDTOS.add(orProjectDTO);
            }
            iPage.setRecords(orProjectDTOS);
        }
        return iPage;
    }

    /**
     * 批量或单个删除检查项、检查项下检测意见
     *
     * @param orCkResults
     * @return
     */
    @Transactional(propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
    @Override
    public Boolean delCkItemList(List<OrCkResultDTO> orCkResults) {
        // The flag becomes true once any result's detail rows are reported deleted. It stays false
        // if every result has a blank id or a ctype that delCkItemByType does not know.
        Boolean isDel = false;
        try {
            for (OrCkResultDTO orCkResultDTO : orCkResults) {
                if (StringUtils.isNotBlank(orCkResultDTO.getId())) {
                    // Opinions and opinion summaries for a result are deleted only when the
                    // type-specific delete reports true, so an unmatched ctype leaves them in
                    // place.
                    Boolean isCkItemDel = delCkItemByType(orCkResultDTO.getCtype(), orCkResultDTO.getId());
                    if (isCkItemDel) {
                        orCkOpinionService.deleteByForeignKey("CR_ID", orCkResultDTO.getId());
                        orCkOpinionSummaryService.deleteByForeignKey("CR_ID", orCkResultDTO.getId());
                        isDel = true;
                    }
                }
            }
        } catch (RuntimeException e) {
            // A RuntimeException is logged and reported as false instead of being thrown; the
            // transaction is marked for rollback so no partial deletions are committed.
            isDel = false;
            TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
            log.error(e.getMessage(), e);
        }
        return isDel;
    }


    /**
     * 根据项目id删除检查项、检查意见内容
     *
     * @param project_id
     * @return
     */
    @Transactional(propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
    @Override
    public Boolean delCkWordAndResultAndProject(String project_id) {
        Boolean isDel = false;
        try {
            //根据项目id获取审查结果内容
            List<OrCkResultDTO> orCkResultDTOS = orCkResultService.getCkResultByProjectId(project_id);
            if (CollectionUtils.isNotEmpty(orCkResultDTOS)) {
                //删除审查结果中检查项信息及检查意见
                this.delCkItemList(orCkResultDTOS);
            }
            //删除论证材料综合汇总信息
            orCkWordService.deleteByForeignKey("PROJECT_ID", project_id);
            //删除检查项信息
            orCkResultService.deleteByForeignKey("PRO_ID", project_id);
            //删除城镇建设及化肥挤占耕地信息
            orZcbjghCzhzService.deleteByForeignKey("PROJECT_ID", project_id);
            orZcbjghJqghczhzService.deleteByForeignKey("PROJECT_ID", project_id);
            //删除项目信息
            deleteByForeignKey("ID", project_id);
            // Reading the rollback-only flag lets a failure swallowed inside delCkItemList turn
            // the overall result into false, even though every later delete ran.
            isDel = !TransactionAspectSupport.currentTransactionStatus().isRollbackOnly();
        } catch (RuntimeException e) {
            isDel = false;
            TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
            log.error(e.getMessage(), e);

        }
        return isDel;
    }

    /**
     * 根据不同的类型，删除相关的检查意见内容
     *
     * @param key
     * @param crId
     * @return
     */
    public Boolean delCkItemByType(String key, String crId) {
        // 参数组装
        Map<String, Boolean> map = new HashMap<>(4);
        // 处理4个业务数据逻辑
        map.put("cgwzx_check", orIntrgrityService.deleteByForeignKey("CR_ID", crId));
        // All four deletions run before the key is consulted, so rows for crId are removed from
        // every type's table whatever ctype is. The key only chooses which outcome is returned,
        // and an unknown or null key yields false.
        map.put("twyzx_check", twCheckService.deleteByForeignKey("CR_ID", crId));
        map.put("zbfhx_check", orConformityService.deleteByForeignKey("CR_ID", crId));
        map.put("kjyzx_check", orSpaceService.deleteByForeignKey("CR_ID", crId));
        // 处理1个特殊null情况
        return map.get(key) == null ? false : map.get(key);
    }

    /**
     * Returns the region dictionary with the first entry whose key is 320401 removed. The list
     * returned by the client is modified in place.
     */
    public List<LspDictDTO> xzqMessage(@RequestParam("xzqdm") String xzqdm) {
        // 下拉行政区
        List<LspDictDTO> list = dictClient.getDictList(xzqdm);
        for (LspDictDTO lspDictDTO : list) {
            if (org.apache.commons.lang3.StringUtils.equals("320401", lspDictDTO.getDicKey())) {
                // The break is required, because continuing the for-each after remove would throw
                // ConcurrentModificationException.
                list.remove(lspDictDTO);
                break;
            }
        }
        return list;
    }
}
