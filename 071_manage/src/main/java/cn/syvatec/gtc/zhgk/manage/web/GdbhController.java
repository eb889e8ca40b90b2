/*
 * Serves endpoints under manage/v1. Most handlers copy year and xzq into a map and return the
 * matching GdbhService result unchanged. hyst instead queries camera statistics for the current
 * calendar month through the InsightClient and reshapes the returned records into parallel arrays.
 * The handlers share only the two injected beans and need no call order.
 */
package cn.syvatec.gtc.zhgk.manage.web;

import cn.syvatec.api.ApiException;
import cn.syvatec.api.InsightClient;
import cn.syvatec.api.camera.CameraTjRequest;
import cn.syvatec.api.camera.CameraTjResponse;
import cn.syvatec.gtc.zhgk.manage.service.GdbhService;

import com.alibaba.fastjson.JSON;

import io.swagger.annotations.Api;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Api(value = "GdbhController", tags = "耕地保护")
@RestController
@RequestMapping("manage/v1")
public class GdbhController {

    @Autowired
    public GdbhService gdbhService;

    /**
     * Used only by hyst; the service-backed handlers never touch it.
     */
    @Autowired
    public InsightClient insightClient;

    @RequestMapping("/ajaxXmzl")
    public Map<String, Object> xmzl(String year, String xzq) {
        // year and xzq are bound by name and stored even when null, so the service always receives
        // both keys.
        HashMap map = new HashMap();
        map.put("year", year);
        map.put("xzq", xzq);
        return gdbhService.xmzl(map);
    }

    /**
     * 项目预警情况
     */
    @RequestMapping("/ajaxXmyj")
    public Map<String, Object> xmyj(String year, String xzq) {
        HashMap map = new HashMap();
        map.put("year", year);
        map.put("xzq", xzq);
        return gdbhService.xmyj(map);
    }

    /**
     * 新增耕地情况
     */
    @RequestMapping("/ajaxXzgd")
    public Map<String, Object> xzgd(String year, String xzq) {
        HashMap map = new HashMap();
        map.put("year", year);
        map.put("xzq", xzq);
        return gdbhService.xzgd(map);
    }

    /**
     * 耕地面积情况
     */
    @RequestMapping("/ajaxGdmj")
    public Map<String, Object> gdmjqk(String year, String xzq) {
        HashMap map = new HashMap();
        map.put("year", year);
        map.put("xzq", xzq);
        return gdbhService.gdmjqk(map);
    }


    /**
     * The mapping fixes no HTTP method, so any method reaches this handler and its siblings.
     */
    @RequestMapping("/ajaxXmzj")
    public Map<String, Object> xmzj(String year, String xzq) {
        HashMap map = new HashMap();
        map.put("year", year);
        map.put("xzq", xzq);
        return gdbhService.xmzj(map);
    }


    @RequestMapping("/ajaxTdlygh")
    public Map<String, Object> tdlygh(String year, String xzq) {
        HashMap map = new HashMap();
        map.put("year", year);
        map.put("xzq", xzq);
        return gdbhService.tdlygh(map);
    }

    /**
     * 土地利用结构耕地下达计划
     */
    @RequestMapping("/ajaxTdlyjh")
    public Map<String, Object> tdlyjh(String year, String xzq) {
        HashMap map = new HashMap();
        map.put("year", year);
        map.put("xzq", xzq);
        return gdbhService.tdlyjh(map);
    }

    /**
     * Same map keys as ajaxTdlyjh; only the service method differs.
     */
    @RequestMapping("/ajaxTdlyjhnd")
    public Map<String, Object> tdlyjhnd(String year, String xzq) {
        HashMap map = new HashMap();
        map.put("year", year);
        map.put("xzq", xzq);
        return gdbhService.tdlyjhnd(map);
    }

    /**
     * 占用基本农田
     */
    @RequestMapping("/ajaxGbznt")
    public Map<String, Object> gbznt(String year, String xzq) {
        HashMap map = new HashMap();
        map.put("year", year);
        map.put("xzq", xzq);
        return gdbhService.gbznt(map);
    }

    @RequestMapping("/ajaxGdbyl")
    public Map<String, Object> gdbyl(String year, String xzq) {
        HashMap map = new HashMap();
        map.put("year", year);
        map.put("xzq", xzq);
        return gdbhService.gdbyl(map);
    }

    @RequestMapping("/ajaxGdhbzy")
    public Map<String, Object> gdhbzy(String year, String xzq) {
        HashMap map = new HashMap();
        map.put("year", year);
        map.put("xzq", xzq);
        return gdbhService.gdhbzy(map);
    }

