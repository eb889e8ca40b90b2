/*
 * Pulls the end user out of a request principal, accepting only OAuth2 authentications that are
 * not client-only; the name lookup reuses that check.
 */
package cn.syvatec.gtc.resource.utils;

import java.security.Principal;

import org.springframework.security.oauth2.provider.OAuth2Authentication;

public class UserUtil {
    public static OAuth2Authentication getAuthentication(Principal principal) {
        OAuth2Authentication oAuth2Authentication = null;
        // A client-only token has no user, so it falls through to null like any other principal
        // type.
        if (principal instanceof OAuth2Authentication && !((OAuth2Authentication) principal).isClientOnly()) {
            oAuth2Authentication = (OAuth2Authentication) principal;
        }
        return oAuth2Authentication;
    }

    public static String getUserName(Principal principal) {
        // Callers get an empty string, never null, when there is no user.
        String userName = "";
        if (getAuthentication(principal) != null) {
            userName = getAuthentication(principal).getName();
        }
        return userName;
    }

}
