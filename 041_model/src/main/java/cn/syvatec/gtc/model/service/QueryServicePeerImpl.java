/*
 * Runs queries on a peer node over HTTP instead of locally. A database connection name is resolved
 * to a peer base location through the coordination service; named queries first look up their
 * metadata to find that connection name. The request is a JSON POST with paging in the query
 * string, and the reply is decoded as a PageResult and turned into a Page. Checked URI and I/O
 * exceptions are rethrown wrapped in RuntimeException.
 */
package cn.syvatec.gtc.model.service;

import cn.syvatec.gtc.common.http.result.PageResult;
import cn.syvatec.gtc.model.common.dto.AnonymousQuery;
import cn.syvatec.gtc.model.domain.entity.QueryMeta;
import cn.syvatec.gtc.model.exception.EntityCrudException;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;

/**
 * 点到点执行器
 *
 */
@Service
public class QueryServicePeerImpl implements QueryService {

    private final CoordinationService coordinationService;
    private final QueryMetaService queryMetaService;
    private final ObjectMapper objectMapper;
    private final HttpClient httpClient;

    @Autowired
    public QueryServicePeerImpl(CoordinationService coordinationService, QueryMetaService queryMetaService,
                                ObjectMapper objectMapper, HttpClient httpClient) {
        this.objectMapper = objectMapper;
        this.httpClient = httpClient;
        this.coordinationService = coordinationService;
        this.queryMetaService = queryMetaService;
    }

    @Override
    public Page<Object> listByNamedQuery(String queryName, Map<String, Object> parameters, Pageable pageable) {
        try {
            String peerLocation = getPeerLocationByQueryName(queryName);
            HttpRequestBase httpRequest = prepareRequest(peerLocation, parameters, pageable);
            return doRequest(httpRequest).toPage();
        } catch (URISyntaxException | IOException ex) {
            throw new RuntimeException(ex);
        }
    }

    @Override
    public Page<Object> listByAnonymousQuery(String statement, Map<String, Object> parameters, String language, String databaseConnectionName, Pageable pageable) {
        try {
            String peerLocation = getPeerLocationByDbConnName(databaseConnectionName);
            // Unlike the named query, the body here carries the statement, language and connection
            // name along with the parameters.
            AnonymousQuery anonymousQuery = new AnonymousQuery(statement, language, parameters, databaseConnectionName);
            HttpRequestBase httpRequest = prepareRequest(peerLocation, anonymousQuery, pageable);
            return doRequest(httpRequest).toPage();
        } catch (URISyntaxException | IOException ex) {
            throw new RuntimeException(ex);
        }
    }

    private <T> HttpPost prepareRequest(String location, T requestEntity, Pageable pageable) throws URISyntaxException, IOException {
        if (pageable != null) {
            // For example page 2 with size 20 appends "?page=2&size=20"; sort order in the
            // Pageable is not sent.
            location += String.format("?page=%d&size=%d", pageable.getPageNumber(), pageable.getPageSize());
        }
        HttpPost httpPost = new HttpPost(new URI(location));
        httpPost.setHeader("Peer-Redirected", "true");
        // The body is the parameter map alone for named queries, or the AnonymousQuery for
        // anonymous ones.
        httpPost.setEntity(new StringEntity(objectMapper.writeValueAsString(requestEntity), ContentType.APPLICATION_JSON));
        return httpPost;
    }

    private PageResult<Object> doRequest(HttpRequestBase httpRequest) throws IOException {
        HttpResponse httpResponse = httpClient.execute(httpRequest);
        // The status check runs before parsing, so the body is read only if that check returns
        // normally.
        AbstractPeerService.raiseErrorStatus(httpResponse);
        // Decoded with the raw PageResult class, so the element type inside the page is whatever
        // Jackson produces.
        return objectMapper.readValue(httpResponse.getEntity().getContent(), PageResult.class);
    }

    private String getPeerLocationByQueryName(String queryName) {
        String dbConnName = getShardNameByQueryName(queryName);
        String peerLocation = coordinationService.getPeerLocation(dbConnName);
        if (peerLocation == null) {
            throw new EntityCrudException("没有可用的节点");
        }

        // For example base location "base" and query "orders" give "base/v1/queries/orders".
        return String.format("%s/v1/queries/%s", peerLocation, queryName);
    }

    private String getPeerLocationByDbConnName(String dbConnName) {
        String peerLocation = coordinationService.getPeerLocation(dbConnName);
        if (peerLocation == null) {
            throw new EntityCrudException("没有可用的节点");
        }
        return String.format("%s/v1/queries", peerLocation);
    }


    private String getShardNameByQueryName(String queryName) {
        QueryMeta queryMeta = queryMetaService.get(queryName);
        // get returns null for an unknown name, so this call then throws NullPointerException.
        return queryMeta.getDatabaseConnectionName();
    }
}
