/*
 * Exposes the process modeler's REST endpoints under ui/v1 and forwards each one to ModelerClient,
 * covering model reads, updates, deletes, history, validation, imports and clones. Where the
 * client needs an acting user, the id of the session user from the inherited getUser is passed
 * rather than any user value in the request. The two BPMN export endpoints fetch the XML bytes and
 * the model separately; generateBpmn20Xml then names the file from the model and streams it as a
 * download. Cloning also stores a model status through ProcessModelClient once the copy has an id.
 */
package cn.syvatec.gtc.workflow.ui.web.define.modeler;

import cn.syvatec.gtc.workflow.clients.define.v1.ModelerClient;
import cn.syvatec.gtc.workflow.clients.define.v1.ProcessModelClient;
import cn.syvatec.gtc.workflow.domain.common.BaseRestActionRepresentation;
import cn.syvatec.gtc.workflow.domain.common.MultipartDto;
import cn.syvatec.gtc.workflow.domain.common.ResultListData;
import cn.syvatec.gtc.workflow.domain.define.FlowableUser;
import cn.syvatec.gtc.workflow.domain.define.ModelStatus;
import cn.syvatec.gtc.workflow.domain.define.ProcessModel;
import cn.syvatec.gtc.workflow.domain.define.rest.ModelInformationView;
import cn.syvatec.gtc.workflow.domain.define.rest.ModelRepresentationView;
import cn.syvatec.gtc.workflow.domain.define.rest.ReviveModelResultRepresentationView;
import cn.syvatec.gtc.workflow.domain.define.rest.ValidationErrorView;
import cn.syvatec.gtc.workflow.ui.config.SessionUserUtils;
import cn.syvatec.gtc.workflow.utils.BeanUtil;
import cn.syvatec.gtc.workflow.utils.MultipartBulider;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.github.pagehelper.util.StringUtil;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.net.URLEncoder;
import java.util.List;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.util.MultiValueMap;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RequestPart;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

@RestController
@RequestMapping(value = "ui/v1")
public class ModelerController extends SessionUserUtils {

    private static final Logger LOGGER = LoggerFactory.getLogger(ModelerController.class);

    /**
     * Backend for model operations; every endpoint here calls it.
     */
    @Autowired
    private ModelerClient modelerClient;

    /**
     * Used only by duplicateModel, to store the status of a cloned model.
     */
    @Autowired
    private ProcessModelClient processModelClient;

    @RequestMapping(value = "/models/{processModelId}/bpmn20", method = RequestMethod.GET)
    public void getProcessModelBpmn20Xml(HttpServletResponse response, @PathVariable(value = "processModelId") String processModelId) {
        // Two remote calls: the bytes come from the XML endpoint, and the model lookup supplies
        // the name and key for the download file name.
        byte[] xmlBytes = modelerClient.getProcessModelBpmn20Xml(processModelId).getBody();
        ModelRepresentationView model = modelerClient.getModel(processModelId);
        // Name and key must be non-null, since generateBpmn20Xml calls methods on both.
        generateBpmn20Xml(response, xmlBytes, model.getName(), model.getKey());
    }

    @RequestMapping(value = "/models/{processModelId}/history/{processModelHistoryId}/bpmn20", method = RequestMethod.GET)
    public void getHistoricProcessModelBpmn20Xml(HttpServletResponse response,
                                                 @PathVariable(value = "processModelId") String processModelId,
                                                 @PathVariable(value = "processModelHistoryId") String processModelHistoryId) {
        byte[] xmlBytes = modelerClient.getHistoricProcessModelBpmn20Xml(processModelId, processModelHistoryId).getBody();
        // The file name uses the current model's name and key, not those of the historic version.
        ModelRepresentationView model = modelerClient.getModel(processModelId);
        generateBpmn20Xml(response, xmlBytes, model.getName(), model.getKey());
    }

    /**
     * Get model
     *
     * @param modelId
     * @return
     */
    @RequestMapping(value = "/models/{modelId}", method = RequestMethod.GET, produces = "application/json")
    public ModelRepresentationView getModel(@PathVariable("modelId") String modelId) {
        return modelerClient.getModel(modelId);
    }

    /**
     * Get model thumbnail
     *
     * @param modelId
     * @return
     */
    @RequestMapping(value = "/models/{modelId}/thumbnail", method = RequestMethod.GET, produces = "image/png")
    public byte[] getModelThumbnail(@PathVariable("modelId") String modelId) {
        // Returns the body of the client's thumbnail response as the PNG bytes.
        return modelerClient.getModelThumbnail(modelId).getBody();
    }

    /**
     * Update model
     *
     * @param modelId
     * @param updatedModel
     */
    @RequestMapping(value = "/models/{modelId}", method = RequestMethod.PUT)
    public ModelRepresentationView updateModel(@PathVariable(value = "modelId") String modelId, @RequestBody ModelRepresentationView updatedModel) {
        return modelerClient.updateModel(modelId, updatedModel);
    }

