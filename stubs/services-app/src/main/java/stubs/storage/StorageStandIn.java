package stubs.storage;

import cn.syvatec.gtc.common.http.result.PageResult;
import cn.syvatec.gtc.storage.domain.dto.MultipartDto;
import cn.syvatec.gtc.storage.domain.dto.StorageDto;
import cn.syvatec.gtc.storage.domain.enums.FileTypeEnum;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.springframework.data.domain.Pageable;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

/**
 * Stand-in for storage-app's storages and files (058_storage's StorageClient and FileClient, the
 * members the project calls), plus the download link it hands out as downUrl.
 */
@RestController
public class StorageStandIn {
    private static final String BASE = "/rest/v1/storages";
    private static final int FOLDER = FileTypeEnum.FOLDER.intValue();

    private final StorageStore store;

    public StorageStandIn(StorageStore store) {
        this.store = store;
    }

    @PostMapping(BASE + "/status")
    public boolean changeStatus(@RequestParam("id") String id, @RequestParam("enabled") Integer enabled) {
        StorageDto dto = store.storages.get(id);
        if (dto != null) {
            dto.setEnabled(enabled);
        }
        return dto != null;
    }

    @PostMapping(BASE + "/rename/{id}")
    public boolean rename(@PathVariable("id") String id, @RequestParam("name") String name) {
        StorageDto dto = store.storages.get(id);
        if (dto != null) {
            dto.setName(name);
        }
        return dto != null;
    }

    @DeleteMapping(BASE)
    public boolean deleteStorages(@RequestBody List<String> ids) {
        ids.forEach(store::remove);
        return true;
    }

    @GetMapping(BASE + "/subset")
    public PageResult<StorageDto> listSubsetStorages(Pageable page, @RequestParam("id") String nodeId, @RequestParam(value = "name", required = false) String name, @RequestParam(value = "enabled", required = false) Integer enabled, @RequestParam(value = "type", required = false) Integer type) {
        return StorageStore.page(listAllSubsetStorages(nodeId, name, enabled, type, null), page);
    }

    @GetMapping(BASE + "/subset/all")
    public List<StorageDto> listAllSubsetStorages(@RequestParam("id") String nodeId, @RequestParam(value = "name", required = false) String name, @RequestParam(value = "enabled", required = false) Integer enabled, @RequestParam(value = "type", required = false) Integer type) {
        return listAllSubsetStorages(nodeId, name, enabled, type, null);
    }

    @GetMapping(BASE + "/subset/all/order")
    public List<StorageDto> listAllSubsetStorages(@RequestParam("id") String nodeId, @RequestParam(value = "name", required = false) String name, @RequestParam(value = "enabled", required = false) Integer enabled, @RequestParam(value = "type", required = false) Integer type, @RequestParam(value = "order", required = false) String order) {
        return store.find(StorageStore.filter(null, null, null, name, enabled, type).and(dto -> nodeId.equals(dto.getNodeId())), order);
    }

    @GetMapping(BASE + "/{id}/node-path")
    public List<StorageDto> getNodePath(@PathVariable("id") String id) {
        return store.path(id);
    }

    @PostMapping(BASE + "/client/folder")
    public StorageDto createFolder(@RequestParam("clientId") String clientId, @RequestParam(value = "spaceId", required = false) String spaceId, @RequestParam(value = "nodeId", required = false) String nodeId, @RequestParam("name") String name, @RequestParam(value = "owner", required = false) String owner) {
        return store.add(clientId, spaceId, nodeId, name, owner, FOLDER);
    }

    /**
     * The space's root folder of that name: the one there is, else a new one.
     */
    @PostMapping(BASE + "/client/root-folder")
    public StorageDto createRootFolder(@RequestParam("clientId") String clientId, @RequestParam(value = "spaceId", required = false) String spaceId, @RequestParam("name") String name, @RequestParam(value = "owner", required = false) String owner) {
        return store.find(StorageStore.filter(clientId, spaceId, null, null, 1, FOLDER).and(dto -> dto.getNodeId() == null && name.equals(dto.getName())), null)
                .stream().findFirst().orElseGet(() -> store.add(clientId, spaceId, null, name, owner, FOLDER));
    }

    @PostMapping(BASE + "/client/folders")
    public List<StorageDto> createFolderMulti(@RequestParam("clientId") String clientId, @RequestParam(value = "spaceId", required = false) String spaceId, @RequestParam(value = "nodeId", required = false) String nodeId, @RequestParam("names") String names, @RequestParam(value = "owner", required = false) String owner) {
        List<StorageDto> folders = new ArrayList<>();
        for (String name : names.split(",")) {
            folders.add(store.add(clientId, spaceId, nodeId, name, owner, FOLDER));
        }
        return folders;
    }

