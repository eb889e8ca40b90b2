/*
 * Serves monitoring index values. It turns JSON or plain arguments into parameter maps for
 * MaeIdxValueMapper queries and then enriches the rows that come back. Region filters are built as
 * SQL text fragments, and their literals pass through escapeLiteral. The configured dataType picks
 * the escaping and, for paging, which mapper query runs. Assessment lists go through
 * screeAssessValue, which sets a warning status, a region name from DictService and a year-on-year
 * growth rate. Detail lists get completion rates and a growth rate. When the previous year's row
 * isn't in the results, growth is computed from a direct table query.
 */
package cn.syvatec.gtc.landplan.index.service.impl;

import cn.syvatec.gtc.landplan.core.base.BaseServiceImpl;
import cn.syvatec.gtc.landplan.core.utils.MapUtil;
import cn.syvatec.gtc.landplan.core.utils.MapperUtils;
import cn.syvatec.gtc.landplan.index.common.domain.dto.MaeIdxItemDTO;
import cn.syvatec.gtc.landplan.index.common.domain.dto.MaeIdxSystemRelDTO;
import cn.syvatec.gtc.landplan.index.common.domain.dto.MaeIdxValueDTO;
import cn.syvatec.gtc.landplan.index.entity.LspDict;
import cn.syvatec.gtc.landplan.index.entity.MaeIdxValue;
import cn.syvatec.gtc.landplan.index.mapper.MaeIdxValueMapper;
import cn.syvatec.gtc.landplan.index.service.interf.DictService;
import cn.syvatec.gtc.landplan.index.service.interf.ItemService;
import cn.syvatec.gtc.landplan.index.service.interf.MaeIdxValueService;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

/**
 * 监测指标表 服务实现类
 *
 */
@Service
public class MaeIdxValueServiceImpl extends BaseServiceImpl<MaeIdxValueMapper, MaeIdxValue> implements MaeIdxValueService {
    private static final Logger log = org.slf4j.LoggerFactory.getLogger(MaeIdxValueServiceImpl.class);

    /**
     * Database type read from configuration. The value "mysql" makes escapeLiteral also double
     * backslashes and makes paging use the MySQL-specific mapper query; any other value uses the
     * default query.
     */
    @Value("${datasource.dataType}")
    private String dataType;

    /**
     * Expands an index id into the list of node ids that getItems quotes into an IN-list.
     */
    @Autowired
    ItemService itemService;

    /**
     * Resolves region codes to display titles in screeAssessValue.
     */
    @Autowired
    DictService dictService;

    /**
     * Pages index values using a JSON filter object. A null or blank params string falls back to
     * an empty filter, while a non-blank string that fails to parse is rethrown as
     * IllegalArgumentException after being logged.
     */
    @Override
    public IPage<Map<String, Object>> pageMaeIdxValueData(int page, int limit, String params) {
        Map<String, Object> paramMap = new HashMap<>(4);
        try {
            paramMap = MapperUtils.json2map(params);
        } catch (Exception e) {
            log.error("json转换Map失败 {}", e.getMessage());
            if (StringUtils.isNotBlank(params)) {
                throw new IllegalArgumentException("json转换Map失败", e);
            }
        }
        // Guards against a null result from json2map, so the puts below always have a map to write
        // into.
        if (paramMap == null) {
            paramMap = new HashMap<>(4);
        }

        String xzqArr = MapUtils.getString(paramMap, "xzq");
        String xzqStr = "";

        // Each comma-separated code becomes a prefix match. For example, xzq "4201,4202" builds
        // "or val.xzqdm like '4201%' or val.xzqdm like '4202%' ", and the leading "or" is then
        // stripped before the text is handed to the mapper as region.
        if (StringUtils.isNotBlank(xzqArr)) {
            List<String> xzqList = Arrays.asList(xzqArr.split(","));
            if (CollectionUtils.isNotEmpty(xzqList)) {
                for (String str : xzqList) {
                    xzqStr = xzqStr + "or val.xzqdm like '" + escapeLiteral(str) + "%' ";
                }
            }
            xzqStr = StringUtils.removeStart(xzqStr, "or");
            paramMap.put("region", xzqStr);
        }

        // idxIds is put on every call: as an empty string when idxId is blank, otherwise as the
        // quoted list that getItems builds.
        String idxId = MapUtils.getString(paramMap, "idxId");
        paramMap.put("idxIds", getItems(idxId));
        // Comma-separated years are passed to the mapper as the list ndNew. Without nd, no ndNew
        // key is added.
        String ndArr = MapUtils.getString(paramMap, "nd");
        if (StringUtils.isNotBlank(ndArr)) {
            paramMap.put("ndNew", Arrays.asList(ndArr.split(",")));
        }

        IPage<Map<String,Object>> iPage = new Page<>(page,limit);
        if(StringUtils.equals("mysql",dataType)){
            return baseMapper.pageDataListForMysql(iPage,paramMap);
        }
        return baseMapper.pageMaeIdxValueDataList(iPage, paramMap);
    }

