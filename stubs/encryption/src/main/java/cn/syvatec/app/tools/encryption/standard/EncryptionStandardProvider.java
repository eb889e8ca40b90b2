package cn.syvatec.app.tools.encryption.standard;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the outside library's EncryptionStandardProvider (called members only): encrypts a
 * text with AES under a shared key and signs the result with HMAC-SHA256, so that the receiver,
 * holding the same keys, can check and read it.
 */
public final class EncryptionStandardProvider {

    /**
     * The key used where the caller names none; set it with -Dencryption.standard.key=...
     */
    static final String KEY_PROPERTY = "encryption.standard.key";

    private EncryptionStandardProvider() {
    }

    /**
     * @param data     the text to encrypt
     * @param key      the encryption key (null: the shared key of this machine)
     * @param signKey  the signing key (null: the encryption key)
     * @param charset  the text's charset (null: UTF-8)
     * @return data (Base64 of the AES cipher text) and dataSign (hex HMAC-SHA256 of data)
     */
    public static EncryptResponse encrypt(String data, String key, String signKey, String charset) {
        if (data == null) {
            return new EncryptResponse(1, "data is null", null, null);
        }
        try {
            String encryptKey = key != null ? key : System.getProperty(KEY_PROPERTY, "gtc");
            Charset cs = charset == null ? StandardCharsets.UTF_8 : Charset.forName(charset);
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(aesKey(encryptKey), "AES"));
            String encrypted = Base64.getEncoder().encodeToString(cipher.doFinal(data.getBytes(cs)));
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec((signKey != null ? signKey : encryptKey).getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder sign = new StringBuilder();
            for (byte b : mac.doFinal(encrypted.getBytes(StandardCharsets.UTF_8))) {
                sign.append(String.format("%02x", b));
            }
            return new EncryptResponse(0, "ok", encrypted, sign.toString());
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return new EncryptResponse(1, e.getMessage(), null, null);
        }
    }

    private static byte[] aesKey(String key) throws GeneralSecurityException {
        return Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8)), 16);
    }
}
