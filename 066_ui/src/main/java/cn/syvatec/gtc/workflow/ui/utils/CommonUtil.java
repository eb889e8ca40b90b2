/*
 * Static helpers for handlers: finding the signed-in user through the account client, reading
 * configuration, drawing random numbers, and building service URLs and JSON results. Beans come
 * from SpringConfig's static context, so each bean-based helper returns null before that context
 * is set or when the bean is absent. URLs carry a {service} placeholder: getApplicationName reads
 * the name from it, processUrl swaps it for a resolved address, and handleUrl appends query
 * parameters.
 */
package cn.syvatec.gtc.workflow.ui.utils;

import cn.syvatec.gtc.clients.UserManagerClient;
import cn.syvatec.gtc.sso.domain.dto.UserDto;
import cn.syvatec.gtc.workflow.ui.config.handle.EurekaUrlConfig;
import cn.syvatec.gtc.workflow.ui.config.handle.SpringConfig;

import com.google.common.collect.Maps;

import java.util.Map;
import java.util.Random;

import org.apache.commons.lang3.StringUtils;
import org.springframework.core.env.Environment;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContextHolder;

public class CommonUtil {
    /**
     * One Random shared by all callers; java.util.Random is safe to use from several threads.
     */
    private static final Random RANDOM = new Random();

    private CommonUtil() {
    }

    /**
     * 获取登录用户；未登录为 null
     */
    public static UserDto getUser() {
        UserManagerClient userManagerClient = SpringConfig.getBean(UserManagerClient.class);
        Authentication authentication = SecurityContextHolder.getContext().getAuthentication();
        // A result needs the client bean and a non-blank authentication name; if either is missing
        // the method answers null without a remote call. Otherwise each call is one lookup, and
        // getUsername makes one too.
        if (userManagerClient != null && authentication != null && StringUtils.isNotBlank(authentication.getName())) {
            return userManagerClient.getUserDetailByUsername(authentication.getName());
        }
        return null;
    }

    /**
     * 登录用户姓名
     */
    public static String getUsername() {
        UserDto userDto = getUser();
        return userDto != null ? userDto.getAlias() : null;
    }

    /**
     * 获取配置文件的配置
     */
    public static String getProperty(String key) {
        if (StringUtils.isNotBlank(key)) {
            // A blank key returns null without touching the Environment.
            Environment env = SpringConfig.getBean(Environment.class);
            if (env != null) {
                return env.getProperty(key);
            }
        }
        return null;
    }

    /**
     * min 到 max 之间（含两端）的随机数
     */
    public static int getRandomNumberInRange(int min, int max) {
        // ints(min, max + 1) draws from [min, max + 1), so (1, 3) yields 1, 2 or 3. A min above
        // max makes ints throw IllegalArgumentException.
        return RANDOM.ints(min, max + 1).findFirst().getAsInt();
    }

    public static String getServiceUrl(String serviceId) {
        return EurekaUrlConfig.getServiceUrl(serviceId);
    }

    /**
     * 获取url{}中的服务名称
     */
    public static String getApplicationName(String url) {
        // Takes the text between the first "{" and the last "}", so "{bpm-define}/x" gives
        // "bpm-define". A url without either brace gives "", and a null url throws
        // NullPointerException.
        int startTag = url.indexOf("{");
        int endTag = url.lastIndexOf("}");
        if (startTag != -1 && endTag != -1) {
            return url.substring(startTag + 1, endTag);
        }
        return "";
    }

    /**
     * {服务名} 换成服务地址（本地配置了该服务名时不换）
     */
    public static String processUrl(String applicationUrl, String url, String projectApplicationName) {
        // The swap happens only for a non-blank name that has no property of that name; a
        // configured name leaves the url as given. Example: applicationUrl "A" and url "{svc}/a",
        // with svc unset, give "A/a".
        if (StringUtils.isNotBlank(projectApplicationName) && StringUtils.isEmpty(getProperty(projectApplicationName))) {
            url = applicationUrl + url.substring(url.lastIndexOf("}") + 1);
        }
        return url;
    }

    /**
     * 拼接url参数
     */
    public static String handleUrl(String url, Map<String, String> paramMap) {
        StringBuilder builder = new StringBuilder(url);
        // isFirst is true when "?" is absent or at index 0. "/x" with {k=v, n=m} gives
        // "/x?k=v&n=m", and "/x?a=1" goes on with "&". Entry order follows the map's iteration.
        boolean isFirst = url.indexOf("?") <= 0;
        for (Map.Entry<String, String> entry : paramMap.entrySet()) {
            // An entry with a null key or value is skipped and does not use up the "?".
            if (entry.getKey() != null && entry.getValue() != null) {
                builder.append(isFirst ? "?" : "&").append(entry.getKey()).append("=").append(entry.getValue());
                isFirst = false;
            }
        }
        return builder.toString();
    }

    /**
     * 处理返回结果
     */
    public static Map<String, Object> handlerResultJson(boolean result, String msg) {
        // Sized for the two entries "msg" and "result"; result is stored boxed as a Boolean.
        Map<String, Object> map = Maps.newHashMapWithExpectedSize(2);
        map.put("msg", msg);
        map.put("result", result);
        return map;
    }
}
