/*
 * Mutable file holder with Lombok-generated accessors.
 */
package cn.syvatec.gtc.gis.support;

import lombok.Data;

/**
 * 文档：文件名、内容类型与内容
 */
@Data
public class Document {

    private String fileName;

    private String contentType;

    private byte[] content;

    /**
     * Sets only the name; contentType and content stay null until filled in.
     */
    public static Document getDocByName(String fileName) {
        Document document = new Document();
        document.setFileName(fileName);
        return document;
    }
}
