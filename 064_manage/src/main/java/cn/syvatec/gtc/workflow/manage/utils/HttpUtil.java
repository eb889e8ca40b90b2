/*
 * Sends GET, POST, PUT and DELETE requests through one shared Apache HttpClient and returns the
 * status code and body text. getInstance lazily builds the single instance. Its constructor wires
 * a pooled connection manager, a five-minute socket read timeout and a cookie store into the
 * client. Each request method then builds the URI with optional query parameters, adds an optional
 * Authorization header and body, executes the request, reads the body as text and copies status
 * and body into an HttpUtilResult. Because client and cookie store live in the singleton, all
 * callers share connections and cookies, and any failure surfaces as an HttpEventException.
 */
package cn.syvatec.gtc.workflow.manage.utils;

import cn.syvatec.gtc.workflow.manage.exception.HttpEventException;

import java.nio.charset.Charset;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.utils.URIBuilder;
import org.apache.http.config.ConnectionConfig;
import org.apache.http.config.Registry;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.config.SocketConfig;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HttpUtil {
    private static final Logger logger = LoggerFactory.getLogger(HttpUtil.class);

    /**
     * Created on the first getInstance call and reused for the life of the class afterwards.
     */
    private static volatile HttpUtil instance = null;
    private SocketConfig socketConfig;
    // 连接参数
    private ConnectionConfig connConfig;
    // Socket工厂
    private ConnectionSocketFactory plainSF;
    // 注册HTTP
    private Registry<ConnectionSocketFactory> registry;
    // 连接管理器
    private PoolingHttpClientConnectionManager connManager;
    private volatile HttpClient client;
    /**
     * Cookies set by responses are kept here and sent on later matching requests from any caller,
     * since every request uses this one store.
     */
    private volatile BasicCookieStore cookieStore;
    /**
     * Used as the fallback charset for form bodies and for decoding response bodies.
     */
    private final static String defaultEncoding = "UTF-8";

    /**
     * 参数转换
     */
    private static List<NameValuePair> paramsConverter(Map<String, String> params) {
        // The list keeps the map's iteration order, so a LinkedHashMap gives a predictable
        // parameter order. params must not be null, which is why every caller checks it first.
        List<NameValuePair> nvps = new LinkedList<>();
        Set<Map.Entry<String, String>> paramsSet = params.entrySet();
        for (Map.Entry<String, String> paramEntry : paramsSet) {
            nvps.add(new BasicNameValuePair(paramEntry.getKey(), paramEntry.getValue()));
        }
        return nvps;
    }


    private HttpUtil() {
        this.connConfig = ConnectionConfig.custom().setCharset(Charset.forName("UTF-8")).build();
        // 5 * 60 * 1000 = 300000 ms, so a read that waits more than five minutes for data fails
        // with a timeout exception.
        this.socketConfig = SocketConfig.custom().setSoTimeout(5 * 60 * 1000).build();
        // 注册访问协议相关的Socket工厂
        RegistryBuilder<ConnectionSocketFactory> registryBuilder = RegistryBuilder.create();
        plainSF = new PlainConnectionSocketFactory();
        // Only the plain "http" scheme gets a socket factory in this registry.
        registryBuilder.register("http", plainSF);
        registry = registryBuilder.build();

        // HttpClient连接池
        this.connManager = new PoolingHttpClientConnectionManager(registry);
        this.connManager.setDefaultConnectionConfig(this.connConfig);
        this.connManager.setDefaultSocketConfig(this.socketConfig);

        this.cookieStore = new BasicCookieStore();
        // The pooled manager lets concurrent callers share this one client, each borrowing its own
        // connection.
        this.client = HttpClientBuilder.create().setDefaultCookieStore(this.cookieStore).setConnectionManager(this.connManager).build();

    }

    public static HttpUtil getInstance() {
        // The check and the creation both run under the class lock, so only one instance is built
        // even when several threads call at once.
        synchronized (HttpUtil.class) {
            if (instance == null) {
                instance = new HttpUtil();
                logger.info("new http client Instance!");
            }
            return instance;
        }
    }

    /**
     * 发送 get请求
     *
     * @param url         url
     * @param queryParams 查询参数
     * @return 响应结果
     */
    public HttpUtilResult doGet(String url, Map<String, String> queryParams) {
        // Non-2xx statuses are not treated as errors: they come back in the result together with
        // the response body, so callers must check the status code.
        HttpUtilResult result = new HttpUtilResult();

        try {
            String resultJSON = null;

            // 创建Get请求
            HttpGet gm = new HttpGet();
            URIBuilder builder = new URIBuilder(url);
            // 设置参数
            if (queryParams != null && !queryParams.isEmpty()) {
                // setParameters replaces any query already written into url, so a query string in
                // url is dropped whenever the map is non-empty.
                builder.setParameters(paramsConverter(queryParams));
            }
            // 构造请求
            gm.setURI(builder.build());

            HttpResponse httpResponse = this.client.execute(gm);
            if (httpResponse.getEntity() != null) {
                // A charset declared by the response takes precedence over the UTF-8 fallback.
                // Reading the whole entity also returns the connection to the pool.
                resultJSON = EntityUtils.toString(httpResponse.getEntity(), defaultEncoding);
            }
            // The body is read before abort, since aborting first would close the stream it comes
            // from.
            gm.abort();
            result.setStatusCode(httpResponse.getStatusLine().getStatusCode());
            result.setResultJson(resultJSON);
        } catch (Exception e) {
            logger.warn("doGet",e);
            result.setStatusCode(500);
            result.setResultJson(e.getMessage());
            // The 500 result is never returned; it only feeds errorMsg(), which turns the
            // exception text into the exception message. Callers therefore get either a real
            // response or this exception.
            throw new HttpEventException(result.errorMsg());
        }

        return result;
    }


    /**
     * 发送 post请求
     *
     * @param url         url
     * @param queryParams 查询参数
     * @param formParams  表单参数
     * @param jsonParams  json参数
     * @return 响应结果
     */
    public HttpUtilResult doPost(String url, Map<String, String> queryParams, Map<String, String> formParams, String jsonParams, String authHeader) {

        HttpUtilResult result = new HttpUtilResult();
        try {
            String resultJSON = null;

            // 创建post方式请求对象
            HttpPost pm = new HttpPost();
            URIBuilder builder = new URIBuilder(url);
            // Any non-null value is sent exactly as given, including an empty string.
            if(authHeader!=null){
                pm.setHeader("Authorization", authHeader);
            }
            if (queryParams != null && !queryParams.isEmpty()) {
                builder.setParameters(paramsConverter(queryParams));
            }
            // 设置参数到请求对象
            pm.setURI(builder.build());
            // 设置表单参数
            if (formParams != null && !formParams.isEmpty()) {
                // Form parameters are URL-encoded as UTF-8, and the entity carries its own form
                // Content-Type.
                pm.setEntity(new UrlEncodedFormEntity(paramsConverter(formParams), defaultEncoding));
            }
            // When both form and JSON are given, the JSON entity set below replaces the form
            // entity, so only the JSON is sent. A blank JSON string is ignored, and the form
            // entity stays.
            if (StringUtils.isNotBlank(jsonParams)) {
                pm.setHeader("Content-Type", "application/json");
                pm.setEntity(new StringEntity(jsonParams, Charset.forName("UTF-8")));
            }
            HttpResponse httpResponse = this.client.execute(pm);
            if (httpResponse.getEntity() != null) {
                resultJSON = EntityUtils.toString(httpResponse.getEntity(), defaultEncoding);
            }
            pm.abort();
            result.setStatusCode(httpResponse.getStatusLine().getStatusCode());
            result.setResultJson(resultJSON);
        } catch (Exception e) {
            logger.warn("doPost",e);
            result.setStatusCode(500);
            result.setResultJson(e.getMessage());
            throw new HttpEventException(result.errorMsg());
        }
        return result;
    }


    /**
     * 发送 put请求
     *
     * @param url         url
     * @param queryParams 查询参数
     * @param formParams  表单参数
     * @param jsonParams  json参数
     * @return 响应结果
     */
    public HttpUtilResult doPut(String url, Map<String, String> queryParams, Map<String, String> formParams, String jsonParams,String authHeader) {
        // Follows the same steps as doPost, with JSON again taking precedence over form
        // parameters, only using the PUT method.
        HttpUtilResult result = new HttpUtilResult();

        try {
            String resultJSON = null;

            // 创建put方式请求对象
            HttpPut pm = new HttpPut();
            URIBuilder builder = new URIBuilder(url);
            if(authHeader!=null){
                pm.setHeader("Authorization", authHeader);
            }
            if (queryParams != null && !queryParams.isEmpty()) {
                builder.setParameters(paramsConverter(queryParams));
            }
            // 设置参数到请求对象
            pm.setURI(builder.build());
            // 设置表单参数
            if (formParams != null && !formParams.isEmpty()) {
                pm.setEntity(new UrlEncodedFormEntity(paramsConverter(formParams), defaultEncoding));
            }
            if (StringUtils.isNotBlank(jsonParams)) {
                pm.setHeader("Content-Type", "application/json");
                pm.setEntity(new StringEntity(jsonParams, Charset.forName("UTF-8")));
            }

            HttpResponse httpResponse = this.client.execute(pm);
            if (httpResponse.getEntity() != null) {
                resultJSON = EntityUtils.toString(httpResponse.getEntity(), defaultEncoding);
            }
            pm.abort();
            result.setStatusCode(httpResponse.getStatusLine().getStatusCode());
            result.setResultJson(resultJSON);
        } catch (Exception e) {
            logger.warn("doPut",e);
            result.setStatusCode(500);
            result.setResultJson(e.getMessage());
            throw new HttpEventException(result.errorMsg());
        }
        return result;
    }

    /**
     * 发送 delete请求
     *
     * @param url         url
     * @param queryParams 查询参数
     * @return 响应结果
     */
    public HttpUtilResult doDelete(String url, Map<String, String> queryParams,String authHeader) {
        // Same steps as doGet plus the optional Authorization header; the DELETE request carries
        // no body.
        HttpUtilResult result = new HttpUtilResult();
        try {
            String resultJSON = null;

            // 创建delete方式请求对象
            HttpDelete pm = new HttpDelete();
            URIBuilder builder = new URIBuilder(url);
            if(authHeader!=null){
                pm.setHeader("Authorization", authHeader);
            }
            if (queryParams != null && !queryParams.isEmpty()) {
                builder.setParameters(paramsConverter(queryParams));
            }

            pm.setURI(builder.build());
            HttpResponse httpResponse = this.client.execute(pm);
            if (httpResponse.getEntity() != null) {
                resultJSON = EntityUtils.toString(httpResponse.getEntity(), defaultEncoding);
            }
            pm.abort();
            result.setStatusCode(httpResponse.getStatusLine().getStatusCode());
            result.setResultJson(resultJSON);
        } catch (Exception e) {
            logger.warn("doDelete",e);
            result.setStatusCode(500);
            result.setResultJson(e.getMessage());
            throw new HttpEventException(result.errorMsg());
        }
        return result;
    }
}
