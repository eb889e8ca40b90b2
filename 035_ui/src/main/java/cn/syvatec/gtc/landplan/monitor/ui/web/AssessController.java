/*
 * Serves the plan implementation assessment pages and JSON endpoints under /assess-ui. Most
 * handlers ask the injected clients for dictionary entries, index-system trees or table rows, then
 * either put them into the Spring Model and return a template name, or return them as the
 * @ResponseBody result. The overview data endpoint does its own work: it splits a region's
 * indicators for one year by attribute and passes each group to two classifiers. Those classifiers
 * share calculateCompleteValue, which turns a value and a target into a percentage string. Other
 * self-contained logic covers the SOAP call in syncData, the default-dictionary lookup in
 * getDictStrByKey and the folder check that guards the results tree.
 */
package cn.syvatec.gtc.landplan.monitor.ui.web;

import cn.syvatec.gtc.landplan.core.model.TableRequestList;
import cn.syvatec.gtc.landplan.core.utils.CalendarUtil;
import cn.syvatec.gtc.landplan.core.utils.CommonUtil;
import cn.syvatec.gtc.landplan.core.utils.FileUtil;
import cn.syvatec.gtc.landplan.index.common.client.DictClient;
import cn.syvatec.gtc.landplan.index.common.client.ItemClient;
import cn.syvatec.gtc.landplan.index.common.client.MaeAccTaskClient;
import cn.syvatec.gtc.landplan.index.common.client.MaeIdxSystemClient;
import cn.syvatec.gtc.landplan.index.common.client.MaeIdxValueClient;
import cn.syvatec.gtc.landplan.index.common.domain.dto.LspDictDTO;
import cn.syvatec.gtc.landplan.index.common.domain.dto.LspDictTreeDTO;
import cn.syvatec.gtc.landplan.index.common.domain.dto.MaeIdxItemDTO;
import cn.syvatec.gtc.landplan.index.common.domain.dto.MaeIdxSystemDTO;
import cn.syvatec.gtc.landplan.index.common.domain.dto.MaeIdxValueDTO;
import cn.syvatec.gtc.landplan.monitor.common.client.StaTableClient;
import cn.syvatec.gtc.landplan.monitor.common.domain.dto.CurrentBasicIndicatorDTO;
import cn.syvatec.gtc.landplan.monitor.common.domain.dto.CurrentBasicIndicatorFillDTO;
import cn.syvatec.gtc.landplan.monitor.common.domain.dto.MaeIdxImplementDTO;
import cn.syvatec.gtc.landplan.monitor.ui.utils.DicTreeConvert;
import cn.syvatec.gtc.landplan.monitor.ui.utils.IndexSystemConvert;
import cn.syvatec.gtc.landplan.monitor.ui.vo.ImplementInfoVO;
import cn.syvatec.gtc.landplan.monitor.ui.vo.IndexValueVO;
import cn.syvatec.gtc.landplan.monitor.ui.vo.LspDictTreeVO;
import cn.syvatec.gtc.landplan.monitor.ui.vo.MaeIdxImplementVO;
import cn.syvatec.gtc.landplan.monitor.ui.vo.MaeIdxSystemVO;

import com.alibaba.fastjson.JSON;
import com.google.common.collect.Maps;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.namespace.QName;
import javax.xml.rpc.ParameterMode;

import org.apache.axis.client.Call;
import org.apache.axis.client.Service;
import org.apache.axis.encoding.XMLType;
import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.MultipartHttpServletRequest;

/**
 * 评估控制层
 */
@Controller
@CrossOrigin
@RequestMapping("/assess-ui")
public class AssessController {
    /**
     * Used only by tableStatisticAnalysis to log a failed query; the other handlers print to
     * standard output or let exceptions propagate.
     */
    private static final Logger log = LoggerFactory.getLogger(AssessController.class);
    /**
     * Backs the implementation overview, the fill and statistic tables and the Excel import; its
     * results are returned unchanged except in the overview, where they are classified here.
     */
    @Autowired
    private StaTableClient staTableClient;
    /**
     * Supplies index-system trees, leaf nodes and direct children for the detail and fill pages.
     */
    @Autowired
    private MaeIdxSystemClient maeIdxSystemClient;
    
    /**
     * Indicator value queries for the chart endpoint and the statistic analysis table.
     */
    @Autowired
    private MaeIdxValueClient maeIdxValueClient;

    /**
     * Source of region, year and default dictionary entries for most page handlers.
     */
    @Autowired
    private DictClient dictClient;

    /**
     * Used only by the paged task list endpoint.
     */
    @Autowired
    MaeAccTaskClient maeAccTaskClient;

    /**
     * Used only by echartsData to find the first item of an index system.
     */
    @Autowired
    ItemClient itemClient;
    /**
     * 外部业务接口
     */
    @Value("${system.syncDataUrl}")
    private String url;

    /**
     * Only forwarded to the regular-fill template; this controller never calls it itself.
     */
    @Value("${system.reportUrl}")
    private String reportUrl;
    
    /**
     * 环境变量到文件服务器路径
     */
    @Value("${upload.path}")
    private String rootPath;

    /**
     * 基于 年度指标值 的规划期末指标体系的 主键
     */
    private static final String SYS_ID = "57DA8243757646F28056E147CB556CCB";

    /**
     * 基本情况指标体系的 主键
     */
    private static final String BASIC_INDEX_SYSTEM_ID = "C9103A841CE64234AF0FA8F51B9C3014";

