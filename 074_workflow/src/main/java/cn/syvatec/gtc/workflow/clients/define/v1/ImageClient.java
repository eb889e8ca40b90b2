/*
 * OpenFeign client for the /define/v2/images endpoints of bpm-define, each returning image bytes
 * wrapped in a ResponseEntity so status and headers stay available. The four methods differ only
 * in which id selects the picture: process, model, task or process instance.
 */
package cn.syvatec.gtc.workflow.clients.define.v1;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

/**
 * Feign client of bpm-define (ImageController).
 */
@FeignClient(name = "bpm-define", contextId = "imageClient")
public interface ImageClient {

    @RequestMapping(value = "/define/v2/images/{processId}/process-byte", method = RequestMethod.GET)
    ResponseEntity<byte[]> getBPMImageByte(@PathVariable("processId") String processId);

    @RequestMapping(value = "/define/v2/images/{modelId}/model-byte", method = RequestMethod.GET)
    ResponseEntity<byte[]> getImageByteByModelId(@PathVariable("modelId") String modelId);

    /**
     * The id is a task id, and the literal suffix task-byte must be kept as written because paths
     * are matched literally.
     */
    @RequestMapping(value = "/define/v2/images/{taskId}/task-byte", method = RequestMethod.GET)
    ResponseEntity<byte[]> imageHighLightedByte(@PathVariable("taskId") String taskId);

    @RequestMapping(value = "/define/v2/images/{processInsId}/processIns-byte", method = RequestMethod.GET)
    ResponseEntity<byte[]> imageProcessInsByte(@PathVariable("processInsId") String processInsId);
}
