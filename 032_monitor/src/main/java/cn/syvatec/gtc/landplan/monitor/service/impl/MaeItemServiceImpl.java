/*
 * Reads index values for a region and year through the mapper and grades each row against its plan
 * value as healthy (健康), mild (轻度预警) or severe (严重预警). monitorOverviewTableList and
 * monitorOverviewTableAllList share the same query and grading step. getLevelTypeList must run
 * before selectLevelType or the counting, because both read the warnLevel it sets. The first
 * method returns the rows of one level, and the second returns how many rows fall into each level.
 */
package cn.syvatec.gtc.landplan.monitor.service.impl;

import cn.syvatec.gtc.landplan.common.base.BaseServiceImpl;
import cn.syvatec.gtc.landplan.common.entity.examine.MaeIdxItem;
import cn.syvatec.gtc.landplan.common.entity.monitor.ItemValueDto;
import cn.syvatec.gtc.landplan.core.utils.Constants;
import cn.syvatec.gtc.landplan.monitor.mapper.MaeIdxItemMapper;
import cn.syvatec.gtc.landplan.monitor.service.interf.MaeItemService;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;

@Service
public class MaeItemServiceImpl extends BaseServiceImpl<MaeIdxItemMapper, MaeIdxItem> implements MaeItemService {
    @Override
    public List<ItemValueDto> findItemValueBySysId(String id, String nf, String xzqdm, String name) {

        // Each argument goes to the mapper under its own name, and a null argument is put into the
        // map as null.
        Map params = new HashMap();
        params.put("id", id);
        params.put("nf", nf);
        params.put("xzqdm", xzqdm);
        params.put("name", name);
        return baseMapper.findItemValueBySysId(params);
    }

    @Override
    public List<ItemValueDto> findItemValueBySysIdAndNf(String id, Integer nf) {

        Map params = new HashMap();
        params.put("id", id);
        params.put("nf", nf);
        return baseMapper.findItemValueBySysIdAndNf(params);
    }

    @Override
    public List<ItemValueDto> monitorOverviewTableList(String params) {
        // Used only when no params text is given.
        String regioncode = Constants.XZQDM;
        String nf = Constants.NF;
        Map<String, Object> paramMap = new HashMap<String, Object>();
        if (StringUtils.isNotBlank(params)) {
            // A JSON object replaces the defaults entirely rather than merging with them, so it
            // must carry its own xzqdm, nf and levelType.
            paramMap = JSON.parseObject(params, Map.class);
        } else { // 未传参数时使用默认查询条件
            paramMap.put("xzqdm", regioncode);
            paramMap.put("nf", nf);
            paramMap.put("levelType", "zzbs");
        }

        // String.valueOf turns a missing levelType into the text "null". That matches no level
        // code, so the full list is returned, the same result as the default "zzbs".
        String levelType = String.valueOf(paramMap.get("levelType"));
        List<ItemValueDto> selectedByLevelTypelist = new ArrayList<ItemValueDto>();
        List<ItemValueDto> itemValueDtoList = baseMapper.monitorOverviewTableList(paramMap);
        // An empty query result yields an empty list.
        if (itemValueDtoList.size() > 0) {
            getLevelTypeList(itemValueDtoList);
            selectedByLevelTypelist = selectLevelType(levelType, itemValueDtoList);
        }
        return selectedByLevelTypelist;
    }

