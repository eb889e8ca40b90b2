package stubs.chain;

import java.nio.charset.StandardCharsets;
import java.security.cert.X509Certificate;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import com.fasterxml.jackson.databind.ObjectMapper;

import org.bouncycastle.openssl.PEMParser;
import org.bouncycastle.pkcs.jcajce.JcaPKCS10CertificationRequest;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RestController;

/**
 * Stand-in for a Fabric CA server's enrolment (POST /api/v1/enroll): checks the identity's name and
 * secret (Basic auth) against the registered ones (setting chain.ca.identities, name: secret) and
 * signs the certificate request sent.
 */
@RestController
public class FabricCaStandIn {

    private final ChainAuthority authority;

    private final Map<String, String> identities = new HashMap<>();

    public FabricCaStandIn(ChainAuthority authority, @Value("${chain.ca.identities:admin:adminpw}") String[] identities) {
        this.authority = authority;
        for (String identity : identities) {
            String[] kv = identity.split(":", 2);
            this.identities.put(kv[0], kv[1]);
        }
    }

    @PostMapping("/api/v1/enroll")
    public ResponseEntity<Map<String, Object>> enroll(@RequestHeader(value = "Authorization", required = false) String authorization,
                                                      @RequestBody String body) throws Exception {
        Map<String, Object> answer = new LinkedHashMap<>();
        String[] credentials = authorization == null || !authorization.startsWith("Basic ") ? new String[0]
                : new String(Base64.getDecoder().decode(authorization.substring(6)), StandardCharsets.UTF_8).split(":", 2);
        // Only the name and secret are checked here, whereas Fabric CA also counts each enrolment
        // against the identity's allowed maximum.
        if (credentials.length != 2 || !credentials[1].equals(identities.get(credentials[0]))) {
            answer.put("success", false);
            answer.put("errors", new Object[]{error(20, "Authentication failure")});
            return ResponseEntity.status(HttpStatus.UNAUTHORIZED).body(answer);
        }
        JcaPKCS10CertificationRequest csr;
        try (PEMParser parser = new PEMParser(new java.io.StringReader(new ObjectMapper().readTree(body).path("certificate_request").asText()))) {
            csr = new JcaPKCS10CertificationRequest((org.bouncycastle.pkcs.PKCS10CertificationRequest) parser.readObject());
        }
        // The subject is used just as the request sent it, whereas Fabric CA sets the common name
        // to the enrolling identity and adds its type and affiliation as organisational units.
        X509Certificate cert = authority.issue(csr.getSubject(), csr.getPublicKey(), false);
        Map<String, Object> serverInfo = new LinkedHashMap<>();
        // The CA name is always empty here, whereas Fabric CA answers with its configured name.
        serverInfo.put("CAName", "");
        serverInfo.put("CAChain", b64(ChainAuthority.pem(authority.getCaCert())));
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("Cert", b64(ChainAuthority.pem(cert)));
        result.put("ServerInfo", serverInfo);
        answer.put("success", true);
        answer.put("result", result);
        answer.put("errors", new Object[0]);
        answer.put("messages", new Object[0]);
        return ResponseEntity.ok(answer);
    }

    private static Map<String, Object> error(int code, String message) {
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("code", code);
        e.put("message", message);
        return e;
    }

    private static String b64(String s) {
        return Base64.getEncoder().encodeToString(s.getBytes(StandardCharsets.UTF_8));
    }
}