    /**
     * Doubles single quotes so a value can sit inside a quoted SQL literal, e.g. O'Neil becomes
     * O''Neil. Under mysql, backslashes are doubled first, because MySQL treats a backslash in a
     * string literal as an escape character by default.
     */
    private String escapeLiteral(String value) {
        String escaped = value;
        if (StringUtils.equals("mysql", dataType)) {
            escaped = escaped.replace("\\", "\\\\");
        }
        return escaped.replace("'", "''");
    }

    /**
     * Builds the text of an SQL IN-list from the ids that itemService returns. For ids a and b,
     * the loop gives "a','b','"; removeEnd drops the trailing ",'", and the wrapping yields
     * "('a','b')". A blank idxId returns an empty string without any lookup.
     */
    private String getItems(String idxId) {
        String idxIds = "";
        if (StringUtils.isNotBlank(idxId)) {
            List<String> maeIdxItems = itemService.findNodeIdById(idxId);
            if (CollectionUtils.isNotEmpty(maeIdxItems)) {
                for (String str : maeIdxItems) {
                    idxIds = idxIds + str + "','";
                }
            }
            idxIds = "('" + org.apache.commons.lang3.StringUtils.removeEnd(idxIds, ",'") + ")";
        }
        return idxIds;
    }

    /**
     * Packs all four arguments into one map for the mapper query of the same name; null arguments
     * are put as null values.
     */
    @Override
    public List<MaeIdxValue> getIdxValueByIdxId(String xzqdm, String nd, String idxId, String containRegion) {
        Map<String, Object> param = new HashMap<String, Object>(4);
        param.put("xzqdm", xzqdm);
        param.put("nd", nd);
        param.put("idxId", idxId);
        param.put("containRegion", containRegion);
        return baseMapper.getIdxValueByIdxId(param);
    }

    /**
     * Only packs its arguments for the mapper, so the four keys must match the names the
     * getGhqkList query reads.
     */
    @Override
    public List<HashMap<String, Object>> getGhqkList(String sysRelId, String xzqmjId, String regioncode, String nf) {
        HashMap<String, Object> params = new HashMap<>(4);
        //目标关系系统
        params.put("sysRelId", sysRelId);
        //目标体系分级
        params.put("xzqmjId", xzqmjId);
        //行政区
        params.put("regioncode", regioncode);
        //年份
        params.put("nf", nf);
        return baseMapper.getGhqkList(params);
    }

    /**
     * Returns null when either argument is blank, a new empty MaeIdxValue when nothing matches,
     * and otherwise the first row. Unlike getIdxValueByIdxId, it puts no nd or containRegion key.
     */
    @Override
    public MaeIdxValue getMaeIdxValue(String idxId, String xzqdm) {
        if (StringUtils.isNotBlank(idxId) && StringUtils.isNotBlank(xzqdm)) {
            HashMap<String, Object> params = new HashMap<>(2);
            params.put("idxId", idxId);
            params.put("xzqdm", xzqdm);
            List<MaeIdxValue> maeIdxValueList = baseMapper.getIdxValueByIdxId(params);
            if (CollectionUtils.isNotEmpty(maeIdxValueList)) {
                return maeIdxValueList.get(0);
            } else {
                return new MaeIdxValue();
            }
        }
        return null;
    }