    @Override
    public Map monitorOverviewTableAllList(String params) {

        Map<String, Object> paramMap = new HashMap<String, Object>();
        // Keys are added only when the query returns rows, so an empty result gives an empty map
        // rather than three zeros.
        Map nunmMap = new HashMap();
        int jkNum = 0;
        int qdwrNum = 0;
        int zdwrNum = 0;
        String regioncode = Constants.XZQDM;
        String nf = Constants.NF;
        if (StringUtils.isNotBlank(params)) {
            paramMap = JSON.parseObject(params, Map.class);
        } else { // 未传参数时使用默认查询条件
            paramMap.put("xzqdm", regioncode);
            paramMap.put("nf", nf);
            paramMap.put("levelType", "zzbs");
        }
        List<ItemValueDto> itemValueAllList = baseMapper.monitorOverviewTableList(paramMap);
        if (itemValueAllList.size() > 0) {
            getLevelTypeList(itemValueAllList);
            // Rows whose level is "" or was never set are counted in none of the three totals.
            for (ItemValueDto itemValueDto : itemValueAllList) {
                //按预警级别计数
                if ("健康".equals(itemValueDto.getWarnLevel())) {
                    jkNum++;
                } else if ("轻度预警".equals(itemValueDto.getWarnLevel())) {
                    qdwrNum++;
                } else if ("严重预警".equals(itemValueDto.getWarnLevel())) {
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
     * Grades each row in place from two thresholds: plan × mild ratio and plan × severe ratio. For
     * example, with plan 100 and the default ratios, the thresholds are 60 and 80.
     */
    public void getLevelTypeList(List<ItemValueDto> itemValueDtoList) {
        for (ItemValueDto itemValueDto : itemValueDtoList
        ) {
            //获取预测值 预警值 预测达到的预警级别
            Double planvalue = itemValueDto.getPlanvalue();
            Double calcuvalue = itemValueDto.getCalcuvalue();
            // The defaults apply separately, so a row may set one ratio and take the default for
            // the other.
            Double mildvalue = itemValueDto.getMildvalue() == null ? 0.6 : itemValueDto.getMildvalue();//轻度预警默认预警值0.6
            Double severevalue = itemValueDto.getSeverevalue() == null ? 0.8 : itemValueDto.getSeverevalue();//严重预警默认预警值0.8
            // 正向/逆向
            String checkrule = itemValueDto.getCheckrule();

            if (planvalue != null && calcuvalue != null) {
                //轻度预警值范围区间
                Double mildValue = planvalue * mildvalue;
                //严重预警值范围区间
                Double severeValue = planvalue * severevalue;
                // Under "sxkz", or with no rule, a higher value is worse. Using 60 and 80: a value
                // of 85 is severe, 70 is mild and 50 is healthy.
                if ("sxkz".equals(checkrule) || checkrule == null) {
                    if (calcuvalue > severeValue) {
                        itemValueDto.setWarnLevel("严重预警");
                    } else if ((calcuvalue >= mildValue) && (calcuvalue <= severeValue)) {
                        itemValueDto.setWarnLevel("轻度预警");
                    } else {
                        itemValueDto.setWarnLevel("健康");
                    }
                } else if ("xxkz".equals(checkrule)) {
                    if (calcuvalue > severeValue) {
                        itemValueDto.setWarnLevel("健康");
                    } else if ((calcuvalue >= mildValue) && (calcuvalue <= severeValue)) {
                        itemValueDto.setWarnLevel("轻度预警");
                    } else {
                        itemValueDto.setWarnLevel("严重预警");
                    }
                }

            } else if (planvalue == null && calcuvalue != null) {
                itemValueDto.setWarnLevel("健康");
            } else {
                itemValueDto.setWarnLevel("");
            }

        }
    }

    /**
     * Splits the graded rows by warnLevel and returns one group, chosen by code: "yzwr" for
     * severe, "qdwr" for mild and "jksl" for healthy.
     */
    public List<ItemValueDto> selectLevelType(String levelType, List<ItemValueDto> itemValueDtoList) {

        List<ItemValueDto> jkslList = new ArrayList<ItemValueDto>();//健康
        List<ItemValueDto> qdwrList = new ArrayList<ItemValueDto>();//轻微预警
        List<ItemValueDto> zdwrList = new ArrayList<ItemValueDto>();//重度预警
        for (ItemValueDto itemValueDto : itemValueDtoList) {
            if ("健康".equals(itemValueDto.getWarnLevel())) {
                jkslList.add(itemValueDto);
            } else if ("轻度预警".equals(itemValueDto.getWarnLevel())) {
                qdwrList.add(itemValueDto);
            } else if ("严重预警".equals(itemValueDto.getWarnLevel())) {
                zdwrList.add(itemValueDto);
            }
        }

        if (levelType.equals("yzwr")) {
            return zdwrList;
        } else if (levelType.equals("qdwr")) {
            return qdwrList;
        } else if (levelType.equals("jksl")) {
            return jkslList;
        } else {
            // Any other code returns the input list unfiltered, including rows that have no level.
            return itemValueDtoList;
        }
    }

}
