/*
 * Creates, replaces, patches, deletes and reads Elasticsearch documents by building REST paths of
 * the form /index/type/id and sending them through RestClientFactory.performRequest. Write
 * failures become a ResultBean with success false and a fixed message; reads return an empty
 * string. At startup, afterPropertiesSet sets the Jackson mapper's date format and installs an
 * index template for the task-statistics indexes. Every write appends ?refresh, so the change is
 * searchable as soon as the call returns. A delete whose error body reports found as false counts
 * as success, so deleting a missing document is not reported as a failure.
 */
package cn.syvatec.gtc.workflow.statistics.manager.impl;

import cn.syvatec.gtc.workflow.bean.ResultBean;
import cn.syvatec.gtc.workflow.statistics.elasticsearch.client.RestClientFactory;
import cn.syvatec.gtc.workflow.statistics.manager.DocumentService;

import com.fasterxml.jackson.databind.DeserializationConfig;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationConfig;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.entity.ContentType;
import org.apache.http.nio.entity.NStringEntity;
import org.apache.http.util.EntityUtils;
import org.elasticsearch.client.ResponseException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
public class DocumentServiceImpl implements DocumentService, InitializingBean {

    private final Logger logger = LoggerFactory.getLogger(getClass());

    /**
     * Configured in afterPropertiesSet. Within this class it parses the error bodies of delete
     * requests.
     */
    private ObjectMapper mapper = new ObjectMapper();

    /**
     * Shared and immutable. The refresh flag is put in the path itself, not in this map.
     */
    private final Map<String, String> emptyParamsMap = Collections.emptyMap();

    @Autowired
    private RestClientFactory restClientFactory;

    @Value("${elasticsearch.statisticsTaskIndexPrefix}")
    private String statisticsTaskIndexPrefix;

    private static final String ERROR_ADD_DOC = "新增Document时发生错误";
    private static final String ERROR_UPDATE_DOC = "更新Document时发生错误";
    private static final String ERROR_PATCH_DOC = "局部更新Document时发生错误";
    private static final String ERROR_DELETE_DOC = "删除Document时发生错误";


    @Override
    public void afterPropertiesSet() throws Exception {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        /**
         * 通过Jackson 的ObjectMapper 处理 日期格式问题
         */
        DeserializationConfig dc = mapper.getDeserializationConfig();

        // The config objects are immutable and with() returns a copy, so the copy must be passed
        // back through setConfig or the format is lost.
        dc = dc.with(f);

        mapper.setConfig(dc);
        SerializationConfig sc = mapper.getSerializationConfig();
        sc = sc.with(f);


        mapper.setConfig(sc);

        // The task indexes map their dates as dates, in the form the documents carry them, so that
        // the task statistics' ranges (epoch milliseconds) and date histograms apply.
        String date = "{\"type\": \"date\", \"format\": \"yyyy-MM-dd HH:mm:ss||strict_date_optional_time||epoch_millis\"}";
        // The pattern prefix + "-*" matches indexes such as "stat-task-a" when the prefix is
        // "stat-task". The template is named after the prefix, so each startup overwrites the same
        // template.
        String template = "{\"index_patterns\": [\"" + statisticsTaskIndexPrefix + "-*\"], \"mappings\": {\"doc\": {\"properties\": {"
                + "\"taskStartDate\": " + date + ", \"taskEndDate\": " + date + ", \"taskDueDate\": " + date + ", \"reckonTime\": " + date + "}}}}";
        try {
            restClientFactory.performRequest("PUT", "/_template/" + statisticsTaskIndexPrefix, emptyParamsMap,
                    new NStringEntity(template, ContentType.APPLICATION_JSON));
        } catch (IOException e) {
            // The failure is only logged. Startup continues without the template.
            logger.error("任务统计索引模板设置时发生错误", e);
        }
    }

