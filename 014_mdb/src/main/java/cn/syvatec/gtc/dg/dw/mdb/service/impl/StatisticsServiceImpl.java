/*
 * Computes dashboard statistics from two sources. Acquisition task counts come from SQL counts
 * over tables in the tasktable schema through JdbcTemplate. Stored-data and map-service counts
 * come from Apache Atlas metadata searches through AtlasManager, and access figures are forwarded
 * to DataAccessService. Each public method picks a table or Atlas type from its string argument
 * and calls a private helper that builds a query string, runs it, and reshapes the rows into a
 * count or a key-to-count map wrapped in a ResultBean. Task tables are grouped by period in SQL,
 * while Atlas entities are filtered by timestamp in DSL, reloaded by GUID and grouped by create
 * time in Java.
 */
package cn.syvatec.gtc.dg.dw.mdb.service.impl;

import cn.syvatec.gtc.common.domain.core.ResultBean;
import cn.syvatec.gtc.dg.dw.mdb.common.exception.BusinessException;
import cn.syvatec.gtc.dg.dw.mdb.service.DataAccessService;
import cn.syvatec.gtc.dg.dw.mdb.service.StatisticsService;
import cn.syvatec.gtc.dg.dw.mdb.support.atlas.AtlasManager;
import cn.hutool.core.util.StrUtil;

import com.google.common.collect.Maps;

import io.netty.util.internal.StringUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.atlas.model.discovery.AtlasSearchResult;
import org.apache.atlas.model.instance.AtlasEntity;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;
import org.springframework.util.Assert;

/**
 * Spring bean whose only instance fields are the injected collaborators, so concurrent calls share
 * no mutable state of this class.
 */
@Service
public class StatisticsServiceImpl implements StatisticsService {

    private final static Logger log = Logger.getLogger(StatisticsServiceImpl.class);

    /**
     * Runs the type-name searches, the DSL searches and the GUID reload used by the store and
     * service statistics.
     */
    @Autowired
    private AtlasManager atlasManager;
    @Autowired
    private DataAccessService dataAccessService;
    /**
     * Executes the task-table SQL built in getRowCount and builderQuerySql.
     */
    @Autowired
    private JdbcTemplate jdbcTemplate;



    @Override
    public ResultBean getAcquireCount() {
        // Keys are the Chinese category labels the caller sees. The total reads the three entries
        // just stored, so it must stay after them: 5 grabbed, 3 processed and 2 checked rows give
        // a total of 10.
        Map<String, Integer> detail = Maps.newHashMap();
        detail.put("数据抓取", getRowCount(CONSTDEF.TABLE_AQUIRE_GRAP));
        detail.put("数据处理", getRowCount(CONSTDEF.TABLE_AQUIRE_PROCESS));
        detail.put("数据检查", getRowCount(CONSTDEF.TABLE_AQUIRE_CHECK));
        detail.put("任务总量", detail.get("数据抓取")+detail.get("数据处理")+detail.get("数据检查"));
        return new ResultBean(detail);
    }

    @Override
    public ResultBean getAcquireCount(String taskType) {
        // A null type fails here with IllegalArgumentException. Any other string that is not grab,
        // process or check falls to the last branch and sums all three tables, so an empty string
        // returns the overall total.
        Assert.notNull(taskType,"taskType must not null");
        Integer count = 0;
        if(taskType.equals("grab"))
        {
            count = count + getRowCount(CONSTDEF.TABLE_AQUIRE_GRAP);
        }
        else if(taskType.equals("process"))
        {
            count = count + getRowCount(CONSTDEF.TABLE_AQUIRE_PROCESS);
        }
        else if(taskType.equals("check"))
        {
            count = count + getRowCount(CONSTDEF.TABLE_AQUIRE_CHECK);
        }
        else
        {
            count = count + getRowCount(CONSTDEF.TABLE_AQUIRE_GRAP);
            count = count + getRowCount(CONSTDEF.TABLE_AQUIRE_PROCESS);
            count = count + getRowCount(CONSTDEF.TABLE_AQUIRE_CHECK);
        }
        return new ResultBean(count);
    }

