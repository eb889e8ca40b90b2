/*
 * Runs before each Spring MVC handler method and reads two annotations on it. ModuleAuthority is
 * checked first, by asking the account service (with the caller's bearer token) for the user's
 * authorities on the module. AuditLog is served only after that check passes. A denied request
 * ends with 403 and is not audited; handlers that are not HandlerMethods pass untouched.
 */
package cn.syvatec.gtc.starter.gscas.config;

import cn.syvatec.gtc.starter.gscas.annotation.AuditLog;
import cn.syvatec.gtc.starter.gscas.annotation.ModuleAuthority;

import java.security.Principal;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.actuate.audit.AuditEvent;
import org.springframework.boot.actuate.audit.AuditEventRepository;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.util.CollectionUtils;
import org.springframework.web.client.RestClientException;
import org.springframework.web.client.RestTemplate;
import org.springframework.web.method.HandlerMethod;
import org.springframework.web.servlet.handler.HandlerInterceptorAdapter;

/**
 * Serves the handler annotations: {@link ModuleAuthority} lets the request through only when the
 * account service finds an authority of the user on the module (else 403); {@link AuditLog} adds
 * one audit event per call, with the named request parameters as its data.
 */
public class HandlerAuthorityInterceptor extends HandlerInterceptorAdapter {

    private static final Logger log = LoggerFactory.getLogger(HandlerAuthorityInterceptor.class);

    private final RestTemplate restTemplate;

    private final String accountServiceUrl;

    private final TokenRelay tokenRelay;

    private final AuditEventRepository auditEventRepository;

    public HandlerAuthorityInterceptor(RestTemplate restTemplate, String accountServiceUrl, TokenRelay tokenRelay,
                                       AuditEventRepository auditEventRepository) {
        this.restTemplate = restTemplate;
        this.accountServiceUrl = accountServiceUrl;
        this.tokenRelay = tokenRelay;
        this.auditEventRepository = auditEventRepository;
    }

    @Override
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) throws Exception {
        if (!(handler instanceof HandlerMethod)) {
            return true;
        }
        HandlerMethod method = (HandlerMethod) handler;
        // Without a signed-in user, the principal is null and so is username.
        Principal principal = request.getUserPrincipal();
        String username = principal == null ? null : principal.getName();
        ModuleAuthority moduleAuthority = method.getMethodAnnotation(ModuleAuthority.class);
        // An anonymous user never passes this check, since hasModuleAuthority answers false for a
        // null username.
        if (moduleAuthority != null && !hasModuleAuthority(username, moduleAuthority.code())) {
            response.sendError(HttpServletResponse.SC_FORBIDDEN, "no authority on module " + moduleAuthority.code());
            return false;
        }
        AuditLog auditLog = method.getMethodAnnotation(AuditLog.class);
        // Auditing is skipped when no repository was given. It happens before the handler runs, so
        // a call that then fails is still audited.
        if (auditLog != null && auditEventRepository != null) {
            Map<String, Object> data = new LinkedHashMap<>();
            // Keeps the order of names; a parameter absent from the request is stored as null.
            for (String name : auditLog.names()) {
                data.put(name, request.getParameter(name));
            }
            // AuditEvent refuses a null principal, hence anonymousUser for a request without one.
            auditEventRepository.add(new AuditEvent(username == null ? "anonymousUser" : username, auditLog.event(), data));
        }
        return true;
    }

    private boolean hasModuleAuthority(String username, String moduleCode) {
        if (username == null) {
            return false;
        }
        HttpHeaders headers = new HttpHeaders();
        // Without a current token, the call goes out without an Authorization header.
        String token = tokenRelay.currentToken();
        if (token != null) {
            headers.set(HttpHeaders.AUTHORIZATION, "Bearer " + token);
        }
        try {
            // E.g. user u1 on module m1 gives GET
            // {accountServiceUrl}/rest/v1/authorities/module?username=u1&moduleCode=m1, with the
            // template filling and encoding both variables.
            List<?> authorities = restTemplate.exchange(accountServiceUrl + "/rest/v1/authorities/module?username={u}&moduleCode={c}",
                    HttpMethod.GET, new HttpEntity<>(headers), List.class, username, moduleCode).getBody();
            // Any non-empty list grants access; an empty or null body denies it.
            return !CollectionUtils.isEmpty(authorities);
        } catch (RestClientException e) {
            log.warn("module authority of {} on {} unknown: {}", username, moduleCode, e.getMessage());
            // Account service errors that the template raises as RestClientException, such as 4xx
            // and 5xx answers, deny access rather than fail the request.
            return false;
        }
    }
}
