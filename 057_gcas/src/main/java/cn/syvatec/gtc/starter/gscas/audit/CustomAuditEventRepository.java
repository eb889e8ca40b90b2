package cn.syvatec.gtc.starter.gscas.audit;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.Assert;
import org.springframework.web.client.RestClientException;
import org.springframework.web.client.RestTemplate;

/**
 * Keeps events of the program's own kinds as records of the log service: each event becomes one
 * record in the index named by its type, holding the event's data, "principal" and "timestamp",
 * where the log service's statistics group and count them.
 */
public class CustomAuditEventRepository {

    private static final Logger log = LoggerFactory.getLogger(CustomAuditEventRepository.class);

    private final RestTemplate restTemplate;

    private final String logServiceUrl;

    /**
     * @param logServiceUrl the log service, e.g. http://log-app (a service name the template's
     *                      load balancer resolves)
     */
    public CustomAuditEventRepository(RestTemplate restTemplate, String logServiceUrl) {
        this.restTemplate = restTemplate;
        this.logServiceUrl = logServiceUrl;
    }

    public void add(String type, String principal, Map<String, Object> data) {
        Assert.hasText(type, "type must not be empty");
        Map<String, Object> record = new HashMap<>();
        if (data != null) {
            record.putAll(data);
        }
        record.put("principal", principal);
        record.put("timestamp", System.currentTimeMillis());
        try {
            restTemplate.postForLocation(logServiceUrl + "/rest/v1/customs?index={index}&id={id}",
                    record, type, UUID.randomUUID().toString().replace("-", ""));
        } catch (RestClientException e) {
            // an event that cannot be kept does not fail the request that caused it
            log.warn("audit event {} not kept: {}", type, e.getMessage());
        }
    }
}