    @Override
    public ResultBean getAcquireCount(String taskType, String interval, Long start, Long end) {
        Assert.notNull(taskType,"taskType must not null");
        Map detail = null;
        // Unlike the overload above, an unknown type throws rather than summing. The map comes
        // from getRowCountInterval, so it is null when the SQL failed or interval was null, and
        // its values are count strings keyed by period text.
        if(taskType.equals("grab")){
            detail = getRowCountInterval(CONSTDEF.TABLE_AQUIRE_GRAP,interval,start,end);
        }else if(taskType.equals("process")){
            detail = getRowCountInterval(CONSTDEF.TABLE_AQUIRE_PROCESS,interval,start,end);
        }else if(taskType.equals("check")){
            detail = getRowCountInterval(CONSTDEF.TABLE_AQUIRE_CHECK,interval,start,end);
        }else {
            throw new BusinessException("未知的数据抓取类型！");
        }
        return new ResultBean(detail);
    }

    @Override
    public ResultBean getStoreCount() {
        // Same shape as the task summary but counts Atlas entities per type; a type whose search
        // throws contributes 0 to the total.
        Map<String, Integer> detail = Maps.newHashMap();
        detail.put("矢量数据", getEntityCount(CONSTDEF.TYPE_STORE_VECTOR));
        detail.put("栅格数据", getEntityCount(CONSTDEF.TYPE_STORE_RASTER));
        detail.put("三维数据", getEntityCount(CONSTDEF.TYPE_STORE_3DTILE));
        detail.put("数据总量", detail.get("矢量数据")+detail.get("栅格数据")+detail.get("三维数据"));
        return new ResultBean(detail);
    }

    @Override
    public ResultBean getStoreCount(String dataType) {
        // Same dispatch as the task-count overload: an unrecognised name falls through to the sum
        // of all three types.
        Assert.notNull(dataType,"dataType must not null");
        Integer count = 0;
        if(dataType.equals("vector"))
        {
            count = count + getEntityCount(CONSTDEF.TYPE_STORE_VECTOR);
        }
        else if(dataType.equals("raster"))
        {
            count = count + getEntityCount(CONSTDEF.TYPE_STORE_RASTER);
        }
        else if(dataType.equals("3dtiles"))
        {
            count = count + getEntityCount(CONSTDEF.TYPE_STORE_3DTILE);
        }
        else
        {
            count = count + getEntityCount(CONSTDEF.TYPE_STORE_VECTOR);
            count = count + getEntityCount(CONSTDEF.TYPE_STORE_RASTER);
            count = count + getEntityCount(CONSTDEF.TYPE_STORE_3DTILE);
        }
        return new ResultBean(count);
    }

    @Override
    public ResultBean getStoreCount(String dataType, String interval, Long start, Long end) {
        Assert.notNull(dataType,"dataType must not null");
        Map detail = null;
        // Passes no attribute condition, so the breakdown covers every entity of the chosen type
        // inside the time range.
        if(dataType.equals("vector")){
            detail = getEntityCountInterval(CONSTDEF.TYPE_STORE_VECTOR,null,interval,start,end);
        }else if(dataType.equals("raster")){
            detail = getEntityCountInterval(CONSTDEF.TYPE_STORE_RASTER,null,interval,start,end);
        }else if(dataType.equals("3dtiles")){
            detail = getEntityCountInterval(CONSTDEF.TYPE_STORE_3DTILE,null,interval,start,end);
        }else {
            throw new BusinessException("未知的数据仓储类型！");
        }
        return new ResultBean(detail);
    }

    @Override
    public ResultBean getStoreCountByTags(String dataType) {
        Assert.notNull(dataType,"dataType must not null");
        Map detail = null;
        if(dataType.equals("vector")){
            // Groups by classification and selects it too, so the result maps each classification
            // value to its entity count; a failed search leaves it empty rather than throwing.
            detail = getEntityCountDetail(CONSTDEF.TYPE_STORE_VECTOR,CONSTDEF.ATTR_STORE_KEYWORD,null,CONSTDEF.ATTR_STORE_KEYWORD);
        }else if(dataType.equals("raster")){
            detail = getEntityCountDetail(CONSTDEF.TYPE_STORE_RASTER,CONSTDEF.ATTR_STORE_KEYWORD,null,CONSTDEF.ATTR_STORE_KEYWORD);
        }else if(dataType.equals("3dtiles")){
            detail = getEntityCountDetail(CONSTDEF.TYPE_STORE_3DTILE,CONSTDEF.ATTR_STORE_KEYWORD,null,CONSTDEF.ATTR_STORE_KEYWORD);
        }else {
            throw new BusinessException("未知的数据仓储类型！");
        }
        return new ResultBean(detail);
    }