    /**
     * 土地复垦
     */
    @RequestMapping("/ajaxTdfk")
    public Map<String, Object> tdfk(String year, String xzq) {
        HashMap map = new HashMap();
        map.put("year", year);
        map.put("xzq", xzq);
        return gdbhService.tdfk(map);
    }

    /**
     * 补充耕地情况
     */
    @RequestMapping("/ajaxBcgdqk")
    public Map<String, Object> bcgdqk(String year, String xzq) {
        HashMap map = new HashMap();
        map.put("year", year);
        map.put("xzq", xzq);
        return gdbhService.bcgdqk(map);
    }


    /**
     * 按分组统计本月的摄像头情况
     */
    @RequestMapping("/ajaxHyst")
    public Map<String, Object> hyst(String year, String xzq) {
        // Starts empty and is returned empty when the client reports no records.
        Map<String, Object> mapResult = new HashMap<>();

        // A new formatter is created per call because SimpleDateFormat is not thread-safe and this
        // handler may run concurrently.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cale = null;
        // Calendar.getInstance uses the JVM's default time zone, so the month is the server's
        // current month.
        cale = Calendar.getInstance();
        // Adding zero months leaves the date unchanged; the next line moves it to day 1 of the
        // current month.
        cale.add(Calendar.MONTH, 0);
        cale.set(Calendar.DAY_OF_MONTH, 1);
        String firstday = format.format(cale.getTime());

        cale = Calendar.getInstance();
        // Moving one month ahead and then setting day 0 lets the lenient Calendar roll back to the
        // last day of the month before, which is the last day of the current month; in a 30-day
        // month this yields day 30. If today is day 31 and the next month is shorter, the add
        // clamps the day first, but setting day 0 still lands on the current month's last day.
        cale.add(Calendar.MONTH, 1);
        cale.set(Calendar.DAY_OF_MONTH, 0);

        String lastday = format.format(cale.getTime());
        try {
            CameraTjResponse response = null;
            CameraTjRequest request = new CameraTjRequest();
            Map<String, String> map = new HashMap<>();
            // Both bounds are sent as yyyy-MM-dd strings inside one JSON object, which is set as
            // the request's JSON parameter.
            map.put("startDate", firstday);
            map.put("endDate", lastday);
            request.setJsonParam(JSON.toJSONString(map));
            response = insightClient.execute(request);

            List<HashMap> cameraTjList = response.getResult();
            // CollectionUtils.isEmpty treats a null list as empty, so a null result also skips the
            // reshaping.
            if (!CollectionUtils.isEmpty(cameraTjList)) {
                // Six parallel arrays of equal length: index i in each holds the matching field of
                // record i. Every record must contain all six keys with non-null values, or
                // toString throws a NullPointerException.
                String[] groupIds = new String[cameraTjList.size()];
                String[] groupNames = new String[cameraTjList.size()];
                String[] countss = new String[cameraTjList.size()];
                String[] useNumbers = new String[cameraTjList.size()];
                String[] onlineCountss = new String[cameraTjList.size()];
                String[] offlineCountss = new String[cameraTjList.size()];
                for (int i = 0; i < cameraTjList.size(); i++) {
                    groupIds[i] = cameraTjList.get(i).get("groupId").toString();
                    groupNames[i] = cameraTjList.get(i).get("groupName").toString();
                    countss[i] = cameraTjList.get(i).get("counts").toString();
                    useNumbers[i] = cameraTjList.get(i).get("useNumber").toString();
                    onlineCountss[i] = cameraTjList.get(i).get("onlineCounts").toString();
                    offlineCountss[i] = cameraTjList.get(i).get("offlineCounts").toString();
                }
                // The group ids go under the key groupId while the array is named groupIds;
                // clients must read the key names written here.
                mapResult.put("groupId", groupIds);
                mapResult.put("groupNames", groupNames);
                mapResult.put("countss", countss);
                mapResult.put("useNumbers", useNumbers);
                mapResult.put("onlineCountss", onlineCountss);
                mapResult.put("offlineCountss", offlineCountss);
            }
        } catch (ApiException e) {
            // On ApiException the stack trace is printed and the call fails with an unchecked exception.
            e.printStackTrace();
            // The ApiException is kept as the cause, so its stack trace can still be reached from
            // the thrown exception.
            throw new IllegalStateException("Camera statistics request failed", e);
        }
        return mapResult;
    }
}
