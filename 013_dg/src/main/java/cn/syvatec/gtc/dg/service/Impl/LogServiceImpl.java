/*
 * Computes resource access statistics by building search query JSON as strings, sending it through
 * LogMessageClient.generalQuery and parsing the aggregation results with fastjson. Per-resource
 * counts match log entries whose name fits a wildcard built from the resource id, and count
 * distinct traceId values either in total or per day or month bucket. The weekly and yearly detail
 * methods then align those buckets to fixed 7- or 12-slot label arrays. The hot-resource methods
 * take the ten most frequent custom annotation values, resolve names and catalog codes through
 * ResourceGWClient, and sum counts per RESC catalog title from CatalogClient.
 */
package cn.syvatec.gtc.dg.service.Impl;

import cn.syvatec.gtc.clients.LogMessageClient;
import cn.syvatec.gtc.dg.client.ResourceGWClient;
import cn.syvatec.gtc.dg.service.LogService;
import cn.syvatec.gtc.dg.utils.TimeUtil;
import cn.syvatec.gtc.resource.clients.resource.CatalogClient;
import cn.syvatec.gtc.resource.clients.resource.DictClient;
import cn.syvatec.gtc.resource.domain.resource.dto.resource.CatalogView;
import cn.syvatec.gtc.sso.domain.dto.AccessStatsDto;
import cn.syvatec.gtc.sso.domain.dto.DataValue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

import org.apache.commons.collections.MapUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * @Description: 日志接口实现类
 **/
@Service
public class LogServiceImpl implements LogService {

    private final Logger logger = LoggerFactory.getLogger(this.getClass());

    @Autowired
    private LogMessageClient logMessageClient;

    @Autowired
    private ResourceGWClient resourceGWClient;

    @Autowired
    private CatalogClient catalogClient;

    /**
     * Supplies the resourceCount dictionary entry that getHotResourcePercent uses as its gap
     * threshold.
     */
    @Autowired
    private DictClient dictClient;

    /**
     * Map key for a bucket's start time in the maps built by commonHistoryByResourceId. The
     * literal used there has the same spelling, and the two must stay equal for lookups to find
     * the value.
     */
    private static final String TIMESTAMP = "timestap";
    private static final String COUNT = "count";
    /**
     * Per-bucket hit count field in a terms aggregation response.
     */
    private static final String DOC_COUNT = "doc_count";


    /**
     * 获取最近7天资源访问量
     *
     * @param resourceId
     * @return
     */
    @Override
    public long getResourceCountByWeek(String resourceId) {
        // Both bounds go through TimeUtil.getEnd, seven days apart: one from the day seven days back,
        // one from today.
        Date date = new Date();
        Date before = TimeUtil.getDateBefore(date, 7);
        long endTime = TimeUtil.getEnd(date).getTime();
        long startTime = TimeUtil.getEnd(before).getTime();
        // Sums the per-day distinct-trace counts, so a trace whose entries fall on two days is
        // counted once for each day.
        return commonHistoryNubmer(resourceId, startTime, endTime, "day");
    }

    /**
     * 获取最近一年资源访问量
     *
     * @param resourceId
     * @return
     */
    @Override
    public long getResourceCountByYear(String resourceId) {
        Calendar curr = Calendar.getInstance();
        // The start is the same moment one year earlier, because Calendar keeps month, day and
        // time. The range ends now and is bucketed by month.
        curr.set(Calendar.YEAR, curr.get(Calendar.YEAR) - 1);
        Date date = curr.getTime();
        return commonHistoryNubmer(resourceId, date.getTime(), System.currentTimeMillis(), "month");
    }

