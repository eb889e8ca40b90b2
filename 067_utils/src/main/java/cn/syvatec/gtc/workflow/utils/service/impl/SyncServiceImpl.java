/*
 * Copies workflow task and process statistics records from the database into search indexes
 * through DocumentService. Each range or daily sync counts two record sets, "start" and "end",
 * reads each set in pages of 100, and sends every page to a shared thread pool. On the pool, each
 * record is turned into a map, merged with the first row of its extend data (with date fields
 * normalized) and written to an index named by a prefix plus its formatted start date. A record
 * that fails on the pool gets a document in the "error-sync" index, and syncRestartToEsById
 * re-sends a single record and deletes that error document once the send succeeds. A static flag,
 * set under a class-wide lock, lets only one range sync run at a time; the two daily syncs never
 * read or set it.
 */
package cn.syvatec.gtc.workflow.utils.service.impl;

import cn.syvatec.gtc.workflow.entity.StatisticsProc;
import cn.syvatec.gtc.workflow.entity.StatisticsTask;
import cn.syvatec.gtc.workflow.utils.cache.CollectorLogCache;
import cn.syvatec.gtc.workflow.utils.config.StatisticsBaseConfig;
import cn.syvatec.gtc.workflow.utils.entity.SyncErrorInfo;
import cn.syvatec.gtc.workflow.utils.manager.StatisticsProcManger;
import cn.syvatec.gtc.workflow.utils.manager.StatisticsTaskManager;
import cn.syvatec.gtc.workflow.utils.service.CustomExtendService;
import cn.syvatec.gtc.workflow.utils.service.DocumentService;
import cn.syvatec.gtc.workflow.utils.service.SyncService;
import cn.syvatec.gtc.workflow.utils.manager.DatabaseTypeUtils;
import cn.syvatec.gtc.workflow.utils.util.DateUtils;
import cn.syvatec.gtc.workflow.utils.util.PageNumberUtils;

import com.alibaba.fastjson.JSON;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.google.common.collect.Lists;
import com.google.gson.Gson;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.domain.PageRequest;
import org.springframework.stereotype.Service;

/**
 * The `mapper` used to serialize entities and error info is not declared here, so it comes from
 * StatisticsBaseConfig. Since it throws JsonProcessingException, it is a Jackson writer.
 */
@Service
public class SyncServiceImpl extends StatisticsBaseConfig implements SyncService {
    private final Logger logger = LoggerFactory.getLogger(this.getClass());
    /**
     * Static, so one flag covers every instance. It is set to true only inside the class lock in
     * the two range syncs. It is volatile because it is reset in a finally block outside that
     * lock, and other threads must see the reset.
     */
    static volatile Boolean SYNC_ES_STATUS = false;
    /**
     * Key under which the range syncs append progress messages to CollectorLogCache, once per
     * page.
     */
    static String SYNC_ES_INFO_KEY = "sync_log_key";
    static String SYNC_ES_NOT_INFO = "有正在执行的全局同步任务，请完成同步后再试！";

    /**
     * Index name is prefix + "-" + the record's start date in this format. With prefix "stat-task"
     * and format "yyyyMM", each month of tasks goes to its own index.
     */
    @Value("${elasticsearch.statisticsTaskIndexPrefix}")
    String statisticsTaskIndexPrefix;
    @Value("${elasticsearch.statisticsTaskIndexSuffixFormat}")
    String statisticsTaskIndexSuffixFormat;
    @Value("${elasticsearch.statisticsProcIndexPrefix}")
    String statisticsProcIndexPrefix;
    @Value("${elasticsearch.statisticsProcIndexSuffixFormat}")
    String statisticsProcIndexSuffixFormat;

    /**
     * Passed to DatabaseTypeUtils.isDateOfCloumnType in changeDate to decide which extra columns
     * count as dates besides the fixed key set.
     */
    @Value("${mybatis.databaseType}")
    public String databaseType;

    @Autowired
    DocumentService documentService;

    @Autowired
    private StatisticsTaskManager statisticsTaskManager;

    @Autowired
    private StatisticsProcManger statisticsProcManger;

    @Autowired
    private CustomExtendService customExtendService;

    /**
     * One pool serves both task and process syncs. Each record becomes one Callable, and the
     * caller waits for a whole page before it submits the next.
     */
    @Qualifier("procInsIdCustomThreadPool")
    @Autowired
    private ExecutorService procInsIdCustomThreadPool;