    @Override
    public ResultBean add(String indexName, String typeName, String id, String json) {
        ResultBean resultBean = new ResultBean();
        // The json is sent unchanged and must be the whole document body.
        HttpEntity entity = new NStringEntity(json, ContentType.APPLICATION_JSON);
        try {
            // A PUT to /index/type/id creates or replaces the document. add and update send
            // identical requests, so add also overwrites an existing id.
            restClientFactory.performRequest("PUT", "/" + indexName + "/" + typeName + "/" + id + "?refresh",
                    emptyParamsMap, entity);
        } catch (IOException e) {
            logger.error(ERROR_ADD_DOC, e);
            resultBean.setSuccess(false);
            resultBean.setMessage(ERROR_ADD_DOC);
        }
        return resultBean;
    }

    @Override
    public ResultBean update(String indexName, String typeName, String id, String json) {
        ResultBean resultBean = new ResultBean();
        HttpEntity entity = new NStringEntity(json, ContentType.APPLICATION_JSON);
        try {
            restClientFactory.performRequest("PUT", "/" + indexName + "/" + typeName + "/" + id + "?refresh",
                    emptyParamsMap, entity);
        } catch (IOException e) {
            logger.error(ERROR_UPDATE_DOC, e);
            resultBean.setSuccess(false);
            resultBean.setMessage(ERROR_UPDATE_DOC);
        }
        return resultBean;
    }

    @Override
    public ResultBean updatePartial(String indexName, String typeName, String id, String json) {
        ResultBean resultBean = new ResultBean();
        // The input is wrapped in a doc object. For example, {"a":1} becomes {"doc" :{"a":1}},
        // which merges field a into the stored document and leaves its other fields unchanged.
        HttpEntity entity = new NStringEntity("{\"doc\" :" + json + "}", ContentType.APPLICATION_JSON);
        try {
            // An error status, such as a missing document, reaches here as a ResponseException,
            // which is an IOException. It is caught below and returns success false.
            restClientFactory.performRequest("POST", "/" + indexName + "/" + typeName + "/" + id + "/_update" + "?refresh",
                    emptyParamsMap, entity);
        } catch (IOException e) {
            logger.error(ERROR_PATCH_DOC, e);
            resultBean.setSuccess(false);
            resultBean.setMessage(ERROR_PATCH_DOC);
        }
        return resultBean;
    }

    @Override
    public ResultBean delete(String indexName, String typeName, String id) {
        ResultBean resultBean = new ResultBean();
        try {
            restClientFactory.performRequest("DELETE", "/" + indexName + "/" + typeName + "/" + id + "?refresh",
                    emptyParamsMap, null);
        } catch (ResponseException re) {
            String responseEntity = null;
            try {
                responseEntity = EntityUtils.toString(re.getResponse().getEntity());
                JsonNode rootNode = mapper.readValue(responseEntity, JsonNode.class);
                // For example, a body containing "found": false sets success true with no message.
                // Any other error body is logged and reported as a failure.
                if (rootNode.has("found") && !rootNode.get("found").booleanValue()) {
                    resultBean.setSuccess(true);
                } else {
                    logger.error(ERROR_DELETE_DOC, re);
                    resultBean.setSuccess(false);
                    resultBean.setMessage(ERROR_DELETE_DOC);
                }
            } catch (IOException e) {
                // Reached when the error body cannot be read or parsed as JSON.
                logger.error(ERROR_DELETE_DOC, e);
                resultBean.setSuccess(false);
                resultBean.setMessage(ERROR_DELETE_DOC);
            }
        } catch (IOException e) {
            logger.error(ERROR_DELETE_DOC, e);
            resultBean.setSuccess(false);
            resultBean.setMessage(ERROR_DELETE_DOC);
        }
        return resultBean;
    }

    @Override
    public String queryById(String indexName, String typeName, String id) {
        // Any IO failure, including an error status for an unknown id, leaves the caller with this
        // empty string.
        String json = "";
        try {
            json = restClientFactory.performRequest("GET", "/" + indexName + "/" + typeName + "/" + id, emptyParamsMap, null);
        } catch (IOException e) {
            logger.error("根据id查询Document时发生错误", e);
        }
        return json;
    }
}
