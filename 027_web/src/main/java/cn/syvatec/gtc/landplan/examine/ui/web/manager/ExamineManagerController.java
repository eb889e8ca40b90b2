/*
 * Provides JSON endpoints under ui/examineManger for overview data, region trees, layer settings,
 * the project table, project deletion and examination, check items and approval opinions. Most
 * methods forward their parameters unchanged to one of the injected clients and return the result.
 * getLspDicList is the only one that branches: it picks a root region, loads its child tree and
 * falls back to a single node when the tree is empty. Parameters without @RequestParam are
 * optional, so a missing one arrives as null and is forwarded as null.
 */
package cn.syvatec.gtc.landplan.examine.ui.web.manager;

import cn.syvatec.gtc.landplan.core.model.TableRequestList;
import cn.syvatec.gtc.landplan.examine.common.client.ExamineManageClient;
import cn.syvatec.gtc.landplan.examine.common.client.ExamineResultsClient;
import cn.syvatec.gtc.landplan.examine.common.client.OrProjectClient;
import cn.syvatec.gtc.landplan.examine.common.domain.dto.OrCkOpinionDTO;
import cn.syvatec.gtc.landplan.examine.common.domain.vo.LspDictTreeVO;
import cn.syvatec.gtc.landplan.examine.common.util.DicTreeConvert;
import cn.syvatec.gtc.landplan.index.common.client.DictClient;
import cn.syvatec.gtc.landplan.index.common.client.IdxCkClient;
import cn.syvatec.gtc.landplan.index.common.client.SysLayerPrarClient;
import cn.syvatec.gtc.landplan.index.common.domain.dto.LspDictDTO;
import cn.syvatec.gtc.landplan.index.common.domain.dto.LspDictTreeDTO;
import cn.syvatec.gtc.landplan.monitor.common.client.MaeIdxExcelClient;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("ui/examineManger")
public class ExamineManagerController {
    private static final Logger log = LoggerFactory.getLogger(ExamineManagerController.class);
    @Autowired
    ExamineManageClient examineManageClient;
    @Autowired
    ExamineResultsClient examineResultsClient;
    @Autowired
    SysLayerPrarClient sysLayerPrarClient;
    @Autowired
    IdxCkClient idxCkClient;
    @Autowired
    MaeIdxExcelClient maeIdxExcelClient;
    @Autowired
    OrProjectClient orProjectClient;
    @Autowired
    DictClient dictClient;

    /***
     * 获取左侧模块项与检验数据
     * @param regioncode
     * @param dict_id
     * @return HashMap
     */
    @RequestMapping("/getOverViewData")
    @ResponseBody
    public HashMap getOverViewData(String regioncode, String dict_id) {
        // Builds a raw map with exactly two keys, detailsDataList and sxgkDataList, each holding
        // the list returned for the same regioncode and dict_id; the two client calls run one
        // after the other.
        HashMap dataMap = new HashMap();

        //总览详情
        List<HashMap> detailsDataList = examineResultsClient.overDetailsData(regioncode, dict_id);
        //规划成果
        List<HashMap> sxgkDataList = examineResultsClient.ghcgSxgkData(regioncode, dict_id);

        dataMap.put("detailsDataList", detailsDataList);
        dataMap.put("sxgkDataList", sxgkDataList);
        return dataMap;
    }

    /***
     * 地区树
     * @param xzqdm
     * @return
     */
    @RequestMapping("/parent-region-list")
    @ResponseBody
    public List<LspDictDTO> getParentLspDicList(String xzqdm) {
        // Unlike getLspDicList, this passes xzqdm straight through without consulting the default
        // region.
        return examineManageClient.getParentLspDicList(xzqdm);
    }

