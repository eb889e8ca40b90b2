/*
 * Looks up model records through the mapper inherited from BaseServiceImpl and turns one record's
 * JSON parameter text into parallel lists for the caller. findMaeModelByToolName parses the stored
 * param string as a JSON object and walks its entries in order. For each entry it puts the key in
 * one list and, at the same index in a second list, either a ModelParam bound from the value or
 * the raw value text.
 */
package cn.syvatec.gtc.landplan.monitor.service.impl;

import cn.syvatec.gtc.landplan.common.base.BaseServiceImpl;
import cn.syvatec.gtc.landplan.common.entity.examine.MaeModel;
import cn.syvatec.gtc.landplan.core.model.ModelParam;
import cn.syvatec.gtc.landplan.monitor.mapper.MaeModelMapper;
import cn.syvatec.gtc.landplan.monitor.service.interf.MaeModelService;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class MaeModelServiceImpl extends BaseServiceImpl<MaeModelMapper, MaeModel> implements MaeModelService {
    private static final Logger log = LoggerFactory.getLogger(MaeModelServiceImpl.class);
    @Override
    public List<MaeModel> findAllMaeModelList() {
        return baseMapper.selectAll();
    }

    @Override
    public Map findMaeModelByToolName(String toolName) {
        MaeModel maeModel = baseMapper.selectByToolName(toolName);
        // An unknown tool name gives back an empty map, so callers get none of the fieldAry,
        // nameAry or mdId keys.
        if (maeModel == null) {
            return new LinkedHashMap();
        }
        String json = maeModel.getParam();
        JSONObject jsonObject = JSONObject.parseObject(json);
        List fieldList = new ArrayList<>();
        List nameList = new ArrayList<>();
        Map paraMap = new LinkedHashMap();
        Set<Map.Entry<String, Object>> entrySet = jsonObject.entrySet();
        for (Map.Entry<String, Object> entry : entrySet) {
            //对象 --> ModelParam
                nameList.add(entry.getKey());//key值
                // A nested object becomes its JSON text here, so fastjson can try to bind it to
                // ModelParam below.
                String str = entry.getValue().toString();//json对象
                ModelParam modelParam = null;
                try {
                    modelParam = JSON.parseObject(str, ModelParam.class);
                } catch (Exception e) {
                    log.error(e.getMessage(), e);
                } finally {
                    // When the parse throws, modelParam stays null and the raw text is kept. Each
                    // key therefore adds exactly one element, which keeps fieldAry aligned index
                    // for index with nameAry.
                    if (modelParam == null) {//不是对象 就是普通的值  装进去
                        fieldList.add(str);
                    } else
                        fieldList.add(modelParam);
                }
        }
        paraMap.put("fieldAry", fieldList);
        paraMap.put("nameAry", nameList);
        paraMap.put("mdId", maeModel.getMdId());
        return paraMap;
    }
}
