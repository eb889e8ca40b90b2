/*
 * Runs paged searches against Elasticsearch statistics indices and returns each hit as a flat map
 * for display. Each query method builds a bool query from the request conditions through
 * EsSearchJsonUtils, then adds size and from from the Pageable plus a default sort. It sends the
 * query through DocumentService to a fixed index pattern, turns each hit's _source into a map and
 * rewrites Long values as formatted date strings. The result is wrapped in a PageImpl carrying the
 * hit total. One method limits results to task documents that have an end time, while the other
 * searches process documents with no extra filter.
 */
package cn.syvatec.gtc.workflow.manage.service.impl;

import cn.syvatec.gtc.workflow.domain.common.RequestCondition;
import cn.syvatec.gtc.workflow.manage.service.DocumentService;
import cn.syvatec.gtc.workflow.manage.service.TaskCustomExtendUseEsService;
import cn.syvatec.gtc.workflow.utils.manager.EsSearchJsonUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.github.pagehelper.PageInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;

@Service
public class TaskCustomExtendUseEsServiceImpl implements  TaskCustomExtendUseEsService{

    private final Logger logger = LoggerFactory.getLogger(getClass());

    /**
     * This shared pattern instance is cloned in each dateChangeToString call, because
     * SimpleDateFormat holds mutable state and this service is a shared singleton.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @Autowired
    private DocumentService documentService;

    /**
     * Handed to the query builder together with the request conditions.
     */
    @Value("${mybatis.databaseType}")
    private String databaseType;

    @Override
    public Page<Map<String,Object>> listComplteteTask(List<RequestCondition> requestConditions, Pageable pageable){
        Page<Map<String,Object>> mapPage=null;
        //已办应该是结束时间不为空的
        JSONObject whereJson=new JSONObject(){
            {
                put("exists", new JSONObject(){
                    {
                        put("field","endTimeInLong");
                    }
                });
            }
        };
        JSONObject json =  EsSearchJsonUtils.spliceBoolCommomJson(requestConditions,whereJson,databaseType);
        json.put("size",pageable.getPageSize());
        // The offset counts rows, not pages; for example, page 2 with size 20 gives from 40.
        json.put("from",pageable.getOffset());
        //拼接es默认排序
        EsSearchJsonUtils.spliceDefalutOrderJson(json,"priority","startTimeInLong");
        logger.info("json :{}",json.toJSONString());
        //目前查询的索引固定
        String resultJsonStr = documentService.queryCommom("statistics-task-*","doc",json.toJSONString());
        // A blank response becomes an exception here instead of a null page.
        if (StringUtils.isBlank(resultJsonStr)){
            throw new NullPointerException("\u67e5\u8be2es\u51fa\u9519\uff0c\u65e0\u8fd4\u56de\u6570\u636e\uff01");
        }
        JSONObject jsonObject =  (JSONObject) JSONObject.parse(resultJsonStr);
        if (jsonObject != null && jsonObject.containsKey("hits")) {
            JSONObject hitJson = jsonObject.getJSONObject("hits");
            // getIntValue returns 0 when total is absent.
            Integer total = hitJson.getIntValue("total");
            List<Map<String, Object>> mapList = changeJsonToMap(hitJson);
            // 日期数据 转换String 类型
            dateChangeToString(mapList);
            new PageInfo<>(mapList);
            mapPage = new PageImpl<Map<String, Object>>(mapList,pageable,total);
        }
        // Stays null when the response has no hits key.
        return mapPage;
    }

    @Override
    public Page<Map<String,Object>> queryProcessInsWithProject(List<RequestCondition> requestConditions, Pageable pageable){
        JSONObject json = EsSearchJsonUtils.spliceBoolCommomJson(requestConditions,null,databaseType);
        Page<Map<String,Object>> mapPage = null;
        json.put("size",pageable.getPageSize());
        json.put("from",pageable.getOffset());
        //拼接es默认排序
        EsSearchJsonUtils.spliceDefalutOrderJson(json,"priority","procStartTimeInLong");
        logger.info("json :{}",json.toJSONString());
        //目前查询的索引固定
        String resultJsonStr = documentService.queryCommom("statistics-proc-*","doc",json.toJSONString());
        // When the response has no hits key, the method returns null rather than an empty page.
        JSONObject jsonObject =  (JSONObject) JSONObject.parse(resultJsonStr);
        if (jsonObject != null && jsonObject.containsKey("hits")) {
            JSONObject hitJson = jsonObject.getJSONObject("hits");
            Integer total = hitJson.getIntValue("total");
            List<Map<String, Object>> mapList = changeJsonToMap(hitJson);
            // 日期数据 转换String 类型
            dateChangeToString(mapList);
            new PageInfo<>(mapList);
            mapPage = new PageImpl<Map<String, Object>>(mapList,pageable,total);
        }
        return mapPage;
    }


    /**
     * 转换json为list 方便前端显示数据
     * @param jsonObject
     * @return
     */
    private List<Map<String, Object>> changeJsonToMap(JSONObject jsonObject){
        // Expects the outer hits object and reads its inner hits array; hits without _source are
        // skipped, so the list can hold fewer entries than the page size.
        List<Map<String, Object>> mapList = new ArrayList<>();
        if (jsonObject != null && jsonObject.containsKey("hits")) {
            JSONArray hitArray = jsonObject.getJSONArray("hits");
            if(hitArray.size()>0){
                hitArray.stream().forEach(hitJson -> {
                    if (hitJson != null && ((JSONObject) hitJson).containsKey("_source")) {
                        JSONObject soure = ((JSONObject) hitJson).getJSONObject("_source");
                        Map<String, Object> map = new HashMap<>();
                        for (String key : soure.keySet()) {
                            map.put(key, soure.get(key));
                        }
                        mapList.add(map);
                    }
                });
            }
        }
        return mapList;
    }

    private void dateChangeToString(List<Map<String, Object>> mapList) {
        // Each Long value is read as epoch milliseconds and replaced by text in the JVM default
        // time zone, so 0 becomes 1970-01-01 00:00:00 when that zone is UTC; values of any other
        // type are left unchanged.
        SimpleDateFormat sdf = (SimpleDateFormat) this.sdf.clone();
        if (CollectionUtils.isNotEmpty(mapList)) {
            mapList.forEach(maps -> {
                Date date;
                for (String key : maps.keySet()) {
                    try {
                        if (maps.get(key) instanceof Long) {
                            date = new Date((Long) maps.get(key));
                            // Replacing the value of an existing key leaves the key set unchanged,
                            // so the loop over keySet carries on normally.
                            maps.put(key, sdf.format(date));
                        }
                    } catch (Exception e) {
                        // A failure on one key is only logged, and the remaining keys and maps are
                        // still processed.
                        logger.info("\u65e5\u671f\u7c7b\u578b {} \u8f6c\u6362\u5931\u8d25",key);
                    }
                }
            });
        }
    }
}
