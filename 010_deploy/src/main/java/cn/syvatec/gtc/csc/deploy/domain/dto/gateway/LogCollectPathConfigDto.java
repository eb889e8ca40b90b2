/*
 * Lombok data holder for one log collection path with its timestamps and its auth configurations,
 * where Jackson reads and writes the dates by a fixed pattern.
 */
package cn.syvatec.gtc.csc.deploy.domain.dto.gateway;

import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;

import java.util.Date;
import java.util.List;

@Data
public class LogCollectPathConfigDto {
    private String id;
    private String path;
    //需要满足 SimpleDateFormat 解析的格式，否则无法解析出 Date 对象
    @JsonFormat(pattern = "yyyy-MM-dd'T'HH:mm:ss.SSSZ")
    private Date createAt;
    /**
     * Uses the same pattern as createAt, so both timestamps share one JSON form with milliseconds
     * and a numeric zone offset.
     */
    @JsonFormat(pattern = "yyyy-MM-dd'T'HH:mm:ss.SSSZ")
    private Date updateAt;

    private List<LogCollectAuthConfigDto> logCollectAuthConfigDtos;
}
