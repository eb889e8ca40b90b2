/*
 * Sends requests that list tables and table fields for a database connection to the instance that
 * CoordinationService names as that connection's keeper. Each request is a plain GET made with
 * Apache HttpClient to a URL under the peer's "/v1/database-connections/{name}/tables", marked
 * with a "Peer-Redirected" header. The JSON page wrapper in the reply is turned back into typed
 * elements. URI and IO errors become EntityCrudException.
 */
package cn.syvatec.gtc.model.service;

import cn.syvatec.gtc.common.http.result.PageResult;
import cn.syvatec.gtc.model.domain.entity.EntityFieldMeta;
import cn.syvatec.gtc.model.exception.EntityCrudException;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpRequestBase;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;

/**
 * 表字段服务实现（转发至节点）
 *
 */
@Service
public class DatabaseMetaServicePeerImpl implements DatabaseMetaService {
    private final CoordinationService coordinationService;
    private final ObjectMapper objectMapper;
    private final HttpClient httpClient;

    @Autowired
    public DatabaseMetaServicePeerImpl(final CoordinationService coordinationService, final ObjectMapper objectMapper, final HttpClient httpClient) {
        this.coordinationService = coordinationService;
        this.objectMapper = objectMapper;
        this.httpClient = httpClient;
    }

    @Override
    public Page<String> listDatabaseTables(String databaseConnectionName, Pageable pageable) {
        try {
            String peerLocation = getPeerLocation(databaseConnectionName);
            HttpRequestBase httpRequest = prepareRequest(peerLocation, pageable);

            return doRequest(httpRequest, String.class).toPage();
        } catch (URISyntaxException | IOException ex) {
            throw new EntityCrudException(ex.getMessage());
        }
    }

    @Override
    public List<EntityFieldMeta> listTableFields(String databaseConnectionName, String tableName) {
        try {
            String peerLocation = String.format("%s/%s/fields", getPeerLocation(databaseConnectionName), tableName);
            // A null pageable adds no paging query.
            HttpRequestBase httpRequest = prepareRequest(peerLocation, null);

            return doRequest(httpRequest, EntityFieldMeta.class).getData();
        } catch (URISyntaxException | IOException ex) {
            throw new EntityCrudException(ex.getMessage());
        }
    }

    private HttpGet prepareRequest(String location, Pageable pageable) throws URISyntaxException {
        if (pageable != null) {
            // Example: page 0 with size 20 appends "?page=0&size=20".
            location += String.format("?page=%d&size=%d", pageable.getPageNumber(), pageable.getPageSize());
        }

        HttpGet httpGet = new HttpGet(new URI(location));
        // Sets the "Peer-Redirected" header to "true" on every forwarded request.
        httpGet.setHeader("Peer-Redirected", "true");

        return httpGet;
    }

    private <T> PageResult<T> doRequest(HttpRequestBase httpRequest, Class<T> itemClass) throws IOException {
        final HttpResponse httpResponse = httpClient.execute(httpRequest);
        AbstractPeerService.raiseErrorStatus(httpResponse);
        // Read as a raw PageResult, so the data elements are generic JSON values, not typed
        // objects yet.
        final PageResult<Object> result = objectMapper.readValue(httpResponse.getEntity().getContent(), PageResult.class);

        List<T> elements = result.getData().stream()
                .map(element -> {
                    try {
                        // Each element is written back to JSON and read again as itemClass.
                        // Elements that fail to convert are dropped, so the list can be shorter
                        // than the page meta suggests.
                        return objectMapper.readValue(objectMapper.writeValueAsString(element), itemClass);
                    } catch (IOException ex) {
                        return null;
                    }
                })
                .filter(Objects::nonNull)
                .collect(Collectors.toList());

        final PageResult<T> pageResult = new PageResult<>();
        pageResult.setData(elements);
        // The page meta is passed through unchanged.
        pageResult.setMeta(result.getMeta());

        return pageResult;
    }

    private String getPeerLocation(final String databaseConnectionName) {
        final String peerLocation = coordinationService.getPeerLocation(databaseConnectionName);
        // A null location from the coordinator means no keeper could be found.
        if (peerLocation == null) {
            throw new EntityCrudException("没有可用的节点");
        }

        return String.format("%s/v1/database-connections/%s/tables", peerLocation, databaseConnectionName);
    }
}
