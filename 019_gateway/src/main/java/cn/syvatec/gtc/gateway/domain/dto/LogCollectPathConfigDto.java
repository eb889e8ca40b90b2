/*
 * Describes one log-collection path setting: its creation and update times, in the same Jackson
 * pattern, and the key/value entries kept in logCollectAuthConfigDtos.
 */
package cn.syvatec.gtc.gateway.domain.dto;

import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;

import java.util.Date;
import java.util.List;

@Data
public class LogCollectPathConfigDto {
    private String id;

    private String path;

    @JsonFormat(pattern = "yyyy-MM-dd'T'HH:mm:ss.SSSZ")
    private Date createAt;

    @JsonFormat(pattern = "yyyy-MM-dd'T'HH:mm:ss.SSSZ")
    private Date updateAt;

    private List<LogCollectAuthConfigDto> logCollectAuthConfigDtos;
}
