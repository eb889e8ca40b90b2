package org.ahca.cn.pkiservice;

import java.io.ByteArrayInputStream;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Base64;

/**
 * Stand-in for the outside CA client ahcapkiservers (called members only). The real class asks the
 * CA server for the check; this one does the check here: the Base64 X.509 certificate must be
 * valid today, and the Base64 signature, made with the certificate's key over the certificate's
 * subject name, must verify. The answer is {"1", subject} or {"0", reason}, as the server's.
 */
public class ahcapkiservers {

    public String[] ServerVClient(String soapServer, String cert, String signData) {
        try {
            X509Certificate certificate = (X509Certificate) CertificateFactory.getInstance("X.509")
                    .generateCertificate(new ByteArrayInputStream(Base64.getMimeDecoder().decode(cert)));
            certificate.checkValidity();
            Signature signature = Signature.getInstance(certificate.getSigAlgName());
            signature.initVerify(certificate.getPublicKey());
            signature.update(certificate.getSubjectX500Principal().getName().getBytes("UTF-8"));
            if (!signature.verify(Base64.getMimeDecoder().decode(signData))) {
                return new String[]{"0", "签名验证失败"};
            }
            return new String[]{"1", certificate.getSubjectX500Principal().getName()};
        } catch (Exception e) {
            return new String[]{"0", e.getMessage()};
        }
    }
}