    @Override
    public List<String> getResourceDetailByWeek(String resourceId) {
        Date myDate = new Date();
        Date before = TimeUtil.getDateBefore(myDate, 7);
        // myDate moves to six days ago while before stays seven days back. The label loop then
        // advances myDate through today and leaves it on tomorrow.
        myDate.setDate(myDate.getDate() - 6);
        int year;
        String[] dateArray = new String[7];
        String[] countArray = new String[7];
        for (int i = 0; i < 7; i++) {
            // A day with no matching bucket keeps "0".
            countArray[i] = "0";
        }
        String count = "";
        for (int i = 0; i < 7; i++) {
            year = myDate.getYear() + 1900;
            // Labels use an unpadded month and day so they equal the "yyyy-M-d" formatting of
            // bucket timestamps below.
            String dateTemp = year + "-" + (myDate.getMonth() + 1) + "-" + myDate.getDate();
            dateArray[i] = dateTemp;
            myDate.setDate(myDate.getDate() + 1);
        }
        // myDate now holds tomorrow, so the end bound comes from tomorrow while the start bound
        // still comes from the day seven days back.
        long endTime = TimeUtil.getEnd(myDate).getTime();
        long startTime = TimeUtil.getEnd(before).getTime();
        List<Map<String, String>> details = commonHistoryByResourceId(resourceId, startTime, endTime, "day");
        for (Map<String, String> detail : details) {
            long time = Long.parseLong(detail.get(TIMESTAMP));
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-M-d");
            String dateString = formatter.format(time);
            count = detail.get(COUNT);
            for (int i = 0; i < 7; i++) {
                // A bucket whose formatted day is not among the seven labels is dropped.
                if (dateArray[i].equals(dateString)) {
                    countArray[i] = count;
                    break;
                }
            }
        }
        // Counts are returned oldest day first, one string per day.
        return new ArrayList<>(Arrays.asList(countArray));
    }


    @Override
    public List<String> getResourceDetailByYear(String resourceId) {
        String[] countArray = new String[12];
        String[] ascendingDateArray = new String[12];
        String[] dateArray = new String[12];
        Date d = new Date();
        // Starting on the first of the month keeps setMonth from rolling over when stepping back
        // past a shorter month.
        d.setDate(1);
        Calendar curr = Calendar.getInstance();
        curr.set(Calendar.YEAR, curr.get(Calendar.YEAR) - 1);
        for (int i = 0; i < 12; i++) {
            countArray[i] = "0";
        }
        int m;
        for (int i = 0; i < 12; i++) {
            d.setMonth(d.getMonth() - 1);
            // Each step moves d back a month and labels the month after it, so slot 0 is the
            // current month and slot 11 the month eleven back. When d lands on December (m == 13),
            // the label is January of the following year. Example: in March, slot 0 is "Y-3", and
            // slot 2, reached with d in December of Y-1, is "Y-1".
            m = d.getMonth() + 2;
            if (m == 13) {
                dateArray[i] = (d.getYear() + 1900 + 1) + "-" + 1;
            } else {
                m = m < 10 ? 0 + m : m;
                dateArray[i] = (d.getYear() + 1900) + "-" + m;
            }
        }
        for (int i = 0; i < 12; i++) {
            // Reversed so that index 0 is the oldest month and index 11 the current one, which is
            // the order of the returned counts.
            ascendingDateArray[11 - i] = dateArray[i];
        }
        List<Map<String, String>> details = commonHistoryByResourceId(resourceId, curr.getTime().getTime(), System.currentTimeMillis(), "month");
        for (Map<String, String> detail : details) {
            long time = Long.parseLong(detail.get(TIMESTAMP));
            // Labels carry unpadded months to match this pattern. The bucket for the month a full
            // year back has no label and is dropped.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-M");
            String dateString = formatter.format(time);
            String count = detail.get(COUNT);
            for (int i = 0; i < 12; i++) {
                if (ascendingDateArray[i].equals(dateString)) {
                    countArray[i] = count;
                    break;
                }
            }
        }
        return new ArrayList<>(Arrays.asList(countArray));
    }


    @Override
    public long getResourceByResourceId(String resourceIds, long startTime, long endTime) {
        long count = 0;
        // Ids are comma separated and empty pieces are skipped, so "a,,b" sends two queries, and
        // an empty string sends none and returns 0.
        String[] details = resourceIds.split(",");
        for (String key : details) {
            if (!key.equals("")) {
                String url = "http:/resp/" + key + "*";
                // One distinct-trace count per id is added to the total, so a trace touching two
                // listed resources counts twice.
                String message = logMessageClient.generalQuery(buildResAccStatsQuery(url, startTime, endTime));
                count += getResAccStatsResult(message);
            }
        }
        return count;
    }

