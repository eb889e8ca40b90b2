/*
 * Performs an authenticated GET through a RestTemplate, passing the token from the TokenManager as
 * a query parameter.
 */
package cn.syvatec.gtc.formcenter.utils;

import cn.syvatec.gtc.formcenter.service.TokenManager;

import org.apache.commons.lang3.StringUtils;
import org.springframework.web.client.RestTemplate;

/**
 * rest 工具类
 */
public class RestUtil {

    static public Object restFormObject(TokenManager tokenManager, String path, RestTemplate restTemplate,Class zclass) {
        Object obj = null;
        // object接口
        String token = tokenManager.getAccessToken();
        // With an empty or null token no request is sent and null is returned.
        if (!StringUtils.isEmpty(token)) {
            String url = path.concat("?access_token=").concat(token);
            obj = restTemplate.getForObject(url, zclass);
        }
        return obj;
    }
}
