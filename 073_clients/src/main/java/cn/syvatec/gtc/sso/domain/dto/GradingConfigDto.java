/*
 * Groups, under one client id, a list of GradingAuthorityDto role-module pairs and a list of
 * grading organization ids.
 */
package cn.syvatec.gtc.sso.domain.dto;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Set;

import lombok.Data;

/**
 * 分级授权配置
 */
@Data
public class GradingConfigDto implements Serializable {
    private String clientId;
    private List<GradingAuthorityDto> gradingAuthoritys;
    private List<String> gradingOrgIds;
}
