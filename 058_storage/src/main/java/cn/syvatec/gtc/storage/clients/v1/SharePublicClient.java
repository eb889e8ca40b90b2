package cn.syvatec.gtc.storage.clients.v1;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;

/**
 * storage-app's shares as anyone sees them (paths under /public/rest/v1/shares of {@link
 * SharePublicClientV1}).
 * SharePublicClientV1 holds the paths and is no client of its own, so that each call is registered once.
 */
@FeignClient(name = "storage-app", contextId = "sharePublicClient")
public interface SharePublicClient extends SharePublicClientV1 {

    /**
     * Gives the share a new password and answers it.
     */
    @GetMapping(value = "/{id}/secret")
    String generateSecret(@PathVariable("id") String id);
}