    @GetMapping(BASE + "/client/existence")
    public boolean checkExist(@RequestParam("clientId") String clientId, @RequestParam(value = "spaceId", required = false) String spaceId, @RequestParam(value = "nodeId", required = false) String nodeId, @RequestParam("name") String name, @RequestParam(value = "owner", required = false) String owner, @RequestParam(value = "type", required = false) Integer type) {
        String parent = nodeId == null || nodeId.isEmpty() ? null : nodeId;
        return !store.find(StorageStore.filter(parent == null ? clientId : null, parent == null ? spaceId : null, owner, null, 1, type)
                .and(dto -> name.equals(dto.getName()) && Objects.equals(parent, dto.getNodeId())), null).isEmpty();
    }

    @GetMapping(BASE + "/client/root")
    public PageResult<StorageDto> listRootStorages(Pageable page, @RequestParam(value = "clientId", required = false) String clientId, @RequestParam(value = "spaceId", required = false) String spaceId, @RequestParam(value = "owner", required = false) String owner, @RequestParam(value = "name", required = false) String name, @RequestParam(value = "enabled", required = false) Integer enabled, @RequestParam(value = "type", required = false) Integer type) {
        return StorageStore.page(listAllRootStorages(clientId, spaceId, owner, name, enabled, type, null), page);
    }

    @GetMapping(BASE + "/client/root/all")
    public List<StorageDto> listAllRootStorages(@RequestParam(value = "clientId", required = false) String clientId, @RequestParam(value = "spaceId", required = false) String spaceId, @RequestParam(value = "owner", required = false) String owner, @RequestParam(value = "name", required = false) String name, @RequestParam(value = "enabled", required = false) Integer enabled, @RequestParam(value = "type", required = false) Integer type) {
        return listAllRootStorages(clientId, spaceId, owner, name, enabled, type, null);
    }

    @GetMapping(BASE + "/client/root/all/order")
    public List<StorageDto> listAllRootStorages(@RequestParam(value = "clientId", required = false) String clientId, @RequestParam(value = "spaceId", required = false) String spaceId, @RequestParam(value = "owner", required = false) String owner, @RequestParam(value = "name", required = false) String name, @RequestParam(value = "enabled", required = false) Integer enabled, @RequestParam(value = "type", required = false) Integer type, @RequestParam(value = "order", required = false) String order) {
        return store.find(StorageStore.filter(clientId, spaceId, owner, name, enabled, type).and(dto -> dto.getNodeId() == null), order);
    }

    @GetMapping(BASE + "/client/mime")
    public PageResult<StorageDto> listMimeStorages(Pageable page, @RequestParam(value = "clientId", required = false) String clientId, @RequestParam(value = "spaceId", required = false) String spaceId, @RequestParam(value = "owner", required = false) String owner, @RequestParam(value = "name", required = false) String name, @RequestParam(value = "enabled", required = false) Integer enabled, @RequestParam(value = "type", required = false) Integer type) {
        return StorageStore.page(store.find(StorageStore.filter(clientId, spaceId, owner, name, enabled, type), null), page);
    }

    @GetMapping(BASE + "/client/name")
    public List<StorageDto> listStoragesByName(@RequestParam(value = "clientId", required = false) String clientId, @RequestParam(value = "spaceId", required = false) String spaceId, @RequestParam(value = "owner", required = false) String owner, @RequestParam("name") String name, @RequestParam(value = "enabled", required = false) Integer enabled, @RequestParam(value = "type", required = false) Integer type) {
        return store.find(StorageStore.filter(clientId, spaceId, owner, null, enabled, type).and(dto -> name.equals(dto.getName())), null);
    }

    @PostMapping(BASE + "/folders/count")
    public Map<String, Long> getFoldersCount(@RequestBody List<String> ids, @RequestParam(value = "name", required = false) String name, @RequestParam(value = "enabled", required = false) Integer enabled, @RequestParam(value = "type", required = false) Integer type, @RequestParam(value = "recursive", required = false) Integer recursive) {
        Map<String, Long> counts = new HashMap<>();
        for (String id : ids) {
            counts.put(id, store.below(id, Objects.equals(recursive, 1)).stream().filter(StorageStore.filter(null, null, null, name, enabled, type)).count());
        }
        return counts;
    }

