/*
 * Serves the enforcement-inspection dashboard endpoints under manage/zfxc. Three handlers
 * serialize their query parameters into one JSON string and send it as a typed request through the
 * injected LeasClient. When the client throws ApiException, they log its message and rethrow it as
 * a RuntimeException. The fourth handler passes year and xzq straight to ZfxcService. Only
 * getXctjData reshapes the reply: it spreads each XcTj row across parallel lists, so index i of
 * every list describes the same row.
 */
package cn.syvatec.gtc.zhgk.manage.web;

import cn.syvatec.api.ApiException;
import cn.syvatec.api.LeasClient;
import cn.syvatec.api.LeasWfTjRequest;
import cn.syvatec.api.LeasWfTjResponse;
import cn.syvatec.api.LeasXchjRequest;
import cn.syvatec.api.LeasXchjResponse;
import cn.syvatec.api.LeasXctjRequest;
import cn.syvatec.api.LeasXctjResponse;
import cn.syvatec.busi.model.XcLjTj;
import cn.syvatec.busi.model.XcTj;
import cn.syvatec.gtc.zhgk.manage.service.ZfxcService;

import com.alibaba.fastjson.JSON;

import io.swagger.annotations.Api;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@Api(value = "ZfjcController", tags = "执法监察")
@RestController
@RequestMapping("manage/zfxc")
public class ZfxcController {

    @Autowired
    private ZfxcService zfxcService;

    /**
     * Instance logger, used only in the catch blocks to record the remote error message before
     * rethrowing.
     */
    private Logger logger = LoggerFactory.getLogger(ZfxcController.class);

    @Autowired
    private LeasClient leasClient;

