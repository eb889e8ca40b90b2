/*
 * Signs XML messages with one RSA key pair kept in two files in the working directory. The static
 * block makes sure the pair exists and loads it once, when the class initialises. setRsaSign signs
 * the given text and writes the Base64 signature into the first Head element.
 */
package cn.syvatec.gtc.chain.util;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * 报文数字签名：以本机 RSA 密钥对报文签名(SHA256withRSA)，签名(base64)写入 /Message/Head/DigitalSign
 * 密钥对保存在工作目录(私钥 PKCS#8 DER，公钥 X.509 DER 供接收方验签)，缺失时生成一次
 */
public class RsaUtil {

    /**
     * Relative paths, so which files are used depends on the process's working directory.
     */
    private static final Path PRIVATE_KEY_FILE = Paths.get("message-sign.key");

    private static final Path PUBLIC_KEY_FILE = Paths.get("message-sign.pub");

    private static final KeyPair KEY_PAIR;

    static {
        try {
            // Only the private key file is checked; if it exists but the public file does not, the
            // read below fails and so does class initialisation.
            if (!Files.exists(PRIVATE_KEY_FILE)) {
                KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
                generator.initialize(2048);
                KeyPair keyPair = generator.generateKeyPair();
                Files.write(PRIVATE_KEY_FILE, keyPair.getPrivate().getEncoded());
                Files.write(PUBLIC_KEY_FILE, keyPair.getPublic().getEncoded());
            }
            KeyFactory factory = KeyFactory.getInstance("RSA");
            KEY_PAIR = new KeyPair(factory.generatePublic(new X509EncodedKeySpec(Files.readAllBytes(PUBLIC_KEY_FILE))),
                    factory.generatePrivate(new PKCS8EncodedKeySpec(Files.readAllBytes(PRIVATE_KEY_FILE))));
        } catch (GeneralSecurityException | IOException e) {
            // Any failure here leaves RsaUtil unusable, because the class cannot initialise.
            throw new IllegalStateException(e);
        }
    }

    public static String setRsaSign(String xml) {
        try {
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initSign(KEY_PAIR.getPrivate());
            // The signature covers the input text exactly as given, before DigitalSign is changed,
            // including any old value it held.
            signature.update(xml.getBytes(StandardCharsets.UTF_8));
            String sign = Base64.getEncoder().encodeToString(signature.sign());

            Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
            // Searches the whole document, so the first Head anywhere is used, not only one under
            // Message.
            NodeList heads = doc.getElementsByTagName("Head");
            if (heads.getLength() == 0) {
                // Without a Head the computed signature is dropped and the input is returned
                // unchanged.
                return xml;
            }
            Node head = heads.item(0);
            NodeList signs = ((Element) head).getElementsByTagName("DigitalSign");
            // An existing DigitalSign is reused; otherwise a new one is appended as Head's last
            // child.
            Node signNode = signs.getLength() > 0 ? signs.item(0) : head.appendChild(doc.createElement("DigitalSign"));
            signNode.setTextContent(sign);
            StringWriter writer = new StringWriter();
            // The result is the reserialised document, so its formatting and declaration can
            // differ from the input text.
            TransformerFactory.newInstance().newTransformer().transform(new DOMSource(doc), new StreamResult(writer));
            return writer.toString();
        } catch (Exception e) {
            // Parse, sign and serialise errors all surface as IllegalStateException.
            throw new IllegalStateException(e);
        }
    }
}
