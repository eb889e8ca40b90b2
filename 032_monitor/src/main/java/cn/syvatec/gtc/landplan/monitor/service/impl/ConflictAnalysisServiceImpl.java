/*
 * Builds chart data for one region from two mapper queries: the dictionary entries found for
 * param's xzqdm, and the analysis rows for the whole param map. Each titled row's AREA_VALUE goes
 * into a value list and a running integer sum. A row whose TITLE matches the first dictionary
 * entry's title names the total map; any other title goes into a name list.
 */
package cn.syvatec.gtc.landplan.monitor.service.impl;

import cn.syvatec.gtc.landplan.common.base.BaseServiceImpl;
import cn.syvatec.gtc.landplan.common.entity.examine.LspDict;
import cn.syvatec.gtc.landplan.common.entity.monitor.ConflictAnalysis;
import cn.syvatec.gtc.landplan.monitor.mapper.ConflictAnalysisMapper;
import cn.syvatec.gtc.landplan.monitor.service.interf.ConflictAnalysisService;

import com.baomidou.mybatisplus.core.toolkit.CollectionUtils;
import com.baomidou.mybatisplus.core.toolkit.ObjectUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class ConflictAnalysisServiceImpl extends BaseServiceImpl<ConflictAnalysisMapper, ConflictAnalysis> implements ConflictAnalysisService {


    protected final Logger logger = LoggerFactory.getLogger(this.getClass());
    /**
     * 根据参数条件返回图表数据
     */
    @Override
    public HashMap getAnalysisDataList(Map param){
        List<HashMap<String,Object>> analysisdataList=null;
        // Running sum over the titled rows; for example, rows with 10, null and 5 give 15, because
        // the null counts as 0.
        Integer areaValueAll=0;
        HashMap xzqTotalDataMap=new HashMap();
        HashMap xzqDataMap=new HashMap();
        List xzqNameList=new ArrayList();
        List xzqValueList=new ArrayList();
        try {
            // String.valueOf turns a missing xzqdm into the text "null" rather than passing null
            // to the query.
            List<LspDict> lspDict = baseMapper.findXzqNameByXzqDm(String.valueOf(param.get("xzqdm")));
            analysisdataList=baseMapper.findAnalysisDataByMap(param);
            // If either query comes back empty, the loop is skipped, both lists stay empty and the
            // total map gets no keys.
            if(ObjectUtils.isNotEmpty(lspDict)&&CollectionUtils.isNotEmpty(analysisdataList)){
                for(HashMap map : analysisdataList){
                    if(ObjectUtils.isNotEmpty(map.get("TITLE"))){
                        if(lspDict.get(0).getTitle().equals(map.get("TITLE"))){
                            xzqTotalDataMap.put("xzqName",String.valueOf(map.get("TITLE")));
                        }else{
                            xzqNameList.add(map.get("TITLE"));
                        }
                        if(map.get("AREA_VALUE")==null){
                            // Writes back into the row itself, so the value list receives the
                            // string "0" for such rows.
                            map.put("AREA_VALUE","0");
                        }
                        // Integer.parseInt throws on anything that is not a whole number, such as
                        // a decimal; the catch below then makes the whole call return null.
                        areaValueAll=areaValueAll+Integer.parseInt(String.valueOf(map.get("AREA_VALUE")));
                        xzqValueList.add(map.get("AREA_VALUE"));
                    }
                }
                xzqTotalDataMap.put("areaValueAll",areaValueAll);
            }

            xzqDataMap.put("xzqNameList",xzqNameList);
            xzqDataMap.put("xzqValueList",xzqValueList);
            xzqDataMap.put("xzqTotalDataMap",xzqTotalDataMap);
            return xzqDataMap;
        }catch (Exception e){
            logger.error(e.getMessage());
            return null;
        }
    }
}
