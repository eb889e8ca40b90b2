/*
 * Serves decision table (DMN) models to the UI: fetching and saving decision tables, listing
 * models, downloading their XML as a file, importing uploaded files and triggering deployment.
 * Most handlers forward to DmnModelClient, while saveDecisionTable and the import handlers also
 * pass the session user's id. The download handlers fetch XML bytes from DmnModelClient and the
 * model name from ModelerClient. generateDmnXml then builds the Content-Disposition header and
 * streams the bytes. Import failures are logged and turned into a null result.
 */
package cn.syvatec.gtc.workflow.ui.web.define.modeler;

import cn.syvatec.gtc.feign.common.exception.GtFeignException;
import cn.syvatec.gtc.workflow.clients.define.v1.DmnModelClient;
import cn.syvatec.gtc.workflow.clients.define.v1.ModelerClient;
import cn.syvatec.gtc.workflow.domain.common.ResultListData;
import cn.syvatec.gtc.workflow.domain.define.FlowableUser;
import cn.syvatec.gtc.workflow.domain.define.Model;
import cn.syvatec.gtc.workflow.domain.define.dmn.DecisionTableDto;
import cn.syvatec.gtc.workflow.domain.define.dmn.DecisionTableSaveDto;
import cn.syvatec.gtc.workflow.domain.define.rest.ModelRepresentationView;
import cn.syvatec.gtc.workflow.ui.config.SessionUserUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.net.URLEncoder;
import java.util.List;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RequestPart;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

@RestController
@RequestMapping("ui/v1")
public class DmnModelController extends SessionUserUtils {

    private static final Logger LOGGER = LoggerFactory.getLogger(DmnModelController.class);

    @Autowired
    private DmnModelClient dmnModelClient;

    @Autowired
    private ModelerClient modelerClient;

    /**
     * The ids are read from the request body as a JSON array, not from query parameters.
     */
    @RequestMapping(value = "/dmn-models/list", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE)
    public List<DecisionTableDto> getDecisionTables(@RequestBody String[] decisionTableIds) {
        return dmnModelClient.getDecisionTables(decisionTableIds);
    }

    @RequestMapping(value = "/dmn-models/{decisionTableId}", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE)
    public DecisionTableDto getDecisionTable(@PathVariable("decisionTableId") String decisionTableId) {
        return dmnModelClient.getDecisionTable(decisionTableId);
    }

    @RequestMapping(value = "/dmn-models/{decisionTableId}", method = RequestMethod.PUT, produces = MediaType.APPLICATION_JSON_VALUE)
    public DecisionTableDto saveDecisionTable(@PathVariable("decisionTableId") String decisionTableId, @RequestBody DecisionTableSaveDto decisionTableSaveDto) {
        FlowableUser user = (FlowableUser) getUser();
        // The session user's id goes to the client alongside the path id and the body; the cast
        // throws ClassCastException if the session user is not a FlowableUser.
        return dmnModelClient.saveDecisionTable(decisionTableId, user.getId(), decisionTableSaveDto);
    }

    /**
     * Overloads the body-based getDecisionTables above; this one takes an optional filter query
     * parameter and answers at /dmn-models.
     */
    @RequestMapping(value = "/dmn-models", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE)
    public ResultListData getDecisionTables(@RequestParam(value = "filter", required = false) String filter){

        List<Model> dmnModels = dmnModelClient.getDecisionTables(filter);
        ResultListData resultListData =new ResultListData(dmnModels);
        // The total equals the list size, so the count shown always matches the rows returned.
        resultListData.setTotal(Long.valueOf(dmnModels.size()));
        return resultListData ;
    }

    @ResponseBody
    @RequestMapping(value = "/dmn-models/{modelId}/dmn", method = RequestMethod.GET)
    public void getDmnModelXml(HttpServletResponse response, @PathVariable("modelId") String modelId) {
        // If getBody() gives null, generateDmnXml sets only the download header and writes no
        // body.
        byte[] xmlBytes = dmnModelClient.getDmnModelBpmn20Xml(modelId).getBody();
        ModelRepresentationView model = modelerClient.getModel(modelId);
        // A model with a null name fails with NullPointerException when generateDmnXml builds the
        // file name.
        generateDmnXml(response, xmlBytes, model.getName());
    }

