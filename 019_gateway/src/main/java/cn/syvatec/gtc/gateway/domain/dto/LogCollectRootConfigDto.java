/*
 * Root log-collection setting: a level, a response value and the list of path settings it groups.
 */
package cn.syvatec.gtc.gateway.domain.dto;

import lombok.Data;

import java.util.List;

@Data
public class LogCollectRootConfigDto {
    private String id;

    private String collectLevel;

    private Integer collectResponse;

    private List<LogCollectPathConfigDto> logCollectPathConfigDtoList;
}
