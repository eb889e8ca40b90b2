/*
 * Stores and changes custom business attributes of process instances as rows of ACT_ST_PRO_REL,
 * and mirrors each change into ES. Insert and update statements are assembled as text from
 * caller-supplied keys and run through taskExtendDao.sqlCustom. The params map passed to sqlCustom
 * carries the statement under "sql" and the values that its #{name} placeholders refer to. Each
 * key is checked by checkColumnName before it is written into the statement. After the database
 * call, saveDataToES or deleteDataToES looks up the instance's StatisticsProc and pushes merged
 * fields or a delete to StatisticsProcWorkService. syncProcessInsCustomToEs rebuilds ES from every
 * stored extend row, fanning the work out over the injected thread pool.
 */
package cn.syvatec.gtc.workflow.manage.service.impl;

import cn.syvatec.gtc.workflow.domain.common.RequestCondition;
import cn.syvatec.gtc.workflow.entity.StatisticsProc;
import cn.syvatec.gtc.workflow.manage.dao.ProcessInsExtendDao;
import cn.syvatec.gtc.workflow.manage.dao.StatisticsProcDao;
import cn.syvatec.gtc.workflow.manage.dao.TaskExtendDao;
import cn.syvatec.gtc.workflow.manage.entity.ProcessInsExtendBean;
import cn.syvatec.gtc.workflow.manage.manager.StatisticsProcManager;
import cn.syvatec.gtc.workflow.manage.service.ProcessInsCustomExtendService;
import cn.syvatec.gtc.workflow.manage.service.StatisticsProcWorkService;

import com.alibaba.fastjson.JSON;
import com.google.common.base.CaseFormat;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.regex.Pattern;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

/**
 * 流程实例自定义属性Service实现类
 */
@Service
public class ProcessInsCustomExtendServiceImpl implements ProcessInsCustomExtendService {
    private static final Logger logger = LoggerFactory.getLogger(ProcessInsCustomExtendService.class);
    /**
     * Statement prefixes for the built SQL; every statement here targets ACT_ST_PRO_REL, and the
     * delete is complete except for its procInsId value.
     */
    private static final String SELRCT_SQL_FRONT = "insert into ACT_ST_PRO_REL";
    private static final String UPDATE_SQL_FRONT = "update ACT_ST_PRO_REL set ";
    private static final String DELETE_SQL_FRONT = "delete from ACT_ST_PRO_REL where PROC_INS_ID = #{procInsId}";
    /**
     * Accepted column names start with a letter or underscore, followed by letters, digits or
     * underscores: "PROC_INS_ID" passes, while "1col" and "a-b" fail.
     */
    private static final Pattern COLUMN_NAME_PATTERN = Pattern.compile("^[A-Za-z_][A-Za-z0-9_]*$");
    @Autowired
    private TaskExtendDao taskExtendDao;
    @Autowired
    private ProcessInsExtendDao processInsExtendDao;
    @Autowired
    private StatisticsProcManager statisticsProcManager;
    @Autowired
    private StatisticsProcDao statisticsProcDao;
    @Autowired
    private StatisticsProcWorkService statisticsProcWorkService;
    //自定义sql 获取自定义属性
    @Override
    public List<Map<String, Object>> getProcessInsCustomExtend(String id) {
        // Filters on the row key ID, not on PROC_INS_ID, so at most the row with that ID comes
        // back.
        Map<String, Object> params = new HashMap<>();
        params.put("sql", "select * from ACT_ST_PRO_REL where ID = #{id}");
        params.put("id", id);
        return taskExtendDao.sqlCustom(params);
    }
    /**
     * Pool chosen by qualifier; it runs the per-row saveOne tasks in syncProcessInsCustomToEs.
     */
    @Qualifier("procInsIdCustomThreadPool")
    @Autowired
    private ExecutorService  procInsIdCustomThreadPool;

