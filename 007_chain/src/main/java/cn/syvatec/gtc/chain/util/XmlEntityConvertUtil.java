/*
 * Marshals any JAXB-annotated object to an XML string.
 */
package cn.syvatec.gtc.chain.util;

import java.io.StringWriter;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

import org.springframework.stereotype.Component;

/**
 * 实体与 xml 互转(JAXB)
 */
@Component
public class XmlEntityConvertUtil {

    public String entityToXml(Object entity) {
        try {
            // A new context is built on each call from the object's runtime class; a null entity
            // fails with NullPointerException.
            Marshaller marshaller = JAXBContext.newInstance(entity.getClass()).createMarshaller();
            marshaller.setProperty(Marshaller.JAXB_ENCODING, "UTF-8");
            StringWriter writer = new StringWriter();
            marshaller.marshal(entity, writer);
            return writer.toString();
        } catch (JAXBException e) {
            // Marshalling errors surface unchecked.
            throw new IllegalArgumentException(e);
        }
    }
}
