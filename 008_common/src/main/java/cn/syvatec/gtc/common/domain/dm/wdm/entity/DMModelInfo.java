package cn.syvatec.gtc.common.domain.dm.wdm.entity;

import lombok.Data;

/**
 * A data-mining model kept by the data-mining service: its name and type, where its process lives,
 * when it was made.
 */
@Data
public class DMModelInfo {
    private String id;
    private String name;
    private String modeltype;
    private String location;
    private String createTime;
}
