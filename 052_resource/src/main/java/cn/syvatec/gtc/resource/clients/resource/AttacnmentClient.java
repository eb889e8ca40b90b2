/*
 * Calls the resource-core service over HTTP to record an attachment against a server, layer and
 * feature, to list a feature's attachments, and to delete one by id. Spring builds the
 * implementation from the annotations.
 */
package cn.syvatec.gtc.resource.clients.resource;

import cn.syvatec.gtc.resource.domain.resource.metadata.Attachment;

import java.util.List;
import java.util.Map;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * The service name comes from the app.services.resource-core property and falls back to
 * resource-core when that property is unset.
 */
@FeignClient(name = "${app.services.resource-core:resource-core}")
@RequestMapping("/attachment")
public interface AttacnmentClient {

    /**
     * All five values go as query parameters, so this call sends no file bytes.
     */
    @PostMapping("/uploadAttachment")
    Boolean uploadAttachment(@RequestParam(name = "serverid") String serverId, @RequestParam(name = "layerid") String layerId,
                             @RequestParam(name = "featureid") String featureId, @RequestParam(name = "storageid") String storageId, @RequestParam(name = "filename") String fileName);

    @GetMapping("/getAttachmentsByFeature")
    List<Attachment> getAttachmentsByFeature(@RequestParam(name = "serverid") String serverId, @RequestParam(name = "layerid") String layerId, @RequestParam(name = "featureid") String featureId);

    @GetMapping("/deleteAttachment")
    Map deleteAttachment(@RequestParam(name = "id") String id);
}
