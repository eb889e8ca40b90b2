package cn.syvatec.gtc.common.domain.dm.wdm.entity;

import lombok.Data;

/**
 * A data-mining tool kept by the data-mining service, with who made it.
 */
@Data
public class DMToolInfo {
    private String id;
    private String createBy;
}
