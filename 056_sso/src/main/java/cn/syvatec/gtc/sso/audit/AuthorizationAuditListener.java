package cn.syvatec.gtc.sso.audit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.boot.actuate.audit.AuditEvent;
import org.springframework.boot.actuate.security.AbstractAuthorizationAuditListener;
import org.springframework.security.access.ConfigAttribute;
import org.springframework.security.access.event.AbstractAuthorizationEvent;
import org.springframework.security.access.event.AuthenticationCredentialsNotFoundEvent;
import org.springframework.security.access.event.AuthorizationFailureEvent;
import org.springframework.security.access.event.AuthorizedEvent;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.stereotype.Component;

@Component
public class AuthorizationAuditListener extends AbstractAuthorizationAuditListener{

    /**
     * 审计日志分类，为了区分审计事件来自行为审计还是安全审计，或者是两者都不是。
     */
    private static final String LOG_CLASSIFY="logClassify";
    /**
     * 安全审计
     */
    private static final String LOG_CLASSIFY_VALUE_SECURITY="security";

    @Override
    public void onApplicationEvent(AbstractAuthorizationEvent event) {
        if (event instanceof AuthenticationCredentialsNotFoundEvent) {
            this.onAuthenticationCredentialsNotFoundEvent((AuthenticationCredentialsNotFoundEvent)event);
        } else if (event instanceof AuthorizationFailureEvent) {
            this.onAuthorizationFailureEvent((AuthorizationFailureEvent)event);
        } else if (event instanceof AuthorizedEvent) {
            this.onAuthorizationSuccessEvent((AuthorizedEvent)event);
        }

    }

    private void onAuthorizationSuccessEvent(AuthorizedEvent event){
        Authentication authentication = event.getAuthentication();
        if (authentication != null) {
            String principal = "unknown";
            if (authentication.getName() != null) {
                principal = authentication.getName();
            } else if (authentication.getPrincipal() instanceof UserDetails) {
                principal = ((UserDetails)authentication.getPrincipal()).getUsername();
            }

            if ("anonymousUser".equals(principal)){
                return;
            }

            Map<String, Object> data = new HashMap();
            data.put("attributes", this.getAttributeList(event.getConfigAttributes()));
            data.put(LOG_CLASSIFY, LOG_CLASSIFY_VALUE_SECURITY);
            this.publish(new AuditEvent(principal, "AUTHORIZATION_SUCCESS", data));
        }
    }

    private void onAuthenticationCredentialsNotFoundEvent(AuthenticationCredentialsNotFoundEvent event) {
        Map<String, Object> data = new HashMap();
        data.put("exception",event.getCredentialsNotFoundException().getClass().getName());
        data.put("message", event.getCredentialsNotFoundException().getMessage());
        data.put("attributes", this.getAttributeList(event.getConfigAttributes()));
        data.put(LOG_CLASSIFY, LOG_CLASSIFY_VALUE_SECURITY);
        this.publish(new AuditEvent("unknown", "AUTHENTICATION_FAILURE", data));
    }

    private List<String> getAttributeList(Collection<ConfigAttribute> attributes) {
        List<String> attributeList = new ArrayList<>();
        attributes.stream().forEach(attribute -> attributeList.add(attribute.toString().replace("'", "")));
        return attributeList;
    }

    private void onAuthorizationFailureEvent(AuthorizationFailureEvent event) {
        if ("anonymousUser".equals(event.getAuthentication().getName())) {
            return;
        }

        Map<String, Object> data = new HashMap();
        data.put("exception", event.getAccessDeniedException().getClass().getName());
        data.put("message", event.getAccessDeniedException().getMessage());
        if (event.getAuthentication().getDetails() != null) {
            data.put("details", event.getAuthentication().getDetails());
        }

        data.put(LOG_CLASSIFY, LOG_CLASSIFY_VALUE_SECURITY);
        data.put("attributes", this.getAttributeList(event.getConfigAttributes()));
        this.publish(new AuditEvent(event.getAuthentication().getName(), "AUTHORIZATION_FAILURE", data));
    }

}
