/*
 * Serves camera statistics under manage/hyst. Each handler sends the caller's parameters to
 * InsightClient as one JSON string and reshapes the returned rows for charts. getHysttjData
 * chooses one of four reshaping branches by the method parameter. Every branch appends to one
 * shared group-name list, which is always returned, so an unknown method yields only an empty
 * groupNameList. A failed remote call is raised as a RuntimeException carrying the API error
 * message.
 */
package cn.syvatec.gtc.zhgk.manage.web;

import cn.syvatec.api.ApiException;
import cn.syvatec.api.InsightClient;
import cn.syvatec.api.camera.CameraCountTjRequest;
import cn.syvatec.api.camera.CameraCountTjResponse;
import cn.syvatec.api.camera.CameraTjRequest;
import cn.syvatec.api.camera.CameraTjResponse;

import com.alibaba.fastjson.JSON;

import io.swagger.annotations.Api;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.MapUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@Api(value = "ZfjcController", tags = "执法监察")
@RestController
@RequestMapping("manage/hyst")
public class HystController {

    private Logger logger = LoggerFactory.getLogger(HystController.class);

    @Autowired
    private InsightClient insightClient;

    /**
     * Returns parallel arrays indexed like the result rows, so groupNameList[i] labels entry i of
     * the chosen branch's per-row arrays. The dates must be in yyyy-MM-dd form for the ttjktj
     * totals.
     */
    @GetMapping("/getHysttjData")
    public Map<String, Object> getHysttjData(@RequestParam("userId") String userId,
                                             @RequestParam("method") String method, @RequestParam("startDate") String startDate,
                                             @RequestParam("endDate") String endDate) {
        CameraTjResponse response = new CameraTjResponse();

        CameraTjRequest request = new CameraTjRequest();

        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("method", method);
        map.put("startDate", startDate);
        map.put("endDate", endDate);

        // The remote API receives the four parameters as a single JSON object string.
        request.setJsonParam(JSON.toJSONString(map));
        try {
            // A failed call is logged and rethrown unchecked, so no partial map is returned.
            response = insightClient.execute(request);
        } catch (ApiException e) {
            logger.error(e.getErrMsg());
            throw new RuntimeException(e.getErrMsg(), e);
        }
        List<HashMap> cameraTjList = response.getResult();

        //饼图名称
        List<String> groupNameList = new ArrayList<>();

        Map<String, Object> dataMap = new HashMap<>();

        try {
            Date start = new SimpleDateFormat("yyyy-MM-dd").parse(startDate);
            Date end = new SimpleDateFormat("yyyy-MM-dd").parse(endDate);
            // Counts whole days between the dates: the millisecond gap divided by 86,400,000 and
            // truncated. Dates one week apart give 7, and equal dates give 0.
            Long day = (end.getTime() - start.getTime()) / (1000 * 60 * 60 * 24);
            // Only this branch needs the day span, which is why it sits inside the parse try. A
            // bad date logs the error and leaves the ttjktj keys out of the result, while the
            // other branches still run.
            if ("ttjktj".equals(method)) {
                List<String> countsList = new ArrayList<>();
                List<String> useNumberList = new ArrayList<>();
                int ttzs = 0;
                Double sypc = 0.00D;
                if (!CollectionUtils.isEmpty(cameraTjList)) {
                    for (HashMap<String, String> hashMap : cameraTjList) {
                        countsList.add(MapUtils.getString(hashMap, "counts"));
                        useNumberList.add(MapUtils.getString(hashMap, "useNumber"));
                        groupNameList.add(MapUtils.getString(hashMap, "groupName"));
                        // A row whose counts is missing or not an integer throws
                        // NumberFormatException here, and nothing in this method catches it.
                        ttzs += Integer.parseInt(MapUtils.getString(hashMap, "counts"));
                        // Each useNumber is rounded half-up to two decimals before it is added, so
                        // sypc is a sum of rounded values.
                        sypc += BigDecimal.valueOf(Double.valueOf(MapUtils.getString(hashMap, "useNumber"))).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    }
                }
                // Gives average use per camera per day. For ttzs 10, day 5 and sypc 25.0 it is
                // 25.0 / 50 = 0.5, rounded to four decimals. When either factor is 0 the result is
                // 0 instead of a division by zero.
                Double syqd = BigDecimal.valueOf(ttzs * day == 0 ? 0 : sypc / (ttzs * day)).setScale(4, BigDecimal.ROUND_HALF_UP).doubleValue();
                dataMap.put("countsList", countsList.toArray());
                dataMap.put("useNumberList", useNumberList.toArray());
                dataMap.put("ttzs", ttzs);
                dataMap.put("sypc", sypc);
                dataMap.put("syqd", syqd);
            }
        } catch (ParseException e) {
            logger.error(e.getMessage());
        }
        if ("zxlxtj".equals(method)) {
            List<String> offlineCountsList = new ArrayList<>();
            List<String> onlineCountsList = new ArrayList<>();
            int zxs = 0;
            int lxs = 0;
            if (!CollectionUtils.isEmpty(cameraTjList)) {
                for (HashMap<String, String> hashMap : cameraTjList) {
                    groupNameList.add(MapUtils.getString(hashMap, "groupName"));
                    offlineCountsList.add(MapUtils.getString(hashMap, "offlineCounts"));
                    onlineCountsList.add(MapUtils.getString(hashMap, "onlineCounts"));
                    // The totals add the per-row counts: rows with onlineCounts 3 and 4 give zxs
                    // 7.
                    zxs += Integer.parseInt(MapUtils.getString(hashMap, "onlineCounts"));
                    lxs += Integer.parseInt(MapUtils.getString(hashMap, "offlineCounts"));
                }
            }
            dataMap.put("offlineCountsList", offlineCountsList.toArray());
            dataMap.put("onlineCountsList", onlineCountsList.toArray());
            dataMap.put("zxs", zxs);
            dataMap.put("lxs", lxs);
        }
        if ("rmtj".equals(method)) {
            List<String> useNumberList = new ArrayList<>();
            if (!CollectionUtils.isEmpty(cameraTjList)) {
                for (HashMap<String, String> hashMap : cameraTjList) {
                    groupNameList.add(MapUtils.getString(hashMap, "groupName"));
                    useNumberList.add(MapUtils.getString(hashMap, "useNumber"));
                }
            }
            dataMap.put("useNumberList", useNumberList.toArray());
        }
        if ("sctj".equals(method)) {
            List<String> useHoursList = new ArrayList<>();
            Double syzsc = 0.00D;
            if (!CollectionUtils.isEmpty(cameraTjList)) {
                for (HashMap<String, String> hashMap : cameraTjList) {
                    groupNameList.add(MapUtils.getString(hashMap, "groupName"));
                    useHoursList.add(MapUtils.getString(hashMap, "useHours"));
                    // Hours are rounded half-down to two decimals per row before they are summed
                    // into syzsc, unlike the half-up rounding used for sypc.
                    syzsc += new BigDecimal(Double.valueOf(MapUtils.getString(hashMap, "useHours"))).setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue();
                }
            }
            dataMap.put("useHoursList", useHoursList.toArray());
            dataMap.put("syzsc", syzsc);
        }
        // All branches share this list, and because the method values differ, only one branch
        // fills it per call.
        dataMap.put("groupNameList", groupNameList.toArray());
        return dataMap;
    }

    @GetMapping("/getCountTjData")
    public Map<String, Object> getHysttjData(@RequestParam("userId") String userId) {
        CameraCountTjResponse response = new CameraCountTjResponse();

        CameraCountTjRequest request = new CameraCountTjRequest();

        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);

        request.setJsonParam(JSON.toJSONString(map));
        try {
            response = insightClient.execute(request);
        } catch (ApiException e) {
            logger.error(e.getErrMsg());
            throw new RuntimeException(e.getErrMsg(), e);
        }
        HashMap<String, String> hashMap = response.getResult();

        // counts stays an empty string when the result map is null, so the response always has the
        // key.
        String counts = "";

        Map<String, Object> dataMap = new HashMap<>();
        try {
            if (hashMap != null) {
                counts = MapUtils.getString(hashMap, "counts");
            }
        } catch (Exception e) {
            logger.error(e.getMessage());
        }
        dataMap.put("counts", counts);
        return dataMap;
    }
}