    @Override
    public long commonHistoryNubmer(String resourceId, long startTime, long endTime, String interval) {
        String url = "http:/resp/" + resourceId + "*";
        long count = 0;
        String message = logMessageClient.generalQuery(buildResIntervalStatsQuery(url, startTime, endTime, interval));
        List<DataValue> list = getResIntervalStatsResult(message);
        for (DataValue data : list) {
            // getResIntervalStatsResult stores each bucket's distinct-trace count in the key, so
            // the key is what gets summed here.
            count += Long.valueOf(data.getKey());
        }
        return count;
    }

    @Override
    public List<Map<String, String>> commonHistoryByResourceId(String resourceId, long startTime, long endTime, String interval) {
        List<Map<String, String>> history = new ArrayList<>();
        String url = "http:/resp/" + resourceId + "*";
        String message = logMessageClient.generalQuery(buildResIntervalStatsQuery(url, startTime, endTime, interval));
        List<DataValue> list = getResIntervalStatsResult(message);
        // Maps the swapped DataValue layout back to named keys: "count" comes from the key, and
        // "timestap" (the TIMESTAMP constant) comes from the value, which is the bucket's
        // epoch-millisecond start.
        for (DataValue data : list) {
            Map<String, String> detail = new HashMap<>();
            detail.put("count", data.getKey());
            detail.put("timestap", data.getValue() + "");
            history.add(detail);
        }
        return history;
    }

    @Override
    public Map getHotResourcePercent(long start, long end) {
        String url = "http:/resp/*";
        // Yields up to ten buckets of custom annotation values with their document counts, in the
        // order of the response.
        String responseMessage = logMessageClient.generalQuery(buildHotResStatsQuery(url, start, end));
        List<DataValue> datas = getHotResStatsResult(responseMessage);
        datas.stream().sorted(Comparator.comparing(DataValue::getValue)).collect(Collectors.toList());
        StringBuilder strs = new StringBuilder();
        // Fallback threshold used when the dictionary entry is absent or not an integer; the
        // failure is only logged.
        int resourceCount = 150000;
        try {
            resourceCount = Integer.parseInt(dictClient.findValueByKey("resourceCount").getValue());
        } catch (Exception e) {
            logger.error("请确认热门资源数据量差值字典项resourceCount是否配置正确");
        }
        List<DataValue> resData = new ArrayList<>();
        boolean res = false;
        // Looks for the first drop in counts larger than the threshold and keeps only the buckets
        // after it, cutting off the top. With threshold 150000, counts 400000, 20000, 15000, 9000
        // show a gap of 380000 at n=0, m=1, so resData starts at 20000. With 300000, 250000,
        // 50000, 40000, the drop from 250000 to 50000 is found at m=1, so resData starts at 50000.
        // If no drop exceeds the threshold, resData ends up as the full list.
        for (int n = 0; n < datas.size() && !res; n++) {
            // m stops before the last index because m + 1 is read. With fewer than three buckets
            // this loop never runs, resData stays empty and every title below gets 0.
            for (int m = n + 1; m < datas.size() - 1 && !res; m++) {
                int a = Integer.parseInt(datas.get(n).getValue());
                int b = Integer.parseInt(datas.get(m).getValue());
                if (a - b > resourceCount) {
                    resData = datas.subList(n + 1, datas.size());
                    res = true;
                } else {
                    a = b;
                    b = Integer.parseInt(datas.get(m + 1).getValue());
                    if (a - b > resourceCount) {
                        resData = datas.subList(m + 1, datas.size());
                        res = true;
                    } else {
                        resData = datas;
                    }
                }
            }
        }
        for (DataValue data : datas) {
            String id = data.getKey();
            strs.append(id + ",");
        }
        // Every bucket key, not only those in resData, is sent as one comma-joined list. The first
        // returned map is read as key to name and the second as key to catalog code. With fewer
        // than two maps, both stay empty.
        List<Map> resMapList = resourceGWClient.getNameByIds(strs.toString());
        Map<String, String> names = new HashMap<>();
        Map<String, String> catas = new HashMap<>();
        if (!CollectionUtils.isEmpty(resMapList) && resMapList.size() >= 2) {
            names = resMapList.get(0);
            catas = resMapList.get(1);
        }

        int i = 0;
        List<Map> maps = new ArrayList<>();
        for (DataValue detail : resData) {
            for (Map.Entry<String, String> entry : names.entrySet()) {
                if (detail.getKey().contains(entry.getKey())) {
                    DataValue data = new DataValue();
                    data.setKey(entry.getValue());
                    data.setValue(detail.getValue());
                    datas.set(i, data);
                    i++;
                }
            }
            for (Map.Entry<String, String> entry : catas.entrySet()) {
                // Matching is by substring: each bucket key containing a catalog map key yields a
                // single-entry map of that code to the bucket's count.
                if (detail.getKey().contains(entry.getKey())) {
                    Map map = new HashMap<>();
                    map.put(entry.getValue(), detail.getValue());
                    maps.add(map);
                }
            }
        }
        List<CatalogView> catalogViewList = catalogClient.findAllCatalogByType("RESC");
        Map titleMap = new HashMap<>();
        // Every RESC catalog gets an entry under its title, summing the counts of all matching
        // buckets; for example, counts 20000 and 9000 for code C give C's title 29000. Catalogs
        // with no match get 0, and catalogs that share a title overwrite each other.
        for (CatalogView catalogView : catalogViewList) {
            int num = 0;
            String code = catalogView.getCode();
            for (Map map : maps) {
                if (map.containsKey(code)) {
                    num += MapUtils.getInteger(map, code);
                }
            }
            titleMap.put(catalogView.getTitle(), num);
        }
        return titleMap;
    }

