/*
 * Handles the sign-in handoff from an outside OA system. The forward endpoints URL-encode an
 * incoming Token and redirect the browser to the account service's third-party login redirect,
 * with the token as the value parameter and a fixed code. The get-login-name endpoint posts a
 * SessionID to the OA host's operator-info service and returns the logon name found in the JSON
 * reply. The mask helper keeps token and session values out of the logs, and sendPost makes the
 * HTTP call. The test endpoints mirror the real ones with a different code and a fixed name.
 */
package cn.syvatec.gtc.portal.client.web.ignores;

import com.google.common.collect.Maps;
import com.google.gson.Gson;

import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.MapUtils;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.NameValuePair;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * @Description 登录
 */
@Controller
@RequestMapping("/sign-in")
public class SignInController {
    /**
     * slf4j
     */
    private static final Logger log = LoggerFactory.getLogger(SignInController.class);

    /**
     * 对方 oa 系统地址
     */
    @Value("${app.oa-host:http://203.0.113.30}")
    private String oaHost;

    /**
     * 日志中隐藏凭据内容
     */
    private static String mask(String value) {
        // Blank input is returned as is, so the log still shows that a value was absent; any other
        // value becomes six asterisks, which hides its length too.
        return StringUtils.isBlank(value) ? value : "******";
    }

    /**
     * 第三方页面跳转登录
     *
     * @param req
     * @param resp
     */
    @GetMapping(value = "test-alipayforward")
    public void testAlipayforward(@RequestParam(value = "Token", defaultValue = "") String Token, HttpServletRequest req, HttpServletResponse resp) throws Exception {
        log.error("【alipayforward】【Token：{}】【用作记录第三方跳转登录参数】", mask(Token));
        // Encoding makes the token fit to use as a query value, for example a b/c becomes a+b%2Fc;
        // it happens before the blank check, so an empty token still reaches the redirect with an
        // empty value.
        Token = URLEncoder.encode(Token, "UTF-8");
        log.error("【alipayforward】【Token：{}】【转码后的Token】", mask(Token));

        // A blank token is only logged, and the redirect below still runs.
        if (StringUtils.isBlank(Token)) {
            log.error("【alipayforward】【Token 为空异常】");
        }
        // The logged address uses the masked token, while the redirect builds its own address with
        // the real token.
        log.error("【打印重定向地址：{}】", "http://203.0.113.20/account/third-login-redirect?code=code&value=" + mask(Token) + "&redirectUrl=http://203.0.113.20/index#");

        resp.sendRedirect("http://203.0.113.20/account/third-login-redirect?code=code&value=" + Token + "&redirectUrl=http://203.0.113.20");


    }


    /**
     * 传递随机字符串返回登录账号名称
     *
     * @return
     */
    @ResponseBody
    @GetMapping(value = "test-get-login-name")
    public Object testGetLoginName() {
        // Always answers with the name admin, without calling the OA host.
        Map tempMap = Maps.newHashMapWithExpectedSize(4);
        tempMap.put("name", "admin");
        return tempMap;
    }

    /**
     * 第三方页面跳转登录
     *
     * @param req
     * @param resp
     */
    @GetMapping(value = "alipayforward")
    public void alipayforward(@RequestParam(value = "Token", defaultValue = "") String Token, HttpServletRequest req, HttpServletResponse resp) throws Exception {
        log.error("【alipayforward】【Token：{}】【用作记录第三方跳转登录参数】", mask(Token));
        // Same encoding as the test forward, so spaces become plus signs and a space-only token is
        // no longer blank by the check below.
        Token = URLEncoder.encode(Token, "UTF-8");
        log.error("【alipayforward】【Token：{}】【转码后的Token】", mask(Token));

        if (StringUtils.isBlank(Token)) {
            log.error("【alipayforward】【Token 为空异常】");
        }
        log.error("【打印重定向地址：{}】", "http://203.0.113.20/account/third-login-redirect?code=zkr&value=" + mask(Token) + "&redirectUrl=http://203.0.113.20");

        // The code parameter here is zkr, where the test forward sends code; both redirect to the
        // same login address.
        resp.sendRedirect("http://203.0.113.20/account/third-login-redirect?code=zkr&value=" + Token + "&redirectUrl=http://203.0.113.20");


    }

    /**
     * 传递随机字符串返回登录账号名称
     *
     * @param SessionID
     * @return
     */
    @ResponseBody
    @GetMapping(value = "get-login-name")
    public Object getLoginName(@RequestParam(value = "SessionID", defaultValue = "") String SessionID) throws Exception {

        Map tempMap = Maps.newHashMapWithExpectedSize(4);
        log.info("【getLoginName】【转码前SessionID：{}】", mask(SessionID));
        // The SessionID is encoded once because it is joined straight into the query string of the
        // OA URL.
        SessionID = URLEncoder.encode(SessionID, "UTF-8");
        log.info("【getLoginName】【转码后SessionID：{}】", mask(SessionID));

        Map getMap = Maps.newHashMapWithExpectedSize(3);
        getMap.put("ResultType", "Json");

        // 请求地址
        String url = oaHost + "/Sys/Flex/XMLService.ashx?events=GetOperatorInfo&SessionID=" + SessionID + "&ResultType=Json";
        // The session id travels in the URL query, so the POST is sent with no form parameters.
        String strResult = sendPost(url, null);
        log.info("【getLoginName】【请求地址：{}】", oaHost + "/Sys/Flex/XMLService.ashx?events=GetOperatorInfo&SessionID=" + mask(SessionID) + "&ResultType=Json");
        log.info("【getLoginName】【对方 oa 系统返回数据：{}】", strResult);

        Gson gson = new Gson();
        // Gson maps the reply into plain maps and lists, so Status arrives as a list of map
        // entries.
        Map resultMap = gson.fromJson(strResult, Map.class);
        if (MapUtils.isNotEmpty(resultMap)) {
            List<Map> statusList = (List) MapUtils.getObject(resultMap, "Status");
            if (CollectionUtils.isNotEmpty(statusList)) {

                // Only the first Status entry is read; if it has no LogonName, the name is stored
                // as null.
                String name = MapUtils.getString(statusList.get(0), "LogonName");
                tempMap.put("name", name);
                log.info("【getLoginName】【name：{}】", name);
            } else {
                log.error("【getLoginName】【statusList 为空异常】");
            }
        } else {
            log.error("【getLoginName】【resultMap 为空异常】");
        }
        // The caller gets a map without a name key when the reply or its Status list is empty, and
        // no exception is thrown for that case.
        return tempMap;
    }

    // 以 POST 方式请求并返回响应体

    public String sendPost(String url, NameValuePair[] parameters) throws Exception {

        // A new HttpClient is built for each call, so no connection state carries over between
        // calls.
        HttpClient client = new HttpClient();

        // 使用 POST 方法
        PostMethod method = new PostMethod(url);

        try {
            // 设置请求参数
            method.addParameters(parameters);
            client.executeMethod(method);

            return method.getResponseBodyAsString();
        } finally {
            // Releasing in finally returns the connection even when executeMethod or reading the
            // body throws.
            method.releaseConnection();
        }
    }


}
