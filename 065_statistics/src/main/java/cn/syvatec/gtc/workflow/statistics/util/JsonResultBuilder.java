/*
 * Parses Elasticsearch aggregation responses, given as JSON strings, with fastjson into flat lists
 * of statistics objects. Each parser walks nested bucket arrays, such as department, category,
 * process definition and task name, and emits one object per innermost bucket, copying the outer
 * bucket keys onto it. Null or empty input, or a response without "aggregations", gives an
 * immutable empty list. A missing lower-level aggregation makes the first four parsers throw a
 * NullPointerException, while buildUserTaskCount logs the error and returns what it had already
 * parsed. The only shared state is a static Jackson ObjectMapper used by convertValue, so calls
 * can come in any order.
 */
package cn.syvatec.gtc.workflow.statistics.util;

import cn.syvatec.gtc.workflow.domain.statistics.BaseTaskStatisticsInfo;
import cn.syvatec.gtc.workflow.domain.statistics.OrgTaskStatisticsInfo;
import cn.syvatec.gtc.workflow.domain.statistics.UserTaskCountDto;
import cn.syvatec.gtc.workflow.domain.statistics.UserTaskStatisticsInfo;
import cn.syvatec.gtc.workflow.domain.statistics.UserTaskStatisticsTimeDto;
import cn.syvatec.gtc.workflow.enums.statistics.DateType;
import cn.syvatec.gtc.workflow.utils.SyvatecDateUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.StringUtils;

public class JsonResultBuilder {
    /**
     * Only buildUserTaskCount writes to this logger, when it swallows a parse failure.
     */
    private static final Logger logger = LoggerFactory.getLogger(JsonResultBuilder.class);
    /**
     * Shared static Jackson mapper; it is not configured here and is used only by convertValue.
     */
    private static ObjectMapper mapper = new ObjectMapper();

    /**
     * These aggregation names must match the names in the query that produced the response; a
     * mismatch makes getJSONObject return null and the next lookup throw.
     */
    private final static String AGGS_BY_CATEGORY_KEY = "byCategory";
    private final static String AGGS_BY_PROC_DEF_KEY = "byProcDefKey";
    private final static String AGGS_BY_TASK_NAME = "byTaskName";
    private final static String AGGS_PROC_INS_COUNT = "procInsCount";
    /**
     * Name of the stats aggregation whose count, min, max, avg and sum fields feed
     * getStatisticsTimeResult.
     */
    private final static String AGGS_STATISTICS_TIME = "grades_stats";
    private static final String COUNT = "count";
    private static final String MIN = "min";
    private static final String MAX = "max";
    private static final String AVG = "avg";
    private static final String SUM = "sum";