    @Override
    public ResultBean getStoreAccessCount() {
        // The access-count methods forward their arguments unchanged, so their results and errors
        // come entirely from DataAccessService.
        return dataAccessService.getStoreAccessCount();
    }

    @Override
    public ResultBean getStoreAccessCount1() {
        return dataAccessService.getStoreAccessCount1();
    }

    @Override
    public ResultBean getStoreAccessCount(String dataType, Long start, Long end) {
        return dataAccessService.getStoreAccessCount(dataType,start,end);
    }

    @Override
    public ResultBean getStoreAccessCount1(String dataSource, Long start, Long end) {
        return dataAccessService.getStoreAccessCount1(dataSource,start,end);
    }

    @Override
    public ResultBean getStoreAccessRank(String dataType, String dataSource, Long start, Long end) {
        return dataAccessService.getStoreAccessRank(dataType,dataSource,start,end);
    }

    @Override
    public ResultBean getServiceCount() {
        Map<String, Integer> detail = Maps.newHashMap();
        // Each labelled count filters services by a serviceType equal to that label. 服务总量 is a
        // separate unfiltered count of every service entity, so it exceeds the sum of the three
        // whenever other serviceType values exist.
        detail.put("二维服务",getEntityCountByCondition(CONSTDEF.TYPE_SERVICE,CONSTDEF.ATTR_SERVICE_SERVICETYPE,"二维服务"));
        detail.put("三维服务",getEntityCountByCondition(CONSTDEF.TYPE_SERVICE,CONSTDEF.ATTR_SERVICE_SERVICETYPE,"三维服务"));
        detail.put("地图服务",getEntityCountByCondition(CONSTDEF.TYPE_SERVICE,CONSTDEF.ATTR_SERVICE_SERVICETYPE,"地图服务"));
        detail.put("服务总量",getEntityCount(CONSTDEF.TYPE_SERVICE));
        return new ResultBean(detail);
    }

    @Override
    public ResultBean getServiceCount(String serviceType) {
        Assert.notNull(serviceType,"serviceType must not null");
        // An empty string passes the null check and then counts every service, because the helper
        // drops empty values instead of filtering on them.
        Integer count = getEntityCountByCondition(CONSTDEF.TYPE_SERVICE,CONSTDEF.ATTR_SERVICE_SERVICETYPE,serviceType);
        return new ResultBean(count);
    }

    @Override
    public ResultBean getServiceCount(String serviceType, String interval, Long start, Long end) {
        Map<String,String> condition = null;
        // A null or empty serviceType leaves condition null, so the breakdown covers all services;
        // the anonymous HashMap subclass only fills the single filter entry when it is
        // constructed.
        if(!StringUtil.isNullOrEmpty(serviceType)){
            condition = new HashMap<String,String>(){
                {
                    put(CONSTDEF.ATTR_SERVICE_SERVICETYPE,serviceType);
                }
            };
        }
        Map detail = getEntityCountInterval(CONSTDEF.TYPE_SERVICE,condition,interval,start,end);
        return new ResultBean(detail);
    }

    @Override
    public ResultBean getServiceCountRank(String serviceType) {
        Assert.notNull(serviceType,"serviceType must not null");
        Map<String,String> condition = new HashMap<String,String>();
        // The null check rejects only null; an empty string leaves the condition map empty, so the
        // ranking spans all service types.
        if(!StringUtil.isNullOrEmpty(serviceType)){
            condition.put(CONSTDEF.ATTR_SERVICE_SERVICETYPE,serviceType);
        }
        // Groups services by layerName and selects it, giving a map from layer name to the number
        // of service entities with that layer.
        Map detail = getEntityCountDetail(CONSTDEF.TYPE_SERVICE,CONSTDEF.ATTR_SERVICE_LAYERNAME,condition,CONSTDEF.ATTR_SERVICE_LAYERNAME);
        return new ResultBean(detail);
    }

