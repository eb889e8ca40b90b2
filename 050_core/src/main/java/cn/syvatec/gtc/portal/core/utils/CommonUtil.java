/*
 * Static helpers that reach Spring through SpringConfig's bean lookup, so they return null before
 * the context is set. The logged-in user comes from the security context and is then fetched
 * through UserManagerClient. Configuration comes from Environment. Service addresses are built by
 * chaining getProperty with EurekaUrlConfig. getRequestConditions combines JSON query parameters
 * with the current user to build workflow query conditions. Other helpers rewrite URLs, convert
 * maps through JSON, group lists and expose FreeMarker statics.
 */
package cn.syvatec.gtc.portal.core.utils;

import cn.syvatec.gtc.clients.UserManagerClient;
import cn.syvatec.gtc.portal.core.config.EurekaUrlConfig;
import cn.syvatec.gtc.portal.core.config.SpringConfig;
import cn.syvatec.gtc.sso.domain.dto.UserDto;
import cn.syvatec.gtc.workflow.domain.common.RequestCondition;
import cn.syvatec.gtc.workflow.domain.manage.ProcessInsWithProjectDto;
import cn.syvatec.gtc.workflow.domain.manage.TaskExtendDto;
import cn.syvatec.gtc.workflow.enums.manage.ProcQuerykey;
import cn.syvatec.gtc.workflow.enums.manage.QueryJudge;
import cn.syvatec.gtc.workflow.enums.manage.TaskQueryKey;

import com.alibaba.fastjson.JSON;
import com.google.common.collect.Maps;

import freemarker.ext.beans.BeansWrapper;
import freemarker.template.Configuration;
import freemarker.template.TemplateHashModel;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.env.Environment;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContextHolder;

public class CommonUtil {
    private static final Logger log = LoggerFactory.getLogger(CommonUtil.class);
    private static final Random RANDOM = new Random();

    private CommonUtil() {
    }

    /**
     * 获取登录用户；未登录为 null
     */
    public static UserDto getUser() {
        // Without the client bean, without an authentication, or with a blank principal name, the
        // result is null.
        UserManagerClient userManagerClient = SpringConfig.getBean(UserManagerClient.class);
        Authentication authentication = SecurityContextHolder.getContext().getAuthentication();
        if (userManagerClient != null && authentication != null && StringUtils.isNotBlank(authentication.getName())) {
            // Each call asks the user service again, so getUserId, getUsername and getLoginname
            // each make their own remote lookup.
            return userManagerClient.getUserDetailByUsername(authentication.getName());
        }
        return null;
    }

    /**
     * Id of the user returned by getUser(), or null when there is none.
     */
    public static String getUserId() {
        UserDto userDto = getUser();
        return userDto != null ? userDto.getId() : null;
    }

    /**
     * 登录用户姓名
     */
    public static String getUsername() {
        UserDto userDto = getUser();
        return userDto != null ? userDto.getAlias() : null;
    }

    /**
     * 登录用户用户名
     */
    public static String getLoginname() {
        UserDto userDto = getUser();
        return userDto != null ? userDto.getUsername() : null;
    }

