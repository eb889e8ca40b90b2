/*
 * Declares the HTTP contract for storage entries under /rest/v1/storages. It covers creating
 * folders, checking whether a name exists, enabling or disabling and renaming entries, bulk
 * deletion, lookup by a list of ids, and paged listings by owner, admin scope, mime and parent
 * node. Bulk operations send their ids as a JSON body. Filters marked required = false may be left
 * out and then bind as null.
 */
package cn.syvatec.gtc.storage.clients.v1;

import cn.syvatec.gtc.common.http.result.PageResult;
import cn.syvatec.gtc.storage.domain.dto.StorageDto;

import java.util.List;

import org.springframework.data.domain.Pageable;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

@RequestMapping(value = "/rest/v1/storages")
public interface StorageClientV1 {

    /**
     * Here nodeId is optional, so a folder can be created without a parent id, while name and
     * owner must always be given.
     */
    @PostMapping(value = "/folder")
    StorageDto createFolder(@RequestParam(value = "nodeId", required = false) String nodeId, @RequestParam("name") String name, @RequestParam("owner") String owner);

    /**
     * Takes the same nodeId and name as createFolder, but owner is optional here.
     */
    @GetMapping(value = "/existence")
    boolean checkExist(@RequestParam(value = "nodeId", required = false) String nodeId, @RequestParam("name") String name, @RequestParam(value = "owner", required = false) String owner);

    /**
     * The enabled flag is an Integer, not a boolean. The id goes in the query string, unlike
     * rename, which puts it in the path.
     */
    @PostMapping(value = "/status")
    boolean changeStatus(@RequestParam(value = "id") String id, @RequestParam("enabled")Integer enabled);

    @PostMapping(value = "/rename/{id}")
    boolean rename(@PathVariable("id") String id, @RequestParam("name") String name);

    /**
     * This is a DELETE on the collection root with the id list in the body. The boolean result is
     * the only outcome it reports.
     */
    @DeleteMapping
    boolean deleteStorages(@RequestBody List<String> ids);

    /**
     * A POST carries the id list in the body, the same shape as deleteStorages.
     */
    @PostMapping(value ="/list")
    List<StorageDto> listStoragesByIds(@RequestBody List<String> ids);

    @GetMapping(value = "/owner/root")
    PageResult<StorageDto> listOwnerStorages(Pageable page, @RequestParam("owner") String owner, @RequestParam(value = "name", required = false) String name, @RequestParam(value = "enabled", required = false) Integer enabled, @RequestParam(value = "type", required = false) Integer type);

    @GetMapping(value = "/admin/root")
    PageResult<StorageDto> listAdminStorages(Pageable page,  @RequestParam(value = "name", required = false) String name, @RequestParam(value = "enabled", required = false) Integer enabled, @RequestParam(value = "type", required = false) Integer type);

    /**
     * Unlike listOwnerStorages, owner is optional here along with every other filter.
     */
    @GetMapping(value = "/mime")
    PageResult<StorageDto> listMimeStorages(Pageable page,  @RequestParam(value = "owner", required = false) String owner, @RequestParam(value = "name", required = false) String name, @RequestParam(value = "enabled", required = false) Integer enabled, @RequestParam(value = "type", required = false) Integer type);

    /**
     * The query parameter is named id but binds to nodeId, and name, enabled and type are optional
     * filters on top.
     */
    @GetMapping(value = "/subset")
    PageResult<StorageDto> listSubsetStorages(Pageable page, @RequestParam("id") String  nodeId, @RequestParam(value = "name", required = false) String name, @RequestParam(value = "enabled", required = false) Integer enabled, @RequestParam(value = "type", required = false) Integer type);

    /**
     * The node id is the only input, in the path, whereas the public variant also takes a share
     * id.
     */
    @GetMapping(value = "/{id}/node-path")
    List<StorageDto> getNodePath(@PathVariable("id") String id);
}
