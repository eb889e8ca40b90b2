package cn.syvatec.gtc.dg.dw.mdb.support.geoserver.common;

import cn.hutool.http.HttpRequest;
import cn.hutool.http.HttpResponse;
import cn.syvatec.gtc.dg.dw.mdb.config.CustomConfig;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Calls the map server's REST interface with the configured user (custom.gs-config).
 */
@Component
public class RequestHelper {

    @Autowired
    private CustomConfig customConfig;

    /**
     * GETs a URL as JSON; the body, or null when the server answers with an error.
     */
    public String excuteGet(String url) {
        HttpResponse response = request(HttpRequest.get(url)).execute();
        return response.isOk() ? response.body() : null;
    }

    /**
     * PUTs a JSON body; true when the server accepts it.
     */
    public boolean excutePut(String url, String json) {
        return request(HttpRequest.put(url)).body(json, "application/json").execute().isOk();
    }

    /**
     * The REST root under the configured base URL.
     */
    public String restUrl(String path) {
        return customConfig.getGsConfig().getBaseUrl().replaceAll("/+$", "") + "/rest" + path;
    }

    private HttpRequest request(HttpRequest request) {
        return request.basicAuth(customConfig.getGsConfig().getUser(), customConfig.getGsConfig().getPassword())
                .header("Accept", "application/json");
    }
}
