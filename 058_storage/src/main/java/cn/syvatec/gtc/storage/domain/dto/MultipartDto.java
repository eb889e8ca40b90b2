package cn.syvatec.gtc.storage.domain.dto;

import lombok.Data;

import java.io.Serializable;

/**
 * A file as sent to and read back from storage-app, its bytes in data.
 */
@Data
public class MultipartDto implements Serializable {
    private String name;
    private String originalFilename;
    private String contentType;
    private long size;
    private byte[] data;
    private String clientId;
    private String spaceCode;
    private String nodeId;
    private String owner;
    private String uploader;
}