    /**
     * Parses the JSON filter and defaults the year list to a single hard-coded year when year is
     * absent. It splits item into idxIds and builds region from the first xzq code only, then
     * queries and post-processes the rows through screeAssessValue.
     */
    @Override
    public List<MaeIdxValueDTO> getAssessItemValueList(String params) {
        Map<String, Object> paramMap = new HashMap<>(4);
        try {
            paramMap = MapperUtils.json2map(params);
        } catch (Exception e) {
            log.error("json转换Map失败 {}", e.getMessage());
            if (StringUtils.isNotBlank(params)) {
                throw new IllegalArgumentException("json转换Map失败", e);
            }
        }

        String xzqArr = MapUtils.getString(paramMap, "xzq");
        String nf = MapUtils.getString(paramMap, "year");
        String idxIdArr = MapUtils.getString(paramMap, "item");
        String xmmc = MapUtils.getString(paramMap, "xmmc");
        List<String> nfList = new ArrayList<>();

        if (StringUtils.isBlank(nf)) {
            nfList.add("2019");
        } else {
            nfList = Arrays.asList(nf.split(","));
        }

        if (StringUtils.isNotBlank(idxIdArr)) {
            List<String> idxIdList = Arrays.asList(idxIdArr.split(","));
            paramMap.put("idxIds", idxIdList);
        }

        if (StringUtils.isNotBlank(xzqArr)) {
            List<String> xzqList = Arrays.asList(xzqArr.split(","));
            String xzq_val = xzqList.get(0);
            // The code's suffix picks the match. 420000 (ends in 0000) gives like '42%00' with
            // length 6; 420100 gives like '4201%' with length 6; 420102 gives like '420102%00'.
            if ("00".equals(xzq_val.substring(xzq_val.length() - 2))) {
                if ("0000".equals(xzq_val.substring(xzq_val.length() - 4))) {
                    xzq_val = "val.xzqdm like '" + escapeLiteral(xzq_val.substring(0, 2)) + "%00'  and length(val.xzqdm)=6";
                } else {
                    xzq_val = "val.xzqdm like '" + escapeLiteral(xzq_val.substring(0, 4)) + "%'  and length(val.xzqdm)=6";
                }
            } else {
                xzq_val = "val.xzqdm like '" + escapeLiteral(xzq_val) + "%00' ";
            }
            paramMap.put("region", xzq_val);
        }
        // nf is always a list at this point, and screeAssessValue reads it back to decide where to
        // look for the previous year.
        paramMap.put("nf", nfList);

        List<MaeIdxValueDTO> maeIdxValueDTOS = baseMapper.getAssessItemValueList(paramMap);

        maeIdxValueDTOS = screeAssessValue(paramMap, maeIdxValueDTOS);

        return maeIdxValueDTOS;
    }

    /**
     * 获取成果
     * @param nf
     * @param xzqdm
     * @return
     */
    @Override
    public List<MaeIdxValue> findAssessMaeValueList(String nf, String xzqdm, List<MaeIdxSystemRelDTO> maeIdxSystemRelDTOS) {
        // Null or empty relations return an empty list without querying. Blank relation ids are
        // skipped, and the rest go to the mapper as itemIds.
        if (CollectionUtils.isNotEmpty(maeIdxSystemRelDTOS)) {
            List<String> itemIds = new ArrayList<>();
            maeIdxSystemRelDTOS.stream().forEach(maeIdxSystemRelDTO -> {
                if (StringUtils.isNotBlank(maeIdxSystemRelDTO.getId())) {
                    itemIds.add(maeIdxSystemRelDTO.getId());
                }
            });
            Map param = new HashMap(3);
            param.put("nf", nf);
            param.put("xzqdm", xzqdm);
            param.put("itemIds", itemIds);
            return baseMapper.findAssessMaeValueList(param);
        }
        return new ArrayList<>();
    }

