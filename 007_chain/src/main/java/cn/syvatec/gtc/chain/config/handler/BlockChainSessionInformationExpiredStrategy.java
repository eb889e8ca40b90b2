/*
 * Handles an expired session by having the browser reload the page at once, then flushing so the
 * header is sent.
 */
package cn.syvatec.gtc.chain.config.handler;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.security.web.session.SessionInformationExpiredEvent;
import org.springframework.security.web.session.SessionInformationExpiredStrategy;
import org.springframework.stereotype.Component;

/**
 * desc: session 过期处理
 */
@Component
public class BlockChainSessionInformationExpiredStrategy implements SessionInformationExpiredStrategy {

    private final Log logger = LogFactory.getLog(BlockChainSessionInformationExpiredStrategy.class);

    @Override
    public void onExpiredSessionDetected(SessionInformationExpiredEvent event)
            throws IOException, ServletException {
        HttpServletResponse response = event.getResponse();
        // A Refresh value of 0 means zero seconds, so the reload is immediate.
        response.setHeader("Refresh", "0");
        // Commits the response so the header reaches the client.
        response.flushBuffer();
    }
}
