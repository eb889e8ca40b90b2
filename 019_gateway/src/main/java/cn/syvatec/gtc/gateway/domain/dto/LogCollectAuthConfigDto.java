/*
 * Holds one key/value pair attached to a log-collection path, with timestamps serialized by
 * Jackson as milliseconds plus a numeric zone offset such as +0800.
 */
package cn.syvatec.gtc.gateway.domain.dto;

import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;

import java.util.Date;

@Data
public class LogCollectAuthConfigDto {
    private String id;

    @JsonFormat(pattern = "yyyy-MM-dd'T'HH:mm:ss.SSSZ")
    private Date createAt;

    @JsonFormat(pattern = "yyyy-MM-dd'T'HH:mm:ss.SSSZ")
    private Date updateAt;

    private String authKey;

    private String authValue;

}
