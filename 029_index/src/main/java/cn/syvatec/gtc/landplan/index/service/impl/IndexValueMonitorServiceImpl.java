/*
 * Builds the monitoring views for index values: it loads index items and their recorded values,
 * derives a warning level and a breakthrough state for each row, and then filters or counts rows
 * by that level. monitorOverviewTableList joins items from ItemService with values from
 * MaeIdxValueService in memory. It then calls setLevelTypeList before filterListByLevelType,
 * because the filter reads the warnLevel that the first step writes. monitorOverviewTableCount
 * expects rows that already carry a warnLevel. The grouped queries pick a MySQL or a default
 * mapper statement from the shared dataType setting and then apply the same level rules.
 */
package cn.syvatec.gtc.landplan.index.service.impl;

import cn.syvatec.gtc.landplan.core.base.BaseServiceImpl;
import cn.syvatec.gtc.landplan.core.model.enums.MonitorWarningLevelEnum;
import cn.syvatec.gtc.landplan.core.utils.CommonUtil;
import cn.syvatec.gtc.landplan.core.utils.EnumUtil;
import cn.syvatec.gtc.landplan.core.utils.MapperUtils;
import cn.syvatec.gtc.landplan.index.common.domain.dto.IndexValueMonitorDTO;
import cn.syvatec.gtc.landplan.index.common.domain.dto.MaeIdxItemDTO;
import cn.syvatec.gtc.landplan.index.entity.LspDict;
import cn.syvatec.gtc.landplan.index.entity.MaeIdxValue;
import cn.syvatec.gtc.landplan.index.mapper.IndexValueMonitorMapper;
import cn.syvatec.gtc.landplan.index.service.interf.DictService;
import cn.syvatec.gtc.landplan.index.service.interf.IndexValueMonitorService;
import cn.syvatec.gtc.landplan.index.service.interf.ItemService;
import cn.syvatec.gtc.landplan.index.service.interf.MaeIdxValueService;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
public class IndexValueMonitorServiceImpl extends BaseServiceImpl<IndexValueMonitorMapper, IndexValueMonitorDTO> implements IndexValueMonitorService {

    private static final Logger log = LoggerFactory.getLogger(IndexValueMonitorServiceImpl.class);

    @Autowired
    private ItemService itemService;

    @Autowired
    private MaeIdxValueService maeIdxValueService;

    @Autowired
    private DictService dictService;

    /**
     * Value of datasource.dataType. Only the exact string "mysql" switches the grouped queries to
     * their MySQL statements; any other value, null included, uses the default statements.
     */
    @Value("${datasource.dataType}")
    private String dataType;

    /**
     * @return java.util.List<cn.syvatec.gtc.landplan.index.common.domain.dto.IndexValueMonitorDTO>
     * @description 用sysId查询对应的scope、Planvalue、节点名称、checkrule
     */
    @Override
    public List<IndexValueMonitorDTO> findItemValueBySysId(String id, String nf, String xzqdm, String name) {
        // The keys must match the parameter names used by the mapper statement, and null arguments
        // go in as null entries.
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("nf", nf);
        params.put("xzqdm", xzqdm);
        params.put("name", name);
        return baseMapper.findItemValueBySysId(params);
    }

    /**
     * @return java.util.List<cn.syvatec.gtc.landplan.index.common.domain.dto.IndexValueMonitorDTO>
     * @description 用区县代码用sysId查询对应的scope、Planvalue、节点名称、checkrule
     */
    @Override
    public List<IndexValueMonitorDTO> findXzqdmItemValueBySysId(String id, String nf, String xzqdm, String name) {
        // Takes the same four parameters as findItemValueBySysId; only the mapper statement that
        // is run differs.
        Map<String, Object> params = new HashMap<>(4);
        params.put("id", id);
        params.put("nf", nf);
        params.put("xzqdm", xzqdm);
        params.put("name", name);
        return baseMapper.findXzqdmItemValueBySysId(params);
    }

