/*
 * Stores, replaces, partially updates, deletes and queries Elasticsearch documents through the
 * low-level RestClient, building each path as /index/type/id from the caller's strings. Write
 * operations append ?refresh, so the change is searchable once the call returns, and they report
 * failures through ResultBean instead of throwing. Queries return the raw response body as a
 * string. afterPropertiesSet configures the ObjectMapper once, and delete uses it to read error
 * bodies.
 */
package cn.syvatec.gtc.workflow.manage.service.impl;

import cn.syvatec.gtc.workflow.bean.ResultBean;
import cn.syvatec.gtc.workflow.manage.service.DocumentService;

import com.fasterxml.jackson.databind.DeserializationConfig;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationConfig;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.entity.ContentType;
import org.apache.http.nio.entity.NStringEntity;
import org.apache.http.util.EntityUtils;
import org.elasticsearch.client.Response;
import org.elasticsearch.client.ResponseException;
import org.elasticsearch.client.RestClient;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class DocumentServiceImpl implements DocumentService, InitializingBean{
    private final Logger logger = LoggerFactory.getLogger(getClass());
    private ObjectMapper mapper = new ObjectMapper();
    /**
     * Shared immutable empty map, because query parameters such as ?refresh are written into the
     * path instead.
     */
    private final Map<String, String> emptyParamsMap = Collections.emptyMap();

    @Autowired
    private RestClient restClient;

    private static final String ERROR_ADD_DOC = "新增Document时发生错误";
    private static final String ERROR_UPDATE_DOC = "更新Document时发生错误";
    private static final String ERROR_PATCH_DOC = "局部更新Document时发生错误";
    private static final String ERROR_DELETE_DOC ="删除Document时发生错误";


    @Override
    public void afterPropertiesSet() throws Exception {
        // Serialization and deserialization get the same pattern, so dates round-trip through text
        // in one format.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        DeserializationConfig dc = mapper.getDeserializationConfig();
        dc = dc.with(df);
        mapper.setConfig(dc);
        SerializationConfig sc = mapper.getSerializationConfig();
        sc = sc.with(df);
        mapper.setConfig(sc);
    }

    @Override
    public ResultBean add(String index, String type, String id, String json) {
        ResultBean  resultBean = new ResultBean();
        HttpEntity entity = new NStringEntity(json, ContentType.APPLICATION_JSON);
        // RestClient throws ResponseException, a subclass of IOException, for error status codes,
        // so both transport errors and rejected requests end up in the catch below.
        try {
            restClient.performRequest("PUT", "/"+index+"/"+type+"/"+id+"?refresh", emptyParamsMap, entity, new Header[0]);
        } catch (IOException e) {
            logger.error(ERROR_ADD_DOC, e);
            resultBean.setSuccess(false);
            resultBean.setMessage(ERROR_ADD_DOC);
        }
        return resultBean;
    }

    @Override
    public ResultBean update(String index, String type, String id, String json) {
        ResultBean  resultBean = new ResultBean();
        HttpEntity entity = new NStringEntity(json, ContentType.APPLICATION_JSON);
        try {
            // Same PUT as add: indexing by id replaces the whole stored document, or creates it if
            // absent.
            restClient.performRequest("PUT", "/"+index+"/"+type+"/"+id+"?refresh", emptyParamsMap, entity, new Header[0]);
        } catch (IOException e) {
            logger.error(ERROR_UPDATE_DOC, e);
            resultBean.setSuccess(false);
            resultBean.setMessage(ERROR_UPDATE_DOC);
        }
        return resultBean;
    }

    @Override
    public ResultBean updatePartial(String index, String type, String id, String json) {
        ResultBean  resultBean = new ResultBean();
        // Wraps the fields in a doc object, so {"a":1} becomes {"doc" :{"a":1}} and _update merges
        // only those fields into the stored document; json is inserted verbatim and must be a JSON
        // object.
        HttpEntity entity = new NStringEntity("{\"doc\" :" + json + "}", ContentType.APPLICATION_JSON);
        try {
            restClient.performRequest("POST", "/" + index + "/" + type + "/" + id + "/_update" + "?refresh", emptyParamsMap, entity, new Header[0]);
        } catch (IOException e) {
            logger.error(ERROR_PATCH_DOC, e);
            resultBean.setSuccess(false);
            resultBean.setMessage(ERROR_PATCH_DOC);
        }
        return resultBean;
    }

    @Override
    public ResultBean delete(String index, String type, String id) {
        ResultBean  resultBean = new ResultBean();
        try {
            restClient.performRequest("DELETE", "/"+index+"/"+type+"/"+id+"?refresh", new Header[0]);
        } catch(ResponseException re) {
            String responseEntity = null;
            try {
                responseEntity = EntityUtils.toString(re.getResponse().getEntity());
                JsonNode rootNode = mapper.readValue(responseEntity, JsonNode.class);
                // An error response whose body has found set to false counts as success, so
                // deleting an absent id is not reported as a failure.
                if (rootNode.has("found") && !rootNode.get("found").booleanValue()) {
                    resultBean.setSuccess(true);
                } else {
                    logger.error(ERROR_DELETE_DOC, re);
                    resultBean.setSuccess(false);
                    resultBean.setMessage(ERROR_DELETE_DOC);
                }
            } catch (IOException e) {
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
    public String queryById(String index, String type, String id) {
        // Any failure, including a missing document answered with an error status, yields this
        // empty string, so callers cannot tell the two apart.
        String json = "";
        try {
            Response response = restClient.performRequest("GET", "/"+index+"/"+type+"/" + id, emptyParamsMap, new Header[0]);
            json = EntityUtils.toString(response.getEntity());
        } catch (IOException e) {
            logger.error("根据id查询Document时发生错误", e);
        }
        return json;
    }

    @Override
    public String queryCommom(String index, String type, String json) {
        String result = "";
        try {
            HttpEntity entity = new NStringEntity(json, ContentType.APPLICATION_JSON);
            // json is sent as the search request body, and the raw response, hits included, is
            // returned unparsed, or an empty string on failure.
            Response response = restClient.performRequest("POST", "/" + index + "/" + type + "/_search", emptyParamsMap, entity);
            result = EntityUtils.toString(response.getEntity());
        } catch (IOException e) {
            logger.error("查询Document时发生错误", e);
        }
        return result;
    }
}
