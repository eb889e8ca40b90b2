/*
 * Returns the evaluation rows that the mapper finds for the given parameter map. Before returning,
 * it gives each row that has a non-empty TITLE and no AREA_VALUE the string "0".
 */
package cn.syvatec.gtc.landplan.monitor.service.impl;

import cn.syvatec.gtc.landplan.common.base.BaseServiceImpl;
import cn.syvatec.gtc.landplan.common.entity.monitor.DoubleEvaluation;
import cn.syvatec.gtc.landplan.monitor.mapper.DoubleEvaluationMapper;
import cn.syvatec.gtc.landplan.monitor.service.interf.DoubleEvaluationService;

import com.baomidou.mybatisplus.core.toolkit.CollectionUtils;
import com.baomidou.mybatisplus.core.toolkit.ObjectUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * @description 土地承载力评价
 */
@Service
public class DoubleEvaluationServiceImpl extends BaseServiceImpl<DoubleEvaluationMapper, DoubleEvaluation> implements DoubleEvaluationService {

    protected final Logger logger = LoggerFactory.getLogger(this.getClass());

    /**
     * 根据参数条件返回图表数据
     */
    @Override
    public List<HashMap<String,Object>>  getEvaluationDataList(Map param){
        List<HashMap<String,Object>> evaluationList=null;
        try {
           evaluationList=baseMapper.findEvaluationDataByMap(param);
            // A null or empty result skips the loop and is returned as it is.
            if(CollectionUtils.isNotEmpty(evaluationList)){
                for(HashMap map : evaluationList){
                    if(ObjectUtils.isNotEmpty(map.get("TITLE"))){
                        // Rows without a TITLE keep a null AREA_VALUE. The change is made in place
                        // on the same rows that are returned.
                        if(map.get("AREA_VALUE")==null){
                            map.put("AREA_VALUE","0");
                        }
                    }
                }
            }
            return evaluationList;
        }catch (Exception e){
            // Only the message is logged, and the caller gets null rather than a list, so it must
            // tell this apart from an empty result.
            logger.error(e.getMessage());
            return null;
        }
    }
}