    /**
     * Range sync of tasks. Blank bounds become null and go to the manager as null. The start and
     * end sets are each counted, paged and sent in turn, and the method returns a message with the
     * elapsed milliseconds.
     */
    @Override
    public String syncStatisticsTaskToES(String startTime, String endTime) throws Exception {
        long startLongTime = System.currentTimeMillis();
        // The check and the set happen together under the class lock, so two concurrent callers
        // cannot both get past it. The exception is thrown before the try, so a rejected caller
        // never reaches the finally that would clear the flag still held by the running sync.
        synchronized (SyncServiceImpl.class) {
            if (SYNC_ES_STATUS) {
                throw new Exception("有正在执行的全局同步任务，请完成同步后再试！");
            }
            SYNC_ES_STATUS = true;
        }
        try {
            logger.debug("同步任务到es服务启动.....");
            Date taskStartTime = null;
            Date taskEndTime = null;
            if (StringUtils.isNotBlank(startTime)) {
                taskStartTime = DateUtils.StringFormmatDate(startTime);
            }
            if (StringUtils.isNotBlank(endTime)) {
                taskEndTime = DateUtils.StringFormmatDate(endTime);
            }
            // The page count comes from PageNumberUtils. The loop below passes offset i * 100, so
            // page i = 2 reads rows 200 to 299 of the start set.
            int startCount = statisticsTaskManager.countStatisticsTask(taskStartTime, taskEndTime);
            int startpage = PageNumberUtils.getDataPage(startCount, 100);
            int endCount = statisticsTaskManager.countStatisticsEndTask(taskStartTime, taskEndTime);
            int endpage = PageNumberUtils.getDataPage(endCount, 100);
            List<String> ids = new ArrayList<>();
            for (int i = 0; i < startpage; i++) {
                PageRequest pageRequest = new PageRequest(i, 100);
                // ids has one entry for each record already finished, null for records that
                // failed, so the message shows how far the sync has got against the combined
                // total.
                CollectorLogCache.getInstance().setCacheAppend(SYNC_ES_INFO_KEY, "任务 总数 ：" + (startCount + endCount) + "，正在处理 " + ids.size() + "个！");
                List<StatisticsTask> statisticsTaskList = statisticsTaskManager.listStatisticsTaskPage(taskStartTime, taskEndTime, i * 100, 100);
                // Blocks until every record of this page has finished. Pages therefore run one
                // after another, while the records inside a page run in parallel.
                ids.addAll(handleStatisticsTaskToThreadPool(statisticsTaskList));
            }
            // The end set is paged independently, starting again at offset 0.
            for (int j = 0; j < endpage; j++) {
                PageRequest pageRequest = new PageRequest(j, 100);
                CollectorLogCache.getInstance().setCacheAppend(SYNC_ES_INFO_KEY, "任务 总数 ：" + (startCount + endCount) + "，正在处理 " + ids.size() + "个！");
                List<StatisticsTask> statisticsTaskList = statisticsTaskManager.listStatisticsEndTaskPage(taskStartTime, taskEndTime, j * 100, 100);
                ids.addAll(handleStatisticsTaskToThreadPool(statisticsTaskList));
            }
            logger.debug("StatisticsTask count :{},StatisticsTask page :{}", startCount + endCount, startpage + endpage);
            logger.debug("同步任务到es服务结束，运行时间{}ms......", (System.currentTimeMillis() - startLongTime));
        } finally {
            // Runs on success and on failure, so an exception mid-sync does not leave later range
            // syncs locked out.
            SYNC_ES_STATUS = false;
        }

        return "同步任务到es服务成功，运行时间" + (System.currentTimeMillis() - startLongTime) + "ms";
    }

