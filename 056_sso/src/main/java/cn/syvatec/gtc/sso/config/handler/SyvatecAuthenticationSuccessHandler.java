/*
 * Handles a successful login: it resets the user's failure count, records a login message, then
 * chooses where to redirect. The base URL comes from the configuration with code default, and
 * getLoginSuccessUrl switches it to the public success URL when the request host matches an entry
 * of app.publicOauth. A same-host redirect_url request parameter overrides everything; otherwise a
 * saved request from the session cache may supply the target. When the configuration demands a
 * password change the user has not made, the redirect goes to /change-pwd carrying the chosen URL.
 * isSameHostUrl is shared with the logout success handler to keep redirects on this host.
 */
package cn.syvatec.gtc.sso.config.handler;

import cn.syvatec.gtc.sso.domain.dto.AuthUserDetails;
import cn.syvatec.gtc.sso.domain.enums.EnableStatusEnum;
import cn.syvatec.gtc.sso.manager.ConfigureManager;
import cn.syvatec.gtc.sso.manager.MsgManager;
import cn.syvatec.gtc.sso.model.entity.Configure;
import cn.syvatec.gtc.sso.service.LoginFailureLogService;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Map;
import java.util.Set;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.security.core.Authentication;
import org.springframework.security.web.authentication.SimpleUrlAuthenticationSuccessHandler;
import org.springframework.security.web.savedrequest.HttpSessionRequestCache;
import org.springframework.security.web.savedrequest.RequestCache;
import org.springframework.security.web.savedrequest.SavedRequest;
import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;

/**
 * 认证成功处理
 */
@Component
public class SyvatecAuthenticationSuccessHandler extends SimpleUrlAuthenticationSuccessHandler {
    /**
     * configureManager
     */
    @Autowired
    private ConfigureManager configureManager;
    /**
     * loginFailureLogService
     */
    @Autowired
    private LoginFailureLogService loginFailureLogService;
    /**
     * msgManager
     */
    @Autowired
    private MsgManager msgManager;

    @Value("${app.publicOauth:none}")
    private String publicOauth;

    /**
     * requestCache
     */
    private RequestCache requestCache = new HttpSessionRequestCache();

    @Override
    public void onAuthenticationSuccess(HttpServletRequest request, HttpServletResponse response, Authentication authentication) throws ServletException, IOException {

        // 登陆绑定认证成功重置失败次数
        AuthUserDetails userDetails = (AuthUserDetails) authentication.getPrincipal();
        // The principal must be an AuthUserDetails for the cast above; the failure count is reset
        // by username before any redirect is chosen.
        loginFailureLogService.authenticationSuccess(userDetails.getUsername());
        //登录成功日志
        msgManager.loginSuccessMsg(userDetails, request);
        //获取授权成功页面
        Configure configure = configureManager.findByCode("default");
        //是否有重定向地址
        String configUrl = getLoginSuccessUrl(request, configure);
        Map<String, String[]> parameterMap = request.getParameterMap();
        if (!CollectionUtils.isEmpty(parameterMap)) {
            String[] urls = parameterMap.get("redirect_url");
            // redirect_url is honoured only if its first value is non-blank and either relative or
            // on the same host as the request; an off-site value falls through to the configured
            // flow.
            if (urls != null && urls.length > 0 && StringUtils.isNotBlank(urls[0]) && isSameHostUrl(request.getServerName(), urls[0])) {
                configUrl = urls[0];
                if (!org.springframework.util.StringUtils.isEmpty(configUrl)) {
                    getRedirectStrategy().sendRedirect(request, response, configUrl);
                    super.onAuthenticationSuccess(request, response, authentication);
                    return;
                }
            }
        }
        // changePwdUrl stays null unless the default configuration has modifyPwd Y and the user's
        // own flag is null or equals the DISABLED value.
        String changePwdUrl = null;
        //判断是否要用修改密码
        if ("Y".equals(configure.getModifyPwd()) && (userDetails.getModifyPwd() == null || userDetails.getModifyPwd() == EnableStatusEnum.DISABLED.intValue())) {
            changePwdUrl = "/change-pwd?redirect_url=";
        }
        //获取当前的会话信息
        SavedRequest savedRequest = requestCache.getRequest(request, response);
        if (savedRequest == null) {
            //如果savedRequest为空
            if (changePwdUrl != null) {
                // Example: a configUrl of /index yields /change-pwd?redirect_url=/index; configUrl
                // is appended as it is, without encoding.
                getRedirectStrategy().sendRedirect(request, response, changePwdUrl.concat(configUrl));
            } else {
                getRedirectStrategy().sendRedirect(request, response, configUrl);
            }
            super.onAuthenticationSuccess(request, response, authentication);
        } else {
            //如果savedRequest不为空
            String url = savedRequest.getRedirectUrl();
            if (null == url) {
                getRedirectStrategy().sendRedirect(request, response, configUrl);
            }
            String targetUrlParameter = getTargetUrlParameter();
            // When the base class is set to always use the default target, or the request carries
            // its target URL parameter, the saved request is dropped and the base class does the
            // redirect unless a password change is pending.
            if (isAlwaysUseDefaultTargetUrl()
                    || (targetUrlParameter != null && org.springframework.util.StringUtils.hasText(request
                    .getParameter(targetUrlParameter)))) {
                requestCache.removeRequest(request, response);
                //使用默认url
                if (changePwdUrl != null) {
                    getRedirectStrategy().sendRedirect(request, response, changePwdUrl.concat(configUrl));
                }
                super.onAuthenticationSuccess(request, response, authentication);
                return;
            }
            // On the saved-request path, authentication attributes are cleared here because
            // super.onAuthenticationSuccess, which would otherwise clear them, is not called on
            // this branch.
            clearAuthenticationAttributes(request);
            logger.debug("Redirecting to DefaultSavedRequest Url: " + url);
            //跳转到保存的请求地址
            if (changePwdUrl != null) {
                getRedirectStrategy().sendRedirect(request, response, changePwdUrl.concat(configUrl));
            } else {
                // With no password change pending, the user returns to the originally requested
                // URL.
                getRedirectStrategy().sendRedirect(request, response, url);
            }

        }
    }

