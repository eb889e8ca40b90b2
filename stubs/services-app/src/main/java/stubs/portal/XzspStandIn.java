/*
 * Sends nothing. send records a message only when mobile is set, and init maps each process
 * instance to its latest category. Every answer is {result, code 0 or 1, msg}.
 */
package stubs.portal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * Stands in for the approval service xzsp-app that portal-client calls through 068_core's SmsClient
 * (send an SMS) and StuffConfClient (set up a process instance's attachment list). Both are kept in
 * memory; GET /rest/sms/sent and /rest/stuff-conf show them.
 */
@RestController
public class XzspStandIn {
    private final List<Map<String, Object>> sent = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, String> stuff = new ConcurrentHashMap<>();

    @PostMapping("/rest/sms/send")
    public Map<String, Object> send(@RequestBody Map<String, Object> sms) {
        if (sms.get("mobile") == null || String.valueOf(sms.get("mobile")).isEmpty()) {
            return result(false, "mobile 为空");
        }
        sent.add(sms);
        return result(true, "发送成功");
    }

    @GetMapping("/rest/sms/sent")
    public List<Map<String, Object>> sent() {
        return sent;
    }

    @PostMapping("/rest/stuff-conf/init")
    public Map<String, Object> init(@RequestParam("category") String category, @RequestParam("processInstanceId") String processInstanceId) {
        stuff.put(processInstanceId, category);
        return result(true, "初始化成功");
    }

    @GetMapping("/rest/stuff-conf")
    public Map<String, String> stuff() {
        return stuff;
    }

    private static Map<String, Object> result(boolean ok, String msg) {
        Map<String, Object> res = new LinkedHashMap<>();
        res.put("result", ok);
        res.put("code", ok ? 0 : 1);
        res.put("msg", msg);
        return res;
    }
}
