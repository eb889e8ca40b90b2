package stubs.chain;

import java.io.StringWriter;
import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PublicKey;
import java.security.Signature;
import java.security.cert.X509Certificate;
import java.security.spec.ECGenParameterSpec;
import java.util.Date;
import java.util.concurrent.atomic.AtomicLong;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.BasicConstraints;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.KeyUsage;
import org.bouncycastle.cert.X509v3CertificateBuilder;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.openssl.jcajce.JcaPEMWriter;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * Stand-in for the certificate authority of a Hyperledger Fabric organisation: an EC P-256 root made
 * at start, which signs the users' enrolment certificates and the stand-in peer's own one.
 */
@Component
public class ChainAuthority {

    private final AtomicLong serial = new AtomicLong(System.currentTimeMillis());

    private final String mspId;

    private final KeyPair caKeys;

    private final X500Name caSubject;

    private final X509Certificate caCert;

    private final KeyPair peerKeys;

    private final X509Certificate peerCert;

    public ChainAuthority(@Value("${chain.msp-id:Org1MSP}") String mspId) throws Exception {
        this.mspId = mspId;
        // The root key is made anew at each start and kept only in memory, unlike Fabric CA's,
        // which is kept on disk, so certificates from an earlier run no longer chain to it.
        caKeys = newKeys();
        caSubject = new X500Name("CN=ca." + mspId);
        caCert = issue(caSubject, caKeys.getPublic(), true);
        peerKeys = newKeys();
        peerCert = issue(new X500Name("CN=peer0." + mspId), peerKeys.getPublic(), false);
    }

    private static KeyPair newKeys() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
        generator.initialize(new ECGenParameterSpec("secp256r1"));
        return generator.generateKeyPair();
    }

    /** A certificate for the key, signed by the root (or the root itself when ca is true). */
    public synchronized X509Certificate issue(X500Name subject, PublicKey key, boolean ca) throws Exception {
        X500Name issuer = ca ? subject : caSubject;
        long now = System.currentTimeMillis();
        // Each certificate, the root included, runs one year from a minute back and carries only
        // basic constraints and key usage, whereas Fabric CA's default root runs fifteen years and
        // its enrolment certificates also get key identifiers and its attribute extension.
        X509v3CertificateBuilder builder = new JcaX509v3CertificateBuilder(issuer, BigInteger.valueOf(serial.incrementAndGet()),
                new Date(now - 60_000L), new Date(now + 365L * 24 * 3600 * 1000), subject, key);
        builder.addExtension(Extension.basicConstraints, true, new BasicConstraints(ca));
        builder.addExtension(Extension.keyUsage, true,
                new KeyUsage(ca ? KeyUsage.keyCertSign | KeyUsage.cRLSign : KeyUsage.digitalSignature));
        return new JcaX509CertificateConverter().getCertificate(
                builder.build(new JcaContentSignerBuilder("SHA256withECDSA").build(caKeys.getPrivate())));
    }

    public static String pem(Object o) throws Exception {
        StringWriter out = new StringWriter();
        try (JcaPEMWriter writer = new JcaPEMWriter(out)) {
            writer.writeObject(o);
        }
        return out.toString();
    }

    /** Signs data as the peer (SHA256withECDSA), as its endorsements are signed. */
    public byte[] signAsPeer(byte[] data) throws Exception {
        Signature signature = Signature.getInstance("SHA256withECDSA");
        signature.initSign(peerKeys.getPrivate());
        signature.update(data);
        return signature.sign();
    }

    public String getMspId() {
        return mspId;
    }

    public X509Certificate getCaCert() {
        return caCert;
    }

    public X509Certificate getPeerCert() {
        return peerCert;
    }
}