    /**
     * 获取配置文件的配置
     */
    public static String getProperty(String key) {
        // A blank key or a missing Environment bean gives null without reading any configuration.
        if (StringUtils.isNotBlank(key)) {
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
        // Requires min ≤ max. The stream's upper bound is exclusive, so max + 1 makes max
        // reachable; for example (1, 3) yields 1, 2 or 3.
        return RANDOM.ints(min, max + 1).findFirst().getAsInt();
    }

    public static String getServiceUrl(String serviceId) {
        return EurekaUrlConfig.getServiceUrl(serviceId);
    }

    /**
     * 服务地址：服务名取配置 key，未配置时用 defaultName
     */
    public static String getAppUrl(String key, String defaultName) {
        // A blank or unset property falls back to defaultName before the service lookup.
        return getServiceUrl(StringUtils.defaultIfBlank(getProperty(key), defaultName));
    }

    /**
     * 替换 url 的域名与端口；domain 为空时保留原域名，port 为空时去掉端口
     */
    public static String replaceDomainAndPort(String domain, String port, String url) {
        String urlBak = "";
        // A url without "//" gives an empty string.
        if (url != null && url.contains("//")) {
            String[] splitTemp = url.split("//");
            urlBak = splitTemp[0] + "//";
            if (StringUtils.isBlank(domain)) {
                domain = splitTemp[1].split(":")[0].split("/")[0];
            }
            urlBak += StringUtils.isNotBlank(port) ? domain + ":" + port : domain;
            // Element 0 holds the old host and port, so the path is rebuilt from index 1.
            String[] urlTemp2 = splitTemp[1].split("/");
            for (int i = 1; i < urlTemp2.length; i++) {
                urlBak += "/" + urlTemp2[i];
            }
        }
        return urlBak;
    }

    /**
     * 获取url{}中的服务名称
     */
    public static String getApplicationName(String url) {
        // Takes the text between the first "{" and the last "}", e.g. "{svc}/api" gives "svc".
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
        // True when there is no "?" or it is at index 0, so the first pair starts with "?";
        // "/a?x=1" plus k=v gives "/a?x=1&k=v".
        boolean isFirst = url.indexOf("?") <= 0;
        for (Map.Entry<String, String> entry : paramMap.entrySet()) {
            // Pairs with a null key or value are skipped and do not use up the "?".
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
        // Callers read the keys "msg" and "result".
        Map<String, Object> map = Maps.newHashMapWithExpectedSize(2);
        map.put("msg", msg);
        map.put("result", result);
        return map;
    }

    /**
     * Builds one condition and appends it to the caller's list, which must be modifiable.
     */
    public static void addRequestConditions(List<RequestCondition> requestConditions, String key, String judge, Object value) {
        RequestCondition requestCondition = new RequestCondition();
        requestCondition.setRequestKey(key);
        requestCondition.setRequestJudge(judge);
        requestCondition.setRequestValue(value);
        requestConditions.add(requestCondition);
    }

    /**
     * Shorthand for the equality form.
     */
    public static List<RequestCondition> getRequestConditions(String param, int type) {
        return getRequestConditions(param, true, type);
    }

    /**
     * 查询条件：param 为 JSON 对象（空值跳过），equals 为 true 时按相等比较；再加上登录用户：
     * type 1 待办、2 已办按办理人相等，3 参与按办理人 special
     */
    public static List<RequestCondition> getRequestConditions(String param, boolean equals, int type) {
        List<RequestCondition> requestConditions = new ArrayList<>();
        // fastjson returns a JSONObject, which is a Map. A blank param adds no parameter
        // conditions.
        Map<String, Object> paramMap = StringUtils.isNotBlank(param) ? JSON.parseObject(param) : null;
        if (paramMap != null) {
            paramMap.forEach((key, value) -> {
                // Null values and values whose text is blank are skipped. When equals is false,
                // the judge is left null.
                if (value != null && StringUtils.isNotBlank(value.toString())) {
                    addRequestConditions(requestConditions, key, equals ? QueryJudge.EQUALS.value() : null, value);
                }
            });
        }
        // Expects a logged-in user, because the result of getUser() is used directly.
        String username = getUser().getUsername();
        // Any type other than 3, not just 1 or 2, takes the equality branch on the task key.
        if (type == 3) {
            addRequestConditions(requestConditions, ProcQuerykey.TASK_ASSIGIN.getValue(), QueryJudge.SPECIAL.value(), username);
        } else {
            addRequestConditions(requestConditions, TaskQueryKey.TASK_ASSIGIN.value(), QueryJudge.EQUALS.value(), username);
        }
        return requestConditions;
    }

    /**
     * Converts by a JSON round trip, so map keys must match the DTO's property names.
     */
    public static List<TaskExtendDto> MapListToTaskExtendDtos(List<Map<String, Object>> mapList) {
        return JSON.parseArray(JSON.toJSONString(mapList), TaskExtendDto.class);
    }

    /**
     * Same JSON round trip, targeting ProcessInsWithProjectDto.
     */
    public static List<ProcessInsWithProjectDto> MapListTProcessInsWithProjectDtos(List<Map<String, Object>> mapList) {
        return JSON.parseArray(JSON.toJSONString(mapList), ProcessInsWithProjectDto.class);
    }

    /**
     * 分组：comparator 为 0 的放入同一组，组按首次出现的顺序
     */
    public static <T> List<List<T>> groupDataByCondition(List<T> dataList, Comparator<T> comparator) {
        List<List<T>> result = new ArrayList<>();
        if (dataList != null) {
            for (T data : dataList) {
                List<T> group = null;
                for (List<T> g : result) {
                    // Each item is compared only with the first element of each group. For
                    // example, parity on [1,2,3,4] gives [[1,3],[2,4]].
                    if (comparator.compare(g.get(0), data) == 0) {
                        group = g;
                        break;
                    }
                }
                if (group == null) {
                    group = new ArrayList<>();
                    result.add(group);
                }
                group.add(data);
            }
        }
        return result;
    }

    public static TemplateHashModel useStaticPackage(String packageName) {
        try {
            // Looks up the static model for the given name through BeansWrapper.
            BeansWrapper wrapper = new BeansWrapper(Configuration.VERSION_2_3_26);
            return (TemplateHashModel) wrapper.getStaticModels().get(packageName);
        } catch (Exception e) {
            log.error(e.getMessage(), e);
        }
        return null;
    }
}