    /**
     * @return java.util.List<cn.syvatec.gtc.landplan.index.common.domain.dto.IndexValueMonitorDTO>
     * @description 用sysId和年份查询对应Value
     */
    @Override
    public List<IndexValueMonitorDTO> findItemValueBySysIdAndNf(String id, Integer nf) {
        Map<String, Object> params = new HashMap<>(2);
        params.put("id", id);
        // nd is a text column: the year goes in as text, so "val.nd <= #{nf}" compares text with text
        params.put("nf", String.valueOf(nf));
        return baseMapper.findItemValueBySysIdAndNf(params);
    }


    /**
     * @description 监测总览 表格部分数据
     */
    @Override
    public List<IndexValueMonitorDTO> monitorOverviewTableList(String params) {
        // If params holds malformed JSON, the error is only logged and this map stays empty, so
        // every later lookup (id, region, year, level type, attribute) yields nothing.
        Map<String, Object> monitorOverviewMap = new HashMap<>();
        //未传入参数时，此处默认取 地区、年份
        if (StringUtils.isNotBlank(params)) {
            try {
                monitorOverviewMap = MapperUtils.json2map(params);
            } catch (Exception e) {
                log.error("json转换map异常 {}", e.getMessage());
            }
        } else {
            // The default region and year come from the default dictionary list under the keys
            // "sxq" and "nd", and the level type defaults to the code "zzbs".
            String regioncode = dictService.getDictStrByKey(dictService.getDefalutListByDicKey(), "sxq");
            String nf = dictService.getDictStrByKey(dictService.getDefalutListByDicKey(), "nd");
            String zzbs = "zzbs";
            monitorOverviewMap.put("xzqdm", regioncode);
            monitorOverviewMap.put("nf", nf);
            monitorOverviewMap.put("levelType", zzbs);
        }

        // The "zbsx" dictionary maps each attribute code to its display title. Items carry the
        // code, each row stores the translated title, and the "ysxzb" filter below compares
        // against that title.
        List<LspDict> attributeList = dictService.findDictListByDictKey("zbsx");
        HashMap<String, Object> attributeMap = new HashMap<>(2);
        attributeList.forEach(obj -> {
            attributeMap.put(obj.getDicKey(), obj.getTitle());
        });
        // String.valueOf turns a missing key into the text "null" rather than a null reference;
        // attribute below is derived the same way.
        String levelType = String.valueOf(monitorOverviewMap.get("levelType"));

        List<MaeIdxItemDTO> maeIdxItemDTOList = itemService.getItemsBySysIdForMonitorTable(MapUtils.getString(monitorOverviewMap, "id"));
        List<MaeIdxValue> maeIdxValues = maeIdxValueService.getIdxValueByIdxId(MapUtils.getString(monitorOverviewMap, "xzqdm"),
                MapUtils.getString(monitorOverviewMap, "nf"), null, null);
        String attribute = String.valueOf(monitorOverviewMap.get("attribute"));

        List<IndexValueMonitorDTO> itemValueDtoList = new ArrayList<>(maeIdxItemDTOList.size());
        for (MaeIdxItemDTO maeIdxItemDTO : maeIdxItemDTOList) {
            IndexValueMonitorDTO indexValueMonitorDTO = new IndexValueMonitorDTO();
            indexValueMonitorDTO.setSysId(maeIdxItemDTO.getSysId());
            indexValueMonitorDTO.setId(maeIdxItemDTO.getId());
            indexValueMonitorDTO.setName(maeIdxItemDTO.getName());
            indexValueMonitorDTO.setUnit(maeIdxItemDTO.getUnit());
            indexValueMonitorDTO.setAttribute(MapUtils.getString(attributeMap, maeIdxItemDTO.getAttribute()));
            indexValueMonitorDTO.setScope(maeIdxItemDTO.getScope());
            indexValueMonitorDTO.setCheckrule(maeIdxItemDTO.getCheckrule());

            // Scans every value for the region and year for each item. If several values share the
            // item id, the last one in the list overwrites the earlier ones, and an item with no
            // matching value keeps null numbers.
            for (MaeIdxValue maeIdxValue : maeIdxValues) {
                if (StringUtils.equals(maeIdxValue.getIdxId(), maeIdxItemDTO.getId())) {
                    indexValueMonitorDTO.setMildvalue(maeIdxValue.getMildvalue());
                    indexValueMonitorDTO.setSeverevalue(maeIdxValue.getSeverevalue());
                    indexValueMonitorDTO.setPlanvalue(maeIdxValue.getPlanvalue());
                    indexValueMonitorDTO.setFormula(maeIdxValue.getFormula());
                    indexValueMonitorDTO.setCalcuvalue(maeIdxValue.getCalcuvalue());
                    indexValueMonitorDTO.setXzqdm(maeIdxValue.getXzqdm());
                    indexValueMonitorDTO.setNd(maeIdxValue.getNd());
                    indexValueMonitorDTO.setTitle(maeIdxValue.getId());
                }
            }
            // Items with no matching value still receive the requested region and year, so every
            // row reports them.
            indexValueMonitorDTO.setXzqdm(indexValueMonitorDTO.getXzqdm() == null ? MapUtils.getString(monitorOverviewMap, "xzqdm") : indexValueMonitorDTO.getXzqdm());
            indexValueMonitorDTO.setNd(indexValueMonitorDTO.getNd() == null ? MapUtils.getString(monitorOverviewMap, "nf") : indexValueMonitorDTO.getNd());
            // An attribute of "ysxzb" keeps only rows whose translated attribute title is "约束性".
            // Any other attribute, including a missing one, keeps every row.
            if (StringUtils.equals("ysxzb", attribute)) {
                if (StringUtils.equals("约束性", indexValueMonitorDTO.getAttribute())) {
                    itemValueDtoList.add(indexValueMonitorDTO);
                }
            } else {
                itemValueDtoList.add(indexValueMonitorDTO);
            }
        }

        List<IndexValueMonitorDTO> selectedByLevelTypelist = new ArrayList<>();
        // An empty join skips both steps and returns a new empty list.
        if (itemValueDtoList.size() > 0) {
            //设置预警等级
            setLevelTypeList(itemValueDtoList);
            //按预警等级进行过滤
            selectedByLevelTypelist = filterListByLevelType(levelType, itemValueDtoList);
        }
        return selectedByLevelTypelist;
    }