    /**
     * 保存流程实例自定义的业务数据
     *
     * @param requestConditionList
     */
    @Override
    public void saveProcessInsCustomExtend(List<RequestCondition> requestConditionList) {
        Map<String, Object> params = new HashMap<>();
        // The insert is the prefix followed directly by "(cols) values (placeholders)" from
        // changeToColumn, which also fills params with the bound values.
        String sql = SELRCT_SQL_FRONT + changeToColumn(requestConditionList, params);
        logger.debug("sql===: {}", sql);
        params.put("sql", sql);
        taskExtendDao.sqlCustom(params);
    }
    /**
     * 保存流程实例自定义的属性
     *
     * @param params
     */
    @Override
    public void addProcessInsCustomExtend(Map<String, Object> params) {
        // A missing PROC_INS_ID or an empty map is rejected before any SQL is built.
        if (!params.isEmpty() && params.containsKey("PROC_INS_ID")) {
            if (!params.containsKey("ID")) {
                // ID is added before the loop so that it becomes one of the inserted columns; a
                // caller-supplied ID is kept.
                params.put("ID", UUID.randomUUID().toString());
            }
            StringBuilder columnsStr = new StringBuilder("(");
            StringBuilder valuesStr = new StringBuilder("(");
            int num = 0;
            // Columns and placeholders are appended in the same pass, so they stay aligned
            // whatever order the map iterates in. For {PROC_INS_ID, NAME} plus the generated ID,
            // one order gives "( PROC_INS_ID ,NAME ,ID) values( #{PROC_INS_ID} ,#{NAME} ,#{ID})".
            for (String key : params.keySet()) {
                // Keys are concatenated into the SQL text, so any key that is not
                // identifier-shaped throws IllegalArgumentException before anything runs.
                checkColumnName(key);
                if (num == 0) {
                    columnsStr.append(" " + key);
                    valuesStr.append(" #{" + key + "}");
                } else {
                    columnsStr.append(" ," + key);
                    valuesStr.append(" ,#{" + key + "}");
                }
                num += 1;
            }
            columnsStr.append(")");
            valuesStr.append(")");
            String sql = SELRCT_SQL_FRONT + columnsStr + " values" + valuesStr;
            logger.debug("sql===: {}", sql);
            // "sql" is added only after the loop, so it never turns into a column; the caller's
            // map is left holding both ID and sql.
            params.put("sql", sql);
            taskExtendDao.sqlCustom(params);
            // ES is updated only after the insert call returns, using the same map, which
            // saveDataToES strips of its helper keys.
            this.saveDataToES(params.get("PROC_INS_ID").toString(), params);
        } else {
            throw new NullPointerException("Map is null or PROC_INS_ID of attributes is null");
        }
    }

    /**
     * 修改流程实例自定义的业务数据
     *
     * @param procInsId
     * @param params
     */
    @Override
    public void updateProcessInsCustomExtend(String procInsId, Map<String, Object> params) {
        if (!params.isEmpty() && StringUtils.isNotBlank(procInsId)) {
            StringBuilder columnsStr = new StringBuilder();
            int num = 0;
            // Every key becomes a SET assignment; {NAME} yields " NAME = #{NAME}" and then " where
            // PROC_INS_ID = #{procInsId}".
            for (String key : params.keySet()) {
                checkColumnName(key);
                if (num == 0) {
                    columnsStr.append(" " + key + " = #{" + key + "}");
                } else {
                    columnsStr.append(" ," + key + " = #{" + key + "}");
                }
                num += 1;
            }
            String sql = UPDATE_SQL_FRONT + columnsStr;
            sql += " where PROC_INS_ID = #{procInsId}";
            logger.debug("update sql===: {}", sql);
            params.put("sql", sql);
            // procInsId and sql are put into params after the loop, so neither ends up in the SET
            // list.
            params.put("procInsId", procInsId);
            taskExtendDao.sqlCustom(params);
            this.saveDataToES(procInsId, params);
        } else {
            throw new NullPointerException("params is empty or PROC_INS_ID of params is null !");
        }
    }