    /**
     * Delete model
     *
     * @param modelId
     */
    @ResponseStatus(value = HttpStatus.OK)
    @RequestMapping(value = "/models/{modelId}", method = RequestMethod.DELETE)
    public void deleteModel(@PathVariable("modelId") String modelId) {
        // The endpoint answers 200 with no body when this call returns without an exception.
        modelerClient.deleteModel(modelId);
    }

    /**
     * Get model JSON
     *
     * @param modelId
     * @return
     */
    @RequestMapping(value = "/models/{modelId}/json", method = RequestMethod.GET, produces = "application/json")
    public ObjectNode getModelJSON(@PathVariable("modelId") String modelId) {
        // Returns the model JSON as an ObjectNode straight from the client.
        return modelerClient.getModelJSON(modelId);
    }

    /**
     * Save model
     *
     * @param modelId
     * @param values
     */
    @RequestMapping(value = "/models/{modelId}/json", method = RequestMethod.POST)
    public ModelRepresentationView saveModel(@PathVariable("modelId") String modelId, @RequestBody MultiValueMap<String, String> values) {
        // The author recorded with the save is the session user, not a value from the form data.
        FlowableUser user = (FlowableUser) getUser();
        return modelerClient.saveModel(modelId, values, user.getId());
    }

    /**
     * Import a new version of the model from the uploaded file
     *
     * @param modelId
     */
    @RequestMapping(value = "/models/{modelId}/newversion", method = RequestMethod.POST)
    public ModelRepresentationView importNewVersion(@PathVariable("modelId") String modelId, @RequestParam("file") MultipartFile file) {
        // The uploaded file is passed on unchanged as the model's new version.
        return modelerClient.importNewVersion(modelId, file);
    }

    /**
     * @param modelId
     * @param includeLatestVersion
     */
    @RequestMapping(value = "/models/{modelId}/history", method = RequestMethod.GET, produces = "application/json")
    public ResultListData getModelHistoryCollection(@PathVariable(value = "modelId") String modelId, @RequestParam(value = "includeLatestVersion", required = false) Boolean includeLatestVersion) {
        // includeLatestVersion is optional and is passed on as null when absent.
        return modelerClient.getModelHistoryCollection(modelId, includeLatestVersion);
    }

    /**
     * @param modelId
     * @param modelHistoryId
     */
    @RequestMapping(value = "/models/{modelId}/history/{modelHistoryId}", method = RequestMethod.GET, produces = "application/json")
    public ModelRepresentationView getProcessModelHistory(@PathVariable(value = "modelId") String modelId, @PathVariable(value = "modelHistoryId") String modelHistoryId) {
        return modelerClient.getProcessModelHistory(modelId, modelHistoryId);
    }

    /**
     * Attempts to execute the given action on the models history
     *
     * @param modelId
     * @param modelHistoryId
     * @param action
     */
    @RequestMapping(value = "/models/{modelId}/history/{modelHistoryId}/{userId}", method = RequestMethod.POST, produces = "application/json")
    public ReviveModelResultRepresentationView executeProcessModelHistoryAction(@PathVariable(value = "modelId") String modelId, @PathVariable(value = "modelHistoryId") String modelHistoryId, @RequestBody(required = true) BaseRestActionRepresentation action) {
        // The {userId} path segment is not bound to any parameter; the action runs as the session
        // user.
        FlowableUser user = (FlowableUser) getUser();
        return modelerClient.executeProcessModelHistoryAction(modelId, modelHistoryId, user.getId(), action);
    }

    /**
     * Obtain a list of ModelInformation objects that are the parents of this modelId
     *
     * @param modelId
     */
    @RequestMapping(value = "/models/{modelId}/parent-relations", method = RequestMethod.GET, produces = "application/json")
    public List<ModelInformationView> getModelRelations(@PathVariable("modelId") String modelId) {
        return modelerClient.getModelRelations(modelId);
    }

    /**
     * Create a model
     *
     * @param userId
     * @param modelRepresentationView
     * @return
     */
    @RequestMapping(value = "/models", method = RequestMethod.POST, produces = "application/json")
    public ModelRepresentationView createModel(@RequestParam("userId") String userId, @RequestBody ModelRepresentationView modelRepresentationView) {
        // The required userId request parameter is not passed on; the model is created for the
        // session user.
        FlowableUser user = (FlowableUser) getUser();
        return modelerClient.createModel(user.getId(), modelRepresentationView);
    }

    @RequestMapping(value = "/models/validate", method = RequestMethod.POST, consumes = "application/json")
    public List<ValidationErrorView> validate(@RequestBody JsonNode body) {
        // Returns the validation errors the client finds in the posted model JSON.
        return modelerClient.validate(body);
    }

