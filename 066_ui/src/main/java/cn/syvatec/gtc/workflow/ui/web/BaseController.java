/*
 * Gives subclasses the current servlet request through Spring's thread-bound RequestContextHolder;
 * getSession and getParameterMap both build on getRequest.
 */
package cn.syvatec.gtc.workflow.ui.web;

import cn.syvatec.gtc.workflow.ui.config.ParameterMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

public class BaseController {

    public ParameterMap getParameterMap() {
        ParameterMap parameterMap = new ParameterMap(getRequest());
        // Each new map gets this fixed "admin" entry added after it is built from the request.
        parameterMap.put("admin","管理员");
        return parameterMap;
    }

    public HttpSession getSession() {
        // The no-argument getSession creates a session when the request has none.
        return this.getRequest().getSession();
    }

    public HttpServletRequest getRequest() {
        // Works only on a thread bound to a servlet request; elsewhere getRequestAttributes
        // returns null and the next line fails.
        ServletRequestAttributes servletRequestAttributes = (ServletRequestAttributes) RequestContextHolder.getRequestAttributes();
        return servletRequestAttributes.getRequest();
    }
}
