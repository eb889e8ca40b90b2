package cn.syvatec.gtc.common.domain.core;

import lombok.Data;

/**
 * An uploaded file passed between services: file name, content type and content.
 */
@Data
public class Document {

    private String fileName;

    private String contentType;

    private byte[] content;

    public static Document getDocByName(String fileName) {
        Document document = new Document();
        document.setFileName(fileName);
        return document;
    }
}