    @Override
    public List<Map> getHotResource(long start, long end) {
        String url = "http:/resp/*";
        String responseMessage = logMessageClient.generalQuery(buildHotResStatsQuery(url, start, end));
        List<DataValue> datas = getHotResStatsResult(responseMessage);
        StringBuilder strs = new StringBuilder();
        for (DataValue data : datas) {
            String id = data.getKey();
            strs.append(id + ",");
        }
        List<Map> resMapList = resourceGWClient.getNameByIds(strs.toString());
        // Only the first returned map (key to name) is used. Each entry becomes a map with the key
        // under "key" and the name under "value", with no threshold filtering.
        Map<String, String> names = resMapList.get(0);
        List<Map> mapList = new ArrayList<>();
        for (Map.Entry<String, String> entry : names.entrySet()) {
            Map valueMap = new HashMap();
            valueMap.put("value", entry.getValue());
            valueMap.put("key", entry.getKey());
            mapList.add(valueMap);
        }
        return mapList;
    }

    /**
     * 热门资源查询json
     *
     * @param url
     * @param begin
     * @param end
     * @return
     */
    private String buildHotResStatsQuery(String url, long begin, long end) {
        // size 0 returns only aggregations. Among entries matching the wildcard within the
        // inclusive time range, the nested binaryAnnotations with key "custom" are grouped by
        // value, keeping the top 10 terms.
        return "{\"size\": 0,\"query\": {\"bool\": {\"must\": [{\"wildcard\": {\"name\": \"" + url + "\"}},{\"range\":{\"timestamp_millis\": {\"gte\": " + begin + ",\"lte\": " + end + "}}}]}},\"aggs\": {\"xx\": {\"nested\": {\"path\": \"binaryAnnotations\"},\"aggs\": {\"tsdd\": {\"filter\": {\"term\": {\"binaryAnnotations.key\": \"custom\"}},\"aggs\": {\"detail\": {\"terms\": {\"field\": \"binaryAnnotations.value\",\"size\": 10}}}}}}}}";
    }


    /***
     * 资源的被访问情况查询json
     * @param url
     * @param begin
     * @param end
     * @return
     */
    private String buildResAccStatsQuery(String url, long begin, long end) {
        // Counts distinct traceId values among entries whose name matches the wildcard within the
        // inclusive millisecond range.
        return "{\"size\":0,\"query\":{\"bool\":{\"must\":[{\"wildcard\":{\"name\":\"" + url + "\"}},{\"range\":{\"timestamp_millis\":{\"gte\":" + begin + ",\"lte\":" + end + "}}}]}},\"aggs\":{\"uniqueTraceId\":{\"cardinality\":{\"field\":\"traceId\"}}}}";
    }