    /**
     * 删除流程实例自定义属性
     *
     * @param procInsId
     */
    @Override
    public void delProcessInsCustomExtend(String procInsId) {
        if (StringUtils.isNotBlank(procInsId)) {
            Map<String, Object> params = new HashMap<>();
            String sql = DELETE_SQL_FRONT;
            params.put("sql", sql);
            params.put("procInsId", procInsId);
            taskExtendDao.sqlCustom(params);
            // The ES delete follows the database delete and is skipped when no StatisticsProc
            // exists for the id.
            this.deleteDataToES(procInsId);
        } else {
            throw new NullPointerException("procInsId is null!");
        }
    }

    /**
     * 同步数据库中流程实例自定义的属性到ES中
     */
    @Override
    public void syncProcessInsCustomToEs() {
        List<ProcessInsExtendBean> processInsExtendBeans = processInsExtendDao.selectAll();
        List<StatisticsProc> statisticsProcs = statisticsProcDao.selectAll();
        // Index statistics records by process instance id for lookup from the worker tasks; if two
        // records share an id, the later one wins.
        Map<String,StatisticsProc> stringStatisticsProcMap = new HashMap<>();
        if (CollectionUtils.isNotEmpty(statisticsProcs)) {
            statisticsProcs.forEach(statisticsProc -> stringStatisticsProcMap.put(statisticsProc.getProcInsId(),statisticsProc));
        }
        if (CollectionUtils.isNotEmpty(processInsExtendBeans)) {
            List<String> processInsIds = new ArrayList<>();
            List<Future<String>> futures = Lists.newArrayList();
            // One task per extend row; rows without a matching statistics record reach saveOne
            // with null and produce a null result.
            processInsExtendBeans.forEach(processInsExtendBean -> {
                Future<String> callRes = procInsIdCustomThreadPool.submit(new Callable<String>() {
                    @Override
                    public String call() throws Exception {
                        return saveOne(processInsExtendBean,stringStatisticsProcMap.get(processInsExtendBean.getProcInsId()));
                    }
                });
                futures.add(callRes);
            });
            // Futures are awaited in submission order by polling isDone and then calling get. A
            // task that threw is logged, and the loop moves on to the next future.
            for (Future<String> call : futures) {
                try {
                    while (true) {
                        if (call.isDone()){
                            String res = call.get();
                            if (null != res) {
                                // Only non-null results are collected, so the logged count is the
                                // number of rows actually pushed to ES.
                                processInsIds.add(res);
                            }
                            break;
                        }
                    }
                } catch (Exception e) {
                    logger.warn("saveOne is Exception",e);
                }
            }
            logger.debug("流程实例和业务属性保存es中数目： {}", processInsIds.size());
        }
    }

    /**
     * Merges one extend row into its statistics record and sends the result to ES, returning the
     * instance id, or null when either argument is null.
     */
    private String saveOne(ProcessInsExtendBean processInsExtendBean ,StatisticsProc statisticsProc){
        if (null != processInsExtendBean && null != statisticsProc) {
            logger.debug("流程实例和业务属性保存es中 ProcInsId： {}", statisticsProc.getProcInsId());
            // Both objects are converted to maps through a fastjson round trip so their fields can
            // be merged by name.
            Map<String, Object> processInsExtendBeanObj = JSON.parseObject(JSON.toJSONString(processInsExtendBean),Map.class);
            Map<String, Object> statisticsProcObj = JSON.parseObject(JSON.toJSONString(statisticsProc),Map.class);
            // "id" is dropped so the extend row's key does not overwrite the statistics record's
            // id; the extend fields then win on any other shared name.
            processInsExtendBeanObj.remove("id");
            processInsExtendBeanObj.remove("bean");
            statisticsProcObj.putAll(processInsExtendBeanObj);
            statisticsProcObj.remove("bean");
            statisticsProcWorkService.updateProcessExtend(statisticsProcObj,statisticsProc.getProcInsId(),statisticsProc.getProcStartTime());
            return statisticsProc.getProcInsId();
        }
        return null;
    }

