package stubs.storage;

import cn.syvatec.gtc.common.http.result.PageResult;
import cn.syvatec.gtc.storage.domain.dto.ShareDto;
import cn.syvatec.gtc.storage.domain.dto.StorageDto;
import cn.syvatec.gtc.storage.domain.enums.FileTypeEnum;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Component;
import org.springframework.web.servlet.support.ServletUriComponentsBuilder;

/**
 * Stand-in for storage-app (not in the project): its storages, file contents and shares, kept in
 * memory. Used by the stand-in controllers of this package.
 */
@Component
public class StorageStore {
    final Map<String, StorageDto> storages = new ConcurrentHashMap<>();
    final Map<String, byte[]> contents = new ConcurrentHashMap<>();
    final Map<String, ShareDto> shares = new ConcurrentHashMap<>();

    static String newId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    StorageDto add(String clientId, String spaceId, String nodeId, String name, String owner, int type) {
        StorageDto dto = new StorageDto();
        dto.setId(newId());
        dto.setClientId(clientId);
        dto.setSpaceId(spaceId);
        dto.setNodeId(nodeId == null || nodeId.isEmpty() ? null : nodeId);
        dto.setName(name);
        dto.setOwner(owner);
        dto.setType(type);
        dto.setEnabled(1);
        dto.setCreateAt(new Date());
        storages.put(dto.getId(), dto);
        return dto;
    }

    StorageDto addFile(String clientId, String spaceId, String nodeId, String owner, String fileName, String contentType, byte[] data) {
        StorageDto dto = add(clientId, spaceId, nodeId, fileName, owner, typeOf(fileName, contentType));
        int dot = fileName == null ? -1 : fileName.lastIndexOf('.');
        dto.setExtension(dot < 0 ? "" : fileName.substring(dot + 1));
        dto.setContentType(contentType);
        dto.setFileSize(data.length);
        dto.setDownUrl(ServletUriComponentsBuilder.fromCurrentContextPath().path("/rest/files/download/").path(dto.getId()).toUriString());
        contents.put(dto.getId(), data);
        return dto;
    }

    static int typeOf(String fileName, String contentType) {
        String type = contentType == null ? "" : contentType;
        String name = fileName == null ? "" : fileName.toLowerCase();
        if (type.startsWith("image/")) {
            return FileTypeEnum.PICTURE.intValue();
        }
        if (type.startsWith("video/")) {
            return FileTypeEnum.VIDEO.intValue();
        }
        if (type.startsWith("audio/")) {
            return FileTypeEnum.MUSIC.intValue();
        }
        if (type.startsWith("text/") || name.matches(".*\\.(pdf|docx?|xlsx?|pptx?|txt)$")) {
            return FileTypeEnum.DOC.intValue();
        }
        return FileTypeEnum.OTHER.intValue();
    }

    /**
     * type FILE stands for every entry that is not a folder; null for every entry.
     */
    static boolean typeMatches(StorageDto dto, Integer type) {
        if (type == null) {
            return true;
        }
        if (type == FileTypeEnum.FILE.intValue()) {
            return dto.getType() != FileTypeEnum.FOLDER.intValue();
        }
        return dto.getType() == type;
    }

    static Predicate<StorageDto> filter(String clientId, String spaceId, String owner, String name, Integer enabled, Integer type) {
        List<String> spaces = spaceId == null || spaceId.isEmpty() ? null : Arrays.asList(spaceId.split(","));
        return dto -> (clientId == null || clientId.equals(dto.getClientId()))
                && (spaces == null || spaces.contains(dto.getSpaceId()))
                && (owner == null || owner.equals(dto.getOwner()))
                && (name == null || name.isEmpty() || dto.getName().contains(name))
                && (enabled == null || enabled == dto.getEnabled())
                && typeMatches(dto, type);
    }

    List<StorageDto> find(Predicate<StorageDto> predicate, String order) {
        Comparator<StorageDto> comparator = Comparator.comparing(StorageDto::getCreateAt);
        if ("name".equals(order)) {
            comparator = Comparator.comparing(StorageDto::getName);
        } else if (!"createOrderAsc".equals(order)) {
            comparator = comparator.reversed();
        }
        return storages.values().stream().filter(predicate)
                .sorted(Comparator.comparing((StorageDto dto) -> dto.getType() != FileTypeEnum.FOLDER.intValue()).thenComparing(comparator))
                .collect(Collectors.toList());
    }

    List<StorageDto> children(String nodeId) {
        return find(dto -> nodeId.equals(dto.getNodeId()), null);
    }

    /**
     * Entries below nodeId, all levels down when recursive.
     */
    List<StorageDto> below(String nodeId, boolean recursive) {
        List<StorageDto> result = new ArrayList<>();
        for (StorageDto child : children(nodeId)) {
            result.add(child);
            if (recursive) {
                result.addAll(below(child.getId(), true));
            }
        }
        return result;
    }

    /**
     * The folders from the root down to id, id included.
     */
    List<StorageDto> path(String id) {
        List<StorageDto> path = new ArrayList<>();
        for (StorageDto dto = storages.get(id); dto != null; dto = dto.getNodeId() == null ? null : storages.get(dto.getNodeId())) {
            path.add(dto);
        }
        Collections.reverse(path);
        return path;
    }

    void remove(String id) {
        below(id, true).forEach(dto -> {
            storages.remove(dto.getId());
            contents.remove(dto.getId());
        });
        storages.remove(id);
        contents.remove(id);
    }

    static <T> PageResult<T> page(List<T> list, Pageable pageable) {
        if (pageable == null || pageable.isUnpaged()) {
            return PageResult.from(list);
        }
        int from = (int) Math.min(pageable.getOffset(), list.size());
        int to = Math.min(from + pageable.getPageSize(), list.size());
        return PageResult.from(new PageImpl<>(list.subList(from, to), pageable, list.size()));
    }
}