    /***
     * 资源的被访问趋势查询json
     * @param url
     * @param begin
     * @param end
     * @return
     */
    private String buildResIntervalStatsQuery(String url, long begin, long end, String interval) {
        // Uses the same filter split into date_histogram buckets of the given interval ("day" or
        // "month" from the callers here). min_doc_count 0 makes empty intervals between populated
        // ones come back as zero buckets.
        return "{\"size\":0,\"query\":{\"bool\":{\"must\":[{\"wildcard\":{\"name\":\"" + url + "\"}},{\"range\":{\"timestamp_millis\":{\"gte\":" + begin + ",\"lte\":" + end + "}}}]}},\"aggs\":{\"days\":{\"date_histogram\":{\"field\":\"timestamp_millis\",\"interval\":\"" + interval + "\",\"min_doc_count\":0},\"aggs\":{\"uniqueTraceId\":{\"cardinality\":{\"field\":\"traceId\"}}}}}}";
    }

    /***
     * 处理热门资源消息
     * @param message
     * @return
     */
    private List<DataValue> getHotResStatsResult(String message) {
        List<DataValue> dataList = new ArrayList<>();
        String data = message.replaceAll("/n", "");
        TreeMap<Long, String> statisticalData = new TreeMap<>();
        JSONObject jsonObject = JSON.parseObject(data);
        // Walks from aggregations down through the nested and filter levels to the terms buckets;
        // a response lacking any level throws.
        JSONObject aggregations = (JSONObject) jsonObject.get("aggregations");
        JSONObject annotations = (JSONObject) aggregations.get("xx");
        JSONObject customAnnotations = (JSONObject) annotations.get("tsdd");
        JSONObject detail = (JSONObject) customAnnotations.get("detail");
        JSONArray buckets = (JSONArray) detail.get("buckets");
        for (JSONObject json : buckets.toJavaList(JSONObject.class)) {
            DataValue value = new DataValue();
            value.setKey(json.get("key").toString());
            // The key holds the annotation value and the value holds its doc_count as a string.
            value.setValue(json.get(DOC_COUNT).toString());
            statisticalData.put(Long.valueOf(json.get(DOC_COUNT).toString()), json.get("key").toString());
            dataList.add(value);
        }
        return dataList;
    }

    /**
     * 处理资源的被访问情况，用的链路追踪查询
     *
     * @param message
     * @return
     */
    private long getResAccStatsResult(String message) {
        String data = message.replaceAll("/n", "");
        JSONObject jsonObject = JSON.parseObject(data);
        JSONObject aggregations = jsonObject.getJSONObject("aggregations");
        JSONObject uniqueTraceId = aggregations.getJSONObject("uniqueTraceId");
        // Reads the cardinality result, which is an approximate distinct count.
        return Long.valueOf(uniqueTraceId.get("value").toString());
    }

    /***
     * 处理资源的被访问趋势，用的链路追踪查询
     * @param message
     * @return
     */
    public List<DataValue> getResIntervalStatsResult(String message) {
        String data = message.replaceAll("/n", "");
        JSONObject jsonObject = JSON.parseObject(data);
        JSONObject aggregations = jsonObject.getJSONObject("aggregations");
        JSONObject days = aggregations.getJSONObject("days");
        List<DataValue> dataList = new ArrayList<>();
        // A response without the days aggregation yields an empty list, so callers then report 0
        // or no buckets.
        if (days != null) {
            JSONArray buckets = days.getJSONArray("buckets");
            for (JSONObject json : buckets.toJavaList(JSONObject.class)) {
                DataValue value = new DataValue();
                // The value takes the bucket key (epoch milliseconds of the interval start) and
                // the key takes the distinct-trace count; both consumers above rely on this
                // layout.
                value.setValue(json.get("key").toString());
                value.setKey(json.getJSONObject("uniqueTraceId").get("value").toString());
                dataList.add(value);
            }
        }
        return dataList;
    }

    @Override
    public AccessStatsDto accessStatistics(@RequestParam(name = "event", required = false) String event, @RequestParam(name = "principal", required = false) String principal, @RequestParam(name = "begin", required = false) Long begin, @RequestParam(name = "end", required = false) Long end) {
        // Passes all four optional filters, nulls included, straight to LogMessageClient.
        return logMessageClient.accessStatistics(event, principal, begin, end);
    }
}
