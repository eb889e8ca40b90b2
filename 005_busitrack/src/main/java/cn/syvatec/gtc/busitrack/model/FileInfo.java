/*
 * Lombok data holder pairing an attachment's name with its URL.
 */
package cn.syvatec.gtc.busitrack.model;

import lombok.Data;

/**
 * 业务附件：文件名与下载地址
 */
@Data
public class FileInfo {

    private String fileName;

    private String fileUrl;
}