    /**
     * @return java.util.Map<java.lang.String, java.lang.Object>
     * @description 监测总览 统计各预警等级数量
     */
    @Override
    public Map<String, Object> monitorOverviewTableCount(List<IndexValueMonitorDTO> itemValueAllList) {
        Map<String, Object> nunmMap = new HashMap<>();
        int jkNum = 0;
        int qdwrNum = 0;
        int zdwrNum = 0;
        // An empty list returns an empty map without the three keys rather than zero counts, so
        // callers must allow for missing keys.
        if (itemValueAllList.size() > 0) {
            for (IndexValueMonitorDTO itemValueDto : itemValueAllList) {
                // Rows with a null or empty warnLevel count as healthy; setLevelTypeList writes an
                // empty level when the plan or calculated value is missing or zero. Text matching
                // none of the three levels is not counted. For example, levels [Health, "",
                // SoftWarning, "x"] give jkNum 2, qdwrNum 1 and zdwrNum 0.
                if (MonitorWarningLevelEnum.Health.getMsg().equals(itemValueDto.getWarnLevel()) || StringUtils.isEmpty(itemValueDto.getWarnLevel())) {
                    jkNum++;
                } else if (MonitorWarningLevelEnum.SoftWarning.getMsg().equals(itemValueDto.getWarnLevel())) {
                    qdwrNum++;
                } else if (MonitorWarningLevelEnum.SevereWarning.getMsg().equals(itemValueDto.getWarnLevel())) {
                    zdwrNum++;
                }
            }
            nunmMap.put("jkNum", jkNum);
            nunmMap.put("qdwrNum", qdwrNum);
            nunmMap.put("zdwrNum", zdwrNum);
        }
        return nunmMap;
    }

    /**
     * @return java.util.List<java.util.HashMap>
     * @description 地图展示部分数据
     */
    @Override
    public List<HashMap<String, Object>> getShowInMapData(String id, String nf) {
        return baseMapper.getShowInMapData(id, nf);
    }

