/*
 * Runs a project's examination and stores what it produces as business-logic records. ScEntrance
 * first triggers four fixed remote analyses through ScStart. It then walks each check item's
 * indicator children, parses each child's description JSON to choose a rule (transfer, sumData,
 * checkTarget or judge), and runs the matching method. Each rule method builds row maps tagged
 * with itemId, crId and a fresh UUID, and hands them to
 * GhxgBusinessLogicController.saveOrUpdateGhxgBusinessLogicList, whose boolean becomes that
 * indicator's outcome. Feature reads go through SdeClient with geometry turned off and all fields
 * returned, and the JSON reply is parsed into a FeatureCollection.
 */
package cn.syvatec.gtc.landplan.examine.web.queryResult;

import cn.syvatec.gtc.gis.clients.sde.SdeClient;
import cn.syvatec.gtc.gis.domain.esm.Feature;
import cn.syvatec.gtc.gis.domain.esm.FeatureCollection;
import cn.syvatec.gtc.landplan.core.utils.UUIDUtil;
import cn.syvatec.gtc.landplan.examine.web.ghxg.GhxgBusinessLogicController;
import cn.syvatec.gtc.landplan.index.common.client.YwscClient;
import cn.syvatec.gtc.landplan.index.common.domain.dto.MaeIdxItemDTO;
import cn.syvatec.gtc.landplan.index.common.domain.model.CkItemRelMaeItems;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@CrossOrigin
@RestController
@RequestMapping(value = "rest/resultQuery")
@EnableFeignClients(clients = SdeClient.class)
@Api(value = "queryScResult", tags = "查询分析结果存储入库")
public class QueryScResult {
    private static final Logger log = LoggerFactory.getLogger(QueryScResult.class);
    @Autowired
    SdeClient sdeClient;
    @Autowired
    GhxgBusinessLogicController ghxgBusinessLogicController;
    @Autowired
    YwscClient ywscClient;