    /**
     * 建议情况指标体系的 主键
     */
    private static final String RECOMMEND_INDEX_SYSTEM_ID = "9B43F7904BF8454B9E9B218D8530CBC1";

    /**
     * Renders the assessment landing page without adding model data.
     */
    @RequestMapping("")
    public String index(Model model) {
        
        return "assess/index";
    }

    /**
     * 加载主页面两侧的树形菜单信息
     * @param model
     * @return
     */
    @RequestMapping("indexAssess")
    public String indexAssess(Model model) {
        // The dictionary's default region wins; the signed-in user's region is the fallback when
        // no default is configured.
        String xzq = "";
        String userRegionCode = CommonUtil.getUserRegionCode();
        LspDictDTO defaultXzq =dictClient.getDefaultXzq();
        if(defaultXzq!=null){
            xzq = defaultXzq.getDicKey();;
        }else{
            xzq = userRegionCode;
        }
        // Children of the chosen region become the side tree, converted by dto2Vo when there are
        // any.
        List<LspDictTreeDTO> treeListByPid =dictClient.getDicTreeListByPid(xzq);
        ArrayList<LspDictTreeVO> list = new ArrayList<>();
        // With no child regions, the tree is a single leaf for the user's own region rather than
        // the default region chosen above, linking to the overview page with that code as xzqdm;
        // getDict must return an entry here because its fields are read without a null check.
        if(CollectionUtils.isEmpty(treeListByPid)){
            LspDictDTO dict = dictClient.getDict(userRegionCode);
            LspDictTreeVO lspDictTreeVO = new LspDictTreeVO();
            lspDictTreeVO.setId(dict.getId());
            lspDictTreeVO.setTitle(dict.getTitle());
            lspDictTreeVO.setHref("/assess-overview?xzqdm=" + dict.getDicKey());
            lspDictTreeVO.setIcon("fa fa-cube");
            lspDictTreeVO.setSpread(false);
            list.add(lspDictTreeVO);
            // Both branches store the tree as a JSON string, so the template receives text rather
            // than objects.
            model.addAttribute("xzqList", JSON.toJSONString(list));
        }else{
            //将lspdicttreedto转换为LspDictTreeVo
            model.addAttribute("xzqList", JSON.toJSONString(DicTreeConvert.dto2Vo(treeListByPid)));
        }

        return "assess/index-assess";
    }

    /**
     * 【规划实施评估】下的【目标完成情况一览】视图加载
     */
    @GetMapping("/assess-overview")
    public String assessOverview(Model model,String xzqdm) {
        //获取年度集合
        List<LspDictDTO> dictList =dictClient.getDirectDictList("nd");
        // Year keys keep the order the nd dictionary returns them in; xzqdm is passed through
        // untouched for the page's later data request.
        List<String> yearList = dictList.stream().map(LspDictDTO::getDicKey).collect(Collectors.toList());
        model.addAttribute("yearList", yearList);
        model.addAttribute("xzqdm", xzqdm);
        return "assess/assess-overview";
    }

    /**
     * 【规划实施评估】下的【目标完成情况一览】数据分析综合信息
     */
    @GetMapping("assessOverviewData")
    @ResponseBody
    public MaeIdxImplementVO assessOverviewData(String year,String xzqdm) {
        // All indicators for the region and year come from one client call; they are split by
        // attribute into ysx and yqx groups, and each group is classified twice, against the
        // plan-period target and against the annual target.
        MaeIdxImplementVO maeIdxImplementVO = new MaeIdxImplementVO();
        //设置所选年度值
        maeIdxImplementVO.setNd(year);
        maeIdxImplementVO.setXzqdm(xzqdm);
        //获取行政区名称
        LspDictDTO dict = dictClient.getDict(xzqdm);
        // A missing dictionary entry leaves the region name unset instead of failing the request.
        if(dict!=null){
            //设置行政区名称
            maeIdxImplementVO.setXzqmc(dict.getTitle());
        }
        //根据条件查询对应的所有指标数据
        List<MaeIdxImplementDTO> basicIndexList = staTableClient.getMaeIdxImplementListByParam(xzqdm, year);
        //根据指标属性过滤出ysx指标
        List<MaeIdxImplementDTO> ysxIndexList = basicIndexList.stream().filter(obj -> StringUtils.equals(obj.getAttribute(), "ysx")).collect(Collectors.toList());
        //根据指标属性过滤出yqx指标
        List<MaeIdxImplementDTO> yqxIndexList = basicIndexList.stream().filter(obj -> StringUtils.equals(obj.getAttribute(), "yqx")).collect(Collectors.toList());

        //ysx指标数据处理(ysxIndexList)
        if(CollectionUtils.isNotEmpty(ysxIndexList)){
            // The ysx count is set only in this branch, so a result without ysx indicators gets no
            // ysxzb value here.
            int ysxIndexCount = ysxIndexList.size();
            //设置ysx指标数
            maeIdxImplementVO.setYsxzb(ysxIndexCount);
            //根据当前年度的规划数据，获取目标值里面的预警数据
            ImplementInfoVO gh_ysxImplementInfoVO = ghProcessIndexData(ysxIndexList);
            //根据当前年度数据，获取目标值里面的预警数据
            ImplementInfoVO nd_ysxImplementInfoVO = ndProcessIndexData(ysxIndexList);
            //设置规划期末目标值和年度目标值
            maeIdxImplementVO.setYsxGhmb(gh_ysxImplementInfoVO);
            maeIdxImplementVO.setYsxNdmb(nd_ysxImplementInfoVO);
        }
        //yqx指标数据处理(yqxIndexList)
        if(CollectionUtils.isNotEmpty(yqxIndexList)){
            //根据当前年度的规划数据，获取目标值里面的预警数据
            ImplementInfoVO gh_yqxImplementInfoVO = ghProcessIndexData(yqxIndexList);
            //根据当前年度数据，获取目标值里面的预警数据
            ImplementInfoVO nd_yqxImplementInfoVO = ndProcessIndexData(yqxIndexList);
            //设置规划期末目标值和年度目标值
            maeIdxImplementVO.setGhmb(gh_yqxImplementInfoVO);
            // Indicators whose attribute is neither ysx nor yqx fall into neither group, so they
            // count toward zzb but toward no status counter.
            maeIdxImplementVO.setNdmb(nd_yqxImplementInfoVO);
        }
        // zzb is the size of the full query result, e.g. 3 ysx, 5 yqx and 1 other indicator give
        // 9.
        maeIdxImplementVO.setZzb(basicIndexList.size());
        return  maeIdxImplementVO;
    }