    /**
     * ES返回的数据解析成java 对象,  获取各个部门的统计情况(包含跨部门统计)
     *
     * @param json esJson
     * @return OrgTaskStatisticsInfo
     */
    public static List<OrgTaskStatisticsInfo> getStatisticsResultOfAllOrgs(String json) {
        // Null or "" returns Collections.emptyList(), which is immutable, so callers must not add
        // to the result.
        if (StringUtils.isEmpty(json)) {
            return Collections.emptyList();
        }
        JSONObject jsonObject = JSON.parseObject(json);
        JSONObject aggregations = jsonObject.getJSONObject("aggregations");
        // Only this top level is null-checked; a missing byDept or any nested aggregation below
        // throws a NullPointerException.
        if (aggregations == null) {
            return Collections.emptyList();
        }
        JSONObject byDept = aggregations.getJSONObject("byDept");
        JSONArray deptBuckets = byDept.getJSONArray("buckets");
        List<OrgTaskStatisticsInfo> list = new ArrayList<>();
        // Four nested loops flatten department, category, process definition and task name, giving
        // one row per task bucket; e.g. 2 departments × 1 category × 3 definitions × 2 tasks
        // yields 12 rows.
        for (int i = 0; i < deptBuckets.size(); ++i) {
            JSONObject deptBucket = deptBuckets.getJSONObject(i);
            String deptId = deptBucket.getString("key");
            JSONObject byCategoryKey = deptBucket.getJSONObject(AGGS_BY_CATEGORY_KEY);
            JSONArray categoryKeyBuckets = byCategoryKey.getJSONArray("buckets");

            for (int c = 0; c < categoryKeyBuckets.size(); c++) {
                JSONObject cateBucket = categoryKeyBuckets.getJSONObject(c);
                String category = cateBucket.getString("key");
                JSONObject byProcDefKey = cateBucket.getJSONObject(AGGS_BY_PROC_DEF_KEY);
                JSONArray procDefKeyBuckets = byProcDefKey.getJSONArray("buckets");

                for (int j = 0; j < procDefKeyBuckets.size(); ++j) {
                    JSONObject procDefKeyBucket = procDefKeyBuckets.getJSONObject(j);
                    String procDefKey = procDefKeyBucket.getString("key");
                    JSONObject byTaskName = procDefKeyBucket.getJSONObject(AGGS_BY_TASK_NAME);
                    JSONArray taskNameBuckets = byTaskName.getJSONArray("buckets");
                    for (int k = 0; k < taskNameBuckets.size(); ++k) {
                        JSONObject taskNameBucket = taskNameBuckets.getJSONObject(k);
                        OrgTaskStatisticsInfo info = new OrgTaskStatisticsInfo();
                        info.setOrgId(deptId);
                        info.setCategoryName(category);
                        info.setProcDefKey(procDefKey);
                        info.setTaskName(taskNameBucket.getString("key"));
                        // doc_count is the number of documents in the task bucket; getIntValue
                        // gives 0 when it is absent.
                        info.setCount(taskNameBucket.getIntValue("doc_count"));
                        JSONObject procInsCount = taskNameBucket.getJSONObject(AGGS_PROC_INS_COUNT);
                        // realCount comes from the procInsCount sub-aggregation's value, a figure
                        // separate from doc_count; a missing procInsCount object makes this line
                        // throw.
                        info.setRealCount(procInsCount.getIntValue("value"));
                        list.add(info);
                    }
                }
            }
        }
        return list;
    }

    /**
     * ES返回的数据解析成java 对象,  获取该部门的统计情况(包含跨部门统计)
     *
     * @param json esJson
     * @return UserTaskStatisticsInfo
     */
    public static List<UserTaskStatisticsInfo> getStatisticsResultByOrg(String json) {
        if (StringUtils.isEmpty(json)) {
            return Collections.emptyList();
        }
        JSONObject jsonObject = JSON.parseObject(json);
        JSONObject aggregations = jsonObject.getJSONObject("aggregations");
        if (aggregations == null) {
            return Collections.emptyList();
        }
        // Same flattening with three levels instead: user, process definition, task name; the user
        // bucket key is stored as the username.
        JSONObject byUserId = aggregations.getJSONObject("byUserId");
        JSONArray userBuckets = byUserId.getJSONArray("buckets");
        List<UserTaskStatisticsInfo> list = new ArrayList<>();
        for (int i = 0; i < userBuckets.size(); ++i) {
            JSONObject userBucket = userBuckets.getJSONObject(i);
            String userId = userBucket.getString("key");
            JSONObject byProcDefKey = userBucket.getJSONObject(AGGS_BY_PROC_DEF_KEY);
            JSONArray procDefKeyBuckets = byProcDefKey.getJSONArray("buckets");

            for (int j = 0; j < procDefKeyBuckets.size(); ++j) {
                JSONObject procDefKeyBucket = procDefKeyBuckets.getJSONObject(j);
                String procDefKey = procDefKeyBucket.getString("key");
                JSONObject byTaskName = procDefKeyBucket.getJSONObject(AGGS_BY_TASK_NAME);
                JSONArray taskNameBuckets = byTaskName.getJSONArray("buckets");
                for (int k = 0; k < taskNameBuckets.size(); ++k) {
                    JSONObject taskNameBucket = taskNameBuckets.getJSONObject(k);
                    UserTaskStatisticsInfo info = new UserTaskStatisticsInfo();
                    info.setUsername(userId);
                    info.setProcDefKey(procDefKey);
                    info.setTaskName(taskNameBucket.getString("key"));
                    info.setCount(taskNameBucket.getIntValue("doc_count"));
                    JSONObject procInsCount = taskNameBucket.getJSONObject(AGGS_PROC_INS_COUNT);
                    info.setRealCount(procInsCount.getIntValue("value"));
                    list.add(info);
                }
            }
        }
        return list;
    }

