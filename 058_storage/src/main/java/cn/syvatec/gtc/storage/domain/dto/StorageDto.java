package cn.syvatec.gtc.storage.domain.dto;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * One stored entry of storage-app: a folder (type 0) or a file (type by {@link
 * cn.syvatec.gtc.storage.domain.enums.FileTypeEnum}), kept under a client and a space, below the
 * folder nodeId (null at the root). enabled 0 means it lies in the recycle bin.
 */
@Data
public class StorageDto implements Serializable {
    private String id;
    private String clientId;
    private String spaceId;
    private String nodeId;
    private String name;
    private String extension;
    private String contentType;
    private int type;
    private long fileSize;
    private String owner;
    private int enabled;
    private String downUrl;
    private Date createAt;
}