    /**
     * Classifies each indicator against its plan-period value and returns the per-status counts
     * with one view row per indicator, in input order. Every input produces exactly one row, so zc
     * + yj + sjqs equals the list size. Returns null for an empty list, which the caller never
     * passes.
     */
    private ImplementInfoVO ghProcessIndexData(List<MaeIdxImplementDTO> indexList){
        if(CollectionUtils.isNotEmpty(indexList)){
            List<IndexValueVO> indexValueVOList = new ArrayList<>(indexList.size());
            ImplementInfoVO implementInfoVO = new ImplementInfoVO();
            //正常指标数
            int normalIndexCount = 0;
            //预警指标数
            int exceptionIndexCount = 0;
            //数据缺失指标数
            int dataErrorIndexCount = 0;
            //规划期末值和年度目标值
            for (MaeIdxImplementDTO maeIdxImplementDTO : indexList) {
                IndexValueVO indexValueVO = new IndexValueVO();
                //目标id
                indexValueVO.setId(maeIdxImplementDTO.getItemId());
                //指标体系id
                indexValueVO.setSysId(maeIdxImplementDTO.getSysId());
                //指标项编码
                indexValueVO.setZbbh(maeIdxImplementDTO.getDm());
                //指标项名称
                indexValueVO.setZbmc(maeIdxImplementDTO.getName() + "("+maeIdxImplementDTO.getDw()+")");
                //指标值
                indexValueVO.setZbz(maeIdxImplementDTO.getIdxvalue());
                //规划期末值
                indexValueVO.setPlanvalue(maeIdxImplementDTO.getPlanvalue());
                //如果规划期末值和指标值都是存在的
                if(!StringUtils.isBlank(maeIdxImplementDTO.getIdxvalue())&&
                        maeIdxImplementDTO.getPlanvalue()!=null&&maeIdxImplementDTO.getPlanvalue().intValue() != 0){
                    // The guard above needs a non-blank value and a plan value whose integer part
                    // is non-zero; intValue truncates, so a plan value of 0.5 counts as missing
                    // data just like null. If the value text is not numeric, new BigDecimal throws
                    // NumberFormatException and the whole request fails.
                    BigDecimal idx_value = new BigDecimal(maeIdxImplementDTO.getIdxvalue());
                    //规则为sxkz并且指标值比规划期末值低
                    if((StringUtils.equals(maeIdxImplementDTO.getCheckrule(), "sxkz"))&&new BigDecimal(maeIdxImplementDTO.getIdxvalue()).compareTo(maeIdxImplementDTO.getPlanvalue())==-1){
                        //设置指标状态为"正常"
                        indexValueVO.setZbzt("\u6b63\u5e38");
                        //计算"规划目标完成度"
                        indexValueVO.setPlanCompleteness(calculateCompleteValue(idx_value, maeIdxImplementDTO.getPlanvalue()));
                        //添加到指标集合
                        indexValueVOList.add(indexValueVO);
                        // Under sxkz an indicator is normal only when strictly below its target:
                        // with a target of 100, a value of 80 is normal at 80.00%, while 100 or
                        // 120 falls through to the warning branch.
                        normalIndexCount++;
                    //规则为xxkz并且指标值比规划期末值高
                    }else if((StringUtils.equals(maeIdxImplementDTO.getCheckrule(), "xxkz"))&&new BigDecimal(maeIdxImplementDTO.getIdxvalue()).compareTo(maeIdxImplementDTO.getPlanvalue())==1){
                        // Under xxkz the test is reversed and still strict: with a target of 50, a
                        // value of 60 is normal at 120.00%, while a value of 50 is a warning.
                        indexValueVO.setZbzt("\u6b63\u5e38");
                        indexValueVO.setPlanCompleteness(calculateCompleteValue(idx_value, maeIdxImplementDTO.getPlanvalue()));
                        indexValueVOList.add(indexValueVO);
                        normalIndexCount++;
                    }else{
                        // Everything else is a warning: a value equal to or on the wrong side of
                        // the target, or a check rule other than sxkz and xxkz. A percentage is
                        // still computed.
                        exceptionIndexCount++;
                        indexValueVO.setZbzt("\u9884\u8b66");
                        // calculateCompleteValue divides to four decimals before scaling, e.g. 2
                        // against 3 gives 0.6667 and then 66.67%, and 1 against 7 gives 0.1429 and
                        // then 14.29%.
                        indexValueVO.setPlanCompleteness(calculateCompleteValue(idx_value, maeIdxImplementDTO.getPlanvalue()));
                        indexValueVOList.add(indexValueVO);
                    }
                }else{
                    // A missing value or unusable target gives the data-missing status and a
                    // literal -- instead of a percentage, so the row never reaches
                    // calculateCompleteValue, where a zero target would throw ArithmeticException.
                    dataErrorIndexCount++;
                    indexValueVO.setZbzt("\u6570\u636e\u7f3a\u5931");
                    indexValueVO.setPlanCompleteness("--");
                    indexValueVOList.add(indexValueVO);
                }
            }
            //设置正常指标
            implementInfoVO.setZc(normalIndexCount);
            implementInfoVO.setYj(exceptionIndexCount);
            implementInfoVO.setSjqs(dataErrorIndexCount);
            implementInfoVO.setIndexValueVOList(indexValueVOList);
            return implementInfoVO;
        }
        return null;

    }


