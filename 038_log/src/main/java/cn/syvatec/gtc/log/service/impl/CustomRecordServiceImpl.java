/*
 * Implements the document store operations by sending JSON requests through the Elasticsearch
 * low-level RestClient to paths of the form /index/doc/id or /index/_search. Search bodies come
 * from QueryBuilder or from the logStatistic template rendered by DslTemplate, and the response
 * text is handed to JSONUtils for conversion. Write and delete methods let IOException reach the
 * caller, while the search methods log it and throw QueryException and findById falls back to an
 * empty map.
 */
package cn.syvatec.gtc.log.service.impl;

import cn.syvatec.gtc.feign.common.util.ObjectMapperUtils;
import cn.syvatec.gtc.log.builder.NestedInfoBuilder;
import cn.syvatec.gtc.log.domain.es.HttpMethod;
import cn.syvatec.gtc.log.domain.es.QueryBuilder;
import cn.syvatec.gtc.log.domain.es.QueryData;
import cn.syvatec.gtc.log.domain.es.RangeInfo;
import cn.syvatec.gtc.log.exception.QueryException;
import cn.syvatec.gtc.log.service.CustomRecordService;
import cn.syvatec.gtc.log.template.DslTemplate;
import cn.syvatec.gtc.log.util.JSONUtils;
import cn.syvatec.gtc.msg.domain.dto.EsMsgDto;
import cn.syvatec.gtc.sso.domain.dto.LogStatisticResDto;
import cn.syvatec.gtc.sso.domain.dto.QueryLogCondition;

import com.google.common.collect.Maps;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.entity.ContentType;
import org.apache.http.nio.entity.NStringEntity;
import org.apache.http.util.EntityUtils;
import org.elasticsearch.client.Response;
import org.elasticsearch.client.RestClient;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;

@Service
public class CustomRecordServiceImpl implements CustomRecordService {

    private static final Logger log = LoggerFactory.getLogger(CustomRecordServiceImpl.class);

    @Autowired
    private RestClient restClient;


    @Autowired
    private DslTemplate dslTemplate;

    @Override
    public Page<Map<String, Object>> pageMultiWildcard(Pageable pageable, String index, String value, Collection<String> keys) {

        QueryData query = QueryBuilder.buildMultiMatchQuery(pageable, value, keys);

        HttpEntity entity = new NStringEntity(
                query.toString(), ContentType.APPLICATION_JSON);

        try {
            // The low-level client also reports error status codes as IOException (its
            // ResponseException), so a malformed query ends in the QueryException below as well.
            Response response =
                    restClient.performRequest(HttpMethod.POST.getName(),
                            "/${index}/_search".replace("${index}", index), Collections.emptyMap(), entity, new Header[0]);
            String rs = EntityUtils.toString(response.getEntity());

            return JSONUtils.buildMultiPage(pageable, rs);
        } catch (IOException e) {
            log.warn("pageMultiMath", e);
        }

        // Reached only after the catch, since a successful search returns from inside the try
        // block.
        throw new QueryException("查询异常，请检查语法是否正确！");
    }

    @Override
    public void saveOrUpdate(String index, String id, Map<String, Object> data) throws IOException {
        HttpEntity entity = new NStringEntity(
                ObjectMapperUtils.toJson(data), ContentType.APPLICATION_JSON);

        // The refresh parameter makes Elasticsearch refresh the affected shard before answering,
        // so the written document is visible to the next search; index logs and id 7 give
        // /logs/doc/7?refresh.
        String endpoint = "/"
                .concat(index)
                .concat("/")
                .concat("doc")
                .concat("/")
                .concat(id)
                .concat("?refresh");
        restClient.performRequest(HttpMethod.PUT.getName(), endpoint, Collections.emptyMap(), entity, new Header[0]);
    }

    @Override
    public void delete(String index, String id) throws IOException {
        String endpoint = "/"
                .concat(index)
                .concat("/")
                .concat("doc")
                .concat("/")
                .concat(id)
                .concat("?refresh");
        restClient.performRequest(HttpMethod.DELETE.getName(), endpoint, new Header[0]);
    }

    @Override
    public Map<String, Object> findById(String index, String id) {
        String endpoint = "/"
                .concat(index)
                .concat("/")
                .concat("doc")
                .concat("/")
                .concat(id);

        // An empty JSON body goes with the GET; the stored document comes back as text for
        // JSONUtils to convert.
        HttpEntity entity = new NStringEntity(
                "", ContentType.APPLICATION_JSON);

        try {
            Response response = restClient.performRequest(HttpMethod.GET.getName(), endpoint, Collections.emptyMap(), entity, new Header[0]);
            String rs = EntityUtils.toString(response.getEntity());

            return JSONUtils.buildCustomRecord(rs);
        } catch (IOException e) {
            log.warn("findById", e);
        }

        // Returned on any I/O error or error status, including a missing document; the map is
        // immutable, so callers cannot add to it.
        return Collections.emptyMap();
    }

    @Override
    public void saveProduceMsgAsync(EsMsgDto msgDto) throws IOException {
        // Dispatches on the message's operation: "save" writes jsonData unchanged to the same
        // endpoint form saveOrUpdate uses, "delete" delegates to delete, and any other value,
        // including null, does nothing. Calling equals on the constant keeps a null operation from
        // throwing.
        if ("save".equals(msgDto.getOperate())) {
            HttpEntity entity = new NStringEntity(
                    msgDto.getJsonData(), ContentType.APPLICATION_JSON);

            String endpoint = "/"
                    .concat(msgDto.getIndex())
                    .concat("/")
                    .concat("doc")
                    .concat("/")
                    .concat(msgDto.getId())
                    .concat("?refresh");

            restClient.performRequest(HttpMethod.PUT.getName(), endpoint, Collections.emptyMap(), entity, new Header[0]);
        } else if ("delete".equals(msgDto.getOperate())) {
            delete(msgDto.getIndex(), msgDto.getId());
        }
    }

    @Override
    public List<LogStatisticResDto> statisticLog(String index, String statisticKey, Long begin, Long end, List<QueryLogCondition> conditions) {
        // Model for the logStatistic template: conditions become nestedInfo with an empty path,
        // and the timestamp range is added only when at least one bound is present.
        Map queryMap = Maps.newHashMap();
        queryMap.put("nestedInfo", NestedInfoBuilder.build(conditions, ""));
        if (begin != null || end != null) {
            // String concatenation turns a missing bound into the text "null": begin 1000 with no
            // end gives RangeInfo("timestamp", "1000", "null").
            queryMap.put("rangeInfo", new RangeInfo("timestamp", begin + "", end + ""));
        }
        queryMap.put("statisticKey", statisticKey);
        queryMap.put("path", "");
        queryMap.put("suffix", ".keyword");
        String queryString = dslTemplate.generateDsl("logStatistic", queryMap);
        HttpEntity entity = new NStringEntity(queryString, ContentType.APPLICATION_JSON);
        try {
            // Any I/O error or error status is logged and turned into QueryException, as in
            // pageMultiWildcard.
            Response response = restClient.performRequest(HttpMethod.POST.getName(), "/" + index + "/_search", Collections.<String, String>emptyMap(), entity, new Header[0]);
            return JSONUtils.buildLogStatistic(EntityUtils.toString(response.getEntity()));
        } catch (IOException e) {
            log.warn("statisticLog", e);
        }
        throw new QueryException("查询异常，请检查语法是否正确！");
    }
}