    @ResponseBody
    @RequestMapping(value = "/dmn-models/{modelId}/history/{modelHistoryId}/dmn", method = RequestMethod.GET)
    public void getHistoricDmnModelXml(HttpServletResponse response, @PathVariable("modelId") String modelId, @PathVariable("modelHistoryId") String modelHistoryId) {
        // Only modelHistoryId selects the XML; modelId is used just to look up the file name.
        byte[] xmlBytes = dmnModelClient.getHistoricDmnBpmn20Xml(modelHistoryId).getBody();
        ModelRepresentationView model = modelerClient.getModel(modelId);
        generateDmnXml(response, xmlBytes, model.getName());
    }

    @RequestMapping(value = "/dmn-models/upload", method = RequestMethod.POST, produces = {"application/json;charset=UTF-8"}, consumes = {MediaType.MULTIPART_FORM_DATA_VALUE})
    public ModelRepresentationView importDmnModel(@RequestPart("file") MultipartFile file) {
        try {
            FlowableUser user = (FlowableUser) getUser();
            return dmnModelClient.importDmnModel(user.getId(), file);
        } catch (Exception e) {
            // The cause's message is preferred when it is a GtFeignException, otherwise the outer
            // exception's message is used; the whole exception is logged at info level.
            String message = e.getCause() instanceof GtFeignException ? e.getCause().getMessage() : e.getMessage();
            LOGGER.info(message, e);
            // A failed import therefore reaches the UI as an empty body, not as an error status.
            return null;
        }
    }

    @RequestMapping(value = "/dmn-models/upload/text", method = RequestMethod.POST)
    public String importDmnModelText(@RequestParam("file") MultipartFile file) {
        try {
            FlowableUser user = (FlowableUser) getUser();
            // Same flow as importDmnModel, with the client's String result returned unchanged.
            return dmnModelClient.importDmnModelText(user.getId(), file);
        } catch (Exception e) {
            String message = e.getCause() instanceof GtFeignException ? e.getCause().getMessage() : e.getMessage();
            LOGGER.info(message, e);
        }
        // Reached only when the try block threw.
        return null;
    }

    @RequestMapping(value = "/dmn-models/{modelId}/deployment", method = RequestMethod.GET)
    public void deploymentDmn(@PathVariable("modelId") String modelId) {
        // A GET request triggers deployment and returns no response body.
        dmnModelClient.deploymentDmn(modelId);
    }

    protected void generateDmnXml(HttpServletResponse response, byte[] xmlBytes, String modelName) {
        // Spaces become underscores because URLEncoder would encode them as '+' and they would
        // break the unquoted filename. For example, "Rule Set" becomes "Rule_Set.dmn.xml".
        String name = modelName.replaceAll(" ", "_") + ".dmn.xml";
        String encodedName = null;
        try {
            // With "Rule_Set.dmn.xml" the extended form is "UTF-8''Rule_Set.dmn.xml"; if encoding
            // throws, encodedName stays null and only the plain filename reaches the header.
            encodedName = "UTF-8''" + URLEncoder.encode(name, "UTF-8");
        } catch (Exception ex) {
            LOGGER.info("Failed to encode name " + name);
        }
        String contentDispositionValue = "attachment; filename=" + name;
        if (encodedName != null) {
            contentDispositionValue += "; filename*=" + encodedName;
        }
        // This runs before the null check, so a null xmlBytes still yields an attachment header
        // with an empty body.
        response.setHeader("Content-Disposition", contentDispositionValue);
        if (xmlBytes != null) {
            try {
                ServletOutputStream servletOutputStream = response.getOutputStream();
                response.setContentType("application/xml");
                BufferedInputStream in = new BufferedInputStream(new ByteArrayInputStream(xmlBytes));
                byte[] buffer = new byte[8096];

                while (true) {
                    // Reading from a byte array returns -1 only once every byte has been read; the
                    // output is then flushed and closed.
                    int count = in.read(buffer);
                    if (count == -1) {
                        servletOutputStream.flush();
                        servletOutputStream.close();
                        break;
                    }
                    // Only count bytes are written because the last read may fill the buffer
                    // partly; for 10000 bytes that is 8096 and then 1904.
                    servletOutputStream.write(buffer, 0, count);
                }
            } catch (Exception e) {
                // Errors while writing are logged at info level and not rethrown, so the handler
                // returns normally even if only part of the file was sent.
                LOGGER.info(e.getMessage(), e);
            }
        }
    }

}