    /**
     * Runs the same classification as ghProcessIndexData, but against annualPlanValue, and writes
     * the percentage to annualCompleteness instead of planCompleteness; each row also carries the
     * annual target for display. The branch structure mirrors the plan-period method line for
     * line, so a rule change in one does not reach the other.
     */
    private ImplementInfoVO ndProcessIndexData(List<MaeIdxImplementDTO> indexList){
        if(CollectionUtils.isNotEmpty(indexList)){
            List<IndexValueVO> indexValueVOList = new ArrayList<>(indexList.size());
            ImplementInfoVO implementInfoVO = new ImplementInfoVO();
            //正常指标数
            int normalIndexCount = 0;
            //预警指标数
            int exceptionIndexCount = 0;
            //数据缺失指标数
            int dataErrorIndexCount = 0;
            //规划期末值和年度目标值
            for (MaeIdxImplementDTO maeIdxImplementDTO : indexList) {
                IndexValueVO indexValueVO = new IndexValueVO();
                //目标id
                indexValueVO.setId(maeIdxImplementDTO.getItemId());
                indexValueVO.setSysId(maeIdxImplementDTO.getSysId());
                //指标项编码
                indexValueVO.setZbbh(maeIdxImplementDTO.getDm());
                //指标项名称
                indexValueVO.setZbmc(maeIdxImplementDTO.getName()+ "("+maeIdxImplementDTO.getDw()+")");
                //指标值
                indexValueVO.setZbz(maeIdxImplementDTO.getIdxvalue());
                //规划期末值
                indexValueVO.setPlanvalue(maeIdxImplementDTO.getPlanvalue());
                //年度目标值
                indexValueVO.setAnnualPlanValue(maeIdxImplementDTO.getAnnualPlanValue());
                //如果年度目标值和指标值都是存在的
                if(!StringUtils.isBlank(maeIdxImplementDTO.getIdxvalue())&&
                        (maeIdxImplementDTO.getAnnualPlanValue()!=null)&&maeIdxImplementDTO.getAnnualPlanValue().intValue() != 0){
                    // Same guard as the plan-period version: a blank value, a null annual target,
                    // or one whose integer part is 0 (such as 0.3) sends the row to the
                    // data-missing branch.
                    BigDecimal idx_value = new BigDecimal(maeIdxImplementDTO.getIdxvalue());
                    //规则为sxkz并且指标比年度目标低
                    if((StringUtils.equals(maeIdxImplementDTO.getCheckrule(), "sxkz"))&&new BigDecimal(maeIdxImplementDTO.getIdxvalue()).compareTo(maeIdxImplementDTO.getAnnualPlanValue())==-1){
                        indexValueVO.setZbzt("\u6b63\u5e38");
                        indexValueVO.setAnnualCompleteness(calculateCompleteValue(idx_value, maeIdxImplementDTO.getAnnualPlanValue()));
                        indexValueVOList.add(indexValueVO);
                        normalIndexCount++;
                        //规则为xxkz并且指标比年度目标高
                    }else if((StringUtils.equals(maeIdxImplementDTO.getCheckrule(), "xxkz"))&&new BigDecimal(maeIdxImplementDTO.getIdxvalue()).compareTo(maeIdxImplementDTO.getAnnualPlanValue())==1){
                        indexValueVO.setZbzt("\u6b63\u5e38");
                        indexValueVO.setAnnualCompleteness(calculateCompleteValue(idx_value, maeIdxImplementDTO.getAnnualPlanValue()));
                        indexValueVOList.add(indexValueVO);
                        normalIndexCount++;
                    }else{
                        exceptionIndexCount++;
                        indexValueVO.setZbzt("\u9884\u8b66");
                        indexValueVO.setAnnualCompleteness(calculateCompleteValue(idx_value, maeIdxImplementDTO.getAnnualPlanValue()));
                        indexValueVOList.add(indexValueVO);
                    }
                }else{
                    // Rows without data show -- as annual completeness; planCompleteness is never
                    // set by this method.
                    dataErrorIndexCount++;
                    indexValueVO.setZbzt("\u6570\u636e\u7f3a\u5931");
                    indexValueVO.setAnnualCompleteness("--");
                    indexValueVOList.add(indexValueVO);
                }
            }
            //设置正常指标
            implementInfoVO.setZc(normalIndexCount);
            implementInfoVO.setYj(exceptionIndexCount);
            implementInfoVO.setSjqs(dataErrorIndexCount);
            implementInfoVO.setIndexValueVOList(indexValueVOList);
            return implementInfoVO;
        }
        return null;

     }