    /**
     * Builds "( col1 ,col2) values ( #{k1} ,#{k2})" from the conditions and copies their values
     * into params. An empty or null list throws, and blank keys are skipped.
     */
    private String changeToColumn(List<RequestCondition> requestConditionList, Map<String, Object> params) {
        if (CollectionUtils.isNotEmpty(requestConditionList)) {
            StringBuilder columnsStr = new StringBuilder("(");
            StringBuilder valuesStr = new StringBuilder("(");
            for (int i = 0; i < requestConditionList.size(); i++) {
                if (StringUtils.isNotBlank(requestConditionList.get(i).getRequestKey())) {
                    checkColumnName(requestConditionList.get(i).getRequestKey());
                    // The column is the lower_underscore form of the key, but the placeholder
                    // keeps the original key: "procInsId" gives column proc_ins_id bound to
                    // #{procInsId}.
                    String lowerStr = CaseFormat.LOWER_CAMEL.to(CaseFormat.LOWER_UNDERSCORE, requestConditionList.get(i).getRequestKey());
                    // A length of 1 means only "(" has been written, so this is the first column
                    // and takes no leading comma.
                    if (columnsStr.length() == 1) {
                        columnsStr.append(" " + lowerStr);
                        valuesStr.append(" #{" + requestConditionList.get(i).getRequestKey() + "}");
                    } else {
                        columnsStr.append(" ," + lowerStr);
                        valuesStr.append(" ,#{" + requestConditionList.get(i).getRequestKey() + "}");
                    }
                    // A null value still emits its column and placeholder but adds no entry to
                    // params.
                    if (null != requestConditionList.get(i).getRequestValue()) {
                        params.put(requestConditionList.get(i).getRequestKey(), requestConditionList.get(i).getRequestValue());
                    }
                }
            }
            columnsStr.append(")");
            valuesStr.append(")");
            return (columnsStr.toString() + " values " + valuesStr.toString());
        } else {
            throw new NullPointerException("requestConditionList is null!");
        }
    }

    private static void checkColumnName(String name) {
        if (name == null || !COLUMN_NAME_PATTERN.matcher(name).matches()) {
            throw new IllegalArgumentException("invalid column name: " + name);
        }
    }

    /**
     * 保存数据到ES中
     *
     * @param procInsId
     */
    private void saveDataToES(String procInsId, Map<String, Object> params) {
        // Nothing is sent to ES when the instance has no statistics record.
        StatisticsProc statisticsProc = statisticsProcManager.selectByProcInsId(procInsId);
        if (null != statisticsProc) {
            String json = JSON.toJSONString(statisticsProc);
            Map<String, Object> statisticsProcObj = JSON.parseObject(json, Map.class);
            // Caller fields overwrite statistics fields of the same name. The helper keys "sql",
            // "bean" and "ID" are then removed so that they are not pushed to ES.
            statisticsProcObj.putAll(params);
            statisticsProcObj.remove("sql");
            statisticsProcObj.remove("bean");
            statisticsProcObj.remove("ID");
            statisticsProcWorkService.updateProcessExtend(statisticsProcObj, statisticsProc.getProcInsId(), statisticsProc.getProcStartTime());
        }
    }

    /**
     * 从ES中删除相关扩展属性
     *
     * @param procInsId
     */
    private void deleteDataToES(String procInsId) {
        StatisticsProc statisticsProc = statisticsProcManager.selectByProcInsId(procInsId);
        if (null != statisticsProc) {
            // The ES entry is addressed by the instance id and start time of the stored record, so
            // the record must still exist at delete time.
            statisticsProcWorkService.delProcessExtend(statisticsProc.getProcInsId(), statisticsProc.getProcStartTime());
        }
    }
}
