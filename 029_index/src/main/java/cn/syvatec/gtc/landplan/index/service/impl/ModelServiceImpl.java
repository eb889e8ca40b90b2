/*
 * Reads model definitions. findPerformSql fetches a model's perform entries by model id, and
 * findMaeModelByToolName turns a model's JSON param text into parallel name and field lists plus
 * the model's mdId.
 */
package cn.syvatec.gtc.landplan.index.service.impl;

import cn.syvatec.gtc.landplan.core.base.BaseServiceImpl;
import cn.syvatec.gtc.landplan.core.model.ModelParam;
import cn.syvatec.gtc.landplan.index.entity.MaeModel;
import cn.syvatec.gtc.landplan.index.entity.MaeModelPerform;
import cn.syvatec.gtc.landplan.index.mapper.ModelMapper;
import cn.syvatec.gtc.landplan.index.service.interf.ModelService;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * 模型基础表
 */
@Service
public class ModelServiceImpl extends BaseServiceImpl<ModelMapper, MaeModel> implements ModelService {
    private static final Logger log = org.slf4j.LoggerFactory.getLogger(ModelServiceImpl.class);


    @Override
    public List<MaeModelPerform> findPerformSql(String id) {
        Map params = new HashMap();
        params.put("modelId", id);
        return baseMapper.findPerformSql(params);
    }

    @Override
    public Map findMaeModelByToolName(String toolName) {
        Map params = new LinkedHashMap();
        params.put("toolName", toolName);
        // An unknown tool name yields an empty LinkedHashMap rather than null.
        MaeModel maeModel = baseMapper.selectByToolName(params);
        if (maeModel == null) {
            return new LinkedHashMap();
        }
        String json = maeModel.getParam();
        JSONObject jsonObject = JSONObject.parseObject(json);
        List fieldList = new ArrayList();
        List nameList = new ArrayList();
        Map paraMap = new LinkedHashMap();
        Set<Map.Entry<String, Object>> entrySet = jsonObject.entrySet();
        Iterator<Map.Entry<String, Object>> iterator = entrySet.iterator();
        Map.Entry<String, Object> entry;
        while (iterator.hasNext()) {
            entry = iterator.next();
            nameList.add(entry.getKey());
            String str = entry.getValue().toString();
            ModelParam modelParam = null;
            // The finally block adds exactly one element per entry: the parsed ModelParam, or the
            // raw value string when parsing threw or returned null. This keeps fieldAry
            // index-aligned with nameAry even after a logged parse failure.
            try {
                modelParam = JSON.parseObject(str, ModelParam.class);
            } catch (Exception e) {
                log.error(e.getMessage(), e);
            } finally {
                if (modelParam == null) {
                    fieldList.add(str);
                } else {
                    fieldList.add(modelParam);
                }
            }
        }
        // The result holds fieldAry and nameAry as parallel lists, where element i of each
        // describes the same JSON key, and mdId copied from the model.
        paraMap.put("fieldAry", fieldList);
        paraMap.put("nameAry", nameList);
        paraMap.put("mdId", maeModel.getMdId());
        return paraMap;
    }


}
