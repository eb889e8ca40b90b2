package cn.syvatec.gtc.message;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.springframework.util.StreamUtils;

/**
 * The SMS gateways for the tests, on a free port of 127.0.0.1: records each request's parameters;
 * the number 00000000000 is refused the way the gateways refuse a bad number.
 */
public final class SmsGateway {
    static final String BAD_NUMBER = "00000000000";
    /**
     * Handler threads append here while test threads iterate over it, and a CopyOnWriteArrayList
     * iterates over a snapshot. Entries are never removed, so the list grows across tests, and
     * lookups rely on values unique to each test.
     */
    static final List<Map<String, String>> RECEIVED = new CopyOnWriteArrayList<>();
    /**
     * 0 means the server has not started yet. Binding to port 0 below lets the OS choose a free
     * port, which is then read back.
     */
    private static int port;

    static synchronized void start() {
        if (port != 0) {
            return;
        }
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/dysms", ex -> {
                Map<String, String> p = params(ex);
                // /dysms reports a refusal both through HTTP 400 and through the Code field.
                boolean ok = !BAD_NUMBER.equals(p.get("PhoneNumbers"));
                answer(ex, ok ? 200 : 400, ok ? "{\"Code\":\"OK\",\"Message\":\"OK\"}"
                        : "{\"Code\":\"isv.MOBILE_NUMBER_ILLEGAL\",\"Message\":\"bad number\"}");
            });
            server.createContext("/router/rest", ex -> {
                Map<String, String> p = params(ex);
                // /router/rest always answers 200. A refusal shows only as success false with an
                // err_code, as in the JSON built below.
                boolean ok = !BAD_NUMBER.equals(p.get("rec_num"));
                answer(ex, 200, "{\"alibaba_aliqin_fc_sms_num_send_response\":{\"result\":{\"err_code\":\""
                        + (ok ? "0" : "isv.MOBILE_NUMBER_ILLEGAL") + "\",\"success\":" + ok
                        + ",\"msg\":\"" + (ok ? "OK" : "bad number") + "\"}}}");
            });
            server.start();
            port = server.getAddress().getPort();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // The properties are set only after the server has started, so they carry the real port.
        // They reach the application only if start runs before it reads them. dy-domain has no
        // scheme, while app-url does.
        System.setProperty("sms.gateway.dy-domain", "127.0.0.1:" + port + "/dysms");
        System.setProperty("sms.gateway.app-url", "http://127.0.0.1:" + port + "/router/rest");
    }

    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        // The query is decoded first and then the body. On a duplicate name, the body's value
        // overwrites the query's.
        decode(ex.getRequestURI().getRawQuery(), p);
        decode(StreamUtils.copyToString(ex.getRequestBody(), StandardCharsets.UTF_8), p);
        // Every request is recorded before it is answered, refused ones included.
        RECEIVED.add(p);
        return p;
    }

    private static void decode(String s, Map<String, String> into) throws IOException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            // i > 0 skips pairs with no '=' or with an empty name. An empty value is kept, so "a="
            // stores "a" -> "".
            if (i > 0) {
                into.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            }
        }
    }

    private static void answer(HttpExchange ex, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "application/json;charset=UTF-8");
        // The exact body length is sent in advance, so the response is not chunked.
        ex.sendResponseHeaders(status, bytes.length);
        // Closing the response body stream also ends the exchange.
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private SmsGateway() {
    }
}