    /**
     * Returns {"analysis": analysis name → success, "query": check item id → (indicator id → saved
     * flag)}. Every description must hold dataSource, rule, layerName and relationJson. A missing
     * key throws NullPointerException from toString, and so does a missing "where" under the
     * transfer rule. A rule that is not recognised records false for that indicator.
     */
    @PostMapping(value = "/ScEntrance")
    @ApiOperation(value = "审查总入口")
    public HashMap ScEntrance(@RequestBody List<CkItemRelMaeItems> itemsList, String projectId, String xzqdm) throws Exception {
        HashMap ScResultMap = new HashMap();
        HashMap QueryResultMap = new HashMap();
        HashMap FinalResult = new HashMap();

        ScResultMap = this.ScStart("['JSYD_TDYT','XGQH','JSYDGZQ_YXG','CZJSKZQ_YXG']",projectId,xzqdm);
        for (CkItemRelMaeItems queryMaeidxItem:itemsList) {
            String crId = queryMaeidxItem.getCkItemId();
            List<MaeIdxItemDTO> MaeIdxItemList = queryMaeidxItem.getItemChildren();
            HashMap itemResult = new HashMap();
            for (MaeIdxItemDTO MaeIdxItem:MaeIdxItemList) {
                String type = MaeIdxItem.getId();
                String description = MaeIdxItem.getDescription();
                // The indicator's description is not free text here. It is the JSON configuration
                // that drives which query or calculation runs.
                HashMap queryMap = JSON.parseObject(description,HashMap.class);
                String dataSource = queryMap.get("dataSource").toString();
                String rule = queryMap.get("rule").toString();
                String layerName = queryMap.get("layerName").toString();
                String relationJson = queryMap.get("relationJson").toString();
                boolean queryEnd = false;
                switch (rule){
                    case "transfer"://数据转存
                        String where = queryMap.get("where").toString();
                        where = where.replace("%itemId%",projectId.replace("'","''"));
                        queryEnd = this.resultTransfer(dataSource,layerName,where,relationJson,type,crId);
                        break;
                    case "sumData"://数据汇总
                        queryEnd = this.sumData(dataSource,layerName,type,crId,relationJson);
                        break;
                    case "checkTarget"://指标核对
                        // The threshold base is fixed at "10000". checkTarget multiplies it by
                        // each entry's ratio.
                        queryEnd = this.checkTarget(relationJson,type,crId,"10000");
                        break;
                    case "judge"://是否结果拼接
                        // The project id is passed in the itemId position. The saved row's itemId
                        // is therefore the project id, and the remote analysis runs for that
                        // project.
                        queryEnd = this.judge(projectId,crId,relationJson);
                        break;
                    default:
                        break;
                }
                // The key is the indicator id. Two children with the same id keep only the later
                // outcome, and likewise for repeated crId values in the outer map.
                itemResult.put(type,queryEnd);
            }
            QueryResultMap.put(crId,itemResult);
        }
        FinalResult.put("analysis",ScResultMap);
        FinalResult.put("query",QueryResultMap);
        return FinalResult;
    }
    /**
     * list must be a JSON array. Each element's string form names one analysis, and
     * YwscClient.ScControl runs it for the project and administrative code. An analysis counts as
     * successful only when the reply does not contain the substring "error" anywhere. Repeated
     * names share one key, so the last run wins.
     */
    @PostMapping(value = "/start")
    @ApiOperation(value = "审查开始")
    public HashMap ScStart(@RequestParam("list") String list,@RequestParam("projectId") String projectId,@RequestParam("xzqdm") String xzqdm){
        JSONArray analysisList = JSON.parseArray(list);
        HashMap resultMap = new HashMap();
        for (Object Item:analysisList) {
            boolean success = false;
            String result = ywscClient.ScControl(Item.toString(),projectId,xzqdm);//审查服务入口
            if(result.indexOf("error")==-1){
                success = true;
            }
            resultMap.put(Item.toString(),success);
        }
        return resultMap;
    }