    @GetMapping(BASE + "/count")
    public long getFileCount(@RequestParam(value = "clientId", required = false) String clientId, @RequestParam(value = "spaceId", required = false) String spaceId, @RequestParam(value = "owner", required = false) String owner, @RequestParam(value = "nodeId", required = false) String nodeId, @RequestParam(value = "enabled", required = false) Integer enabled, @RequestParam(value = "type", required = false) Integer type, @RequestParam(value = "recursive", required = false) Integer recursive) {
        List<StorageDto> scope = nodeId == null || nodeId.isEmpty()
                ? store.find(dto -> Objects.equals(recursive, 1) || dto.getNodeId() == null, null)
                : store.below(nodeId, Objects.equals(recursive, 1));
        return scope.stream().filter(StorageStore.filter(clientId, spaceId, owner, null, enabled, type)).count();
    }

    @PostMapping(BASE + "/client/disabled")
    public boolean deleteStatus(@RequestParam("clientId") String clientId, @RequestParam(value = "spaceId", required = false) String spaceId, @RequestBody List<String> ids) {
        ids.stream().map(store.storages::get).filter(Objects::nonNull).filter(StorageStore.filter(clientId, spaceId, null, null, null, null))
                .forEach(dto -> dto.setEnabled(0));
        return true;
    }

    @GetMapping(BASE + "/{id}")
    public StorageDto findById(@PathVariable("id") String id) {
        return store.storages.get(id);
    }

    @PostMapping(BASE + "/multipart")
    public StorageDto multipartUpload(@RequestBody MultipartDto dto) {
        String name = dto.getOriginalFilename() != null ? dto.getOriginalFilename() : dto.getName();
        return store.addFile(dto.getClientId(), dto.getSpaceCode(), dto.getNodeId(), dto.getOwner() != null ? dto.getOwner() : dto.getUploader(),
                name, dto.getContentType(), dto.getData());
    }

    @GetMapping(BASE + "/{id}/download")
    public MultipartDto download(@PathVariable("id") String id) {
        StorageDto storage = store.storages.get(id);
        byte[] data = store.contents.get(id);
        if (storage == null || data == null) {
            return null;
        }
        MultipartDto dto = new MultipartDto();
        dto.setName(storage.getName());
        dto.setOriginalFilename(storage.getName());
        dto.setContentType(storage.getContentType());
        dto.setSize(data.length);
        dto.setData(data);
        dto.setClientId(storage.getClientId());
        dto.setSpaceCode(storage.getSpaceId());
        dto.setNodeId(storage.getNodeId());
        dto.setOwner(storage.getOwner());
        return dto;
    }

    /**
     * The user's signature picture: the newest picture the user owns in the space "sign".
     */
    @GetMapping(BASE + "/sign")
    public String userSign(@RequestParam("username") String username) {
        return store.find(StorageStore.filter(null, "sign", username, null, 1, FileTypeEnum.PICTURE.intValue()), null)
                .stream().findFirst().map(StorageDto::getId).orElse(null);
    }

    @PostMapping(value = "/rest/v1/files/multipart", consumes = MediaType.MULTIPART_FORM_DATA_VALUE)
    public StorageDto[] multipartUpload(@RequestParam("file") MultipartFile[] files, @RequestParam("clientId") String clientId, @RequestParam(value = "spaceId", required = false) String spaceId, @RequestParam(value = "nodeId", required = false) String nodeId, @RequestParam(value = "owner", required = false) String owner) throws IOException {
        StorageDto[] result = new StorageDto[files.length];
        for (int i = 0; i < files.length; i++) {
            result[i] = store.addFile(clientId, spaceId, nodeId, owner, files[i].getOriginalFilename(), files[i].getContentType(), files[i].getBytes());
        }
        return result;
    }

    // also under storage-app's context path, for callers that build the link from the discovered host (055_map)
    @GetMapping({"/rest/files/download/{id}", "/storage/rest/files/download/{id}"})
    public ResponseEntity<byte[]> downloadFile(@PathVariable("id") String id) throws IOException {
        StorageDto storage = store.storages.get(id);
        byte[] data = store.contents.get(id);
        if (storage == null || data == null) {
            return ResponseEntity.notFound().build();
        }
        return ResponseEntity.ok()
                .header(HttpHeaders.CONTENT_DISPOSITION, "attachment; filename*=UTF-8''" + URLEncoder.encode(storage.getName(), "UTF-8").replace("+", "%20"))
                .contentType(storage.getContentType() == null ? MediaType.APPLICATION_OCTET_STREAM : MediaType.parseMediaType(storage.getContentType()))
                .body(data);
    }
}
