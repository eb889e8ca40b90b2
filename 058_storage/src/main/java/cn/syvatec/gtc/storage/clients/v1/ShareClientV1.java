/*
 * Declares the HTTP contract for managing shares under /rest/v1/shares. It covers paged listing
 * for one owner or for admin scope, reading and deleting a share by id, creating a share from
 * storage node ids, and raising a download count. Spring web annotations map each argument to a
 * path variable, query parameter or JSON body. The interface holds no state and needs no order of
 * calls.
 */
package cn.syvatec.gtc.storage.clients.v1;

import cn.syvatec.gtc.common.http.result.PageResult;
import cn.syvatec.gtc.storage.domain.dto.ShareDto;

import java.util.List;

import org.springframework.data.domain.Pageable;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PatchMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

@RequestMapping(value = "/rest/v1/shares")
public interface ShareClientV1 {

    /**
     * Here owner is required and name is optional, so a request without name carries no name
     * filter.
     */
    @GetMapping(value = "/owner")
    PageResult<ShareDto> listOwnerShares(Pageable page, @RequestParam("owner") String owner, @RequestParam(value = "name", required = false) String name);

    @GetMapping(value = "/admin")
    PageResult<ShareDto> listAdminShares(Pageable page, @RequestParam(value = "name", required = false) String name);

    @DeleteMapping(value = "/{id}")
    boolean deleteShare(@PathVariable("id") String id);

    @PatchMapping(value = "/download-count")
    ShareDto addDownloadCount(@RequestParam("id") String id);

    /**
     * The node ids go in the JSON body, while time and opened are required query parameters. A
     * single ShareDto comes back however many ids are sent.
     */
    @PostMapping(value = "/storages")
    ShareDto createShares(@RequestBody List<String> nodeIds, @RequestParam("time") String time, @RequestParam("opened")int opened);

    @GetMapping(value = "/{id}")
    ShareDto getShare(@PathVariable("id") String id);
}
