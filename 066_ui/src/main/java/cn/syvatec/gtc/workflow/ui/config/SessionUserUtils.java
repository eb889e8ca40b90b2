/*
 * Supplies per-request helpers. getRequest reads the current HttpServletRequest from
 * RequestContextHolder, and the session and ParameterMap helpers build on it. The user helpers
 * take the authenticated username from the Spring Security context and fetch details through
 * UserManagerClient. The @ModelAttribute method setWebAttribute copies the menu parameter, login
 * name, request path and HTTP method onto the request as attributes.
 */
package cn.syvatec.gtc.workflow.ui.config;

import cn.syvatec.gtc.clients.UserManagerClient;
import cn.syvatec.gtc.sso.domain.dto.OrganizationDto;
import cn.syvatec.gtc.sso.domain.dto.UserDto;
import cn.syvatec.gtc.workflow.domain.define.FlowableUser;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.collections4.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

@Controller
public class SessionUserUtils {
    private static final Logger logger = LoggerFactory.getLogger(SessionUserUtils.class);

    @Autowired
    private UserManagerClient userManagerClient;

    /**
     * 获取 ParameterMap
     *
     * @return
     */
    public ParameterMap getParameterMap() {
        // The ParameterMap is built from the current request, then a fixed "BPM" entry is added on
        // top of it.
        ParameterMap parametermap = new ParameterMap(getRequest());
        parametermap.put("BPM", "流程管理中心");
        return parametermap;
    }

    /**
     * 获取 session
     *
     * @return
     */
    public HttpSession getSession() {
        // HttpServletRequest.getSession() creates a new session when none exists.
        return getRequest().getSession();
    }

    /**
     * 获取 FlowableUser
     *
     * @return
     */
    public Object getUser() {
        // The id is the login username and the full name is the user's alias. The groups are the
        // ids of the user's organizations, and they stay unset when the user has no organizations.
        FlowableUser user = new FlowableUser();
        String username = SecurityContextHolder.getContext().getAuthentication().getName();
        // Each call makes a remote lookup through UserManagerClient, so repeated calls in one
        // request each cost a round trip.
        UserDto userRecord = userManagerClient.getUserDetailByUsername(username);
        logger.info("-------------------new session user:" + username);
        user.setId(username);
        user.setFullName(userRecord.getAlias());
        List<OrganizationDto> orgList = userRecord.getOrgRecordList();
        List<String> orgIds = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(orgList)) {
            for (OrganizationDto organizationDto : orgList) {
                orgIds.add(organizationDto.getId());
            }
            // For example, organizations with ids o1 and o2 give groups {"o1", "o2"}, in list
            // order.
            user.setGroups(orgIds.toArray(new String[]{}));
        }
        return user;
    }

    /**
     * Makes the same remote lookup as getUser but returns the UserDto unchanged.
     */
    public UserDto getCurrentUserDto() {
        String username = SecurityContextHolder.getContext().getAuthentication().getName();
        return userManagerClient.getUserDetailByUsername(username);
    }

    /**
     * 获取 HttpServletRequest
     *
     * @return
     */
    public HttpServletRequest getRequest() {
        // RequestContextHolder returns null when no request is bound to the current thread, so
        // this must run on a request-handling thread.
        ServletRequestAttributes servletRequestAttributes = (ServletRequestAttributes) RequestContextHolder.getRequestAttributes();
        return servletRequestAttributes.getRequest();
    }

    public String getCurrentUserName() {
        return SecurityContextHolder.getContext().getAuthentication().getName();
    }

    /**
     * 功能：将menu作为menuShowType，以及登录用户名、当前路径和请求方法设为request的attribute
     *
     * @param authentication
     * @param menu
     * @param request
     * @param response
     */
    @ModelAttribute
    public void setWebAttribute(Authentication authentication, @RequestParam(name = "menu", required = false) String menu, HttpServletRequest request, HttpServletResponse response) {
        // The path is the servlet path followed by the path info, for example /manage and /list
        // give /manage/list. Path info is appended only when the servlet path is non-null.
        StringBuilder path = new StringBuilder();
        if (request.getServletPath() != null) {
            path.append(request.getServletPath());
            if (request.getPathInfo() != null) {
                path.append(request.getPathInfo());
            }
        }
        // Set even when the menu parameter is absent, in which case the attribute value is null.
        request.setAttribute("menuShowType", menu);
        // loginUserName is set only when an Authentication is resolved, so unauthenticated
        // requests leave it unset.
        if (null != authentication) {
            request.setAttribute("loginUserName", authentication.getName());
        }
        request.setAttribute("currentPath", path.toString());
        request.setAttribute("currentMethod", request.getMethod());
    }
}
