package stubs.storage;

import cn.syvatec.gtc.common.http.result.PageResult;
import cn.syvatec.gtc.storage.domain.dto.ShareDto;
import cn.syvatec.gtc.storage.domain.dto.StorageDto;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.Random;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.springframework.beans.BeanUtils;
import org.springframework.data.domain.Pageable;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * Stand-in for storage-app's shares (058_storage's ShareClient and SharePublicClient, the members
 * the project calls). A share of opened 0 gets a 4-character password.
 */
@RestController
public class ShareStandIn {
    private static final String BASE = "/rest/v1/shares";
    private static final String PUBLIC = "/public/rest/v1/shares";
    private static final String SECRET_CHARS = "abcdefghijkmnpqrstuvwxyz23456789";

    private final StorageStore store;
    private final Random random = new Random();

    public ShareStandIn(StorageStore store) {
        this.store = store;
    }

    @GetMapping(BASE + "/client/owner")
    public PageResult<ShareDto> listOwnerShares(Pageable page, @RequestParam(value = "clientId", required = false) String clientId, @RequestParam(value = "spaceId", required = false) String spaceId, @RequestParam(value = "owner", required = false) String owner, @RequestParam(value = "name", required = false) String name) {
        List<ShareDto> list = store.shares.values().stream()
                .filter(share -> (clientId == null || clientId.equals(share.getClientId())) && (spaceId == null || spaceId.equals(share.getSpaceId()))
                        && (owner == null || owner.equals(share.getOwner())) && (name == null || name.isEmpty() || share.getName().contains(name)))
                .sorted((a, b) -> b.getCreateAt().compareTo(a.getCreateAt()))
                .collect(Collectors.toList());
        return StorageStore.page(list, page);
    }

    @DeleteMapping(BASE + "/{id}")
    public boolean deleteShare(@PathVariable("id") String id) {
        return store.shares.remove(id) != null;
    }

    @PostMapping(BASE + "/client/storages")
    public ShareDto createShares(@RequestBody List<String> nodeIds, @RequestParam(value = "clientId", required = false) String clientId, @RequestParam(value = "spaceId", required = false) String spaceId, @RequestParam("time") String time, @RequestParam("opened") int opened, @RequestParam(value = "authority", required = false) String authority) {
        ShareDto share = new ShareDto();
        share.setId(StorageStore.newId());
        share.setClientId(clientId);
        share.setSpaceId(spaceId);
        share.setNodeIds(new ArrayList<>(nodeIds));
        StorageDto first = nodeIds.isEmpty() ? null : store.storages.get(nodeIds.get(0));
        share.setOwner(first == null ? spaceId : first.getOwner());
        share.setName(first == null ? "" : first.getName() + (nodeIds.size() > 1 ? " 等" + nodeIds.size() + "个文件" : ""));
        share.setTime(time);
        share.setOpened(opened);
        share.setAuthority(authority);
        share.setCreateAt(new Date());
        int days = Integer.parseInt(time);
        if (days > 0) {
            share.setExpireAt(new Date(share.getCreateAt().getTime() + TimeUnit.DAYS.toMillis(days)));
        }
        if (opened == 0) {
            share.setPassword(secret());
        }
        store.shares.put(share.getId(), share);
        return share;
    }

    @GetMapping(BASE + "/{id}")
    public ShareDto getShare(@PathVariable("id") String id) {
        return store.shares.get(id);
    }

    @GetMapping(PUBLIC + "/{id}/secret")
    public String generateSecret(@PathVariable("id") String id) {
        ShareDto share = store.shares.get(id);
        if (share == null) {
            return null;
        }
        share.setPassword(secret());
        return share.getPassword();
    }

    /**
     * The share without its password.
     */
    @GetMapping(PUBLIC + "/{id}")
    public ShareDto getShareSafe(@PathVariable("id") String id) {
        ShareDto share = store.shares.get(id);
        if (share == null) {
            return null;
        }
        ShareDto safe = new ShareDto();
        BeanUtils.copyProperties(share, safe, "password");
        return safe;
    }

    @GetMapping(PUBLIC + "/{id}/owner")
    public String getOwnerSafe(@PathVariable("id") String id) {
        ShareDto share = store.shares.get(id);
        return share == null ? null : share.getOwner();
    }

    @PostMapping(PUBLIC + "/{id}/validation")
    public boolean validate(@PathVariable("id") String id, @RequestParam("password") String password) {
        ShareDto share = store.shares.get(id);
        return share != null && (share.getOpened() == 1 || Objects.equals(share.getPassword(), password));
    }

    /**
     * The folders from the shared entry down to nodeId.
     */
    @GetMapping(PUBLIC + "/{id}/node-path")
    public List<StorageDto> getNodePath(@PathVariable("id") String id, @RequestParam("nodeId") String nodeId) {
        ShareDto share = store.shares.get(id);
        List<StorageDto> path = store.path(nodeId);
        for (int i = 0; share != null && i < path.size(); i++) {
            if (share.getNodeIds().contains(path.get(i).getId())) {
                return path.subList(i, path.size());
            }
        }
        return new ArrayList<>();
    }

    /**
     * id is a share (its shared entries) or a folder in it (the folder's entries).
     */
    @GetMapping(PUBLIC + "/subset")
    public PageResult<StorageDto> listSubsetStorages(Pageable page, @RequestParam("id") String nodeId) {
        ShareDto share = store.shares.get(nodeId);
        List<StorageDto> list = share != null
                ? share.getNodeIds().stream().map(store.storages::get).filter(Objects::nonNull).collect(Collectors.toList())
                : store.find(dto -> nodeId.equals(dto.getNodeId()) && dto.getEnabled() == 1, null);
        return StorageStore.page(list, page);
    }

    @PostMapping(PUBLIC + "/{id}/download-count")
    public ShareDto addDownloadCount(@PathVariable("id") String id) {
        ShareDto share = store.shares.get(id);
        if (share != null) {
            share.setDownloadCount(share.getDownloadCount() + 1);
        }
        return getShareSafe(id);
    }

    private String secret() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            builder.append(SECRET_CHARS.charAt(random.nextInt(SECRET_CHARS.length())));
        }
        return builder.toString();
    }
}