    @RequestMapping(value = "/models/upload", method = RequestMethod.POST, produces = "application/json;charset=UTF-8", consumes = "multipart/form-data")
    public ModelRepresentationView importProcessModel(@RequestPart(value = "file") MultipartFile file) {
        // Any failure, including a missing session user, is logged and passed on as an error.
        try {
            FlowableUser user = (FlowableUser) getUser();
            return modelerClient.importProcessModel(user.getId(), file);
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new IllegalStateException(e.getMessage(), e);
        }
    }

    /**
     * Allows cross-origin requests to this endpoint; unlike the other uploads it takes a form
     * parameter and repackages the file.
     */
    @CrossOrigin
    @PostMapping(value = "/models/upload/convent")
    public ModelRepresentationView importProcessModelConvent(@RequestParam(value = "file") MultipartFile file) {
        try {
            FlowableUser user = (FlowableUser) getUser();
            // The file is converted to a MultipartDto and tagged with the session user as uploader
            // before it goes to the client.
            MultipartDto multipartDto = MultipartBulider.buliderByMultipartFile(file);
            multipartDto.setUploader(user.getId());
            return modelerClient.importProcessModelConvent(multipartDto);
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new IllegalStateException(e.getMessage(), e);
        }
    }

    @RequestMapping(value = "/models/upload/text", method = RequestMethod.POST, produces = "application/json;charset=UTF-8", consumes = "multipart/form-data")
    public String importProcessModelText(@RequestParam(value = "file") MultipartFile file) {
        try {
            FlowableUser user = (FlowableUser) getUser();
            // Returns the client's text response for the uploaded file; failures are logged and
            // rethrown as IllegalStateException.
            return modelerClient.importProcessModelText(user.getId(), file);
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new IllegalStateException(e.getMessage(), e);
        }
    }

    @RequestMapping(value = "/models/{modelId}/clone", method = RequestMethod.POST, produces = "application/json")
    public ModelRepresentationView duplicateModel(@PathVariable("modelId") String modelId, @RequestBody ProcessModel processModel) {
        ModelRepresentationView modelRepresentationView = new ModelRepresentationView();
        // Properties are copied from the posted ProcessModel, then the key is set from modelKey
        // and the clone is made for the session user.
        BeanUtil.copyBean(processModel, modelRepresentationView);
        FlowableUser user = (FlowableUser) getUser();
        modelRepresentationView.setKey(processModel.getModelKey());
        ModelRepresentationView result = modelerClient.duplicateModel(modelId, user.getId(), modelRepresentationView);

        // The status is stored only when the clone has a non-empty id; it is copied from the same
        // ProcessModel with its id replaced by the new model's id.
        if (StringUtil.isNotEmpty(result.getId())) {
            ModelStatus modelStatus = new ModelStatus();
            BeanUtil.copyBean(processModel, modelStatus);
            modelStatus.setId(result.getId());
            processModelClient.saveModelStatus(modelStatus);
        }
        return result;
    }

    // helper //

    protected void generateBpmn20Xml(HttpServletResponse response, byte[] xmlBytes, String modelName, String key) {
        // Spaces and hyphens are stripped from the model name before the suffix is added. Example:
        // name "Leave Request-v2" with key "leave" gives "LeaveRequestv2.bpmn20.xml", then
        // "leave-LeaveRequestv2.bpmn20.xml" below.
        modelName = modelName.replaceAll(" ", "").replace("-", "") + ".bpmn20.xml";


        // The key is prepended after the stripping, so any hyphens in the key itself are kept.
        String name = key.concat("-").concat(modelName);


        String encodedName = null;
        try {
            // Percent-encoded UTF-8 value in the charset''value form used by the filename*
            // parameter, sent alongside the plain filename.
            encodedName = "UTF-8''" + URLEncoder.encode(name, "UTF-8");
        } catch (Exception e) {
            // If encoding fails, encodedName stays null and only the plain filename is sent.
            LOGGER.info("Failed to encode name " + name);
        }
        String contentDispositionValue = "attachment; filename=" + name;
        if (encodedName != null) {
            contentDispositionValue += "; filename*=" + encodedName;
        }
        // The header is set even when xmlBytes is null, in which case no body is written.
        response.setHeader("Content-Disposition", contentDispositionValue);

        ServletOutputStream servletOutputStream = null;
        if (xmlBytes != null) {
            try {
                servletOutputStream = response.getOutputStream();
                // The content type is set only once there are bytes to send.
                response.setContentType("application/xml");

                BufferedInputStream in = new BufferedInputStream(new ByteArrayInputStream(xmlBytes));
                // Copies the array to the response in chunks until read returns -1 at the end of
                // the data.
                byte[] buffer = new byte[8096];

                while (true) {
                    int count = in.read(buffer);
                    if (count == -1) {
                        break;
                    }
                    servletOutputStream.write(buffer, 0, count);
                }
                servletOutputStream.flush();
                servletOutputStream.close();
            } catch (Exception e) {
                // A failed write is logged at info level and not rethrown, so the client may
                // receive a partial file.
                LOGGER.info(e.getMessage(), e);
            }
        }
    }
}