    @Override
    public ResultBean getServiceCountByTags(String serviceType) {
        Assert.notNull(serviceType,"serviceType must not null");
        Map<String,String> condition = new HashMap<String,String>();
        if(!StringUtil.isNullOrEmpty(serviceType)){
            condition.put(CONSTDEF.ATTR_SERVICE_SERVICETYPE,serviceType);
        }
        // Entities are grouped by classification and the selected column is classification.
        // getEntityCountDetail keys the result by the selected column.
        Map detail = getEntityCountDetail(CONSTDEF.TYPE_SERVICE,CONSTDEF.ATTR_SERVICE_KEYWORD,condition,CONSTDEF.ATTR_SERVICE_KEYWORD);
        return new ResultBean(detail);
    }

    @Override
    public ResultBean getServiceAccessCount() {
        return dataAccessService.getServiceAccessCount();
    }

    @Override
    public ResultBean getServiceAccessCount(String operateType, Long start, Long end) {
        return dataAccessService.getServiceAccessCount(operateType,start,end);
    }

    @Override
    public ResultBean getServiceAccessRank(String operateType, Long start, Long end) {
        return dataAccessService.getServiceAccessRank(operateType,start,end);
    }

    @Override
    public ResultBean getAnalysisCount() {
        return null;
    }


//=================统计方法====================
    private Integer getRowCount(String tableName)
    {
        try {
            // Every caller passes a CONSTDEF table name, which is joined into the SQL text as is.
            // Any database error is logged and counted as 0, so one failing table does not fail
            // the whole summary.
            String sqlExpress = "SELECT COUNT(*) FROM tasktable."+tableName;
            return jdbcTemplate.queryForObject(sqlExpress, Integer.class);
        }
        catch (Exception ex){
            log.error(ex.getMessage(),ex);
            return 0;
        }
    }

    /**
     * Runs the grouped query from builderQuerySql and maps each period label to its row count. Any
     * failure, including a null interval that throws inside builderQuerySql, is logged and gives
     * null rather than an empty map.
     */
    private Map getRowCountInterval(String tableName, String interval, Long start, Long end)
    {
        try {
            Map detail = Maps.newHashMap();
            String sqlExpress = builderQuerySql(tableName,interval,start,end);
            List<Map<String,Object>> list = jdbcTemplate.queryForList(sqlExpress);
            // These keys are the default column names the database gives the unaliased
            // to_char(...) and count(*) expressions. Aliasing those columns in builderQuerySql
            // would require changing the keys here; both values are stored as strings.
            list.forEach(item->detail.put(item.get("to_char").toString(),item.get("count").toString()));
            return detail;
        }
        catch (Exception ex){
            log.error(ex.getMessage(),ex);
            return null;
        }
    }

