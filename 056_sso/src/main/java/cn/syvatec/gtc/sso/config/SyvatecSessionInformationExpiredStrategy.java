/*
 * Handles a session that concurrent-session control has expired by sending only a Refresh: 0
 * header, which makes the browser reload the current URL at once with no body written.
 */
package cn.syvatec.gtc.sso.config;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.security.web.session.SessionInformationExpiredEvent;
import org.springframework.security.web.session.SessionInformationExpiredStrategy;
import org.springframework.stereotype.Component;

@Component
public class SyvatecSessionInformationExpiredStrategy implements SessionInformationExpiredStrategy {

    private final Log logger = LogFactory.getLog(SyvatecSessionInformationExpiredStrategy.class);

    public void onExpiredSessionDetected(SessionInformationExpiredEvent event) throws IOException, ServletException {
        HttpServletResponse response = event.getResponse();
        // 通知客户端立即刷新页面
        response.setHeader("Refresh","0");
        // Flushing commits the response with just that header, so nothing later in the request can
        // add a body or redirect.
        response.flushBuffer();
    }
}