    /***
     * 地区树
     * @param xzqdm
     * @return
     */
    @RequestMapping("/region-list")
    @ResponseBody
    public List<LspDictTreeVO> getLspDicList(String xzqdm) {
        // The default region from dictClient takes priority, and the request's xzqdm is used only
        // when getDefaultXzq returns null. While a default region exists, every xzqdm value yields
        // the same tree.
        String xzq = "";
        LspDictDTO defaultXzq = dictClient.getDefaultXzq();
        if (defaultXzq != null) {
            xzq = defaultXzq.getDicKey();
        } else {
            xzq = xzqdm;
        }

        // Children are looked up under the chosen root key; a null or empty result, both covered
        // by CollectionUtils.isEmpty, leads to the single-node branch below.
        List<LspDictTreeDTO> treeListByPid = dictClient.getDicTreeListByPid(xzq);
        List<LspDictTreeVO> list = new ArrayList<>();

        // With no children under the chosen root, a single node is built from that chosen root.
        // For example, dicKey 100 gives the href /examineView?xzqdm=100.
        if (CollectionUtils.isEmpty(treeListByPid)) {
            //查询当前地区并返回
            LspDictDTO dict = dictClient.getDict(xzq);
            LspDictTreeVO lspDictTreeVO = new LspDictTreeVO();
            lspDictTreeVO.setId(dict.getId());
            lspDictTreeVO.setTitle(dict.getTitle());
            lspDictTreeVO.setHref("/examineView?xzqdm=" + dict.getDicKey());
            lspDictTreeVO.setIcon("fa fa-cube");
            lspDictTreeVO.setSpread(false);
            list.add(lspDictTreeVO);
        } else {
            // A non-empty child list replaces the empty list with the converted tree.
            list = DicTreeConvert.dto2Vo(treeListByPid);
        }

        return list;
    }

    /***
     * 行政区面材质及初始化参数
     * @return
     */
    @RequestMapping("/layers/getTcpz")
    public String getTcpz() {
        return sysLayerPrarClient.getTcpz();
    }

    /**
     * 检查对象表格
     *
     * @return
     */
    @RequestMapping("/examineObjectsTable")
    public TableRequestList examineObjectsTable(int page, int limit, @RequestParam(name = "params") String params, String xzqdm) {
        // page and limit are primitive ints, so a request without them cannot bind and fails
        // before the client is called; params is required and is passed on as an unparsed string.
        return examineResultsClient.getUploadOrProjectsPage(page, limit, params, xzqdm);
    }

    /***
     * 删除项目及关联数据
     * @param project_id
     * @return
     */
    @RequestMapping("del/project")
    public Boolean delOrProject(String project_id) {
        // project_id is optional at binding, so an absent id reaches the client as null.
        return examineResultsClient.deleteRelOrProject(project_id);
    }

    /**
     * 检查
     *
     * @param project_id
     * @param proType
     * @return
     */
    @RequestMapping("examine/project")
    public Boolean examineOrProject(String project_id, String proType) {
        // Returns whatever Boolean the client reports; proType is forwarded even when it is null.
        return orProjectClient.projectExamineModel(project_id, proType);
    }

    /**
     * 查询检查项集合
     *
     * @return TableRequestList
     */
    @GetMapping("/getOrCkItems")
    public TableRequestList getOrCkItems(@RequestParam(name = "planType") String planType) {
        // Wraps the list with a total of 0L, whatever its length.
        return new TableRequestList(0L, idxCkClient.getOrCkItemRelSystemList(planType));
    }

    /**
     * 查询审批意见
     *
     * @return List<OrCkOpinionDTO>
     */
    @RequestMapping("/getOrCkOpinion")
    @ResponseBody
    public List<OrCkOpinionDTO> getOrCkOpinion(@RequestParam(name = "ckResultId") String ckResultId, @RequestParam(name = "system_id") String system_id) {
        // Both parameters are required, so a request missing either one is rejected before the
        // client is called.
        return examineResultsClient.getOrCkOpinionDTOList(ckResultId, system_id);
    }

    /***
     * 更新审批意见
     * @param orCkOpinionDTO
     * @return
     */
    @RequestMapping("/saveOpinion")
    @ResponseBody
    public String saveOpinion(OrCkOpinionDTO orCkOpinionDTO) {
        // orCkOpinionDTO is filled from request parameters that match its property names. The
        // client's result is then turned into JSON text with fastjson, so a Boolean true goes out
        // as the text true.
        return JSON.toJSONString(examineResultsClient.saveOpinion(orCkOpinionDTO));
    }

    /***
     * 删除审批意见
     * @param opinionId
     * @return
     */
    @RequestMapping("/delOpinion")
    @ResponseBody
    public String delOpinion(String opinionId){
        // Works like saveOpinion: the deletion result goes back as fastjson text, and a missing
        // opinionId is forwarded as null.
        return JSON.toJSONString(examineResultsClient.delOpinion(opinionId));
    }
}
