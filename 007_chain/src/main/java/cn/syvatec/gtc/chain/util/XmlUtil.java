/*
 * Evaluates one XPath expression against XML text.
 */
package cn.syvatec.gtc.chain.util;

import java.io.StringReader;

import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * xml 工具
 */
public class XmlUtil {

    /**
     * xpath 所指节点的文本，节点不存在时为 null
     */
    public static String getTextByXpath(String xpath, String xml) throws XPathExpressionException {
        // The text is parsed anew on each call, and only the first matching node in document order
        // is taken.
        Node node = (Node) XPathFactory.newInstance().newXPath()
                .evaluate(xpath, new InputSource(new StringReader(xml)), XPathConstants.NODE);
        // getTextContent joins the text of all descendants, so an element with children yields
        // their text run together.
        return node == null ? null : node.getTextContent();
    }
}
