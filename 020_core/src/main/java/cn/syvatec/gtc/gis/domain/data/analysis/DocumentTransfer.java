/*
 * Serializable holder pairing a file name with its raw bytes; Lombok generates its accessors,
 * equals and hashCode.
 */
package cn.syvatec.gtc.gis.domain.data.analysis;

import java.io.Serializable;

import lombok.Data;

/**
 * 服务间传递的文档：文件名与内容
 */
@Data
public class DocumentTransfer implements Serializable {

    private String fileName;

    private byte[] content;
}
