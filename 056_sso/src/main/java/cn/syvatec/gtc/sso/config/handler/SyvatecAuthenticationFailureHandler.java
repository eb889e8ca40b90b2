package cn.syvatec.gtc.sso.config.handler;

import cn.syvatec.gtc.sso.service.LoginFailureLogService;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.core.AuthenticationException;
import org.springframework.security.web.authentication.SimpleUrlAuthenticationFailureHandler;

/**
 * 登录失败处理：对查到的（未锁定的）用户累计失败次数，再跳转到失败页
 */
public class SyvatecAuthenticationFailureHandler extends SimpleUrlAuthenticationFailureHandler {

    /**
     * AuthUserDetailsService 在会话中记下的本次登录用户名；用户不存在或已锁定时为空
     */
    private static final String USERNAME_LOGIN_FAIL = "USERNAME_LOGIN_FAIL";

    @Autowired
    private LoginFailureLogService loginFailureLogService;

    @Override
    public void onAuthenticationFailure(HttpServletRequest request, HttpServletResponse response,
                                        AuthenticationException exception) throws IOException, ServletException {
        HttpSession session = request.getSession(false);
        Object username = session == null ? null : session.getAttribute(USERNAME_LOGIN_FAIL);
        if (username != null) {
            loginFailureLogService.authenticationFailure(username.toString());
            session.removeAttribute(USERNAME_LOGIN_FAIL);
        }
        super.onAuthenticationFailure(request, response, exception);
    }
}
