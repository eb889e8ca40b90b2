/*
 * Manages Elasticsearch indices through two channels. Existence checks and mapping reads go
 * through the low-level client, while index creation sends a PUT with hutool's HTTP client to a
 * URL built from the stored host and port. Both createIndex variants first call existIndex, then
 * send a body that sets the shard and replica counts, and report the "acknowledged" flag from the
 * JSON reply.
 */
package cn.syvatec.gtc.dg.dw.mdb.support.elastic;

import cn.hutool.core.io.IoUtil;
import cn.hutool.core.util.StrUtil;
import cn.hutool.http.HttpRequest;
import cn.hutool.http.HttpResponse;
import cn.hutool.http.HttpUtil;
import cn.hutool.http.Method;

import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.nio.charset.Charset;

import org.apache.http.Header;
import org.elasticsearch.client.Response;
import org.apache.http.HttpHost;
import org.elasticsearch.client.RestClient;
import org.elasticsearch.client.RestHighLevelClient;

/**
 * The client constructor sets the high- and low-level clients, and host and port from the client's
 * first node. The host/port constructor sets host and port, which are used to build the HTTP URLs in
 * createIndex, and a low-level client.
 */
public class IndicesHelper {

    private RestClient restClient;

    private RestHighLevelClient restHighLevelClient;

    private String host;

    private int port;

    public IndicesHelper(RestHighLevelClient client) {
        this.restHighLevelClient = client;
        this.restClient = client.getLowLevelClient();
        // Only the first configured node supplies the host and port for the HTTP URLs. get(0)
        // throws if the client has no nodes.
        HttpHost node = restClient.getNodes().get(0).getHost();
        this.host = node.getHostName();
        this.port = node.getPort();
    }

    public IndicesHelper(String host, int port) {
        this.host = host;
        this.port = port;
        this.restClient = RestClient.builder(new HttpHost(host, port, "http")).build();
    }


    /**
     * 创建索引
     */
    public boolean createIndex(String indexName, int shards, int replicas) {
        try {
            // An existing index returns false here, whereas the mapping variant returns true for
            // the same case.
            if (existIndex(indexName)) {
                return false;
            }
            String url = "http://" + host + ":" + port + "/" + indexName;
            HttpRequest request = HttpUtil.createRequest(Method.PUT, url);
            // The counts are sent as JSON strings. For example, shards 3 and replicas 1 give
            // {"settings":{"index":{"number_of_shards":"3","number_of_replicas":"1"}}}.
            request.body("{\"settings\":{\"index\":{\"number_of_shards\":\"" + shards + "\",\"number_of_replicas\":\"" + replicas + "\"}}}");
            HttpResponse response = request.execute();
            // A non-success status returns false without reading the body.
            if (!response.isOk()) {
                return false;
            }
            JSONObject result = JSONObject.parseObject(response.body());
            return result.getBoolean("acknowledged");
        } catch (IOException ex) {
            // Rethrown unchecked so callers need not declare IOException, keeping only its
            // message.
            throw new RuntimeException(ex.getMessage());
        }
    }

    /**
     * 创建索引，mapping填入模板中的"{}"占位
     */
    public boolean createIndex(String indexName, String mapping, int shards, int replicas) {
        try {
            if (existIndex(indexName)) {
                return true;
            }
            // The counts are concatenated first, then StrUtil.format replaces the first "{}", the
            // empty mappings object, with mapping. For example, mapping {"properties":{}} gives
            // {"mappings":{"properties":{}},"settings":...}.
            String body = StrUtil.format("{\"mappings\":{},\"settings\":{\"index\":{\"number_of_shards\":\"" + shards + "\",\"number_of_replicas\":\"" + replicas + "\"}}}", mapping);
            String url = "http://" + host + ":" + port + "/" + indexName;
            HttpRequest request = HttpUtil.createRequest(Method.PUT, url);
            request.body(body);
            HttpResponse response = request.execute();
            if (!response.isOk()) {
                return false;
            }
            JSONObject result = JSONObject.parseObject(response.body());
            return result.getBoolean("acknowledged");
        } catch (Exception ex) {
            throw new RuntimeException(ex.getMessage());
        }
    }

    /**
     * 检查索引是否存在
     */
    public boolean existIndex(String indexName) throws IOException {
        // The index name is the request path. The result is true only when Elasticsearch answers
        // 200.
        Response response = restClient.performRequest("HEAD", indexName, new Header[0]);
        return response.getStatusLine().getStatusCode() == 200;
    }

    /**
     * 删除索引（未实现，始终返回false）
     */
    public boolean deleteIndex(String indexName) throws IOException {
        return false;
    }

    /**
     * 修改索引mapping（未实现，始终返回false）
     */
    public boolean updateMapping(String indexName, String mappingJson) throws IOException {
        return false;
    }

    /**
     * 更新索引配置（未实现，始终返回false）
     */
    public boolean updateSettings(String indexName, String settingsJson) throws IOException {
        return false;
    }

    /**
     * 打开已关闭的index（未实现，始终返回false）
     */
    public boolean openIndex(String indexName) throws IOException {
        return false;
    }


    /**
     * 关闭index索引（未实现，始终返回false）
     */
    public boolean closeIndex(String indexName) throws IOException {
        return false;
    }

    /**
     * 获取索引下指定index的mapping信息
     */
    public String getIndexMappings(String indexName) throws IOException {
        // Reads the whole reply body using the platform default charset. Any status other than 200
        // that reaches this check raises an unchecked exception.
        Response response = restClient.performRequest("GET", indexName.concat("/_mappings"), new Header[0]);
        if (response.getStatusLine().getStatusCode() == 200) {
            return IoUtil.read(response.getEntity().getContent(), Charset.defaultCharset());
        }
        throw new RuntimeException("索引下类型信息查询失败！");
    }
}
