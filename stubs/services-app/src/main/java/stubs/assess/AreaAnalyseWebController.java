package stubs.assess;

import java.io.ByteArrayInputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.xml.parsers.DocumentBuilderFactory;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

/**
 * Stand-in for the area-analysis SOAP web service (operation DoAnalyseJson, namespace
 * http://tempuri.org/) that 035_ui's AssessController synchronises town and village fill data to.
 * It keeps each received paramContract in memory and answers with how many it holds.
 */
@RestController
@RequestMapping("/assess")
public class AreaAnalyseWebController {

    private final List<String> contracts = new CopyOnWriteArrayList<>();

    @PostMapping(value = "/AreaAnalyseWeb", produces = "text/xml;charset=UTF-8")
    public String doAnalyseJson(@RequestBody byte[] body) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        Document doc = factory.newDocumentBuilder().parse(new ByteArrayInputStream(body));
        NodeList params = doc.getElementsByTagNameNS("*", "paramContract");
        if (params.getLength() == 0) {
            params = doc.getElementsByTagName("paramContract");
        }
        String result;
        if (params.getLength() == 0) {
            result = "false";
        } else {
            contracts.add(params.item(0).getTextContent());
            result = "true:" + contracts.size();
        }
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
                + "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
                + "<DoAnalyseJsonResponse xmlns=\"http://tempuri.org/\"><DoAnalyseJsonResult>" + result
                + "</DoAnalyseJsonResult></DoAnalyseJsonResponse></soap:Body></soap:Envelope>";
    }

    /** The contracts received so far. */
    @GetMapping("/AreaAnalyseWeb/contracts")
    public List<String> contracts() {
        return contracts;
    }
}