    /**
     * 可视化的查询
     * 获取属性
     * @param xzqdm
     * @param maeIdxItemDTO
     * @param yearList
     * @return
     */
    @Override
    public List<MaeIdxValueDTO> findMaeValueDetailsList(String xzqdm, MaeIdxItemDTO maeIdxItemDTO, List<String> yearList) {
        // Every returned row is copied into a DTO that carries the item's unit and name.
        // Completion and growth rates are computed only when calcuvalue is present.
        Map param = new HashMap(3);
        param.put("itemId", maeIdxItemDTO.getId());
        param.put("xzqdm", xzqdm);
        param.put("nf", yearList);
        List<MaeIdxValue> maeIdxValueList = baseMapper.findMaeValueDetailsList(param);
        List<MaeIdxValueDTO> maeIdxValueDTOList = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(maeIdxValueList)) {
            for (MaeIdxValue maeIdxValue : maeIdxValueList) {
                MaeIdxValueDTO maeIdxValueDTO = new MaeIdxValueDTO();
                BeanUtils.copyProperties(maeIdxValue, maeIdxValueDTO);
                maeIdxValueDTO.setDw(maeIdxItemDTO.getUnit());
                maeIdxValueDTO.setName(maeIdxItemDTO.getName());
                if (maeIdxValueDTO.getCalcuvalue() != null) {
                    // Annual completion needs an annual plan above zero, and plan completion needs
                    // a plan value above Double.MIN_VALUE, so a zero or negative plan never
                    // reaches the division in calculateCompleteValue and leaves that rate unset.
                    BigDecimal calcu_value = BigDecimal.valueOf(maeIdxValueDTO.getCalcuvalue());
                    //                年度完成率
                    if (maeIdxValueDTO.getAnnualPlanValue() != null && maeIdxValueDTO.getAnnualPlanValue().compareTo(BigDecimal.ZERO) > 0) {
                        String annual_complete_rate = calculateCompleteValue(calcu_value, maeIdxValueDTO.getAnnualPlanValue());
                        maeIdxValueDTO.setAnnualCompleteRate(annual_complete_rate);
                    }
                    //                总规完成率
                    if (maeIdxValueDTO.getPlanvalue() != null && maeIdxValueDTO.getPlanvalue().compareTo(Double.MIN_VALUE) > 0) {
                        BigDecimal plan_value = BigDecimal.valueOf(maeIdxValueDTO.getPlanvalue());
                        String plan_complete_rate = calculateCompleteValue(calcu_value, plan_value);
                        maeIdxValueDTO.setPlanCompleteRate(plan_complete_rate);
                    }

//                    增长率
                    String annual_growthRate = calculateAnnualGrowthRate(maeIdxValueDTO, maeIdxValueList);
                    maeIdxValueDTO.setGrowthRate(annual_growthRate);
                }
                maeIdxValueDTOList.add(maeIdxValueDTO);
            }
        }
        return maeIdxValueDTOList;

    }

    /**
     * Updates each DTO in place: warning status, region name when the dictionary knows the code,
     * and growth against the row with the same index id, region and previous year. With more than
     * one requested year, the previous row is first searched among the query results; otherwise it
     * is read from the table.
     */
    private List<MaeIdxValueDTO> screeAssessValue(Map<String, Object> paramMap, List<MaeIdxValueDTO> maeIdxValueDTOS) {
        List<String> nflist = MapUtil.castList(paramMap.get("nf"), String.class);
//        计算增长率 && 预警计算
        if (CollectionUtils.isNotEmpty(maeIdxValueDTOS)) {
            for (MaeIdxValueDTO maeIdxValueDTO : maeIdxValueDTOS) {
                String idxId = maeIdxValueDTO.getIdxId();
                String xzqdm = maeIdxValueDTO.getXzqdm();
                String nf = maeIdxValueDTO.getNd();
                // nd must be a numeric year. A non-numeric value makes parseInt throw
                // NumberFormatException, which aborts processing of the whole list.
                String before_nf = String.valueOf(Integer.parseInt(nf) - 1);
//                预警计算
                maeIdxValueDTO = processIndexData(maeIdxValueDTO);

                LspDict lspDict = dictService.findValueByKey(maeIdxValueDTO.getXzqdm());
                if (lspDict != null) {
                    maeIdxValueDTO.setXzqName(lspDict.getTitle());
                }
//                增长率
                if (nflist.size() > 1) {
//                  组装年度集合
                    List<MaeIdxValueDTO> maeIdxValueDTOS1 = maeIdxValueDTOS.stream().filter(maeIdxValueDTO1 -> StringUtils.equals(maeIdxValueDTO1.getIdxId(), idxId) && StringUtils.equals(maeIdxValueDTO1.getXzqdm(), xzqdm)
                            && StringUtils.equals(maeIdxValueDTO1.getNd(), before_nf)).collect(Collectors.toList());
                    // Finding the previous year in the same results saves a database query. When
                    // it is absent, for example for the earliest requested year, the table is
                    // queried instead.
                    if (CollectionUtils.isNotEmpty(maeIdxValueDTOS1)) {
//                        增长率
                        String growth_rate_val = calculateGowth(maeIdxValueDTO.getCalcuvalue(), maeIdxValueDTOS1.get(0).getCalcuvalue());
                        maeIdxValueDTO.setGrowthRate(growth_rate_val);
                    } else {
                        // Fallback query by index id, year and region; only the first matching row
                        // is used.
                        List<MaeIdxValue> maeIdxValues = list(new QueryWrapper<MaeIdxValue>().eq("IDX_ID",idxId)
                                .eq("ND", before_nf)
                                .eq("XZQDM", xzqdm));
                        if (CollectionUtils.isNotEmpty(maeIdxValues)) {
//                            增长率
                            String growth_rate_val = calculateGowth(maeIdxValueDTO.getCalcuvalue(), maeIdxValues.get(0).getCalcuvalue());
                            maeIdxValueDTO.setGrowthRate(growth_rate_val);
                        }
                    }
                } else {
//                  单年度
//                    查询上一年度
                    List<MaeIdxValue> maeIdxValues = list(new QueryWrapper<MaeIdxValue>().eq("IDX_ID",idxId)
                            .eq("ND", before_nf)
                            .eq("XZQDM", xzqdm));
                    // With one requested year the previous row can't be among the results, so the
                    // query above always runs. Without a match, growthRate stays unset.
                    if (CollectionUtils.isNotEmpty(maeIdxValues)) {
//                            增长率
                        String growth_rate_val = calculateGowth(maeIdxValueDTO.getCalcuvalue(), maeIdxValues.get(0).getCalcuvalue());
                        maeIdxValueDTO.setGrowthRate(growth_rate_val);
                    }
                }
            }
        }
        return maeIdxValueDTOS;
    }

    /**
     * Returns (current - previous) / previous as a percentage string. For example, 120 against 100
     * gives 0.2000, then 20.00%, and 1 against 3 gives -0.6667, then -66.67%. Returns an empty
     * string when either value is null or the previous value is zero.
     */
    private String calculateGowth(Double calcuvalue, Double before_calcuvalue) {
        if (calcuvalue != null && before_calcuvalue != null) {
            BigDecimal calcu_val = BigDecimal.valueOf(calcuvalue);
            BigDecimal before_calcu_val = BigDecimal.valueOf(before_calcuvalue);
            if (before_calcu_val.compareTo(BigDecimal.ZERO) != 0) {
                BigDecimal subtract_val = calcu_val.subtract(before_calcu_val);
                // The ratio is rounded half-up to four places before scaling by 100, so the
                // percentage keeps two meaningful decimals.
                BigDecimal divide_val = subtract_val.divide(before_calcu_val, 4, RoundingMode.HALF_UP);
                BigDecimal result_val = divide_val.multiply(new BigDecimal(100));
                result_val = result_val.setScale(2, RoundingMode.HALF_UP);
                return new DecimalFormat("#0.00").format(result_val) + "%";
            }
        }
        return "";
    }

    /**
     * 根据ITEM判断预警
     *
     * @param maeIdxValueDTO
     */
    private MaeIdxValueDTO processIndexData(MaeIdxValueDTO maeIdxValueDTO) {

        // A null DTO is returned as is. A missing calcuvalue or planvalue sets the data-missing
        // status and skips the rule check. Comparisons are strict, so a value equal to the plan,
        // or any checkrule other than sxkz and xxkz, ends in the warning status.
        if (maeIdxValueDTO != null) {
            BigDecimal calCuvalue;
            BigDecimal planValue;
            if (maeIdxValueDTO.getCalcuvalue() == null || maeIdxValueDTO.getPlanvalue() == null) {
//                判定为数据丢失
                maeIdxValueDTO.setWarningStatus("数据丢失");
                return maeIdxValueDTO;
            }
            calCuvalue = new BigDecimal(maeIdxValueDTO.getCalcuvalue());
            planValue = new BigDecimal(maeIdxValueDTO.getPlanvalue());

            /**
             * CALCUVALUE校核值与PLANVALUE规划值按CHECKRULE比较，满足则正常；否则预警
             -sxkz：校核值小于规划值为正常
             -xxkz：校核值大于规划值为正常
             *
             */
            if ((StringUtils.equals(maeIdxValueDTO.getCheckrule(), "sxkz") && calCuvalue.compareTo(planValue) == -1)) {
                maeIdxValueDTO.setWarningStatus("正常");
            } else if ((StringUtils.equals(maeIdxValueDTO.getCheckrule(), "xxkz") && calCuvalue.compareTo(planValue) == 1)) {
                maeIdxValueDTO.setWarningStatus("正常");
            } else {
                maeIdxValueDTO.setWarningStatus("预警");
            }
        }
        return maeIdxValueDTO;
    }

    /**
     * 计算完成率
     *
     * @param calcuValue
     * @param planValue
     * @return
     */
    private String calculateCompleteValue(BigDecimal calcuValue, BigDecimal planValue) {
        // For example, 45 over 60 gives 0.7500, then 75.00%. A zero planValue would throw
        // ArithmeticException; the callers avoid this by first checking that the plan is positive.
        BigDecimal divide_val = calcuValue.divide(planValue, 4, RoundingMode.HALF_UP);
        BigDecimal complete_val = divide_val.multiply(new BigDecimal(100));
        complete_val = complete_val.setScale(2, RoundingMode.HALF_UP);
        return new DecimalFormat("#0.00").format(complete_val) + "%";
    }

    /**
     * 年度增长率
     * @param maeIdxValueDTO
     * @param maeIdxValueList
     * @return
     */
    private String calculateAnnualGrowthRate(MaeIdxValueDTO maeIdxValueDTO, List<MaeIdxValue> maeIdxValueList) {
        // Takes the first row in the list whose year is one less than the DTO's, matching on year
        // alone, not on region or index. If there is none, it queries the table by region, index
        // id and previous year. Returns an empty string when nothing is found or calculateGowth
        // cannot compute.
        String annual_growthRate = "";
        String nf = maeIdxValueDTO.getNd();
        String before_nf = String.valueOf(Integer.parseInt(nf) - 1);
        List<MaeIdxValue> temp_maeIdxValueList = maeIdxValueList.stream().filter(maeIdxValue -> StringUtils.equals(maeIdxValue.getNd(), before_nf)).collect(Collectors.toList());
        if (CollectionUtils.isNotEmpty(temp_maeIdxValueList)) {
            annual_growthRate = calculateGowth(maeIdxValueDTO.getCalcuvalue(), temp_maeIdxValueList.get(0).getCalcuvalue());
        } else {
            temp_maeIdxValueList = list(new QueryWrapper<MaeIdxValue>()
                    .eq("XZQDM", maeIdxValueDTO.getXzqdm())
                    .eq("IDX_ID", maeIdxValueDTO.getIdxId())
                    .eq("ND", before_nf));
            if (CollectionUtils.isNotEmpty(temp_maeIdxValueList)) {
                annual_growthRate = calculateGowth(maeIdxValueDTO.getCalcuvalue(), temp_maeIdxValueList.get(0).getCalcuvalue());
            }
        }
        return annual_growthRate;
    }

}
