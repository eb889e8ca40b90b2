/*
 * Serves task statistics by filling named DSL templates through dslManager and POSTing each query
 * to _search over every index matching the configured prefix plus a wildcard. JsonResultBuilder
 * turns each JSON reply into DTOs. Each search method returns an empty list when the request
 * throws IOException; other exceptions propagate. queryUserTaskCount first resolves the user and
 * limits non-admins to their own tasks. It then pads the per-period counts with zero-count entries
 * through supplementTime and buildData, so that periods without data still appear between the
 * requested start and end.
 */
package cn.syvatec.gtc.workflow.statistics.service.impl;

import cn.syvatec.gtc.sso.domain.dto.UserDto;
import cn.syvatec.gtc.workflow.Constant;
import cn.syvatec.gtc.workflow.domain.manage.StatisticsTaskDto;
import cn.syvatec.gtc.workflow.domain.statistics.BaseTaskStatisticsInfo;
import cn.syvatec.gtc.workflow.domain.statistics.OrgTaskStatisticsInfo;
import cn.syvatec.gtc.workflow.domain.statistics.UserTaskCountDto;
import cn.syvatec.gtc.workflow.domain.statistics.UserTaskStatisticsInfo;
import cn.syvatec.gtc.workflow.domain.statistics.UserTaskStatisticsTimeDto;
import cn.syvatec.gtc.workflow.enums.statistics.DateType;
import cn.syvatec.gtc.workflow.statistics.config.DslManager;
import cn.syvatec.gtc.workflow.statistics.dao.StatisticsTaskDao;
import cn.syvatec.gtc.workflow.statistics.elasticsearch.client.RestClientFactory;
import cn.syvatec.gtc.workflow.statistics.manager.AccountManager;
import cn.syvatec.gtc.workflow.statistics.service.StatisticsTaskService;
import cn.syvatec.gtc.workflow.statistics.util.JsonResultBuilder;
import cn.syvatec.gtc.workflow.statistics.util.StatisticsDateUtils;
import cn.syvatec.gtc.workflow.utils.SyvatecDateUtils;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.io.IOException;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.http.HttpEntity;
import org.apache.http.entity.ContentType;
import org.apache.http.nio.entity.NStringEntity;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * @ClassName StatisticsTaskServiceImpl
 * @Description 任务统计接口实现类
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class StatisticsTaskServiceImpl extends BaseServiceImpl implements StatisticsTaskService {

    /**
     * One shared immutable empty map, passed as the request parameters of every search.
     */
    private final Map<String, String> emptyParamsMap = Collections.emptyMap();

    /**
     * Index name prefix; searches append "-*" so all indexes starting with the prefix and a dash
     * are queried at once.
     */
    @Value("${elasticsearch.statisticsTaskIndexPrefix}")
    private String statisticsTaskIndexPrefix;

    @Autowired
    private StatisticsTaskDao statisticsTaskDao;
    @Autowired
    private DslManager dslManager;

    @Autowired
    private RestClientFactory restClientFactory;

    @Autowired
    private AccountManager accountManager;

    @Override
    public List<StatisticsTaskDto> selectActiveByUserId(String userId) {
        // Reads active tasks from the database through the DAO, not from Elasticsearch.
        return statisticsTaskDao.selectActiveByUserId(userId);
    }

    /**
     * 获取所有部门的统计数据
     */
    @Override
    public List<OrgTaskStatisticsInfo> getStatisticsOfAllOrgs(Map<String, Object> map) {
        //1.组装Dsl语句
        final String DSL = "getStatisticsOfAllOrgs";
        // The template key and the caller's map go to dslManager, which returns the JSON query
        // body sent below.
        String queryJson = dslManager.generateDsl(DSL, map);
        logger.debug("getStatisticsOfAllOrgs:{}", queryJson);

        //2.获取统计结果
        List<OrgTaskStatisticsInfo> list;
        // 2.1 定义执行条件
        HttpEntity entity = new NStringEntity(queryJson, ContentType.APPLICATION_JSON);

        try {
            // 2.2 执行ES客户端Rest服务
            String response = restClientFactory.performRequest("POST",
                    statisticsTaskIndexPrefix + "-*" + "/_search", emptyParamsMap, entity);
            // 2.3 转换成可用于展示的Dto格式
            list = JsonResultBuilder.getStatisticsResultOfAllOrgs(response);
        } catch (IOException e) {
            // Only IOException is caught; it is logged and an empty list is returned, so callers
            // see no data rather than an error.
            logger.error("获取所有部门的任务统计数据时发生错误", e);
            list = Collections.emptyList();
        }
        return list;
    }

    /**
     * 获取单个部门下的人员的统计数据
     */
    @Override
    public List<UserTaskStatisticsInfo> getStatisticsByOrg(Map<String, Object> map) {
        //1.组装Dsl语句
        final String DSL = "getStatisticsByOrg";
        // Same request path as the all-orgs query, with the "getStatisticsByOrg" template and a
        // per-user result builder.
        String queryJson = dslManager.generateDsl(DSL, map);
        logger.debug("getStatisticsByOrg:{}", queryJson);

        //2.获取统计结果
        List<UserTaskStatisticsInfo> list;
        // 2.1 定义执行条件
        HttpEntity entity = new NStringEntity(queryJson, ContentType.APPLICATION_JSON);

        try {
            // 2.2 执行ES客户端Rest服务
            String response = restClientFactory.performRequest("POST",
                    statisticsTaskIndexPrefix + "-*" + "/_search", emptyParamsMap, entity);
            // 2.3 转换成可用于展示的Dto格式
            list = JsonResultBuilder.getStatisticsResultByOrg(response);
        } catch (IOException e) {
            logger.error("获取单个部门下的人员的任务统计数据时发生错误", e);
            list = Collections.emptyList();
        }
        return list;
    }

    /**
     * 获取节点办理时间统计
     */
    @Override
    public List<UserTaskStatisticsTimeDto> getUserStatisticsTime(Map<String, Object> params) {
        //1.组装Dsl语句
        final String DSL = "getUserStatisticsTime";
        // Same request path, using the "getUserStatisticsTime" template; the initial null is
        // always replaced before returning.
        String queryJson = dslManager.generateDsl(DSL, params);
        logger.debug("getUserStatisticsTime:{}", queryJson);

        //2.获取统计结果
        List<UserTaskStatisticsTimeDto> list = null;
        // 2.1 定义执行条件
        HttpEntity entity = new NStringEntity(queryJson, ContentType.APPLICATION_JSON);
        try {
            // 2.2 执行ES客户端Rest服务
            String response = restClientFactory.performRequest("POST",
                    statisticsTaskIndexPrefix + "-*" + "/_search", emptyParamsMap, entity);
            // 2.3 转换成可用于展示的Dto格式
            list = JsonResultBuilder.getStatisticsTimeResult(response);
        } catch (IOException e) {
            logger.error("获取节点办理时间统计", e);
            list = Collections.emptyList();
        }
        return list;
    }


    /**
     * 获取单用户的统计数据
     */
    @Override
    public List<BaseTaskStatisticsInfo> getStatisticsByUser(Map<String, Object> map) {
        //1.组装Dsl语句
        final String DSL = "getStatisticsByUser";
        // Unlike the other queries, the generated DSL is not logged here.
        String queryJson = dslManager.generateDsl(DSL, map);
        //2.获取统计结果
        List<BaseTaskStatisticsInfo> list;
        // 2.1 定义执行条件
        HttpEntity entity = new NStringEntity(queryJson, ContentType.APPLICATION_JSON);

        try {
            // 2.2 执行ES客户端Rest服务
            String json = restClientFactory.performRequest("POST",
                    statisticsTaskIndexPrefix + "-*" + "/_search", emptyParamsMap, entity);
            // 2.3 转换成可用于展示的Dto格式
            list = JsonResultBuilder.getStatisticsResultByUser(json);
        } catch (IOException e) {
            logger.error("获取单用户的任务统计数据时发生错误", e);
            list = Collections.emptyList();
        }
        return list;
    }

    /**
     * 查询用户任务数量
     **/
    @Override
    public List<UserTaskCountDto> queryUserTaskCount(String username, Integer taskStatus, Long startTime, Long endTime, String dateType) {
        // An unknown user yields an empty list without any query being sent.
        UserDto userDto = accountManager.getUserDto(username);//获取用户
        if (userDto != null) {
            DateType type = DateType.enumValue(dateType);//时间类型
            // dateType must name a DateType; otherwise the call throws IllegalArgumentException
            // instead of returning an empty list.
            if (null == type) {
                throw new IllegalArgumentException("时间类型参数异常");
            }

            //组装参数
            Map<String, Object> query = Maps.newHashMap();
            // taskAssId is left out only when admin equals 1, so the query then covers every
            // assignee; any other value limits it to the caller's own tasks.
            if (userDto.getAdmin() != 1) {//管理员查看所有人员
                query.put("taskAssId", username);//用户自己的
            }
            // taskStatus, startTime and endTime are put as given, nulls included.
            query.put("taskStatus", taskStatus);//任务状态
            query.put("dateType", type.getName());
            query.put("startTime", startTime);
            query.put("endTime", endTime);

            final String DSL = "getUserTaskCount";//dsl语句key
            String queryJson = dslManager.generateDsl(DSL, query);//组装dsl
            logger.error(queryJson);
            //2.获取统计结果
            List<UserTaskCountDto> list;
            // 2.1 定义执行条件
            HttpEntity entity = new NStringEntity(queryJson, ContentType.APPLICATION_JSON);
            try {
                // 2.2 执行ES客户端Rest服务
                String json = restClientFactory.performRequest("POST",
                        statisticsTaskIndexPrefix + "-*" + "/_search", emptyParamsMap, entity);
                // 2.3 转换成可用于展示的Dto格式
                list = JsonResultBuilder.buildUserTaskCount(json, type);

                // The padded list is returned; an IOException falls through to the empty list
                // below.
                return supplementTime(startTime, endTime, list, type);
            } catch (IOException e) {
                logger.error("queryUserTaskCount", e);
            }
        }
        return Collections.emptyList();

    }

    /**
     * 补充天数
     */
    private List<UserTaskCountDto> supplementTime(Long startTime, Long endTime, List<UserTaskCountDto> dtos,
                                                  DateType dateType) {
        // The start is shifted by Constant.B_UTC only when given. The end is shifted when given,
        // and otherwise taken as the current time with no shift.
        Long start = null;
        if (startTime != null) {
            start = startTime + Constant.B_UTC;
        }
        // 结束时间 如果传入时间为空 则为当前时间
        Long end = null;
        if (endTime == null) {
            end = System.currentTimeMillis();
        } else {
            end = endTime + Constant.B_UTC;
        }

        // Built in order: leading zero buckets, then the query results, then trailing zero
        // buckets.
        List<UserTaskCountDto> res = Lists.newLinkedList();
        // 前端传参开始时间不为空
        if (start != null) {
            // 获取查询开始时间
            String queryStartStr = StatisticsDateUtils.getQueryStr(start, dateType);

            // 返回数据第一条数据时间
            String resStartStr = StatisticsDateUtils.getResStartStr(end, dtos, dateType);

            // Adds zero-count entries from the start bucket up to, but not including, the first
            // result bucket, and returns where it stopped. For example, query start A and first
            // result C give zero entries for A and B and return C.
            queryStartStr = buildData(res, queryStartStr, resStartStr, dateType, false);
            // With no results, a stop exactly on resStartStr leaves that bucket missing, because
            // buildData ran with isEnd false, so one zero entry is added for it.
            if (queryStartStr.compareTo(resStartStr) == 0 && CollectionUtils.isEmpty(dtos)) {
                UserTaskCountDto dto = new UserTaskCountDto();
                dto.setDateStr(queryStartStr).setDate(SyvatecDateUtils.strToDate(queryStartStr, dateType.getFormat())).setCount(0);
                res.add(dto);
            }
        }

        // 表格数据
        res.addAll(dtos);


        // Without a start time and with no results, resEndStr stays null and no trailing padding
        // is done, so an empty list is returned.
        String resEndStr = StatisticsDateUtils.getResEndStr(res, dateType);
        if (resEndStr == null && start != null) {
            resEndStr = StatisticsDateUtils.getQueryStr(start, dateType);
        }
        if (resEndStr != null) {
            // 查询结束时间
            String queryEndStr = StatisticsDateUtils.getQueryStr(end, dateType);
            // Trailing padding from resEndStr through the end bucket, inclusive because isEnd is
            // true.
            buildData(res, resEndStr, queryEndStr, dateType, true);
        }

        return res;
    }

    /**
     * Period strings are compared with String.compareTo, so the DateType format must sort in time
     * order, as zero-padded year-first patterns do. Each pass adds a zero-count entry for startStr
     * and moves on via getNextStartStr. With isEnd true, landing exactly on endStr adds it too, so
     * day buckets d1 to d3 give d1, d2, d3. Jumping past endStr adds nothing more, and the
     * returned string is the first period not below endStr.
     */
    private String buildData(List<UserTaskCountDto> res, String startStr, String endStr, DateType dateType, boolean isEnd) {
        while (startStr.compareTo(endStr) < 0) {
            UserTaskCountDto dto = new UserTaskCountDto();
            Date startDate = SyvatecDateUtils.strToDate(startStr, dateType.getFormat());
            dto.setDateStr(startStr).setDate(startDate).setCount(0);
            res.add(dto);
            startStr = StatisticsDateUtils.getNextStartStr(startDate, dateType);
        }
        if (startStr.compareTo(endStr) == 0 && isEnd) {
            UserTaskCountDto dto = new UserTaskCountDto();
            dto.setDateStr(startStr).setDate(SyvatecDateUtils.strToDate(startStr, dateType.getFormat())).setCount(0);
            res.add(dto);
        }
        return startStr;
    }

}
