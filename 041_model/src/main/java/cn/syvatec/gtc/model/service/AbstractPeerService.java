package cn.syvatec.gtc.model.service;

import cn.syvatec.gtc.model.exception.EntityCrudException;
import cn.syvatec.gtc.model.exception.PeerUnreachableException;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.Optional;

import org.apache.commons.lang3.tuple.Pair;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPatch;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.conn.HttpHostConnectException;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.util.EntityUtils;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.web.bind.annotation.RequestMethod;

/**
 * 同级通讯服务
 */
public abstract class AbstractPeerService {

    /**
     * 获取定义的 ObjectMapper
     */
    protected abstract ObjectMapper getObjectMapper();

    /**
     * 获取内部定义的 HttpClient
     */
    protected abstract HttpClient getHttpClient();

    /**
     * 触发一个请求
     *
     * @param requestMethod 请求方法
     * @param location      地址
     * @param responseClass 响应体对象的类型
     * @param <T>           响应体解析类型
     * @return 解析后的响应体序列化对象
     */
    protected <T> Optional<T> request(RequestMethod requestMethod, String location, Class<T> responseClass) {
        return request(requestMethod, location, null, null, responseClass);
    }

    /**
     * 触发一个请求
     *
     * @param requestMethod 请求方法
     * @param location      地址
     * @param requestBody   请求体Json字符串
     * @param responseClass 响应体对象的类型
     * @param <T>           响应体解析类型
     * @return 解析后的响应体序列化对象
     */
    protected <T> Optional<T> request(RequestMethod requestMethod, String location, String requestBody, Class<T> responseClass) {
        return request(requestMethod, location, null, requestBody, responseClass);
    }

    /**
     * 触发一个请求
     *
     * @param requestMethod 请求方法
     * @param location      地址
     * @param queryParams   查询参数名对集合
     * @param responseClass 响应体对象的类型
     * @param <T>           响应体解析类型
     * @return 解析后的响应体序列化对象
     */
    protected <T> Optional<T> request(RequestMethod requestMethod, String location,
                                      Collection<Pair<String, Object>> queryParams, Class<T> responseClass) {
        return request(requestMethod, location, queryParams, null, responseClass);
    }

    /**
     * 触发一个请求
     *
     * @param requestMethod 请求方法
     * @param location      地址
     * @param queryParams   查询参数名对集合
     * @param requestBody   请求体Json字符串
     * @param responseClass 响应体对象的类型
     * @param <T>           响应体解析类型
     * @return 解析后的响应体序列化对象
     */
    protected <T> Optional<T> request(RequestMethod requestMethod, String location,
                                      Collection<Pair<String, Object>> queryParams,
                                      String requestBody,
                                      Class<T> responseClass) {
        // POST, PUT and PATCH need a non-null requestBody, because StringEntity rejects null.
        try {
            HttpRequestBase request = null;
            HttpEntityEnclosingRequestBase entityRequest = null;
            URI uri = getURI(location, queryParams);
            switch (requestMethod) {
                case POST:
                    entityRequest = new HttpPost(uri);
                    break;
                case PUT:
                    entityRequest = new HttpPut(uri);
                    break;
                case PATCH:
                    entityRequest = new HttpPatch(uri);
                    break;
                case GET:
                    request = new HttpGet(uri);
                    break;
                case DELETE:
                    request = new HttpDelete(uri);
                    break;
                default:
            }

            if (null != request) {
                prepareRequest(request);
            }
            // The entity request is prepared with its body and then used as the single request, so
            // doRequest runs once.
            if (null != entityRequest) {
                prepareRequest(entityRequest, requestBody);
                request = entityRequest;
            }
            return doRequest(request, responseClass);
        } catch (HttpHostConnectException ex) {
            throw new PeerUnreachableException(ex.getMessage());
        } catch (IOException | URISyntaxException ex) {
            throw new EntityCrudException(ex.getMessage());
        }
    }