    /**
     * Builds one statement per interval: rows whose createtime falls in the range are grouped by
     * to_char of it, so each result row is one period and its count. For an interval other than
     * day, week, month or year nothing is appended and an empty string is returned; a null
     * interval throws NullPointerException.
     */
    private String builderQuerySql(String tableName, String interval, Long start, Long end)
    {
        StringBuilder queryBuilder = new StringBuilder();
        // The Long millisecond values go through DateFormat.format(Object), which accepts a Number
        // as epoch milliseconds and renders it in the JVM default time zone. A missing start falls
        // back to a fixed early date and a missing end to the current time; BETWEEN includes both
        // bounds.
        String startTime = start==null?"1900-01-01":new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(start);
        String endTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(end==null?new Date().getTime():end);
        if(interval.equals("day")){
            queryBuilder.append(StrUtil.format("select to_char({}, 'yyyy-MM-dd'),count(*) from tasktable.{} ",CONSTDEF.FLD_AQUIRE_CREATETIME,tableName));
            queryBuilder.append(StrUtil.format("where {} between '{}' and '{}' ",CONSTDEF.FLD_AQUIRE_CREATETIME,startTime,endTime));
            queryBuilder.append(StrUtil.format("group by  to_char({}, 'yyyy-MM-dd');",CONSTDEF.FLD_AQUIRE_CREATETIME));
        }else if(interval.equals("week")){
            // IYYY-IW is the ISO week-numbering year and week, so days at the turn of a year are
            // counted in the ISO week they belong to, labelled as year-week.
            queryBuilder.append(StrUtil.format("select to_char({}, 'IYYY-IW'),count(*) from tasktable.{} ",CONSTDEF.FLD_AQUIRE_CREATETIME,tableName));
            queryBuilder.append(StrUtil.format("where {} between '{}' and '{}' ",CONSTDEF.FLD_AQUIRE_CREATETIME,startTime,endTime));
            queryBuilder.append(StrUtil.format("group by  to_char({}, 'IYYY-IW');",CONSTDEF.FLD_AQUIRE_CREATETIME));
        }else if(interval.equals("month")){
            queryBuilder.append(StrUtil.format("select to_char({}, 'yyyy-MM'),count(*) from tasktable.{} ",CONSTDEF.FLD_AQUIRE_CREATETIME,tableName));
            queryBuilder.append(StrUtil.format("where {} between '{}' and '{}' ",CONSTDEF.FLD_AQUIRE_CREATETIME,startTime,endTime));
            queryBuilder.append(StrUtil.format("group by  to_char({}, 'yyyy-MM');",CONSTDEF.FLD_AQUIRE_CREATETIME));
        }else if(interval.equals("year")){
            queryBuilder.append(StrUtil.format("select to_char({}, 'yyyy'),count(*) from tasktable.{} ",CONSTDEF.FLD_AQUIRE_CREATETIME,tableName));
            queryBuilder.append(StrUtil.format("where {} between '{}' and '{}' ",CONSTDEF.FLD_AQUIRE_CREATETIME,startTime,endTime));
            queryBuilder.append(StrUtil.format("group by  to_char({}, 'yyyy');",CONSTDEF.FLD_AQUIRE_CREATETIME));
        }
        return queryBuilder.toString();
    }

    /**
     * Counts the entities the type-name search returns; any exception is logged and reported as 0.
     */
    private Integer getEntityCount(String typeName)
    {
        try
        {
            AtlasSearchResult searchResult = atlasManager.queryEntityByTypeName(typeName);
            return searchResult.getEntities().size();
        }
        catch (Exception ex){
            log.error(ex.getMessage(),ex);
            return 0;
        }
    }

    private Integer getEntityCountByCondition(String typeName, String attribute, String value){
        // A null or empty value means no filter, so the count covers every entity of the type. For
        // example, (s_mapservice, serviceType, 地图服务) becomes the DSL from s_mapservice where
        // serviceType = "地图服务".
        if(!StringUtil.isNullOrEmpty(value)){
            Map<String,String> condition = new HashMap<String,String>();
            condition.put(attribute,value);
            return getEntityCountByCondition(typeName,condition);
        }
        return getEntityCountByCondition(typeName,null);
    }

    /**
     * Makes a DSL string literal without escaping: double quotes unless the text contains one,
     * otherwise single quotes, and BusinessException if it holds both. Example: ab"c becomes
     * 'ab"c'. String.valueOf turns a null value into the text null, which is then quoted like any
     * other.
     */
    private static String quoteDslValue(String value) {
        String text = String.valueOf(value);
        if (text.indexOf('"') < 0) {
            return "\"" + text + "\"";
        }
        if (text.indexOf('\'') < 0) {
            return "'" + text + "'";
        }
        throw new BusinessException("查询条件包含非法字符！");
    }

    /**
     * Builds from <type> plus a where clause for each non-empty key, then returns the number of
     * matching entities. Quoting runs before the try block, so a BusinessException from
     * quoteDslValue reaches the caller; only search failures are logged and counted as 0.
     */
    private Integer getEntityCountByCondition(String typeName, Map<String,String> condition){
        StringBuilder queryBuilder = new StringBuilder();
        queryBuilder.append(StrUtil.format("from {}",typeName));
        if(condition!=null&&condition.size()>0){
            condition.forEach((key, value) -> {
                queryBuilder.append(StringUtil.isNullOrEmpty(key) ? "" : StrUtil.format(" where {} = {}",key,quoteDslValue(value)));
            });
        }
        try {
            AtlasSearchResult searchResult = atlasManager.queryEntitiesByDSL(queryBuilder.toString());
            return searchResult.getEntities().size();
        }
        catch (Exception ex){
            log.error(ex.getMessage(),ex);
            return 0;
        }
    }