    @Override
    public String syncStatisticsProcToES(String startTime, String endTime) throws Exception {
        long startLongTime = System.currentTimeMillis();
        synchronized (SyncServiceImpl.class) {
            if (SYNC_ES_STATUS) {
                throw new Exception("有正在执行的全局同步任务，请完成同步后再试！");
            }
            SYNC_ES_STATUS = true;
        }
        try {
            logger.debug("同步流程到es服务启动.....");
            Date procStartTime = null;
            Date procEndTime = null;
            if (StringUtils.isNotBlank(startTime)) {
                procStartTime = DateUtils.StringFormmatDate(startTime);
            }
            if (StringUtils.isNotBlank(endTime)) {
                procEndTime = DateUtils.StringFormmatDate(endTime);
            }

            int startCount = statisticsProcManger.countStatisticsProc(procStartTime, procEndTime);
            int startPage = PageNumberUtils.getDataPage(startCount, 100);
            int endCount = statisticsProcManger.countStatisticsEndProc(procStartTime, procEndTime);
            int endPage = PageNumberUtils.getDataPage(endCount, 100);
            // Total of both sets, used only in progress and log messages.
            int allCount = startCount + endCount;
            List<String> ids = new ArrayList<>();
            for (int i = 0; i < startPage; i++) {
                PageRequest pageRequest = new PageRequest(i, 100);
                CollectorLogCache.getInstance().setCacheAppend(SYNC_ES_INFO_KEY, "流程总数 ：" + allCount + "，正在处理 " + ids.size() + "个！");
                List<StatisticsProc> statisticsProcList = statisticsProcManger.listStatisticsProcPage(procStartTime, procEndTime, i * 100, 100);
                ids.addAll(handleStatisticsProcToThreadPool(statisticsProcList));
            }
            for (int j = 0; j < endPage; j++) {
                PageRequest pageRequest = new PageRequest(j, 100);
                CollectorLogCache.getInstance().setCacheAppend(SYNC_ES_INFO_KEY, "流程总数 ：" + allCount + "，正在处理 " + ids.size() + "个！");
                List<StatisticsProc> statisticsProcList = statisticsProcManger.listStatisticsProcEndPage(procStartTime, procEndTime, j * 100, 100);
                ids.addAll(handleStatisticsProcToThreadPool(statisticsProcList));
            }

            logger.debug("StatisticsTask count :{},StatisticsTask page :{}", allCount, startPage + endPage);
            logger.debug("同步流程到es服务结束，运行时间{}ms......", (System.currentTimeMillis() - startLongTime));
        } finally {
            SYNC_ES_STATUS = false;
        }

        return "同步流程到es服务成功，运行时间" + (System.currentTimeMillis() - startLongTime) + "ms";
    }

    @Override
    public String syncNowStatisticsTaskToES() throws Exception {
        long startTime = System.currentTimeMillis();
        logger.debug("同步昨日到统计任务到es服务启动.....");
        logger.debug("统计任务 开始时间:{}, 结束时间： {}", DateUtils.dateFormmat(DateUtils.getStartTime()),  DateUtils.dateFormmat(DateUtils.getEndTime()));
        Date taskStartTime = DateUtils.getStartTime();
        Date taskEndTime = DateUtils.getEndTime();
        // Same two-set paging as the range sync, with offset j * 100 per page.
        int startCount = statisticsTaskManager.countStatisticsTask(taskStartTime, taskEndTime);
        int startpage = PageNumberUtils.getDataPage(startCount, 100);
        int endCount = statisticsTaskManager.countStatisticsEndTask(taskStartTime, taskEndTime);
        int endpage = PageNumberUtils.getDataPage(endCount, 100);
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < startpage; i++) {
            PageRequest pageRequest = new PageRequest(i, 100);
            List<StatisticsTask> statisticsTaskList = statisticsTaskManager.listStatisticsTaskPage(taskStartTime, taskEndTime, i * 100, 100);
            ids.addAll(handleStatisticsTaskToThreadPool(statisticsTaskList));
        }
        for (int j = 0; j < endpage; j++) {
            PageRequest pageRequest = new PageRequest(j, 100);
            List<StatisticsTask> statisticsTaskList = statisticsTaskManager.listStatisticsEndTaskPage(taskStartTime, taskEndTime, j * 100, 100);
            ids.addAll(handleStatisticsTaskToThreadPool(statisticsTaskList));
        }

        logger.debug("StatisticsTask count :{},StatisticsTask page :{}", startCount + endCount, startpage + endpage);
        logger.debug("同步任务到es服务结束，运行时间{}ms......", (System.currentTimeMillis() - startTime));

