/*
 * Declares the share paths under the /public/rest/v1/shares prefix, apart from the /rest/v1 paths
 * of ShareClientV1. It covers reading a share or its owner by id, checking a password, resolving a
 * node path, listing storages for a node, and counting downloads.
 */
package cn.syvatec.gtc.storage.clients.v1;

import cn.syvatec.gtc.common.http.result.PageResult;
import cn.syvatec.gtc.storage.domain.dto.ShareDto;
import cn.syvatec.gtc.storage.domain.dto.StorageDto;

import java.util.List;

import org.springframework.data.domain.Pageable;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

@RequestMapping(value = "/public/rest/v1/shares")
public interface SharePublicClientV1 {

    @GetMapping(value = "/{id}")
    ShareDto getShareSafe(@PathVariable("id") String id);

    @GetMapping(value = "/{id}/owner")
    String getOwnerSafe(@PathVariable("id") String id);

    /**
     * The password is a query parameter of a POST, and the answer is only a boolean.
     */
    @PostMapping(value = "/{id}/validation")
    boolean validate(@PathVariable("id") String id, @RequestParam("password") String password);

    @GetMapping(value = "/{id}/node-path")
    List<StorageDto> getNodePath(@PathVariable("id") String id, @RequestParam("nodeId") String nodeId);

    /**
     * The query parameter is named id but binds to nodeId, whereas id means the share elsewhere
     * here.
     */
    @GetMapping(value = "/subset")
    PageResult<StorageDto> listSubsetStorages(Pageable page, @RequestParam("id") String  nodeId);

    /**
     * Unlike ShareClientV1's PATCH with a query parameter, this takes the id as a path variable of
     * a POST.
     */
    @PostMapping(value = "/{id}/download-count")
    ShareDto addDownloadCount(@PathVariable("id") String id);
}
