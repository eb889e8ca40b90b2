/*
 * Writes a debug log line with the username at logout, but only when the principal is a
 * UserDetails with a non-empty username. It changes no session, response or security state.
 */
package cn.syvatec.gtc.chain.config.handler;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.security.web.authentication.logout.LogoutHandler;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

@Component
public class BlockChainSecurityContextLogoutHandler implements LogoutHandler {
    private static final Logger logger =  LoggerFactory.getLogger(BlockChainSecurityContextLogoutHandler.class);
    @Override
    public void logout(HttpServletRequest request, HttpServletResponse response, Authentication authentication) {
         String username = null;
        // Each check guards the cast and call after it, so a null authentication, a null or
        // non-UserDetails principal, or an empty username skips logging.
        if(null!=authentication && authentication.getPrincipal()!=null && authentication.getPrincipal() instanceof org.springframework.security.core.userdetails.UserDetails && !StringUtils.isEmpty(((UserDetails) authentication.getPrincipal()).getUsername())){
            username = ((UserDetails) authentication.getPrincipal()).getUsername();
            logger.debug("expireSession user name {}",username);
        }
    }
}
