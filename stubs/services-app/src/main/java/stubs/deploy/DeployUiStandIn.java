package stubs.deploy;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * Stands in for the monitoring UI deploy-ui that 010_deploy's AlertManagerClient calls: saveRule
 * (POST /monitor/rest/v1/alarms/rules) keeps an alert rule under its name, in memory, and
 * findByAlertName (GET /monitor/rest/v1/alarms/rules/{alertname}) reads it back. Answers are
 * BaseResultDTOs: code 0 with the rule, or code 1 with a message.
 */
@RestController
public class DeployUiStandIn {
    private final Map<String, Map<String, Object>> rules = new ConcurrentHashMap<>();

    @PostMapping("/monitor/rest/v1/alarms/rules")
    public Map<String, Object> saveRule(@RequestBody Map<String, Object> rule) {
        Object alert = rule.get("alert");
        if (alert == null || String.valueOf(alert).trim().isEmpty()) {
            return result(1, "alert is empty", null);
        }
        rules.put(String.valueOf(alert).trim(), rule);
        return result(0, "saved", rule);
    }

    @GetMapping("/monitor/rest/v1/alarms/rules/{alertname}")
    public Map<String, Object> findByAlertName(@PathVariable("alertname") String alertname) {
        Map<String, Object> rule = rules.get(alertname);
        return rule == null ? result(1, "no rule " + alertname, null) : result(0, "ok", rule);
    }

    private static Map<String, Object> result(int code, String msg, Object data) {
        Map<String, Object> res = new LinkedHashMap<>();
        res.put("code", code);
        res.put("msg", msg);
        res.put("data", data);
        return res;
    }
}
