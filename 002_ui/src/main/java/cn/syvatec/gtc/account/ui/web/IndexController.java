/*
 * Serves the index, border and access-denied pages and handles logout. Logout clears the local
 * Spring Security context, then redirects the browser to the account server's logout URL. The
 * redirect_uri points back to this app's /index and may carry a menu value. The logout URL comes
 * from app.oauth unless app.publicOauth lists authorize URLs; then the one that contains the first
 * two labels of the request's host name is used.
 */
package cn.syvatec.gtc.account.ui.web;

import cn.syvatec.gtc.starter.gscas.annotation.ModuleAuthority;

import java.nio.charset.StandardCharsets;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.core.env.Environment;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.web.authentication.logout.SecurityContextLogoutHandler;
import org.springframework.stereotype.Controller;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.util.UriUtils;

@Controller
@RequestMapping
public class IndexController extends BaseController {
    private static final Logger logger = LoggerFactory.getLogger(IndexController.class);
    @Autowired
    private Environment env;
    @Value("${app.oauth}")
    private String logout;
    /**
     * Defaults to "none" when the property is unset, which getAccountLogoutPath treats the same as
     * empty.
     */
    @Value("${app.publicOauth:none}")
    private String publicOauth;

    @GetMapping(value = {"/", "/index"})
    @ModuleAuthority(code = "yhgl")
    public String index() {
        return "/index";
    }

    @GetMapping("/border")
    public String border() {
        return "/border";
    }

    @GetMapping("/authUrl")
    @ResponseBody
    public String getAuthUrl() {
        // Reads app.oauth from the environment at call time. This is the same property that is
        // injected into the logout field.
        return env.getProperty("app.oauth");
    }

    @GetMapping("/checkUser")
    @ResponseBody
    public Object getAuthUrl(Authentication authentication) {
        // Returns the Authentication that Spring MVC resolves for the request as the response
        // body.
        return authentication;
    }

    @RequestMapping(value = {"/userLogout"})
    public String userlogout(HttpServletRequest request, @RequestParam(name = "menu", required = false) String menu, HttpServletResponse response) {
        Authentication authentication = SecurityContextHolder.getContext().getAuthentication();
        if (authentication != null) {
            // SecurityContextLogoutHandler invalidates the HTTP session and clears the context by
            // default.
            new SecurityContextLogoutHandler().logout(request, response, authentication);
        }
        // Runs even when there was no authentication, so the context is always left empty.
        SecurityContextHolder.getContext().setAuthentication(null);
        String menuShow = "";
        if (!StringUtils.isEmpty(menu)) {
            // Encoded twice: the account server decodes redirect_uri once, /index decodes menu.
            menuShow = "?menu=" + UriUtils.encode(UriUtils.encode(menu, StandardCharsets.UTF_8), StandardCharsets.UTF_8);
        }
        // For example, menu "a b" becomes "a%2520b", giving a redirect to the logout path with
        // ?redirect_uri= set to the app's absolute /index?menu=a%2520b.
        return "redirect:".concat(
                getAccountLogoutPath(request).concat(
                        "?redirect_uri=" + getAbsContextPath(request).concat("/index").concat(menuShow)
                )
        );
    }

    /**
     * Chooses the account server's logout URL. app.oauth plus /logout is used unless publicOauth
     * lists alternatives and one of them matches the request's host name.
     */
    private String getAccountLogoutPath(HttpServletRequest request) {
        if (StringUtils.isEmpty(publicOauth) || "none".equals(publicOauth)) {
            return logout.concat("/logout");
        } else {
            String serverName = request.getServerName();
            if (logger.isDebugEnabled()) {
                logger.debug("redirectUser request IP:" + serverName);
            }
            try {
                // Keeps the text up to the second dot: "a.b.c.d" gives indexOf 1, then 3, so the
                // name becomes "a.b". With only one dot, the inner indexOf is -1 and substring
                // throws. The catch below handles that, and serverName stays unchanged.
                if (serverName.contains(".")) {
                    serverName = serverName.substring(0, serverName.indexOf(".", serverName.indexOf(".") + 1));
                }
            } catch (Exception e1) {
                logger.warn("sub serverName IP err:", e1);
            }
            // Duplicate entries in the comma list collapse into one set entry. The first entry
            // found that contains the shortened host name is used.
            Set<String> urls = StringUtils.commaDelimitedListToSet(publicOauth);
            for (String url : urls) {
                if (!StringUtils.isEmpty(serverName)) {
                    if (url.contains(serverName)) {
                        // Turns an authorize URL ending in /oauth/authorize into the same host's
                        // /logout URL.
                        return url.replace("/oauth/authorize", "/logout");
                    }
                }
            }
        }
        // Reached when no publicOauth entry matches, or when the host name is empty.
        return logout.concat("/logout");
    }

    public String getAbsContextPath(HttpServletRequest request) {
        // Always writes the port explicitly, even a default one. For example, scheme http, host x,
        // port 8080 and context /ui give http, then ://x:8080/ui.
        return request.getScheme() + "://" + request.getServerName() + ":" + request.getServerPort() + request.getContextPath();
    }

    @GetMapping(value = "/accessDenied")
    public ModelAndView accessDenied() {
        return new ModelAndView("/common/accessDeniedPage");
    }
}
