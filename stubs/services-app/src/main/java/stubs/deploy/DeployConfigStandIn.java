package stubs.deploy;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.servlet.http.HttpServletRequest;

import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * Stands in for the deploy service whose host list 011_deploy's ConfigApiClient.listHost reads
 * (GET /api/v1/configs/hosts?data=..&dataSign=..). The request carries a time stamp encrypted and
 * signed with the shared key (-Dencryption.standard.key, default as in stubs/encryption): a bad
 * signature or an unreadable stamp is refused with 401; else the answer lists the one host this
 * stand-in deploys to, the machine it runs on (its host name, and the address the request reached).
 */
@RestController
public class DeployConfigStandIn {

    @GetMapping("/api/v1/configs/hosts")
    public ResponseEntity<Object> hosts(@RequestParam("data") String data, @RequestParam("dataSign") String dataSign,
            HttpServletRequest request) throws UnknownHostException {
        if (readStamp(data, dataSign) == null) {
            Map<String, Object> refused = new LinkedHashMap<>();
            refused.put("code", 401);
            refused.put("msg", "sign");
            return ResponseEntity.status(401).body(refused);
        }
        Map<String, Object> host = new LinkedHashMap<>();
        host.put("id", "local");
        host.put("name", InetAddress.getLocalHost().getHostName());
        host.put("ip", request.getLocalAddr());
        return ResponseEntity.ok(Collections.singletonList(host));
    }

    /** The time stamp, or null when the signature does not match or the text does not decrypt. */
    private static Long readStamp(String data, String dataSign) {
        try {
            String key = System.getProperty("encryption.standard.key", "gtc");
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder sign = new StringBuilder();
            for (byte b : mac.doFinal(data.getBytes(StandardCharsets.UTF_8))) {
                sign.append(String.format("%02x", b));
            }
            if (!sign.toString().equals(dataSign)) {
                return null;
            }
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            byte[] aesKey = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8)), 16);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(aesKey, "AES"));
            return Long.valueOf(new String(cipher.doFinal(Base64.getDecoder().decode(data)), StandardCharsets.UTF_8));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return null;
        }
    }
}