    /**
     * 【规划实施评估】下的【目标完成情况一览】下的详细评估页面
     */
    @GetMapping("assessDetail")
    public String assessDetail(Model model, String id) {

        // The side tree for the detail page puts the basic-situation tree first and the
        // recommendation tree after it; each is fetched with 0 as the show argument and converted
        // by IndexSystemConvert.
        ArrayList<MaeIdxSystemVO> allList = new ArrayList<>();

        //基本情况信息
        List<MaeIdxSystemDTO> currentBasicIndicator = maeIdxSystemClient.findIndexSystemListTreeByPidAndShow(BASIC_INDEX_SYSTEM_ID, 0);
        List<MaeIdxSystemVO> currentBasicIndicatorVOS = IndexSystemConvert.dto2Vo(currentBasicIndicator);
        //指标建议信息
        List<MaeIdxSystemDTO> basicIndicator = maeIdxSystemClient.findIndexSystemListTreeByPidAndShow(RECOMMEND_INDEX_SYSTEM_ID, 0);
        List<MaeIdxSystemVO> basicIndicatorVOS = IndexSystemConvert.dto2Vo(basicIndicator);

        allList.addAll(currentBasicIndicatorVOS);
        allList.addAll(basicIndicatorVOS);

        // Only the entries held directly in allList receive the icon class.
        allList.stream().forEach(maeIdxSystemVO -> maeIdxSystemVO.setIcon("fa fa-server"));
        //处理url链接并为详细模板地址赋值
        List<MaeIdxSystemDTO> maeIdxSystemDtoList = maeIdxSystemClient.findAllLeafNodeByPidAndShow(SYS_ID, 0);
        // Leaf nodes under SYS_ID supply idList: only their non-blank resourced values, in the
        // order returned.
        List<String> strings = maeIdxSystemDtoList.stream().filter(obj -> StringUtils.isNotBlank(obj.getResourced())).map(MaeIdxSystemDTO::getResourced).collect(Collectors.toList());
        model.addAttribute("sysId", id);
        model.addAttribute("idList", strings);

        //默认第一页
        model.addAttribute("firstItem", allList.get(0).getHref());
        // firstItem above is the href of the first node in the combined list, so the page opens on
        // it; if both trees come back empty, get(0) throws IndexOutOfBoundsException.
        model.addAttribute("allList", JSON.toJSONString(allList));

        return "assess-detail/index";
    }

    /**
     * 【规划实施评估】下的【目标完成情况一览】下的详细评估的页面的 "指标项名称" 加载
     */
    @ResponseBody
    @RequestMapping("/echartsData")
    public Map<String, List> echartsData(String title,String sysItemId) {
        // Only the first item of system sysItemId is used; when the system has no items, an empty
        // MaeIdxItemDTO is sent in its place.
        Map<String, List> map = new HashMap<>();
        String itemId = "";

        MaeIdxItemDTO maeIdxItemDTO = new MaeIdxItemDTO();
        List<MaeIdxItemDTO> maeIdxItemDTOS = itemClient.getItemsBySysId(sysItemId);
        if(CollectionUtils.isNotEmpty(maeIdxItemDTOS)){
            maeIdxItemDTO = maeIdxItemDTOS.get(0);
            itemId =  maeIdxItemDTOS.get(0).getId();
        }

        //获取年度集合
        List<LspDictDTO> dictList =dictClient.getDirectDictList("nd");
        List<String> yearList = dictList.stream().map(LspDictDTO::getDicKey).collect(Collectors.toList());
        // 最多取前五个年份
        if (yearList.size()>4){
            // Keeps the first five years in dictionary order, e.g. seven years give indexes 0 to
            // 4; with five or fewer years the list stays whole.
            yearList=yearList.subList(0,5);
        }
        List<MaeIdxValueDTO> maeIdxValueDTOS = new ArrayList<>();
        Map<String, Object> params = new HashMap<String, Object>();

        //行政区代码
        String xzqdm = CommonUtil.getUserRegionCode();
        //根据title找到对应指标的itemDetails数据
        params.put("name",title);
        params.put("year",yearList);
        params.put("xzqdm",xzqdm);
        params.put("maeIdxItemDTO",maeIdxItemDTO);
        // The value query receives the indicator name, the year slice, the user's region and the
        // item; with a blank title no query runs and itemDetailsList stays empty.
        if(StringUtils.isNotBlank(title)){
            maeIdxValueDTOS = maeIdxValueClient.maeValueDetailsList(params);
        }

        // Reversing happens after the query, so the client receives the years in dictionary order
        // while the chart receives them reversed.
        Collections.reverse(yearList);
        map.put("yearList", yearList);
        map.put("itemDetailsList", maeIdxValueDTOS);

        return map;
    }
    /**
     * @description  主页面加载默认数据
     */

