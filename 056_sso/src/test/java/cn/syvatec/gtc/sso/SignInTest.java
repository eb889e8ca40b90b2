/*
 * Exercises the sign-in flows over HTTP with Browser objects, each keeping its own signed-in state
 * across requests. The flows covered are the administrator's token and its check endpoint, the
 * authorization-code flow from login form to access token to sign-out, the login form's token
 * requirement, the sign-out redirect check and the refusal of a disabled user. Tokens are
 * confirmed by resolving them back to a username through oauthManagerClient.
 */
package cn.syvatec.gtc.sso;

import cn.syvatec.gtc.sso.domain.dto.UserDto;

import java.net.HttpURLConnection;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Signing in: the token of the seeded administrator, its check, the login form, the authorization code
 * and its token, sign-out.
 */
public class SignInTest extends AccountAppTest {

    @Test
    public void seededAdministratorGetsTokenThatChecksAndNamesTheUser() throws Exception {
        String adminToken = adminToken();
        assertNotNull(adminToken);
        Browser browser = new Browser();
        String check = body(browser.request("GET", "/oauth/check_token?token=" + adminToken, null));
        assertTrue(check, check.contains("\"user_name\":\"admin\""));
        // The same token resolves to the administrator through the client call, while an unknown
        // token resolves to null.
        UserDto user = oauthManagerClient.getUserInfoBySessionIdOrToken(adminToken, "token");
        assertEquals("admin", user.getUsername());
        // Setting the inherited token makes the client call below run as the administrator, so
        // getCurrentUser names admin.
        token = adminToken;
        assertEquals("admin", userManagerClient.getCurrentUser().getUsername());
        assertNull(oauthManagerClient.getUserInfoBySessionIdOrToken("no-such-token", "token"));
    }

    @Test
    public void loginFormAuthorizationCodeTokenAndSignOut() throws Exception {
        UserDto user = newUser("pw-123456");
        String redirectUri = "http://127.0.0.1:8002/login";
        String authorize = "/oauth/authorize?response_type=code&client_id=" + CLIENT_ID + "&redirect_uri=" + redirectUri;
        Browser browser = new Browser();
        // Before sign-in, the authorize request redirects to the login page, which serves a
        // password field.
        HttpURLConnection first = browser.request("GET", authorize, null);
        assertEquals(302, first.getResponseCode());
        assertTrue(first.getHeaderField("Location").endsWith("/login"));
        assertTrue(body(browser.request("GET", "/login", null)).contains("name=\"password\""));

        // After sign-in the browser is sent back to the authorize request. Repeating it now
        // redirects to redirectUri with the code.
        String afterLogin = browser.login(user.getUsername(), "pw-123456");
        assertTrue(afterLogin, afterLogin.contains("/oauth/authorize"));
        String location = browser.request("GET", authorize, null).getHeaderField("Location");
        assertTrue(location, location.startsWith(redirectUri + "?code="));
        // Takes everything after code= as the code. For a Location ending in ?code=abc, indexOf
        // finds code=, and skipping its 5 characters leaves abc.
        String code = location.substring(location.indexOf("code=") + 5);

        // A new Browser exchanges the code, so the exchange rests on the code and the client
        // credentials in the form, without the first browser's signed-in state.
        String tokenJson = body(new Browser().request("POST", "/oauth/token", "grant_type=authorization_code&code=" + code
                + "&redirect_uri=" + redirectUri + "&client_id=" + CLIENT_ID + "&client_secret=" + CLIENT_SECRET));
        assertTrue(tokenJson, tokenJson.contains("access_token"));
        // Pulls the access_token value out of the JSON with one regex capture: for
        // {"access_token":"t1",...} the whole string is replaced by t1.
        String accessToken = tokenJson.replaceAll(".*\"access_token\":\"([^\"]+)\".*", "$1");
        assertEquals(user.getUsername(), oauthManagerClient.getUserInfoBySessionIdOrToken(accessToken, "token").getUsername());

        assertEquals(200, browser.request("GET", "/home", null).getResponseCode());
        // Sign-out redirects to the given redirect_uri, and afterwards /home sends the browser
        // back to the login page.
        HttpURLConnection logout = browser.request("GET", "/logout?redirect_uri=" + redirectUri, null);
        assertEquals(redirectUri, logout.getHeaderField("Location"));
        assertTrue(browser.request("GET", "/home", null).getHeaderField("Location").endsWith("/login"));
    }

    @Test
    public void signingInTakesTheLoginFormsToken() throws Exception {
        UserDto user = newUser("pw-123456");
        Browser browser = new Browser();
        // A bare POST that lacks the login form's token does not sign in, so /home still
        // redirects; browser.login then succeeds.
        browser.request("POST", "/login", "username=" + user.getUsername() + "&password=pw-123456");
        assertEquals(302, browser.request("GET", "/home", null).getResponseCode());
        assertTrue(browser.login(user.getUsername(), "pw-123456").endsWith("/home"));
        assertEquals(200, browser.request("GET", "/home", null).getResponseCode());
    }

    @Test
    public void signOutDoesNotRedirectToAnOutsideSite() throws Exception {
        String location = new Browser().request("GET", "/logout?redirect_uri=http://outside.example/", null).getHeaderField("Location");
        // A redirect_uri that points off this server is not followed; the Location falls back to
        // the server's root on the test port.
        assertEquals("http://127.0.0.1:" + port + "/", location);
    }

    @Test
    public void disabledUserIsRefusedTokenAndLoginForm() throws Exception {
        UserDto user = newUser("pw-123456");
        assertTrue(userManagerClient.disabledUser(user.getId()));
        // The password grant for a disabled user answers with a User is disabled error, and the
        // login form sends that user to the error page.
        String tokenJson = body(new Browser().request("POST", "/oauth/token", "grant_type=password&username=" + user.getUsername()
                + "&password=pw-123456&scope=all&client_id=" + CLIENT_ID + "&client_secret=" + CLIENT_SECRET));
        assertTrue(tokenJson, tokenJson.contains("User is disabled"));
        assertTrue(new Browser().login(user.getUsername(), "pw-123456").endsWith("/login?error=true"));
    }
}
