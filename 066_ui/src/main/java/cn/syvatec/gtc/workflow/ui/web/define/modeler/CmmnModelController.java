/*
 * Serves case (CMMN) models to the UI: listing them, returning their XML as a file download,
 * importing uploaded files and triggering deployment. Listing and deployment forward straight to
 * CmmnModelClient. Each download handler makes two client calls: one fetches the XML bytes from
 * CmmnModelClient and the other fetches the model's name from ModelerClient. Both then go to
 * generateCmmnXml, which builds the Content-Disposition header from the name and streams the
 * bytes. Import handlers attach the session user's id and, on any exception, log it and return
 * null instead of propagating.
 */
package cn.syvatec.gtc.workflow.ui.web.define.modeler;

import cn.syvatec.gtc.feign.common.exception.GtFeignException;
import cn.syvatec.gtc.workflow.clients.define.v1.CmmnModelClient;
import cn.syvatec.gtc.workflow.clients.define.v1.ModelerClient;
import cn.syvatec.gtc.workflow.domain.common.ResultListData;
import cn.syvatec.gtc.workflow.domain.define.FlowableUser;
import cn.syvatec.gtc.workflow.domain.define.rest.ModelRepresentationView;
import cn.syvatec.gtc.workflow.domain.rso.CaseModel;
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
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RequestPart;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

@RestController
@RequestMapping("ui/v1")
public class CmmnModelController extends SessionUserUtils {

    private static final Logger LOGGER = LoggerFactory.getLogger(CmmnModelController.class);


    @Autowired
    private CmmnModelClient cmmnModelClient;

    @Autowired
    private ModelerClient modelerClient;

    @RequestMapping(value = "/case-models", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE)
    public ResultListData getDecisionTables(@RequestParam(value = "filter", required = false) String filter,
                             @RequestParam(value = "excludeId", required = false) String excludeId){
        List<CaseModel> caseModels = cmmnModelClient.getDecisionTables(filter, excludeId);
        ResultListData resultListData =new ResultListData(caseModels);
        // The total is just the size of the returned list, so it always equals the number of rows
        // sent; no paging happens here.
        resultListData.setTotal(Long.valueOf(caseModels.size()));
        return resultListData;
    }

    @ResponseBody
    @RequestMapping(value = "/case-models/{modelId}/cmmn", method = RequestMethod.GET)
    public void getProcessModelBpmn20Xml(HttpServletResponse response, @PathVariable("modelId") String modelId) {
        // getBody() may give null; generateCmmnXml then sets only the download header and writes
        // no body.
        byte[] xmlBytes = cmmnModelClient.getProcessModelBpmn20Xml(modelId).getBody();
        ModelRepresentationView model = modelerClient.getModel(modelId);
        // The model name becomes the download file name, so a model with a null name fails with
        // NullPointerException inside generateCmmnXml.
        generateCmmnXml(response, xmlBytes, model.getName());
    }

    @ResponseBody
    @RequestMapping(value = "/case-models/{modelId}/history/{modelHistoryId}/cmmn", method = RequestMethod.GET)
    public void getHistoricProcessModelBpmn20Xml(HttpServletResponse response, @PathVariable("modelId") String modelId,
                                                 @PathVariable("modelHistoryId") String modelHistoryId) {
        // Both ids go to the client for the XML, but the file name is still looked up by modelId
        // alone.
        byte[] xmlBytes = cmmnModelClient.getHistoricProcessModelBpmn20Xml(modelId,modelHistoryId).getBody();
        ModelRepresentationView model = modelerClient.getModel(modelId);
        generateCmmnXml(response, xmlBytes, model.getName());
    }

    @RequestMapping(value = "/case-models/upload", method = RequestMethod.POST, produces = {"application/json;charset=UTF-8"}, consumes = {MediaType.MULTIPART_FORM_DATA_VALUE})
    public ModelRepresentationView importCaseModel(@RequestPart("file") MultipartFile file) {
        try {
            FlowableUser user = (FlowableUser) getUser();
            return cmmnModelClient.importCaseModel(user.getId(), file);
        } catch (Exception e) {
            // When the exception's cause is a GtFeignException, its message is preferred for the
            // log, otherwise the outer message is used; either way the full exception is logged at
            // info level.
            GtFeignException exception = e.getCause() instanceof GtFeignException ? (GtFeignException) e.getCause() : null;
            LOGGER.info(exception != null ? exception.getMessage() : e.getMessage(), e);
        }
        // Reached only after an exception, so a failed import answers with an empty body rather
        // than an error status.
        return null;

    }

    @RequestMapping(value = "/case-models/upload/text", method = RequestMethod.POST)
    public String importCaseModelText(@RequestParam("file") MultipartFile file) {
        try {
            FlowableUser user = (FlowableUser) getUser();
           // Same flow as importCaseModel, but the client's String result is passed through
           // unchanged.
           return cmmnModelClient.importCaseModelText(user.getId(),file);
        } catch (Exception e) {
            GtFeignException exception = e.getCause() instanceof GtFeignException ? (GtFeignException) e.getCause() : null;
            LOGGER.info(exception != null ? exception.getMessage() : e.getMessage(), e);
        }
        return null;
    }

    @RequestMapping(value = "/case-models/{modelId}/deployment", method = RequestMethod.GET)
    public void deploymentCmmn(@PathVariable("modelId") String modelId) {
        // A GET request triggers the deployment; nothing is returned, so success shows only as an
        // empty response.
        cmmnModelClient.deploymentCmmn(modelId);
    }

    protected void generateCmmnXml(HttpServletResponse response, byte[] xmlBytes, String modelName) {
        // For example, a model named "Case A" gives the file name "Case_A.cmmn.xml".
        String name = modelName.replaceAll(" ", "_") + ".cmmn.xml";
        String encodedName = null;
        try {
            // The filename* form carries the UTF-8 percent-encoded name for non-ASCII characters;
            // if encoding throws, encodedName stays null and the header keeps only the plain
            // filename.
            encodedName = "UTF-8''" + URLEncoder.encode(name, "UTF-8");
        } catch (Exception ex) {
            LOGGER.info("Failed to encode name " + name);
        }
        String contentDispositionValue = "attachment; filename=" + name;
        if (encodedName != null) {
            contentDispositionValue += "; filename*=" + encodedName;
        }
        // The header is set even when xmlBytes is null, so the response still announces an
        // attachment, just with no content.
        response.setHeader("Content-Disposition", contentDispositionValue);
        if (xmlBytes != null) {
            try {
                ServletOutputStream servletOutputStream = response.getOutputStream();
                response.setContentType("application/xml");
                BufferedInputStream in = new BufferedInputStream(new ByteArrayInputStream(xmlBytes));
                byte[] buffer = new byte[8096];

                while (true) {
                    // read returns -1 only after every byte of xmlBytes has been consumed; the
                    // stream is then flushed and closed and the loop ends.
                    int count = in.read(buffer);
                    if (count == -1) {
                        servletOutputStream.flush();
                        servletOutputStream.close();
                        break;
                    }
                    servletOutputStream.write(buffer, 0, count);
                }
            } catch (Exception e) {
                // Write failures are logged and not rethrown, so the handler returns normally even
                // if only part of the file was sent.
                LOGGER.info(e.getMessage(), e);
            }
        }
    }

}
