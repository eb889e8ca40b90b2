package cn.syvatec.gtc.common.domain.dw.mdb.dto;

import lombok.Data;

/**
 * An uploaded file or folder waiting in the importer's folder.
 */
@Data
public class ZipFileDTO {
    private String fileName;
    private String fileSize;
    private String folderPath;
    private String createTime;
}