    /**
     * Builds from <type> [where key = value] groupby(g) select count(),s orderby count() desc and
     * reads the tabular rows from the search result's attributes rather than its entity list.
     */
    private Map getEntityCountDetail(String typeName, String selectKey, Map<String, String> condition, String groupby) {
        StringBuilder queryBuilder = new StringBuilder();
        queryBuilder.append(StrUtil.format("from {}",typeName));
        if(condition!=null&&condition.size()>0){
            condition.forEach((key, value) -> {
                queryBuilder.append(StringUtil.isNullOrEmpty(key) ? "" : StrUtil.format(" where {} = {}",key,quoteDslValue(value)));
            });
        }
        queryBuilder.append(StrUtil.format(" groupby({}) select count(),{} orderby count() desc",groupby,selectKey));
        Map detail = Maps.newHashMap();
        try {
            AtlasSearchResult searchResult = atlasManager.queryEntitiesByDSL(queryBuilder.toString());
            // Each row holds the count at index 0 and the selected value at index 1, so the map
            // goes from selected value to count; a row [4, roads] becomes roads -> 4.
            searchResult.getAttributes().getValues().forEach(item->detail.put(item.get(1),item.get(0)));
            return detail;
        }
        catch (Exception ex){
            log.error(ex.getMessage(),ex);
            // On failure the map is returned as filled so far, normally empty, so callers never
            // receive null from here.
            return detail;
        }
    }

    /**
     * Counts entities per period. The DSL keeps those whose __timestamp lies strictly between
     * start and end, the matches are reloaded by GUID, and divideByInterval buckets them. The
     * range test uses __timestamp while the buckets use each entity's create time.
     */
    private Map getEntityCountInterval(String typeName, Map<String, String> condition, String intervalType, Long start, Long end)
    {
        StringBuilder queryBuilder = new StringBuilder();
        queryBuilder.append(StrUtil.format("from {} where ",typeName));
        // Bounds are raw milliseconds and exclusive, unlike the inclusive BETWEEN on task tables;
        // a null start becomes 0 and a null end the current time, as in from s_mapservice where
        // __timestamp > 0 and __timestamp < <now>.
        queryBuilder.append(StrUtil.format("{} > {} and {} < {} ",CONSTDEF.ATTR_TIMESTAMP,start==null?0L:start,CONSTDEF.ATTR_TIMESTAMP,end==null?new Date().getTime():end));
        if(condition!=null&&condition.size()>0){
            condition.forEach((key, value) -> {
                // Each extra filter is joined with and; the trailing space left by the range
                // clause keeps the tokens apart.
                queryBuilder.append(StringUtil.isNullOrEmpty(key) ? "" : StrUtil.format("and {} = {} ",key,quoteDslValue(value)));
            });
        }
        try {
            Map<String,Integer> detail = Maps.newHashMap();
            AtlasSearchResult allResult = atlasManager.queryEntitiesByDSL(queryBuilder.toString());
            // The DSL result is used only for its GUIDs; the reload supplies the full AtlasEntity
            // objects whose create time divideByInterval reads.
            AtlasEntity.AtlasEntitiesWithExtInfo searchResult = atlasManager.queryEntitiesByGuids(allResult.getEntities().stream().map(p -> p.getGuid()).collect(Collectors.toList()),true,true);
            Map<String,List<String>> divided = divideByInterval(searchResult.getEntities(),intervalType);
            for(Map.Entry<String,List<String>> entry : divided.entrySet()){
                detail.put(entry.getKey(),entry.getValue().size());
            }
            return detail;
        }
        catch (Exception ex){
            // Any failure, including a null interval or an entity without a create time, is logged
            // and rethrown as BusinessException, so this breakdown fails the request instead of
            // returning an empty or null map.
            log.error(ex.getMessage(),ex);
            throw new BusinessException("数据时间任务总量统计失败！");
        }
    }