    @GetMapping("/basic-indicator")
    public String showBasicIndicator(Model model){

        //基础数据
        HashSet<String> hashSet = new HashSet<>();
        // Both dictionaries come back from one call, keyed by the names added here. The page gets
        // every year but only the first region; an empty or absent xzq entry makes get(0) or the
        // list access throw.
        hashSet.add("xzq");
        hashSet.add("nd");
        Map<String, List<LspDictDTO>> keySet = dictClient.findByDicKeySet(hashSet);
        List<LspDictDTO> xzqList = keySet.get("xzq");
        List<LspDictDTO> yearList = keySet.get("nd");
        model.addAttribute("yearList", yearList);
        model.addAttribute("xzqList", xzqList.get(0));
        return "assess/basic-indicator-table";
    }

    /**
     * @description  表格指标数据返回显示
     */
    @ResponseBody
    @RequestMapping("basic-indicato-Data")
    public List<CurrentBasicIndicatorDTO> basicIndicatorData(@RequestParam(name = "xzq") String xzq, @RequestParam(name = "nd") String nd){
        // Both parameters are required, so Spring rejects a request that lacks either one before
        // this method runs.
        return staTableClient.indicatorDataList(xzq,nd);
    }

    /**
     * @parm String title  搜索框内容
     * @description 根据搜索返回评估列表数据
     */
    @ResponseBody
    @RequestMapping("getAssessList")
    public Object getAssessList(String title) throws Exception {
        // Search parameters: the name filter, the user's region, every year key from the nd
        // dictionary, and table set to the text true.
        Map<String, Object> param = new HashMap<>();
        param.put("name",title);
        param.put("xzqdm", CommonUtil.getUserRegionCode());

        List<LspDictDTO> dictList =dictClient.getDirectDictList("nd");

        List<String> yearList = dictList.stream().map(LspDictDTO::getDicKey).collect(Collectors.toList());
        param.put("year",yearList);
        param.put("table",Boolean.TRUE.toString());

        return staTableClient.getMaeIdxImplementListByNameAndNf(param);
    }
    /**
     * @description 指标建议匹配数据保存
     */
    @ResponseBody
    @RequestMapping("/indicatorDataSave")
    public String indicatorDataSave(HttpServletRequest request) throws Exception {

        // The dataArray text is forwarded unchanged, as null when the parameter is absent; any
        // parsing happens in the client.
        String list = request.getParameter("dataArray");
        return staTableClient.indicatorDataSave(list);
    }

    
    /**
     * @description 跳转至基础数据填报页面
     */
    @RequestMapping("/regular-fill")
    public String regularFill(Model model){
        //指标二级体系
        List<MaeIdxSystemDTO> maeIdxSystemList = maeIdxSystemClient.getDirectChildrenIndexSystemByParentId(SYS_ID);
        // The template receives the direct children of SYS_ID and the configured report address.
        model.addAttribute("maeIdxSystemList", maeIdxSystemList);
        model.addAttribute("reportUrl", reportUrl);
        return "assess/regular-fill-all";
    }

    /**
     * @description 根据 行政区代码 指标系统 查询表格信息
     */
    @ResponseBody
    @RequestMapping("fill-table-Data")
    public List<CurrentBasicIndicatorFillDTO> fillTableData(@RequestParam(name = "xzq") String xzq, @RequestParam(name = "parentId") String parentId){
        // Region and parent id are required parameters; the client's rows are returned unchanged.
        return staTableClient.getFillDataList(xzq, parentId);
    }

    /**
     * @description  镇 村 填报数据同步
     */
    @ResponseBody
    @RequestMapping("sync-Data")
    public String syncData(HttpServletRequest request) throws Exception {
        // Forwards sParam to the external SOAP service at url and returns its string reply. The
        // result stays the text false when url or sParam is blank, and becomes false on any
        // exception while building or invoking the call.
        String sParam = request.getParameter("sParam");
        // 返回结果
        String vString = "false";
        if (StringUtils.isNotBlank(url) && StringUtils.isNotBlank(sParam)) {
            System.out.println(sParam);
            try {
                //命名空间
                String NAMESPACE = "http://tempuri.org/";
                //创建serivce
                Service service = new Service();
                //创建call
                Call call = (Call) service.createCall();
                //指定连接的目标接口
                call.setTargetEndpointAddress(url);
                //指定调用的方法名
                call.setOperationName(new QName(NAMESPACE, "DoAnalyseJson"));
                //指定函数传入的参数
                call.addParameter(new QName(NAMESPACE, "paramContract"),
                        XMLType.XSD_STRING, ParameterMode.IN);
                // The argument array must match the single declared parameter, paramContract,
                // typed as an xsd string.
                Object[] object = new Object[1];
                object[0] = sParam;
                call.setUseSOAPAction(true);
                // The SOAPAction header is switched on and set to an action URI built from the
                // same namespace and operation name.
                call.setSOAPActionURI("http://tempuri.org/IAreaAnalyseWeb/DoAnalyseJson");
                call.setReturnType(XMLType.XSD_STRING);
                // 调用接口获取结果
                vString=(String)call.invoke(object);
                System.out.println(vString);

            } catch (Exception e) {
                e.printStackTrace();
                return "false";
            }
        }
        return vString;
    }