        return "同步昨日到统计任务到es服务成功，运行时间" + (System.currentTimeMillis() - startTime) + "ms";
    }

    @Override
    public String syncNowStatisticsProcToES() throws Exception {
        long startTime = System.currentTimeMillis();
        logger.debug("同步昨日统计流程到es服务启动.....");
        logger.debug("统计流程 开始时间:{}, 结束时间： {}", DateUtils.dateFormmat(DateUtils.getStartTime()),  DateUtils.dateFormmat(DateUtils.getEndTime()));

        Date procStartTime = DateUtils.getStartTime();
        Date procEndTime = DateUtils.getEndTime();

        int startCount = statisticsProcManger.countStatisticsProc(procStartTime, procEndTime);
        int startPage = PageNumberUtils.getDataPage(startCount, 100);
        int endCount = statisticsProcManger.countStatisticsEndProc(procStartTime, procEndTime);
        int endPage = PageNumberUtils.getDataPage(endCount, 100);
        int allCount = startCount + endCount;
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < startPage; i++) {
            PageRequest pageRequest = new PageRequest(i, 100);
            List<StatisticsProc> statisticsProcList = statisticsProcManger.listStatisticsProcPage(procStartTime, procEndTime, i * 100, 100);
            ids.addAll(handleStatisticsProcToThreadPool(statisticsProcList));
        }
        for (int j = 0; j < endPage; j++) {
            PageRequest pageRequest = new PageRequest(j, 100);
            List<StatisticsProc> statisticsProcList = statisticsProcManger.listStatisticsProcEndPage(procStartTime, procEndTime, j * 100, 100);
            ids.addAll(handleStatisticsProcToThreadPool(statisticsProcList));
        }

        logger.debug("StatisticsTask count :{},StatisticsTask page :{}", allCount, startPage + endPage);
        logger.debug("同步流程到es服务结束，运行时间{}ms......", (System.currentTimeMillis() - startTime));

        return "同步昨日流程到es服务成功，运行时间" + (System.currentTimeMillis() - startTime) + "ms";
    }

    @Override
    public boolean syncRestartToEsById(String id, Integer type) throws Exception {
        String result = null;
        if (type == 0) {
            StatisticsTask statisticsTask = statisticsTaskManager.getStatisticsTask(id);
            result = handleOneStatisticsTask(statisticsTask, false);
        } else if (type == 1) {
            StatisticsProc statisticsProc = statisticsProcManger.getStatisticsProc(id);
            result = handleOneStatisticsProc(statisticsProc, false);
        }
        // A blank result means the send failed. Only on success is the error-sync document with
        // the same id deleted, which works because error documents use the record id as their
        // document id.
        if (StringUtils.isBlank(result)) {
            throw new Exception("重试同步出现错误，请稍后重试！");
        } else {
            documentService.delete("error-sync","doc",id);
        }
        return true;
    }

    /**
     * 组织 流程 数据到es
     */
    private void sendToStatisticsProc(Map<String, Object> params, String procInsId, Date procStartTime) {

        // The format is built per call because SimpleDateFormat is not thread-safe and this runs
        // on pool threads. It is outside the try, so a null start date throws here unwrapped;
        // handleOneStatisticsProc still catches it.
        DateFormat df = new SimpleDateFormat(statisticsProcIndexSuffixFormat);
        String indexName = statisticsProcIndexPrefix + "-" + df.format(procStartTime);

        // Write failures are logged here and rethrown, so they reach the error-sync
        // recording in handleOneStatisticsProc.
        try {
            String json = new Gson().toJson(params);
            // The process instance id is the document id, so a record resent into the same index
            // targets the same document.
            documentService.update(indexName, "doc", procInsId.toString(), json);
        } catch (Exception e) {
            logger.error("流程统计信息存储到ES过程中出现异常",e);
            throw new IllegalStateException(e.getMessage(), e);
        }

    }

    /**
     * 组织 任务 数据到es
     */
    private void sendToStatisticsTask(Map<String, Object> params, String taskId, Date taskStartDate) {
        // Per-call format for the same thread-safety reason. The index is chosen by the task's
        // start date.
        DateFormat df = new SimpleDateFormat(statisticsTaskIndexSuffixFormat);
        String indexName = statisticsTaskIndexPrefix + "-" + df.format(taskStartDate);

        // As with processes, a failed write is logged and rethrown to the caller.
        try {
            String json = new Gson().toJson(params);
            // The task id is the document id within the chosen index.
            documentService.update(indexName, "doc", taskId, json);
        } catch (Exception e) {
            logger.error("任务统计信息存储到ES过程中出现异常",e);
            throw new IllegalStateException(e.getMessage(), e);
        }
    }

    /**
     * Builds a new map from an extend-data row. Non-date keys are copied as they are, nulls
     * included. Each date key is written twice: as text in the "yyyy-MM-dd HH:mm:ss" pattern under
     * its own name, and as epoch millis under name + "InLong". A null input gives an empty map.
     */
    private Map<String, Object> changeDate(Map<String, Object> maps) {
        Map<String, Object> result = new HashMap<>();
        // Local formatter, so concurrent pool threads do not share one.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        HashSet<String> dateKey = new HashSet<String>() {{
            add("startTime");
            add("endTime");
            add("taskDueDate");
            add("claimTime");
            add("procDueTime");
            add("reckonTime");
            add("procStartTime");
        }};
        if (maps != null) {
            for (String key : maps.keySet()) {
                // A key counts as a date if it is in the fixed set or if the database-type check
                // says its column holds dates.
                if (dateKey.contains(key) || DatabaseTypeUtils.isDateOfCloumnType(databaseType, key)) {
                    Date date = null;
                    try {
                        // The type order matters: Date and Long are formatted directly, while a
                        // String, or any other non-null object, is parsed with the same pattern
                        // and then reformatted.
                        if (maps.get(key) instanceof Date) {
                            result.put(key + "InLong", ((Date) maps.get(key)).getTime());
                            result.put(key, sdf.format((Date) maps.get(key)));
                        } else if (maps.get(key) instanceof String) {
                            date = sdf.parse(maps.get(key).toString());
                            result.put(key + "InLong", date.getTime());
                            result.put(key, sdf.format(date));
                        } else if (maps.get(key) instanceof Long) {
                            result.put(key + "InLong", (new Date((Long) maps.get(key))).getTime());
                            result.put(key, sdf.format(new Date((Long) maps.get(key))));
                        } else {
                            // A null date value passes none of the instanceof tests and is skipped
                            // here, so the key is left out of the result rather than copied as
                            // null.
                            if (maps.get(key) != null) {
                                date = sdf.parse(maps.get(key).toString());
                                result.put(key + "InLong", date.getTime());
                                result.put(key, sdf.format(date));
                            }
                        }
                    } catch (ParseException e) {
                        logger.debug(e.getMessage(), e);
                    }
                } else {
                    result.put(key, maps.get(key));
                }
            }
        }
        return result;
    }

    /**
     * 同步任务数据
     */
    private List<String> handleStatisticsTaskToThreadPool(List<StatisticsTask> statisticsTaskList) {

        List<String> result = new ArrayList<>();
        List<Future<String>> futures = Lists.newArrayList();
        statisticsTaskList.forEach(statisticsTask -> {
            Future<String> callRes = procInsIdCustomThreadPool.submit(new Callable<String>() {
                @Override
                public String call() throws Exception {
                    logger.debug("ProcInsId :{}, id :{}", statisticsTask.getProcInsId(), statisticsTask.getTaskId());
                    return handleOneStatisticsTask(statisticsTask, true);
                }
            });
            futures.add(callRes);
        });


        // Polls isDone in a loop until each future finishes, then get returns its value. If the
        // callable threw, for example while writing the error document, get throws, and that
        // record is logged and left out of the result.
        for (Future<String> call : futures) {
            try {
                while (true) {
                    if (call.isDone()) {
                        String res = call.get();
                        result.add(res);
                        break;
                    }
                }
            } catch (Exception e) {
                logger.warn("saveOne is Exception", e);
            }
        }
        return result;
    }

    /**
     * 同步流程信息
     */
    private List<String> handleStatisticsProcToThreadPool(List<StatisticsProc> statisticsProcList) {
        List<String> result = new ArrayList<>();
        List<Future<String>> futures = Lists.newArrayList();
        statisticsProcList.forEach(statisticsProc -> {
            Future<String> callRes = procInsIdCustomThreadPool.submit(new Callable<String>() {
                @Override
                public String call() throws Exception {
                    logger.debug("ProcInsId :{}", statisticsProc.getProcInsId());
                    return handleOneStatisticsProc(statisticsProc, true);
                }
            });
            futures.add(callRes);
        });

        // As with tasks, a future that completed with an exception adds nothing to the result,
        // while a caught failure adds null.
        for (Future<String> call : futures) {
            try {
                while (true) {
                    if (call.isDone()) {
                        String res = call.get();
                        result.add(res);
                        break;
                    }
                }
            } catch (Exception e) {
                logger.warn("saveOne is Exception", e);
            }
        }
        return result;
    }


    /**
     * 同步 一条任务数据到es
     */
    private String handleOneStatisticsTask(StatisticsTask statisticsTask, boolean isLogError) {
        try {
            // Jackson serializes the entity and fastjson parses it back, giving a mutable map
            // keyed by the JSON property names.
            String statisticsTaskJson = mapper.writeValueAsString(statisticsTask);
            Map<String, Object> statisticsTaskMap = JSON.parseObject(statisticsTaskJson, Map.class);
            List<Map<String, Object>> mapList = customExtendService.getTaskInfo(statisticsTask.getTaskId());
            // Only the first extend row is used. Its normalized values override entity fields with
            // the same key, because putAll runs after the entity was mapped.
            if (mapList.size() > 0) {
                statisticsTaskMap.putAll(changeDate(mapList.get(0)));
            }
            // These two keys are removed so they are not written to the index document.
            statisticsTaskMap.remove("bean");
            statisticsTaskMap.remove("ID");
            sendToStatisticsTask(statisticsTaskMap, statisticsTask.getTaskId(), statisticsTask.getTaskStartDate());
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            if (isLogError) {
                handleErrorInfoToEs("error-sync", statisticsTask.getTaskId(), e.getMessage(), 0, stackTrace2String(e));
            }
            return null;
        }
        // The task id is returned only when the write succeeded. The caller only checks that
        // it is non-blank.
        return statisticsTask.getTaskId();
    }

    /**
     * Process counterpart: the extend data comes from getProcInfo, the index is chosen by
     * procStartTime, and failures are recorded as type 1.
     */
    private String handleOneStatisticsProc(StatisticsProc statisticsProc, boolean isLogError) {
        try {
            logger.debug("ProcInsId :{}", statisticsProc.getProcInsId());
            String statisticsProcJson = mapper.writeValueAsString(statisticsProc);
            Map<String, Object> statisticsProcMap = JSON.parseObject(statisticsProcJson, Map.class);
            List<Map<String, Object>> mapList = customExtendService.getProcInfo(statisticsProc.getProcInsId());
            if (mapList.size() > 0) {
                statisticsProcMap.putAll(changeDate(mapList.get(0)));
            }
            statisticsProcMap.remove("bean");
            statisticsProcMap.remove("ID");
            sendToStatisticsProc(statisticsProcMap, statisticsProc.getProcInsId(), statisticsProc.getProcStartTime());
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            if (isLogError) {
                // The exception from handleErrorInfoToEs is not caught here. If the error write
                // itself fails, the Callable throws, and the pool method logs the failure and
                // drops the record from its result.
                handleErrorInfoToEs("error-sync", statisticsProc.getProcInsId(), e.getMessage(), 1, stackTrace2String(e));
            }
            return null;
        }
        // The process id is returned only when the write succeeded.
        return statisticsProc.getProcInsId();
    }

    /**
     * 异常信息 转 String
     */
    public static String stackTrace2String(Throwable e) {
        StringWriter writer = new StringWriter();
        e.printStackTrace(new PrintWriter(writer, true));
        return writer.toString();
    }

    /**
     * 处理错误信息存储到es
     */
    private void handleErrorInfoToEs(String indexName, String id, String code, Integer type, String codeContext) {
        SyncErrorInfo syncErrorInfo = new SyncErrorInfo();
        syncErrorInfo.setId(id);
        syncErrorInfo.setErrorCode(code);
        syncErrorInfo.setErrorType(type);
        syncErrorInfo.setErrorContext(codeContext);
        // Only serialization errors are caught here. An exception from documentService.update
        // propagates to the caller.
        try {
            String json = mapper.writeValueAsString(syncErrorInfo);
            documentService.update(indexName, "doc", id, json);
        } catch (JsonProcessingException e) {
            logger.error("保存异常信息到es 出错！", e);
        }
    }

}
