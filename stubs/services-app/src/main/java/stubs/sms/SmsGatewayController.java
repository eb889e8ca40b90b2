package stubs.sms;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * Stands in for the two SMS gateways that message-app (040_message SmsServiceImpl) sends to: the
 * Aliyun SMS API (action SendSms, settings sms.gateway.dy-domain) and the Taobao open-platform
 * gateway (method alibaba.aliqin.fc.sms.num.send, sms.gateway.app-url). It keeps each SMS it
 * receives in memory; a template text registered under its code is filled with the SMS's
 * parameters the way the gateway would, so GET /sms-gateway/sent shows the text sent.
 */
@RestController
public class SmsGatewayController {
    private final ObjectMapper mapper = new ObjectMapper();
    private final Map<String, String> templates = new ConcurrentHashMap<>();
    private final List<Map<String, String>> sent = Collections.synchronizedList(new ArrayList<>());

    /** Aliyun SMS API (RPC style, path "/" under the domain). */
    @RequestMapping("/sms-gateway/dysms")
    public Map<String, Object> sendSms(@RequestParam("Action") String action,
                                       @RequestParam("PhoneNumbers") String phone,
                                       @RequestParam("SignName") String sign,
                                       @RequestParam("TemplateCode") String code,
                                       @RequestParam(value = "TemplateParam", required = false) String param) {
        Map<String, Object> res = new LinkedHashMap<>();
        res.put("RequestId", UUID.randomUUID().toString());
        if (!"SendSms".equals(action)) {
            res.put("Code", "InvalidAction");
            res.put("Message", action);
            return res;
        }
        String id = record("dysms", phone, sign, code, param);
        res.put("Code", "OK");
        res.put("Message", "OK");
        res.put("BizId", id);
        return res;
    }

    /**
     * Taobao open-platform gateway: one path, the API named by the "method" parameter; its clients
     * accept text/javascript (JSON text).
     */
    @RequestMapping(value = "/sms-gateway/router/rest", produces = "text/javascript;charset=UTF-8")
    public String router(@RequestParam("method") String method,
                                      @RequestParam(value = "rec_num", required = false) String phone,
                                      @RequestParam(value = "sms_free_sign_name", required = false) String sign,
                                      @RequestParam(value = "sms_template_code", required = false) String code,
                                      @RequestParam(value = "sms_param", required = false) String param)
            throws IOException {
        Map<String, Object> body = new LinkedHashMap<>();
        if (!"alibaba.aliqin.fc.sms.num.send".equals(method)) {
            Map<String, Object> error = new LinkedHashMap<>();
            error.put("code", 22);
            error.put("msg", "Invalid method");
            body.put("error_response", error);
            return mapper.writeValueAsString(body);
        }
        String id = record("aliqin", phone, sign, code, param);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("err_code", "0");
        result.put("model", id);
        result.put("success", true);
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("result", result);
        response.put("request_id", UUID.randomUUID().toString());
        body.put("alibaba_aliqin_fc_sms_num_send_response", response);
        return mapper.writeValueAsString(body);
    }

    /** Registers a template text (with ${name} placeholders) under its code. */
    @PutMapping("/sms-gateway/templates/{code}")
    public void putTemplate(@PathVariable("code") String code, @RequestBody String text) {
        templates.put(code, text);
    }

    /** The SMS received so far, oldest first. */
    @GetMapping("/sms-gateway/sent")
    public List<Map<String, String>> sent() {
        synchronized (sent) {
            return new ArrayList<>(sent);
        }
    }

    private String record(String gateway, String phone, String sign, String code, String param) {
        String id = UUID.randomUUID().toString();
        Map<String, String> sms = new LinkedHashMap<>();
        sms.put("id", id);
        sms.put("gateway", gateway);
        sms.put("phone", phone);
        sms.put("sign", sign);
        sms.put("templateCode", code);
        sms.put("param", param);
        sms.put("text", fill(templates.get(code), param));
        sent.add(sms);
        return id;
    }

    private String fill(String template, String param) {
        if (template == null) {
            return null;
        }
        String text = template;
        if (param != null && !param.isEmpty()) {
            try {
                Map<?, ?> values = mapper.readValue(param, Map.class);
                for (Map.Entry<?, ?> e : values.entrySet()) {
                    text = text.replace("${" + e.getKey() + "}", String.valueOf(e.getValue()));
                }
            } catch (IOException e) {
                return text;
            }
        }
        return text;
    }
}