    /**
     * ES返回的数据解析成java 对象,  获取各人员办理任务的耗时统计情况
     *
     * @param json esJson
     * @return UserTaskStatisticsTimeDto
     */
    public static List<UserTaskStatisticsTimeDto> getStatisticsTimeResult(String json) {
        if (StringUtils.isEmpty(json)) {
            return Collections.emptyList();
        }
        JSONObject jsonObject = JSON.parseObject(json);
        JSONObject aggregations = jsonObject.getJSONObject("aggregations");
        if (aggregations == null) {
            return Collections.emptyList();
        }
        // Same three-level walk as getStatisticsResultByOrg, but each task bucket carries a stats
        // metric in place of procInsCount.
        JSONObject byUserId = aggregations.getJSONObject("byUserId");
        JSONArray userBuckets = byUserId.getJSONArray("buckets");
        List<UserTaskStatisticsTimeDto> list = new ArrayList<>();
        for (int i = 0; i < userBuckets.size(); ++i) {
            JSONObject userBucket = userBuckets.getJSONObject(i);
            String userId = userBucket.getString("key");
            JSONObject byProcDefKey = userBucket.getJSONObject(AGGS_BY_PROC_DEF_KEY);
            JSONArray procDefKeyBuckets = byProcDefKey.getJSONArray("buckets");

            for (int j = 0; j < procDefKeyBuckets.size(); ++j) {
                JSONObject procDefKeyBucket = procDefKeyBuckets.getJSONObject(j);
                String procDefKey = procDefKeyBucket.getString("key");
                JSONObject byTaskName = procDefKeyBucket.getJSONObject(AGGS_BY_TASK_NAME);
                JSONArray taskNameBuckets = byTaskName.getJSONArray("buckets");
                for (int k = 0; k < taskNameBuckets.size(); ++k) {
                    JSONObject taskNameBucket = taskNameBuckets.getJSONObject(k);
                    UserTaskStatisticsTimeDto info = new UserTaskStatisticsTimeDto();
                    info.setUsername(userId);
                    info.setProcDefKey(procDefKey);
                    info.setTaskName(taskNameBucket.getString("key"));
                    info.setCount(taskNameBucket.getIntValue("doc_count"));

                    JSONObject time = taskNameBucket.getJSONObject(AGGS_STATISTICS_TIME);
                    // getIntValue reads a missing count as 0, which keeps all the fallbacks below
                    // switched off.
                    Integer realCount = time.getIntValue(COUNT);
                    info.setRealCount(realCount);
                    Double avg = time.getDouble(AVG);
                    // When tasks were counted but avg is missing or zero, 1 is reported so a
                    // nonzero count never shows zero duration; e.g. count 3 with avg 0 gives avg
                    // 1.
                    if ((avg == null || avg == 0) && realCount > 0) {
                        avg = 1D;
                    }
                    info.setAvg(avg);

                    // getLongValue returns a primitive, so a missing max reads as 0 and, with a
                    // positive count, becomes 1.
                    Long max = time.getLongValue(MAX);
                    if ((max == null || max == 0) && realCount > 0) {
                        max = 1L;
                    }
                    info.setMax(max);
                    // min has no fallback and can stay 0 even when the count is positive.
                    info.setMin(time.getLongValue(MIN));
                    Long sum = time.getLongValue(SUM);
                    // A zero sum with a positive count becomes the count, matching the avg
                    // fallback of 1 per task; e.g. count 4 with sum 0 gives sum 4.
                    if ((sum == null || sum == 0) && realCount > 0) {
                        sum = (long) realCount;
                    }
                    info.setSum(sum);
                    list.add(info);
                }
            }
        }
        return list;
    }

