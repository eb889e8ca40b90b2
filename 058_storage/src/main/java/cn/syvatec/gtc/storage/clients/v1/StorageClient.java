/*
 * Declares the storage-app calls on storages as a Feign client. The class-level paths come from
 * StorageClientV1, and contextId storageClient keeps this client apart from the other storage-app
 * clients sharing the name. Each call is one HTTP request whose query parameters are built from
 * the @RequestParam arguments; Feign leaves out a parameter whose value is null, which is how the
 * optional filters are skipped. Paged lists take a Pageable and answer a PageResult, whose data
 * and meta.page JSON turns back into a Page; the other lists answer plain lists.
 */
package cn.syvatec.gtc.storage.clients.v1;

import cn.syvatec.gtc.common.http.result.PageResult;
import cn.syvatec.gtc.storage.domain.dto.MultipartDto;
import cn.syvatec.gtc.storage.domain.dto.StorageDto;

import java.util.List;
import java.util.Map;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.data.domain.Pageable;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * storage-app's storages (paths under /rest/v1/storages of {@link StorageClientV1}), kept per
 * client (clientId) and space (spaceId). enabled 1 lists what is in use, 0 the recycle bin; type
 * filters by {@link cn.syvatec.gtc.storage.domain.enums.FileTypeEnum}; order is a
 * {@link cn.syvatec.gtc.storage.domain.enums.DateOrderEnum} value; recursive 1 counts sub-folders too.
 * StorageClientV1 holds the paths and is no client of its own, so that each call is registered once.
 */
@FeignClient(name = "storage-app", contextId = "storageClient")
public interface StorageClient extends StorageClientV1 {

    /**
     * clientId and name are required and nodeId may be omitted, unlike createRootFolder, which has
     * no nodeId at all.
     */
    @PostMapping(value = "/client/folder")
    StorageDto createFolder(@RequestParam("clientId") String clientId, @RequestParam(value = "spaceId", required = false) String spaceId, @RequestParam(value = "nodeId", required = false) String nodeId, @RequestParam("name") String name, @RequestParam(value = "owner", required = false) String owner);

    /**
     * Like createFolder but without a nodeId parameter.
     */
    @PostMapping(value = "/client/root-folder")
    StorageDto createRootFolder(@RequestParam("clientId") String clientId, @RequestParam(value = "spaceId", required = false) String spaceId, @RequestParam("name") String name, @RequestParam(value = "owner", required = false) String owner);

    /**
     * names is a comma-separated list; one folder is made for each.
     */
    @PostMapping(value = "/client/folders")
    List<StorageDto> createFolderMulti(@RequestParam("clientId") String clientId, @RequestParam(value = "spaceId", required = false) String spaceId, @RequestParam(value = "nodeId", required = false) String nodeId, @RequestParam("names") String names, @RequestParam(value = "owner", required = false) String owner);

    /**
     * Answers whether an entry called name exists in the given place; type, when given, narrows
     * the check by FileTypeEnum.
     */
    @GetMapping(value = "/client/existence")
    boolean checkExist(@RequestParam("clientId") String clientId, @RequestParam(value = "spaceId", required = false) String spaceId, @RequestParam(value = "nodeId", required = false) String nodeId, @RequestParam("name") String name, @RequestParam(value = "owner", required = false) String owner, @RequestParam(value = "type", required = false) Integer type);

    /**
     * A Pageable picks the page; the answer's meta.page carries number, size, totalElements and
     * totalPages.
     */
    @GetMapping(value = "/client/root")
    PageResult<StorageDto> listRootStorages(Pageable page, @RequestParam(value = "clientId", required = false) String clientId, @RequestParam(value = "spaceId", required = false) String spaceId, @RequestParam(value = "owner", required = false) String owner, @RequestParam(value = "name", required = false) String name, @RequestParam(value = "enabled", required = false) Integer enabled, @RequestParam(value = "type", required = false) Integer type);

    /**
     * Like listRootStorages, but through all folders of the space.
     */
    @GetMapping(value = "/client/mime")
    PageResult<StorageDto> listMimeStorages(Pageable page, @RequestParam(value = "clientId", required = false) String clientId, @RequestParam(value = "spaceId", required = false) String spaceId, @RequestParam(value = "owner", required = false) String owner, @RequestParam(value = "name", required = false) String name, @RequestParam(value = "enabled", required = false) Integer enabled, @RequestParam(value = "type", required = false) Integer type);

