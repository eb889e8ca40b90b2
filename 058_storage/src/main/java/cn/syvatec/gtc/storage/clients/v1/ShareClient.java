package cn.syvatec.gtc.storage.clients.v1;

import cn.syvatec.gtc.common.http.result.PageResult;
import cn.syvatec.gtc.storage.domain.dto.ShareDto;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.data.domain.Pageable;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * storage-app's shares (paths under /rest/v1/shares of {@link ShareClientV1}), kept per client and
 * space.
 * ShareClientV1 holds the paths and is no client of its own, so that each call is registered once.
 */
@FeignClient(name = "storage-app", contextId = "shareClient")
public interface ShareClient extends ShareClientV1 {

    @GetMapping(value = "/client/owner")
    PageResult<ShareDto> listOwnerShares(Pageable page, @RequestParam(value = "clientId", required = false) String clientId, @RequestParam(value = "spaceId", required = false) String spaceId, @RequestParam(value = "owner", required = false) String owner, @RequestParam(value = "name", required = false) String name);

    /**
     * authority: VIEW or EDIT.
     */
    @PostMapping(value = "/client/storages")
    ShareDto createShares(@RequestBody List<String> nodeIds, @RequestParam(value = "clientId", required = false) String clientId, @RequestParam(value = "spaceId", required = false) String spaceId, @RequestParam("time") String time, @RequestParam("opened") int opened, @RequestParam(value = "authority", required = false) String authority);
}