    /**
     * ES返回的数据解析成java 对象,  获取某个人的统计情况
     *
     * @param json esJson
     * @return BaseTaskStatisticsInfo
     */
    public static List<BaseTaskStatisticsInfo> getStatisticsResultByUser(String json) {
        if (StringUtils.isEmpty(json)) {
            return Collections.emptyList();
        }
        JSONObject jsonObject = JSON.parseObject(json);
        JSONObject aggregations = jsonObject.getJSONObject("aggregations");
        if (aggregations == null) {
            return Collections.emptyList();
        }
        // Here process definition buckets sit directly under aggregations, so no user or org field
        // is filled; there are two levels.
        JSONObject byProcDefKey = aggregations.getJSONObject(AGGS_BY_PROC_DEF_KEY);
        JSONArray procDefKeyBuckets = byProcDefKey.getJSONArray("buckets");
        List<BaseTaskStatisticsInfo> list = new ArrayList<>();
        for (int i = 0; i < procDefKeyBuckets.size(); ++i) {
            JSONObject procDefKeyBucket = procDefKeyBuckets.getJSONObject(i);
            String procDefKey = procDefKeyBucket.getString("key");
            JSONObject byTaskName = procDefKeyBucket.getJSONObject(AGGS_BY_TASK_NAME);
            JSONArray taskNameBuckets = byTaskName.getJSONArray("buckets");
            for (int j = 0; j < taskNameBuckets.size(); ++j) {
                JSONObject taskNameBucket = taskNameBuckets.getJSONObject(j);
                BaseTaskStatisticsInfo info = new BaseTaskStatisticsInfo();
                info.setProcDefKey(procDefKey);
                info.setTaskName(taskNameBucket.getString("key"));
                info.setCount(taskNameBucket.getIntValue("doc_count"));
                JSONObject procInsCount = taskNameBucket.getJSONObject(AGGS_PROC_INS_COUNT);
                info.setRealCount(procInsCount.getIntValue("value"));
                list.add(info);
            }
        }
        return list;
    }

    /**
     * es返回的数据转成UserTaskCountDto返回给前段
     *
     * @param json esJson
     * @param dateType 数据的跨度
     * @return UserTaskCountDto
     */
    public static List<UserTaskCountDto> buildUserTaskCount(String json, DateType dateType) {
        if (StringUtils.isEmpty(json)) {
            return Collections.emptyList();
        }
        // The list is created outside the try, so rows parsed before an exception are still
        // returned.
        List<UserTaskCountDto> dtos = Lists.newArrayList();
        // Parsing happens outside the try, so malformed JSON propagates to the caller instead of
        // being logged.
        JSONObject jsonObject = JSON.parseObject(json);
        try {
            // A missing aggregations, list or buckets node throws a NullPointerException that the
            // catch below turns into a warning and an empty result.
            JSONObject aggs = jsonObject.getJSONObject("aggregations");
            JSONObject agglist = aggs.getJSONObject("list");
            JSONArray buckets = (JSONArray) agglist.get("buckets");
            for (int i = 0; i < buckets.size(); i++) {
                JSONObject bucket = (JSONObject) buckets.get(i);
                UserTaskCountDto dto = new UserTaskCountDto();
                // Each bucket's key is read as epoch milliseconds and doc_count as the number of
                // documents for that period; non-numeric values throw NumberFormatException and
                // stop the loop.
                int count = Integer.parseInt(bucket.get("doc_count").toString());
                long time = Long.parseLong(bucket.get("key").toString());
                dto.setCount(count);
                dto.setDate(new Date(time));
                // dateStr is formatted with the DateType's pattern; a null dateType throws here
                // and is caught, dropping this and all later buckets.
                dto.setDateStr(SyvatecDateUtils.dateToStr(dto.getDate(), dateType.getFormat()));
                dtos.add(dto);
            }

        } catch (Exception e) {
            logger.warn("buildUserTaskCount", e);
        }
        return dtos;
    }

    /**
     * Converts an already-parsed value, such as a map, to valueType through Jackson's convertValue
     * with the shared mapper; it is independent of the fastjson parsing above.
     */
    public static <T> T convertValue(Object value, Class<T> valueType) {
        return mapper.convertValue(value, valueType);
    }
}
