package cn.syvatec.gtc.workflow.domain.common;

import lombok.Data;

import java.io.Serializable;

/**
 * An uploaded file sent as JSON between the workflow services, with the id of the user who
 * uploaded it.
 */
@Data
public class MultipartDto implements Serializable {
    private String name;
    private String originalFilename;
    private String contentType;
    private byte[] bytes;
    private String uploader;
}
