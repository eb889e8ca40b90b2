/*
 * Handles the single sign-on handoff to an external account system and the callback that follows
 * it. The first endpoint builds a redirect to the configured push host's account path, carrying
 * the user tag, a mapped account name and the final target, then sends the browser there. The
 * second endpoint receives a name back and, if the user manager client finds a matching user,
 * swaps in that user's stored username before returning it as JSON.
 */
package cn.syvatec.gtc.control.common.web;

import cn.syvatec.gtc.clients.UserManagerClient;
import cn.syvatec.gtc.control.core.web.BaseController;
import cn.syvatec.gtc.portal.starter.util.string.UrlEncoderDecoderUtils;
import cn.syvatec.gtc.sso.domain.dto.UserDto;

import com.google.common.collect.Maps;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/third-party")
public class SingleSignOnController extends BaseController {
    private static final Logger log = LoggerFactory.getLogger(SingleSignOnController.class);
    // 用户
    @Autowired
    private UserManagerClient userManagerClient;
    // 规划推送账号
    @Value("${control.push.ghtj.username:}")
    private String pushGhtjUser;

    // 规划推送host
    @Value("${control.push.system.host:}")
    private String pushSystemHost;

    // 本地host
    @Value("${control.push.local.host:}")
    private String localHost;

    /**
     * account 系统 单点登录 （地址固定）
     * targetUrl 单点登录跳转地址
     * userTag 用户标识
     * http://localhost:8080/control/third-party/single-sign-on?targetUrl=http://target.example&userTag=push-ghtj
     * account 示例{pushHost}/account/third-login-redirect?code=push-ghtj&value=pushuser&redirectUrl=http://target.example
     *
     * @param targetUrl {@link String} 跳转地址
     * @param userTag   {@link String} 用户标识(用于区分不同的系统)
     * @param request   {@link HttpServletRequest}
     * @param response  {@link HttpServletResponse}
     * @throws Exception
     */
    @GetMapping("/single-sign-on")
    public void singleSignOn(@RequestParam(value = "targetUrl", required = false) String targetUrl,
                             @RequestParam(value = "userTag", required = false) String userTag,
                             HttpServletRequest request, HttpServletResponse response) throws Exception {
        log.info("【singleSignOn】【targetUrl：{}】【userTag】{}", targetUrl, userTag);
        // The code parameter carries the URL-encoded user tag; the value parameter is left open
        // here and filled in once the account name is chosen.
        String accountUrl = pushSystemHost + "/account/third-login-redirect?code=" +
                UrlEncoderDecoderUtils.encodeUrlComponent(userTag) + "&value=";
        // The account name stays empty unless userTag is exactly push-ghtj; StringUtils.equals
        // also treats a null tag as no match instead of throwing.
        String userName = "";
        if (StringUtils.equals("push-ghtj", userTag)) {
            userName = pushGhtjUser;
        }
        log.info("【singleSignOn】【accountUrl：{}】", accountUrl);
        // Each dynamic part is encoded on its own so that characters such as & or = inside
        // targetUrl cannot split the query string; userTag push-ghtj gives a URL of the shape
        // {pushHost}/account/third-login-redirect?code=push-ghtj&value=<encoded
        // pushGhtjUser>&redirectUrl=<encoded targetUrl>.
        String redirectUrl = accountUrl + UrlEncoderDecoderUtils.encodeUrlComponent(userName) +
                "&redirectUrl=" + UrlEncoderDecoderUtils.encodeUrlComponent(targetUrl);
        log.info("【singleSignOn】【redirectUrl：{}】", redirectUrl);
        // sendRedirect commits the response, so nothing may be written to it after this call.
        response.sendRedirect(redirectUrl);
    }

    /**
     * 单点登录接口成功后 会有一次回调 先返回name, 此处判断一下用户是否存在即可
     * 若存在 后续不管 账户登录后就被昵称命名了
     * 若不存在 请手动将中文用户改为登录名
     *
     * @param username {@link String}
     * @param request  {@link HttpServletRequest}
     * @param response {@link HttpServletResponse}
     * @return {@link Map<String,String>}
     * @throws Exception
     */
    @ResponseBody
    @GetMapping("/single-sign-on-get-login-name")
    public Map<String, String> singleSignOnGetLoginName(@RequestParam(value = "value", required = false) String username,
                                                        HttpServletRequest request, HttpServletResponse response) throws Exception {
        log.info("【singleSignOnGetLoginName】【value：{}】", username);
        // Only the name key is ever put into this map.
        Map<String, String> result = Maps.newHashMapWithExpectedSize(4);
        // If no user matches, the name sent in is returned as received, so a display name that is
        // not a login name comes back unchanged.
        UserDto userDto = userManagerClient.getUserDetailByUsername(username);
        if (userDto != null) {
            // A found user replaces the incoming value with its stored login username, so the
            // caller gets the login name whenever one exists.
            username = userDto.getUsername();
            log.info("【singleSignOnGetLoginName】【存在用户：用户{},用户名{}】", userDto.getAlias(), userDto.getUsername());
        }
        result.put("name", username);
        return result;
    }
}