    @ResponseBody
    @RequestMapping("/fillDataSave")
    public String fillDataSave(HttpServletRequest request) throws Exception {

        // Same pass-through as indicatorDataSave, but to the fill-data save; a missing dataArray
        // is sent as null.
        String list = request.getParameter("dataArray");
        return staTableClient.fillDataListSave(list);
    }
    /**
     * @description  根据Excel导入评估数据
     */
    @ResponseBody
    @RequestMapping("/assessExcel")
    public String assessExcel(@RequestParam(name = "file") MultipartFile file, HttpServletRequest request, HttpServletResponse response) throws Exception {
        MultipartFile file1 = file;
        // The bound file is replaced by the multipart request's part of the same name; the cast
        // throws ClassCastException if the request is not multipart.
        MultipartHttpServletRequest multipartRequest = (MultipartHttpServletRequest) request;
        file1 = multipartRequest.getFile("file");
        // The upload is turned into a File, with dir_excel as the folder argument, before the
        // client receives it.
        File excel = FileUtil.getFileByMvc(file1, request, "dir_excel");
        return staTableClient.saveExcelFile(excel);
    }
    /**
     * @description 成果管理
     */
    @RequestMapping("/achManagement")
    public String achManagement(Model model){
        // getDictStrByKey reads the default dictionary entries: it yields the region code (matched
        // on parentId xzq) and comma-joined lists for sxq and sq (matched on description). The
        // region data is requested in sq display mode, and only its lspDictList entry goes to the
        // page.
        List<LspDictDTO> lspDictDTOList = dictClient.getDefalutListByDicKey();
        String xzqdm = getDictStrByKey(lspDictDTOList, "xzq");
        String xzqdmSxq = getDictStrByKey(lspDictDTOList, "sxq");
        String xzqdmSq = getDictStrByKey(lspDictDTOList, "sq");
        String showType = "sq";
        Map xzq = dictClient.getXzqDatalist(xzqdm, xzqdmSxq, xzqdmSq, showType);
        List yearList = dictClient.getDictByKeyList("nd");
        model.addAttribute("yearList", yearList);
        model.addAttribute("xzqList", xzq.get("lspDictList"));
        return "assess/ach-management";
    }
    /**
    * @Description: 指标评价查询统计
    * 跳转指标查询页面
    */
    @RequestMapping("/statistic/analysis")
    public String statisticAnalysis(Model model) {
        // Region choices are the user's own region first, followed by its direct dictionary
        // children.
        String xzqdm = CommonUtil.getUserRegionCode();
        LspDictDTO lspDictDTO = dictClient.getDict(xzqdm);
        List<LspDictDTO> xzqList = new ArrayList<>();
        List<LspDictDTO> xzqdict = dictClient.getDirectDictList(xzqdm);
        xzqList.add(lspDictDTO);
        xzqList.addAll(dictClient.getDirectDictList(xzqdm));
        // Year choices come straight from the nd dictionary.
        model.addAttribute("nfList", dictClient.getDirectDictList("nd"));
        model.addAttribute("xzqList", xzqList);
        return "assess/statistic-analysis";
    }

    /**
     * @Description: 汇总函填报
     * 跳转汇总函填报列表页面
     */
    @RequestMapping("/statistic/word")
    public String statisticWord(Model model) {
        // Only the view name is returned; nothing is added to the model.
        String flag = "";
        Boolean flagBoolean = false;
        String xzqdm = "";
        xzqdm = CommonUtil.getUserRegionCode();
        String nd = CalendarUtil.getCurrYear();
        return "assess/statistic-word";
    }

    /**
     * @Description: 指标评价查询统计
     * 根据参数查询对应的列表信息
     */
    @ResponseBody
    @RequestMapping("/table/statistic/analysis")
    public List<MaeIdxValueDTO> tableStatisticAnalysis(@RequestParam(name = "params") String params) {
        // A failing client call is logged and answered with an empty list, so the table shows no
        // rows instead of an error.
        List<MaeIdxValueDTO> maeIdxValueDTOS = new ArrayList<>();
        try {
            maeIdxValueDTOS = maeIdxValueClient.assessItemValueList(params);
        }catch (Exception e){
            log.error("\u67e5\u8be2\u7ed3\u679c\u5f02\u5e38:",e);
        }
        return maeIdxValueDTOS;
    }

    /**
     * @Description: 查询默认行政区 默认年度
     * @param lspDictDTOList，key  每次查询所需 key 的
     */
    public String getDictStrByKey(List<LspDictDTO> lspDictDTOList, String key) {
        // For nd and xzq, the first entry whose parentId equals the key is returned at once. For
        // sxq and sq, every entry whose description equals the key is collected. Any other key
        // matches nothing and yields an empty string.
        String resultStr = "";
        if (CollectionUtils.isNotEmpty(lspDictDTOList)) {
            for (LspDictDTO lspDictDTO : lspDictDTOList) {
                if ((org.apache.commons.lang3.StringUtils.equals("nd", key) || org.apache.commons.lang3.StringUtils.equals("xzq", key)) && org.apache.commons.lang3.StringUtils.equals(key, lspDictDTO.getParentId())) {
                    // nd 和 xzq
                    return lspDictDTO.getDicKey();
                } else if ((org.apache.commons.lang3.StringUtils.equals("sxq", key) || org.apache.commons.lang3.StringUtils.equals("sq", key))&& org.apache.commons.lang3.StringUtils.equals(key, lspDictDTO.getDescription())) {
                    // 省辖区 , 市区，以逗号分隔
                    resultStr = resultStr + lspDictDTO.getDicKey() + ",";
                }
            }
            // Drops the trailing comma, e.g. entries 3201 and 3202 give "3201,3202".
            resultStr = org.apache.commons.lang3.StringUtils.removeEnd(resultStr, ",");
        }
        // An empty result, including an nd or xzq key with no matching entry, prints a notice to
        // standard output and still returns the empty string.
        if (org.apache.commons.lang3.StringUtils.isBlank(resultStr)) {
            System.out.println("\u8bf7\u5728\u5b57\u5178\u9879\u4e2d\u914d\u7f6e\u5bf9\u5e94\u7684\u5e74\u4efd\u3001\u884c\u653f\u533a\u7684\u9ed8\u8ba4\u503c\uff0c\u53ca\u53ef\u80fd\u9700\u8981\u7684\u5e02\u8f96\u533a\u6216\u8005\u5e02\u533a\uff01");
        }
        return resultStr;
    }

