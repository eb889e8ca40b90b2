/*
 * Carries the details of one storage operation as a serializable bean whose setters each return
 * this. That lets a record be filled in one chained expression, such as new
 * OperationDTO().setId(...).setName(...). It pairs the storage, client and space ids with file
 * attributes, the user who acted and an operation type kept as text.
 */
package cn.syvatec.gtc.storage.domain.dto;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape, and adding or
 * removing a field changes it.
 */
public class OperationDTO implements Serializable {
    private String id;
    private String storageId;
    private String clientId;
    private String spaceId;
    /**
     * A plain int, so a type that was never set reads as 0 rather than null.
     */
    private int type;
    private String name;
    private String owner;
    /**
     * Defaults to 0 when never set, which cannot be told apart here from a file that is empty.
     */
    private long fileSize;
    private String fileType;
    //操作人员
    private String optUsername;
    //操作人员名称
    private String optUserAlias;
    /**
     * Free text; StorageOptType.getType() yields matching codes such as "upload" or "rename", but
     * the setter accepts any string.
     */
    private String optType;
    private String tag;

    public String getId() {
        return id;
    }

    /**
     * Returning this is what allows chaining, and every setter in the class follows the same
     * pattern.
     */
    public OperationDTO setId(String id) {
        this.id = id;
        return this;
    }

    public String getStorageId() {
        return storageId;
    }

    public OperationDTO setStorageId(String storageId) {
        this.storageId = storageId;
        return this;
    }

    public String getClientId() {
        return clientId;
    }

    public OperationDTO setClientId(String clientId) {
        this.clientId = clientId;
        return this;
    }

    public String getSpaceId() {
        return spaceId;
    }

    public OperationDTO setSpaceId(String spaceId) {
        this.spaceId = spaceId;
        return this;
    }

    public int getType() {
        return type;
    }

    public OperationDTO setType(int type) {
        this.type = type;
        return this;
    }

    public String getName() {
        return name;
    }

    public OperationDTO setName(String name) {
        this.name = name;
        return this;
    }

    public String getOwner() {
        return owner;
    }

    public OperationDTO setOwner(String owner) {
        this.owner = owner;
        return this;
    }

    public long getFileSize() {
        return fileSize;
    }

    public OperationDTO setFileSize(long fileSize) {
        this.fileSize = fileSize;
        return this;
    }

    public String getFileType() {
        return fileType;
    }

    public OperationDTO setFileType(String fileType) {
        this.fileType = fileType;
        return this;
    }

    public String getOptUsername() {
        return optUsername;
    }

    public OperationDTO setOptUsername(String optUsername) {
        this.optUsername = optUsername;
        return this;
    }

    public String getOptType() {
        return optType;
    }

    public OperationDTO setOptType(String optType) {
        this.optType = optType;
        return this;
    }

    public String getTag() {
        return tag;
    }

    public OperationDTO setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public String getOptUserAlias() {
        return optUserAlias;
    }

    public OperationDTO setOptUserAlias(String optUserAlias) {
        this.optUserAlias = optUserAlias;
        return this;
    }
}