    /**
     * @return java.util.List<cn.syvatec.gtc.landplan.index.common.domain.dto.IndexValueMonitorDTO>
     * @description 按年份和名称分组查询指标值并设置预警等级
     */
    @Override
    public List<IndexValueMonitorDTO> getGroupByNfAndName() {
        List<IndexValueMonitorDTO> itemValueAllList = new ArrayList<>();
        if (StringUtils.equals("mysql", dataType)) {
            itemValueAllList = baseMapper.getGroupByNfAndNameForMysql();
        } else {
            itemValueAllList = baseMapper.getGroupByNfAndName();
        }
        // The level rules run after the query, so the grouped rows come back with warnLevel, tpz
        // and tpzt filled in the same way as the monitor table.
        setLevelTypeList(itemValueAllList);
        return itemValueAllList;
    }

    /**
     * @return java.util.List<cn.syvatec.gtc.landplan.index.common.domain.dto.IndexValueMonitorDTO>
     * @description 按行政区和名称分组查询指标值并设置预警等级
     */
    @Override
    public List<IndexValueMonitorDTO> getGroupByXzqAndName() {
        List<IndexValueMonitorDTO> itemValueAllList = new ArrayList<>();
        if (StringUtils.equals("mysql", dataType)) {
            itemValueAllList = baseMapper.getGroupByXzqAndNameForMysql();
        } else {
            itemValueAllList = baseMapper.getGroupByXzqAndName();
        }
        setLevelTypeList(itemValueAllList);
        return itemValueAllList;
    }

    /**
     * @param itemValueDtoList
     * @return void
     * @description 设置预警等级及突破状态
     */
    private void setLevelTypeList(List<IndexValueMonitorDTO> itemValueDtoList) {
        // Updates each row in place and returns nothing. Thresholds are fractions of the plan
        // value: when a row has none, mild defaults to 0.60 and severe to 0.80.
        for (IndexValueMonitorDTO itemValueDto : itemValueDtoList) {
            //规划值
            Double planvalue = itemValueDto.getPlanvalue();
            //计算值
            Double calcuvalue = itemValueDto.getCalcuvalue();
            //轻微预警值
            Double mildvalue = itemValueDto.getMildvalue() == null ? 0.60 : itemValueDto.getMildvalue().doubleValue();
            //严重预警值
            Double severevalue = itemValueDto.getSeverevalue() == null ? 0.80 : itemValueDto.getSeverevalue().doubleValue();
            String checkrule = itemValueDto.getCheckrule();
            // A null or zero plan or calculated value skips every rule and only sets warnLevel to
            // empty text, leaving tpz and tpzt as they were.
            boolean isPlanAndCalNotNull = planvalue != null && calcuvalue != null && planvalue != 0.00 && calcuvalue != 0.00;

            //规划值、计算值均不为空且不为0才做下列处理
            if (isPlanAndCalNotNull) {
                // Building each BigDecimal from String.valueOf uses the double's shortest decimal
                // text, so 0.6 stays 0.6 rather than its binary expansion. For example, plan 100
                // with mild 0.6 and severe 0.8 gives mvl 60 and svl 80.
                BigDecimal pv = new BigDecimal(String.valueOf(planvalue));
                BigDecimal mv = new BigDecimal(String.valueOf(mildvalue));
                BigDecimal sv = new BigDecimal(String.valueOf(severevalue));
                BigDecimal mvl = pv.multiply(mv);
                BigDecimal svl = pv.multiply(sv);

                //计算值大于最大预警值，判断为突破
                BigDecimal cvl = new BigDecimal(String.valueOf(calcuvalue));
                // tpz holds the amount by which the calculated value exceeds the severe threshold;
                // only a positive amount marks a breakthrough.
                BigDecimal tpz = cvl.subtract(svl);
                // With plan 100 and severe 0.8, a calculated value of 85 gives tpz 5 and "突破". A
                // calculated value of 70 gives -10, which is stored as "0" with "未突破".
                if (tpz.compareTo(BigDecimal.ZERO) > 0) {
                    itemValueDto.setTpz(CommonUtil.bigDecimalToString(tpz, 4));
                    itemValueDto.setTpzt("突破");
                } else {
                    itemValueDto.setTpz("0");
                    itemValueDto.setTpzt("未突破");
                }

                // A null checkrule is handled as upper-limit control "sxkz". Any checkrule other
                // than "sxkz", "xxkz" or null sets tpz and tpzt but leaves warnLevel untouched.
                if ("sxkz".equals(checkrule) || checkrule == null) {
                    //大于最大预警值，判断为严重预警
                    if (cvl.compareTo(svl) > 0) {
                        // Above svl is tested first. The mild band then needs strict comparisons
                        // on both ends, so a calculated value exactly at 80 or at 60 in the
                        // example falls through to healthy.
                        itemValueDto.setWarnLevel(MonitorWarningLevelEnum.SevereWarning.getMsg());
                        continue;
                    }

                    //小于最大预警值，大于最小预警值，判断为轻微预警
                    if (cvl.compareTo(mvl) > 0 && cvl.compareTo(svl) < 0) {
                        itemValueDto.setWarnLevel(MonitorWarningLevelEnum.SoftWarning.getMsg());
                        continue;
                    }

                    //小于最小预警值，判断为健康
                    itemValueDto.setWarnLevel(MonitorWarningLevelEnum.Health.getMsg());
                } else if ("xxkz".equals(checkrule)) {
                    //大于最大预警值，判断为健康
                    if (cvl.compareTo(svl) > 0) {
                        // Under lower-limit control "xxkz" the scale flips: above svl is healthy,
                        // strictly between mvl and svl is a mild warning, and everything else,
                        // including values exactly at 80 or 60, becomes a severe warning.
                        itemValueDto.setWarnLevel(MonitorWarningLevelEnum.Health.getMsg());
                        continue;
                    }

                    //小于最大预警值，大于最小预警值，判断为轻微预警
                    if (cvl.compareTo(mvl) > 0 && cvl.compareTo(svl) < 0) {
                        itemValueDto.setWarnLevel(MonitorWarningLevelEnum.SoftWarning.getMsg());
                        continue;
                    }

                    //小于最小预警值，判断为严重预警
                    itemValueDto.setWarnLevel(MonitorWarningLevelEnum.SevereWarning.getMsg());
                }
            } else {
                // Writes empty text rather than null; both filterListByLevelType and
                // monitorOverviewTableCount treat empty text as healthy.
                itemValueDto.setWarnLevel("");
            }
        }
    }