    /**
     * str maps output keys to feature property names. Each queried feature becomes one row holding
     * itemId, crId, a new id and, for each key, the property value as a string, or "" when the
     * property is absent. For example, {"mj":"SHAPE_AREA"} with SHAPE_AREA=12.5 gives mj="12.5".
     * Mapping keys named itemId, crId or id overwrite those tags because they are put later. With
     * no features, an empty list is passed on to be saved.
     */
    @PostMapping(value = "/transfer")
    @ApiOperation(value = "数据转存")
    public boolean resultTransfer(@RequestParam("dataSource") String dataSource,@RequestParam("layerName") String layerName,@RequestParam("where") String where,@RequestParam("str") String str,@RequestParam("itemId") String itemId,@RequestParam("crId") String crId) throws Exception {
        List features = queryResult(dataSource, layerName, where);
        List<Map<String,Object>> LogicList = new ArrayList<>();
        HashMap hashMap = JSON.parseObject(str,HashMap.class);
        for (Object feature:features) {
            Map<String, Object> result = new HashMap<>();
            result.put("itemId",itemId);
            result.put("crId",crId);
            result.put("id", UUIDUtil.generate());
            for (Object key:hashMap.keySet()) {
                Object value = hashMap.get(key);
                String valueString = "";
                if(((Feature) feature).getProperties().get(value.toString()) != null){
                     valueString=((Feature) feature).getProperties().get(value.toString()).toString();
                }
                result.put(key.toString(),valueString);
            }
            LogicList.add(result);
        }
        return ghxgBusinessLogicController.saveOrUpdateGhxgBusinessLogicList(LogicList);
    }
    /**
     * str maps a row name to a JSON object of field → where clause. Each name yields one row, and
     * each field holds ywscClient.sumData(layerName, where) for its clause. For example,
     * {"A":{"mj":"DLBM='01'"}} gives the row {name:A, mj:<sum for that clause>}.
     */
    @PostMapping(value = "/sumData")
    @ApiOperation(value = "汇总数据")
    public boolean sumData(@RequestParam(value = "dataSource",required = false) String dataSource,@RequestParam("layerName") String layerName,@RequestParam("itemId") String itemId,@RequestParam("crId") String crId,@RequestParam("str") String str) throws Exception{
        List<Map<String,Object>> LogicList = new ArrayList<>();
        HashMap hashMap = JSON.parseObject(str,HashMap.class);
        for (Object key:hashMap.keySet()) {
            Map<String,Object> result = new HashMap<>();
            result.put("name",key);
            result.put("itemId",itemId);
            result.put("crId",crId);
            result.put("id", UUIDUtil.generate());
            HashMap item = JSON.parseObject(hashMap.get(key).toString(),HashMap.class);
            for (Object obj:item.keySet()){
                result.put(obj.toString(),ywscClient.sumData(layerName,item.get(obj).toString()));
            }
            LogicList.add(result);
        }
        return ghxgBusinessLogicController.saveOrUpdateGhxgBusinessLogicList(LogicList);
    }
    /**
     * After %itemId% is replaced, str must be an array of entries, each with "count" (parts that
     * have way, increase, reduce and conclusion), "ratio" and "target". Each entry becomes one row
     * whose examineResult joins the parts' conclusions, the exceed/not-exceed word, and the target
     * text with %target% filled in.
     */
    @PostMapping(value = "/checkTarget")
    @ApiOperation(value = "指标核对")
    public boolean checkTarget(@RequestParam("str") String str,@RequestParam("itemId") String itemId,@RequestParam("crId") String crId,@RequestParam("target") String target) throws Exception {
        str = str.replace("%itemId%",itemId);
        JSONArray totalList = JSON.parseArray(str);
        List<Map<String,Object>> LogicList = new ArrayList<>();
        for (Object x: totalList) {
            String resultStr = "";
            Map<String,Object> result = new HashMap<>();
            result.put("itemId",itemId);
            result.put("crId",crId);
            result.put("id", UUIDUtil.generate());
            HashMap hashMap = JSON.parseObject(x.toString(),HashMap.class);
            JSONArray layerList = JSON.parseArray(hashMap.get("count").toString());
            double totalArea = 0;
            for (Object y:layerList){
                HashMap countPart = JSON.parseObject(y.toString(),HashMap.class);
                String way = countPart.get("way").toString();
                JSONArray increaseList = JSON.parseArray(countPart.get("increase").toString());
                JSONArray reduceList = JSON.parseArray(countPart.get("reduce").toString());
                // Each part's area is (increase sum − reduce sum) / 10000. For example, sums of
                // 25,000,000 and 5,000,000 give 2500 − 500 = 2000. That is inserted as "2000.0"
                // because area+"" uses Java's double formatting.
                double increaseArea = this.sumField(increaseList,way)/10000;
                double reduceArea = this.sumField(reduceList,way)/10000;
                double area = increaseArea - reduceArea;
                totalArea +=area;
                String conclusion = countPart.get("conclusion").toString().replace("%area%",area+"");
                resultStr = resultStr.concat(conclusion);
            }
            String judge;
            // The entry's summed area is compared strictly against target × ratio. With target
            // 10000 and ratio 0.1 the threshold is 1000, so 2000 gives "超过" and exactly 1000 gives
            // "不超过".
            if(totalArea > Double.parseDouble(target)*Double.parseDouble(hashMap.get("ratio").toString())){
                judge = "超过";
            }else{
                judge = "不超过";
            }
            resultStr = resultStr+judge+hashMap.get("target").toString().replace("%target%",target);
            result.put("examineResult",resultStr);//  审查结论
            LogicList.add(result);
        }
        return ghxgBusinessLogicController.saveOrUpdateGhxgBusinessLogicList(LogicList);
    }
    //是否结果拼接卡控
    @PostMapping(value = "/judge")
    public boolean judge(@RequestParam("itemId") String itemId,@RequestParam("crId") String crId,@RequestParam("str") String str){
        // str must hold "type" and "conclusion". The remote analysis runs with an empty
        // administrative code. Its reply must be a JSON object whose "results" array has at least
        // one element, and the first element's "value" is read as the area. The area goes into
        // %area% with two decimals (3.14159 → "3.14"), and a single row is saved.
        HashMap strMap = JSON.parseObject(str,HashMap.class);
        String type = strMap.get("type").toString();
        String conclusion = strMap.get("conclusion").toString();
        String result = ywscClient.ScControl(type,itemId,"");
        double area = Double.parseDouble(JSON.parseObject(JSON.parseArray(JSON.parseObject(result).get("results").toString()).get(0).toString()).get("value").toString());
        conclusion = conclusion.replace("%area%",String.format("%.2f",area));
        HashMap examinItem = new HashMap();
        List<Map<String,Object>> LogicList = new ArrayList<>();
        examinItem.put("examineResult",conclusion);
        examinItem.put("itemId",itemId);
        examinItem.put("crId",crId);
        examinItem.put("id",UUIDUtil.generate());
        LogicList.add(examinItem);
        return ghxgBusinessLogicController.saveOrUpdateGhxgBusinessLogicList(LogicList);
    }
    /**
     * Chains a geometry-free SDE query with conversion to a FeatureCollection and returns only its
     * feature list.
     */
    @PostMapping(value = "/query")
    public List queryResult(@RequestParam("dataSource") String dataSource,@RequestParam("layerName") String layerName,@RequestParam("where") String where) throws Exception{
        Map resultMap = queryWithoutGeometry(dataSource,layerName,where);
        FeatureCollection featureCollection = convertToFeatures(resultMap);
        return featureCollection.getFeatures();
    }
    //基本查询 不返回图形
    public Map queryWithoutGeometry(String dataSource, String layerName, String where) throws Exception {
        // The layer is checked as "dataSource.layerName" before querying. An unknown layer throws
        // instead of returning an empty result.
        if (!sdeClient.checkLayer(dataSource + "." + layerName)) {
            throw new Exception("未找到该图层");
        }
        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("layerName", layerName);
        queryMap.put("where", where);
        queryMap.put("outFields", "*");
        queryMap.put("dataSource", dataSource);
        queryMap.put("returnGeometry","false");
        return sdeClient.query(queryMap);
    }
    /**
     * sde返回结果封装成FeatureCollection
     */
    private FeatureCollection convertToFeatures(Map map) throws Exception {
        // The SDE reply must carry its features as a JSON string under "result". Without that key
        // the query is treated as failed.
        if (!map.containsKey("result")) {
            throw new Exception("query failed ");
        }
        return JSON.parseObject((String) map.get("result"), FeatureCollection.class);
    }
    /**
     * Each layer entry needs layerName and where. When way is "GP", the remote sumData string for
     * each layer is parsed and added. Any other way queries the features and adds up their
     * countField values, so those entries also need dataSource and countField, and each feature
     * must have that property set.
     */
    private double sumField(JSONArray layers,String way) throws Exception{
        double sum = 0;
        for (Object item:layers) {
            HashMap layerParam = JSON.parseObject(item.toString(),HashMap.class);
            if(way.equals("GP")){
                String area = ywscClient.sumData(layerParam.get("layerName").toString(),layerParam.get("where").toString());
                sum += Double.parseDouble(area);
            }else{
                List features = this.queryResult(layerParam.get("dataSource").toString(),layerParam.get("layerName").toString(),layerParam.get("where").toString());
                for (Object feature:features) {
                    sum +=Double.parseDouble(((Feature)feature).getProperties().get(layerParam.get("countField")).toString());
                }
            }
        }
        return sum;
    }
}