    /**
     * Groups entities into lists keyed by a period label formatted from each create time in the
     * default time zone. An interval other than the four known names leaves the map empty, and the
     * caller reads only each list's size.
     */
    private Map divideByInterval(List<AtlasEntity> entities, String interval) {
        Map<String,List<AtlasEntity>> map = Maps.newHashMap();
        // One Calendar is reused for every entity; setTime before each read means nothing carries
        // over from the previous entity, and forEach here runs in order on the calling thread.
        Calendar calendar = Calendar.getInstance();
        if(interval.equals("day")){
            entities.forEach((entity)->{
                Date date = entity.getCreateTime();
                // The formatter is created inside the lambda, so no SimpleDateFormat instance is
                // shared between calls or threads.
                SimpleDateFormat simpleDateFormat = new  SimpleDateFormat("yyyy-MM-dd");
                String dateDay = simpleDateFormat.format(date);
                // The first entity of a period creates its list and later ones append, so a list's
                // size is the count for that period.
                if(map.containsKey(dateDay)){
                    map.get(dateDay).add(entity);
                }else{
                    map.put(dateDay,new ArrayList<AtlasEntity>(){
                        {
                            add(entity);
                        }
                    });
                }
            });
        }else if(interval.equals("week")){
            entities.forEach((entity)->{
                Date date = entity.getCreateTime();
                SimpleDateFormat simpleDateFormat = new  SimpleDateFormat("YYYY");
                String dateYear = simpleDateFormat.format(date);
                calendar.setTime(date);
                int week = calendar.get(Calendar.WEEK_OF_YEAR);
                // The week year and the week number both follow the default-locale week rules.
                // A date in week 3 of a given year is keyed as that year followed by
                // 年3周.
                String key = dateYear+"年"+week+"周";
                if(map.containsKey(key)){
                    map.get(key).add(entity);
                }else{
                    map.put(key,new ArrayList<AtlasEntity>(){
                        {
                            add(entity);
                        }
                    });
                }
            });
        }else if(interval.equals("month")){
            entities.forEach((entity)->{
                Date date = entity.getCreateTime();
                SimpleDateFormat simpleDateFormat = new  SimpleDateFormat("yyyy-MM");
                String dateMonth = simpleDateFormat.format(date);
                if(map.containsKey(dateMonth)){
                    map.get(dateMonth).add(entity);
                }else{
                    map.put(dateMonth,new ArrayList<AtlasEntity>(){
                        {
                            add(entity);
                        }
                    });
                }
            });
        }else if(interval.equals("year")){
            entities.forEach((entity)->{
                Date date = entity.getCreateTime();
                SimpleDateFormat simpleDateFormat = new  SimpleDateFormat("yyyy");
                String dateYear = simpleDateFormat.format(date);
                if(map.containsKey(dateYear)){
                    map.get(dateYear).add(entity);
                }else{
                    map.put(dateYear,new ArrayList<AtlasEntity>(){
                        {
                            add(entity);
                        }
                    });
                }
            });
        }
        return map;
    }

    /**
     * Atlas type and attribute names and task table and column names that are inserted without
     * quoting into the DSL and SQL strings above; changing a value changes every query that uses
     * it.
     */
    public static class CONSTDEF{
        public static final String ATTR_STATE = "__state";
        /**
         * Atlas attribute compared directly against the millisecond start and end values in
         * getEntityCountInterval.
         */
        public static final String ATTR_TIMESTAMP = "__timestamp";
        public static final String TYPE_STORE = "";
        public static final String TYPE_STORE_VECTOR = "s_db_table";
        public static final String TYPE_STORE_RASTER = "";
        public static final String TYPE_STORE_3DTILE = "";
        public static final String ATTR_STORE_KEYWORD = "classification";
        public static final String TYPE_SERVICE = "s_mapservice";
        public static final String ATTR_SERVICE_SERVICETYPE = "serviceType";
        public static final String ATTR_SERVICE_OPERATETYPE = "operateType";
        public static final String ATTR_SERVICE_LAYERNAME = "layerName";
        public static final String ATTR_SERVICE_SERVICENAME = "serviceName";
        public static final String ATTR_SERVICE_KEYWORD = "classification";
        public static final String TABLE_AQUIRE_GRAP = "scrap_task";
        public static final String TABLE_AQUIRE_PROCESS = "process_task";
        public static final String TABLE_AQUIRE_CHECK = "check_task";
        public static final String TABLE_AQUIRE_IMPORT = "import_task";
        /**
         * Column used both for the range filter and for the to_char grouping in builderQuerySql.
         */
        public static final String FLD_AQUIRE_CREATETIME = "createtime";
    }
}
