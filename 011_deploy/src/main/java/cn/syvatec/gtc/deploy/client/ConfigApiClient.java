/*
 * Fetches host, database, application and middleware configuration lists from a deploy service.
 * Each public method signs the current timestamp into request parameters, sends a GET to a fixed
 * path under /api/v1/configs appended to the given base URL, and parses a JSON array reply into
 * DTOs of the matching type. A failed signing step, or a reply that is unsuccessful or not a JSON
 * array, yields an empty list instead of null.
 */
package cn.syvatec.gtc.deploy.client;

import cn.syvatec.app.tools.encryption.standard.EncryptResponse;
import cn.syvatec.app.tools.encryption.standard.EncryptionStandardProvider;
import cn.syvatec.gtc.deploy.common.dto.ApplicationConfigDTO;
import cn.syvatec.gtc.deploy.common.dto.DatabaseConfigDTO;
import cn.syvatec.gtc.deploy.common.dto.HostConfigDTO;
import cn.syvatec.gtc.deploy.common.dto.MiddlewareConfigDTO;

import com.alibaba.fastjson.JSONObject;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.CollectionUtils;

public class ConfigApiClient {

    private static final Logger logger = LoggerFactory.getLogger(ConfigApiClient.class);

    /**
     * Encrypts the current time in milliseconds as a decimal string. When the provider reports
     * code 0, it returns the encrypted text and its signature as the "data" and "dataSign"
     * parameters; any other code is logged with the provider's message and null is returned.
     */
    private static Map<String, String> getRequestParams() {
        String data = System.currentTimeMillis() + "";
        EncryptResponse encryptResponse = EncryptionStandardProvider.encrypt(data, null, null, null);
        if (encryptResponse.getCode() == 0) {
            Map<String, String> param = new HashMap<>();
            param.put("data", encryptResponse.getData());
            param.put("dataSign", encryptResponse.getDataSign());
            return param;
        } else {
            logger.warn("getRequestParams:{}", encryptResponse.getMsg());
            return null;
        }
    }

    /**
     * Parses only when the call succeeded and the body starts with "[". An error object, such as a
     * body beginning with "{", is logged and becomes an immutable empty list.
     */
    private static <T> List<T> getListResult(HttpResultDTO httpResultDTO, Class<T> clazz) {
        if (httpResultDTO.isSuccessful() && httpResultDTO.getResultJson().startsWith("[")) {
            return JSONObject.parseArray(httpResultDTO.getResultJson(), clazz);
        } else {
            logger.warn("getListResult:{}", httpResultDTO.getResultJson());
        }
        return Collections.emptyList();
    }

    public static List<HostConfigDTO> listHost(String deployUrl) {
        Map<String, String> param = getRequestParams();
        // CollectionUtils.isEmpty treats the null from a failed signing step as empty, so no
        // request is sent and an empty list comes back; the other list methods use the same guard.
        if (!CollectionUtils.isEmpty(param)) {
            HttpResultDTO httpResultDTO = HttpUtils.get(deployUrl + "/api/v1/configs/hosts", param, null);
            return getListResult(httpResultDTO, HostConfigDTO.class);
        }
        return Collections.emptyList();
    }

    public static List<DatabaseConfigDTO> listDb(String deployUrl) {
        Map<String, String> param = getRequestParams();
        if (!CollectionUtils.isEmpty(param)) {
            HttpResultDTO httpResultDTO = HttpUtils.get(deployUrl + "/api/v1/configs/dbs", param, null);
            return getListResult(httpResultDTO, DatabaseConfigDTO.class);
        }
        return Collections.emptyList();
    }

    public static List<ApplicationConfigDTO> listApp(String deployUrl) {
        Map<String, String> param = getRequestParams();
        if (!CollectionUtils.isEmpty(param)) {
            HttpResultDTO httpResultDTO = HttpUtils.get(deployUrl + "/api/v1/configs/apps", param, null);
            return getListResult(httpResultDTO, ApplicationConfigDTO.class);
        }
        return Collections.emptyList();
    }

    public static List<MiddlewareConfigDTO> listMiddleware(String deployUrl) {
        Map<String, String> param = getRequestParams();
        if (!CollectionUtils.isEmpty(param)) {
            HttpResultDTO httpResultDTO = HttpUtils.get(deployUrl + "/api/v1/configs/middlewares", param, null);
            return getListResult(httpResultDTO, MiddlewareConfigDTO.class);
        }
        return Collections.emptyList();
    }
}
