/*
 * The tags of a log record as fixed string fields: principal and principal name, event, log
 * classification and remote address.
 */
package cn.syvatec.gtc.sso.domain.dto;

import java.io.Serializable;

import lombok.Data;

/**
 * 日志记录的标签：每个字段名即标签键
 */
@Data
public class Tags implements Serializable {
    private String principal;
    private String event;
    private String logClassify;
    private String principalName;
    private String remoteAddr;
}