    /**
     * 按预警等级过滤数据
     *
     * @param levelType        :预警等级编码
     * @param itemValueDtoList
     * @return
     */
    private List<IndexValueMonitorDTO> filterListByLevelType(String levelType, List<IndexValueMonitorDTO> itemValueDtoList) {
        List<IndexValueMonitorDTO> returnList = new ArrayList<>();
        // If levelType does not resolve to a constant, the same list object is returned
        // unfiltered.
        MonitorWarningLevelEnum enumByCode = EnumUtil.getEnumByCode(levelType, MonitorWarningLevelEnum.class);
        if (enumByCode != null) {
            switch (enumByCode) {
                case Health:
                    // Health also keeps rows with an empty level, which are the rows that had no
                    // usable plan or calculated value.
                    returnList = itemValueDtoList.stream().filter(obj ->
                            StringUtils.equals(enumByCode.getMsg(), obj.getWarnLevel()) || StringUtils.isEmpty(obj.getWarnLevel())
                    ).collect(Collectors.toList());
                    break;
                case SoftWarning:
                case SevereWarning:
                    returnList = itemValueDtoList.stream().filter(obj ->
                            StringUtils.equals(enumByCode.getMsg(), obj.getWarnLevel())
                    ).collect(Collectors.toList());
                    break;
                default:
                    // Any constant other than these three keeps only the rows with an empty level.
                    returnList = itemValueDtoList.stream().filter(obj ->
                            StringUtils.isEmpty(obj.getWarnLevel())
                    ).collect(Collectors.toList());
                    break;
            }
            return returnList;
        } else {
            return itemValueDtoList;
        }
    }
}
