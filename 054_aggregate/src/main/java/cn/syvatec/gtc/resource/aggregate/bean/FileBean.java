/*
 * Pairs a detected image type with its raw bytes; the constructor stores the array reference as
 * given, and the class has no setters.
 */
package cn.syvatec.gtc.resource.aggregate.bean;

import cn.syvatec.gtc.resource.aggregate.utils.FileType;

/**
 * 文件类型与内容
 */
public class FileBean {

    private FileType fileType;

    private byte[] content;

    public FileBean(FileType fileType, byte[] content) {
        this.fileType = fileType;
        this.content = content;
    }

    public FileType getFileType() {
        return fileType;
    }

    public byte[] getContent() {
        return content;
    }
}
