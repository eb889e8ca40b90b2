package cn.syvatec.gtc.common.domain.dm.wdm.entity;

import lombok.Data;

/**
 * A record of one use of a data-mining tool: which tool, by whom, when and in what state.
 */
@Data
public class DMToolResultInfo {
    private String id;
    private String toolId;
    private String toolName;
    private String createBy;
    private String createTime;
    private String state;
}
