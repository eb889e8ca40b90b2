/*
 * Loads a user for login, choosing the lookup by the request's loginType parameter: "CA" finds the
 * user by CA number and checks a signed certificate, and any other value finds the user by
 * username. It records the username in the session attribute USERNAME_LOGIN_FAIL and loads the
 * user's enabled roles. It then builds an AuthUserDetails with role authorities and the client IP.
 * A UserDto with the same admin flag and role records is cached under the username.
 */
package cn.syvatec.gtc.sso.service.impl;

import cn.syvatec.gtc.feign.common.util.ObjectMapperUtils;
import cn.syvatec.gtc.sso.domain.dto.AuthUserDetails;
import cn.syvatec.gtc.sso.domain.dto.BaseResultDto;
import cn.syvatec.gtc.sso.domain.dto.UserDto;
import cn.syvatec.gtc.sso.domain.enums.EnableStatusEnum;
import cn.syvatec.gtc.sso.manager.UserManager;
import cn.syvatec.gtc.sso.model.builder.RoleViewBuilder;
import cn.syvatec.gtc.sso.model.builder.UserViewBuilder;
import cn.syvatec.gtc.sso.model.entity.Role;
import cn.syvatec.gtc.sso.model.entity.User;
import cn.syvatec.gtc.sso.model.entity.UserInfo;
import cn.syvatec.gtc.sso.service.AuthUserDetailsService;
import cn.syvatec.gtc.sso.service.UserService;
import cn.syvatec.gtc.sso.util.BaseUtils;
import cn.syvatec.gtc.sso.util.EscapeUnescapeUtil;
import cn.syvatec.gtc.sso.util.UrlAccessCacheUtils;

import java.util.HashSet;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.authority.SimpleGrantedAuthority;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.security.core.userdetails.UsernameNotFoundException;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(readOnly = true)
public class AuthUserDetailsServiceImpl implements AuthUserDetailsService {
    //日志
    private static final Logger logger = LoggerFactory.getLogger(AuthUserDetailsService.class);

    /**
     * Prepended to each upper-cased role name, so a role named "admin" becomes the authority
     * "ROLE_ADMIN".
     */
    private static final String ROLE_PERFIX = "ROLE_";

    @Autowired
    private UserManager userManager;

    @Autowired
    private HttpServletRequest request;

    @Autowired
    private UrlAccessCacheUtils urlAccessCacheUtils;

    @Autowired
    private UserService userService;

    @Override
    public UserDetails loadUserByUsername(String username) throws UsernameNotFoundException {
        /* 1. 判断用户登录方式，用接收参数loginType处理  CA:CA认证登录 其他:正常登录*/
        String type = BaseUtils.getRequestParam(null, "loginType");
        User user = null;
        // Comparing from the literal makes a missing loginType parameter fall through to normal
        // username login.
        if ("CA".equals(type)) {
            /* ca认证登录 */
            user = userManager.findByCaNumber(username);
            // Runs before the null check; when no user matched, caAuth skips verification and the
            // null check below throws instead.
            this.caAuth(user);
        } else {
            /* 正常登录 */
            user = userManager.findByUsername(username);
        }

        if (null == user) {
            request.getSession().setAttribute("USERNAME_LOGIN_FAIL", null);
            throw new UsernameNotFoundException(username);
        }

        // 若此用户被锁定，则不记录登录失败的用户名
        if (user.getLocked() == 1) {
            request.getSession().setAttribute("USERNAME_LOGIN_FAIL", null);
        } else {
            // Only an unlocked account leaves its username here; a missing user, a locked account
            // or a failed CA check leaves the attribute null.
            request.getSession().setAttribute("USERNAME_LOGIN_FAIL", user.getUsername());
        }

        //用户账户关联角色
        Set<Role> roles = userManager.listAllEnableUserRoles(user.getId());

        return buildUserDetails(user, roles);
    }

    /**
     * ca登录认证
     *
     * @param user
     */
    private void caAuth(User user) {
        /*查询ca是否存在*/
        if (null != user) {
            String clientCert = BaseUtils.getRequestParam(null, "clientCert");
            clientCert = EscapeUnescapeUtil.unescape(clientCert);

            // The password parameter carries the CA signature, unescaped the same way as the
            // certificate before both go to signCa.
            String sign = BaseUtils.getRequestParam(null, "password");
            sign = EscapeUnescapeUtil.unescape(sign);

            BaseResultDto dto = userService.signCa(clientCert, sign);
            //ca登录失败情况
            if (dto.getCode() == BaseResultDto.BaseResultCode.FAILURE.intValue()) {
                request.getSession().setAttribute("USERNAME_LOGIN_FAIL", null);
                logger.warn(ObjectMapperUtils.toJson(dto));
                request.setAttribute("CA_AUTH_RESULT", "false");
                throw new UsernameNotFoundException(dto.getMsg());
            } else {
                request.setAttribute("CA_AUTH_RESULT", "true");
            }
        }
    }

    /**
     * 封装登录成功后的用户相关信息
     *
     * @param user
     * @param roles
     * @return
     */
    private UserDetails buildUserDetails(User user, Set<Role> roles) {
        AuthUserDetails userDetails = new AuthUserDetails();
        // Copies same-named properties from the entity, so fields not set below come from the
        // user.
        BeanUtils.copyProperties(user, userDetails);

        Set<GrantedAuthority> authorities = new HashSet<>();
        // A null role set leaves the user with an empty authority set rather than failing.
        if (null != roles) {
            roles.stream().forEach(role ->
                    authorities.add(new SimpleGrantedAuthority(ROLE_PERFIX + role.getName().toUpperCase()))
            );
        }
        userDetails.setAuthorities(authorities);
        userDetails.setRemoteAddr(BaseUtils.getLoginIp(request));

        UserDto dto = UserViewBuilder.buildUserDetail(user);
        // Only a super admin gets the admin flag set to ENABLED, on both the cached dto and the
        // returned details, so the two stay consistent.
        if(userManager.hasSuperAdminRole(roles)){
            dto.setAdmin(EnableStatusEnum.ENABLED.intValue());
            userDetails.setAdmin(EnableStatusEnum.ENABLED.intValue());
        }

        dto.setRoleRecordList(RoleViewBuilder.buildRoleRecords(roles));
        urlAccessCacheUtils.addUserCache(user.getUsername(), dto);
        return userDetails;
    }

    /**
     * Copies every matching property except id, so the user's own id survives. A null userInfo
     * changes nothing.
     */
    private void initUserInfo(AuthUserDetails userDetails, UserInfo userInfo) {
        if (null != userInfo) {
            BeanUtils.copyProperties(userInfo, userDetails, new String[]{"id"});
        }
    }
}
