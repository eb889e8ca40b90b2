/*
 * Base class for the page controllers: before each handler runs, it stores the login user name in
 * the request, or the label 游客 (guest) for an anonymous request. It also stores the JSESSIONID
 * cookie value in the request so views can read it.
 */
package cn.syvatec.gtc.storage.ui.web;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.security.core.Authentication;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.ModelAttribute;

@Controller
public abstract class BaseController {

    @ModelAttribute
    public void setWebAttribute(Authentication authentication, HttpServletRequest request, HttpServletResponse response) {
        if (authentication != null) {
            request.setAttribute("loginUserName", authentication.getName());
        }else{
            request.setAttribute("loginUserName", "游客");
        }
        if (request.getCookies() != null){
            for(Cookie cookie : request.getCookies()) {
                if("JSESSIONID".equals(cookie.getName())) {
                    request.setAttribute("sessionId", cookie.getValue());
                    // Stops at the first JSESSIONID cookie; with no cookies or no such cookie, no
                    // sessionId attribute is set.
                    return;
                }
            }
        }
    }
}