    /**
     * 将地址和查询构建为 {@link URI} 对象
     *
     * @param location    地址
     * @param queryParams 查询参数名对集合
     * @return URI
     * @throws URISyntaxException
     */
    protected URI getURI(String location, Collection<Pair<String, Object>> queryParams) throws URISyntaxException {
        URI uri = new URI(location);
        // The query is built only from queryParams; any query already present in location is
        // dropped. A null pair value throws NullPointerException from toString.
        if (null != queryParams && !queryParams.isEmpty()) {
            // For example, size=20 and page=0 give "size=20&page=0". The URI constructor quotes
            // illegal characters but keeps '&' and '=' inside values.
            String query = queryParams.stream()
                    .map(pair -> String.format("%s=%s", pair.getKey(), pair.getValue().toString()))
                    .reduce((queries, thisQuery) -> String.format("%s&%s", queries, thisQuery))
                    .orElse(null);
            return new URI(uri.getScheme(), uri.getUserInfo(), uri.getHost(), uri.getPort(), uri.getPath(), query, uri.getFragment());
        }
        return uri;
    }

    /**
     * 准备请求对象，加入固定参数
     *
     * @param httpRequest 请求对象
     */
    protected void prepareRequest(HttpRequestBase httpRequest) {
        // This must match CoordinationService.PEER_REDIRECTED_HEADER, which is a separate literal.
        httpRequest.setHeader("Peer-Redirected", "true");
    }

    /**
     * 准备请求对象，加入固定参数
     *
     * @param httpRequest 带实体请求对象
     * @param requestBody 请求体
     */
    protected void prepareRequest(HttpEntityEnclosingRequestBase httpRequest, String requestBody) {
        prepareRequest(httpRequest);
        httpRequest.setEntity(new StringEntity(requestBody, ContentType.APPLICATION_JSON));
    }

    /**
     * 执行请求并处理返回体
     *
     * @param httpRequest HttpRequestBase
     * @param <T>         T
     * @return 解析后的响应体
     * @throws IOException IOException
     */
    protected <T> Optional<T> doRequest(HttpRequestBase httpRequest, Class<T> responseClass)
            throws IOException {
        // The request is sent even when Void is wanted; only the response body is skipped. A
        // response without a body, such as 204, maps to an empty Optional.
        HttpResponse httpResponse = getHttpClient().execute(httpRequest);
        raiseErrorStatus(httpResponse);
        if (responseClass.equals(Void.class) || null == httpResponse.getEntity()) {
            EntityUtils.consumeQuietly(httpResponse.getEntity());
            return Optional.empty();
        }
        T result = getObjectMapper().readValue(httpResponse.getEntity().getContent(), responseClass);
        // A JSON body of null maps to an empty Optional.
        return null == result ? Optional.empty() : Optional.of(result);
    }

    /**
     * A peer's error status (400 or above) is raised with its body, which is then not read as the
     * wanted type.
     */
    static void raiseErrorStatus(HttpResponse httpResponse) throws IOException {
        if (httpResponse.getStatusLine().getStatusCode() >= 400) {
            throw new EntityCrudException(EntityUtils.toString(httpResponse.getEntity()));
        }
    }

    /**
     * 将分页排序参数转化为通用包对集合
     *
     * @param pageable 分页排序参数
     * @return 通用包对集合
     */
    protected List<Pair<String, Object>> getPairsFromPageable(Pageable pageable) {
        List<Pair<String, Object>> pairs = new LinkedList<>();
        // A null pageable yields no pairs, so getURI leaves the location unchanged.
        if (null == pageable) {
            return pairs;
        }
        pairs.add(Pair.of("size", pageable.getPageSize()));
        // The page number is zero-based, as in Spring Data.
        pairs.add(Pair.of("page", pageable.getPageNumber()));
        Sort sort = pageable.getSort();
        if (null == sort) {
            return pairs;
        }
        // Each order adds its own "sort" pair. For example, name ascending then id descending
        // gives sort=name,asc and sort=id,desc.
        for (Sort.Order order : sort) {
            pairs.add(Pair.of("sort", String.format("%s,%s", order.getProperty(), order.isAscending() ? "asc" : "desc")));
        }
        return pairs;
    }
}