    private String getLoginSuccessUrl(HttpServletRequest request, Configure configure) {
        // Public-login switching runs only when app.publicOauth is set to something other than its
        // default, none.
        if (!org.springframework.util.StringUtils.isEmpty(publicOauth) && !"none".equals(publicOauth)) {
            String serverName = request.getServerName();
            if (logger.isDebugEnabled()) {
                logger.debug("redirectUser request IP:" + serverName);
            }
            try {
                if (serverName.contains(".")) {
                    // Keeps the host up to its second dot, so sso.a.example.com becomes sso.a. For
                    // a name with a single dot, the second indexOf returns -1 and the substring
                    // throws; after the warning, serverName stays unchanged.
                    serverName = serverName.substring(0, serverName.indexOf(".", serverName.indexOf(".") + 1));
                }
            } catch (Exception e) {
                logger.warn("sub serverName IP err:", e);
            }
            final Set<String> urls = org.springframework.util.StringUtils.commaDelimitedListToSet(publicOauth);
            for (final String url : urls) {
                // Each comma-separated publicOauth entry is tested for containing the shortened
                // host, and the public success URL is used only if a public login model is
                // configured.
                if (!org.springframework.util.StringUtils.isEmpty(serverName) && url.contains(serverName)) {
                    if (!org.springframework.util.StringUtils.isEmpty(configure.getPublicLoginModel())) {
                        return configure.getPublicSuccessUrl();
                    }
                }
            }
        }
        // When there is no match, or no publicOauth value, the configuration's ordinary login
        // success URL is used.
        return configure.getLoginSuccessUrl();
    }

    /**
     * Returns true for a URL with neither scheme nor authority, such as /home?x=1. It returns
     * false for any scheme other than http or https and for unparsable text. Otherwise it returns
     * true only when the URL's host equals host, ignoring case; //other.org/p has an authority, so
     * it is judged by its host.
     */
    static boolean isSameHostUrl(String host, String url) {
        try {
            URI uri = new URI(url);
            if (uri.getScheme() == null && uri.getRawAuthority() == null) {
                return true;
            }
            if (uri.getScheme() != null && !"http".equalsIgnoreCase(uri.getScheme()) && !"https".equalsIgnoreCase(uri.getScheme())) {
                return false;
            }
            return uri.getHost() != null && uri.getHost().equalsIgnoreCase(host);
        } catch (URISyntaxException e) {
            return false;
        }
    }

    /**
     * Lets the saved-request cache be replaced; it defaults to the HTTP session cache.
     */
    public void setRequestCache(RequestCache requestCache) {
        this.requestCache = requestCache;
    }
}
