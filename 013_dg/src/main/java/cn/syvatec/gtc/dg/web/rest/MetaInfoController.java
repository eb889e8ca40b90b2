/*
 * Serves metadata for a data item under /metainfo by calling MetaInfoService and reshaping its
 * results into maps with code, msg, count and data keys, the shape a paged table expects. The read
 * endpoints reshape what the service returns: the item's description, a page of its columns, a
 * page of feature properties, its geometry or the tag list. The write endpoints pass the id and an
 * info string straight to the service and return its ResultBean. The only shared state is the
 * injected service, so requests do not depend on each other.
 */
package cn.syvatec.gtc.dg.web.rest;

import cn.syvatec.gtc.common.domain.core.PageBean;
import cn.syvatec.gtc.common.domain.core.ResultBean;
import cn.syvatec.gtc.dg.service.MetaInfoService;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "/metainfo")
public class MetaInfoController {

    @Autowired
    private MetaInfoService metainfoService;

    /**
     * Builds a list of name/label/value rows from the description map for the id. In each nested
     * map, the alias becomes the label and the value becomes the value. When the service code is
     * non-zero, the returned map is empty and has no code key.
     */
    @GetMapping(value = "/meta")
    Map getMetaInfo(@RequestParam(value = "id") String id) {
        ResultBean result = metainfoService.getDataDescription(id);
        Map<String, Object> metaMap = new HashMap<>();
        if (result.getCode() == 0) {
            metaMap.put("code", "0");
            metaMap.put("msg", "");
            // The count is a fixed string and is not the number of rows produced below.
            metaMap.put("count", "1000");
            String sjson = "[";
            String label = "";
            String value = "";
            String tags = "";
            Map<String, Object> dataMap = (Map) result.getData();
            for (Map.Entry<String, Object> entry : dataMap.entrySet()) {
                if (entry.getKey() != "columns" && entry.getKey() != "id" && entry.getKey() != "instanceId" && entry.getKey() != "layerName" && entry.getValue() != null) {
                    Map<Object, Object> valueMap = (HashMap) entry.getValue();
                    // Label and value are reset for each entry, so a nested map with no alias or
                    // no value yields an empty string rather than the previous row's text.
                    label = "";
                    value = "";
                    for (Map.Entry<Object, Object> valueEntry : valueMap.entrySet()) {
                        // The label holds this entry's alias only if the alias key came before the
                        // value key when the inner map was iterated.
                        if (valueEntry.getKey() == "alias" && valueEntry.getValue() != null) {
                            label = valueEntry.getValue().toString();
                        } else if (valueEntry.getKey() == "value" && valueEntry.getValue() != null) {
                            //数据标签的值单独记录
                            if ("数据标签".equals(label)) {
                                // The tag value is written as JSON text, so a list keeps its array
                                // form instead of its toString form. If several entries match, the
                                // tags from the last one iterated are kept.
                                tags = JSON.toJSONString(valueEntry.getValue());
                            }
                            value = valueEntry.getValue().toString();
                        }
                    }
                    // Each row is added as JSON object text followed by a comma, for example
                    // {"name": "k","label":"a","value":"v"},.
                    sjson += "{\"name\": \"" + entry.getKey() + "\",\"label\":\"" + label + "\",\"value\":\"" + value + "\"},";
                }
            }
            // Removing the last comma lets the text parse. With no rows the text is just "[",
            // which does not end with a comma and becomes "[]" on the next line.
            if (sjson.endsWith(",")) {
                sjson = sjson.substring(0, sjson.length() - 1);
            }
            sjson = sjson + "]";
            // Parsing turns the text into fastjson objects, so the response carries an array and
            // not a string.
            metaMap.put("data", JSON.parse(sjson));
            metaMap.put("tags", tags);

        }
        return metaMap;
    }

    //获取元数据字段列表
    @GetMapping(value = "/field")
    Map getFieldInfosbyPage(@RequestParam(value = "id") String id, @RequestParam(value = "page", required = false, defaultValue = "1") int page, @RequestParam(value = "limit", required = false, defaultValue = "100") int limit) {
        // The 1-based page and limit give a half-open index range: page 2 with limit 100 gives
        // minCount 100 and maxCount 200.
        int maxCount = page * limit;
        int minCount = (page - 1) * limit;
        int currentCount = 0;
        ResultBean result = metainfoService.getDataDescription(id);
        Map<String, Object> metaMap = new HashMap<>();
        if (result.getCode() == 0) {
            metaMap.put("code", "0");
            metaMap.put("msg", "");
            Map<String, Object> dataMap = (Map) result.getData();
            for (Map.Entry<String, Object> entry : dataMap.entrySet()) {
                // Only the columns entry is used. Its list size becomes count, so the client can
                // page over all fields.
                if (entry.getKey() == "columns") {
                    Map<Object, Object> valueMap = new HashMap<Object, Object>();
                    ArrayList fieldArray = (ArrayList) entry.getValue();
                    metaMap.put("count", fieldArray.size());
                    // A page that runs past the end is clamped. With 150 columns, page 2 and limit
                    // 100 return indices 100 to 150. Page 3 starts at min(200, 150) = 150, which
                    // gives an empty slice.
                    if (maxCount > fieldArray.size()) {
                        metaMap.put("data", fieldArray.subList(Math.min(minCount, fieldArray.size()), fieldArray.size()));
                    } else {
                        metaMap.put("data", fieldArray.subList(minCount, maxCount));
                    }
                }
            }
        }
        return metaMap;
    }