    @ResponseBody
    @RequestMapping("/getMaeAccTaskList")
    public TableRequestList getMaeAccTaskList(@RequestParam(name = "page", required = false, defaultValue = "1") int page,
    @RequestParam(name = "limit", required = false, defaultValue = "10") int limit, @RequestParam(name = "params") String params) {
        // page and limit default to 1 and 10; params is forwarded as a string.
        return maeAccTaskClient.getPageMaeAccTaskList(page, limit, params);
    }


    @RequestMapping("/cgView")
    public String cgView(Model model, String id) {
        // The id is only echoed to the template.
        model.addAttribute("id", id);
        return "assess/cg-view";
    }

    /*  @return java.lang.String
     *  @description 成果查看页面
     */
    @RequestMapping("/resultsView")
    public String resultsView(Model model, String id) {
        // The template receives rootPath after getSysCodeToUrl has converted it, along with the
        // id.
        model.addAttribute("rootPath", CommonUtil.getSysCodeToUrl(rootPath));
        model.addAttribute("id", id);
        return "assess/results-view";
    }

    /*  @description 获取tree json
     */
    @RequestMapping("/cggl-show-tree")
    @ResponseBody
    public HashMap cgglShowTree(String id) throws Exception {
        // The tree for a result id is read from the folder pgrw/<id> under the converted root.
        // Because isInsideFolder compares canonical paths, an id such as ../other that resolves
        // outside pgrw skips the scan, and the map then holds only the name entry.
        String ghcgPath = CommonUtil.getSysCodeToUrl(rootPath) + "/pgrw/";
        String filePath = ghcgPath + id;
        File xzqFile = new File(filePath);
        HashMap ghcgTreeMap = Maps.newHashMapWithExpectedSize(10);
        if (isInsideFolder(new File(ghcgPath), xzqFile)) {
            // ghcgTree fills the map from the folder's contents, starting with an empty prefix.
            DicTreeConvert.ghcgTree(xzqFile, ghcgTreeMap, "");
        }

        // The root label is set after the scan, so it overwrites any name key the scan put into
        // the map.
        ghcgTreeMap.put("name", "\u6210\u679c\u67e5\u770b");
        return ghcgTreeMap;
    }

    private static boolean isInsideFolder(File baseDir, File file) throws IOException {
        String basePath = baseDir.getCanonicalPath();
        String path = file.getCanonicalPath();
        // Canonical paths resolve .. segments and symbolic links. The separator suffix stops a
        // sibling such as pgrw2 from passing as inside pgrw, while the equality case accepts the
        // base folder itself, e.g. for an empty id.
        return path.equals(basePath) || path.startsWith(basePath + File.separator);
    }
    @RequestMapping("/ghcg-jpeg-show")
    public String ghcgJpegShow(Model model,String fileName,String filePath) {

        // replaceAll replaces every occurrence of jpg in the name, not just the extension: map.jpg
        // becomes map.xml and jpg_a.jpg becomes xml_a.xml. A null fileName throws
        // NullPointerException; filePath goes to the model unchanged.
        fileName=fileName.replaceAll("jpg","xml");
        String tileSources=CommonUtil.getSysCodeToUrl(rootPath) + "/tujian/"+fileName;
        model.addAttribute("tileSources",tileSources);
        model.addAttribute("filePath",filePath);
        return "/monitor/cggl-jpeg-show";
    }

    /**
     * @description  目标完成度计算
     */

    private String calculateCompleteValue(BigDecimal calcuValue,BigDecimal planValue){
        //计算完成度值
        BigDecimal divide_val = calcuValue.divide(planValue,4, RoundingMode.HALF_UP);
        //保留小数点后两位,四舍五入
        BigDecimal complete_val = divide_val.multiply(new BigDecimal(100)).setScale(2, RoundingMode.HALF_UP);
        //获取两位小数点的String值
        return new DecimalFormat("#0.00").format(complete_val) + "%";
    }


    /**
     * 统计表页面
     */
    @RequestMapping("statistical-table")
    public String statisticalTable() {
        // Renders the statistic table page; its rows come separately from statistical-table-Data.
        return "assess/statistical-table";
    }

    /**
     * 统计表数据
     */
    @ResponseBody
    @RequestMapping("statistical-table-Data")
    public List<HashMap> statisticalTableData() {
        // Returns the client's rows unchanged, one map per row.
        return staTableClient.staTableDataList();
    }

    /**
     * 统计表保存：dataArray 为表格数据
     */
    @ResponseBody
    @RequestMapping("/staTableSave")
    public String staTableSave(HttpServletRequest request) {
        // dataArray is forwarded as text to the statistic-table save, and the client's reply
        // becomes the response body.
        String list = request.getParameter("dataArray");
        return staTableClient.staTableSave(list);
    }
}