    /**
     * Unpaged form of listRootStorages, answering every match.
     */
    @GetMapping(value = "/client/root/all")
    List<StorageDto> listAllRootStorages(@RequestParam(value = "clientId", required = false) String clientId, @RequestParam(value = "spaceId", required = false) String spaceId, @RequestParam(value = "owner", required = false) String owner, @RequestParam(value = "name", required = false) String name, @RequestParam(value = "enabled", required = false) Integer enabled, @RequestParam(value = "type", required = false) Integer type);

    /**
     * Same as the six-argument overload plus order, sent to its own path; Java picks between the
     * two by the number of arguments.
     */
    @GetMapping(value = "/client/root/all/order")
    List<StorageDto> listAllRootStorages(@RequestParam(value = "clientId", required = false) String clientId, @RequestParam(value = "spaceId", required = false) String spaceId, @RequestParam(value = "owner", required = false) String owner, @RequestParam(value = "name", required = false) String name, @RequestParam(value = "enabled", required = false) Integer enabled, @RequestParam(value = "type", required = false) Integer type, @RequestParam(value = "order", required = false) String order);

    /**
     * The Java parameter nodeId is sent as the query parameter id.
     */
    @GetMapping(value = "/subset/all")
    List<StorageDto> listAllSubsetStorages(@RequestParam("id") String nodeId, @RequestParam(value = "name", required = false) String name, @RequestParam(value = "enabled", required = false) Integer enabled, @RequestParam(value = "type", required = false) Integer type);

    /**
     * Overload of listAllSubsetStorages that adds order, on its own path.
     */
    @GetMapping(value = "/subset/all/order")
    List<StorageDto> listAllSubsetStorages(@RequestParam("id") String nodeId, @RequestParam(value = "name", required = false) String name, @RequestParam(value = "enabled", required = false) Integer enabled, @RequestParam(value = "type", required = false) Integer type, @RequestParam(value = "order", required = false) String order);

    /**
     * Unlike the other listings, name is required here.
     */
    @GetMapping(value = "/client/name")
    List<StorageDto> listStoragesByName(@RequestParam(value = "clientId", required = false) String clientId, @RequestParam(value = "spaceId", required = false) String spaceId, @RequestParam(value = "owner", required = false) String owner, @RequestParam("name") String name, @RequestParam(value = "enabled", required = false) Integer enabled, @RequestParam(value = "type", required = false) Integer type);

    /**
     * Number of entries under each folder of ids, by folder id.
     */
    @PostMapping(value = "/folders/count")
    Map<String, Long> getFoldersCount(@RequestBody List<String> ids, @RequestParam(value = "name", required = false) String name, @RequestParam(value = "enabled", required = false) Integer enabled, @RequestParam(value = "type", required = false) Integer type, @RequestParam(value = "recursive", required = false) Integer recursive);

    /**
     * Counts entries matching the filters; the answer is a primitive long.
     */
    @GetMapping(value = "/count")
    long getFileCount(@RequestParam(value = "clientId", required = false) String clientId, @RequestParam(value = "spaceId", required = false) String spaceId, @RequestParam(value = "owner", required = false) String owner, @RequestParam(value = "nodeId", required = false) String nodeId, @RequestParam(value = "enabled", required = false) Integer enabled, @RequestParam(value = "type", required = false) Integer type, @RequestParam(value = "recursive", required = false) Integer recursive);

    /**
     * Moves the ids of the client's space to the recycle bin.
     */
    @PostMapping(value = "/client/disabled")
    boolean deleteStatus(@RequestParam("clientId") String clientId, @RequestParam(value = "spaceId", required = false) String spaceId, @RequestBody List<String> ids);

    /**
     * id fills the {id} path segment.
     */
    @GetMapping(value = "/{id}")
    StorageDto findById(@PathVariable("id") String id);

    /**
     * Stores the file of dto (clientId, spaceCode as space, nodeId, owner) and answers its entry.
     */
    @PostMapping(value = "/multipart")
    StorageDto multipartUpload(@RequestBody MultipartDto dto);

    /**
     * Answers a MultipartDto, the same type multipartUpload takes.
     */
    @GetMapping(value = "/{id}/download")
    MultipartDto download(@PathVariable("id") String id);

    /**
     * Id of the signature picture kept for the user, or null.
     */
    @GetMapping(value = "/sign")
    String userSign(@RequestParam("username") String username);
}
