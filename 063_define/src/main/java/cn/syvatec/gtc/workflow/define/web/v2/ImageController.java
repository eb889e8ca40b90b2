/*
 * Serves process diagrams as PNG byte arrays through four GET endpoints under define/v2/images,
 * each keyed by a different identifier: process definition, task, process instance or model. Every
 * endpoint hands its path value to the injected SimpleImageService, and on success wraps the
 * returned bytes with headers from createPngHeaders and status 200. The endpoints share only the
 * injected service and the logger, so requests keep no state between calls and need no call order.
 */
package cn.syvatec.gtc.workflow.define.web.v2;

import cn.syvatec.gtc.workflow.define.service.SimpleImageService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * @description: 图片类操作
 */
@Api(value = "SimpleImageController", tags = "图片类操作")
@CrossOrigin
@RestController("ImageController-v2")
@RequestMapping("define/v2")
public class ImageController {

    /**
     * Shared by all four catch blocks, which log the exception message with its full stack trace
     * before answering.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(ImageController.class);

    @Autowired
    private SimpleImageService simpleImageService;


    /**
     * Only Exception is caught here, so an Error thrown by the service still propagates. The other
     * image endpoints do the same.
     */
    @ApiOperation("根据流程定义的ID获取字节流")
    @ResponseBody
    @RequestMapping(value = "/images/{processId}/process-byte", method = RequestMethod.GET)
    public ResponseEntity<byte[]> getBPMImageByte(@PathVariable("processId") String processId) {
        // The null start value never reaches a response, because the catch block returns early. If
        // the service itself returns null, the 200 reply carries the PNG content type with an
        // empty body.
        byte[] bytes = null;
        try {
            bytes = simpleImageService.getImageByte(processId);
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            return new ResponseEntity<byte[]>(HttpStatus.INTERNAL_SERVER_ERROR);
        }
        // Reached on success only. A failed lookup answers 500 with no body.
        return new ResponseEntity<byte[]>(bytes, createPngHeaders(), HttpStatus.OK);
    }

    /**
     * 根据流程任务的节点ID获取流程图图片（流转高亮显示）
     */
    @ApiOperation("根据任务ID获取字节流")
    @ResponseBody
    @RequestMapping(value = "/images/{taskId}/task-byte", method = RequestMethod.GET)
    public ResponseEntity<byte[]> imageHighLightedByte(@PathVariable("taskId") String taskId) {
        byte[] bytes = null;
        try {
            // The path segment is passed unchanged as the only argument. The service decides which
            // diagram belongs to that task.
            bytes = simpleImageService.getImageByteById(taskId);
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            return new ResponseEntity<byte[]>(HttpStatus.INTERNAL_SERVER_ERROR);
        }
        // Same contract as the other endpoints: an Exception is logged at error level and the
        // reply is 500 with no image bytes.
        return new ResponseEntity<byte[]>(bytes, createPngHeaders(), HttpStatus.OK);
    }


    /**
     * Works like the other endpoints, keyed by the process instance id taken from the
     * processIns-byte path.
     */
    @ApiOperation("根据流程实例ID获取字节流")
    @ResponseBody
    @RequestMapping(value = "/images/{processInsId}/processIns-byte", method = RequestMethod.GET)
    public ResponseEntity<byte[]> imageProcessInsByte(@PathVariable("processInsId") String processInsId) {
        byte[] bytes = null;
        try {
            bytes = simpleImageService.getImageByteByInsId(processInsId);
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            return new ResponseEntity<byte[]>(HttpStatus.INTERNAL_SERVER_ERROR);
        }
        return new ResponseEntity<byte[]>(bytes, createPngHeaders(), HttpStatus.OK);
    }

    /**
     * Works like the other endpoints, keyed by the model id. Its route ends in model-byte, so it
     * does not clash with the other routes that share the images/{id} prefix.
     */
    @ApiOperation("根据流程模版ID获取流")
    @ResponseBody
    @RequestMapping(value = "/images/{modelId}/model-byte", method = RequestMethod.GET)
    public ResponseEntity<byte[]> getImageByteByModelId(@PathVariable("modelId") String modelId) {
        byte[] bytes = null;
        try {
            bytes = simpleImageService.getImageByteByModelId(modelId);
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            return new ResponseEntity<byte[]>(HttpStatus.INTERNAL_SERVER_ERROR);
        }
        return new ResponseEntity<byte[]>(bytes, createPngHeaders(), HttpStatus.OK);
    }

    /**
     * A new HttpHeaders is built for each response, so no header object is shared between replies.
     * Only Content-Type is set to image/png; no length or caching headers are added.
     */
    private HttpHeaders createPngHeaders() {
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.IMAGE_PNG);
        return headers;
    }
}