    @PostMapping(value = "/edit")
    ResultBean editMetaInfo(@RequestParam(value = "id") String id, @RequestParam(value = "info") String info) {
        return metainfoService.editMetaInfo(id, info);
    }

    /**
     * Tags are read directly from the request under the bracketed name tags[], the form an array
     * takes when it is posted as form fields.
     */
    @PostMapping(value = "/edit-tags")
    ResultBean editMetaInfoTags(HttpServletRequest req) {
        String[] tags = req.getParameterValues("tags[]");
        String id = req.getParameter("id");
        // The info argument is always the fixed JSON {"1":"1"}; only the id and the tag set change
        // between calls.
        Map<String, String> map = new HashMap<String, String>();
        map.put("1", "1");
        // Missing tags become an empty set, and duplicate tags collapse into one entry.
        Set<String> set = tags == null ? new HashSet<String>() : new HashSet<String>(Arrays.asList(tags));
        return metainfoService.editMetaInfoTags(id, JSON.toJSONString(map), set);
    }

    @PostMapping(value = "/editfield")
    ResultBean editFieldInfo(@RequestParam(value = "id") String id, @RequestParam(value = "info") String info) {
        return metainfoService.editFieldInfo(id, info);
    }

    @PostMapping(value = "/add")
    ResultBean addField(@RequestParam(value = "id") String id, @RequestParam(value = "info") String info) {
        return metainfoService.addField(id, info);
    }

    @PostMapping(value = "/delete")
    ResultBean deleteField(@RequestParam("id") String id) {
        return metainfoService.deleteinfo(id);
    }

    //获取字段类型
    @GetMapping(value = "/type")
    Map getFieldType() {
        // Field types are a fixed list of four id/name pairs, parsed again on each request.
        String json = "[{\"id\":\"1\",\"name\":\"整型\"},{\"id\":\"2\",\"name\":\"浮点型\"},{\"id\":\"3\",\"name\":\"文本\"},{\"id\":\"4\",\"name\":\"时间\"},]";
        Map<String, Object> metaMap = new HashMap<>();
        metaMap.put("data", JSON.parse(json));
        return metaMap;
    }

    //分页获取
    @GetMapping(value = "/data")
    Map getDataInfosbyPage(@RequestParam(value = "id") String id, @RequestParam(value = "page") int page, @RequestParam(value = "limit") int limit) {
        // Fetches the requested page from the service and flattens it: each feature's properties
        // object becomes one table row.
        PageBean data = metainfoService.getDataInfo(id, page, limit);
        Map<String, Object> resultMap = new HashMap<>();
        String json;
        String props = "[";
        JSONObject jsObj;
        JSONObject feature;
        JSONObject properties;
        JSONArray features;
        String sCount = "";
        // The count is read before the code is checked, so it is reported whatever code the
        // service returned.
        sCount = data.getCount().toString();
        if (data.getCode() == 0) {
            List list = (ArrayList) data.getData();
            // Only list element 0 is read. It is turned into JSON text and parsed back to get a
            // JSONObject with its features array.
            Map<String, Object> map = (Map<String, Object>) list.get(0);
            json = JSON.toJSONString(map);
            jsObj = JSONObject.parseObject(json);
            features = jsObj.getJSONArray("features");
            for (int i = 0; i < features.size(); i++) {
                feature = features.getJSONObject(i);
                properties = feature.getJSONObject("properties");
                // Properties objects are joined with commas, so two features give [{...},{...}]
                // after the trim below.
                props += properties.toJSONString() + ",";
            }
            if (props.endsWith(",")) {
                props = props.substring(0, props.length() - 1);
            }
            props = props + "]";
        }
        resultMap.put("code", 0);
        resultMap.put("msg", "");
        resultMap.put("count", sCount);
        resultMap.put("data", JSON.parse(props));
        return resultMap;
    }

    //获取图形信息
    @GetMapping(value = "/geo")
    Map getGeoJson(@RequestParam(value = "id") String id) {
        // A non-zero service code returns an empty map. Otherwise data holds the geometry list as
        // a JSON string, not as parsed objects.
        PageBean data = metainfoService.getGeoInfo(id);
        Map<String, Object> resultMap = new HashMap<>();
        String json;
        List<Object> listGeo;
        if (data.getCode() == 0) {
            listGeo = data.getData();
            json = JSON.toJSONString(listGeo);
            resultMap.put("code", 0);
            resultMap.put("msg", "");
            resultMap.put("data", json);
        }
        return resultMap;
    }

    @GetMapping(value = "/tags")
    List<Map> queryTags() {
        List<Map> listTags = new ArrayList<Map>();
        ResultBean resultTags = metainfoService.queryTags();
        List<String> arrayTags = (ArrayList<String>) resultTags.getData();
        // Each tag becomes a pair whose name and value are both the tag text.
        for (String tag : arrayTags) {
            Map t = new HashMap();
            t.put("name", tag);
            t.put("value", tag);
            listTags.add(t);
        }
        // Rows are sorted by name in String natural order, so the list order does not depend on
        // the order the service returned.
        listTags.sort(((tag1, tag2) -> tag1.get("name").toString().compareTo(tag2.get("name").toString())));
        return listTags;
    }

    @GetMapping(value = "/instance")
    ResultBean getInstanceInfos(@RequestParam(value = "instanceId") String instanceId) {
        return metainfoService.getInstanceInfos(instanceId);
    }
}
