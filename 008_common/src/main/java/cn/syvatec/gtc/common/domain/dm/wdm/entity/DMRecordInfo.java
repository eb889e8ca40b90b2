package cn.syvatec.gtc.common.domain.dm.wdm.entity;

import lombok.Data;

/**
 * A run record of a data-mining model, kept by the data-mining service.
 */
@Data
public class DMRecordInfo {
    private String id;
    private String modelType;
}