    @GetMapping("/getXctjData")
    public Map<String,Object> getXctjData(@RequestParam("xzqdm") String xzqdm,
                                          @RequestParam("type") String type,
                                          @RequestParam("method") String method,
                                          @RequestParam("startDate") String startDate,
                                          @RequestParam("endDate") String endDate) {
        // A failed call is logged and rethrown, so the request fails rather than giving empty lists.
        LeasXctjResponse response=new LeasXctjResponse();
        LeasXctjRequest request=new LeasXctjRequest();
        // fastjson turns this map into a single JSON object string. Key order in that string
        // follows HashMap iteration, not insertion order.
        Map<String,String> map=new HashMap<>();
        map.put("startDate",startDate);
        map.put("endDate",endDate);
        map.put("type",type);
        map.put("xzqdm",xzqdm);
        map.put("method",method);
        request.setJsonParam(JSON.toJSONString(map));
        try {
            // Replaces the placeholder response built above. A null or empty result list is
            // handled by the isNotEmpty check below.
            response = leasClient.execute(request);
        }catch (ApiException e){
            logger.error(e.getErrMsg());
            throw new RuntimeException(e.getErrMsg(), e);
        }

        List<String> hfzsList =new ArrayList<>();
        List<String> hfmjList =new ArrayList<>();
        List<String> wfzsList =new ArrayList<>();
        List<String> wfmjList =new ArrayList<>();
        List<String> xczcsList =new ArrayList<String>();
        List<String> xczglsList =new ArrayList<String>();
        List<String> xcfglList =new ArrayList<String>();
        List<String> nameList =new ArrayList<String>();
        //巡查地块数
        List<String> xcdksList =new ArrayList<String>();
        List<String> wyXcdksList =new ArrayList<String>();
        List<String> hyXcdksList =new ArrayList<String>();
        //巡查地块面积
        List<String> xcdkmjList =new ArrayList<String>();
        List<String> wyXcdmjList =new ArrayList<String>();
        List<String> hyXcdmjList =new ArrayList<String>();

        //合法与违法图斑总数
        List<String> wptbzsList =new ArrayList<String>();
        //合法与违法图斑面积（亩）
        List<String> wptbzmjList =new ArrayList<String>();

        // When the result is null or empty, every list stays empty, so the returned map still
        // holds all its keys with zero-length arrays.
        if (CollectionUtils.isNotEmpty(response.getResult())) {
            for (XcTj xcTj : response.getResult()) {
                // Counts are parsed as int and summed, e.g. hfwpzs "3" and wfwpzs "5" give "8". A
                // null or non-numeric count throws NumberFormatException, which nothing here
                // catches, so the request fails.
                wptbzsList.add(String.valueOf(Integer.parseInt(xcTj.getHfwpzs())+Integer.parseInt(xcTj.getWfwpzs())));
                // The two areas are summed, scaled by 0.0015 and rounded to two decimals, e.g.
                // 1000 and 2000 give 3000 × 0.0015 = 4.5, stored as "4.50".
                wptbzmjList.add(String.format("%.2f", (Double.parseDouble(xcTj.getHfwpmj()) + Double.parseDouble(xcTj.getWfwpmj())) * 0.0015));
                hfzsList.add(xcTj.getHfwpzs());
                // Unlike the combined figure, the per-category areas are not rounded and keep
                // Double.toString's full precision.
                hfmjList.add(String.valueOf(Double.valueOf(xcTj.getHfwpmj()) * 0.0015));
                wfzsList.add(xcTj.getWfwpzs());
                wfmjList.add(String.valueOf(Double.valueOf(xcTj.getWfwpmj()) * 0.0015));
                xczcsList.add(xcTj.getXczcs());
                xczglsList.add(xcTj.getXczgl());
                // xcfgl is multiplied by 100, e.g. "0.25" becomes "25.0". A null value throws here
                // just as the counts do.
                xcfglList.add(String.valueOf(Double.parseDouble(xcTj.getXcfgl()) * 100));
                nameList.add(xcTj.getName());
                xcdksList.add(xcTj.getXcdks());
                xcdkmjList.add(xcTj.getXcdkmj());
                wyXcdksList.add(xcTj.getXcdksWy());
                hyXcdksList.add(xcTj.getXcdksHy());
                wyXcdmjList.add(xcTj.getXcdkmjWy());
                hyXcdmjList.add(xcTj.getXcdkmjHy());
            }
        }
        Map<String, Object> dataMap = new HashMap<String, Object>();
        // Only "qy" and "nd" emit the combined totals and names, each under its own key prefix.
        // Any other type gets just the thirteen shared lists below, with no names or combined
        // figures.
        if ("qy".equals(type)) {
            dataMap.put("xzqWptbzsList", wptbzsList.toArray());
            dataMap.put("xzqWptbzmjList", wptbzmjList.toArray());
            dataMap.put("xzqNameList", nameList.toArray());
        } else if ("nd".equals(type)) {
            dataMap.put("ndWptbzsList", wptbzsList.toArray());
            dataMap.put("ndWptbzmjList", wptbzmjList.toArray());
            dataMap.put("ndNameList", nameList.toArray());
        }
        // Each list goes out as an Object array, which serializes to a JSON array. Matching
        // indexes across arrays describe the same row.
        dataMap.put("hfzsList", hfzsList.toArray());
        dataMap.put("hfmjList", hfmjList.toArray());
        dataMap.put("wfzsList", wfzsList.toArray());
        dataMap.put("wfmjList", wfmjList.toArray());
        dataMap.put("xczcsList", xczcsList.toArray());
        dataMap.put("xczglsList", xczglsList.toArray());
        dataMap.put("xcfglList", xcfglList.toArray());
        dataMap.put("xcdksList", xcdksList.toArray());
        dataMap.put("xcdkmjList", xcdkmjList.toArray());
        dataMap.put("wyXcdksList", wyXcdksList.toArray());
        dataMap.put("hyXcdksList", hyXcdksList.toArray());
        dataMap.put("wyXcdmjList", wyXcdmjList.toArray());
        dataMap.put("hyXcdmjList", hyXcdmjList.toArray());
        return dataMap;

    }
    @GetMapping("/getWfccajData")
    public Map<String,Object> getWfccajData(@RequestParam("xzqdm") String xzqdm,
                                            @RequestParam("startDate") String startDate,
                                            @RequestParam("endDate") String endDate){
        // A failed call is logged and rethrown; a null result is handled by the null check below.
        LeasWfTjResponse leasWfTjResponse=new LeasWfTjResponse();
        LeasWfTjRequest leasWfTjRequest=new LeasWfTjRequest();
        Map<String,String> map=new HashMap<>();
        map.put("startDate",startDate);
        map.put("endDate",endDate);
        map.put("xzqdm",xzqdm);
        leasWfTjRequest.setJsonParam(JSON.toJSONString(map));
        try{
            leasWfTjResponse=leasClient.execute(leasWfTjRequest);
        }catch (ApiException e){
            logger.error(e.getErrMsg());
            throw new RuntimeException(e.getErrMsg(), e);
        }
        // The service's map is returned as is. When it is null, a one-entry map whose result key
        // holds a no-data message is returned instead, so callers see two different shapes.
        Map<String, Object> wfccMap=leasWfTjResponse.getRESULT();
        if (wfccMap==null) {
            wfccMap = new HashMap<>();
            wfccMap.put("result", "没有数据！");
        }
        return wfccMap;
    }

    @GetMapping("/getXchwphjData")
    public XcLjTj getXchwphjData(@RequestParam("xzqdm") String xzqdm,
                                  @RequestParam("startDate") String startDate,
                                  @RequestParam("endDate") String endDate){
        // A failed call is logged and rethrown.
        LeasXchjResponse leasXchjResponse=new LeasXchjResponse();
        LeasXchjRequest leasXchjRequest=new LeasXchjRequest();
        Map<String,String> map=new HashMap<>();
        map.put("startDate",startDate);
        map.put("endDate",endDate);
        map.put("xzqdm",xzqdm);
        leasXchjRequest.setJsonParam(JSON.toJSONString(map));
        try{
            leasXchjResponse=leasClient.execute(leasXchjRequest);
        }catch (ApiException e){
            logger.error(e.getErrMsg());
            throw new RuntimeException(e.getErrMsg(), e);
        }
        // Returned with no null check. A null result becomes an empty response body.
        return leasXchjResponse.getResult();
    }

    /*
      违占图斑
    */
    @RequestMapping("/getWptbData")
    public Map<String,Object> getWptbData(String year,String xzq){
        // A raw map, so key and value types are unchecked. The service receives exactly the keys
        // year and xzq.
        HashMap map = new HashMap();
        map.put("year",year);
        map.put("xzq",xzq);
        return zfxcService.getWptbData(map);
    }


}
