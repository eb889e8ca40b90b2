/*
 * Lombok data holder for top-level log collection settings: a level, an integer response value and
 * a list of path configurations.
 */
package cn.syvatec.gtc.csc.deploy.domain.dto.gateway;

import lombok.Data;

import java.util.List;

@Data
public class LogCollectRootConfigDto {
    private String id;
    private String collectLevel;
    private Integer collectResponse;

    private List<LogCollectPathConfigDto> logCollectPathConfigDtoList;
}
