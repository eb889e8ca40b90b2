/*
 * Feign client for uploading files to storage-app; contextId keeps it apart from the other clients
 * that share the service name.
 */
package cn.syvatec.gtc.storage.clients.v1;

import cn.syvatec.gtc.storage.domain.dto.StorageDto;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.multipart.MultipartFile;

/**
 * storage-app's file upload, paths under /rest/v1/files. The files go as the form part "file".
 */
@FeignClient(name = "storage-app", contextId = "fileClient")
@RequestMapping(value = "/rest/v1/files")
public interface FileClient {

    /**
     * Only clientId is required; spaceId, nodeId and owner may be null. The answer is an array of
     * storage entries.
     */
    @PostMapping(value = "/multipart", consumes = MediaType.MULTIPART_FORM_DATA_VALUE)
    StorageDto[] multipartUpload(MultipartFile[] files, @RequestParam("clientId") String clientId, @RequestParam(value = "spaceId", required = false) String spaceId, @RequestParam(value = "nodeId", required = false) String nodeId, @RequestParam(value = "owner", required = false) String owner);
}
